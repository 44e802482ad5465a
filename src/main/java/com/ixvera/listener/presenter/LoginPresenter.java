/*
 * Handles the login screen's requests: phone-code login, the user protocol and privacy texts, and
 * the home publish data. Every method sends one Api request, maps it with RxBaseFunc, binds it to
 * the lifecycle, applies toMain and forwards the outcome to LoginContract.View. The methods share
 * nothing but the Api, so the presenter lets them be called in any order.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.HomePublishBean;
import com.ixvera.listener.bean.ProtocolBean;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.contract.LoginContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class LoginPresenter extends MVPPresenter<LoginContract.View> implements LoginContract.Presenter {
    private Api mApi;

    public LoginPresenter(BaseActivity context) {
        super(context);
        mApi = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void phoneLogin(String phone, String code) {
        // phone and code are sent as given, and the UserInfoBean returned on success goes straight
        // to the view.
        mApi.phoneLogin(phone, code)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<UserInfoBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<UserInfoBean>toMain())
                .subscribe(new RxProgressDialogObserver<UserInfoBean>(context) {
                    @Override
                    protected void success(UserInfoBean result) {
                        view.phoneLoginSuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Inside error, code is the error's own parameter, shadowing the login
                        // code argument; only the message is forwarded.
                        view.phoneLoginError(msg);
                    }
                });
    }

    @Override
    public void getProtocol() {
        mApi.getProtocol()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<ProtocolBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ProtocolBean>toMain())
                .subscribe(new RxProgressDialogObserver<ProtocolBean>(context) {
                    @Override
                    protected void success(ProtocolBean result) {
                        // Only the content string of the ProtocolBean reaches the view; other
                        // fields of the bean are not passed on.
                        view.getProtocolResult(result.getContent());
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getProtocolError(msg);
                    }
                });
    }

    @Override
    public void getHomePublish() {
        mApi.getHomePublish()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<HomePublishBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<HomePublishBean>toMain())
                .subscribe(new RxProgressDialogObserver<HomePublishBean>(context) {
                    @Override
                    protected void success(HomePublishBean result) {
                        view.getHomePublishSuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // This callback takes the code first and the message second, the reverse
                        // of the order in which error receives them.
                        view.getHomePublishError(code, msg);
                    }
                });
    }

    @Override
    public void getPrivacy() {
        mApi.getPrivacy()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<ProtocolBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ProtocolBean>toMain())
                .subscribe(new RxProgressDialogObserver<ProtocolBean>(context) {
                    @Override
                    protected void success(ProtocolBean result) {
                        // Mirrors getProtocol: the same ProtocolBean type, and only its content is
                        // passed to the view.
                        view.getPrivacyResult(result.getContent());
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getPrivacyError(msg);
                    }
                });
    }
}
