/*
 * Runs the pay-order screen's network calls. These are payOrder, a check of whether a payment
 * password is set, a getWxPayInfo request for an order number, and a balance payment that sends a
 * password with an order number. Each method runs its own chain on the shared Api proxy: it
 * unwraps the typed payload, binds to the lifecycle, applies the scheduler helper, and routes the
 * result or error text to a matching view method. The presenter keeps no state between calls, so
 * any sequencing, such as checking the password flag before a balance payment, belongs to the
 * view.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.CheckIsSettingPayPWBean;
import com.ixvera.listener.bean.WaitPayOrderBean;
import com.ixvera.listener.bean.WxPayBean;
import com.ixvera.listener.contract.PayOrderContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class PayOrderPresenter extends MVPPresenter<PayOrderContract.View> implements PayOrderContract.Presenter {

    private Api mApi;

    public PayOrderPresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void payOrder() {
        // The literal "2" is the only argument sent; payOrder takes no parameters, so callers
        // cannot vary it.
        mApi.payOrder("2")
                .flatMap(new RxBaseFunc<WaitPayOrderBean>())
                .compose(getLifecycleProvider().<WaitPayOrderBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<WaitPayOrderBean>toMain())
                .subscribe(new RxProgressDialogObserver<WaitPayOrderBean>(context) {
                    @Override
                    protected void success(WaitPayOrderBean result) {
                        view.payOrderSuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.payOrderError(msg);
                    }
                });
    }

    @Override
    public void getIsSetPayPw() {
        // The whole CheckIsSettingPayPWBean goes to the view, unlike the recharge presenter, which
        // passes only its getIs_set value.
        mApi.getIsSetPayPW()
                .flatMap(new RxBaseFunc<CheckIsSettingPayPWBean>())
                .compose(getLifecycleProvider().<CheckIsSettingPayPWBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<CheckIsSettingPayPWBean>toMain())
                .subscribe(new RxProgressDialogObserver<CheckIsSettingPayPWBean>(context) {
                    @Override
                    protected void success(CheckIsSettingPayPWBean result) {
                        view.getIsPaySuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getIsPayError(msg);
                    }
                });
    }

    @Override
    public void wxPay(String orderNo) {
        // orderNo must come from an earlier step; the returned WxPayBean is handed to the view
        // unchanged.
        mApi.getWxPayInfo(orderNo)
                .flatMap(new RxBaseFunc<WxPayBean>())
                .compose(getLifecycleProvider().<WxPayBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<WxPayBean>toMain())
                .subscribe(new RxProgressDialogObserver<WxPayBean>(context) {
                    @Override
                    protected void success(WxPayBean result) {
                        view.wxPaySuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.wxPayError(msg);
                    }
                });
    }

    @Override
    public void balancePay(String password, String orderNo) {
        // The payload is typed as Object and ignored; balancePaySuccess only signals that the call
        // completed without error.
        mApi.getBalancePayInfo(password, orderNo)
                .flatMap(new RxBaseFunc<Object>())
                .compose(getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object result) {
                        view.balancePaySuccess();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Only the message is forwarded; the code is dropped.
                        view.balancePayError(msg);
                    }
                });
    }
}
