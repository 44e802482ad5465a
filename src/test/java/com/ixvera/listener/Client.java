package com.ixvera.listener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.utils.UserUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A small client of the stub server: makes users, and plays the other devices of a test. */
public final class Client {
    private static final OkHttpClient HTTP = new OkHttpClient();
    public final JsonObject user;
    public final String id;
    public final String token;

    private Client(JsonObject user) {
        this.user = user;
        this.id = user.get("user_id").getAsString();
        this.token = user.get("user_token").getAsString();
    }

    /** A new user, made as WeChat login makes one (a new openid). */
    public static Client newUser() {
        JsonObject r = call(null, "v1/Login/wxLogin", "session_key", "o" + UUID.randomUUID(), "nickname", "测试用户", "avatar", "");
        return new Client(r.getAsJsonObject("data"));
    }

    /** The user of this token, e.g. one the app made by its own WeChat login. */
    public static Client withToken(String token) {
        return new Client(call(token, "v1/user/getUserInfo").getAsJsonObject("data"));
    }

    /** A finished call by REST: the listener earns 10.00, the speaker owes an unpaid order of 15.00 (its number). */
    public static String call(Client say, Client hear) {
        String no = say.post("v1/chat_info/marry_user_success", "say_user_id", say.id, "hear_user_id", hear.id)
                .getAsJsonObject("data").get("order_no").getAsString();
        say.post("v1/chat_info/chat_disconn", "order_no", no);
        return no;
    }

    /** This device logged in as the user, as LoginActivity leaves it (without the Easemob login). */
    public Client loggedInHere() {
        UserUtils.saveToken(token);
        UserUtils.saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
        return this;
    }

    /** The identity check done (is_bind_idcard 1). */
    public Client verified() {
        post("v1/user/id_card_check", "realname", "张三", "id_card", "110101199001011234",
                "id_card_front", "https://api.example:8080/f.jpg", "id_card_reverse", "https://api.example:8080/b.jpg");
        return this;
    }

    /** The whole answer {code, msg, data} of a form post as this user. */
    public JsonObject post(String path, String... form) {
        return call(token, path, form);
    }

    private static JsonObject call(String token, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url("https://api.example:8080/" + path).post(body.build());
        if (token != null) request.header("token", token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }
}
