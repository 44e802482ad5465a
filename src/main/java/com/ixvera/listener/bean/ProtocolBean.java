/*
 * Holds one read-only content string and has no setter.
 */
package com.ixvera.listener.bean;

public class ProtocolBean {
    private String content;

    public String getContent() {
        return content;
    }
}
