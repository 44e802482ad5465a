/*
 * Fetches one page of orders and gives the list to the order screen's view. getMyOrder sends page
 * and listRows straight to gteOrderList and unwraps the response into a List of MyOrderBean. It
 * binds to the lifecycle, applies the scheduler helper, and calls getMyOrderSucc or
 * getMyOrderFail.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.MyOrderBean;
import com.ixvera.listener.contract.MyOrderContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

import java.util.List;

public class MyOrderPresenter extends MVPPresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    private Api mApi;

    public MyOrderPresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void getMyOrder(int page, int listRows) {
        mApi.gteOrderList(page, listRows)
                .flatMap(new RxBaseFunc<List<MyOrderBean>>())
                .compose(getLifecycleProvider().<List<MyOrderBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<List<MyOrderBean>>toMain())
                .subscribe(new RxProgressDialogObserver<List<MyOrderBean>>(context) {
                    @Override
                    protected void success(List<MyOrderBean> result) {
                        view.getMyOrderSucc(result);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.getMyOrderFail(message);
                    }
                });
    }
}
