package com.ixvera.listener.contract;

import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface AuthActivityContract {
    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * type tags which image is being uploaded. The success callback hands a type back together
         * with the resulting path.
         */
        void uploadImg(String path, int type);

        /**
         * Takes the three card image URLs as separate strings after the name and card number.
         */
        void submitData(String trueName, String cardNumber, String cardOnUrl, String cardNegativeUrl,
                        String cardHoldUrl);
    }

    interface View extends MVPContract.View, PageView {
        void uploadImgSucc(int type, String path);

        void uploadImgFail(String msg);

        void submitSucc();

        void submitFail(String msg);
    }
}
