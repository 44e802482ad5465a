/*
 * Shape of an incoming message: an int code, and a content made of an int type plus an info that
 * holds one int. All values are read-only. content and info are objects and stay null unless
 * filled, so check each before reading further down the chain.
 */
package com.ixvera.listener.bean;

public class SocketResponceBean {
    private int code;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int type;
        private InfoBean info;

        public int getType() {
            return type;
        }

        public InfoBean getInfo() {
            return info;
        }
    }

    public static class InfoBean {
        private int data;

        public int getData() {
            return data;
        }
    }
}
