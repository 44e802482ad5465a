/*
 * Holds one message entry as read-only values: id, title, subtitle, content, avatar, type,
 * creation time, a count and a read flag. There are no setters, so the fields can only be filled
 * by code that writes them directly, such as a reflection-based JSON reader. createtime stays text
 * and is never parsed here.
 */
package com.ixvera.listener.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private int id;
    private String title;
    private String subtitle;
    private String content;
    private String avatar;
    private String type;
    private String createtime;
    private int num;
    private int is_read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getNum() {
        return num;
    }

    public int getIs_read() {
        return is_read;
    }
}
