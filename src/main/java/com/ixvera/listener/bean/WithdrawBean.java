/*
 * Holds withdraw page data: money and fee text as Strings plus an is_bind_account int, all
 * read-only.
 */
package com.ixvera.listener.bean;

public class WithdrawBean {
    private String money;
    private String fee_info;
    private int is_bind_account;

    public String getMoney() {
        return money;
    }

    public String getFee_info() {
        return fee_info;
    }

    public int getIs_bind_account() {
        return is_bind_account;
    }
}
