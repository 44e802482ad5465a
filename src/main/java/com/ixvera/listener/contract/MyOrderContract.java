package com.ixvera.listener.contract;

import com.ixvera.listener.bean.MyOrderBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

import java.util.List;

public interface MyOrderContract {
    interface View extends MVPContract.View, PageView {
        /**
         * 获取我的订单成功
         *
         * @param dataBeanList dataBeanList
         */
        void getMyOrderSucc(List<MyOrderBean> dataBeanList);

        /**
         * 获取我的订单失败
         *
         * @param msg msg
         */
        void getMyOrderFail(String msg);

    }

    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * page and listRows are ints here, while WalletContract passes its filter as Strings.
         */
        void getMyOrder(int page, int listRows);
    }
}
