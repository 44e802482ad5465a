/*
 * Holds a user record: two ids, name, thumbnail, token, an ID-card binding flag and money. Being
 * Serializable, it can travel as an Intent extra, and AuthenticationActivity reads it from
 * "user_info". Only id and user_id have setters. AuthenticationActivity copies user_id into id
 * before saving the user, so both fields then hold the same value.
 */
package com.ixvera.listener.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String id;
    private String user_id;
    private String user_name;
    private String user_thumb;
    private String user_token;
    private int is_bind_idcard;
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_thumb() {
        return user_thumb;
    }

    public String getUser_token() {
        return user_token;
    }

    public int getIs_bind_idcard() {
        return is_bind_idcard;
    }

    public String getMoney() {
        return money;
    }
}
