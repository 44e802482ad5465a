/*
 * Runs the listener side of random matching: the tell button toggles between asking the presenter
 * to find a talker (marrySay) and cancelling that request (marryCancel), while mIsClick, the
 * button icon and the ripple view show whether a request is pending. The presenter answers through
 * marrySaySuccess, marrySayError, marryCancelSuccess and marryCancelError, which reset that state
 * and open ListenerActivity, PayOrderActivity or AuthenticationActivity. These callbacks also
 * write MyApplication.currentMatch and MyApplication.event, which are shared with the other match
 * modes. initView registers two broadcast receivers, which onDestroyView unregisters, and requests
 * the price and the online count. An online-count broadcast schedules a fresh count request 500 ms
 * later.
 */
package com.ixvera.listener.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.ListenerBean;
import com.ixvera.listener.bean.OnLineNumberBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.contract.AudientFragmentContract;
import com.ixvera.listener.mvp.view.MVPLazyFragment;
import com.ixvera.listener.pop.CancelPopwindow;
import com.ixvera.listener.presenter.AudientFragmentPresenter;
import com.ixvera.listener.ui.activity.AuthenticationActivity;
import com.ixvera.listener.ui.activity.ListenerActivity;
import com.ixvera.listener.ui.activity.LoginActivity;
import com.ixvera.listener.ui.activity.MessageActivity;
import com.ixvera.listener.ui.activity.PayOrderActivity;
import com.ixvera.listener.ui.activity.SystemMessageActivity;
import com.ixvera.listener.ui.activity.gamemodel.GameModelActivity;
import com.ixvera.listener.utils.UserUtils;
import com.ixvera.listener.view.RippleRoundView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMServiceNotReadyException;

/**
 * 观众端主页
 */
public class AudientFragment extends MVPLazyFragment<AudientFragmentContract.Presenter> implements AudientFragmentContract.View {

    @BindView(R.id.ripple_view)
    RippleRoundView mRippleView;
    @BindView(R.id.iv_tell)
    ImageView ivTell;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * True while a listen request is pending. It decides whether the tell button starts or
     * cancels, and it is reset by a match, by every error except code 201, by a confirmed cancel
     * and by the match-success broadcast.
     */
    private boolean mIsClick = false;
    /**
     * Holds the say user, hear user and room of the last match, or the whole returned bean when an
     * order is outstanding. It is sent to ListenerActivity as the "listener_data" extra.
     */
    private ListenerBean mListenerBean;
    private String mUserId;
    /**
     * The connect ring. Each player releases itself on completion, and the field is overwritten
     * each time a new ring starts.
     */
    private MediaPlayer mMediaPlayer;

    @BindView(R.id.tv_online_number)
    TextView tvOnLineNumber;

    public static AudientFragment newInstance() {
        AudientFragment fragment = new AudientFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_audient;
    }

    @Override
    public void initView() {
        // Both receivers are registered on mContext here and unregistered in onDestroyView, so
        // these two methods have to stay paired.
        mContext.registerReceiver(matchSuccessReceiver, new IntentFilter("com.ixvera.matchSuccess"));
        mContext.registerReceiver(broadcastReceiver, new IntentFilter("com.ixvera.onlinNumber"));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);
        // The results come back through getOrderPriceSuccess and getOnlineUserNumeberSuccess.
        presenter.getOrderPrice();
        getOnLineNumber();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.iv_tell, R.id.tv_message, R.id.iv_game_model,R.id.iv_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tell:
                // Each button checks login first and opens LoginActivity instead when the user is
                // logged out.
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                if (!mIsClick) {//开始聊天
                    // A currentMatch of "gangjing", "wait", "three" or "sayer" means another mode
                    // is already matching, and a toast blocks the listen request. Any other
                    // non-empty value, such as "listener", goes on to the dialog.
                    if (!MyApplication.currentMatch.isEmpty()) {
                        if (MyApplication.currentMatch.equals("gangjing")) {
                            ToastUtils.show(mContext, "请先取消娱乐模式杠精大乱斗匹配");
                            return;
                        } else if (MyApplication.currentMatch.equals("wait")) {
                            ToastUtils.show(mContext, "请先取消娱乐模式大王在等你匹配");
                            return;
                        } else if (MyApplication.currentMatch.equals("three")) {
                            ToastUtils.show(mContext, "请先取消娱乐模式三人一台戏匹配");
                            return;
                        } else if (MyApplication.currentMatch.equals("sayer")) {
                            ToastUtils.show(mContext, "请先取消诉说匹配");
                            return;
                        }
                    }


                    // Nothing changes until the user confirms. If the dialog is dismissed without
                    // confirming, mIsClick stays false.
                    final CancelPopwindow cancelPopwindow = new CancelPopwindow(mContext);
                    cancelPopwindow.setTvContent("是否开始倾听？");
                    cancelPopwindow.setTvSure("开始倾听");
                    cancelPopwindow.setAnimationStyle(R.style.pop_animation_center);
                    cancelPopwindow.showAtLocation(mContext.getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                    cancelPopwindow.setOnButtonClickListener(new CancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            cancelPopwindow.dismiss();
                            // On confirm: mark the request as pending, play a one-shot button
                            // sound that releases itself, switch to the cancel icon, show the
                            // ripple (false means not hidden), then ask the presenter to match.
                            mIsClick = true;
                            MediaPlayer voice = MediaPlayer.create(mContext, R.raw.btn_voice);
                            voice.setOnCompletionListener(MediaPlayer::release);
                            voice.start();
                            ivTell.setImageResource(R.mipmap.icon_cancel_hear);
                            mRippleView.onHiddenChanged(false);
                            presenter.marrySay();
                        }
                    });
                } else {//取消聊天
                    // The UI is reset here before the server answers. marryCancelSuccess later
                    // clears currentMatch and event, while marryCancelError only shows the
                    // message.
                    final CancelPopwindow cancelPopwindow = new CancelPopwindow(mContext);
                    cancelPopwindow.setTvContent("是否取消倾听？");
                    cancelPopwindow.setAnimationStyle(R.style.pop_animation_center);
                    cancelPopwindow.showAtLocation(mContext.getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                    cancelPopwindow.setOnButtonClickListener(new CancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            cancelPopwindow.dismiss();
                            mIsClick = false;
                            ivTell.setImageResource(R.mipmap.ic_hear);
                            mRippleView.onHiddenChanged(true);
                            marryCancel();
                        }
                    });
                }
                break;
            case R.id.tv_message:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                // MessageActivity receives type "1". The notice screen below receives type "2".
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                MyApplication.openActivity(mContext, MessageActivity.class, bundle);
                break;

            //娱乐模式
            case R.id.iv_game_model:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                MyApplication.openActivity(mContext, GameModelActivity.class);
                break;

            //系统公告
            case R.id.iv_public:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                Bundle b = new Bundle();
                b.putString("type", "2");
                MyApplication.openActivity(mContext, SystemMessageActivity.class, b);
                break;

        }
    }

    private void marryCancel() {
        // The "1" is passed to the presenter as it stands.
        presenter.marryCancel("1");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated call a no-op once the ripple view has been destroyed and
        // cleared.
        if (mRippleView != null) {
            mRippleView.destroy();
            mRippleView = null;
        }
    }

    @Override
    protected AudientFragmentContract.Presenter initPresenter() {
        return new AudientFragmentPresenter(mContext);
    }

    /**
     * A null order number means a partner was matched: a voice call is placed to the say user, and
     * ListenerActivity opens (unless the call service is not ready). Otherwise an order is
     * outstanding, and its number, price, room and tips go to PayOrderActivity.
     */
    @Override
    public void marrySaySuccess(ListenerBean pListenerBean) {

        if (pListenerBean.getOrder_no() == null) {
            mIsClick = false;
            mRippleView.onHiddenChanged(true);
            mListenerBean = new ListenerBean();
            ivTell.setImageResource(R.mipmap.ic_hear);
            mListenerBean.setSay_user_id(pListenerBean.getSay_user_id());
            mListenerBean.setHear_user_id(pListenerBean.getHear_user_id());
            mListenerBean.setRoom_id(pListenerBean.getRoom_id());
            try {
                // The voice call is placed first. If the service is not ready, the method returns
                // after the UI reset, with currentMatch unchanged and no activity started.
                EMClient.getInstance().callManager().makeVoiceCall(pListenerBean.getSay_user_id());
            } catch (EMServiceNotReadyException pE) {
                pE.printStackTrace();
                showToast("通话服务未就绪，请稍后重试");
                return;
            }
            // Appending "" turns the numeric id into a String.
            mUserId = UserUtils.getUserInfo().getId() + "";
            // "listener" passes the busy check in onViewClicked without a toast, and it marks this
            // user as in a listen session.
            MyApplication.currentMatch = "listener";
            MyApplication.event = "listener";
            Intent intent = new Intent(mContext, ListenerActivity.class);
            if (mListenerBean == null) {//通话匹配
                mListenerBean = new ListenerBean();
                mListenerBean.setHear_user_id(mUserId);
                mListenerBean.setSay_user_id(MyApplication.mFromUserId.equals(mUserId) ?
                        MyApplication.mToUserId : MyApplication.mFromUserId);
            }
            // The ring starts just before ListenerActivity opens and releases itself when it
            // finishes.
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.voice_connetct_ring);
            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mMediaPlayer.start();
            intent.putExtra("listener_data", mListenerBean);
            startActivity(intent);
        } else {
            mIsClick = false;
            mRippleView.onHiddenChanged(true);
            mListenerBean = pListenerBean;
            ivTell.setImageResource(R.mipmap.ic_hear);
            // The outstanding order's number, price, room and tips are copied into an
            // OutRoomSuccessBean, which is passed as the "outRoom" extra.
            OutRoomSuccessBean bean = new OutRoomSuccessBean();
            bean.setOrder_no(pListenerBean.getOrder_no());
            bean.setPrice(pListenerBean.getPrice());
            bean.setRoom_id(pListenerBean.getRoom_id());
            bean.setTips(pListenerBean.getTips());
            Intent intentPayOrder = new Intent(mContext, PayOrderActivity.class);
            intentPayOrder.putExtra("outRoom", bean);
            startActivity(intentPayOrder);
        }
    }

    /**
     * currentMatch is cleared first for every error. Code 201 is the one case that puts it back to
     * "listener" and leaves the button, ripple and pending state as they are.
     */
    @Override
    public void marrySayError(String pMessage, int pCode) {
        showToast(pMessage);
        MyApplication.currentMatch = "";
        // Codes 2 and 3 open PayOrderActivity with no order extra. Codes 12 and 13 open
        // AuthenticationActivity with the current user info.
        if (pCode == 3 || pCode == 2) {
            mIsClick = false;
            mRippleView.onHiddenChanged(true);
            ivTell.setImageResource(R.mipmap.ic_hear);
            startActivity(new Intent(mContext, PayOrderActivity.class));
        } else if (pCode == 12 || pCode == 13) {
            mIsClick = false;
            mRippleView.onHiddenChanged(true);
            ivTell.setImageResource(R.mipmap.ic_hear);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_info", UserUtils.getUserInfo());
            MyApplication.openActivity(mContext, AuthenticationActivity.class, bundle);

        } else if (pCode == 201) {
            // Code 201 restores the listen state, so the button stays in cancel mode and the
            // ripple keeps running.
            MyApplication.currentMatch = "listener";
            MyApplication.event = "listener";
        } else {
            mIsClick = false;
            mRippleView.onHiddenChanged(true);
            ivTell.setImageResource(R.mipmap.ic_hear);
        }

    }

    @Override
    public void marryCancelSuccess() {
        showToast("取消匹配");
        // Clearing both shared fields lets the next start pass the mode check.
        MyApplication.currentMatch = "";
        MyApplication.event = "";
        ivTell.setImageResource(R.mipmap.ic_hear);
        mIsClick = false;
        mRippleView.onHiddenChanged(true);
    }

    @Override
    public void marryCancelError(String pMessage) {
        showToast(pMessage);
    }

    @Override
    public void getOrderPriceSuccess(PayRuleBean pPayRuleBean) {
        // The server price is inserted into fixed text. For example, a price of 30 ends the second
        // line with "30元".
        tvContent.setText("必须是双方都在线即可随机匹配\n倾听者每小时获得" + pPayRuleBean.getPrice() + "元");
    }

    @Override
    public void getOnlineUserNumeberSuccess(OnLineNumberBean pOnLineNumberBean) {
        // The count label is made visible only once a count has arrived.
        tvOnLineNumber.setVisibility(View.VISIBLE);
        int totalNum = pOnLineNumberBean.getTotalNum();
        LogUtils.e("exitTag", "接口在线人数=" + totalNum);
        tvOnLineNumber.setText("在线人数：" + totalNum);

    }

    /**
     * This Handler is bound to the Looper of the thread that creates the fragment. The runnable
     * re-requests the online count through the presenter.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getOnLineNumber();
        }
    };

    //更新在线人数广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is read but not used. The count always comes from a new request.
            intent.getIntExtra("onlineNumber", 0);
            // Each broadcast posts its own delayed run, because posting the same runnable again
            // does not replace an earlier post. Three broadcasts close together therefore cause
            // three requests.
            handler.postDelayed(runnable, 500);
        }
    };

    BroadcastReceiver matchSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Another component reports a match. The ring plays, event is cleared, currentMatch
            // becomes "listener", and the button and ripple return to idle, but no activity is
            // opened here.
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.voice_connetct_ring);
            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mMediaPlayer.start();
            MyApplication.event = "";
            MyApplication.currentMatch = "listener";
            mIsClick = false;
            ivTell.setImageResource(R.mipmap.ic_hear);
            mRippleView.onHiddenChanged(true);

        }
    };

    public void getOnLineNumber() {
        presenter.getOnlineUserNumeber();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so initView must have run before this.
        mContext.unregisterReceiver(broadcastReceiver);
        mContext.unregisterReceiver(matchSuccessReceiver);
    }
}
