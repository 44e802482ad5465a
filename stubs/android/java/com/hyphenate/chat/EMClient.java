// Stand-in for the Easemob SDK's EMClient (not served by any registry): the signed-in user holds one WebSocket to the stub
// server's relay (wss://im.example:9502/im, signed in with the password); calls, chat messages and conferences are JSON frames through it. No audio.
package com.hyphenate.chat;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.util.EasyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class EMClient {

    private static final EMClient instance = new EMClient();

    Context context;
    Handler main;
    String user;
    private volatile WebSocket socket;
    private SharedPreferences prefs;
    private EMCallManager callManager;
    private EMChatManager chatManager;
    private EMConferenceManager conferenceManager;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Of the options, only autoLogin is read here, unlike the Easemob SDK, which uses options such
     * as the app key to set up the client.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        main = new Handler(Looper.getMainLooper());
        prefs = this.context.getSharedPreferences("em_stub", Context.MODE_PRIVATE);
        callManager = new EMCallManager(this);
        chatManager = new EMChatManager(this);
        conferenceManager = new EMConferenceManager(this);
        EasyUtils.watch((Application) this.context);
        close();
        user = prefs.getString("user", null);
        if (options.autoLogin && user != null) {
            connect(user, prefs.getString("password", null), null);
        }
    }

    /**
     * The body is empty, so nothing changes here, unlike the Easemob SDK, which turns on its debug
     * logging.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public void login(String name, String password, EMCallBack callBack) {
        connect(name, password, callBack);
    }

    /**
     * unbindToken is ignored, and onSuccess runs at once on the caller's thread, unlike the
     * Easemob SDK, which can unbind the push token and reports the logout result asynchronously.
     */
    public void logout(boolean unbindToken, EMCallBack callBack) {
        prefs.edit().remove("user").remove("password").apply();
        user = null;
        close();
        callBack.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMConferenceManager conferenceManager() {
        return conferenceManager;
    }

    private void close() {
        WebSocket ws = socket;
        socket = null;
        if (ws != null) {
            ws.close(1000, null);
        }
    }

    private void connect(String name, String password, EMCallBack callBack) {
        close();
        OkHttpClient http = new OkHttpClient();
        socket = http.newWebSocket(new Request.Builder().url("wss://im.example:9502/im?user=" + name + "&password=" + password).build(), new WebSocketListener() {
            private boolean open;

            @Override
            public void onOpen(WebSocket ws, Response response) {
                open = true;
                if (callBack != null) {
                    user = name;
                    prefs.edit().putString("user", name).putString("password", password).apply();
                    callBack.onSuccess();
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                main.post(() -> onFrame(text));
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                dropped(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                dropped(ws);
                if (!open && callBack != null) {
                    callBack.onError(-1, String.valueOf(t));
                }
            }
        });
        http.dispatcher().executorService().shutdown();
    }

    private void dropped(WebSocket ws) {
        if (ws == socket) {
            socket = null;
            main.post(callManager::lost);
        }
    }

    private void onFrame(String text) {
        try {
            JSONObject frame = new JSONObject(text);
            if ("msg".equals(frame.optString("type"))) {
                chatManager.receive(frame);
            } else {
                callManager.onFrame(frame);
            }
        } catch (JSONException ignored) {
        }
    }

    // key, value, key, value ...
    boolean send(Object... pairs) {
        WebSocket ws = socket;
        if (ws == null) {
            return false;
        }
        try {
            JSONObject frame = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) {
                frame.put((String) pairs[i], pairs[i + 1]);
            }
            return ws.send(frame.toString());
        } catch (JSONException e) {
            return false;
        }
    }
}
