/*
 * Declares the requests and callbacks for a room screen: listening and queueing, a three-person
 * room, voting, banned words, ticket checks and complaints. The presenter takes every identifier
 * and value as a String, and the View receives results as beans. Most error callbacks carry a
 * message and an int code, but the two complaint errors carry only a message. The View also
 * extends PageView.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.ThreePersonBean;
import com.ixvera.listener.bean.TouPiaoResultBean;
import com.ixvera.listener.bean.TouPiaoResultBean2;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

import java.util.List;

public interface GameModelContract {
    interface Presenter extends MVPContract.Presenter<View> {
        /***
         * 退出房间
         * @param roomId 房间ID
         */
        void exitGameRoom(String roomId, String orderNo, String type, String status);

        /***
         * 退出房间
         * @param roomId 房间ID
         */
        void exitThreeRoom(String roomId, String orderNo, String type);


        /**
         * 加入倾听  上麦页面
         */
        void marryThree();

        /**
         * 倾听排队
         */
        void marryWait();

        /**
         * 取消倾听
         *
         * @param type 游戏类型
         */
        void marryCancel(String type);

        /**
         * 获取违禁词
         */
        void getWords();

        /***
         * 检测有没有机会
         */
        void checkTickets();


        /**
         * 获取投诉类型
         */
        void getComplaintType();

        /**
         * 添加投诉举报
         *
         * @param orderNo  订单号
         * @param info     描述
         * @param chatType 类型
         */
        void addComplaint(String orderNo, String info, String chatType);

        /**
         * @param roomId
         */
        void joinWait(String roomId);

        /***
         *  三人干警
         */
        void marryGangJing();

        /***
         *  三人干警
         */
        void joinGangJing(String roomId);

        /**
         * touPiao and touPiaoResult address a room by roomId. The touPiao2 and touPiaoResult2
         * variants report through the callbacks suffixed 2.
         */
        void touPiao(String roomId, String gameType, String voteUserId, String num);

        /**
         * Unlike touPiao, this drops voteUserId and keeps only the room, the game type and num.
         */
        void touPiaoResult(String roomId, String gameType, String num);

        /**
         * Unlike touPiao, the third argument is a type rather than a voted user's id. It is
         * answered through touPiaoSuccess2 or touPiaoError2.
         */
        void touPiao2(String roomId, String gameType, String type, String num);

        /**
         * Takes the same arguments as touPiaoResult, but its result comes back as a
         * TouPiaoResultBean2 through touPiaoResultSuccess2.
         */
        void touPiaoResult2(String roomId, String gameType, String num);

        /**
         * Answered with a JoinThreeBean through joinThreePersonSuccess, or with a message and code
         * through joinThreePersonError.
         */
        void joinThreePerson(String roomId);
    }

    /**
     * The marryThree, marryWait and marryGangJing success callbacks all receive the same
     * ThreePersonBean type.
     */
    interface View extends MVPContract.View, PageView {
        /**
         * 上麦成功
         */
        void marryThreeSuccess(ThreePersonBean bean);

        /**
         * 上麦Error
         */
        void marryThreeError(String msg, int code);

        /**
         * 排队中
         */
        void marryWaitSuccess(ThreePersonBean bean);

        /**
         * 排队Error
         */
        void marryWaitError(String msg, int code);

        /**
         * 取消倾听
         */
        void marryCancelSuccess();

        /**
         * 取消倾听Error
         */
        void marryCancelError(String msg, int code);

        /**
         * Exits from both the game room and the three-person room report an OutRoomSuccessBean.
         */
        void outGameSuccess(OutRoomSuccessBean bean);

        void outGameError(String msg, int code);

        /**
         * @param words
         */
        void getWordsSuccess(String words);


        /**
         * Pairs with getWordsSuccess, which gets the whole word set as one String rather than as a
         * list.
         */
        void getWordsError(String msg, int code);


        /**
         * A passed ticket check carries no data, so the callback's arrival is the only signal the
         * view gets.
         */
        void checkTicketsSuccess();

        void checkTicketsError(String msg, int code);



        /**
         * 获取投诉类型
         *
         * @param types 类型
         */
        void getComplaintTypeSuccess(List<ComplaintTypeBean> types);

        /**
         * 获取投诉类型
         */
        void getComplaintTypeError(String msg);

        /**
         * 添加投诉错误
         */
        void addComplaintError(String msg);

        /**
         * 添加投诉举报
         */
        void addComplaintSuccess();


        void joinThreePersonSuccess(JoinThreeBean bean);

        void joinThreePersonError(String msg, int code);

        void outThreePersonSuccess(OutRoomSuccessBean bean);

        void outThreePersonError(String msg, int code);

        void marryGangJingSuccess(ThreePersonBean bean);

        void marryGangJingError(String msg, int code);

        /**
         * Answers touPiaoResult, although it is spelled touPiau, unlike the request and its error
         * callback.
         */
        void touPiauResultSuccess(TouPiaoResultBean bean);

        void touPiaoResultError(String msg, int code);

        void touPiaoSuccess();

        void touPiaoError(String msg, int code);

        void touPiaoResultError2(String msg, int code);

        void touPiaoResultSuccess2(TouPiaoResultBean2 bean);

        void touPiaoError2(String msg, int code);

        void touPiaoSuccess2();


    }
}
