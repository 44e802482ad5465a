/*
 * Supports the recharge screen in three steps: it reads whether a payment password is set, loads
 * recharge information, and submits a recharge that is turned straight into wx pay info. The first
 * two are single requests. submitPay chains two requests and uses the order number from the first
 * response to request pay info, so the view gets a WxPayBean from one call. Every chain binds to
 * the lifecycle and applies the scheduler helper after all of its network steps.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.CheckIsSettingPayPWBean;
import com.ixvera.listener.bean.RechargeBean;
import com.ixvera.listener.bean.RechargeResultBean;
import com.ixvera.listener.bean.ResponseBean;
import com.ixvera.listener.bean.WxPayBean;
import com.ixvera.listener.contract.RechargeActContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RechargeActPresenter extends MVPPresenter<RechargeActContract.View> implements RechargeActContract.Presenter {

    private Api mApi;

    public RechargeActPresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void getIsSetPayPW() {
        mApi.getIsSetPayPW()
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<CheckIsSettingPayPWBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<CheckIsSettingPayPWBean>toMain())
                .subscribe(new RxProgressDialogObserver<CheckIsSettingPayPWBean>(context) {
                    @Override
                    protected void success(CheckIsSettingPayPWBean result) {
                        // Only getIs_set() leaves the presenter, unlike the pay-order and settings
                        // presenters, which pass the whole bean.
                        view.getIsSetPayPWSucc(result.getIs_set());
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.getIsSetPayPWFail(message);
                    }
                });
    }

    @Override
    public void getRechargeMsg() {
        // The integer 2 is fixed here; getRechargeMsg takes no arguments to change it.
        mApi.getRechargeMsg(2)
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<RechargeBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<RechargeBean>toMain())
                .subscribe(new RxProgressDialogObserver<RechargeBean>(context) {
                    @Override
                    protected void success(RechargeBean result) {
                        view.getRechargeMsgSucc(result);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.getRechargeMsgFail(message);
                    }
                });
    }

    @Override
    public void submitPay(String price) {
        mApi.submitPay(price)
                .flatMap(new RxBaseFunc<RechargeResultBean>())
                .flatMap(new Function<RechargeResultBean, ObservableSource<ResponseBean<WxPayBean>>>() {
                    @Override
                    public ObservableSource<ResponseBean<WxPayBean>> apply(RechargeResultBean bean) throws Exception {
                        // The order number from the submit response is the key for the pay-info
                        // request, which links the two calls.
                        return mApi.getWxPayInfo(bean.getOrder_no());
                    }
                })
                .flatMap(new RxBaseFunc<WxPayBean>())
                .compose(getLifecycleProvider().<WxPayBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<WxPayBean>toMain())
                .subscribe(new RxProgressDialogObserver<WxPayBean>(context) {
                    @Override
                    protected void success(WxPayBean result) {
                        view.submitPaySucc(result);
                    }

                    @Override
                    protected void error(String message, int code) {
                        // The code is dropped and one callback serves both requests, so nothing
                        // passed here tells the view which step failed.
                        view.submitPayFail(message);
                    }
                });
    }

}
