/*
 * Read-only result holding a list of TouPiaoBean votes, a complete int and the winning user id as
 * a String. The list is null if it was never filled.
 */
package com.ixvera.listener.bean;

import java.util.List;

public class TouPiaoResultBean {
    private List<TouPiaoBean> list;
    private int complete;
    private String win_user_id;

    public List<TouPiaoBean> getList() {
        return list;
    }

    public int getComplete() {
        return complete;
    }

    public String getWin_user_id() {
        return win_user_id;
    }
}
