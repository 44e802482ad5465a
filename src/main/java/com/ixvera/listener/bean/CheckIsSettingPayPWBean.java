/*
 * Holds one int flag, is_set, which defaults to 0 when nothing fills it.
 */
package com.ixvera.listener.bean;

public class CheckIsSettingPayPWBean {
    private int is_set;

    public int getIs_set() {
        return is_set;
    }
}
