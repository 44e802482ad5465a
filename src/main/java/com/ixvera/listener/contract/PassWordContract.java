/*
 * Declares three password steps: checking the current password, setting a new one, and setting a
 * pay password. Each is answered by a success callback with no data or by an error callback with a
 * message.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.mvp.contract.MVPContract;

public interface PassWordContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void checkCurrPWD(String currPWD);

        void setNewPWD(String newPWD);

        void setPayPWD(String password);
    }

    interface View extends MVPContract.View {

        void checkCurrPWDSucc();

        void checkCurrPWDError(String msg);

        void setNewPWDSucc();

        void setNewPWDError(String msg);

        /**
         * Answers setPayPWD, although the name drops the word Pay.
         */
        void setPWDSucc();

        void setPWDError(String msg);

    }
}
