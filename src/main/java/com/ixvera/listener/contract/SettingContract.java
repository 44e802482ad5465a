/*
 * Declares the settings screen's requests: logout, the protocol and privacy texts, and the
 * pay-password check. Logout has only a success callback, while each of the other three has both a
 * success and an error callback.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.CheckIsSettingPayPWBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface SettingContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void logout();

        void getProtocol();

        void getPrivacy();

        void getIsSetPayPw();
    }

    interface View extends MVPContract.View, PageView {
        void logoutSuccess();

        void getProtocolResult(String content);

        void getProtocolError(String msg);

        void getPrivacyResult(String content);

        void getPrivacyError(String msg);

        void getIsPaySuccess(CheckIsSettingPayPWBean bean);

        void getIsPayError(String msg);


    }
}
