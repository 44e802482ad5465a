/*
 * Two read-only shapes for a third-party login. The outer class holds an access token and an
 * openid. The static nested UserInfo holds an openid, a nickname and a head image URL. It is
 * independent, and the outer class holds no instance of it.
 */
package com.ixvera.listener.bean;

public class ThirdUserInfo {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public static class UserInfo {
        private String openid;
        private String nickname;
        private String headimgurl;

        public String getOpenid() {
            return openid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
