/*
 * Loads the main screen's startup data: the pay rule, the version information for a given version
 * string, and the user's profile. Each method is one independent request through the shared Api,
 * mapped with RxBaseFunc, bound to the lifecycle, composed with toMain and reported to
 * MainContract.View. Every error callback gets the message only.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.bean.VersionBean;
import com.ixvera.listener.contract.MainContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class MainPresenter extends MVPPresenter<MainContract.View> implements MainContract.Presenter {
    private Api mApi;

    public MainPresenter(BaseActivity context) {
        super(context);
        mApi = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getPayRule() {
        // The argument is fixed at "2", the same literal HomePresenter.getOrderPrice passes to
        // getPayFee.
        mApi.payRule("2")
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<PayRuleBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<PayRuleBean>toMain())
                .subscribe(new RxProgressDialogObserver<PayRuleBean>(context) {
                    @Override
                    protected void success(PayRuleBean result) {
                        // The PayRuleBean goes to getRuleSuccess unchanged.
                        view.getRuleSuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getRuleError(msg);
                    }
                });
    }

    @Override
    public void getNewVersion(String version) {
        // The version string is sent unchanged, and the VersionBean is passed to
        // getNewVerSionSuccess as received.
        mApi.getNewVersion(version)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<VersionBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<VersionBean>toMain())
                .subscribe(new RxProgressDialogObserver<VersionBean>(context) {
                    @Override
                    protected void success(VersionBean result) {
                        view.getNewVerSionSuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getNewVerSionError(msg);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Delivers UserInfoBean, the same type LoginPresenter.phoneLogin hands to its view.
        mApi.getUserInfo()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<UserInfoBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<UserInfoBean>toMain())
                .subscribe(new RxProgressDialogObserver<UserInfoBean>(context) {
                    @Override
                    protected void success(UserInfoBean result) {
                        view.getUserInfoSuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // The error code is dropped, as in the other two methods.
                        view.getUserInfoError(msg);
                    }
                });
    }
}
