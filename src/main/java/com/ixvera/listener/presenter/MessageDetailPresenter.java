/*
 * Loads one message's detail by id and reports the outcome to the message-detail view. The
 * constructor builds the Retrofit-backed Api proxy. getMessageDetail then runs a single reactive
 * chain: it sends the request, unwraps the ResponseBean payload into a MessageBean, binds to the
 * lifecycle supplied by the base presenter, applies the shared scheduler transformer, and passes
 * the value or the error text to the view.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.MessageBean;
import com.ixvera.listener.contract.MessageDetailContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class MessageDetailPresenter extends MVPPresenter<MessageDetailContract.View> implements MessageDetailContract.Presenter {

    private Api mApi;

    public MessageDetailPresenter(BaseActivity mContext) {
        super(mContext);
        // The proxy is created once per presenter and reused by every request it makes.
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void getMessageDetail(final String messageId) {
        mApi.getMessageDetail(messageId)
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<MessageBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<MessageBean>toMain())
                .subscribe(new RxProgressDialogObserver<MessageBean>(context) {
                    @Override
                    protected void success(MessageBean result) {
                        view.getMessageDetailSuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Only the message text reaches the view; the numeric code is dropped.
                        view.getMessageDetailError(msg);
                    }
                });
    }
}
