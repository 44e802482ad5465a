/*
 * Runs voice-call scenarios with this app as one device and a Peer as the other, driving the peer
 * through REST posts via Client and frames on its relay and app sockets. loginAndMain sets up me,
 * main and mainScreen, and every tab, match and call helper needs it to run first. A call screen
 * comes from speakerCalled or listenerCalls, and inRoom then waits until both sides are in the
 * room. The sounds list is filled by a MediaPlayer hook set in setUp, and each Peer is kept so
 * tearDown can close its sockets and cancel its queued matches.
 */
package com.ixvera.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.ui.activity.ListenerActivity;
import com.ixvera.listener.ui.activity.ListenerEndActivity;
import com.ixvera.listener.ui.activity.OrderPaySuccessActivity;
import com.ixvera.listener.ui.activity.PayOrderActivity;
import com.ixvera.listener.ui.activity.PayPwdInputActivity;
import com.ixvera.listener.widget.CallFloatWindow;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The voice-call jobs C1-C9: this app is one device, a Peer (REST + relay + app socket) the other. */
public class CallTest extends AppTest {
    /**
     * Data source of every MediaPlayer the app prepares, recorded by the provider set in setUp.
     * played() searches this list.
     */
    private final List<String> sounds = new ArrayList<>();
    /**
     * Every Peer made through peer(), so tearDown reaches it even when an assertion failed first.
     */
    private final List<Peer> peers = new ArrayList<>();
    /**
     * Null until loginAndMain runs, which is why tearDown checks it.
     */
    private Client me;
    private MainActivity main;
    /**
     * Kept so a test can move the main screen through its lifecycle, as matchInBackgroundNotifies
     * pauses and stops it.
     */
    private ActivityController<MainActivity> mainScreen;

    /** The other device: the user's REST client, its Easemob relay socket and its app socket. */
    static final class Peer extends WebSocketListener {
        /**
         * One OkHttpClient is shared by every peer's sockets.
         */
        static final OkHttpClient HTTP = new OkHttpClient();
        /**
         * Each Peer gets a new verified user, so no two peers share an id.
         */
        final Client c = Client.newUser().verified();
        final List<JsonObject> frames = new ArrayList<>();
        /**
         * The relay socket passes the user's id and token in its URL. Both sockets report to this
         * same listener, so their frames share one list.
         */
        final WebSocket im = HTTP.newWebSocket(new Request.Builder().url("wss://im.example:9502/im?user=" + c.id + "&password=" + c.token).build(), this);
        final WebSocket ws = HTTP.newWebSocket(new Request.Builder().url("wss://ws.example:9502").build(), this);

        /**
         * Announces this user's id on the app socket with code 1 as soon as the Peer exists.
         */
        Peer() {
            send(ws, "user_id", c.id, "code", 1);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            // OkHttp calls onMessage on its own threads while await scans on the test thread, so
            // both lock frames.
            synchronized (frames) {
                frames.add(new Gson().fromJson(text, JsonObject.class));
            }
        }

        /**
         * kv alternates keys and values: send(ws, "user_id", "5", "code", 1) sends
         * {"user_id":"5","code":1}. An odd count throws at the last key, and a non-String key
         * throws ClassCastException. Values pass through toJsonTree, so a Map becomes a nested
         * object, as code10 uses.
         */
        static void send(WebSocket socket, Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
            socket.send(o.toString());
        }

        /** Waits (running the app meanwhile) for a frame whose key has this value, and takes it. */
        JsonObject await(String key, String value) {
            // A one-slot array lets the lambda hand back the frame, since it can only capture
            // effectively final locals.
            JsonObject[] found = new JsonObject[1];
            Screens.waitFor(key + "=" + value, () -> {
                synchronized (frames) {
                    for (JsonObject f : frames) {
                        // getAsString makes both the number 7 and the string "7" match the value
                        // "7". The key must hold a primitive.
                        if (f.has(key) && value.equals(f.get(key).getAsString())) {
                            // The frame is removed and the loop left at once, which avoids a
                            // ConcurrentModificationException. Because it is taken, a second await
                            // for the same value needs a new frame, which peerOnline relies on.
                            frames.remove(f);
                            // The assignment stores the frame and always yields true, since f is
                            // never null.
                            return (found[0] = f) != null;
                        }
                    }
                }
                return false;
            });
            return found[0];
        }

        void close() {
            // Code 1000 is a normal WebSocket closure.
            im.close(1000, null);
            ws.close(1000, null);
        }
    }

    @Before
    public void setUp() {
        // Robolectric asks this provider for each data source. Reporting 1000 ms of media lets
        // playback go on, while the source is read from the private dataSource field.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds.add(String.valueOf(field(ds, "dataSource")));
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        // currentMatch is static and outlives a test, so each test starts with no match role.
        MyApplication.currentMatch = "";
    }

    @After
    public void tearDown() {
        for (Peer p : peers) {
            p.close();
            // Cancels both match types for every peer, so no queued user stays on the server for
            // the next test.
            for (String type : new String[] {"1", "2"}) p.c.post("v1/chat_info/cancel", "type", type);
        }
        // The app's socket is static too, and is closed so the next test opens its own.
        if (MyApplication.mWebSocket != null) MyApplication.mWebSocket.close(1000, null);
        if (me != null) for (String type : new String[] {"1", "2"}) me.post("v1/chat_info/cancel", "type", type);
    }

    private Peer peer() {
        Peer p = new Peer();
        peers.add(p);
        return p;
    }

    /** A new verified user logged in here (as LoginActivity leaves it, Easemob too), on the main screen. */
    private MainActivity loginAndMain() {
        me = Client.newUser().verified().loggedInHere();
        boolean[] in = new boolean[1];
        // Logs in to Easemob with the same id and token as the REST user. onError leaves the flag
        // false, so the wait below keeps waiting.
        EMClient.getInstance().login(me.id, me.token, new EMCallBack() {
            @Override
            public void onSuccess() {
                in[0] = true;
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        Screens.waitFor("Easemob login", () -> in[0]);
        // setup() takes the activity through create, start and resume.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // The app opens its socket asynchronously after the main screen starts.
        Screens.waitFor("the app socket", () -> MyApplication.mWebSocket != null);
        return main;
    }

    private View tab(int i) {
        // Tab 0 is the speaker's tab and tab 1 the listener's, as the questions in the tests show.
        return main.fragmentList.get(i).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the popup asking this question and clicks its button (tv_sure or tv_cancel). */
    private static void answer(String question, int button) {
        // Matching the text in tv_content keeps the helper from clicking some other popup that
        // happens to be showing.
        Screens.waitFor(question, () -> Screens.latestPopup() != null && Screens.latestPopup().isShowing()
                && question.equals(text(Screens.latestPopup().getContentView(), R.id.tv_content)));
        Screens.click(Screens.latestPopup().getContentView().findViewById(button));
    }

    private static void confirm(String question) {
        answer(question, R.id.tv_sure);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean played(int raw) {
        // A raw resource's data source ends in "/" plus its id, so a suffix match finds the sound.
        return sounds.stream().anyMatch(s -> s.endsWith("/" + raw));
    }

    private static int icon(View root, int id) {
        // getCreatedFromResId identifies the mipmap the ImageView's drawable was loaded from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into a test failure.
            throw new AssertionError(e);
        }
    }

    private static boolean rippling(View tab) {
        // The ripple counts as running while its private animator field is non-null.
        return field(tab.findViewById(R.id.ripple_view), "animator") != null;
    }

    /** Taps a tab's button and confirms: the sound plays, the ripple runs, the server queues the user (201). */
    private View startMatch(int tab, String question, int matchingIcon) {
        View v = tab(tab);
        Screens.click(v.findViewById(R.id.iv_tell));
        confirm(question);
        assertTrue(played(R.raw.btn_voice));
        assertEquals(matchingIcon, icon(v, R.id.iv_tell));
        assertTrue(rippling(v));
        Screens.waitFor("queued", () -> "正在为您匹配，请稍候".equals(toast()));
        return v;
    }

    /** C2 and C3: start a match (sound, ripple, 201), the other tab refuses to start one, cancel it. */
    private void startAndCancel(int tab, String role, String other, String[] questions, int[] icons, String partnerPath) {
        loginAndMain();
        View v = startMatch(tab, questions[0], icons[0]);
        assertEquals(role, MyApplication.currentMatch);
        // 1 - tab picks the other tab: 0 gives 1 and 1 gives 0.
        Screens.click(tab(1 - tab).findViewById(R.id.iv_tell));
        assertEquals(other, toast());
        Screens.click(v.findViewById(R.id.iv_tell));
        confirm(questions[1]);
        Screens.waitFor("cancelled", () -> "取消匹配".equals(toast()));
        assertEquals(icons[1], icon(v, R.id.iv_tell));
        assertTrue(!rippling(v) && MyApplication.currentMatch.isEmpty());
        // After the cancel, a new peer asking for the opposite role gets 201 instead of being
        // paired with this user.
        assertEquals(201, peer().c.post(partnerPath).get("code").getAsInt());
    }

    /** C2: the speaker starts a match and cancels it. */
    @Test
    public void speakerStartsAndCancelsMatch() {
        startAndCancel(0, "sayer", "请先取消诉说匹配", new String[] {"是否开始倾诉？", "是否取消诉说？"},
                new int[] {R.mipmap.icon_marry_cancel, R.mipmap.ic_tell}, "v1/chat_info/marry_say");
    }

    /** C3: the listener starts a match and cancels it. */
    @Test
    public void listenerStartsAndCancelsMatch() {
        startAndCancel(1, "listener", "请先取消倾听匹配", new String[] {"是否开始倾听？", "是否取消倾听？"},
                new int[] {R.mipmap.icon_cancel_hear, R.mipmap.ic_hear}, "v1/chat_info/marry_hear");
    }

    /** The speaker is in a call with the peer, who asked for a listener and called this device. */
    private ListenerActivity speakerCalled(Peer p) {
        startMatch(0, "是否开始倾诉？", R.mipmap.icon_marry_cancel);
        // The peer's request is paired with this device's waiting user, and say_user_id in the
        // answer proves it.
        JsonObject pair = p.c.post("v1/chat_info/marry_say").getAsJsonObject("data");
        assertEquals(me.id, pair.get("say_user_id").getAsString());
        // The relay frame sends a call to this user, with the id "c" plus the peer's id.
        Peer.send(p.im, "type", "call", "to", me.id, "id", "c" + p.c.id);
        Intent in = Screens.started(ListenerActivity.class);
        // An incoming matched call carries this marker extra, while listenerCalls expects it to be
        // absent on the outgoing path.
        assertEquals("matchSuccess", in.getStringExtra("matchSuccess"));
        ListenerActivity call = Robolectric.buildActivity(ListenerActivity.class, in).setup().get();
        // The call screen answers by itself, and the peer waits for that answer frame on the
        // relay.
        p.await("type", "answer");
        return call;
    }

    /** Both sides entered the room: the peer too, as its ACCEPTED would make it. */
    private JsonObject inRoom(ListenerActivity call, Peer p, String say, String hear) {
        // The peer's post decides the room, and the screen is in the room once tv_room_number
        // shows that room_id.
        JsonObject room = p.c.post("v1/chat_info/marry_user_success", "say_user_id", say, "hear_user_id", hear).getAsJsonObject("data");
        Screens.waitFor("the room number", () -> ("房间号：" + room.get("room_id").getAsString()).equals(text(call.getWindow().getDecorView(), R.id.tv_room_number)));
        return room;
    }

    /** C4: the waiting speaker gets the call, answers, both enter the room, the timer runs; speaker/earpiece toggle. */
    @Test
    public void matchedCallIsAnsweredAndTimed() {
        loginAndMain();
        String action = EMClient.getInstance().callManager().getIncomingCallBroadcastAction();
        // Visiting every tab and then counting receivers for the incoming-call action checks that
        // switching tabs leaves exactly one registered.
        for (int id : new int[] {R.id.rb_user_center, R.id.rb_my_listener, R.id.rb_my_to_say}) ((RadioButton) main.findViewById(id)).setChecked(true);
        assertEquals(1, shadowOf((Application) RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(action)).count());
        Peer p = peer();
        ListenerActivity call = speakerCalled(p);
        assertTrue(played(R.raw.voice_connetct_ring));
        inRoom(call, p, me.id, p.c.id);
        assertEquals(View.GONE, call.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.cht_time).getVisibility());
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        TextView voice = call.findViewById(R.id.tv_big_voice);
        Screens.click(voice);
        assertTrue(audio.isSpeakerphoneOn());
        // Index 1 of getCompoundDrawables is the top drawable.
        assertEquals(R.mipmap.icon_big_voice, shadowOf(voice.getCompoundDrawables()[1]).getCreatedFromResId());
        Screens.click(voice);
        assertTrue(!audio.isSpeakerphoneOn());
    }

    /** This listener asks a waiting speaker (the peer), calls it, and the peer answers (null: not yet): both in the room. */
    private ListenerActivity listenerCalls(Peer p, Boolean answer) {
        // The peer's request must come back 201 before this device asks, so that this device's
        // request is the one that pairs.
        assertEquals(201, p.c.post("v1/chat_info/marry_hear").get("code").getAsInt());
        Screens.click(tab(1).findViewById(R.id.iv_tell));
        confirm("是否开始倾听？");
        Intent in = Screens.started(ListenerActivity.class);
        assertEquals(null, in.getStringExtra("matchSuccess"));
        ListenerActivity act = Robolectric.buildActivity(ListenerActivity.class, in).setup().get();
        // The id of the app's outgoing call is taken so the reply names the same call.
        String id = p.await("type", "call").get("id").getAsString();
        // With null the call stays unanswered; with false the peer sends busy and no room is
        // entered.
        if (answer == null) return act;
        Peer.send(p.im, "type", answer ? "answer" : "busy", "to", me.id, "id", id);
        if (!answer) return act;
        // Here the peer is the speaker and this device the listener, the reverse of speakerCalled.
        inRoom(act, p, p.c.id, me.id);
        return act;
    }

    /** The peer's app socket registered before this app's, so that the code-10 frames reach both. */
    private Peer peerOnline() {
        Peer p = peer();
        // The first code-7 frame follows the peer's own registration and the second the app's.
        // Both are needed because await takes each frame.
        p.await("code", "7");
        loginAndMain();
        p.await("code", "7");
        return p;
    }

    private static void code10(Peer p, String to, String type, String status) {
        // Map.of rejects null values, so to, type and status must all be non-null.
        Peer.send(p.ws, "user_id", p.c.id, "code", "10", "content", Map.of("uid", to, "type", type, "status", status, "msg", ""));
    }

    /** C5 and C6 (listener): the listener asks to hang up, the speaker refuses, the listener forces it; the end screen. */
    @Test
    public void listenerAsksRefusedForcesHangUp() {
        Peer p = peerOnline();
        ListenerActivity call = listenerCalls(p, true);
        Screens.click(call.findViewById(R.id.tv_disconnect));
        confirm("确认挂断通话？");
        JsonObject ask = p.await("code", "10").getAsJsonObject("content");
        // The hang-up request must name the peer's uid with type 1, joined as "id/1".
        assertEquals(p.c.id + "/1", ask.get("uid").getAsString() + "/" + ask.get("type").getAsString());
        // Type 2 is the reply, and status 2 is the refusal, as the loop in
        // speakerAnswersRequestsAndServerEndsFreeCall pairs status 2 with tv_cancel.
        code10(p, me.id, "2", "2");
        confirm("对方拒绝挂断通话");
        // Confirming after the refusal forces the hang-up, which reaches the peer as a relay
        // hangup frame.
        p.await("type", "hangup");
        Intent end = Screens.started(ListenerEndActivity.class);
        ListenerEndActivity screen = Robolectric.buildActivity(ListenerEndActivity.class, end).setup().get();
        assertEquals("服务结束", text(screen.getWindow().getDecorView(), R.id.center_title));
        assertEquals("本次收益10.00元", text(screen.getWindow().getDecorView(), R.id.tv_money));
        assertTrue(call.isFinishing() && MyApplication.currentMatch.isEmpty());
    }

    /** A busy callee: the call never connected, the screen closes with no room to leave. */
    @Test
    public void unansweredCallClosesScreen() {
        Peer p = peer();
        loginAndMain();
        ListenerActivity call = listenerCalls(p, false);
        // The busy reply ends the call without a room, and the screen finishes on its own.
        Screens.waitFor("the screen closed", () -> call.isFinishing());
        assertEquals("挂断通话", toast());
        assertTrue(MyApplication.currentMatch.isEmpty() && !CallFloatWindow.getInstance(call).isShowing());
    }

    /** The speaker refuses and then agrees to the listener's requests; the server's code-7 push ends a free call. */
    @Test
    public void speakerAnswersRequestsAndServerEndsFreeCall() {
        // The fee property is cleared in finally so other tests see the default fee.
        System.setProperty("stubs.payFee", "0");
        try {
            Peer p = peerOnline();
            ListenerActivity call = speakerCalled(p);
            JsonObject room = inRoom(call, p, me.id, p.c.id);
            // Status 2 is answered with tv_cancel and status 1 with tv_sure. Each reply must echo
            // the peer's id, type 2 and that status.
            for (String status : new String[] {"2", "1"}) {
                code10(p, me.id, "1", "1");
                answer("对方请求挂断通话", status.equals("1") ? R.id.tv_sure : R.id.tv_cancel);
                JsonObject reply = p.await("code", "10").getAsJsonObject("content");
                assertEquals(p.c.id + "/2/" + status, reply.get("uid").getAsString() + "/" + reply.get("type").getAsString() + "/" + reply.get("status").getAsString());
            }
            // The peer ends the call over REST. The app then hangs up on the relay and opens
            // OrderPaySuccessActivity with this order number.
            p.c.post("v1/chat_info/chat_disconn", "order_no", room.get("order_no").getAsString(), "room_id", room.get("room_id").getAsString(), "disconn_type", "1");
            p.await("type", "hangup");
            assertEquals(room.get("order_no").getAsString(), Screens.started(OrderPaySuccessActivity.class).getStringExtra("order_detail"));
        } finally {
            System.clearProperty("stubs.payFee");
        }
    }

    /** Pays the order on this payment screen by balance, as the password screen would answer. */
    private void payByBalance(PayOrderActivity pay, String money) {
        Screens.waitFor("the amount", () -> money.equals(text(pay.getWindow().getDecorView(), R.id.tv_money)));
        Screens.click(pay.findViewById(R.id.tv_submit));
        Intent pwd = Screens.started(PayPwdInputActivity.class);
        // The password must match the one richSpeaker sets.
        shadowOf(pay).receiveResult(pwd, Activity.RESULT_OK, new Intent().putExtra("password", "123456"));
        Screens.started(OrderPaySuccessActivity.class);
    }

    private void richSpeaker() {
        Client.call(Client.newUser(), me);
        Client.call(Client.newUser(), me);
        // Sets the pay password that payByBalance sends.
        me.post("v1/user_pay_count/set_pay_password", "password", "123456");
    }

    /** C5 and C6 (speaker): the speaker hangs up, pays the order by balance. */
    @Test
    public void speakerHangsUpAndPaysByBalance() {
        Peer p = peer();
        loginAndMain();
        richSpeaker();
        ListenerActivity call = speakerCalled(p);
        JsonObject room = inRoom(call, p, me.id, p.c.id);
        Screens.click(call.findViewById(R.id.tv_disconnect));
        p.await("type", "hangup");
        Intent in = Screens.started(PayOrderActivity.class);
        // The speaker price is 30.00 per hour, and a call under half an hour is charged as half an
        // hour, as unpaidOrderIsPaidBeforeNextMatch shows, so 1 minute costs 30.00 / 2 = 15.00.
        assertEquals("通话1分钟，应付15.00元", ((OutRoomSuccessBean) in.getSerializableExtra("outRoom")).getTips());
        payByBalance(Robolectric.buildActivity(PayOrderActivity.class, in).setup().get(), "15.00");
        assertEquals(20, me.post("v1/order/order_info", "order_no", room.get("order_no").getAsString()).getAsJsonObject("data").get("pay_status").getAsInt());
    }

    /** C7: a complaint during the call: types from the server, a choice and a description are required. */
    @Test
    public void complaintDuringCall() {
        Peer p = peer();
        loginAndMain();
        ListenerActivity call = speakerCalled(p);
        inRoom(call, p, me.id, p.c.id);
        View sheet = complaintSheet(call);
        RecyclerView types = sheet.findViewById(R.id.rv_complaint_type);
        // Submitting with nothing chosen must be refused first, and then submitting with no
        // description.
        Screens.click(sheet.findViewById(R.id.tv_submit));
        assertEquals("请选择举报原因", toast());
        Screens.click(Screens.withText(types, "辱骂攻击"));
        Screens.click(sheet.findViewById(R.id.tv_submit));
        assertEquals("请输入描述", toast());
        ((EditText) sheet.findViewById(R.id.edt_complaint_content)).setText("骂人");
        Screens.click(sheet.findViewById(R.id.tv_submit));
        Screens.waitFor("submitted", () -> "举报申请已提交".equals(toast()));
        // A successful submit closes the sheet.
        assertTrue(!Screens.latestPopup().isShowing());
    }

    /** Opens the complaint sheet and waits for the server's four types. */
    private static View complaintSheet(ListenerActivity call) {
        Screens.click(call.findViewById(R.id.tvg_right_complaint));
        View sheet = Screens.latestPopup().getContentView();
        RecyclerView types = sheet.findViewById(R.id.rv_complaint_type);
        // The adapter count and the laid-out child count must both be 4, so withText can find a
        // row that is actually on screen.
        Screens.waitFor("the types", () -> types.getAdapter().getItemCount() == 4 && types.getChildCount() == 4);
        return sheet;
    }

    /** Before the room is entered (the callee has not answered, then its request has not come back): a complaint waits, the hang-up closes the screen. */
    @Test
    public void complaintAndHangUpBeforeRoom() {
        Peer p = peer();
        loginAndMain();
        ListenerActivity call = listenerCalls(p, null);
        View sheet = complaintSheet(call);
        Screens.click(Screens.withText(sheet, "辱骂攻击"));
        ((EditText) sheet.findViewById(R.id.edt_complaint_content)).setText("骂人");
        Screens.click(sheet.findViewById(R.id.tv_submit));
        // Before the room is entered, even a complete complaint is refused.
        assertEquals("通话接通后才能举报", toast());
        // A TestScheduler that is never advanced keeps every io-scheduled request from running.
        // The room-entry request therefore never comes back while the answer and the hangup
        // arrive, and the scheduler is reset in finally.
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        try {
            // callId is read by reflection so both relay frames name the call the app actually
            // placed.
            Object id = field(EMClient.getInstance().callManager(), "callId");
            Peer.send(p.im, "type", "answer", "to", me.id, "id", id);
            Peer.send(p.im, "type", "hangup", "to", me.id, "id", id);
            Screens.waitFor("the screen closed", call::isFinishing);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals("挂断通话", toast());
    }

    /** A match while the app is in the background comes as a call notification on a high-importance (heads-up) channel. */
    @Test
    public void matchInBackgroundNotifies() {
        Peer p = peer();
        loginAndMain();
        startMatch(0, "是否开始倾诉？", R.mipmap.icon_marry_cancel);
        p.c.post("v1/chat_info/marry_say");
        // Pausing and stopping the main screen puts the app in the background before the call
        // frame arrives.
        mainScreen.pause().stop();
        Peer.send(p.im, "type", "call", "to", me.id, "id", "c" + p.c.id);
        NotificationManager nm = main.getSystemService(NotificationManager.class);
        Screens.waitFor("the call notification", () -> shadowOf(nm).size() == 1);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("hyphenate_audio_notification").getImportance());
    }

    /** C8: minimized (once refused the overlay permission, then allowed), a floating badge shows; a tap brings the call back; it goes with the call. */
    @Test
    public void floatingWindowDuringCall() {
        Peer p = peer();
        loginAndMain();
        ListenerActivity call = speakerCalled(p);
        inRoom(call, p, me.id, p.c.id);
        // With overlays denied, pressing back asks for the permission through the settings intent,
        // and a cancelled result shows a toast.
        ShadowSettings.setCanDrawOverlays(false);
        call.onBackPressed();
        // Passing null accepts a started intent of any target, since this one is a settings
        // action.
        Intent ask = Screens.started(null);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        shadowOf(call).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("当前App未被授予悬浮窗权限 :(", toast());
        ShadowSettings.setCanDrawOverlays(true);
        Screens.click(call.findViewById(R.id.iv_float));
        CallFloatWindow window = CallFloatWindow.getInstance(call);
        View badge = (View) field(window, "timeView");
        assertTrue(window.isShowing() && badge.isAttachedToWindow());
        Screens.click(badge);
        assertTrue(!window.isShowing() && !badge.isAttachedToWindow());
        // Masking the flag checks only REORDER_TO_FRONT, whatever other flags the intent has.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, Screens.started(ListenerActivity.class).getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        call.onBackPressed();
        // Minimizing again shows the badge once more before the relay hangup removes it.
        assertTrue(window.isShowing());
        Peer.send(p.im, "type", "hangup", "to", me.id, "id", "c" + p.c.id);
        Screens.started(PayOrderActivity.class);
        assertTrue(!window.isShowing() && !badge.isAttachedToWindow());
    }

    /** C9: an unpaid order stops the next match (code 2); the payment screen loads it, it is paid, matching goes on. */
    @Test
    public void unpaidOrderIsPaidBeforeNextMatch() {
        loginAndMain();
        richSpeaker();
        Client hear = Client.newUser().verified();
        hear.post("v1/chat_info/marry_say");
        me.post("v1/chat_info/marry_hear");
        // An unpaid order is left for this user through REST alone: a pairing with this user as
        // speaker, a room, and a disconnect without paying.
        JsonObject room = me.post("v1/chat_info/marry_user_success", "say_user_id", me.id, "hear_user_id", hear.id).getAsJsonObject("data");
        me.post("v1/chat_info/chat_disconn", "order_no", room.get("order_no").getAsString(), "room_id", room.get("room_id").getAsString(), "disconn_type", "1");
        Screens.click(tab(0).findViewById(R.id.iv_tell));
        confirm("是否开始倾诉？");
        // Starting a match now opens PayOrderActivity instead of queuing.
        Intent in = Screens.started(PayOrderActivity.class);
        assertEquals("您有未支付的订单，请先支付", toast());
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, in).setup().get();
        payByBalance(pay, "15.00");
        assertEquals("通话1分钟  不足半小时，按照半小时费用计算", text(pay.getWindow().getDecorView(), R.id.tv_title_top));
        // After payment the same start goes through as in startMatch.
        startMatch(0, "是否开始倾诉？", R.mipmap.icon_marry_cancel);
    }

    /** C1: both tabs show the price per hour and the online count; a code-7 push makes them ask again. */
    @Test
    public void priceAndOnlineCountOnBothTabs() {
        loginAndMain();
        Screens.waitFor("prices and counts", () -> text(tab(0), R.id.tv_content).endsWith("诉说者每小时花费30.00元")
                && text(tab(1), R.id.tv_content).endsWith("倾听者每小时获得20.00元") && !text(tab(1), R.id.tv_online_number).isEmpty());
        String before = text(tab(0), R.id.tv_online_number);
        // A new peer's registration makes the server push code 7, which the app also receives.
        peer().await("code", "7");
        Screens.waitFor("the pushed count on both tabs", () -> {
            // The main looper is idled inside the wait so the app handles the push. The expected
            // text is built from a fresh server count and must differ from the first one, so it
            // can only be the pushed value.
            idle(100);
            String now = "在线人数：" + me.post("v1/ChatInfo/getOnlineUserNumeber").getAsJsonObject("data").get("totalNum").getAsInt();
            return !now.equals(before) && now.equals(text(tab(0), R.id.tv_online_number)) && now.equals(text(tab(1), R.id.tv_online_number));
        });
    }
}
