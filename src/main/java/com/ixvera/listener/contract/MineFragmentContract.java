/*
 * Requests the current user's info with no arguments. The view receives a UserInfoBean or an error
 * message string, matching MainContract's getUserInfo pair.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.mvp.contract.MVPContract;

public interface MineFragmentContract {
    interface Presenter extends MVPContract.Presenter<View> {

        /**
         * 获取用户信息
         */
        void getUserInfo();

    }

    interface View extends MVPContract.View {
        void getUserInfoSuccess(UserInfoBean userInfoBean);

        void getUserInfoError(String msg);


    }
}
