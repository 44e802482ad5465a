/*
 * Runs the matching screen for one game mode, keeping its state in mIsMatching and in the shared
 * MyApplication.currentMatch string. Tapping the match button and confirming a popup sets the
 * matching UI and asks the presenter to match. While matching, tapping it again, pressing back or
 * the back-home button offers a cancel popup that calls presenter.marryCancel("2"). The presenter
 * reports back through the GameModelContract.View callbacks, and only the match and cancel results
 * act here: a match opens the success screen, and a successful cancel closes this one. A broadcast
 * registered in initView also closes the screen.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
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
import com.ixvera.listener.pop.GameSatrtPopwindow;
import com.ixvera.listener.presenter.GameModelPresenter;
import com.ixvera.listener.view.RippleRoundView;

import java.util.List;

/**
 * Match screen for this game mode. Matching starts only after confirming in a popup; mIsMatching
 * records that a match request is pending. The screen closes on match success, on cancel success,
 * or when the match-success broadcast arrives.
 */
public class GangJingMatchActivity extends MVPActivity<GameModelContract.Presenter> implements GameModelContract.View {
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.ripple_view)
    RippleRoundView mRippleView;
    @BindView(R.id.iv_cancel)
    ImageView ivMatch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Set true when the start popup is confirmed or a cancel fails, and false when a cancel popup
     * in onViewClicked is confirmed. It decides whether the match button starts or cancels and
     * what back does.
     */
    private boolean mIsMatching = false;

    @Override
    protected void initView() {
        super.initView();
        // Registered here and removed in onDestroy; the pair must stay balanced, since
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        registerReceiver(broadcastReceiver, new IntentFilter("com.ixvera.game.matchSuccess"));
        center_title.setText("杠精大乱斗");
        rightTitle.setText("游戏规则");
        rightTitle.setTextColor(Color.parseColor("#CD2B21"));
        initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gangjing_match;
    }

    /**
     * Only the ids listed here get click listeners from the generated binding, so a case added to
     * the switch must also be added to this annotation.
     */
    @OnClick({R.id.rl_back_home, R.id.iv_cancel, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_home:
                // While matching, leaving needs a confirmed cancel, sent with "2". Otherwise back
                // works as usual.
                if (mIsMatching) {
                    GameCancelPopwindow pop = new GameCancelPopwindow(mContext);
                    pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    pop.setOnButtonClickListener(new GameCancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            // The UI returns to idle before the server answers; marryCancelError
                            // restores the matching state if the cancel fails, and
                            // marryCancelSuccess closes the screen.
                            pop.dismiss();
                            mIsMatching = false;
                            ivMatch.setImageResource(R.mipmap.gangjing_match);
                            mRippleView.onHiddenChanged(true);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvMsg.setVisibility(View.GONE);
                            presenter.marryCancel("2");
                        }
                    });
                } else {
                    onBackPressed();
                }
                break;
            case R.id.iv_cancel:
                if (!mIsMatching) {
                    // An empty currentMatch skips these checks. Each of the four values tested
                    // below blocks the start with a toast; "gangjing" is not among them, so a
                    // value left by this mode's own earlier error does not block a new start.
                    if (!MyApplication.currentMatch.isEmpty()) {
                        if (MyApplication.currentMatch.equals("three")) {
                            ToastUtils.show(mContext, "请先取消娱乐模式三人一台戏匹配");
                            return;
                        }
                        if (MyApplication.currentMatch.equals("wait")) {
                            ToastUtils.show(mContext, "请先取消娱乐模式大王在等你匹配");
                            return;
                        }
                        if (MyApplication.currentMatch.equals("listener")) {
                            ToastUtils.show(mContext, "请先取消倾听匹配");
                            return;
                        }
                        if (MyApplication.currentMatch.equals("sayer")) {
                            ToastUtils.show(mContext, "请先取消诉说匹配");
                            return;
                        }
                    }

                    // When MyApplication.mWebSocket is null, MyApplication.webSocketClient() is
                    // called before the start popup is shown.
                    if (MyApplication.mWebSocket == null) {
                        MyApplication.webSocketClient();
                    }
                    GameSatrtPopwindow pop = new GameSatrtPopwindow(mContext);
                    pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    pop.setOnButtonClickListener(new GameSatrtPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            pop.dismiss();
                            // The flag is set before the request goes out, so a cancel can be
                            // offered while the match call is still pending.
                            mIsMatching = true;
                            MediaPlayer player = MediaPlayer.create(mContext, R.raw.btn_voice);
                            // Each confirmed start creates a new player, and releasing it on
                            // completion frees it once the click sound ends.
                            player.setOnCompletionListener(MediaPlayer::release);
                            player.start();
                            ivMatch.setImageResource(R.mipmap.gangjing_match_cancel);
                            mRippleView.onHiddenChanged(false);
                            // The result arrives in marryGangJingSuccess or marryGangJingError.
                            presenter.marryGangJing();
                            tvTitle.setVisibility(View.GONE);
                            tvMsg.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    GameCancelPopwindow pop = new GameCancelPopwindow(mContext);
                    pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    pop.setOnButtonClickListener(new GameCancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            pop.dismiss();
                            mIsMatching = false;
                            ivMatch.setImageResource(R.mipmap.gangjing_match);
                            mRippleView.onHiddenChanged(true);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvMsg.setVisibility(View.GONE);
                            presenter.marryCancel("2");
                        }
                    });
                }
                break;
            case R.id.right_title:
                //游戏规则
                Bundle bundle = new Bundle();
                // NormalWebViewActivity receives the rules page through the url, isHtmlText and
                // title keys of this bundle.
                bundle.putString("url", "http://game.example/index/index/rules1");
                bundle.putBoolean("isHtmlText", false);
                bundle.putString("title", "杠精大乱斗游戏规则");
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    protected GameModelContract.Presenter initPresenter() {
      return new GameModelPresenter(mContext);
    }

    private void initData() {
    }

    /**
     * This and the other empty callbacks exist because GameModelContract.View declares them; this
     * screen takes no action on those results.
     */
    @Override
    public void getWordsSuccess(String words) {
    }

    @Override
    public void getWordsError(String msg, int code) {
    }


    @Override
    public void marryWaitSuccess(ThreePersonBean bean) {

    }

    @Override
    public void marryWaitError(String msg, int code) {

    }

    @Override
    public void marryCancelSuccess() {
        // An empty currentMatch lets the start check in onViewClicked pass again.
        MyApplication.currentMatch = "";
        showToast("取消匹配成功");
        finish();
    }

    /**
     * The match is still pending: the state that the cancel popup reset is shown again.
     */
    @Override
    public void marryCancelError(String msg, int code) {
        showToast(msg);
        mIsMatching = true;
        ivMatch.setImageResource(R.mipmap.gangjing_match_cancel);
        mRippleView.onHiddenChanged(false);
        tvTitle.setVisibility(View.GONE);
        tvMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void joinThreePersonSuccess(JoinThreeBean bean) {

    }

    @Override
    public void joinThreePersonError(String msg, int code) {

    }

    @Override
    public void outThreePersonSuccess(OutRoomSuccessBean bean) {

    }

    @Override
    public void outThreePersonError(String msg, int code) {

    }

    @Override
    public void touPiaoSuccess() {
    }

    @Override
    public void touPiaoError(String msg, int code) {
    }

    @Override
    public void touPiauResultSuccess(TouPiaoResultBean bean) {

    }

    @Override
    public void touPiaoResultError(String msg, int code) {

    }

    @Override
    public void touPiaoSuccess2() {

    }

    @Override
    public void touPiaoError2(String msg, int code) {

    }

    @Override
    public void touPiaoResultSuccess2(TouPiaoResultBean2 bean) {

    }

    @Override
    public void touPiaoResultError2(String msg, int code) {

    }

    @Override
    public void outGameSuccess(OutRoomSuccessBean bean) {

    }

    @Override
    public void outGameError(String msg, int code) {

    }

    @Override
    public void marryGangJingSuccess(ThreePersonBean bean) {
        MyApplication.currentMatch = "";
        Bundle bundle = new Bundle();
        // user2 and user3 come from the bean's int fields. The room id is stored twice, under
        // "roomId" and under the conference group id key, and the creator flag is always true
        // here.
        bundle.putInt("user2", bean.getUser2());
        bundle.putInt("user3", bean.getUser3());
        bundle.putString("roomId", bean.getRoom_id());
        bundle.putString(Constants.EXTRA_CONFERENCE_GROUP_ID, bean.getRoom_id());
        bundle.putBoolean(Constants.EXTRA_CONFERENCE_IS_CREATOR, true);
        MyApplication.openActivity(mContext, GangJingMatchSuccessActivity.class, bundle);
        // Finishing removes this screen, so back on the success screen does not return to it.
        finish();
    }

    @Override
    public void marryGangJingError(String msg, int code) {
        showToast(msg);
        // This is the only place in this class that sets currentMatch to "gangjing". mIsMatching
        // and the matching UI stay as they were, so the cancel path remains available.
        MyApplication.currentMatch = "gangjing";
    }

    @Override
    public void marryThreeSuccess(ThreePersonBean bean) {

    }

    @Override
    public void marryThreeError(String msg, int code) {

    }

    @Override
    protected void onDestroy() {
        // Paired with registerReceiver in initView.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void getComplaintTypeSuccess(List<ComplaintTypeBean> beanList) {

    }

    @Override
    public void getComplaintTypeError(String msg) {

    }

    @Override
    public void addComplaintSuccess() {

    }

    @Override
    public void addComplaintError(String msg) {

    }

    @Override
    public void checkTicketsSuccess() {

    }

    @Override
    public void checkTicketsError(String msg, int code) {

    }

    /**
     * Any intent carrying the match-success action closes the screen; neither mIsMatching nor
     * currentMatch is changed here.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While matching, back shows the cancel popup instead of leaving. Unlike the two popups in
        // onViewClicked, confirming here only sends marryCancel("2") and leaves the matching UI in
        // place until the result arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsMatching){
                GameCancelPopwindow pop = new GameCancelPopwindow(mContext);
                pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                pop.setOnButtonClickListener(new GameCancelPopwindow.OnButtonClickListener() {
                    @Override
                    public void mySubmit() {
                        pop.dismiss();
                        presenter.marryCancel("2");
                    }
                });
            }else {
                finish();
            }
        }
        // super.onKeyDown is never called, and false is returned for every key, back included.
        return false;
    }
}
