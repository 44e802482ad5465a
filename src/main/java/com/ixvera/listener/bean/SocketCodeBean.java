/*
 * Holds one read-only int code and has no setter.
 */
package com.ixvera.listener.bean;

public class SocketCodeBean {
    private int code;

    public int getCode() {
        return code;
    }
}
