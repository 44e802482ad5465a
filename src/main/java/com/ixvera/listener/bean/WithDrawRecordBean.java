/*
 * One withdrawal row: money, creation time and status, all read-only Strings. status is text, not
 * an int code.
 */
package com.ixvera.listener.bean;

public class WithDrawRecordBean {
    private String money;
    private String createtime;
    private String status;

    public String getMoney() {
        return money;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }
}
