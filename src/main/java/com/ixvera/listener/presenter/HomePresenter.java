/*
 * Runs the home screen's listener matching and its supporting lookups. marryHear stores its
 * observer in dialogObserver before subscribing, and the success handler of marryCancel uses that
 * stored observer. marryHear must therefore have run first, or dialogObserver is still null when
 * that handler runs. The price and online-count lookups are independent one-shot requests.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.ListenerBean;
import com.ixvera.listener.bean.OnLineNumberBean;
import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.contract.HomeFragmentContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class HomePresenter extends MVPPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {
    private Api mApi;
    /**
     * Observer of the latest marryHear request. Each marryHear call replaces it, so a cancel
     * reaches only the most recent one.
     */
    private RxProgressDialogObserver dialogObserver;

    public HomePresenter(BaseActivity context) {
        super(context);
        mApi = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void marryHear() {
        // Built before subscribing so the field holds it; unlike the other observers in this file,
        // it is created with a second argument, false.
        dialogObserver = new RxProgressDialogObserver<ListenerBean>(context, false) {
            @Override
            protected void success(ListenerBean listenerBean) {
                view.marryHearSuccess(listenerBean);
            }

            @Override
            protected void error(String msg, int code) {
                view.marryHearError(msg, code);
            }
        };
        mApi.marry_hear()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<ListenerBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ListenerBean>toMain())
                .subscribe(dialogObserver);
    }

    @Override
    public void marryCancel(String type) {
        mApi.marry_cancel(type)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object result) {
                        // Calls dispose on the disposable kept by the stored marryHear observer,
                        // then tells the view; this runs only after the server accepts the cancel.
                        dialogObserver.disposable.dispose();
                        view.marryCancelSuccess();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.marryCancelError(msg);
                    }
                });
    }

    @Override
    public void getOrderPrice() {
        // The fee type is fixed at "2" here, the same literal MainPresenter.getPayRule sends to
        // payRule.
        mApi.getPayFee("2")
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<PayRuleBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<PayRuleBean>toMain())
                .subscribe(new RxProgressDialogObserver<PayRuleBean>(context) {
                    @Override
                    protected void success(PayRuleBean payRuleBean) {
                        view.getOrderPriceSuccess(payRuleBean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Failures are left to the observer's base error handling; the view gets
                        // no price error callback.
                        super.error(msg, code);
                    }
                });
    }

    @Override
    public void getOnlineUserNumeber() {
        mApi.getOnlineUserNumeber()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<OnLineNumberBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<OnLineNumberBean>toMain())
                .subscribe(new RxProgressDialogObserver<OnLineNumberBean>(context) {
                    @Override
                    protected void success(OnLineNumberBean onLineNumberBean) {
                        view.getOnlineUserNumeberSuccess(onLineNumberBean);
                    }

                    // Empty, so a failed count request reaches neither the view nor the base error
                    // handling.
                    @Override
                    protected void error(String msg, int code) {

                    }
                });
    }
}
