package com.ixvera.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixvera.listener.ui.activity.ListenerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.util.DataSource;

/** The voice-call jobs C1-C9: this app is one device, a Peer (REST + relay + app socket) the other. */
public class CallTest extends AppTest {
    private final List<String> sounds = new ArrayList<>();
    private final List<Peer> peers = new ArrayList<>();
    private Client me;
    private MainActivity main;

    /** The other device: the user's REST client, its Easemob relay socket and its app socket. */
    static final class Peer extends WebSocketListener {
        static final OkHttpClient HTTP = new OkHttpClient();
        final Client c = Client.newUser().verified();
        final List<JsonObject> frames = new ArrayList<>();
        final WebSocket im = HTTP.newWebSocket(new Request.Builder().url("ws://im.example:9502/im?user=" + c.id).build(), this);
        final WebSocket ws = HTTP.newWebSocket(new Request.Builder().url("ws://ws.example:9502").build(), this);

        Peer() {
            send(ws, "user_id", c.id, "code", 1);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (frames) {
                frames.add(new Gson().fromJson(text, JsonObject.class));
            }
        }

        static void send(WebSocket socket, Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
            socket.send(o.toString());
        }

        /** Waits (running the app meanwhile) for a frame whose key has this value, and takes it. */
        JsonObject await(String key, String value) {
            JsonObject[] found = new JsonObject[1];
            Screens.waitFor(key + "=" + value, () -> {
                synchronized (frames) {
                    for (JsonObject f : frames) {
                        if (f.has(key) && value.equals(f.get(key).getAsString())) {
                            frames.remove(f);
                            return (found[0] = f) != null;
                        }
                    }
                }
                return false;
            });
            return found[0];
        }

        void close() {
            im.close(1000, null);
            ws.close(1000, null);
        }
    }

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds.add(ds.toString());
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        MyApplication.currentMatch = "";
    }

    @After
    public void tearDown() {
        for (Peer p : peers) p.close();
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
        EMClient.getInstance().login(me.id, "123456", new EMCallBack() {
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
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor("the app socket", () -> MyApplication.mWebSocket != null);
        return main;
    }

    private View tab(int i) {
        return main.fragmentList.get(i).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the popup's sure button after checking its question. */
    private static void confirm(String question) {
        PopupWindow popup = Screens.latestPopup();
        assertTrue(popup.isShowing());
        assertEquals(question, text(popup.getContentView(), R.id.tv_content));
        Screens.click(popup.getContentView().findViewById(R.id.tv_sure));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private boolean played(int raw) {
        return sounds.stream().anyMatch(s -> s.endsWith("/" + raw));
    }

    private static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** C1: both tabs show the price per hour and the online count; a code-7 push makes them ask again. */
    @Test
    public void priceAndOnlineCountOnBothTabs() {
        loginAndMain();
        Screens.waitFor("prices and counts", () -> text(tab(0), R.id.tv_content).endsWith("诉说者每小时花费30.00元")
                && text(tab(1), R.id.tv_content).endsWith("倾听者每小时获得20.00元") && !text(tab(1), R.id.tv_online_number).isEmpty());
        String before = text(tab(0), R.id.tv_online_number);
        peer().await("code", "7");
        Screens.waitFor("the pushed count on both tabs", () -> {
            idle(100);
            String now = "在线人数：" + me.post("v1/ChatInfo/getOnlineUserNumeber").getAsJsonObject("data").get("totalNum").getAsInt();
            return !now.equals(before) && now.equals(text(tab(0), R.id.tv_online_number)) && now.equals(text(tab(1), R.id.tv_online_number));
        });
    }
}
