package com.ixvera.listener.contract;

import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface WXLoginContract {
    /**
     * getThirdUserInfo takes only the WeChat auth code. The only user callback is the View's
     * getUserInfo, which has no error counterpart.
     */
    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * 第三方登陆
         *
         * @param code   WeChat auth code
         */
        void getThirdUserInfo(String code);

        void getProtocol();

        void getPrivacy();
    }

    interface View extends MVPContract.View, PageView {
        void getProtocolResult(String content);

        void getProtocolError(String msg);

        void getPrivacyResult(String content);

        void getPrivacyError(String msg);


        void getUserInfo(UserInfoBean bean);


    }
}
