/*
 * Outgoing message of a user id and a code. It has only setters, so it is built and sent, never
 * read back here.
 */
package com.ixvera.listener.bean;

public class SocketMessageBean {
    private String user_id;
    private int code;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
