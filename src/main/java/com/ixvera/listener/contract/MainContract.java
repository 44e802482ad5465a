/*
 * Declares the main screen's requests for the user info, the newest version and the pay rule. Each
 * is answered by a success callback with a bean or by an error callback with a message.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.bean.VersionBean;
import com.ixvera.listener.mvp.contract.MVPContract;

public interface MainContract {
    interface Presenter extends MVPContract.Presenter<View> {

        void getUserInfo();

        /**
         * version is the app's version name. The result arrives in getNewVerSionSuccess.
         */
        void getNewVersion(String version);

        void getPayRule();
    }

    interface View extends MVPContract.View {
        void getUserInfoSuccess(UserInfoBean userInfoBean);

        void getUserInfoError(String msg);

        void getNewVerSionSuccess(VersionBean versionBean);

        void getNewVerSionError(String msg);

        /**
         * Answers getPayRule, although the callback names drop the word Pay.
         */
        void getRuleSuccess(PayRuleBean bean);

        void getRuleError(String msg);
    }
}
