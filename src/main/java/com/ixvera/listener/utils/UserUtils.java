package com.ixvera.listener.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvera.listener.MyApplication;
import com.ixvera.listener.bean.UserInfoBean;

/**
 * The logged-in user: token and profile (as JSON) in the app's preferences.
 */
public class UserUtils {

    private static final String TOKEN = "token";
    private static final String USER_INFO = "user_info";

    private static SharedPreferences preferences() {
        return SPUtils.getPreferences(MyApplication.getContext());
    }

    /**
     * Logged in once the profile is saved; a token alone (identity not checked yet) is not enough.
     */
    public static boolean isLogin() {
        return preferences().contains(USER_INFO);
    }

    /**
     * Never null: an empty bean when nobody is logged in.
     */
    public static UserInfoBean getUserInfo() {
        String json = preferences().getString(USER_INFO, null);
        return json == null ? new UserInfoBean() : GsonUtils.getInstance().fromJson(json, UserInfoBean.class);
    }

    public static void saveUserInfo(UserInfoBean userInfo) {
        preferences().edit().putString(USER_INFO, GsonUtils.getInstance().toJson(userInfo)).apply();
    }

    public static String getToken() {
        return preferences().getString(TOKEN, "");
    }

    public static void saveToken(String token) {
        preferences().edit().putString(TOKEN, token).apply();
    }

    public static void exitUser(Context context) {
        SPUtils.getPreferences(context).edit().remove(TOKEN).remove(USER_INFO).apply();
    }
}
