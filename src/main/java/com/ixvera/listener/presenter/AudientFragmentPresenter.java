/*
 * Drives the matching screen through four requests on one Api proxy: starting a match, cancelling
 * it, loading a price rule and loading the online user count. Each request passes through
 * RxBaseFunc, the lifecycle binding and RxSchedulersHelper.toMain before a progress-dialog
 * observer forwards the outcome. marrySay keeps its observer in dialogObserver, and a successful
 * marryCancel disposes that observer's subscription. That cancellation path therefore needs
 * marrySay to have run first.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.ListenerBean;
import com.ixvera.listener.bean.OnLineNumberBean;
import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.contract.AudientFragmentContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class AudientFragmentPresenter extends MVPPresenter<AudientFragmentContract.View> implements AudientFragmentContract.Presenter {

    private Api mApi;

    public AudientFragmentPresenter(BaseActivity activity) {
        super(activity);
        mApi= RetrofitFactory.getInstance(activity).create(Api.class);
    }

    /**
     * Assigned only in marrySay and read only in marryCancel. Each new marrySay call replaces the
     * previous observer, so a cancellation reaches only the latest match request.
     */
    private RxProgressDialogObserver dialogObserver;

    @Override
    public void marrySay() {
        // The observer is stored before subscribing so that marryCancel can reach its disposable
        // later. Unlike the other requests here, it is built with an extra false argument. Its
        // error callback passes the code to the view as well as the message.
        dialogObserver=new RxProgressDialogObserver<ListenerBean>(context,false) {
            @Override
            protected void success(ListenerBean listenerBean) {
                view.marrySaySuccess(listenerBean);
            }

            @Override
            protected void error(String message, int code) {
                view.marrySayError(message,code);
            }
        };
        mApi.marry_say().flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(dialogObserver);
    }

    @Override
    public void marryCancel(String type) {
        mApi.marry_cancel(type).flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object o) {
                        // Disposing the pending match subscription keeps its later success or
                        // error callback from reaching the view once the server has accepted the
                        // cancellation.
                        dialogObserver.disposable.dispose();
                        view.marryCancelSuccess();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.marryCancelError(message);
                    }
                });
    }

    @Override
    public void getOrderPrice() {
        // The fee request sends the fixed argument "2". Its error override defers to the base
        // observer, so the view gets no error callback from this request.
        mApi.getPayFee("2").flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<PayRuleBean>(context) {
                    @Override
                    protected void success(PayRuleBean payRuleBean) {
                        view.getOrderPriceSuccess(payRuleBean);
                    }

                    @Override
                    protected void error(String message, int code) {
                        super.error(message, code);
                    }
                });
    }

    @Override
    public void getOnlineUserNumeber() {
        mApi.getOnlineUserNumeber().flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<OnLineNumberBean>(context) {
                    @Override
                    protected void success(OnLineNumberBean onLineNumberBean) {
                        // The count bean is forwarded as is. Failures produce no view callback,
                        // because the error override is empty.
                        view.getOnlineUserNumeberSuccess(onLineNumberBean);
                    }

                    @Override
                    protected void error(String message, int code) {

                    }
                });
    }
}
