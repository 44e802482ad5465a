/*
 * Holds a single content string; with no setter or constructor, it stays null unless filled by
 * reflection.
 */
package com.ixvera.listener.bean;

public class AboutUsBean {
    private String content;

    public String getContent() {
        return content;
    }
}
