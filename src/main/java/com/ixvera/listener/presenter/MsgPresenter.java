/*
 * Loads a list of messages for a token and a type and gives it to the message screen's view.
 * getMsg forwards both strings to the Api unchanged. It unwraps the response into a List of
 * MessageBean, binds to the presenter's lifecycle, applies the scheduler helper, then calls
 * getMsgResult or getMsgResultError.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.MessageBean;
import com.ixvera.listener.contract.MessageContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

import java.util.List;

public class MsgPresenter extends MVPPresenter<MessageContract.View> implements MessageContract.Presenter {

    private Api mApi;

    public MsgPresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void getMsg(final String token, String type) {
        // The list goes to the view exactly as the chain emits it, with no filtering, sorting or
        // copying in this presenter.
        mApi.getMsg(token, type)
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<List<MessageBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<List<MessageBean>>toMain())
                .subscribe(new RxProgressDialogObserver<List<MessageBean>>(context) {
                    @Override
                    protected void success(List<MessageBean> result) {
                        view.getMsgResult(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // The code argument is discarded; only the message is forwarded.
                        view.getMsgResultError(msg);
                    }
                });
    }
}
