/*
 * Holds one int, totalNum, read-only and with no bounds kept here.
 */
package com.ixvera.listener.bean;

public class OnLineNumberBean {
    private int totalNum;

    public int getTotalNum() {
        return totalNum;
    }
}
