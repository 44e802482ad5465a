package com.ixvera.listener.ui.adapter;

import android.content.Context;

/**
 * 系统公告: the same rows as MyMsgAdapter.
 */
public class SystemMessageAdapter extends MyMsgAdapter {

    public SystemMessageAdapter(Context context) {
        super(context);
    }
}
