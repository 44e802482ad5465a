/*
 * Pairs a presenter with a view: getAbout takes no arguments, and its answer comes back either as
 * an AboutUsBean or as an error message string.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.AboutUsBean;
import com.ixvera.listener.mvp.contract.MVPContract;

public interface AboutUsContract {
    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * 获取关于我们
         */
        void getAbout();
    }

    interface View extends MVPContract.View {

        void getAboutResult(AboutUsBean bean);

        void getAboutResultError(String msg);
    }
}
