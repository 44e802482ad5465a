/*
 * Fetches the current user's profile and hands it to the mine screen's view. The constructor
 * creates the Api proxy, and getUserInfo sends a request that takes no arguments. The chain
 * unwraps the response into a UserInfoBean and binds the subscription to the base presenter's
 * lifecycle, so it is dropped when that lifecycle ends. It then applies the scheduler helper and
 * calls the view's success or error method.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.contract.MineFragmentContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

public class MinePresenter extends MVPPresenter<MineFragmentContract.View> implements MineFragmentContract.Presenter {

    private Api mApi;

    public MinePresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void getUserInfo() {
        mApi.getUserInfo()
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<UserInfoBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<UserInfoBean>toMain())
                .subscribe(new RxProgressDialogObserver<UserInfoBean>(context) {
                    @Override
                    protected void success(UserInfoBean result) {
                        view.getUserInfoSuccess(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // The error code is ignored; the view receives only the message.
                        view.getUserInfoError(msg);
                    }
                });
    }
}
