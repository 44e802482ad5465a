/*
 * Runs the voice-call screen for two matched users, one on the say side and one on the hear side.
 * initView reads the match from the intent and compares its say_user_id with the logged-in user to
 * pick the role. It answers the call when asked and registers the broadcast receivers and the
 * call-state listener. The ACCEPTED state enters a room through the presenter, and inRoomSuccess
 * stores the order and room. DISCONNECTED leaves that room, and outRoomSuccess routes to the next
 * screen. Hang-up requests and replies travel as websocket messages, while incoming ones arrive as
 * broadcasts.
 */
package com.ixvera.listener.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.FlowLayoutManager;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.EndCallSocketDataBean;
import com.ixvera.listener.bean.InRoomSuccessBean;
import com.ixvera.listener.bean.ListenerBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.contract.ListenerContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.pop.CancelPopwindow;
import com.ixvera.listener.presenter.ListenerPresenter;
import com.ixvera.listener.ui.adapter.ComplaintTypeAdapter;
import com.ixvera.listener.utils.GlideUtils;
import com.ixvera.listener.utils.SPUtils;
import com.ixvera.listener.utils.SoftKeyBoardListener;
import com.ixvera.listener.utils.UserUtils;
import com.ixvera.listener.widget.CallFloatWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;

import java.util.List;

/**
 * The presenter comes from initPresenter and the layout from getLayoutId; the view callbacks below
 * receive the presenter's network results.
 */
public class ListenerActivity extends MVPActivity<ListenerContract.Presenter> implements ListenerContract.View {
    private final String TAGS = getClass().getSimpleName();
    @BindView(R.id.iv_say)
    ImageView ivSay;
    @BindView(R.id.iv_hear)
    ImageView ivHear;
    @BindView(R.id.tv_big_voice)
    TextView tvBigVoice;
    @BindView(R.id.tv_disconnect)
    TextView tvDisconnect;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private AudioManager audioManager;
    @BindView(R.id.cht_time)
    Chronometer chtTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tvg_right_complaint)
    TextView tvRightComplaint;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    /**
     * A new popup replaces this one on every complaint tap, so addComplaintSuccess dismisses only
     * the most recently built popup.
     */
    private PopupWindow complaintDialog;
    private ComplaintTypeAdapter mComplaintTypeAdapter;
    /**
     * Holds the selected complaint type id as a string; empty means no reason is selected, and the
     * submit handler refuses to send in that case.
     */
    private String mComplaintType = "";
    /**
     * Stays null until the complaint popup is first built, so the keyboard listener does nothing
     * before then. After that it keeps pointing at the last popup's submit button.
     */
    TextView tvSub = null;
    /**
     * Null until inRoomSuccess runs; it supplies the order number and room id used by outRoom and
     * addComplaint.
     */
    private InRoomSuccessBean mInRoomSuccessBean;
    /**
     * Its say_user_id is compared with the logged-in user id in initView, click and outRoomSuccess
     * to decide which side this device plays.
     */
    private ListenerBean listenerBean;
    /**
     * Set only when the user chooses the forced hang-up after a refusal; it turns the outRoom end
     * type from "1" into "2".
     */
    private boolean mIsForceEndCall = false;
    /**
     * Becomes true only in the ACCEPTED branch; together with mInRoomSuccessBean it decides
     * whether DISCONNECTED must leave a room.
     */
    private boolean mIsInCalling = false;

    @Override
    protected void initView() {
        super.initView();
        //结束咨询
        ContextCompat.registerReceiver(this, outRoomReceiver, new IntentFilter("com.ixvera.outroom"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // RECEIVER_NOT_EXPORTED limits these three app-defined actions to broadcasts sent from
        // inside this app; onDestroy unregisters all four receivers.
        ContextCompat.registerReceiver(this, hearRequestReceiver, new IntentFilter("com.ixvera.otherRequestEndCall"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, listenerResponceReceiver, new IntentFilter("com.ixvera.otherResponceEndCall"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // ACTION_HEADSET_PLUG is a system broadcast, so it is registered directly rather than
        // through the not-exported helper.
        registerReceiver(headsetPlugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // The caller must put a ListenerBean under "listener_data"; if it is absent, listenerBean
        // is null and the role check on the next lines throws.
        listenerBean = (ListenerBean) getIntent().getSerializableExtra("listener_data");
        // The whole match bean is logged as JSON under the tag used for HTTP logging.
        Log.i("HttpLogInterceptor", JSONUtils.toJsonString(listenerBean));
        // The numeric user id becomes a string through + "" so it can be compared with the string
        // say_user_id; for example, id 42 becomes "42". A match puts the user's avatar in ivSay
        // and a fixed hear icon in ivHear, and otherwise the two are swapped.
        if (listenerBean.getSay_user_id().equals(UserUtils.getUserInfo().getUser_id() + "")) {
            GlideUtils.loadCircleImage(mContext, UserUtils.getUserInfo().getUser_thumb(), ivSay);
            Glide.with(mContext)
                    .load(R.mipmap.ic_big_hear)
                    .apply(RequestOptions.bitmapTransform(GlideUtils.commonTrans))
                    .placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header)
                    .into(ivHear);
        } else {
            GlideUtils.loadCircleImage(mContext, UserUtils.getUserInfo().getUser_thumb(), ivHear);
            Glide.with(mContext)
                    .load(R.mipmap.ic_big_say)
                    .apply(RequestOptions.bitmapTransform(GlideUtils.commonTrans))
                    .placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header)
                    .into(ivSay);
        }
        // The pay rule text is read from shared preferences, with "" as the default when nothing
        // is stored.
        tvContent.setText(SPUtils.getInstance().get(mContext, "pay_rule", "").toString());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every call starts on the earpiece; the tv_big_voice button toggles the route afterwards.
        audioManager.setSpeakerphoneOn(false);
        // The call is answered here only when a "matchSuccess" extra is present, whatever its
        // value. If no call is active, the exception is only logged and the screen stays open.
        if (getIntent().getStringExtra("matchSuccess") != null) {
            //语音通话接听
            try {
                EMClient.getInstance().callManager().answerCall();
            } catch (EMNoActiveCallException e) {
                e.printStackTrace();
            }
        }
        // The listener is added after the answer attempt and is removed again inside the
        // DISCONNECTED branch.
        EMClient.getInstance().callManager().addCallStateChangeListener(emCallStateChangeListener);
        // Lifts the complaint submit button above the soft keyboard by adding the keyboard height
        // to its bottom margin.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (tvSub != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSub.getLayoutParams();
                    // Sides keep 16dp and the bottom becomes 50dp plus the keyboard height in
                    // pixels. For example, at density 3 with an 800px keyboard, the bottom margin
                    // is 150 + 800 = 950px. The cast requires tvSub's parent to be a LinearLayout.
                    layoutParams.setMargins(DensityUtil.dip2px(mContext, 16), 0, DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 50) + height);
                    tvSub.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (tvSub != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSub.getLayoutParams();
                    // Restores the plain 50dp bottom margin once the keyboard closes.
                    layoutParams.setMargins(DensityUtil.dip2px(mContext, 16), 0, DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 50));
                    tvSub.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @OnClick({R.id.iv_float, R.id.tv_big_voice, R.id.tv_disconnect, R.id.tvg_right_complaint})
    public void click(View view) {
        // One handler serves the four bound views and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_float:
                showFloatWindow();
                break;
            case R.id.tv_big_voice:
                // While a wired headset is plugged in, the speaker toggle is refused with a toast
                // and the route stays unchanged.
                if (audioManager.isWiredHeadsetOn()) {
                    ToastUtils.show(mContext, "耳机已插入，扬声器不能操作");
                } else {
                    // Flips between speaker and earpiece. The icon shows the new route, small for
                    // earpiece and big for speaker, and both branches set MODE_IN_COMMUNICATION
                    // after switching.
                    if (audioManager.isSpeakerphoneOn()) {
                        //当前为扬声器播放 切换到听筒播放
                        audioManager.setSpeakerphoneOn(false);
                        // 切换到听筒播放
                        tvBigVoice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_small_voice), null, null);
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        //当前为听筒播放 切换到扬声器播放
                        audioManager.setSpeakerphoneOn(true);
                        // 切换到扬声器播放
                        tvBigVoice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_big_voice), null, null);
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    }
                }

                break;
            case R.id.tv_disconnect:
                //判断当前登录用户是否是说方
                if (listenerBean.getSay_user_id().equals(UserUtils.getUserInfo().getUser_id() + "")) {
                    //如果是说方直接挂断
                    try {
                        // The say side hangs up at once; the DISCONNECTED branch of the call
                        // listener then leaves the room and closes the screen.
                        EMClient.getInstance().callManager().endCall();
                    } catch (EMNoActiveCallException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The other side first confirms in a popup, and even then the call is not
                    // ended here; only a hang-up request message is sent.
                    CancelPopwindow cancelPopwindow = new CancelPopwindow(mContext);
                    cancelPopwindow.setTvContent("确认挂断通话？");
                    cancelPopwindow.setAnimationStyle(R.style.pop_animation_center);
                    cancelPopwindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    cancelPopwindow.setOnButtonClickListener(new CancelPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            cancelPopwindow.dismiss();
                            try {
                                // The request uses code "10" and is addressed to hear_user_id,
                                // with content uid say_user_id, type "1" and status "1". Replies
                                // built in hearRequestReceiver use type "2" and swap the two ids.
                                EndCallSocketDataBean endCallSocketDataBean = new EndCallSocketDataBean();
                                endCallSocketDataBean.setUser_id(listenerBean.getHear_user_id());
                                endCallSocketDataBean.setCode("10");
                                EndCallSocketDataBean.ContentBean contentBean = new EndCallSocketDataBean.ContentBean();
                                contentBean.setUid(listenerBean.getSay_user_id());
                                contentBean.setType("1");
                                contentBean.setStatus("1");
                                contentBean.setMsg("请求挂断");
                                endCallSocketDataBean.setContent(contentBean);
                                LogUtils.e("exitTag", JSONUtils.toJsonString(endCallSocketDataBean));
                                // Uses the application-wide websocket; any exception during
                                // building or sending is only logged, the popup is already gone
                                // and the call continues.
                                MyApplication.mWebSocket.send(JSONUtils.toJsonString(endCallSocketDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

                break;
            case R.id.tvg_right_complaint:
                //投诉
                View complaintView = LayoutInflater.from(mContext).inflate(R.layout.layout_complaint, null);
                // The popup view is inflated without a parent, so its root layout params come only
                // from the PopupWindow created below.
                ImageView ivClose = complaintView.findViewById(R.id.iv_close);
                RecyclerView rvComplaintType = complaintView.findViewById(R.id.rv_complaint_type);
                // Each tap builds a fresh adapter and popup, with no reason chosen.
                // getComplaintTypeSuccess appends into whichever adapter was created last.
                mComplaintType = "";
                mComplaintTypeAdapter = new ComplaintTypeAdapter(mContext);
                // The flow layout manager wraps the reason tags across lines instead of using a
                // single column.
                rvComplaintType.setLayoutManager(new FlowLayoutManager());
                rvComplaintType.setAdapter(mComplaintTypeAdapter);
                mComplaintTypeAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ComplaintTypeBean>() {
                    @Override
                    public void onItemClick(View itemView, int position, ComplaintTypeBean bean) {
                        // Keeps at most one reason selected: the tapped item flips and every other
                        // item is cleared. For example, with item 1 selected, tapping item 2
                        // selects item 2 and stores its id; tapping item 2 again clears everything
                        // and resets the type to "".
                        List<ComplaintTypeBean> list = mComplaintTypeAdapter.getList();
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                if (mComplaintTypeAdapter.getList().get(i).isSelect()) {
                                    mComplaintTypeAdapter.getList().get(i).setSelect(false);
                                    mComplaintType = "";
                                } else {
                                    mComplaintTypeAdapter.getList().get(i).setSelect(true);
                                    mComplaintType = bean.getId() + "";
                                }
                            } else {
                                mComplaintTypeAdapter.getList().get(i).setSelect(false);
                            }
                        }
                        // The whole list is refreshed because up to two items change per tap.
                        mComplaintTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClick(View itemView, int position, ComplaintTypeBean bean) {

                    }
                });
                EditText edtComplaintContent = complaintView.findViewById(R.id.edt_complaint_content);
                // From here on, the keyboard listener moves this popup's submit button.
                tvSub = complaintView.findViewById(R.id.tv_submit);
                // A focusable, full-screen popup, so the description field can take keyboard input
                // and the dim background covers the whole screen.
                complaintDialog = new PopupWindow(complaintView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                // ARGB colour: alpha 0xb0 = 176 of 255, about 69% opaque black behind the sheet.
                //添加半透明背景
                complaintDialog.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                // 添加弹出、弹入的动画
                complaintDialog.setAnimationStyle(R.style.dialogInBottom);
                complaintDialog.setOutsideTouchable(true);
                // With clipping disabled, the popup may extend past the screen edges, so the dim
                // layer can reach under the system bars.
                complaintDialog.setClippingEnabled(false);
                complaintDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        complaintDialog.dismiss();
                    }
                });
                //提交投诉
                tvSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checks run in a fixed order: reason first, then a non-blank
                        // description, then an entered room. Only the first failing check shows
                        // its toast.
                        if (mComplaintType.isEmpty()) {
                            showToast("请选择举报原因");
                            return;
                        }
                        if (edtComplaintContent.getText().toString().trim().isEmpty()) {
                            showToast("请输入描述");
                            return;
                        }
                        // The complaint names the order, which exists only once the room is entered.
                        if (mInRoomSuccessBean == null) {
                            showToast("通话接通后才能举报");
                            return;
                        }
                        // The result comes back through addComplaintSuccess or addComplaintError.
                        presenter.addComplaint(mInRoomSuccessBean.getOrder_no(), edtComplaintContent.getText().toString().trim(), "1");
                    }
                });
                // The types are requested after the popup is shown and arrive asynchronously
                // through getComplaintTypeSuccess into the adapter created above.
                presenter.getComplaintType();
                break;
        }
    }

    /**
     * Each UI change is posted with runOnUiThread, so it runs on the main thread whatever thread
     * the call SDK reports from.
     */
    EMCallStateChangeListener emCallStateChangeListener = new EMCallStateChangeListener() {
        // 通话状态变化
        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            switch (callState) {
                // CONNECTING and CONNECTED show the same waiting text; the timer and room entry
                // start only at ACCEPTED.
                case CONNECTING:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvStatus.setText("正在等待对方接听...");
                        }
                    });

                    break;
                case CONNECTED:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvStatus.setText("正在等待对方接听...");
                        }
                    });
                    break;
                // accepted
                case ACCEPTED:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The room is entered and the timer restarts only here. mIsInCalling,
                            // with the entered room, is what later decides whether DISCONNECTED
                            // must leave the room.
                            presenter.inRoom(listenerBean.getSay_user_id(), listenerBean.getHear_user_id());
                            tvStatus.setVisibility(View.GONE);
                            chtTime.setVisibility(View.VISIBLE);
                            chtTime.setBase(SystemClock.elapsedRealtime());//计时器清零
                            chtTime.start();
                            mIsInCalling = true;
                        }
                    });
                    break;

                // 断开连接
                case DISCONNECTED:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removed first so that no later state change reaches this listener
                            // once the call is over. Only a call that reached ACCEPTED and whose
                            // room was entered has a room to leave; otherwise the screen just
                            // clears the match globals and closes.
                            EMClient.getInstance().callManager().removeCallStateChangeListener(emCallStateChangeListener);
                            // The end type is "2" when the user forced the hang-up and "1"
                            // otherwise; the result arrives in outRoomSuccess or outRoomError.
                            if (mIsInCalling && mInRoomSuccessBean != null) {
                                presenter.outRoom(mInRoomSuccessBean.getOrder_no(), mInRoomSuccessBean.getRoom_id(), mIsForceEndCall ? "2" : "1");
                            } else {
                                ToastUtils.show(mContext, "挂断通话");
                                MyApplication.currentMatch = "";
                                MyApplication.event = "";
                                finish();
                            }
                        }
                    });
                    break;
                // These intermediate states leave the screen unchanged.
                case CONNECTED_NO_DATA:
                    break;
                case RECONNECTING:
                    break;
                case RECONNECTED:
                    break;
                case PAUSING:
                    break;
                case PAUSED:
                    break;
                // When the network drops, this side ends the call itself; room exit and closing
                // are left to the DISCONNECTED branch.
                case NETWORK_DISCONNECTED:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("对方无网络，挂断通话");
                            try {
                                EMClient.getInstance().callManager().endCall();
                            } catch (EMNoActiveCallException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void inRoomSuccess(InRoomSuccessBean bean) {
        // Storing the bean enables complaint submission and lets DISCONNECTED leave the room.
        mInRoomSuccessBean = bean;
        tvRoomNumber.setVisibility(View.VISIBLE);
        tvRoomNumber.setText("房间号：" + bean.getRoom_id());
    }

    @Override
    public void inRoomError(String msg) {
        // Only a toast is shown; mInRoomSuccessBean stays null, so a later DISCONNECTED closes the
        // screen without calling outRoom.
        showToast(msg);
    }

    @Override
    public void outRoomSuccess(OutRoomSuccessBean bean) {
        Intent intent;
        // The call float window is a shared instance, so it is dismissed here in case the user
        // minimised the call.
        if (CallFloatWindow.getInstance(mContext).isShowing()) {
            CallFloatWindow.getInstance(mContext).dismiss();
        }
        // Clears the application-wide match state before leaving the call screen.
        MyApplication.event = "";
        MyApplication.currentMatch = "";
        // Routing: the say side goes to OrderPaySuccessActivity when the price string is exactly
        // "0.00" or "0", and to PayOrderActivity otherwise. For example, "12.50" goes to payment.
        // The hear side always goes to ListenerEndActivity.
        if (listenerBean.getSay_user_id().equals(UserUtils.getUserInfo().getUser_id() + "")) {
            if (bean.getPrice().equals("0.00") || bean.getPrice().equals("0")) {
                intent = new Intent(mContext, OrderPaySuccessActivity.class);
                intent.putExtra("order_detail", bean.getOrder_no());
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(mContext, PayOrderActivity.class);
                intent.putExtra("outRoom", bean);
                startActivity(intent);
                finish();
            }
        } else {
            intent = new Intent(mContext, ListenerEndActivity.class);
            intent.putExtra("outRoom", bean);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void outRoomError(String msg) {
        // Only a toast is shown; the call listener was already removed, so this screen stays open
        // with the call over.
        showToast(msg);
    }

    @Override
    public void getComplaintTypeSuccess(List<ComplaintTypeBean> list) {
        // Appends to the adapter built by the latest complaint tap, which is also the only place
        // the types are requested; a repeated response adds duplicate items.
        mComplaintTypeAdapter.appendToList(list);
    }

    @Override
    public void getComplaintTypeError(String msg) {
        showToast(msg);
    }

    @Override
    public void addComplaintSuccess() {
        showToast("举报申请已提交");
        // Dismissing discards the selected reason and the typed description, since each tap builds
        // a new popup.
        complaintDialog.dismiss();
    }

    @Override
    public void addComplaintError(String msg) {
        showToast(msg);
    }

    @Override
    protected ListenerContract.Presenter initPresenter() {
        // The base activity calls this to create the presenter behind the inherited presenter
        // field.
        return new ListenerPresenter(mContext);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showFloatWindow();
        }
    };
    /**
     * On the "com.ixvera.outroom" broadcast, the call is ended; leaving the room then follows
     * through the DISCONNECTED branch.
     */
    BroadcastReceiver outRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                EMClient.getInstance().callManager().endCall();
            } catch (EMNoActiveCallException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the peer's hang-up request with agree and refuse buttons. Neither choice ends the call
     * on this device; each only sends a reply message.
     */
    BroadcastReceiver hearRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //出现挂断通话提示框让成员确认是否挂断通话
            CancelPopwindow cancelPopwindow = new CancelPopwindow(mContext);
            cancelPopwindow.setTvContent("对方请求挂断通话");
            cancelPopwindow.setTvSure("同意");
            cancelPopwindow.setCancelString("拒绝");
            cancelPopwindow.setCancelColor("#e51c23");
            cancelPopwindow.setAnimationStyle(R.style.pop_animation_center);
            cancelPopwindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            cancelPopwindow.setOnButtonClickListener(new CancelPopwindow.OnButtonClickListener() {
                @Override
                public void mySubmit() {
                    cancelPopwindow.dismiss();
                    EndCallSocketDataBean endCallSocketDataBean = new EndCallSocketDataBean();
                    // The reply is addressed to say_user_id, with content uid hear_user_id and
                    // type "2"; status is "1" for agreement here and "2" for refusal below.
                    endCallSocketDataBean.setUser_id(listenerBean.getSay_user_id());
                    endCallSocketDataBean.setCode("10");
                    EndCallSocketDataBean.ContentBean contentBean = new EndCallSocketDataBean.ContentBean();
                    contentBean.setUid(listenerBean.getHear_user_id());
                    contentBean.setType("2");
                    contentBean.setStatus("1");
                    contentBean.setMsg("同意挂断");
                    endCallSocketDataBean.setContent(contentBean);
                    MyApplication.mWebSocket.send(JSONUtils.toJsonString(endCallSocketDataBean));
                }
            });
            cancelPopwindow.setOnButtonCancelListener(new CancelPopwindow.OnButtonCancelListener() {
                @Override
                public void onCancel() {
                    cancelPopwindow.dismiss();
                    EndCallSocketDataBean endCallSocketDataBean = new EndCallSocketDataBean();
                    endCallSocketDataBean.setUser_id(listenerBean.getSay_user_id());
                    endCallSocketDataBean.setCode("10");
                    EndCallSocketDataBean.ContentBean contentBean = new EndCallSocketDataBean.ContentBean();
                    contentBean.setUid(listenerBean.getHear_user_id());
                    contentBean.setType("2");
                    contentBean.setStatus("2");
                    contentBean.setMsg("不同意挂断");
                    endCallSocketDataBean.setContent(contentBean);
                    MyApplication.mWebSocket.send(JSONUtils.toJsonString(endCallSocketDataBean));
                }
            });
        }
    };
    BroadcastReceiver listenerResponceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only status "1" counts as agreement, and "1".equals also handles a missing extra.
            // Any other value, including none, shows the forced hang-up popup.
            if ("1".equals(intent.getStringExtra("status"))) {
                CancelPopwindow cancelPopwindow = new CancelPopwindow(mContext);
                cancelPopwindow.setTvContent("对方同意挂断通话");
                cancelPopwindow.setTvSure("挂断");
                cancelPopwindow.setAnimationStyle(R.style.pop_animation_center);
                cancelPopwindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                cancelPopwindow.setOnButtonClickListener(new CancelPopwindow.OnButtonClickListener() {
                    @Override
                    public void mySubmit() {
                        cancelPopwindow.dismiss();
                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (EMNoActiveCallException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                CancelPopwindow cancelPopwindow = new CancelPopwindow(mContext);
                cancelPopwindow.setTvContent("对方拒绝挂断通话");
                cancelPopwindow.setTvSure("强制挂断");
                cancelPopwindow.setAnimationStyle(R.style.pop_animation_center);
                cancelPopwindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                cancelPopwindow.setOnButtonClickListener(new CancelPopwindow.OnButtonClickListener() {
                    @Override
                    public void mySubmit() {
                        cancelPopwindow.dismiss();
                        // Set before endCall so the DISCONNECTED branch already sees it when it
                        // builds the outRoom end type.
                        mIsForceEndCall = true;
                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (EMNoActiveCallException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };
    /**
     * The system state extra is 0 for unplugged and 1 for plugged. Both values reset the route to
     * the earpiece and the small icon, while other values or a missing extra change nothing.
     */
    BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    audioManager.setSpeakerphoneOn(false);
                    // 切换到听筒播放
                    tvBigVoice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_small_voice), null, null);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    audioManager.setSpeakerphoneOn(false);
                    // 切换到听筒播放
                    tvBigVoice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_small_voice), null, null);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            }
        }
    };

    /**
     * Back never finishes the call screen; it minimises the call into the float window instead,
     * since super is not called.
     */
    @Override
    public void onBackPressed() {
        showFloatWindow();
    }

    /**
     * Guards against opening the overlay settings screen again while one request is still pending;
     * onActivityResult clears it.
     */
    private boolean requestOverlayPermission;

    //尝试显示悬浮窗，无权限需要再授权
    private void showFloatWindow() {
        // Before API 23, overlays need no runtime grant, so the window is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(mContext)) {
                doShowFloatWindow();
            } else if (!requestOverlayPermission) {
                try {
                    //若未授权则请求权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    // Request code 1006 is matched in onActivityResult.
                    startActivityForResult(intent, 1006);
                    // Set only after the launch succeeds; if the launch throws, the flag stays
                    // false and the next attempt tries again.
                    requestOverlayPermission = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            doShowFloatWindow();
        }
    }

    //实际显示悬浮窗方法
    private void doShowFloatWindow() {
        // Shows and refreshes the shared call window, then moves the whole task to the background
        // without finishing this activity, so the call listener keeps running.
        CallFloatWindow.getInstance(mContext).show();
        CallFloatWindow.getInstance(mContext).updateCallWindow();
        moveTaskToBack(true);
    }

    //授权回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again on return because the settings screen reports no result
        // of its own; the guard flag is cleared either way.
        if (requestCode == 1006 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestOverlayPermission = false;
            if (Settings.canDrawOverlays(mContext)) {
                doShowFloatWindow();
            } else {
                //无权限
                showToast("当前App未被授予悬浮窗权限 :(");
            }
        }
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listener;
    }

    @Override
    protected void onDestroy() {
        // Only currentMatch is reset here; event is reset in the DISCONNECTED and outRoomSuccess
        // paths.
        super.onDestroy();
        unregisterReceiver(outRoomReceiver);
        unregisterReceiver(hearRequestReceiver);
        unregisterReceiver(listenerResponceReceiver);
        unregisterReceiver(headsetPlugReceiver);
        MyApplication.currentMatch = "";
    }
}
