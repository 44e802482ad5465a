/*
 * Lets the user start or cancel matchmaking for a game mode, with a local mIsMatching flag
 * deciding what the main button, the back-home button and the back key do. Starting first checks
 * the app-wide MyApplication.currentMatch, so that one of the other kinds of match named there
 * blocks it. It then waits for a confirmation popup before calling presenter.marryWait; cancelling
 * goes through a second popup and presenter.marryCancel. The presenter answers through the
 * GameModelContract.View callbacks: a match opens WaitMatchSuccessActivity with the room data and
 * closes this screen, and a failed cancel brings back the matching view. A receiver registered in
 * initView closes the screen on a broadcast and is removed in onDestroy.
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
 * 等待匹配---大王在等你
 *
 */
public class WaitMatchActivity extends MVPActivity<GameModelContract.Presenter> implements GameModelContract.View {

    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.ripple_view)
    RippleRoundView mRippleView;
    /**
     * Bound to iv_cancel, which is both the start and the cancel button; its image shows which
     * action the next tap takes.
     */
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
     * from the button or back-home is confirmed; each click path branches on it.
     */
    private boolean mIsMatching = false;

    @Override
    protected void initView() {
        super.initView();
        // Any intent with this action finishes the activity; the matching unregisterReceiver is in
        // onDestroy.
        registerReceiver(broadcastReceiver,new IntentFilter("com.ixvera.game.matchSuccess"));
        center_title.setText("大王在等你");
        rightTitle.setText("游戏规则");
        rightTitle.setTextColor(Color.parseColor("#CD2B21"));
        initData();
    }

    private void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_match;
    }

    @Override
    protected GameModelContract.Presenter initPresenter() {
        return new GameModelPresenter(mContext);
    }
    @OnClick({R.id.rl_back_home, R.id.iv_cancel, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Not matching yet, so the tap means start.
                if(!mIsMatching){
                    // currentMatch holds the app-wide kind of pending match, and an empty string
                    // means none. Each of the four values checked below blocks the start with a
                    // toast and a return. Any other non-empty value, such as "wait" set by
                    // marryWaitError, lets the start go on.
                    if (!MyApplication.currentMatch.isEmpty()){
                        if (MyApplication.currentMatch.equals("gangjing")){
                            ToastUtils.show(mContext,"请先取消娱乐模式杠精大乱斗匹配");
                            return;
                        }
                        if (MyApplication.currentMatch.equals("three")){
                            ToastUtils.show(mContext,"请先取消娱乐模式三人一台戏匹配");
                            return;
                        }
                        if (MyApplication.currentMatch.equals("listener")){
                            ToastUtils.show(mContext,"请先取消倾听匹配");
                            return;
                        }
                        if (MyApplication.currentMatch.equals("sayer")){
                            ToastUtils.show(mContext,"请先取消诉说匹配");
                            return;
                        }
                    }
                    // Opens the shared WebSocket connection if none exists before matching begins.
                    if (MyApplication.mWebSocket == null){
                        MyApplication.webSocketClient();
                    }
                    // The popup is shown first and its listener set after; nothing else happens
                    // until its confirm button calls mySubmit.
                    GameSatrtPopwindow gameSatrtPopwindow = new GameSatrtPopwindow(mContext);
                    gameSatrtPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                    gameSatrtPopwindow.setOnButtonClickListener(new GameSatrtPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            gameSatrtPopwindow.dismiss();
                            // The state flips only after the popup is confirmed. Closing the popup
                            // without confirming leaves mIsMatching false.
                            mIsMatching = true;
                            // MediaPlayer.create returns a prepared player, and releasing it on
                            // completion frees it once the click sound ends.
                            MediaPlayer player = MediaPlayer.create(mContext, R.raw.btn_voice);
                            player.setOnCompletionListener(MediaPlayer::release);
                            player.start();
                            ivMatch.setImageResource(R.mipmap.icon_wait_match_cancelbtn);
                            mRippleView.onHiddenChanged(false);
                            // Sends the match request; the result comes back in marryWaitSuccess
                            // or marryWaitError.
                            presenter.marryWait();
                            tvTitle.setVisibility(View.GONE);
                            tvMsg.setVisibility(View.VISIBLE);
                        }
                    });
                }else{
                    // Already matching, so the tap means cancel, again only after the popup is
                    // confirmed.
                    GameCancelPopwindow gameCancelPopwindow = new GameCancelPopwindow(mContext);
                    gameCancelPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                    gameCancelPopwindow.setOnButtonClickListener(new GameCancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            gameCancelPopwindow.dismiss();
                            // The UI is reset before marryCancel answers. marryCancelError shows
                            // the matching state again after a failure.
                            mIsMatching = false;
                            ivMatch.setImageResource(R.mipmap.icon_wait_match_startbtn);
                            mRippleView.onHiddenChanged(true);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvMsg.setVisibility(View.GONE);
                            presenter.marryCancel("3");
                        }
                    });
                }
                break;
            // While matching, back-home offers the same confirmed cancel as the main button; when
            // idle it just goes back.
            case R.id.rl_back_home:
                if(mIsMatching){
                    GameCancelPopwindow gameCancelPopwindow = new GameCancelPopwindow(mContext);
                    gameCancelPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                    gameCancelPopwindow.setOnButtonClickListener(new GameCancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            gameCancelPopwindow.dismiss();
                            mIsMatching = false;
                            ivMatch.setImageResource(R.mipmap.icon_wait_match_startbtn);
                            mRippleView.onHiddenChanged(true);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvMsg.setVisibility(View.GONE);
                            presenter.marryCancel("3");
                        }
                    });

                }else {
                    // onBackPressed is called directly, so this path does not pass through
                    // onKeyDown below.
                    onBackPressed();
                }
                break;
            case R.id.right_title:
                // Passes the rules address, a title and isHtmlText=false to NormalWebViewActivity.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://game.example/index/index/rules2");
                bundle.putBoolean("isHtmlText",false);
                bundle.putString("title", "大王在等你游戏规则");
                MyApplication.openActivity(mContext, NormalWebViewActivity.class,bundle);
                break;
        }
    }
    @Override
    public void marryWaitSuccess(ThreePersonBean bean) {
        // Clears the app-wide marker before leaving, so the four checks at the start button no
        // longer block a new match.
        MyApplication.currentMatch = "";
        Bundle bundle = new Bundle();
        // Forwards both matched users and the room id; the room id goes under two keys, "roomId"
        // and the conference group key, and this side is flagged as the conference creator.
        bundle.putInt("user2",bean.getUser2());
        bundle.putInt("user3",bean.getUser3());
        bundle.putString("roomId",bean.getRoom_id());
        bundle.putString(Constants.EXTRA_CONFERENCE_GROUP_ID, bean.getRoom_id());
        bundle.putBoolean(Constants.EXTRA_CONFERENCE_IS_CREATOR, true);
        MyApplication.openActivity(mContext,WaitMatchSuccessActivity.class,bundle);
        // Finishing after opening the next screen means going back from it does not return here.
        finish();
    }

    @Override
    public void marryWaitError(String msg, int code) {
        showToast(msg);
        // mIsMatching is left true and the view stays in the matching state, so the next tap on
        // the main button offers cancel, not start.
        MyApplication.currentMatch = "wait";
    }

    @Override
    public void marryCancelSuccess() {
        // Clears the marker and closes the screen once the cancel has been accepted.
        MyApplication.currentMatch = "";
        showToast("取消匹配成功");
        finish();
    }

    @Override
    public void marryCancelError(String msg, int code) {
        showToast(msg);
        // The match is still pending.
        mIsMatching = true;
        // Restores the same image, ripple state and texts that the start confirmation set, undoing
        // the early reset done by the cancel popup.
        ivMatch.setImageResource(R.mipmap.icon_wait_match_cancelbtn);
        mRippleView.onHiddenChanged(false);
        tvTitle.setVisibility(View.GONE);
        tvMsg.setVisibility(View.VISIBLE);
    }

    /**
     * This and each callback down to addComplaintError have empty bodies; on this screen only the
     * marryWait and marryCancel results change anything.
     */
    @Override
    public void touPiaoSuccess() {

    }

    @Override
    public void touPiaoResultError(String msg, int code) {

    }

    @Override
    public void touPiaoResultError2(String msg, int code) {

    }

    @Override
    public void touPiaoError(String msg, int code) {

    }

    @Override
    public void touPiaoSuccess2() {

    }

    @Override
    public void touPiaoError2(String msg, int code) {

    }

    @Override
    public void touPiauResultSuccess(TouPiaoResultBean votingBean) {

    }

    @Override
    public void touPiaoResultSuccess2(TouPiaoResultBean2 votingBean2) {

    }


    @Override
    public void marryGangJingSuccess(ThreePersonBean result) {

    }

    @Override
    public void marryGangJingError(String msg, int code) {

    }

    @Override
    public void marryThreeSuccess(ThreePersonBean result) {

    }

    @Override
    public void marryThreeError(String msg, int code) {

    }

    @Override
    public void joinThreePersonSuccess(JoinThreeBean result) {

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
    public void outGameSuccess(OutRoomSuccessBean bean) {

    }

    @Override
    public void outGameError(String msg, int code) {

    }

    @Override
    public void checkTicketsSuccess() {

    }

    @Override
    public void checkTicketsError(String msg, int code) {

    }

    @Override
    public void getWordsSuccess(String result) {

    }

    @Override
    public void getWordsError(String msg, int code) {

    }

    @Override
    public void getComplaintTypeSuccess(List<ComplaintTypeBean> result) {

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
    protected void onDestroy() {
        // Pairs with registerReceiver in initView.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Any delivered intent finishes the activity, even while matching, without calling marryCancel
     * or clearing currentMatch.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WaitMatchActivity.this.finish();
        }
    };
    /**
     * Only the back key is acted on, and the method returns false for each key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A confirmed cancel only sends the request. It leaves mIsMatching and the UI unchanged,
        // and the screen closes in marryCancelSuccess.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While matching, back asks for a confirmed cancel instead of leaving.
            if (mIsMatching) {
                GameCancelPopwindow gameCancelPopwindow = new GameCancelPopwindow(mContext);
                gameCancelPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                gameCancelPopwindow.setOnButtonClickListener(new GameCancelPopwindow.OnButtonClickListener() {
                    @Override
                    public void mySubmit() {
                        gameCancelPopwindow.dismiss();
                        presenter.marryCancel("3");
                    }
                });
            }else{
                // When idle, back finishes the activity directly.
                finish();
            }
        }
        return false;
    }

}
