/*
 * Loads withdrawal info and submits a withdrawal amount, each as one request on the Api built in
 * the constructor. Both calls go through the same chain of RxBaseFunc, lifecycle binding and
 * toMain, and then a progress-dialog observer. The two methods share no state, so either can be
 * called first.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.WithdrawBean;
import com.ixvera.listener.contract.WithDrawContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

/**
 * Unlike the wallet screen, each call here has its own success and failure callbacks. Failures
 * pass only the message, and the code is dropped.
 */
public class WithDrawPresenter extends MVPPresenter<WithDrawContract.View> implements WithDrawContract.Presenter {
    private Api mApi;

    public WithDrawPresenter(BaseActivity context) {
        super(context);
        // The Api proxy is created once here and used by both methods.
        mApi = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getWithMsg() {
        // The request takes no arguments; the WithdrawBean is passed to the view as received.
        mApi.getWithMsg()
                .flatMap(new RxBaseFunc())
                .compose(this.<WithdrawBean>getLifecycleProvider().<WithdrawBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<WithdrawBean>toMain())
                .subscribe(new RxProgressDialogObserver<WithdrawBean>(context) {
                    @Override
                    protected void success(WithdrawBean data) {
                        view.getWithMsgSucc(data);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.getWithMsgFail(message);
                    }
                });
    }

    @Override
    public void submit(String money) {
        // money is sent exactly as the caller gives it, with no parsing or bounds check here, and
        // the server's String reply is handed to submitSucc.
        mApi.submitWithdraw(money)
                .flatMap(new RxBaseFunc())
                .compose(this.<String>getLifecycleProvider().<String>bindToLifecycle())
                .compose(RxSchedulersHelper.<String>toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String data) {
                        view.submitSucc(data);
                    }

                    @Override
                    protected void error(String message, int code) {
                        // Only the message reaches the view, so it cannot react differently to
                        // distinct error codes.
                        view.submitFail(message);
                    }
                });
    }
}
