package com.ixvera.listener.contract;

import com.ixvera.listener.bean.CheckIsSettingPayPWBean;
import com.ixvera.listener.bean.WaitPayOrderBean;
import com.ixvera.listener.bean.WxPayBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface PayOrderContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void payOrder();

        /**
         * balancePay takes a password and a type. wxPay takes only an order type and is answered
         * with a WxPayBean.
         */
        void balancePay(String pwd, String type);

        void wxPay(String orderType);

        void getIsSetPayPw();

    }

    interface View extends MVPContract.View, PageView {
        void payOrderSuccess(WaitPayOrderBean orderBean);

        void payOrderError(String msg);

        void balancePaySuccess();

        void balancePayError(String msg);

        void wxPaySuccess(WxPayBean orderBean);

        void wxPayError(String msg);

        /**
         * Pay-password status comes as a CheckIsSettingPayPWBean here, while RechargeActContract
         * reports the same kind of check as a bare int.
         */
        void getIsPaySuccess(CheckIsSettingPayPWBean bean);

        void getIsPayError(String msg);


    }
}
