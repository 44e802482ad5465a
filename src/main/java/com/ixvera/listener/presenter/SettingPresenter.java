/*
 * Backs the settings screen with four independent requests: the payment-password flag, logout, and
 * two ProtocolBean requests through getProtocol and getPrivacy. Each method builds its own chain
 * on the shared Api proxy: it unwraps the typed payload, binds to the lifecycle, applies the
 * scheduler helper, and reports to a dedicated view method. The two ProtocolBean calls pass only
 * the bean's getContent() string to the view. No state is kept between calls.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.CheckIsSettingPayPWBean;
import com.ixvera.listener.bean.ProtocolBean;
import com.ixvera.listener.contract.SettingContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class SettingPresenter extends MVPPresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * Created in the constructor and used by all four requests.
     */
    private Api mApi;

    public SettingPresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void getIsSetPayPw() {
        // Same request and callbacks as in the pay-order presenter; the whole bean goes to the
        // view.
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
    public void logout() {
        // The Object payload is ignored; logoutSuccess carries no data, so any local cleanup after
        // logout is the view's job.
        mApi.logout()
                .flatMap(new RxBaseFunc<Object>())
                .compose(getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object result) {
                        view.logoutSuccess();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Logout failure has no dedicated view method; the message goes through
                        // showToast, and logoutSuccess is not called.
                        view.showToast(msg);
                    }
                });

    }

    @Override
    public void getProtocol() {
        mApi.getProtocol()
                .flatMap(new RxBaseFunc<ProtocolBean>())
                .compose(getLifecycleProvider().<ProtocolBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ProtocolBean>toMain())
                .subscribe(new RxProgressDialogObserver<ProtocolBean>(context) {
                    @Override
                    protected void success(ProtocolBean result) {
                        // Only getContent() is passed on; the rest of the ProtocolBean is dropped.
                        view.getProtocolResult(result.getContent());
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getProtocolError(msg);
                    }
                });
    }

    @Override
    public void getPrivacy() {
        // Mirrors getProtocol with a different endpoint and view callbacks; both take a
        // ProtocolBean and pass just its content.
        mApi.getPrivacy()
                .flatMap(new RxBaseFunc<ProtocolBean>())
                .compose(getLifecycleProvider().<ProtocolBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ProtocolBean>toMain())
                .subscribe(new RxProgressDialogObserver<ProtocolBean>(context) {
                    @Override
                    protected void success(ProtocolBean result) {
                        view.getPrivacyResult(result.getContent());
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getPrivacyError(msg);
                    }
                });
    }

}
