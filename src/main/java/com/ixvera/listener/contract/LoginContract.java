/*
 * Declares the login screen's requests and callbacks. Phone login takes a mobile number and an
 * auth code and yields a UserInfoBean. The protocol and privacy texts arrive as Strings, and the
 * home publish data arrives as a HomePublishBean. The View also extends PageView.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.HomePublishBean;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface LoginContract {
    interface View extends MVPContract.View, PageView {

        void getHomePublishSuccess(HomePublishBean bean);

        /**
         * Unlike the other error callbacks here, this one takes the int code before the message.
         */
        void getHomePublishError(int code, String msg);

        void phoneLoginSuccess(UserInfoBean bean);

        void phoneLoginError(String  msg);

        /**
         * Protocol and privacy results arrive as a content String.
         */
        void getProtocolResult(String content);

        void getProtocolError(String msg);

        void getPrivacyResult(String content);

        void getPrivacyError(String msg);
    }

    interface Presenter extends MVPContract.Presenter<View> {

        /**
         * 手机号登录
         *
         * @param mobile   mobile
         * @param authCode authCode
         */
        void phoneLogin(String mobile, String authCode);

        void getProtocol();

        void getPrivacy();

        void getHomePublish();

    }
}
