/*
 * Screen shown while waiting to be matched for the three-person game. On start it makes sure the
 * app-wide WebSocket exists, starts the ripple view and asks the presenter to match through
 * marryThree. The presenter answers through GameModelContract.View callbacks; only the match and
 * cancel callbacks act here. A match opens ThreePersonSuccessActivity with the room and the two
 * other user ids, then closes this page, and a matchSuccess broadcast closes it too.
 * MyApplication.currentMatch is shared state: the code-0 error sets it to "three", and success or
 * a confirmed cancel clears it.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.ThreePersonBean;
import com.ixvera.listener.bean.TouPiaoResultBean;
import com.ixvera.listener.bean.TouPiaoResultBean2;
import com.ixvera.listener.config.Constants;
import com.ixvera.listener.contract.GameModelContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.pop.GameCancelPopwindow;
import com.ixvera.listener.presenter.GameModelPresenter;
import com.ixvera.listener.ui.activity.AuthenticationActivity;
import com.ixvera.listener.ui.activity.PayOrderActivity;
import com.ixvera.listener.utils.UserUtils;
import com.ixvera.listener.view.RippleRoundView;

import java.util.List;

/**
 * 三人一台戏
 */
public class ThreePersonActivity extends MVPActivity<GameModelContract.Presenter> implements GameModelContract.View {
    /**
     * Both fields are filled by ThreePersonActivity_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.ripple_view)
    RippleRoundView rippleRoundView;

    @Override
    protected void initView() {
        super.initView();
        // 监听匹配成功时关闭该页面
        registerReceiver(broadcastReceiver, new IntentFilter("com.ixvera.game.matchSuccess"));
        // The client is created only when the shared socket is null, so reopening this page does
        // not start a second one.
        if (MyApplication.mWebSocket==null){
            MyApplication.webSocketClient();
        }
        center_title.setText("三人一台戏");
        rippleRoundView.onHiddenChanged(false);
        // The match request goes out last, after the receiver and the title are set.
        initData();
    }

    /**
     * Both the back area and the cancel icon open the same confirmation. The cancel request, with
     * argument "1", is sent only when the user confirms, and the page then closes in
     * marryCancelSuccess rather than here.
     */
    @OnClick({R.id.rl_back_home, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.rl_back_home:
                GameCancelPopwindow gameCancelPopwindow = new GameCancelPopwindow(mContext);
                gameCancelPopwindow.setOnButtonClickListener(new GameCancelPopwindow.OnButtonClickListener() {
                    @Override
                    public void mySubmit() {
                        // The pop-up closes first; the page stays open until the cancel result
                        // arrives.
                        gameCancelPopwindow.dismiss();
                        presenter.marryCancel("1");
                    }
                });
                gameCancelPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
        }
    }

    private void initData() {
        presenter.marryThree();
    }

    @Override
    protected GameModelContract.Presenter initPresenter() {
        return new GameModelPresenter(mContext);
    }

    @Override
    public void marryThreeSuccess(ThreePersonBean data) {// 三人一台戏匹配成功
        MyApplication.currentMatch = "";
        Bundle bundle = new Bundle();
        bundle.putInt("user2", data.getUser2());
        bundle.putInt("user3", data.getUser3());
        bundle.putString("roomId", data.getRoom_id());
        bundle.putString(Constants.EXTRA_CONFERENCE_GROUP_ID, data.getRoom_id());
        bundle.putBoolean(Constants.EXTRA_CONFERENCE_IS_CREATOR, true);
        MyApplication.openActivity(mContext, ThreePersonSuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void marryThreeError(String msg, int code) {
        showToast(msg);
        if (code == 3 || code == 2) {
            //需要充值
            startActivity(new Intent(mContext, PayOrderActivity.class));
            finish();
        } else if (code == 12 || code == 13) {
            //用户未认证
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_info", UserUtils.getUserInfo());
            MyApplication.openActivity(mContext, AuthenticationActivity.class, bundle);
            finish();
        } else if (code == 0) {
            MyApplication.currentMatch = "three";
        }
    }

    @Override
    public void marryCancelSuccess() {// 取消三人一台戏匹配
        MyApplication.currentMatch = "";
        showToast("取消匹配成功");
        finish();
    }

    @Override
    public void marryCancelError(String msg, int code) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 匹配成功时绑定的接收器需要解绑定
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Back opens the cancel confirmation instead of leaving and returns false. Other keys get the
     * usual handling from super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super.onKeyDown for back keeps the activity's default back handling from
        // running, so the page stays until a cancel succeeds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GameCancelPopwindow gameCancelPopwindow = new GameCancelPopwindow(mContext);
            gameCancelPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            gameCancelPopwindow.setOnButtonClickListener(new GameCancelPopwindow.OnButtonClickListener() {
                @Override
                public void mySubmit() {
                    gameCancelPopwindow.dismiss();
                    presenter.marryCancel("1");
                }
            });
        } else {
            // Leaving without the cancel would keep the match pending, so other keys (volume
            // included) do not close the page.
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Any "com.ixvera.game.matchSuccess" broadcast closes this page, whatever its extras.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both this and marryThreeSuccess may finish the page for the same match; a second
            // finish on a finishing activity has no further effect.
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        // This layout must contain center_title, ripple_view, rl_back_home and iv_cancel, because
        // the binding requires each of them.
        return R.layout.activity_three_person;
    }

    /**
     * This page calls only marryThree and marryCancel on the presenter, so this callback and all
     * the ones after it are left empty.
     */
    @Override
    public void outGameSuccess(OutRoomSuccessBean data) {

    }

    @Override
    public void outGameError(String msg, int code) {

    }

    @Override
    public void addComplaintSuccess() {

    }

    @Override
    public void addComplaintError(String msg) {

    }

    @Override
    public void touPiaoSuccess() {

    }

    @Override
    public void touPiaoError(String msg, int code) {

    }

    @Override
    public void marryWaitSuccess(ThreePersonBean data) {

    }

    @Override
    public void marryWaitError(String errMsg, int code) {

    }

    @Override
    public void marryGangJingSuccess(ThreePersonBean data) {

    }

    @Override
    public void marryGangJingError(String errMsg, int code) {

    }

    @Override
    public void touPiaoSuccess2() {

    }

    @Override
    public void touPiaoError2(String msg, int code) {

    }

    @Override
    public void touPiaoResultSuccess2(TouPiaoResultBean2 data) {

    }

    @Override
    public void touPiauResultSuccess(TouPiaoResultBean data) {

    }

    @Override
    public void touPiaoResultError(String msg, int code) {

    }

    @Override
    public void touPiaoResultError2(String msg, int code) {

    }

    @Override
    public void getWordsSuccess(String data) {

    }

    @Override
    public void getWordsError(String msg, int code) {

    }

    @Override
    public void getComplaintTypeSuccess(List<ComplaintTypeBean> data) {

    }

    @Override
    public void getComplaintTypeError(String errMsg) {

    }

    @Override
    public void joinThreePersonSuccess(JoinThreeBean data) {

    }

    @Override
    public void joinThreePersonError(String errMsg, int code) {

    }

    @Override
    public void outThreePersonSuccess(OutRoomSuccessBean data) {

    }

    @Override
    public void outThreePersonError(String errMsg, int code) {

    }

    @Override
    public void checkTicketsSuccess() {

    }

    @Override
    public void checkTicketsError(String errMsg, int code) {

    }
}
