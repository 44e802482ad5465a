/*
 * Declares the recharge screen's requests: loading recharge options as a RechargeBean, submitting
 * a clicked price to get payment data in a WxPayBean, and checking the pay-password state.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.RechargeBean;
import com.ixvera.listener.bean.WxPayBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface RechargeActContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void getRechargeMsg();

        void submitPay(String clickedPrice);

        void getIsSetPayPW();
    }

    interface View extends MVPContract.View, PageView {
        void getRechargeMsgSucc(RechargeBean dataBean);

        void getRechargeMsgFail(String msg);

        void submitPaySucc(WxPayBean orderBean);

        void submitPayFail(String msg);



        /**
         * Reports the pay-password state as a bare int status, where PayOrderContract and
         * SettingContract use a CheckIsSettingPayPWBean.
         */
        void getIsSetPayPWSucc(int status);

        void getIsSetPayPWFail(String msg);


    }
}
