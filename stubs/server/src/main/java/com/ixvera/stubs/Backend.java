/*
 * Answers the app's HTTP paths and socket frames from in-memory state under the object's lock.
 * handle() wraps route()'s result with code 1 and turns a Fail into its own code, and any other
 * runtime error into 500; paths past the first switch need a user found by the header or form
 * token. Money is held in cents; a closed call is priced at half the hourly fee per started half
 * hour, and its listener earns two thirds. Queues pair a speaker with a listener, or gather three
 * players per game mode, into rooms. Sockets register per user, relay code 10 frames and broadcast
 * online counts.
 */
package com.ixvera.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's REST back end (the paths of Api.java that the app calls) and its app socket (wss://ws.example:9502/), kept in memory.
 * Envelope {"code","msg","data"}, success code 1; the user comes from the "token" header or form field.
 */
final class Backend {
    static final String BASE = "https://api.example:8080/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long TICKET = 50, WIN_TICKETS = 3;
    private static final String[] MODES = {"倾诉通话", "三人一台戏", "杠精大乱斗", "大王在等你"};
    private static final String[] FEEDBACK = {"功能建议", "使用问题", "其他"};
    private static final String[] COMPLAINT = {"色情低俗", "辱骂攻击", "广告骚扰", "其他"};

    record Part(String type, byte[] data) {}

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        String id, openid, token, name, thumb, realname, idCard, payPwd;
        int verified, tickets;
        long money;
        boolean mayReset;
        Map<String, Object> account;
        final List<Map<String, Object>> balanceLog = new ArrayList<>(), ticketLog = new ArrayList<>(), withdraws = new ArrayList<>();
        final Set<Object> read = new HashSet<>();
    }

    static final class Order {
        String no, payer, hear, room, kind, disconn = "1";
        final long start = System.currentTimeMillis();
        long end, price, earn;
        int payStatus = 10, payWay, status = 10;
    }

    static final class Room {
        String id, say, hear, winner;
        int mode;
        boolean ended, booked;
        Order order;
        List<String> seats = List.of();
        final Set<String> joined = new LinkedHashSet<>(), left = new HashSet<>(), settled = new HashSet<>();
        final Map<String, Order> orders = new HashMap<>();
        final Map<String, String> identity = new HashMap<>();
        final Map<String, Map<String, String>> votes = new HashMap<>(), gestures = new HashMap<>();
        final Map<String, Integer> wins = new HashMap<>();
    }

    private final Map<String, User> users = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>(), feedbacks = new ArrayList<>(), complaints = new ArrayList<>();
    private final List<String> speakers = new ArrayList<>(), listeners = new ArrayList<>();
    private final List<List<String>> games = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    private final Map<String, Set<WebSocket>> sockets = new HashMap<>();
    private final Map<WebSocket, String> owners = new HashMap<>();
    private String notice = "欢迎来到倾听者：文明交流，用心倾听。";
    private int seq = 10000;

    Backend() {
        long now = System.currentTimeMillis() / 1000;
        message(1, "创始人的一封信", "写给每一位倾诉者和倾听者", "<p>感谢你来到这里。每个人都有想说的话，也都值得被认真倾听。</p>", now - 86400 * 3);
        message(1, "关于倾听的约定", "尊重、保密、真诚", "<p>请尊重每一位用户，不打探隐私，不传播通话内容。</p>", now - 86400);
        message(2, "系统公告", "三人一台戏、杠精大乱斗、大王在等你已上线", "<p>娱乐模式已上线，参赛券可在钱包中兑换。</p>", now - 7200);
        message(2, "计费说明", "通话不足半小时按半小时计费", "<p>" + rule() + "</p>", now - 3600);
    }

    private void message(int type, String title, String subtitle, String content, long createtime) {
        messages.add(m("id", String.valueOf(messages.size() + 1), "type", String.valueOf(type), "title", title, "subtitle", subtitle,
                "avatar", BASE + "avatar/system" + type + ".png", "createtime", String.valueOf(createtime), "num", 0, "content", content));
    }

    synchronized String handle(String path, Map<String, String> f, String token, List<Part> parts) {
        try {
            Object data = route(path, f, token == null || token.isEmpty() ? f.get("token") : token, parts);
            return GSON.toJson(m("code", 1, "msg", "成功", "data", data));
        } catch (RuntimeException e) {
            return GSON.toJson(m("code", e instanceof Fail x ? x.code : 500, "msg", String.valueOf(e.getMessage())));
        }
    }

    /** Easemob's sign-in as a user of this back end: the user's current token is the password. */
    synchronized boolean signsIn(String id, String password) {
        User u = users.get(id);
        return u != null && u.token != null && u.token.equals(password);
    }

    synchronized Part file(String name) {
        return files.get(name);
    }

    private Object route(String p, Map<String, String> f, String token, List<Part> parts) {
        switch (p) {
            case "v1/Login/wxLogin": return wxLogin(f);
            case "v1/config/user_agremment": return m("content", "<p>欢迎使用倾听者。注册即表示你同意文明交流、遵守法律法规，平台有权处理违规行为。</p>");
            case "v1/config/agremment": return m("content", "<p>我们仅收集提供服务所必需的信息（微信昵称、头像、实名认证信息），不会向第三方出售。</p>");
            case "v1/config/about_as": return m("content", "倾听者：一个随时倾诉、随时倾听的语音陪伴平台。");
            case "v1/config/pay_fee": return m("content", yuan(fee()), "price", yuan(fee() * 2 / 3));
            case "v1/config/pay_fee_rule": return m("content", rule());
            case "v1/config/getSystemVersion": return version(String.valueOf(f.get("now_version")));
            case "v1/feedback_type/feedback_type": return types(FEEDBACK);
            case "v1/complaint_type/complaint_type": return types(COMPLAINT);
            case "v1/Amusement/get_words": return "赌博,色情,毒品,诈骗,暴力";
            case "v1/ChatInfo/getOnlineUserNumeber": return m("totalNum", sockets.size());
        }
        User u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail(401, "请先登录");
        switch (p) {
            case "v1/user/getUserInfo": return info(u);
            case "v1/user/winNotice": return m("content", notice);
            case "v1/User/cancel": return cancel(u);
            case "v1/user/id_card_check": return idCard(u, f);
            case "v1/user/system_message": return messages(u, f.get("type"));
            case "v1/user/mess_info": return readMessage(u, f.get("id"));
            case "v1/Communal/imagesUpload": return upload(parts);
            case "v1/feedback/feedback1": return feedback(u, f);
            case "v1/complaint/complaint": return complaint(u, f);
            case "v1/user/my_wallet": return wallet(u, f);
            case "v1/TicketsLog/getTickets": return m("tickets", u.tickets, "money", yuan(u.money), "tips", "1张参赛券=" + yuan(TICKET) + "元，参赛券可兑换回余额");
            case "v1/TicketsLog/getTicketsInfo": return ticketsInfo(u, f);
            case "v1/TicketsLog/exchangeTickets": return exchange(u, count(f), true);
            case "v1/TicketsLog/exchangeBalance": return exchange(u, count(f), false);
            case "v1/WithdrawLog/withdrawal_staus": return "1";
            case "v1/user_account/bind_account": return bind(u, f, false);
            case "v1/user_account/edit_bind_info": return bind(u, f, true);
            case "v1/user_account/bind_info": if (u.account == null) throw fail("尚未绑定提现账号"); return u.account;
            case "v1/withdraw_log/get_withdraw": return m("money", yuan(u.money), "fee_info", "提现免手续费，1-3个工作日到账", "is_bind_account", u.account == null ? 0 : 1);
            case "v1/withdraw_log/add_withdrawlog": return withdraw(u, cents(f.get("money")));
            case "v1/withdraw_log/withdrawlog": return page(u.withdraws, f);
            case "v1/recharge_log/get_recharge": return m("money", yuan(u.money), "is_bind", u.account == null ? 0 : 1, "price_type",
                    List.of(m("money", "10"), m("money", "30"), m("money", "50"), m("money", "100"), m("money", "200"), m("money", "500")));
            case "v1/recharge_log/recharge": return recharge(u, cents(f.get("money")));
            case "v1/pay/wxpay": return wxpay(own(u, f.get("order_no")));
            case "v1/pay/balance_pay": return balancePay(u, f);
            case "v1/user_pay_count/is_set_pay_password": return m("is_set", u.payPwd == null ? 0 : 1);
            case "v1/user_pay_count/check_old_pay_password": return checkPassword(u, f.get("password"));
            case "v1/user_pay_count/check_id_card": return checkIdCard(u, f);
            case "v1/user_pay_count/set_pay_password": return setPassword(u, f.get("password"), false);
            case "v1/user_pay_count/reset_pay_password": return setPassword(u, f.get("password"), true);
            case "v1/order/my_order": return page(myOrders(u), f);
            case "v1/order/order_info": return bean(own(u, f.get("order_no")));
            case "v1/chat_info/marry_hear": return match(u, true);
            case "v1/chat_info/marry_say": return match(u, false);
            case "v1/chat_info/cancel": if (!("2".equals(f.get("type")) ? speakers : listeners).remove(u.id)) throw fail("当前不在匹配中"); return m();
            case "v1/chat_info/marry_user_success": return inRoom(u, f.get("say_user_id"), f.get("hear_user_id"));
            case "v1/chat_info/chat_disconn": return disconnect(u, f);
            case "v1/chat_info/pay_chat_info": return payInfo(u);
            case "v1/Amusement/check_tickets": if (u.tickets < 1) throw new Fail(202, "参赛券不足，请先兑换"); return m();
            case "v1/Amusement/marry_game_one": return marryGame(u, 1);
            case "v1/Amusement/marry_game_two": return marryGame(u, 2);
            case "v1/Amusement/marry_game_three": return marryGame(u, 3);
            case "v1/Amusement/cancle_marry": games.get(mode(f.get("type")) - 1).remove(u.id); return m();
            case "v1/Amusement/join_room": return join(u, f.get("room_id"), 1);
            case "v1/Amusement/join_room_two": return join(u, f.get("room_id"), 2);
            case "v1/Amusement/join_room_three": return join(u, f.get("room_id"), 3);
            case "v1/Amusement/out_chatroom_one": return exitThree(u, f.get("room_id"));
            case "v1/Amusement/out_chatroom_two": return exitGame(u, f.get("room_id"));
            case "v1/Amusement/add_vote": return vote(u, f);
            case "v1/Amusement/get_vote_log": return voteLog(game(u, f.get("room_id")), f);
            case "v1/Amusement/add_victory_vote": return gesture(u, f);
            case "v1/Amusement/get_victory_vote_log": return gestureLog(u, game(u, f.get("room_id")), f);
            default: throw new Fail(404, "接口不存在：" + p);
        }
    }

    // ---- account, config, messages

    private Object wxLogin(Map<String, String> f) {
        String openid = f.get("session_key");
        if (empty(openid)) throw fail("微信授权失败");
        User u = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(++seq);
            u.openid = openid;
            users.put(u.id, u);
        }
        u.name = empty(f.get("nickname")) ? "用户" + u.id : f.get("nickname");
        u.thumb = empty(f.get("avatar")) ? BASE + "avatar/" + u.id + ".png" : f.get("avatar");
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return info(u);
    }

    private static Map<String, Object> info(User u) {
        return m("id", u.id, "user_id", u.id, "user_token", u.token, "user_name", u.name, "user_thumb", u.thumb,
                "is_bind_idcard", u.verified, "money", yuan(u.money));
    }

    private Object cancel(User u) {
        users.remove(u.id);
        tokens.remove(u.token);
        offline(u.id);
        return m();
    }

    private Object idCard(User u, Map<String, String> f) {
        String name = f.get("realname"), card = f.get("id_card");
        if (empty(name) || empty(f.get("id_card_front")) || empty(f.get("id_card_reverse"))) throw fail("请填写姓名并上传身份证正反面照片");
        if (card == null || !card.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
        u.realname = name;
        u.idCard = card.toUpperCase();
        u.verified = 1;
        return "认证成功";
    }

    private static Object version(String now) {
        String v = setting("newVersion", "");
        String shown = v.isEmpty() || v.equals(now) ? now : v;
        return m("version_info", m("newversion", shown, "downloadurl", BASE + "download/listener-" + shown + ".apk",
                "enforce", 0, "content", shown.equals(now) ? "当前已是最新版本" : "新版本" + v + "：体验优化与问题修复"));
    }

    private static String rule() {
        return "诉说者每小时花费" + yuan(fee()) + "元，倾听者每小时获得" + yuan(fee() * 2 / 3) + "元；通话不足半小时，按照半小时费用计算。";
    }

    private static List<Object> types(String[] names) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) list.add(m("id", String.valueOf(i + 1), "name", names[i]));
        return list;
    }

    private Object messages(User u, String type) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> msg : messages) {
            if (!msg.get("type").equals(type)) continue;
            Map<String, Object> row = withRead(u, msg);
            row.put("createtime", time(Long.parseLong((String) msg.get("createtime")) * 1000)); // the list shows it as sent; the detail parses seconds
            list.add(0, row);
        }
        return list;
    }

    private Object readMessage(User u, String id) {
        Map<String, Object> msg = messages.stream().filter(x -> x.get("id").equals(id)).findFirst().orElseThrow(() -> fail("消息不存在"));
        if (u.read.add(id)) msg.put("num", (Integer) msg.get("num") + 1);
        return withRead(u, msg);
    }

    private static Map<String, Object> withRead(User u, Map<String, Object> msg) {
        Map<String, Object> copy = new LinkedHashMap<>(msg);
        copy.put("is_read", u.read.contains(msg.get("id")) ? 1 : 0);
        return copy;
    }

    private Object upload(List<Part> parts) {
        if (parts.isEmpty()) throw fail("请选择图片");
        List<String> urls = new ArrayList<>();
        for (Part part : parts) {
            String name = UUID.randomUUID() + (part.type().contains("png") ? ".png" : ".jpg");
            files.put(name, part);
            urls.add(BASE + "files/" + name);
        }
        return m("img_url", urls);
    }

    private Object feedback(User u, Map<String, String> f) {
        int type = count(f.get("fd_id"), 0);
        if (type < 1 || type > FEEDBACK.length) throw fail("请选择反馈类型");
        if (empty(f.get("content")) || empty(f.get("mobile_qq"))) throw fail("请填写反馈内容和联系方式");
        feedbacks.add(m("user_id", u.id, "fd_id", f.get("fd_id"), "content", f.get("content"), "mobile_qq", f.get("mobile_qq"),
                "images", String.valueOf(f.get("images")), "createtime", time(System.currentTimeMillis())));
        return "提交成功";
    }

    private Object complaint(User u, Map<String, String> f) {
        if (empty(f.get("info"))) throw fail("请输入投诉内容");
        complaints.add(m("user_id", u.id, "order_no", String.valueOf(f.get("order_no")), "info", f.get("info"),
                "chat_type", String.valueOf(f.get("chat_type")), "createtime", time(System.currentTimeMillis())));
        return m();
    }

    // ---- wallet

    private static void log(User u, long cents, String title, String orderNo) {
        u.balanceLog.add(0, m("remarks", title, "money", (cents < 0 ? "-" : "+") + yuan(Math.abs(cents)), "createtime", time(System.currentTimeMillis()),
                "order_no", orderNo, "type", cents < 0 ? 1 : 0));
    }

    private static void ticketLog(User u, int type, long num, String remarks) {
        u.ticketLog.add(0, m("createtime", time(System.currentTimeMillis()), "type", type, "remarks", remarks, "num", (num < 0 ? "" : "+") + num));
    }

    /** account_not_found: withdrawals asked for and not yet paid out (they stay 审核中 here). */
    private static Object wallet(User u, Map<String, String> f) {
        long pending = u.withdraws.stream().mapToLong(w -> cents((String) w.get("money"))).sum();
        return m("money", yuan(u.money), "account_not_found", yuan(pending), "balance_log",
                filter(u.balanceLog, "1".equals(f.get("type")) ? 1 : 0, f));
    }

    private static Object ticketsInfo(User u, Map<String, String> f) {
        int type = count(f.get("type"), 0);
        return m("tickets", u.tickets, "userTicketsLog", filter(u.ticketLog, type == 0 ? null : type, f));
    }

    /** Entries of one type (null: all) between two days "yyyy-MM-dd", both included. */
    private static List<Object> filter(List<Map<String, Object>> log, Integer type, Map<String, String> f) {
        String from = f.getOrDefault("start_date", ""), to = f.getOrDefault("end_date", "");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : log) {
            String day = ((String) e.get("createtime")).substring(0, 10);
            if ((type == null || e.get("type").equals(type)) && (empty(from) || day.compareTo(from) >= 0) && (empty(to) || day.compareTo(to) <= 0)) list.add(e);
        }
        return list;
    }

    private static Object exchange(User u, int num, boolean buy) {
        if (num < 1) throw fail("请输入正确的数量");
        if (buy && u.money < num * TICKET) throw fail("余额不足");
        if (!buy && u.tickets < num) throw fail("参赛券不足");
        long delta = buy ? num : -num;
        u.tickets += delta;
        u.money -= delta * TICKET;
        log(u, -delta * TICKET, buy ? "兑换参赛券" : "参赛券兑换余额", "");
        ticketLog(u, buy ? 1 : 2, delta, buy ? "余额兑换" : "兑换余额");
        return m();
    }

    private Object bind(User u, Map<String, String> f, boolean edit) {
        if (empty(f.get("realname")) || empty(f.get("account"))) throw fail("请填写姓名和微信账号");
        if (edit && (u.account == null || !u.account.get("id").equals(f.get("id")))) throw fail("提现账号不存在");
        if (!edit && u.account != null) throw fail("已绑定提现账号");
        u.account = m("id", edit ? f.get("id") : String.valueOf(++seq), "realname", f.get("realname"), "account", f.get("account"));
        return m();
    }

    private static Object withdraw(User u, long cents) {
        if (u.account == null) throw fail("请先绑定提现账号");
        if (cents <= 0 || cents > u.money) throw fail("提现金额不正确");
        u.money -= cents;
        log(u, -cents, "提现", "");
        u.withdraws.add(0, m("money", yuan(cents), "createtime", time(System.currentTimeMillis()), "status", "审核中"));
        return "提交成功";
    }

    private Object recharge(User u, long cents) {
        if (cents <= 0) throw fail("请选择充值金额");
        Order o = order(u.id, "", "充值");
        o.price = cents;
        o.end = o.start;
        return m("order_no", o.no);
    }

    private static Object wxpay(Order o) {
        if (o.payStatus == 20) throw fail("订单已支付");
        if (o.end == 0) throw fail("订单尚未结束");
        String nonce = UUID.randomUUID().toString().replace("-", ""), stamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + md5(o.no + nonce).substring(0, 28);
        return m("partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce, "timestamp", stamp,
                "sign", md5("noncestr=" + nonce + "&partnerid=1900000109&prepayid=" + prepay + "&timestamp=" + stamp).toUpperCase());
    }

    private Object balancePay(User u, Map<String, String> f) {
        checkPassword(u, f.get("password"));
        u.mayReset = false;
        Order o = own(u, f.get("order_no"));
        if ("充值".equals(o.kind) || o.end == 0) throw fail("该订单不能使用余额支付");
        if (o.payStatus == 20) throw fail("订单已支付");
        if (u.money < o.price) throw fail("余额不足");
        u.money -= o.price;
        log(u, -o.price, "支付订单", o.no);
        o.payStatus = 20;
        o.payWay = 2;
        o.status = 30;
        return m();
    }

    private static Object checkPassword(User u, String password) {
        if (u.payPwd == null) throw fail("请先设置支付密码");
        if (!u.payPwd.equals(md5(String.valueOf(password)))) throw fail("支付密码错误");
        u.mayReset = true;
        return "验证成功";
    }

    private static Object checkIdCard(User u, Map<String, String> f) {
        if (u.verified == 0) throw fail("请先完成实名认证");
        if (!u.realname.equals(f.get("realname")) || !u.idCard.equalsIgnoreCase(String.valueOf(f.get("id_card")))) throw fail("姓名或身份证号不正确");
        u.mayReset = true;
        return "验证成功";
    }

    private static Object setPassword(User u, String password, boolean reset) {
        if (password == null || !password.matches("\\d{6}")) throw fail("支付密码须为6位数字");
        if (!reset && u.payPwd != null) throw fail("已设置支付密码");
        if (reset && u.payPwd == null) throw fail("请先设置支付密码");
        if (reset && !u.mayReset) throw fail("请先验证原密码或身份信息");
        u.payPwd = md5(password);
        u.mayReset = false;
        return "设置成功";
    }

    // ---- orders

    private Order order(String payer, String room, String kind) {
        Order o = new Order();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.start)) + (++seq);
        o.payer = payer;
        o.room = room;
        o.kind = kind;
        orders.put(o.no, o);
        return o;
    }

    private Order own(User u, String no) {
        Order o = orders.get(no);
        if (o == null || !u.id.equals(o.payer)) throw fail("订单不存在");
        return o;
    }

    private List<Map<String, Object>> myOrders(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders.values()) if (u.id.equals(o.payer) && !"充值".equals(o.kind)) list.add(0, bean(o));
        return list;
    }

    private static Map<String, Object> bean(Order o) {
        return m("order_no", o.no, "room_id", o.room, "createtime", time(o.start), "lang_time", String.valueOf(halves(o) / 2.0),
                "lang_time_info", "通话" + minutes(o) + "分钟", "pay_price", yuan(o.price), "pay_status", o.payStatus, "pay_way", o.payWay,
                "order_status", o.status, "remarks", o.kind);
    }

    private static Object page(List<Map<String, Object>> list, Map<String, String> f) {
        int rows = count(f.get("ListRows"), 10), from = count(f.get("page"), 0) * rows;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + rows, list.size())));
    }

    private static long halves(Order o) {
        return Math.max(1, (long) Math.ceil(((o.end == 0 ? System.currentTimeMillis() : o.end) - o.start) / 1800000.0));
    }

    private static long minutes(Order o) {
        return Math.max(1, (long) Math.ceil(((o.end == 0 ? System.currentTimeMillis() : o.end) - o.start) / 60000.0));
    }

    private void close(Order o) {
        if (o.end != 0) return;
        o.end = System.currentTimeMillis();
        o.price = halves(o) * fee() / 2;
        if (o.price == 0) {
            o.payStatus = 20;
            o.status = 30;
        }
        User hear = users.get(o.hear);
        if (hear != null) {
            o.earn = o.price * 2 / 3;
            hear.money += o.earn;
            log(hear, o.earn, "倾听收益", o.no);
        }
    }

    private Order unpaid(User u) {
        Order last = null;
        for (Order o : orders.values()) if (u.id.equals(o.payer) && !"充值".equals(o.kind) && o.end != 0 && o.payStatus == 10) last = o;
        return last;
    }

    private Object payInfo(User u) {
        Order o = unpaid(u);
        if (o == null) throw fail("没有待支付的订单");
        return m("order_no", o.no, "use_time", "通话" + minutes(o) + "分钟", "fee", yuan(o.price));
    }

    private static String tips(Order o) {
        return "通话" + minutes(o) + "分钟，应付" + yuan(o.price) + "元";
    }

    // ---- calls

    private void gate(User u) {
        if (unpaid(u) != null) throw new Fail(2, "您有未支付的订单，请先支付");
        if (u.verified == 0) throw new Fail(12, "请先完成实名认证");
    }

    private Room room(int mode) {
        Room r = new Room();
        r.id = String.valueOf(++seq);
        r.mode = mode;
        rooms.put(r.id, r);
        return r;
    }

    /** marry_hear comes from a speaker, marry_say from a listener: the first waits (201), the second gets the pair and a room. */
    private Object match(User u, boolean speaker) {
        gate(u);
        List<String> mine = speaker ? speakers : listeners, theirs = speaker ? listeners : speakers;
        String partner = theirs.stream().filter(x -> !x.equals(u.id)).findFirst().orElse(null);
        if (partner == null) {
            if (!mine.contains(u.id)) mine.add(u.id);
            throw new Fail(201, "正在为您匹配，请稍候");
        }
        theirs.remove(partner);
        mine.remove(u.id);
        Room r = room(0);
        r.say = speaker ? u.id : partner;
        r.hear = speaker ? partner : u.id;
        return m("say_user_id", r.say, "hear_user_id", r.hear, "room_id", r.id);
    }

    private Object inRoom(User u, String say, String hear) {
        if (!u.id.equals(say) && !u.id.equals(hear)) throw fail("您不在该通话中");
        Room r = null;
        for (Room x : rooms.values()) if (x.mode == 0 && !x.ended && x.say.equals(say) && x.hear.equals(hear)) r = x;
        if (r == null) {
            r = room(0);
            r.say = say;
            r.hear = hear;
        }
        if (r.order == null) {
            r.order = order(say, r.id, MODES[0]);
            r.order.hear = hear;
        }
        return m("order_no", r.order.no, "room_id", r.id);
    }

    private Object disconnect(User u, Map<String, String> f) {
        Order o = orders.get(f.get("order_no"));
        if (o == null || !(u.id.equals(o.payer) || u.id.equals(o.hear))) throw fail("订单不存在");
        if ("2".equals(f.get("disconn_type"))) o.disconn = "2";
        end(rooms.get(o.room));
        boolean say = u.id.equals(o.payer);
        return m("order_no", o.no, "price", say ? yuan(o.price) : yuan(o.earn), "room_id", o.room,
                "tips", say ? tips(o) : "本次收益" + yuan(o.earn) + "元");
    }

    /** Ends a call's room: the order is closed and both sides get code 7 type 2. */
    private void end(Room r) {
        if (r == null || r.mode != 0 || r.ended) return;
        r.ended = true;
        if (r.order != null) close(r.order);
        for (String id : List.of(r.say, r.hear)) push(id, m("code", 7, "content", m("type", 2, "room_id", r.id)));
    }

    // ---- games: mode 1 三人一台戏, 2 杠精大乱斗, 3 大王在等你

    private static int mode(String type) {
        int mode = count(type, 0);
        if (mode < 1 || mode > 3) throw fail("游戏类型不正确");
        return mode;
    }

    private Object marryGame(User u, int mode) {
        if (mode == 1) gate(u);
        List<String> queue = games.get(mode - 1);
        List<String> others = queue.stream().filter(x -> !x.equals(u.id)).limit(2).toList();
        if (others.size() < 2) {
            if (!queue.contains(u.id)) queue.add(u.id);
            throw new Fail(0, "正在匹配中，请稍候");
        }
        queue.removeAll(others);
        queue.remove(u.id);
        Room r = room(mode);
        r.seats = Arrays.asList(u.id, others.get(0), others.get(1));
        if (mode == 3) {
            int king = (int) (Math.random() * 3);
            for (int i = 0; i < 3; i++) r.identity.put(r.seats.get(i), i == king ? "大王" : "山贼");
        }
        return m("room_id", r.id, "user2", Integer.parseInt(others.get(0)), "user3", Integer.parseInt(others.get(1)));
    }

    private Room member(User u, String roomId) {
        Room r = rooms.get(roomId);
        if (r == null || !r.seats.contains(u.id)) throw fail("房间不存在");
        return r;
    }

    private Room game(User u, String roomId) {
        Room r = member(u, roomId);
        if (r.mode < 2) throw fail("房间不存在");
        return r;
    }

    private Room playing(User u, String roomId) {
        Room r = game(u, roomId);
        if (!present(r).contains(u.id)) throw fail("您不在该房间中");
        return r;
    }

    private Object join(User u, String roomId, int mode) {
        Room r = member(u, roomId);
        if (r.mode != mode) throw fail("房间不存在");
        if (r.left.contains(u.id)) throw fail("您已退出该房间");
        if (!r.joined.contains(u.id)) {
            if (mode == 1) {
                r.orders.put(u.id, order(u.id, r.id, MODES[1]));
            } else {
                if (u.tickets < 1) throw new Fail(202, "参赛券不足，请先兑换");
                u.tickets--;
                ticketLog(u, 3, -1, MODES[mode] + "入场券");
            }
            r.joined.add(u.id);
            if (mode > 1 && r.joined.size() == 3) pushRoom(r, m("code", 21, "room_id", r.id));
        }
        List<Object> seats = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            User x = users.get(r.seats.get(i));
            seats.add(m("user_id", r.seats.get(i), "user_name", x == null ? "" : x.name, "user_thumb", x == null ? "" : x.thumb, "seat", i + 1));
        }
        Order o = r.orders.get(u.id);
        return m("room_id", r.id, "order_no", o == null ? "" : o.no, "room_user", seats, "identity", r.identity.getOrDefault(u.id, ""));
    }

    private void leave(Room r, User u) {
        if (!r.left.add(u.id)) return;
        int seat = r.seats.indexOf(u.id) + 1;
        pushRoom(r, m("code", 13, "content", m("room_id", r.id, "user_id", u.id, "seat", seat, "msg", seat + "号已退出房间")));
        // the players still in the room may now all have voted or shown a gesture
        for (String key : r.votes.keySet()) settleVote(r, key);
        for (String key : r.gestures.keySet()) settleRound(r, key);
    }

    private Object exitThree(User u, String roomId) {
        Room r = member(u, roomId);
        Order o = r.orders.get(u.id);
        if (o != null) close(o);
        leave(r, u);
        return m("order_no", o == null ? "" : o.no, "price", o == null ? "0.00" : yuan(o.price), "room_id", r.id, "tips", o == null ? "" : tips(o));
    }

    private Object exitGame(User u, String roomId) {
        Room r = game(u, roomId);
        String tips = "游戏结束，下次再接再厉";
        if (u.id.equals(r.winner) && !r.booked) {
            r.booked = true;
            u.tickets += WIN_TICKETS;
            ticketLog(u, 4, WIN_TICKETS, MODES[r.mode] + "获胜");
            notice = "恭喜" + u.name + "在" + MODES[r.mode] + "中获胜，赢得" + WIN_TICKETS + "张参赛券！";
            tips = "恭喜获胜，获得" + WIN_TICKETS + "张参赛券";
        }
        leave(r, u);
        return m("order_no", "", "price", "0", "room_id", r.id, "tips", tips);
    }

    private static Set<String> present(Room r) {
        Set<String> s = new HashSet<>(r.joined);
        s.removeAll(r.left);
        return s;
    }

    private static int votesFor(Map<String, String> v, String id) {
        return Collections.frequency(v.values(), id);
    }

    /** The member with the most votes, or null on a tie. */
    private static String leader(Room r, Map<String, String> v) {
        String best = null;
        int max = -1, n = 0;
        for (String id : r.seats) {
            int c = votesFor(v, id);
            if (c > max) {
                max = c;
                best = id;
                n = 1;
            } else if (c == max) {
                n++;
            }
        }
        return n == 1 ? best : null;
    }

    /** Rock-paper-scissors ("1" rock, "2" scissors, "3" paper): the only holder of the winning gesture, or null on a draw. */
    private static String rps(Map<String, String> g) {
        Set<String> kinds = new HashSet<>(g.values());
        if (kinds.size() != 2) return null;
        List<String> k = new ArrayList<>(kinds);
        String win = (Integer.parseInt(k.get(0)) % 3) + 1 == Integer.parseInt(k.get(1)) ? k.get(0) : k.get(1);
        List<String> winners = g.keySet().stream().filter(id -> g.get(id).equals(win)).toList();
        return winners.size() == 1 ? winners.get(0) : null;
    }

    private Object vote(User u, Map<String, String> f) {
        Room r = playing(u, f.get("room_id"));
        String target = f.get("vote_user_id");
        if (!present(r).contains(target) || target.equals(u.id)) throw fail("投票对象不正确");
        Map<String, String> v = r.votes.computeIfAbsent(f.get("game_type") + "/" + f.get("num"), k -> new HashMap<>());
        if (v.putIfAbsent(u.id, target) != null) throw fail("本轮已投票");
        settleVote(r, f.get("game_type") + "/" + f.get("num"));
        return m();
    }

    /** Once every player still in the room has voted: the leader wins, a tie starts rock-paper-scissors (push 22). */
    private void settleVote(Room r, String key) {
        Map<String, String> v = r.votes.get(key);
        if (!v.keySet().containsAll(present(r)) || !r.settled.add("vote/" + key)) return;
        r.winner = leader(r, v);
        if (r.winner == null) pushRoom(r, m("code", 22, "room_id", r.id, "num", 1));
    }

    private static Object voteLog(Room r, Map<String, String> f) {
        Map<String, String> v = r.votes.getOrDefault(f.get("game_type") + "/" + f.get("num"), Map.of());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) list.add(m("user_id", r.seats.get(i), "seat", i + 1, "vote", votesFor(v, r.seats.get(i))));
        boolean complete = v.keySet().containsAll(present(r));
        String leader = leader(r, v);
        return m("list", list, "complete", complete ? 1 : 0, "is_tie", complete && leader == null ? 1 : 0, "win_user_id", leader == null ? "0" : leader);
    }

    private Object gesture(User u, Map<String, String> f) {
        Room r = playing(u, f.get("room_id"));
        String type = f.get("type");
        if (!String.valueOf(type).matches("[123]")) throw fail("请选择石头、剪刀或布");
        Map<String, String> g = r.gestures.computeIfAbsent(f.get("game_type") + "/" + f.get("num"), k -> new HashMap<>());
        if (g.putIfAbsent(u.id, type) != null) throw fail("本轮已出拳");
        settleRound(r, f.get("game_type") + "/" + f.get("num"));
        return m();
    }

    /** Once every player still in the room has shown a gesture: the only winner wins, a draw starts the next round (push 22). */
    private void settleRound(Room r, String key) {
        Map<String, String> g = r.gestures.get(key);
        if (!g.keySet().containsAll(present(r)) || !r.settled.add("round/" + key)) return;
        String w = rps(g);
        if (w == null) {
            pushRoom(r, m("code", 22, "room_id", r.id, "num", count(key.substring(key.indexOf('/') + 1), 0) + 1));
        } else {
            r.winner = w;
            r.wins.merge(w, 1, Integer::sum);
        }
    }

    private static Object gestureLog(User u, Room r, Map<String, String> f) {
        Map<String, String> g = r.gestures.getOrDefault(f.get("game_type") + "/" + f.get("num"), Map.of());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) list.add(m("user_id", r.seats.get(i), "seat", i + 1, "type", g.getOrDefault(r.seats.get(i), "")));
        boolean complete = g.keySet().containsAll(present(r));
        String w = complete ? rps(g) : null;
        return m("list", list, "complete", complete ? 1 : 0, "is_draw", complete && w == null ? 1 : 0, "win_user_id", w == null ? "0" : w,
                "win_count", r.wins.getOrDefault(u.id, 0));
    }

    // ---- app socket: code 1 registers, 4 is the heartbeat, 10 goes on to content.uid; pushes have no backslash

    final WebSocketListener socket = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket ws, String text) {
            received(ws, text);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            closed(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            closed(ws);
        }
    };

    private synchronized void received(WebSocket ws, String text) {
        try {
            JsonObject o = new JsonParser().parse(text).getAsJsonObject();
            int code = o.get("code").getAsInt();
            if ((code == 1 || code == 4) && users.containsKey(o.get("user_id").getAsString()) && owners.putIfAbsent(ws, o.get("user_id").getAsString()) == null) {
                boolean fresh = !sockets.containsKey(owners.get(ws));
                sockets.computeIfAbsent(owners.get(ws), k -> new LinkedHashSet<>()).add(ws);
                if (fresh) online();
            } else if (code == 10) {
                for (WebSocket s : sockets.getOrDefault(o.getAsJsonObject("content").get("uid").getAsString(), Set.of())) s.send(text);
            }
        } catch (RuntimeException ignored) {
            // not a frame of the app's protocol
        }
    }

    private synchronized void closed(WebSocket ws) {
        String id = owners.remove(ws);
        Set<WebSocket> set = id == null ? null : sockets.get(id);
        if (set == null || !set.remove(ws) || !set.isEmpty()) return;
        sockets.remove(id);
        offline(id);
        online();
    }

    /** A user without a socket leaves the match queues, and a call of theirs ends. */
    private void offline(String id) {
        speakers.remove(id);
        listeners.remove(id);
        for (List<String> q : games) q.remove(id);
        for (Room r : new ArrayList<>(rooms.values())) if (r.mode == 0 && r.order != null && (id.equals(r.say) || id.equals(r.hear))) end(r);
    }

    private void online() {
        Object msg = m("code", 7, "content", m("type", 1, "info", m("data", sockets.size())));
        for (String id : sockets.keySet()) push(id, msg);
    }

    private void pushRoom(Room r, Object msg) {
        for (String id : present(r)) push(id, msg);
    }

    private void push(String id, Object msg) {
        String text = GSON.toJson(msg);
        for (WebSocket s : sockets.getOrDefault(id, Set.of())) s.send(text);
    }

    // ---- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int count(Map<String, String> f) {
        return count(f.get("num"), 0);
    }

    private static int count(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String setting(String name, String def) {
        String v = System.getProperty("stubs." + name, System.getenv("STUBS_" + name.toUpperCase()));
        return v == null ? def : v;
    }

    /** The speaker's price per hour in cents (-Dstubs.payFee / STUBS_PAYFEE, yuan; default 30); the listener gets two thirds. */
    private static long fee() {
        return cents(setting("payFee", "30"));
    }

    private static long cents(String yuan) {
        if (yuan == null || !yuan.trim().matches("\\d+(\\.\\d{1,2})?")) throw fail("金额格式不正确");
        return new BigDecimal(yuan.trim()).movePointRight(2).longValue();
    }

    private static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
