/*
 * Declares the home screen's requests and callbacks for the online user count, the order price and
 * a hear-side matching queue that can be cancelled by type. The View also extends PageView. Only
 * the queue and cancel requests have error callbacks: marryHearError carries an int code, while
 * marryCancelError carries only a message.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.ListenerBean;
import com.ixvera.listener.bean.OnLineNumberBean;
import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface HomeFragmentContract {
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
        void marryHear();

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
        void marryHearSuccess(ListenerBean bean);

        /**
         * 排队Error
         */
        void marryHearError(String msg, int code);

        /**
         * 取消倾听
         */
        void marryCancelSuccess();


        /**
         * Cancel failures carry no code, so the view cannot tell them apart by number as it can
         * for marryHearError.
         */
        void marryCancelError(String msg);
    }
}
