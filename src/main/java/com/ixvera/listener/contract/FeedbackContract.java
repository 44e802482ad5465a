package com.ixvera.listener.contract;

import com.ixvera.listener.bean.FeedBackTypeBean;
import com.ixvera.listener.bean.UploadResultBean;
import com.ixvera.listener.mvp.contract.MVPContract;

import java.util.List;

public interface FeedbackContract {

    interface View extends MVPContract.View {
        void getTypeSuccess(List<FeedBackTypeBean> beans);

        void getTypeError(String msg);


        void uploadImagesSuccess(UploadResultBean bean);

        void uploadImagesError(String msg);


        void submitBackSuccess();

        void submitBackError(String msg);
    }

    interface Presenter extends MVPContract.Presenter<View> {
        void getType();

        /**
         * images is a single String, while uploadImage takes a List of paths. Several URLs must
         * therefore be combined into one string by the caller.
         */
        void submitBack(String typeId, String content, String contact, String images);

        void uploadImage(List<String> paths);
    }
}
