/*
 * Reports whether a user is logged in by asking UserUtils.isLogin.
 */
package com.ixvera.listener.utils;

public class LoginCheckUtils {

    public static boolean checkUserIsLogin() {
        return UserUtils.isLogin();
    }
}
