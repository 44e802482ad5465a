/*
 * Fetches the about-us content for its view. getAbout sends one request through the shared Api
 * proxy, passes the reply through RxBaseFunc, ties the stream to the screen's lifecycle and
 * applies RxSchedulersHelper.toMain. A progress-dialog observer then hands the result or the error
 * message to the view.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.AboutUsBean;
import com.ixvera.listener.contract.AboutUsContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class AboutUsPresenter extends MVPPresenter<AboutUsContract.View>implements AboutUsContract.Presenter {

    private Api mApi;

    public AboutUsPresenter(BaseActivity activity) {
        super(activity);
        // The Api proxy is created once per presenter from the app-wide Retrofit instance and
        // is shared by every request this presenter makes.
        mApi= RetrofitFactory.getInstance(activity).create(Api.class);
    }

    @Override
    public void getAbout() {
        // Each call starts a new request. On failure the error code is dropped, and only the
        // message reaches the view.
        mApi.getAbout().flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<AboutUsBean>(context) {
                    @Override
                    protected void success(AboutUsBean aboutUsBean) {
                        // The bean is handed over unchanged, so the view decides how to render it.
                        view.getAboutResult(aboutUsBean);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.getAboutResultError(message);
                    }
                });
    }
}
