/*
 * Sends password requests for the password screen through three independent methods that share one
 * Api proxy. checkCurrPWD and setNewPWD call the Api methods of the same names, and setPayPWD
 * calls the Api's setPWD. Each unwraps a String response, binds to the lifecycle, applies the
 * scheduler helper, and reports success or the error text. None of the methods calls another, so
 * any required order, such as checking before changing, is left to the view.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.contract.PassWordContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class PassWordPresenter extends MVPPresenter<PassWordContract.View> implements PassWordContract.Presenter {

    private Api mApi;

    public PassWordPresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void checkCurrPWD(String password) {
        // The String payload is unwrapped but discarded; the view only learns that the call
        // succeeded.
        mApi.checkCurrPWD(password)
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<String>bindToLifecycle())
                .compose(RxSchedulersHelper.<String>toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String result) {
                        view.checkCurrPWDSucc();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.checkCurrPWDError(message);
                    }
                });
    }

    @Override
    public void setNewPWD(String password) {
        // The password is sent as given; this presenter does no length or format checks, so any
        // validation must happen before the call.
        mApi.setNewPWD(password)
                .flatMap(new RxBaseFunc<String>())
                .compose(getLifecycleProvider().<String>bindToLifecycle())
                .compose(RxSchedulersHelper.<String>toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String result) {
                        view.setNewPWDSucc();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.setNewPWDError(message);
                    }
                });
    }

    @Override
    public void setPayPWD(String password) {
        // setPayPWD maps onto the Api's setPWD and the view's setPWDSucc and setPWDError, so the
        // three names differ; as elsewhere, the String result is ignored.
        mApi.setPWD(password)
                .flatMap(new RxBaseFunc<String>())
                .compose(getLifecycleProvider().<String>bindToLifecycle())
                .compose(RxSchedulersHelper.<String>toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String result) {
                        view.setPWDSucc();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.setPWDError(message);
                    }
                });
    }
}
