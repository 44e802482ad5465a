/*
 * Drives a listening session: entering and leaving a room, plus fetching complaint types and
 * filing a complaint. Each method sends one Api request, passes it through RxBaseFunc, the
 * lifecycle binding and toMain, and reports to ListenerContract.View. Every error callback here
 * receives the message only, never the code. Beyond the Api and the stored context, the presenter
 * keeps no state between calls.
 */
package com.ixvera.listener.presenter;

import android.app.Activity;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.InRoomSuccessBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.contract.ListenerContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

import java.util.List;

public class ListenerPresenter extends MVPPresenter<ListenerContract.View> implements ListenerContract.Presenter {
    private Api mApi;
    /**
     * Same object as the constructor's context, kept with the Activity type.
     */
    Activity mcontext;

    public ListenerPresenter(BaseActivity context) {
        super(context);
        mcontext = context;
        mApi = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void inRoom(String sayUserId, String hearUserId) {
        // The two user ids are forwarded unchanged.
        mApi.inRoom(sayUserId, hearUserId)
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<InRoomSuccessBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<InRoomSuccessBean>toMain())
                .subscribe(new RxProgressDialogObserver<InRoomSuccessBean>(context) {
                    @Override
                    protected void success(InRoomSuccessBean inRoomSuccessBean) {
                        // The InRoomSuccessBean is handed to the view as received.
                        view.inRoomSuccess(inRoomSuccessBean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        // The error code is dropped here, as in every error callback of this
                        // presenter.
                        view.inRoomError(msg);
                    }
                });
    }

    @Override
    public void outRoom(String orderNo, String roomId, String disconnType) {
        // disconnType is sent as given: "2" after a forced hang-up, "1" otherwise.
        mApi.outRoom(orderNo, roomId, disconnType)
                .flatMap(new RxBaseFunc<>())
                .compose(getLifecycleProvider().<OutRoomSuccessBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<OutRoomSuccessBean>toMain())
                .subscribe(new RxProgressDialogObserver<OutRoomSuccessBean>(context) {
                    @Override
                    protected void success(OutRoomSuccessBean outRoomSuccessBean) {
                        // Leaving returns an OutRoomSuccessBean, the same type the room exits in
                        // GameModelPresenter produce.
                        view.outRoomSuccess(outRoomSuccessBean);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.outRoomError(msg);
                    }
                });
    }

    /**
     * 获取举报类型
     */
    @Override
    public void getComplaintType() {
        // Identical to GameModelPresenter.getComplaintType: same Api call, same view callback
        // names, and the code is dropped on error.
        mApi.complaint_type()
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<List<ComplaintTypeBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<List<ComplaintTypeBean>>toMain())
                .subscribe(new RxProgressDialogObserver<List<ComplaintTypeBean>>(context) {
                    @Override
                    protected void success(List<ComplaintTypeBean> types) {
                        // The list is forwarded as the server returns it, with no filtering or
                        // sorting.
                        view.getComplaintTypeSuccess(types);
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.getComplaintTypeError(msg);
                    }
                });
    }

    /**
     * 举报
     */
    @Override
    public void addComplaint(String orderNo, String info, String chatType) {
        // orderNo, info and chatType go to complaint unchanged. Success carries no data, so the
        // view only learns that the complaint was accepted.
        mApi.complaint(orderNo, info, chatType)
                .flatMap(new RxBaseFunc<>())
                .compose(this.getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object result) {
                        view.addComplaintSuccess();
                    }

                    @Override
                    protected void error(String msg, int code) {
                        view.addComplaintError(msg);
                    }
                });
    }
}
