/*
 * Declares the presenter requests and view callbacks for a screen that shows the online user count
 * and the order price and runs a say-side matching queue that can be cancelled by type. The View
 * also extends PageView, so it takes PageView's calls as well as the base view's. Requests and
 * callbacks are matched by name. Only the queue and cancel requests have error callbacks.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.ListenerBean;
import com.ixvera.listener.bean.OnLineNumberBean;
import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface AudientFragmentContract {
    interface Presenter extends MVPContract.Presenter<View> {

        /**
         * 在线人数
         */
        void getOnlineUserNumeber();

        /**
         * 获取价位
         */
        void getOrderPrice();

        /**
         * 倾听
         */
        void marrySay();

        /**
         * 取消倾听
         *
         * @param type 匹配类型
         */
        void marryCancel(String type);
    }

    interface View extends MVPContract.View, PageView {
        /**
         * 在线人数
         *
         * @param bean bean
         */
        void getOnlineUserNumeberSuccess(OnLineNumberBean bean);

        /**
         * 获取价格成功
         *
         * @param bean bean
         */
        void getOrderPriceSuccess(PayRuleBean bean);


        /**
         * 排队中
         */
        void marrySaySuccess(ListenerBean bean);

        /**
         * 排队Error
         */
        void marrySayError(String msg, int code);

        /**
         * 取消倾听
         */
        void marryCancelSuccess();


        /**
         * Unlike marrySayError, this failure carries only a message and no int code.
         */
        void marryCancelError(String msg);
    }
}
