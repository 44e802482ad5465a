package com.ixvera.listener.contract;

import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.bean.VersionBean;
import com.ixvera.listener.mvp.contract.MVPContract;

public interface MainContract {
    interface Presenter extends MVPContract.Presenter<View> {

        void getUserInfo();

        /**
         * dw_id is passed as a String. The version result arrives in getNewVerSionSuccess, spelled
         * as written.
         */
        void getNewVersion(String dw_id);

        void getPayRule();
    }

    interface View extends MVPContract.View {
        void getUserInfoSuccess(UserInfoBean userInfoBean);

        void getUserInfoError(String msg);

        void getNewVerSionSuccess(VersionBean versionBean);

        void getNewVerSionError(String msg);

        /**
         * getPayRule reports through getRuleSuccess and getRuleError, not through names built from
         * getPayRule.
         */
        void getRuleSuccess(PayRuleBean bean);

        void getRuleError(String msg);
    }
}
