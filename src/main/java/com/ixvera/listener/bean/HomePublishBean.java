/*
 * Holds a single content string, read-only, that stays null unless filled by reflection.
 */
package com.ixvera.listener.bean;

public class HomePublishBean {
    private String content;

    public String getContent() {
        return content;
    }
}
