/*
 * Verifies the user's real name and ID card number. checkIdCard sends both to the server through
 * RxBaseFunc, the lifecycle binding and RxSchedulersHelper.toMain, and a progress-dialog observer
 * reports the outcome to the view.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.contract.ForgetPayPwdContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class ForgetPayPwdPresenter extends MVPPresenter<ForgetPayPwdContract.View>implements ForgetPayPwdContract.Presenter {

    private Api mApi;

    public ForgetPayPwdPresenter(BaseActivity activity) {
        super(activity);
        mApi= RetrofitFactory.getInstance(activity).create(Api.class);
    }

    @Override
    public void checkIdCard(String realName, String idCard) {
        // The string reply is ignored. A pass is signalled by checkIdCardResult with no data, and
        // a failure passes only the message to checkIdCardError, dropping the code.
        mApi.checkIdCard(realName, idCard)
                .flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String s) {
                        view.checkIdCardResult();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.checkIdCardError(message);
                    }
                });
    }
}
