/*
 * Fetches a list of messages for a token and a type string. The view gets a List of MessageBean or
 * an error message.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.MessageBean;
import com.ixvera.listener.mvp.contract.MVPContract;

import java.util.List;

public interface MessageContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void getMsg(String token, String type);

    }

    interface View extends MVPContract.View {
        void getMsgResult(List<MessageBean> list);

        void getMsgResultError(String msg);
    }
}
