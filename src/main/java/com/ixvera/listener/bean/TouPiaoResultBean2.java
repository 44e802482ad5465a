/*
 * Like TouPiaoResultBean but without the vote list. It holds a complete int, the winning user id
 * and a win_count, all read-only.
 */
package com.ixvera.listener.bean;

public class TouPiaoResultBean2 {
    private int complete;
    private String win_user_id;
    private int win_count;

    public int getComplete() {
        return complete;
    }

    public String getWin_user_id() {
        return win_user_id;
    }

    public int getWin_count() {
        return win_count;
    }
}
