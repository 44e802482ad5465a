/*
 * Holds account details: id, realname and account strings. All three are read-only here, with no
 * setters.
 */
package com.ixvera.listener.bean;

public class AccountMsgBean {
    private String id;
    private String realname;
    private String account;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getAccount() {
        return account;
    }
}
