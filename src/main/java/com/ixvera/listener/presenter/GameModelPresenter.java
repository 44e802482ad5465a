/*
 * Connects the game-room screens to the server. Each presenter method sends one request through
 * the shared Api, runs the response through RxBaseFunc with flatMap, binds it to the lifecycle
 * provider and applies RxSchedulersHelper.toMain(). It then subscribes an RxProgressDialogObserver
 * that forwards the payload or the error to one GameModelContract.View callback. The only state
 * kept is the Api built in the constructor, so the presenter itself imposes no order between
 * calls. Several requests report through shared callbacks, so the view must remember which one it
 * started.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.ThreePersonBean;
import com.ixvera.listener.bean.TouPiaoResultBean;
import com.ixvera.listener.bean.TouPiaoResultBean2;
import com.ixvera.listener.contract.GameModelContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

import java.util.List;

/**
 * Callbacks below use view and context, both inherited from MVPPresenter: view receives every
 * result, and context is handed to each RxProgressDialogObserver.
 */
public class GameModelPresenter extends MVPPresenter<GameModelContract.View> implements GameModelContract.Presenter {
    /**
     * Api built by RetrofitFactory; assigned once in the constructor and reused by every request
     * method.
     */
    private Api mApi;

    public GameModelPresenter(BaseActivity context) {
        super(context);
        // Building the Api here means every method can use mApi without a null check once the
        // presenter exists.
        mApi = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void checkTickets() {
        // Every method in this file uses the same chain. flatMap with RxBaseFunc yields a stream
        // of the payload type the observer declares, and bindToLifecycle ends the stream when the
        // bound lifecycle ends, so no callback reaches a finished screen. toMain is composed last,
        // just before subscribe. The type argument given to both compose calls must match that
        // payload type, here Object.
        mApi.checkTickets()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object data) {
                        // The payload is ignored; the view is only told the ticket check
                        // succeeded.
                        view.checkTicketsSuccess();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Both message and code are passed on, so the view can react to specific
                        // codes.
                        view.checkTicketsError(msg, code);
                    }
                });
    }

    @Override
    public void marryThree() {
        // Asks the server for a three-person match. marryGangJing and marryWait return the same
        // ThreePersonBean type, but each reports to its own view callbacks, so the view can tell
        // which match request answered.
        mApi.marryThree()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<ThreePersonBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ThreePersonBean>toMain())
                .subscribe(new RxProgressDialogObserver<ThreePersonBean>(context) {
                    @Override
                    protected void success(ThreePersonBean bean) {
                        view.marryThreeSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Message and code are both forwarded, so the view can decide how to
                        // handle a failed match.
                        view.marryThreeError(msg, code);
                    }
                });
    }

    /**
     * This calls marryCancelGame, a different Api method from the marry_cancel call in
     * HomePresenter.marryCancel, and it keeps the error code when reporting to marryCancelError.
     */
    @Override
    public void marryCancel(String type) {
        // type goes straight into the request. It is not checked for null or empty here.
        mApi.marryCancelGame(type)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object data) {
                        view.marryCancelSuccess();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.marryCancelError(msg, code);
                    }
                });
    }

    @Override
    public void joinThreePerson(String roomId) {
        // roomId goes unchanged to joinThreeRoom. The JoinThreeBean reaches
        // joinThreePersonSuccess, which joinGangJing and joinWait also use.
        mApi.joinThreeRoom(roomId)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<JoinThreeBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<JoinThreeBean>toMain())
                .subscribe(new RxProgressDialogObserver<JoinThreeBean>(context) {
                    @Override
                    protected void success(JoinThreeBean bean) {
                        view.joinThreePersonSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.joinThreePersonError(msg, code);
                    }
                });
    }

    @Override
    public void exitThreeRoom(String roomId, String orderNo, String type) {
        // orderNo and type come from the caller as arguments; this method does not look them up.
        mApi.outThreeRoom(roomId, orderNo, type)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<OutRoomSuccessBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<OutRoomSuccessBean>toMain())
                .subscribe(new RxProgressDialogObserver<OutRoomSuccessBean>(context) {
                    @Override
                    protected void success(OutRoomSuccessBean bean) {
                        // Reported through the outThreePerson callbacks; exitGameRoom returns the
                        // same OutRoomSuccessBean type but reports through outGame.
                        view.outThreePersonSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.outThreePersonError(msg, code);
                    }
                });
    }

    @Override
    public void marryGangJing() {
        // Same flow as marryThree but against marryGangJing, with its own marryGangJingSuccess and
        // marryGangJingError callbacks.
        mApi.marryGangJing()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<ThreePersonBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ThreePersonBean>toMain())
                .subscribe(new RxProgressDialogObserver<ThreePersonBean>(context) {
                    @Override
                    protected void success(ThreePersonBean bean) {
                        view.marryGangJingSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.marryGangJingError(msg, code);
                    }
                });
    }


    @Override
    public void marryWait() {
        // Same flow as marryThree but against marryWait, again returning a ThreePersonBean to its
        // own callbacks.
        mApi.marryWait()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<ThreePersonBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<ThreePersonBean>toMain())
                .subscribe(new RxProgressDialogObserver<ThreePersonBean>(context) {
                    @Override
                    protected void success(ThreePersonBean bean) {
                        view.marryWaitSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.marryWaitError(msg, code);
                    }
                });
    }

    @Override
    public void joinGangJing(String roomId) {
        // Unlike the match requests, this shares joinThreePersonSuccess and joinThreePersonError
        // with joinThreePerson and joinWait. The callback alone cannot show which join finished,
        // so a view that starts more than one must track which it asked for.
        mApi.joinGangJing(roomId)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<JoinThreeBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<JoinThreeBean>toMain())
                .subscribe(new RxProgressDialogObserver<JoinThreeBean>(context) {
                    @Override
                    protected void success(JoinThreeBean bean) {
                        view.joinThreePersonSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.joinThreePersonError(msg, code);
                    }
                });
    }

    @Override
    public void joinWait(String roomId) {
        // Same as joinGangJing but against joinWait; it too reports through the joinThreePerson
        // callbacks.
        mApi.joinWait(roomId)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<JoinThreeBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<JoinThreeBean>toMain())
                .subscribe(new RxProgressDialogObserver<JoinThreeBean>(context) {
                    @Override
                    protected void success(JoinThreeBean bean) {
                        view.joinThreePersonSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.joinThreePersonError(msg, code);
                    }
                });
    }

    @Override
    public void exitGameRoom(String roomId, String orderNo, String type, String status) {
        // This is exitThreeRoom plus a status. Its result goes to the outGame callbacks, not the
        // outThreePerson ones.
        mApi.outGameRoom(roomId, orderNo, type, status)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<OutRoomSuccessBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<OutRoomSuccessBean>toMain())
                .subscribe(new RxProgressDialogObserver<OutRoomSuccessBean>(context) {
                    @Override
                    protected void success(OutRoomSuccessBean bean) {
                        // Success goes to outGameSuccess, so a view that handles only
                        // outThreePersonSuccess never hears of this exit.
                        view.outGameSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.outGameError(msg, code);
                    }
                });
    }

    @Override
    public void getWords() {
        // The payload type is String, passed to getWordsSuccess as received.
        mApi.getWords()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<String>bindToLifecycle())
                .compose(RxSchedulersHelper.<String>toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String words) {
                        view.getWordsSuccess(words);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getWordsError(msg, code);
                    }
                });
    }

    @Override
    public void touPiao(String roomId, String gameType, String voteUserId, String num) {
        // Casts a vote for voteUserId. Success carries no data; the tally is fetched
        // separately with touPiaoResult.
        mApi.touPiao(roomId, gameType, voteUserId, num)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object data) {
                        // Success data is thrown away, as in checkTickets.
                        view.touPiaoSuccess();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.touPiaoError(msg, code);
                    }
                });
    }

    @Override
    public void touPiaoResult(String roomId, String gameType, String num) {
        // Takes no voter id, unlike touPiao. The TouPiaoResultBean goes to touPiauResultSuccess,
        // and failures go to touPiaoResultError with the code.
        mApi.touPiaoResult(roomId, gameType, num)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<TouPiaoResultBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<TouPiaoResultBean>toMain())
                .subscribe(new RxProgressDialogObserver<TouPiaoResultBean>(context) {
                    @Override
                    protected void success(TouPiaoResultBean bean) {
                        view.touPiauResultSuccess(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.touPiaoResultError(msg, code);
                    }
                });
    }

    @Override
    public void touPiao2(String roomId, String gameType, String type, String num) {
        // A second vote request: it takes type where touPiao takes voteUserId and reports through
        // touPiaoSuccess2 and touPiaoError2, so the two vote flows never share callbacks.
        mApi.touPiao2(roomId, gameType, type, num)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object data) {
                        view.touPiaoSuccess2();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.touPiaoError2(msg, code);
                    }
                });
    }

    @Override
    public void touPiaoResult2(String roomId, String gameType, String num) {
        // Returns TouPiaoResultBean2, a type separate from TouPiaoResultBean, to the
        // touPiaoResultSuccess2 and touPiaoResultError2 callbacks.
        mApi.touPiaoResult2(roomId, gameType, num)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<TouPiaoResultBean2>bindToLifecycle())
                .compose(RxSchedulersHelper.<TouPiaoResultBean2>toMain())
                .subscribe(new RxProgressDialogObserver<TouPiaoResultBean2>(context) {
                    @Override
                    protected void success(TouPiaoResultBean2 bean) {
                        view.touPiaoResultSuccess2(bean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.touPiaoResultError2(msg, code);
                    }
                });
    }

    /**
     * 获取举报类型
     */
    @Override
    public void getComplaintType() {
        // Same request and callbacks as ListenerPresenter.getComplaintType. The list is passed on
        // in the order received.
        mApi.complaint_type()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<List<ComplaintTypeBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<List<ComplaintTypeBean>>toMain())
                .subscribe(new RxProgressDialogObserver<List<ComplaintTypeBean>>(context) {
                    @Override
                    protected void success(List<ComplaintTypeBean> types) {
                        view.getComplaintTypeSuccess(types);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // Only the message reaches the view; the code is dropped.
                        view.getComplaintTypeError(msg);
                    }
                });
    }

    /**
     * 举报
     */
    @Override
    public void addComplaint(String orderNo, String info, String chatType) {
        // orderNo, info and chatType are sent as given, with no checks here.
        mApi.complaint(orderNo, info, chatType)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object data) {
                        // Success carries no data; only the confirmation reaches the view.
                        view.addComplaintSuccess();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // As with getComplaintType, the error code is not passed on.
                        view.addComplaintError(msg);
                    }
                });
    }
}
