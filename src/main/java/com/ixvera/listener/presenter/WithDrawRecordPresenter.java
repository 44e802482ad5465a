/*
 * Fetches one page of withdrawal records and hands the list to the view. On failure it shows the
 * message and then signals the list failure, so the view receives both the text and the signal.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.WithDrawRecordBean;
import com.ixvera.listener.contract.WithDrawRecordActContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

import java.util.List;

/**
 * Holds no paging state; the caller tracks which page to ask for next.
 */
public class WithDrawRecordPresenter extends MVPPresenter<WithDrawRecordActContract.View> implements WithDrawRecordActContract.Presenter {
    private Api mApi;

    public WithDrawRecordPresenter(BaseActivity context) {
        super(context);
        mApi = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getRecordData(int pageIndex,int pageSize) {
        // pageIndex and pageSize go to the server unchanged, and neither value is checked for zero
        // or negative here.
        mApi.withDrawRecord(pageIndex,pageSize)
                .flatMap(new RxBaseFunc())
                .compose(this.<List<WithDrawRecordBean>>getLifecycleProvider().<List<WithDrawRecordBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<List<WithDrawRecordBean>>toMain())
                .subscribe(new RxProgressDialogObserver<List<WithDrawRecordBean>>(context) {
                    @Override
                    protected void success(List<WithDrawRecordBean> data) {
                        // The list is passed as received, so an empty page reaches the view as an
                        // empty list, not as an error.
                        view.withDrawRecordSucc(data);
                    }

                    @Override
                    protected void error(String message, int code) {
                        // The toast runs first and getCommonListFailed second, and the error code
                        // is not used.
                        view.showToast(message);
                        view.getCommonListFailed();
                    }
                });
    }
}
