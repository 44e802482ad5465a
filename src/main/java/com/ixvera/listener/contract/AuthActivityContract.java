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
         * Takes the two card image URLs as separate strings after the token, name and card number.
         */
        void submitData(String token, String realName, String idCard, String frontUrl,
                        String backUrl);
    }

    interface View extends MVPContract.View, PageView {
        void uploadImgSucc(int type, String path);

        void uploadImgFail(String msg);

        void submitSucc();

        void submitFail(String msg);
    }
}
