/*
 * Manages the Wx withdrawal account through three requests on one Api proxy. isBindAccount fetches
 * the current account information, bindWx registers a real name and account, and modifyWx changes
 * an existing record by id. Each request runs through RxBaseFunc, the lifecycle binding and
 * RxSchedulersHelper.toMain. A progress-dialog observer then reports to the view through a success
 * callback, or a failure callback carrying only the message.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.AccountMsgBean;
import com.ixvera.listener.bean.WithdrawBean;
import com.ixvera.listener.contract.BindWxContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class BindWxPresenter extends MVPPresenter<BindWxContract.View>implements BindWxContract.Presenter {

    private Api mApi;

    public BindWxPresenter(BaseActivity activity) {
        super(activity);
        mApi= RetrofitFactory.getInstance(activity).create(Api.class);
    }

    @Override
    public void bindWx(String realName, String account) {
        // The WithdrawBean reply is discarded and the error code dropped. The view receives no
        // account data on either path.
        mApi.bindWxAccount(realName,account)
                .flatMap(new RxBaseFunc()).
                compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<WithdrawBean>(context) {
                    @Override
                    protected void success(WithdrawBean withdrawBean) {
                        view.bindWxSucc();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.bindWxFail(message);
                    }
                });
    }

    @Override
    public void modifyWx(String realName, String account, String id) {
        // Unlike bindWx, a modification also sends the record's id. On success the body is discarded and the
        // view is told only that the change went through.
        mApi.ModifyWxAccount(realName,account,id).
                flatMap(new RxBaseFunc()).
                compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<WithdrawBean>(context) {
                    @Override
                    protected void success(WithdrawBean withdrawBean) {
                        view.modifyWxSucc();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.modifyWxFail(message);
                    }
                });
    }

    @Override
    public void isBindAccount() {
        // This is the only request here that returns data to the view. The AccountMsgBean is
        // forwarded unchanged, and whether an account is bound has to be read from it.
        mApi.isBindWxAccount().
                flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<AccountMsgBean>(context) {
                    @Override
                    protected void success(AccountMsgBean accountMsgBean) {
                        view.isBindAccountSucc(accountMsgBean);
                    }

                    @Override
                    protected void error(String message, int code) {
                        // A failed lookup reports only the message; the code supplied to the
                        // observer is not forwarded.
                        view.isBindAccountFail(message);
                    }
                });
    }
}
