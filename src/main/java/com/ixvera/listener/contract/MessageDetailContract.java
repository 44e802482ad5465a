/*
 * Loads one message by its id. The view gets a single MessageBean, the same bean type that
 * MessageContract delivers in a list, or an error message. The View also extends PageView.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.MessageBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface MessageDetailContract {
    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * 消息详情
         *
         * @param id
         */
        void getMessageDetail(String id);


    }

    interface View extends MVPContract.View, PageView {
        /**
         * 获取消息详情成功
         *
         * @param dataBean dataBean
         */
        void getMessageDetailSuccess(MessageBean dataBean);

        void getMessageDetailError(String  msg);


    }
}
