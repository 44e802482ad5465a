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
         * balancePay takes the pay password and the order number. wxPay takes only the order
         * number and is answered with a WxPayBean.
         */
        void balancePay(String pwd, String orderNo);

        void wxPay(String orderNo);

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
