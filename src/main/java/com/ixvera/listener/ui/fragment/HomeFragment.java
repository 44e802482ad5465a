/*
 * Runs the home tab, where a logged-in user asks to be matched, confirms or cancels a pending
 * match, and sees the price and the online count. initView registers three broadcast receivers and
 * asks the presenter for the price and the online count. The iv_tell button switches on isClick
 * between a start popup that calls presenter.marryHear and a cancel popup that calls
 * presenter.marryCancel. The presenter answers through the View callbacks below, which reset the
 * button and ripple and may open ListenerActivity, PayOrderActivity or AuthenticationActivity.
 * MyApplication.currentMatch and MyApplication.event are global match state that this class reads
 * and writes.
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
import com.ixvera.listener.contract.HomeFragmentContract;
import com.ixvera.listener.mvp.view.MVPLazyFragment;
import com.ixvera.listener.pop.CancelPopwindow;
import com.ixvera.listener.presenter.HomePresenter;
import com.ixvera.listener.receiver.CallReceiver;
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

public class HomeFragment extends MVPLazyFragment<HomePresenter> implements HomeFragmentContract.View {

    @BindView(R.id.ripple_view)
    RippleRoundView mRippleView;
    @BindView(R.id.iv_tell)
    ImageView ivTell;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_online_number)
    TextView tvOnLineNumber;
    /**
     * True from a confirmed start until a callback or the cancel popup resets it. It decides which
     * popup iv_tell shows, and every reset also puts back the ic_tell icon and hides the ripple.
     */
    private boolean isClick = false;
    /**
     * Holds the say and hear user ids and room id for the call screen, or the last ended-session
     * bean from marryHearSuccess.
     */
    private ListenerBean mListenerBean = null;
    /**
     * Player for the latest match ring, which releases itself on completion. Each new ring
     * replaces the reference.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Receives the call manager's incoming-call broadcast. It is registered in initView and
     * unregistered in onDestroy, not onDestroyView.
     */
    private CallReceiver mCallReceiver;
    private String mUserId;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);
        mCallReceiver = new CallReceiver();
        // The action string comes from the chat SDK's call manager, so the filter follows whatever
        // action that SDK broadcasts for incoming calls.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        mContext.registerReceiver(mCallReceiver, callFilter);
        // These two receivers are unregistered in onDestroyView, so any change to where they are
        // registered must keep that pairing.
        mContext.registerReceiver(broadcastReceiver, new IntentFilter("com.ixvera.onlinNumber"));
        mContext.registerReceiver(matchSuccessReceiver, new IntentFilter("com.ixvera.matchSuccess"));//在Activity中注册
        // Both requests are asynchronous. Their results arrive in getOrderPriceSuccess and
        // getOnlineUserNumeberSuccess.
        presenter.getOrderPrice();
        getOnLineNumber();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getOnLineNumber() {
        presenter.getOnlineUserNumeber();
    }

    /**
     * Bound to the thread that constructs the fragment. runnable only refetches the online count
     * and is posted by broadcastReceiver.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getOnLineNumber();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset let destroy run at most once through this path.
        if (mRippleView != null) {
            mRippleView.destroy();
            mRippleView = null;
        }

        mContext.unregisterReceiver(mCallReceiver);
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter(mContext);
    }


    /**
     * Every branch except none first sends a logged-out user to LoginActivity and returns. iv_tell
     * then splits on isClick into a start flow or a cancel flow.
     */
    @OnClick({R.id.iv_tell, R.id.iv_game_model, R.id.iv_public, R.id.tv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tell:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }

                if (!isClick) {
                    // An empty currentMatch passes straight through. Each of the four listed
                    // values shows a toast and returns, while any other value, such as "sayer",
                    // still reaches the start popup.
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
                        } else if (MyApplication.currentMatch.equals("listener")) {
                            ToastUtils.show(mContext, "请先取消倾听匹配");
                            return;
                        }
                    }
                    //倾诉
                    CancelPopwindow cancelPopwindow = new CancelPopwindow(mContext);
                    // Nothing changes until the user confirms in the popup. Closing it leaves
                    // isClick false and sends no request.
                    cancelPopwindow.setTvContent("是否开始倾诉？");
                    cancelPopwindow.setTvSure("开始倾诉");
                    cancelPopwindow.setAnimationStyle(R.style.pop_animation_center);
                    cancelPopwindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    cancelPopwindow.setOnButtonClickListener(new CancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            cancelPopwindow.dismiss();
                            isClick = true;
                            // The click sound is not kept in a field, because its completion
                            // listener releases it.
                            MediaPlayer voice = MediaPlayer.create(mContext, R.raw.btn_voice);
                            voice.setOnCompletionListener(MediaPlayer::release);
                            voice.start();
                            ivTell.setImageResource(R.mipmap.icon_marry_cancel);
                            // false shows the ripple while the match request is pending, and the
                            // callbacks pass true to hide it again.
                            mRippleView.onHiddenChanged(false);
                            presenter.marryHear();
                        }
                    });
                } else {
                    //取消倾诉
                    CancelPopwindow cancelPopwindow = new CancelPopwindow(mContext);
                    // Confirming resets isClick, the icon and the ripple before the server
                    // answers. marryCancelError only shows a toast, so the button stays idle even
                    // if the cancel fails.
                    cancelPopwindow.setTvContent("是否取消诉说？");
                    cancelPopwindow.setAnimationStyle(R.style.pop_animation_center);
                    cancelPopwindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    cancelPopwindow.setOnButtonClickListener(new CancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            cancelPopwindow.dismiss();
                            isClick = false;
                            ivTell.setImageResource(R.mipmap.ic_tell);
                            mRippleView.onHiddenChanged(true);
                            marryCancel();
                        }
                    });

                }

                break;
            case R.id.iv_public://系统消息
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                Bundle mBundle = new Bundle();
                // The "type" extra is "2" here and "1" for tv_message, so the two message screens
                // get different values.
                mBundle.putString("type", "2");
                MyApplication.openActivity(mContext, SystemMessageActivity.class, mBundle);
                break;
            case R.id.iv_game_model:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                MyApplication.openActivity(mContext, GameModelActivity.class);
                break;
            case R.id.tv_message://我的消息
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                MyApplication.openActivity(mContext, MessageActivity.class, bundle);
                break;

        }
    }

    private void marryCancel() {
        presenter.marryCancel("2");
    }

    @Override
    public void marryHearSuccess(ListenerBean listenerBean) {

        if (listenerBean.getOrder_no() == null) {//匹配成功
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.voice_connetct_ring);
            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mMediaPlayer.start();
            isClick = false;
            mRippleView.onHiddenChanged(true);
            ivTell.setImageResource(R.mipmap.ic_tell);
            // Only the three ids are copied into a fresh bean, and that bean is sent as the
            // "listener_data" extra.
            mListenerBean = new ListenerBean();
            mListenerBean.setSay_user_id(listenerBean.getSay_user_id());
            mListenerBean.setHear_user_id(listenerBean.getHear_user_id());
            mListenerBean.setRoom_id(listenerBean.getRoom_id());
            try {
                // If the call service is not ready, no call is placed and ListenerActivity does
                // not open.
                EMClient.getInstance().callManager().makeVoiceCall(listenerBean.getHear_user_id());
            } catch (EMServiceNotReadyException e) {
                e.printStackTrace();
                showToast("通话服务未就绪，请稍后重试");
                return;
            }
            // The global match state is set only after makeVoiceCall returns, so when the service
            // is not ready, currentMatch and event keep their previous values.
            MyApplication.currentMatch = "sayer";
            MyApplication.event = "sayer";
            mUserId = UserUtils.getUserInfo().getId() + "";//自己的ID

            Intent intent = new Intent(mContext, ListenerActivity.class);
            if (mListenerBean == null) {
                mListenerBean = new ListenerBean();
                mListenerBean.setSay_user_id(mUserId);
                mListenerBean.setHear_user_id(MyApplication.mFromUserId.equals(mUserId) ? MyApplication.mToUserId : MyApplication.mFromUserId);
            }
            intent.putExtra("listener_data", mListenerBean);
            startActivity(intent);
        } else {
            //结束倾诉
            isClick = false;
            mRippleView.onHiddenChanged(true);
            mListenerBean = listenerBean;
            ivTell.setImageResource(R.mipmap.ic_tell);
            OutRoomSuccessBean bean = new OutRoomSuccessBean();
            bean.setOrder_no(listenerBean.getOrder_no());
            bean.setPrice(listenerBean.getPrice());
            bean.setRoom_id(listenerBean.getRoom_id());
            bean.setTips(listenerBean.getTips());
            Intent intent = new Intent(mContext, PayOrderActivity.class);
            intent.putExtra("outRoom", bean);
            startActivity(intent);
        }
    }

    @Override
    public void marryHearError(String msg, int code) {
        // currentMatch is cleared for every code before the branches run. For example, code 201
        // then sets it back to "sayer" and leaves isClick, the icon and the ripple as they were,
        // so the request still looks pending. Codes 2 and 3 open PayOrderActivity with no extras,
        // 12 and 13 open AuthenticationActivity with the stored user info, and any other code only
        // resets the button.
        showToast(msg);
        MyApplication.currentMatch = "";
        if (code == 3 || code == 2) {
            isClick = false;
            ivTell.setImageResource(R.mipmap.ic_tell);
            mRippleView.onHiddenChanged(true);
            Intent intent = new Intent(mContext, PayOrderActivity.class);
            startActivity(intent);
        } else if (code == 12 || code == 13) {
            isClick = false;
            ivTell.setImageResource(R.mipmap.ic_tell);
            mRippleView.onHiddenChanged(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_info", UserUtils.getUserInfo());
            MyApplication.openActivity(mContext, AuthenticationActivity.class, bundle);
        } else if (code == 201) {
            MyApplication.currentMatch = "sayer";
            MyApplication.event = "sayer";
        } else {
            isClick = false;
            ivTell.setImageResource(R.mipmap.ic_tell);
            mRippleView.onHiddenChanged(true);
        }
    }

    @Override
    public void marryCancelSuccess() {
        // This is the only callback that clears both currentMatch and event. marryHearError clears
        // only currentMatch.
        MyApplication.currentMatch = "";
        MyApplication.event = "";
        isClick = false;
        mRippleView.onHiddenChanged(true);
        ivTell.setImageResource(R.mipmap.ic_tell);
        showToast("取消匹配");
    }

    @Override
    public void marryCancelError(String msg) {
        showToast(msg);
    }

    @Override
    public void getOrderPriceSuccess(PayRuleBean data) {
        // The price is inserted exactly as the server's content string, with no formatting.
        tvContent.setText("必须是双方都在线即可随机匹配\n诉说者每小时花费" + data.getContent() + "元");
    }

    @Override
    public void getOnlineUserNumeberSuccess(OnLineNumberBean data) {
        // The label becomes visible only after the first successful count, and is not hidden again
        // here.
        tvOnLineNumber.setVisibility(View.VISIBLE);
        int totalNum = data.getTotalNum();
        LogUtils.e("exitTag", "接口在线人数=" + totalNum);
        tvOnLineNumber.setText("在线人数：" + totalNum);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count is never displayed from the broadcast. Each broadcast posts runnable for
            // 500 ms later, so the label always shows the server's answer, and several broadcasts
            // in that window post several fetches.
            int onLineNumber = intent.getIntExtra("onlineNumber", 0);//在线人数
            handler.postDelayed(runnable, 500);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the two registrations in initView that use the same receiver objects.
        mContext.unregisterReceiver(broadcastReceiver);
        mContext.unregisterReceiver(matchSuccessReceiver);
    }

    //匹配成功
    BroadcastReceiver matchSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the "com.ixvera.matchSuccess" broadcast. It sets currentMatch to "sayer",
            // clears event and restores the idle button, but unlike marryHearSuccess it places no
            // call and opens no activity.
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.voice_connetct_ring);
            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mMediaPlayer.start();
            MyApplication.event = "";
            MyApplication.currentMatch = "sayer";
            isClick = false;
            mRippleView.onHiddenChanged(true);
            ivTell.setImageResource(R.mipmap.ic_tell);

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
