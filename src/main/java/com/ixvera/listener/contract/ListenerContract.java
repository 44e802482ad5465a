package com.ixvera.listener.contract;

import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.InRoomSuccessBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.mvp.contract.MVPContract;

import java.util.List;

/**
 * Room entry and exit take marryId and an isListener flag as strings, and outRoom also sends a
 * reason.
 */
public interface ListenerContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void addComplaint(String type, String bagName, String context);

        void inRoom(String marryId, String isListener);

        void outRoom(String marryId, String isListener, String reason);

        void getComplaintType();
    }

    interface View extends MVPContract.View {
        void inRoomSuccess(InRoomSuccessBean bean);

        void inRoomError(String msg);

        /**
         * Shares OutRoomSuccessBean with GameModelContract's exit callbacks.
         */
        void outRoomSuccess(OutRoomSuccessBean bean);

        void outRoomError(String msg);

        void addComplaintError(String msg);

        void addComplaintSuccess();

        void getComplaintTypeSuccess(List<ComplaintTypeBean> types);

        void getComplaintTypeError(String msg);
    }
}
