/*
 * Handles the login screen. It makes two ProtocolBean requests whose content strings go to the
 * view, and a three-step sign-in that starts from an auth code. getThirdUserInfo chains the steps
 * in order, each using the previous response. The token response supplies access_token and openid
 * for the profile request. The profile then supplies openid, nickname and headimgurl for
 * thirdLogin, together with the device id. Only the final ResponseBean is unwrapped by RxBaseFunc,
 * and the resulting UserInfoBean goes to view.getUserInfo.
 */
package com.ixvera.listener.presenter;

import com.ixvera.commoncore.utils.DeviceUtils;
import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.ProtocolBean;
import com.ixvera.listener.bean.ResponseBean;
import com.ixvera.listener.bean.ThirdUserInfo;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.contract.WXLoginContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class WXLoginPresenter extends MVPPresenter<WXLoginContract.View> implements WXLoginContract.Presenter{

    private Api mApi;

    public WXLoginPresenter(BaseActivity mContext) {
        super(mContext);
        mApi = RetrofitFactory.getInstance(mContext).create(Api.class);
    }

    @Override
    public void getProtocol() {
        // Same chain as getProtocol in the settings presenter; only getContent() reaches the view.
        mApi.getProtocol()
                .flatMap(new RxBaseFunc<ProtocolBean>())
                .compose(getLifecycleProvider().<ProtocolBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ProtocolBean>toMain())
                .subscribe(new RxProgressDialogObserver<ProtocolBean>(context) {
                    @Override
                    protected void success(ProtocolBean result) {
                        view.getProtocolResult(result.getContent());
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getProtocolError(msg);
                    }
                });
    }

    @Override
    public void getPrivacy() {
        // Same shape as getProtocol, with the privacy endpoint and callbacks.
        mApi.getPrivacy()
                .flatMap(new RxBaseFunc<ProtocolBean>())
                .compose(getLifecycleProvider().<ProtocolBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ProtocolBean>toMain())
                .subscribe(new RxProgressDialogObserver<ProtocolBean>(context) {
                    @Override
                    protected void success(ProtocolBean result) {
                        view.getPrivacyResult(result.getContent());
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getPrivacyError(msg);
                    }
                });
    }

    @Override
    public void getThirdUserInfo(String code) {

        // Exchange the WeChat auth code for a token, fetch the WeChat profile, then log in with it
        mApi.getAppid(code,"YOUR_WX_APP_ID","YOUR_WX_APP_SECRET")
                .flatMap(new Function<ThirdUserInfo, ObservableSource<ThirdUserInfo.UserInfo>>() {
                    @Override
                    public ObservableSource<ThirdUserInfo.UserInfo> apply(ThirdUserInfo userInfo) throws Exception {
                        // access_token and openid both come from this first response, so the
                        // profile request cannot start until the first request emits.
                        return mApi.getThirdUserInfo(userInfo.getAccess_token(),userInfo.getOpenid());
                    }
                })
                .flatMap(new Function<ThirdUserInfo.UserInfo, ObservableSource<ResponseBean<UserInfoBean>>>() {
                    @Override
                    public ObservableSource<ResponseBean<UserInfoBean>> apply(ThirdUserInfo.UserInfo userInfo) throws Exception {
                        // The device id from DeviceUtils and the fixed string "android" are sent
                        // along with the three profile fields.
                        return mApi.thirdLogin(userInfo.getOpenid(),userInfo.getNickname(),userInfo.getHeadimgurl(), DeviceUtils.getDeviceId(context), "android");
                    }
                })
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<UserInfoBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<UserInfoBean>toMain())
                .subscribe(new RxProgressDialogObserver<UserInfoBean>(context) {
                    @Override
                    protected void success(UserInfoBean result) {
                        view.getUserInfo(result);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Unlike the other callbacks, failures go to the observer's own error
                        // handling instead of a view method.
                        super.error(msg, code);
                    }
                });

    }
}
