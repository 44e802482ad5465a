/*
 * Loads the detail of one order by its id and reports it to the order-detail view. The chain calls
 * the Api's gteOrderDetail and unwraps the response into a MyOrderBean with an explicitly typed
 * RxBaseFunc. It ties the subscription to the base presenter's lifecycle, applies the scheduler
 * helper, and ends in getMyOrderDetailSucc or getMyOrderDetailFail.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.MyOrderBean;
import com.ixvera.listener.contract.MyOrderDetailContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class MyOrderDetailPresenter extends MVPPresenter<MyOrderDetailContract.View> implements MyOrderDetailContract.Presenter {

    private Api mApi;

    public MyOrderDetailPresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void getMyOrderDetail(final String orderId) {
        // orderId is passed through as given, with no null or empty check before the request is
        // sent.
        mApi.gteOrderDetail(orderId)
                .flatMap(new RxBaseFunc<MyOrderBean>())
                .compose(getLifecycleProvider().<MyOrderBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<MyOrderBean>toMain())
                .subscribe(new RxProgressDialogObserver<MyOrderBean>(context) {
                    @Override
                    protected void success(MyOrderBean result) {
                        view.getMyOrderDetailSucc(result);
                    }

                    @Override
                    protected void error(String message, int code) {
                        // Only the message reaches the view; the code is dropped.
                        view.getMyOrderDetailFail(message);
                    }
                });
    }
}
