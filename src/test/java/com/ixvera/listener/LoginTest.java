/*
 * Drives the account screens under Robolectric and checks them against server state read through
 * Client, covering WeChat login, log out, account cancellation and the app socket. weChatLogin
 * chains LoginActivity, the agreement tick, the login click and the WXEntryActivity the app
 * starts, then returns the intent of the screen the app goes on to. checkIdentity fills in the
 * identity form. assertEndCallRequests proves how many sockets the server holds for a user by
 * sending one end-call message from its own socket and counting the app's broadcasts.
 * MyApplication.mWebSocket is static and outlives each test, so closeSocket resets it after every
 * test so that later waits only see a socket opened in that test.
 */
package com.ixvera.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ixvera.listener.ui.activity.AuthenticationActivity;
import com.ixvera.listener.ui.activity.LoginActivity;
import com.ixvera.listener.ui.activity.SettingActivity;
import com.ixvera.listener.ui.activity.SplashActivity;
import com.ixvera.listener.utils.UserUtils;
import com.ixvera.listener.wxapi.WXEntryActivity;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The account session jobs: A4 WeChat login, A8 log out, A9 cancel account, A16 the app socket. */
public class LoginTest extends AppTest {

    /**
     * Runs after every test. Close code 1000 is the WebSocket normal closure. The field is nulled
     * in every case, because tests wait for it to become non-null and would otherwise accept a
     * socket left over from the previous test.
     */
    @After
    public void closeSocket() {
        if (MyApplication.mWebSocket != null) MyApplication.mWebSocket.close(1000, null);
        MyApplication.mWebSocket = null;
    }

    /** LoginActivity: tick the agreement, "微信登录", WeChat answers; returns the screen the app goes on to. */
    static Intent weChatLogin(Intent login, Class<? extends Activity> next) {
        // Built from the caller's intent, so one login intent can serve several logins in the same
        // test, as logOut and cancelAccount do.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, login).setup();
        // The tick has to come first: weChatLoginFromMineTab shows that without it the login click
        // only toasts and starts nothing.
        Screens.click(c.get().findViewById(R.id.iv_select));
        Screens.click(c.get().findViewById(R.id.rllt_login));
        // Screens.started waits for the WXEntryActivity intent that the click launched, and
        // setting it up runs the WeChat answer path in the app.
        Robolectric.buildActivity(WXEntryActivity.class, Screens.started(WXEntryActivity.class)).setup();
        // `next` is AuthenticationActivity for a user whose identity is not yet checked and
        // MainActivity otherwise, as the callers use it. Other intents started in between are
        // passed over.
        Intent i = Screens.started(next);
        // The login screen finishes itself once the answer is handled. Destroying it afterwards
        // lets a later call build a fresh one from the same intent.
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        return i;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * is absent.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Another device's "end the call?" (socket code 10 to this user) reaches the app once per socket the server holds for the user. */
    static void assertEndCallRequests(String uid, int expected) {
        String action = "com.ixvera.otherRequestEndCall";
        // Counts every broadcast with this action recorded since the application started, so only
        // a difference from a baseline is meaningful.
        Supplier<Long> count = () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
        // The baseline excludes end-call broadcasts from earlier steps of the same test. `settled`
        // forces a wait of at least 600 ms, so extra broadcasts from a second socket have time to
        // arrive. Without it the wait would return at the first broadcast and a duplicate would go
        // unseen.
        long before = count.get(), settled = System.currentTimeMillis() + 600;
        // A separate OkHttp client stands in for the other device. Its listener does nothing
        // because no reply is read.
        WebSocket peer = new OkHttpClient().newWebSocket(new Request.Builder().url("wss://ws.example:9502").build(), new WebSocketListener() {});
        // A code-10 message addressed to uid, with uid repeated in the content, which is what the
        // app turns into the otherRequestEndCall broadcast.
        peer.send("{\"code\":10,\"user_id\":\"" + uid + "\",\"content\":{\"uid\":\"" + uid + "\",\"type\":\"1\"}}");
        // OkHttp transmits messages enqueued before close ahead of the close frame, so the send is
        // not lost.
        peer.close(1000, null);
        // Example: expected 1 and before 3 means the wait ends once the count reaches 4 and 600 ms
        // have passed. With expected 0 the condition holds at once, but the test still waits the
        // 600 ms.
        Screens.waitFor(expected + " end-call requests", () -> count.get() - before >= expected && System.currentTimeMillis() > settled);
        // Exact equality catches a broadcast that arrives twice, which the >= in the wait would
        // accept.
        assertEquals(expected, count.get() - before);
    }

    /** The identity check filled in: name, ID number, both photos, "提交". */
    static void checkIdentity(AuthenticationActivity auth) throws IOException {
        ((EditText) auth.findViewById(R.id.edt_real_name)).setText("李四");
        ((EditText) auth.findViewById(R.id.edt_id_card)).setText("11010119900101123x");
        // AccountTest.pick fills each card photo, so all four fields are set before the submit
        // click.
        AccountTest.pick(auth, R.id.iv_card_front, 1);
        AccountTest.pick(auth, R.id.iv_card_back, 1);
        Screens.click(auth.findViewById(R.id.tv_submit));
    }

    /** A4: Mine tab "未登录" -> LoginActivity; without the tick a toast; a new user checks identity in the app; then the running main screen, logged in, with its app socket. */
    @Test
    public void weChatLoginFromMineTab() throws IOException {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        // The Mine tab is loaded lazily. Idling the main looper lets its logged-out header appear
        // before it is read.
        main.findViewById(R.id.rb_user_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", text(main, R.id.tv_nick_name));
        // Clicking the header while logged out starts LoginActivity. That single intent is reused
        // for the unticked attempt and for the real login.
        Screens.click(main.findViewById(R.id.llyt_title));
        Intent login = Screens.started(LoginActivity.class);
        ActivityController<LoginActivity> unticked = Robolectric.buildActivity(LoginActivity.class, login).setup();
        Screens.click(unticked.get().findViewById(R.id.rllt_login));
        assertEquals("请同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        // The refused attempt must leave the screen open. Only a finished LoginActivity counts as
        // a completed login in weChatLogin.
        assertFalse(unticked.get().isFinishing());
        Screens.settle(); // the agreement texts
        unticked.pause().stop().destroy();

        // A new WeChat user is sent to AuthenticationActivity, not to MainActivity.
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, weChatLogin(login, AuthenticationActivity.class)).setup().get();
        // A token is already stored at this point (it feeds Client.withToken below), yet UserUtils
        // still reports logged out until the identity check succeeds.
        assertFalse(UserUtils.isLogin());
        Client me = Client.withToken(UserUtils.getToken());
        // is_bind_idcard 0 confirms the server created an unverified user.
        assertEquals(0, me.user.get("is_bind_idcard").getAsInt());
        checkIdentity(auth);

        // MainActivity is already running, so the started intent is delivered with newIntent.
        // pause/resume makes it reload its data.
        mc.newIntent(Screens.started(MainActivity.class)).pause().resume();
        assertTrue(auth.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserUtils.isLogin());
        // The Hyphenate chat client must be logged in as well, not only the app's own session.
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        // The profile arrives asynchronously, so the test polls for the ID text instead of reading
        // it at once.
        Screens.waitFor("the profile", () -> ("ID:" + me.id).equals(text(main, R.id.tv_id)));
        assertEquals(me.user.get("user_name").getAsString(), text(main, R.id.tv_nick_name));
        Screens.waitFor("the app socket", () -> MyApplication.mWebSocket != null);
        // Exactly one end-call broadcast shows the server holds exactly one socket for this user.
        assertEndCallRequests(me.id, 1);
    }

    /** A4 after a refused stored login: the phone still holds another user's profile; a new user's identity check ends on the main screen as that user. */
    @Test
    public void newUserAfterRefusedStoredLogin() throws IOException {
        // Leaves this phone with a stored token and profile for a user the server has already
        // cancelled, so the stored login is refused at start.
        Client.newUser().verified().loggedInHere().post("v1/User/cancel");
        // Marks the agreement as accepted, so SplashActivity does not stop to ask for it.
        MyApplication.mPreferenceProvider.setIsAgree("1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances looper time by 2 s, so SplashActivity's timed steps run and it starts
        // LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent login = Screens.started(LoginActivity.class);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, weChatLogin(login, AuthenticationActivity.class)).setup().get();
        Client me = Client.withToken(UserUtils.getToken());
        checkIdentity(auth);

        // No MainActivity is running in this test, so one is built from the intent the app
        // started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.started(MainActivity.class)).setup().get();
        assertTrue(auth.isFinishing());
        // The stored profile is replaced by the new user's, not kept from the cancelled one.
        assertEquals(me.id, UserUtils.getUserInfo().getUser_id());
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        main.findViewById(R.id.rb_user_center).performClick();
        Screens.waitFor("the profile", () -> ("ID:" + me.id).equals(text(main, R.id.tv_id)));
        Screens.waitFor("the app socket", () -> MyApplication.mWebSocket != null);
        assertEndCallRequests(me.id, 1);
    }

    /** A8: Settings "退出登录" -> LoginActivity; back on the Mine tab "未登录"; the app socket is closed, not reconnected; a login again opens the new user's. */
    @Test
    public void logOut() {
        Client me = Client.newUser().verified().loggedInHere();
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        main.findViewById(R.id.rb_user_center).performClick();
        // Both the profile and the socket must exist before logging out, so the later checks show
        // the socket was really closed and not simply never opened.
        Screens.waitFor("the profile", () -> me.user.get("user_name").getAsString().equals(text(main, R.id.tv_nick_name)));
        Screens.waitFor("the app socket", () -> MyApplication.mWebSocket != null);
        Screens.click(main.findViewById(R.id.tv_setting));
        ActivityController<SettingActivity> sc = Robolectric.buildActivity(SettingActivity.class, Screens.started(SettingActivity.class)).setup();
        Screens.click(sc.get().findViewById(R.id.tv_logout));
        Intent login = Screens.started(LoginActivity.class);
        assertFalse(UserUtils.isLogin());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        sc.pause().stop().destroy();
        // Resuming the main screen refreshes the Mine tab to the logged-out header.
        mc.pause().resume();
        assertEquals("未登录", text(main, R.id.tv_nick_name));
        // Zero broadcasts after the 600 ms wait mean the server holds no socket for the user.
        assertEndCallRequests(me.id, 0);
        // Still null after that wait, so the app did not reconnect.
        assertNull(MyApplication.mWebSocket);

        // Returns to the login screen still held from the logout. The first answer reaches
        // AuthenticationActivity; the identity check is then done on the server through verified()
        // instead of the form.
        weChatLogin(login, AuthenticationActivity.class);
        Client again = Client.withToken(UserUtils.getToken()).verified();
        // The second login now reaches MainActivity, whose intent is delivered to the running main
        // screen.
        mc.newIntent(weChatLogin(login, MainActivity.class));
        Screens.waitFor("the app socket", () -> MyApplication.mWebSocket != null);
        assertEndCallRequests(again.id, 1);
    }

    /** A9: Settings "注销账号": "取消" keeps the account; confirmed, the server forgets the user (its token is refused); logging in again makes a new user. */
    @Test
    public void cancelAccount() {
        // Built directly, because this test does not go through the Mine tab.
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // Same two-step pattern: log in, verify on the server, log in again to reach MainActivity
        // with a verified user.
        weChatLogin(login, AuthenticationActivity.class);
        Client.withToken(UserUtils.getToken()).verified();
        weChatLogin(login, MainActivity.class);
        Client me = Client.withToken(UserUtils.getToken());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.click(settings.findViewById(R.id.tv_exit));
        // Picks 取消 in the confirmation popup. The account must survive this.
        Screens.click(Screens.latestPopup().getContentView().findViewById(R.id.tv_cancel));
        assertTrue(UserUtils.isLogin());
        // Code 1 means the server still accepts the token. It is contrasted with the 401 after
        // cancellation.
        assertEquals(1, me.post("v1/user/getUserInfo").get("code").getAsInt());
        Screens.click(settings.findViewById(R.id.tv_exit));
        PopupWindow popup = Screens.latestPopup();
        assertEquals("确定注销？", ((TextView) popup.getContentView().findViewById(R.id.tv_top)).getText().toString());
        Screens.click(popup.getContentView().findViewById(R.id.tv_submit));
        // Cancelling sends the app back to LoginActivity. The intent is only awaited, not shown.
        Screens.started(LoginActivity.class);
        assertFalse(UserUtils.isLogin());
        // 401 means the old token is refused once the account is gone.
        assertEquals(401, me.post("v1/user/getUserInfo").get("code").getAsInt());

        weChatLogin(login, AuthenticationActivity.class);
        Client again = Client.withToken(UserUtils.getToken());
        // A different id, together with an unverified identity, shows the server made a fresh user
        // rather than restoring the cancelled one.
        assertNotEquals(me.id, again.id);
        assertEquals(0, again.user.get("is_bind_idcard").getAsInt());
    }

    /** A16: the app socket registers the user (code 1), beats every 10 s (code 4), and after a drop connects and registers again. */
    @Test
    public void appSocketSession() {
        Client me = Client.newUser().verified().loggedInHere();
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor("the app socket", () -> MyApplication.mWebSocket != null);
        assertEndCallRequests(me.id, 1);

        // Keeps the real socket, so the proxy can forward to it and the test can cancel it later.
        WebSocket socket = MyApplication.mWebSocket;
        List<String> sent = new ArrayList<>();
        // Wraps the socket so each send made through MyApplication.mWebSocket is recorded, as its
        // first argument in string form. Every call is still forwarded to the real socket, so the
        // connection keeps working.
        MyApplication.mWebSocket = (WebSocket) Proxy.newProxyInstance(WebSocket.class.getClassLoader(), new Class<?>[] {WebSocket.class}, (p, m, a) -> {
            if (m.getName().equals("send")) sent.add(String.valueOf(a[0]));
            return m.invoke(socket, a);
        });
        // Advances looper time by exactly 10 s, which covers one heartbeat period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The whole list must equal a single code-4 message for this user: one heartbeat and
        // nothing else sent in the window.
        assertEquals(List.of("{\"user_id\":\"" + me.id + "\",\"code\":4}"), sent);

        // cancel drops the connection at once, without a close handshake, imitating a network
        // drop.
        socket.cancel();
        // The new socket must differ from the cancelled one and must not be the recording proxy.
        // Only a socket the app opened itself passes.
        Screens.waitFor("a new app socket", () -> MyApplication.mWebSocket != null && MyApplication.mWebSocket != socket && !Proxy.isProxyClass(MyApplication.mWebSocket.getClass()));
        assertEndCallRequests(me.id, 1);
    }
}
