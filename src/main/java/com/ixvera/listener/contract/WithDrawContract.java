/*
 * Loads withdrawal info as a WithdrawBean and submits a money amount as a String. Submit's success
 * and failure callbacks both deliver a message string. The View also extends PageView.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.WithdrawBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface WithDrawContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void getWithMsg();

        void submit(String money);

    }

    interface View extends MVPContract.View, PageView {
        void getWithMsgSucc(WithdrawBean dataBean);

        void getWithMsgFail(String msg);

        void submitSucc(String msg);

        void submitFail(String msg);

    }
}
