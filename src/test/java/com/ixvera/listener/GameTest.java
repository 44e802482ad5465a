/*
 * Robolectric tests that drive this device's game screens against the server while two more users,
 * each a Peer, act as the other devices through REST, the app push socket and the Easemob relay
 * socket. me() makes, funds and logs in this device's user; each Peer makes its own user and opens
 * both sockets, whose frames pile up in queues that next() scans. createRoom queues the peers
 * first, so this device's match completes the trio, then follows the started room intent and makes
 * the peers join. The tests then post peer moves and push the main looper's clock past countdowns.
 * The static match state is reset before each test, and the default time zone is restored after
 * it.
 */
package com.ixvera.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.pop.ExchangeCanSaiPopwindow;
import com.ixvera.listener.pop.GangJingWinPopwindow;
import com.ixvera.listener.pop.OtherPersonExitRoomPopwindow;
import com.ixvera.listener.ui.activity.ExchangeCanSaiActivity;
import com.ixvera.listener.ui.activity.PayOrderActivity;
import com.ixvera.listener.ui.activity.gamemodel.BaseRoomActivity;
import com.ixvera.listener.ui.activity.gamemodel.GameModelActivity;
import com.ixvera.listener.ui.activity.gamemodel.GangJingMatchActivity;
import com.ixvera.listener.ui.activity.gamemodel.GangJingMatchSuccessActivity;
import com.ixvera.listener.ui.activity.gamemodel.ThreePersonActivity;
import com.ixvera.listener.ui.activity.gamemodel.ThreePersonSuccessActivity;
import com.ixvera.listener.ui.activity.gamemodel.WaitMatchActivity;
import com.ixvera.listener.ui.activity.gamemodel.WaitMatchSuccessActivity;
import com.ixvera.listener.utils.UserUtils;

import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** D1-D6: the game mode screen and the three games between this device and two others (Peer: REST, app socket, Easemob relay). */
public class GameTest extends AppTest {
    /**
     * A single client opens every peer socket, in every test.
     */
    private static final OkHttpClient WS = new OkHttpClient();
    /**
     * Read once at class load, before any test changes the default, so zone() can put the original
     * back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** Another device: a user with its app socket (pushes) and its Easemob relay socket (chat messages). */
    static final class Peer {
        /**
         * The peer's REST identity; its id and token also sign in to the relay.
         */
        final Client c;
        /**
         * Both queues are filled on OkHttp's socket threads: pushes from the app socket, frames
         * from the relay. They are unbounded, so nothing is refused while a test is busy
         * elsewhere.
         */
        final BlockingQueue<JsonObject> pushes = new LinkedBlockingQueue<>(), frames = new LinkedBlockingQueue<>();
        /**
         * Kept so a test can send frames as this peer, e.g. joining a conference group or sending
         * an invitation.
         */
        final WebSocket relay;

        /**
         * The user is funded before any socket opens. The first app socket frame (code 1 with the
         * user id) names the user whose pushes the socket should get; the relay signs in with the
         * id and with the REST token as the password.
         */
        Peer(int tickets) {
            c = fund(Client.newUser().verified(), tickets);
            open("wss://ws.example:9502", pushes).send("{\"code\":1,\"user_id\":\"" + c.id + "\"}");
            relay = open("wss://im.example:9502/im?user=" + c.id + "&password=" + c.token, frames);
        }

        /** The next frame carrying this key and value (pushes: "code", relay: "type"). */
        JsonObject next(BlockingQueue<JsonObject> q, String key, String value) throws InterruptedException {
            // Each poll waits up to 10 s, and the wait restarts after every frame, so the loop
            // ends only when one poll times out. Frames that don't match are taken off the queue
            // and lost, so a later next() can't find them.
            for (JsonObject o; (o = q.poll(10, TimeUnit.SECONDS)) != null; ) if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
            throw new AssertionError("no " + key + " " + value + " for " + c.id);
        }

        /**
         * Unlike Client.post, this demands code 1, with the whole answer as the failure message.
         * Queueing calls expect code 0, so they use c.post directly.
         */
        JsonObject post(String path, String... form) {
            JsonObject r = c.post(path, form);
            assertEquals(r.toString(), 1, r.get("code").getAsInt());
            return r;
        }

        /**
         * Returns only after the handshake. Each later text frame is parsed as a JSON object and
         * added to q on the socket's thread.
         */
        private static WebSocket open(String url, BlockingQueue<JsonObject> q) {
            CountDownLatch open = new CountDownLatch(1);
            WebSocket ws = WS.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                    open.countDown();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    q.add(new Gson().fromJson(text, JsonObject.class));
                }
            });
            try {
                // A socket that never opens fails here, within 10 s, rather than in a later
                // next().
                assertTrue(open.await(10, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                // The interrupt becomes an unchecked failure, so the Peer constructor declares no
                // checked exception.
                throw new AssertionError(e);
            }
            return ws;
        }
    }

    /** Tickets bought with balance earned as a listener: a speaker's call with the user ends, the listener's share is credited. */
    static Client fund(Client c, int tickets) {
        // With zero tickets there is no speaker call, so the user has no balance and no tickets;
        // D1 needs this to see the exchange offer.
        if (tickets == 0) return c;
        // A new speaker's finished call credits c as the listener. This gives c the balance that
        // the exchange below spends, e.g. fund(me, 1) makes one call and then buys one ticket.
        Client.call(Client.newUser(), c);
        // A refused exchange stops the test here, not later at a ticket check.
        assertEquals(1, c.post("v1/TicketsLog/exchangeTickets", "type", "1", "num", String.valueOf(tickets)).get("code").getAsInt());
        return c;
    }

    @After
    public void zone() {
        // Undoes the Sunday shift in gameModeChecksDayAndTicket, so later tests see the real date.
        TimeZone.setDefault(ZONE);
    }

    @Before
    public void quiet() {
        // Robolectric plays no raw resource unless told what it holds (the match screens play R.raw.btn_voice)
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // These statics outlive an activity. Tests poll currentMatch ("three", "gangjing", "") to
        // see the queue state, so a value left by an earlier test would pass a wait early.
        MyApplication.mWebSocket = null;
        MyApplication.currentMatch = "";
    }

    /** This device's user, logged in as LoginActivity leaves it (REST token and Easemob). */
    private static Client me(int tickets) {
        // Verified and funded before loggedInHere writes the token and user info as LoginActivity
        // does, so the screens read the final state.
        Client me = fund(Client.newUser().verified(), tickets).loggedInHere();
        // The callback may run on another thread; onError leaves the flag false, so only a
        // successful login ends the wait below.
        AtomicBoolean in = new AtomicBoolean();
        EMClient.getInstance().login(me.id, me.token, new EMCallBack() {
            public void onSuccess() {
                in.set(true);
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Room invitations reach this device as Easemob messages, so no room test may start before
        // this login.
        Screens.waitFor("Easemob login", in::get);
        return me;
    }

    /**
     * Looks up id in the content of the most recently shown popup and returns null when that popup
     * lacks it. The tally waits rely on this to tell when the next popup has appeared.
     */
    private static View pop(int id) {
        return Screens.latestPopup().getContentView().findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * This device completes a trio (mode path suffix one/two/three) after peers a and b queued: its room invites both by Easemob
     * messages (checked as they arrive), they join by REST, and the room shows the three members.
     */
    private static <T extends BaseRoomActivity> T createRoom(Class<? extends Activity> match, Class<T> roomClass, String mode, Client me, Peer a, Peer b) throws Exception {
        // Both peers must queue first and get code 0 (waiting, no match yet), so this device is
        // the third user and its screen makes the room.
        for (Peer p : new Peer[]{a, b}) assertEquals(0, p.c.post("v1/Amusement/marry_game_" + mode).get("code").getAsInt());
        Activity screen = Robolectric.buildActivity(match).setup().get();
        // The three screen queues by itself during setup; the gangjing and wait screens queue only
        // after their button and the popup's confirm.
        if (match != ThreePersonActivity.class) {
            Screens.click(screen.findViewById(R.id.iv_cancel));
            Screens.click(pop(R.id.iv_sure));
        }
        // The match screen must start the room and close itself; the room is built from the very
        // intent it started, so it gets the roomId extra.
        Intent intent = Screens.started(roomClass);
        assertTrue(screen.isFinishing());
        T room = Robolectric.buildActivity(roomClass, intent).setup().get();
        String roomId = intent.getStringExtra("roomId");
        for (Peer p : new Peer[]{a, b}) {
            // Each peer's relay must get a "msg" frame for this room. Its ext type follows the
            // mode (one gives "0", two "1", three "2"), and msg_extension names this device's
            // user.
            JsonObject ext = p.next(p.frames, "type", "msg").getAsJsonObject("ext");
            assertEquals(roomId, ext.get("room_id").getAsString());
            assertEquals(mode.equals("one") ? "0" : mode.equals("two") ? "1" : "2", ext.get("type").getAsString());
            assertTrue(ext.get("msg_extension").getAsString().contains(me.id));
            // The join path follows the mode, e.g. "one" gives join_room and "two" gives
            // join_room_two.
            p.post("v1/Amusement/join_room" + (mode.equals("one") ? "" : "_" + mode), "room_id", roomId);
        }
        // tv_name3 is filled only once the third member shows, so this waits out both joins.
        Screens.waitFor("the members", () -> !text(room, R.id.tv_name3).isEmpty());
        assertEquals("房间号：" + roomId, text(room, R.id.tv_room));
        return room;
    }

    /** D1: a closed mode toasts; an open one asks for a ticket, and with none offers the exchange screen; with one it opens the match. */
    @Test
    public void gameModeChecksDayAndTicket() {
        // No tickets, so opening a game must lead to the exchange offer.
        Client me = me(0);
        // on a Sunday both modes are open: the device's date is then read in a time zone where it is Saturday or Monday
        for (String zone : new String[]{"Etc/GMT+12", "Etc/GMT-14"}) if (DateUtils.dayofweek(new Date()).equals("星期日")) TimeZone.setDefault(TimeZone.getTimeZone(zone));
        GameModelActivity screen = Robolectric.buildActivity(GameModelActivity.class).setup().get();
        assertEquals("ID:" + me.id, text(screen, R.id.tv_id));
        // The shown code treats gangjing as open on Monday, Wednesday and Friday and the wait game
        // as open on the other non-Sunday days, so the closed one is clicked first.
        boolean gangjing = "星期一 星期三 星期五".contains(DateUtils.dayofweek(new Date()));
        Screens.click(screen.findViewById(gangjing ? R.id.iv_wait : R.id.iv_gangjing));
        assertEquals("今天不是该游戏开放日", toast());
        int open = gangjing ? R.id.iv_gangjing : R.id.iv_wait;
        Screens.click(screen.findViewById(open));
        // The ticket question is confirmed; with no ticket the exchange popup follows, and its
        // confirm opens the exchange screen.
        Screens.click(pop(R.id.iv_sure));
        Screens.waitFor("the exchange popup", () -> Screens.latestPopup() instanceof ExchangeCanSaiPopwindow);
        Screens.click(pop(R.id.iv_sure));
        Screens.started(ExchangeCanSaiActivity.class);
        // One ticket bought over REST while the screen stays open; the same click and confirm now
        // open the match.
        fund(me, 1);
        Screens.click(screen.findViewById(open));
        Screens.click(pop(R.id.iv_sure));
        Screens.started(gangjing ? GangJingMatchActivity.class : WaitMatchActivity.class);
    }

    /** D3: a gangjing round: countdown on 21, a vote for one of the other two, a tied tally, rock-paper-scissors on 22, the win booked. */
    @Test
    public void gangjingTieGoesToRockPaperScissorsAndWins() throws Exception {
        // One ticket each, so all three can enter gangjing.
        Client me = me(1);
        Peer a = new Peer(1), b = new Peer(1);
        GangJingMatchSuccessActivity room = createRoom(GangJingMatchActivity.class, GangJingMatchSuccessActivity.class, "two", me, a, b);
        // This device is 1号 and the last peer to join is 3号.
        assertEquals("杠精1号(本人)", text(room, R.id.tv_name1));
        assertEquals("杠精3号", text(room, R.id.tv_name3));
        Screens.waitFor("the countdown (21)", () -> room.findViewById(R.id.llyt_time).getVisibility() == View.VISIBLE);
        // The peer's code 21 push carries the room id used in the peer votes.
        String roomId = a.next(a.pushes, "code", "21").get("room_id").getAsString();
        // a votes for b and b votes for this device; once this device votes for a, each of the
        // three has one vote, which gives the tie.
        a.post("v1/Amusement/add_vote", "room_id", roomId, "game_type", "1", "vote_user_id", b.c.id, "num", "1");
        b.post("v1/Amusement/add_vote", "room_id", roomId, "game_type", "1", "vote_user_id", me.id, "num", "1");
        // Moves the main looper's clock 61 s, past the countdown, so the vote popup shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("杠精2号", ((TextView) pop(R.id.tv_name1)).getText().toString());
        // Confirming with no one chosen is refused, and the popup stays.
        Screens.click(pop(R.id.iv_sure));
        assertEquals("请投票", toast());
        Screens.click(pop(R.id.llyt_person1));
        Screens.click(pop(R.id.iv_sure));
        Screens.waitFor("the tally", () -> pop(R.id.tv_vote3) != null);
        for (int id : new int[]{R.id.tv_vote1, R.id.tv_vote2, R.id.tv_vote3}) assertEquals("1票", ((TextView) pop(id)).getText().toString());
        // The tie moves the round to rock-paper-scissors (push 22).
        Screens.waitFor("rock-paper-scissors (22)", () -> room.findViewById(R.id.llyt_bottom2).getVisibility() == View.VISIBLE);
        // Each row is {num, type}. In round 1 both peers send type "1" and the result is a draw
        // toast; in round 2 they send type "2" and this device wins.
        for (String[] round : new String[][]{{"1", "1"}, {"2", "2"}}) {
            a.post("v1/Amusement/add_victory_vote", "room_id", roomId, "game_type", "1", "type", round[1], "num", round[0]);
            b.post("v1/Amusement/add_victory_vote", "room_id", roomId, "game_type", "1", "type", round[1], "num", round[0]);
            Screens.click(room.findViewById(R.id.iv_shitou));
            if (round[0].equals("1")) Screens.waitFor("the draw", () -> "平局，再来一局".equals(toast()));
            // In round 2 the predicate is true at once, since the bottom bar need not come back
            // after a win.
            Screens.waitFor("a round", () -> room.findViewById(R.id.llyt_bottom2).getVisibility() == View.VISIBLE || round[0].equals("2"));
        }
        Screens.waitFor("the win popup", () -> Screens.latestPopup() instanceof GangJingWinPopwindow);
        assertEquals("1", text(room, R.id.tv_win_count));
        Screens.click(pop(R.id.iv_cancel));
        Screens.click(room.findViewById(R.id.iv_exit));
        Screens.click(pop(R.id.iv_sure));
        Screens.waitFor("the room closed", room::isFinishing);
        assertEquals("恭喜获胜，获得3张参赛券", toast());
        // The entry ticket is spent and the win adds three: 1 − 1 + 3 = 3.
        assertEquals(3, me.post("v1/TicketsLog/getTickets").getAsJsonObject("data").get("tickets").getAsInt());
        // Leaving pushes code 13 to the others, naming this device as 1号.
        assertEquals("1号已退出房间", a.next(a.pushes, "code", "13").getAsJsonObject("content").get("msg").getAsString());
    }

    /**
     * D3: a player leaves after the other two voted: the vote is settled for them (a tie: rock-paper-scissors on 22); a draw
     * pushed while this device's result is still pending is told; a win stops the round's countdown.
     */
    @Test
    public void gangjingLeaverSettlesTheVote() throws Exception {
        Client me = me(1);
        Peer a = new Peer(1), b = new Peer(1);
        GangJingMatchSuccessActivity room = createRoom(GangJingMatchActivity.class, GangJingMatchSuccessActivity.class, "two", me, a, b);
        String roomId = a.next(a.pushes, "code", "21").get("room_id").getAsString();
        // Only a votes, for this device; b never votes.
        a.post("v1/Amusement/add_vote", "room_id", roomId, "game_type", "1", "vote_user_id", me.id, "num", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Screens.click(pop(R.id.llyt_person1));
        Screens.click(pop(R.id.iv_sure));
        // Lets this device's vote and its first result poll run; the server still answers pending.
        Screens.settle(); // my vote, and its result poll (pending)
        // b leaving settles the vote: this device and a have one vote each and b has none, so it
        // is a tie and push 22 starts round 1.
        b.post("v1/Amusement/out_chatroom_two", "room_id", roomId);
        assertEquals("1", a.next(a.pushes, "code", "22").get("num").getAsString());
        Screens.waitFor("rock-paper-scissors (22)", () -> room.findViewById(R.id.llyt_bottom2).getVisibility() == View.VISIBLE);
        // Two more clock seconds let the delayed tally appear over the rock-paper-scissors bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor("the tally", () -> pop(R.id.tv_vote3) != null);
        assertEquals("0票", ((TextView) pop(R.id.tv_vote3)).getText().toString());

        // This device sends its gesture first, so the draw arrives as a push while its own result
        // is still pending.
        Screens.click(room.findViewById(R.id.iv_shitou));
        Screens.settle(); // my gesture, and its result poll (pending)
        a.post("v1/Amusement/add_victory_vote", "room_id", roomId, "game_type", "1", "type", "1", "num", "1");
        Screens.waitFor("the draw", () -> "平局，再来一局".equals(toast()));
        // In round 2 a sends type "2" and this device's second gesture wins.
        a.post("v1/Amusement/add_victory_vote", "room_id", roomId, "game_type", "1", "type", "2", "num", "2");
        Screens.click(room.findViewById(R.id.iv_shitou));
        Screens.waitFor("the win popup", () -> Screens.latestPopup() instanceof GangJingWinPopwindow);
        // Ten clock seconds after the win; an empty tv_time2 shows the round countdown stopped
        // rather than kept ticking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("", text(room, R.id.tv_time2));
    }

    /** D2: three: waiting shows matching, outlasts a volume key and can be cancelled; the creator's invitation pulls this device into the room; leaving prices it and tells the others. */
    @Test
    public void threeInviteeEntersRoomAndLeavesToPay() throws Exception {
        // The three mode needs no ticket, so no user here is funded.
        Client me = me(0);
        // A main screen destroyed before the invitation must not start a second room; the check
        // after the room starts proves this.
        Robolectric.buildActivity(MainActivity.class).setup().destroy(); // a main screen gone (e.g. rotated) takes no invitation
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setup alone queues this device, and currentMatch becomes "three".
        ThreePersonActivity match = Robolectric.buildActivity(ThreePersonActivity.class).setup().get();
        Screens.waitFor("queued", () -> "three".equals(MyApplication.currentMatch));
        assertEquals(View.VISIBLE, Screens.withText(match.getWindow().getDecorView(), "正在匹配中，点击按钮取消匹配").getVisibility());
        // A volume key must not end the matching.
        match.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(match.isFinishing());
        Screens.click(match.findViewById(R.id.iv_cancel));
        Screens.click(pop(R.id.iv_sure));
        Screens.waitFor("cancelled", match::isFinishing);
        assertEquals("取消匹配成功", toast());
        Peer a = new Peer(0), c = new Peer(0);
        // a queues alone and waits (code 0).
        assertEquals(0, a.c.post("v1/Amusement/marry_game_one").get("code").getAsInt());
        // This device queues again as the second user; c then completes the trio and is the room's
        // creator.
        match = Robolectric.buildActivity(ThreePersonActivity.class).setup().get();
        Screens.waitFor("queued", () -> "three".equals(MyApplication.currentMatch));
        JsonObject trio = c.post("v1/Amusement/marry_game_one").getAsJsonObject("data");
        String roomId = trio.get("room_id").getAsString();
        // The server names this device user3, so it is 3号 in the room and in the exit push.
        assertEquals(me.id, trio.get("user3").getAsString());
        // c joins the relay's conference group for the room, named "conf" plus the room id.
        c.relay.send("{\"type\":\"group_join\",\"group\":\"conf" + roomId + "\"}");
        for (Peer p : new Peer[]{a, c}) p.post("v1/Amusement/join_room", "room_id", roomId);
        // c plays the creator's invitation by hand: a relay msg to this device with the same ext
        // fields that createRoom checks, the inviter and group inside msg_extension.
        c.relay.send(new Gson().toJson(Map.of("type", "msg", "to", me.id, "ext", Map.of("conferenceId", "conf" + roomId, "type", "0", "room_id", roomId,
                "msg_extension", new Gson().toJson(Map.of("inviter", c.c.id, "group_id", roomId))))));
        Intent intent = Screens.started(ThreePersonSuccessActivity.class);
        // Drains every other started activity and fails if any is a second room, such as one from
        // the destroyed main screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) assertNotEquals(intent.getComponent(), i.getComponent());
        Screens.waitFor("the match screen closed", match::isFinishing);
        ThreePersonSuccessActivity room = Robolectric.buildActivity(ThreePersonSuccessActivity.class, intent).setup().get();
        Screens.waitFor("the members", () -> !text(room, R.id.tv_name3).isEmpty());
        assertEquals("房间号：" + roomId, text(room, R.id.tv_room));
        // Entering the room clears currentMatch.
        assertEquals("", MyApplication.currentMatch);
        assertTrue(((android.widget.Chronometer) room.findViewById(R.id.chm_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        Screens.click(room.findViewById(R.id.iv_exit));
        Screens.click(pop(R.id.iv_sure));
        // Leaving a three room opens payment and finishes the room; the shown price and the bean
        // passed in the intent must agree on 15.00.
        Intent pay = Screens.started(PayOrderActivity.class);
        assertTrue(room.isFinishing());
        OutRoomSuccessBean out = (OutRoomSuccessBean) pay.getSerializableExtra("outRoom");
        PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        assertEquals("15.00", text(order, R.id.tv_money));
        assertEquals(out.getPrice(), "15.00");
        // Each peer is told over its push socket that 3号 left.
        for (Peer p : new Peer[]{a, c}) assertEquals("3号已退出房间", p.next(p.pushes, "code", "13").getAsJsonObject("content").get("msg").getAsString());
    }

    /** D4: wait: the own identity card, a vote with a leader, the counts with "我是..", and the lose popup. */
    @Test
    public void waitShowsIdentityAndLoses() throws Exception {
        Client me = me(1);
        Peer a = new Peer(1), b = new Peer(1);
        WaitMatchSuccessActivity room = createRoom(WaitMatchActivity.class, WaitMatchSuccessActivity.class, "three", me, a, b);
        String roomId = room.getIntent().getStringExtra("roomId");
        boolean peerKing = false;
        // The peers join again through join_room_three and read their identities. If either of
        // them got 大王, this device holds 山贼; otherwise it holds 大王.
        for (Peer p : new Peer[]{a, b}) peerKing |= p.post("v1/Amusement/join_room_three", "room_id", roomId).getAsJsonObject("data").get("identity").getAsString().equals("大王");
        String mine = peerKing ? "山贼" : "大王";
        assertEquals("身份持有者1号(本人)", text(room, R.id.tv_name1));
        assertEquals(mine, text(room, R.id.tv_card1));
        // The other players' cards stay hidden.
        assertEquals("？", text(room, R.id.tv_card2));
        Screens.waitFor("the countdown (21)", () -> room.findViewById(R.id.llyt_time).getVisibility() == View.VISIBLE);
        // a and b vote for each other, so whoever this device picks as person1 gets a second vote,
        // which tv_vote2 shows as 2票.
        a.post("v1/Amusement/add_vote", "room_id", roomId, "game_type", "2", "vote_user_id", b.c.id, "num", "1");
        b.post("v1/Amusement/add_vote", "room_id", roomId, "game_type", "2", "vote_user_id", a.c.id, "num", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Screens.click(pop(R.id.llyt_person1));
        Screens.click(pop(R.id.iv_sure));
        Screens.waitFor("the tally", () -> pop(R.id.tv_shanzei1) != null);
        assertEquals("我是" + mine, ((TextView) pop(R.id.tv_shanzei1)).getText().toString());
        assertEquals("2票", ((TextView) pop(R.id.tv_vote2)).getText().toString());
        Screens.click(pop(R.id.iv_close));
        // Closing the tally brings up the lose popup for this device.
        assertEquals("本局游戏您失败了", ((TextView) Screens.withText(Screens.latestPopup().getContentView(), "本局游戏您失败了")).getText().toString());
        Screens.click(pop(R.id.iv_sure));
        Screens.click(room.findViewById(R.id.iv_exit));
        Screens.click(pop(R.id.iv_sure));
        Screens.waitFor("the room closed", room::isFinishing);
        assertEquals("游戏结束，下次再接再厉", toast());
        // The ticket spent on entry is not returned after a loss.
        assertEquals(0, me.post("v1/TicketsLog/getTickets").getAsJsonObject("data").get("tickets").getAsInt());
    }

    /** D5: another player leaves: the popup tells who; "拒绝" stays, "同意" leaves too (three: to the payment). */
    @Test
    public void otherPlayerLeavesAndThisOneFollows() throws Exception {
        Client me = me(0);
        Peer a = new Peer(0), b = new Peer(0);
        ThreePersonSuccessActivity room = createRoom(ThreePersonActivity.class, ThreePersonSuccessActivity.class, "one", me, a, b);
        String roomId = room.getIntent().getStringExtra("roomId");
        // a leaves with type "1" and an empty order number; this device gets a popup naming 2号.
        a.post("v1/Amusement/out_chatroom_one", "room_id", roomId, "order_no", "", "type", "1");
        Screens.waitFor("the exit popup", () -> Screens.latestPopup() instanceof OtherPersonExitRoomPopwindow);
        assertEquals("2号已退出房间，是否也退出房间？", ((TextView) pop(R.id.tv_content)).getText().toString());
        // 拒绝 only hides the popup; the room stays.
        Screens.click(pop(R.id.iv_cancel));
        assertFalse(Screens.latestPopup().isShowing());
        // Held so the wait below can tell a new popup from this one.
        PopupWindow first = Screens.latestPopup();
        b.post("v1/Amusement/out_chatroom_one", "room_id", roomId, "order_no", "", "type", "1");
        Screens.waitFor("the second exit popup", () -> Screens.latestPopup() != first);
        assertEquals("3号已退出房间，是否也退出房间？", ((TextView) pop(R.id.tv_content)).getText().toString());
        // Confirming makes this device leave too, which opens payment and closes the room.
        Screens.click(pop(R.id.iv_sure));
        Screens.started(PayOrderActivity.class);
        assertTrue(room.isFinishing());
    }

    /** D6: a complaint in a room: the types, none chosen (refused), one chosen with a text, submitted. */
    @Test
    public void complaintInRoom() throws Exception {
        Client me = me(0);
        ThreePersonSuccessActivity room = createRoom(ThreePersonActivity.class, ThreePersonSuccessActivity.class, "one", me, new Peer(0), new Peer(0));
        Screens.click(room.findViewById(R.id.tv_complaint));
        View sheet = Screens.latestPopup().getContentView();
        // The complaint types load after the sheet opens, so the wait ends once the type 其他 is
        // shown.
        Screens.waitFor("the types", () -> Screens.withText(sheet, "其他") != null);
        // Submitting with no type chosen is refused with a toast and the sheet stays.
        Screens.click(sheet.findViewById(R.id.tv_submit));
        assertEquals("请选择举报原因", toast());
        Screens.click(Screens.withText(sheet, "辱骂攻击"));
        ((TextView) sheet.findViewById(R.id.edt_complaint_content)).setText("一直骂人");
        Screens.click(sheet.findViewById(R.id.tv_submit));
        Screens.waitFor("submitted", () -> "举报申请已提交".equals(toast()));
        // A successful submit closes the sheet.
        assertFalse(Screens.latestPopup().isShowing());
    }

    /**
     * GangJingMatchActivity: a refused cancel keeps showing the match; back while matching leaves the gangjing queue (type "2"),
     * so two others can't be matched with this device.
     */
    @Test
    public void gangjingBackLeavesGangjingQueue() throws Exception {
        Client me = me(0);
        GangJingMatchActivity match = Robolectric.buildActivity(GangJingMatchActivity.class).setup().get();
        // The first press and confirm start matching; later presses of the same button ask to
        // cancel.
        Screens.click(match.findViewById(R.id.iv_cancel));
        Screens.click(pop(R.id.iv_sure));
        Screens.waitFor("queued", () -> "gangjing".equals(MyApplication.currentMatch));
        // With a token the server rejects, the cancel fails: a login toast, and the matching text
        // stays visible.
        UserUtils.saveToken("expired");
        Screens.click(match.findViewById(R.id.iv_cancel));
        Screens.click(pop(R.id.iv_sure));
        Screens.settle();
        assertEquals("请先登录", toast());
        assertEquals(View.VISIBLE, match.findViewById(R.id.tv_msg).getVisibility());
        // The valid token is back, so leaving by the back button can cancel on the server.
        me.loggedInHere();
        Screens.click(match.findViewById(R.id.rl_back_home));
        Screens.click(pop(R.id.iv_sure));
        Screens.waitFor("cancelled", match::isFinishing);
        assertEquals("", MyApplication.currentMatch);
        Peer a = new Peer(0), b = new Peer(0);
        // Both peers queue and wait with code 0, so neither is matched with this device, which
        // shows it left the gangjing queue.
        for (Peer p : new Peer[]{a, b}) assertEquals(0, p.c.post("v1/Amusement/marry_game_two").get("code").getAsInt());
        // Takes both peers out of the gangjing queue (type "2") again.
        for (Peer p : new Peer[]{a, b}) p.post("v1/Amusement/cancle_marry", "type", "2");
    }
}
