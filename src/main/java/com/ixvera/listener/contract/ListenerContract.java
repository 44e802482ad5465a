package com.ixvera.listener.contract;

import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.InRoomSuccessBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.mvp.contract.MVPContract;

import java.util.List;

/**
 * Room entry takes the say and hear user ids. Exit takes the order number, the room id and the
 * hang-up type, "2" after a forced hang-up and "1" otherwise.
 */
public interface ListenerContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void addComplaint(String orderNo, String info, String chatType);

        void inRoom(String sayUserId, String hearUserId);

        void outRoom(String orderNo, String roomId, String disconnType);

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
