/*
 * Loads one order by its id string. The view gets the order as a MyOrderBean, the same type
 * MyOrderContract returns in a list, or a failure message. The View also extends PageView.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.MyOrderBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface MyOrderDetailContract {
    interface View extends MVPContract.View, PageView {
        /**
         * 获取我的订单详情成功
         *
         * @param dataBean dataBean
         */
        void getMyOrderDetailSucc(MyOrderBean dataBean);

        /**
         * 获取我的订单详情失败
         *
         * @param msg msg
         */
        void getMyOrderDetailFail(String msg);

    }

    interface Presenter extends MVPContract.Presenter<View> {
        void getMyOrderDetail(String orderId);
    }
}
