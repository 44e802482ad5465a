/*
 * Shared base for the three-person voice rooms. initView clears the current match and reads the
 * room id. It then registers for the other-player exit broadcast, turns the speaker off, creates
 * or joins the voice conference and calls the subclass's joinRoom. Once its conference exists, the
 * creator sends the two other users a text message that carries the conference id and room
 * details. joinThreePersonSuccess seats the three room users and hands each to showPerson. Each
 * exit path, back or broadcast, asks in a popup and then calls exitRoom. onDestroy unregisters the
 * receiver and leaves the conference if one was joined.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMMessage;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.widget.FlowLayoutManager;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.ThreePersonBean;
import com.ixvera.listener.bean.TouPiaoResultBean;
import com.ixvera.listener.bean.TouPiaoResultBean2;
import com.ixvera.listener.config.Constants;
import com.ixvera.listener.contract.GameModelContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.pop.ExitRoomPopwindow;
import com.ixvera.listener.pop.OtherPersonExitRoomPopwindow;
import com.ixvera.listener.presenter.GameModelPresenter;
import com.ixvera.listener.ui.adapter.ComplaintTypeAdapter;
import com.ixvera.listener.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏房间：进房、语音会议（创建者邀请另外两人）、成员、扬声器、退出、投诉
 */
public abstract class BaseRoomActivity extends MVPActivity<GameModelContract.Presenter> implements GameModelContract.View {
    /**
     * These views carry no binding here and are assigned by the subclass; center_title and tvRoom
     * are already used in initView.
     */
    TextView center_title;
    RelativeLayout rlBack;
    TextView tvRoom;
    ImageView ivVoice;
    LinearLayout llytPerson1, llytPerson2, llytPerson3;
    ImageView ivAvatar1, ivAvatar2, ivAvatar3;
    TextView tvName1, tvName2, tvName3;
    /**
     * 邀请消息的 type（"0" 三人一台戏、"1" 杠精大乱斗、"2" 大王在等你），也是投票的 game_type
     */
    protected String mType;
    /**
     * Shown in the header and in each invitation's text; it must be set by the time initView runs.
     */
    protected String mTitle;
    /**
     * Read from the "roomId" extra and also sent as the group id and room_id of each invitation.
     */
    protected String mRoomId;
    protected String mUserId;
    /**
     * Null until joinThreePersonSuccess; the complaint submit reads its order number.
     */
    protected JoinThreeBean mJoin;
    /**
     * 本人座位 0..2
     */
    protected int mSeat;
    /**
     * Set by the conference callback and stays null if creating or joining fails; onDestroy leaves
     * the conference only when it is set.
     */
    private String mConfId;
    private AudioManager audioManager;
    private PopupWindow complaintDialog;
    private ComplaintTypeAdapter mComplaintTypeAdapter;
    /**
     * Empty means no reason chosen; otherwise it holds the chosen ComplaintTypeBean id as text.
     */
    private String mComplaintType = "";

    /**
     * Called at the end of initView, after the conference request has started but possibly before
     * it finishes.
     */
    protected abstract void joinRoom();

    /**
     * Called only after the user confirms in one of the exit popups.
     */
    protected abstract void exitRoom();

    /**
     * Called for seats 0, 1 and 2 in list order, with that seat's views and whether it is the
     * current user.
     */
    protected abstract void showPerson(int index, JoinThreeBean.RoomUser user, boolean isMe, TextView name, ImageView avatar);

    @Override
    protected void initView() {
        super.initView();
        // 被邀请进房的人也不再处于匹配中
        MyApplication.currentMatch = "";
        mRoomId = getIntent().getStringExtra("roomId");
        // A stored user must exist here; its user_id identifies this player in the seat list and
        // in the invitations.
        mUserId = UserUtils.getUserInfo().getUser_id();
        center_title.setText(mTitle);
        tvRoom.setText("房间号：" + mRoomId);
        // Not exported, so other apps cannot deliver this broadcast; it is unregistered in
        // onDestroy.
        ContextCompat.registerReceiver(this, exitReceiver, new IntentFilter("com.ixvera.ExitGameRoom"), ContextCompat.RECEIVER_NOT_EXPORTED);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Starts on the earpiece; the voice button toggles from this state.
        audioManager.setSpeakerphoneOn(false);
        // The creator makes a new small conference with an empty password; everyone else joins
        // with the id and password from the Intent.
        if (getIntent().getBooleanExtra(Constants.EXTRA_CONFERENCE_IS_CREATOR, false)) {
            EMClient.getInstance().conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication, "", conferenceCallBack);
        } else {
            EMClient.getInstance().conferenceManager().joinConference(getIntent().getStringExtra(Constants.EXTRA_CONFERENCE_ID),
                    getIntent().getStringExtra(Constants.EXTRA_CONFERENCE_PASS), conferenceCallBack);
        }
        // joinRoom does not wait for the conference, so the room request and the voice setup run
        // side by side and either may finish first.
        joinRoom();
    }

    /**
     * Shared by create and join; as a field initialiser it already exists when initView passes it
     * on.
     */
    private final EMValueCallBack<EMConference> conferenceCallBack = new EMValueCallBack<EMConference>() {
        @Override
        public void onSuccess(EMConference conference) {
            // Stored for both roles, so onDestroy can leave the conference either way.
            mConfId = conference.getConferenceId();
            if (!getIntent().getBooleanExtra(Constants.EXTRA_CONFERENCE_IS_CREATOR, false)) {
                return;
            }
            // 创建者邀请匹配到的另外两人，MainActivity.onMessageReceived 收到后拉他们进房
            Map<String, String> extension = new HashMap<>();
            extension.put(Constants.EXTRA_CONFERENCE_INVITER, mUserId);
            extension.put(Constants.EXTRA_CONFERENCE_GROUP_ID, mRoomId);
            // One invitation per other user. The recipient is the user2 or user3 int extra as
            // text, so a missing extra sends to "0".
            for (String key : new String[]{"user2", "user3"}) {
                // Each message carries the conference id, a JSON extension with the inviter and
                // room id, and the type and room id as plain attributes.
                EMMessage message = EMMessage.createTxtSendMessage("邀请你加入" + mTitle, String.valueOf(getIntent().getIntExtra(key, 0)));
                message.setAttribute(Constants.MSG_ATTR_CONF_ID, mConfId);
                message.setAttribute(Constants.MSG_ATTR_EXTENSION, JSONUtils.toJsonString(extension));
                message.setAttribute("type", mType);
                message.setAttribute("room_id", mRoomId);
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        }

        @Override
        public void onError(int code, String error) {
            // Only the error path posts to the UI thread, since showing a toast needs it.
            runOnUiThread(() -> showToast(error));
        }
    };

    /**
     * The voice button flips the speaker; complaint opens the report sheet; back and exit both
     * lead to the exit confirmation.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                // The icon is chosen from the state read after toggling, so it matches what the
                // AudioManager reports.
                audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
                ivVoice.setImageResource(audioManager.isSpeakerphoneOn() ? R.mipmap.icon_big_voice : R.mipmap.icon_small_voice);
                break;
            case R.id.tv_complaint:
                showComplaint();
                break;
            case R.id.rl_back:
            case R.id.iv_exit:
                onBackPressed();
                break;
        }
    }

    /**
     * super is never called, so the back key alone does not close the room; leaving goes through
     * exitRoom after the user confirms.
     */
    @Override
    public void onBackPressed() {
        ExitRoomPopwindow pop = new ExitRoomPopwindow(mContext);
        pop.setOnButtonClickListener(() -> {
            pop.dismiss();
            exitRoom();
        });
        show(pop);
    }

    /**
     * Centres a popup over the whole window; it is protected so subclasses can show popups the
     * same way.
     */
    protected void show(PopupWindow pop) {
        pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 其他人退出房间（socket code 13）
     */
    BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        // Uses content.msg from the JSON in the "result" extra; if parsing fails, the popup still
        // shows, without that text.
        @Override
        public void onReceive(Context context, Intent intent) {
            OtherPersonExitRoomPopwindow pop = new OtherPersonExitRoomPopwindow(mContext);
            try {
                pop.setTvContent(new JSONObject(intent.getStringExtra("result")).getJSONObject("content").getString("msg") + "，是否也退出房间？");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pop.setOnButtonClickListener(() -> {
                pop.dismiss();
                exitRoom();
            });
            // Cancel only closes the popup and keeps the user in the room.
            pop.setOnButtonCancelListener(pop::dismiss);
            show(pop);
        }
    };

    /**
     * Each open builds a fresh sheet with a flow-laid list of reasons and a description box, fills
     * the reasons through getComplaintType and resets the chosen reason.
     */
    private void showComplaint() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_complaint, null);
        RecyclerView rvComplaintType = view.findViewById(R.id.rv_complaint_type);
        EditText edtComplaintContent = view.findViewById(R.id.edt_complaint_content);
        // Reset so that a reason chosen in an earlier sheet is not carried into this one.
        mComplaintType = "";
        mComplaintTypeAdapter = new ComplaintTypeAdapter(mContext);
        rvComplaintType.setLayoutManager(new FlowLayoutManager());
        rvComplaintType.setAdapter(mComplaintTypeAdapter);
        mComplaintTypeAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ComplaintTypeBean>() {
            @Override
            public void onItemClick(View itemView, int position, ComplaintTypeBean bean) {
                // 单选，再点一次取消
                boolean select = !bean.isSelect();
                // Example: tapping the selected item gives select false, clears everything and
                // leaves mComplaintType empty; tapping another item clears the old choice and
                // selects the new one.
                for (ComplaintTypeBean type : mComplaintTypeAdapter.getList()) {
                    type.setSelect(false);
                }
                bean.setSelect(select);
                mComplaintType = select ? bean.getId() + "" : "";
                mComplaintTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View itemView, int position, ComplaintTypeBean bean) {

            }
        });
        // Focusable and full screen, so the description box can take typing and the background
        // covers the screen.
        complaintDialog = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        complaintDialog.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        complaintDialog.setAnimationStyle(R.style.dialogInBottom);
        complaintDialog.setOutsideTouchable(true);
        // With clipping off, the sheet may extend past the screen edges to cover the system bars.
        complaintDialog.setClippingEnabled(false);
        complaintDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> complaintDialog.dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Checks the reason first, then a trimmed non-empty description; each gap shows one
            // toast and leaves the sheet open.
            if (mComplaintType.isEmpty()) {
                showToast("请选择举报原因");
                return;
            }
            String info = edtComplaintContent.getText().toString().trim();
            if (info.isEmpty()) {
                showToast("请输入描述");
                return;
            }
            // Sends the join's order number, the description and "2"; mJoin must already be set by
            // joinThreePersonSuccess.
            presenter.addComplaint(mJoin.getOrder_no(), info, "2");
        });
        // Requested after the sheet is shown, so the reasons appear once getComplaintTypeSuccess
        // appends them.
        presenter.getComplaintType();
    }

    @Override
    protected GameModelContract.Presenter initPresenter() {
        return new GameModelPresenter(mContext);
    }

    @Override
    public void joinThreePersonSuccess(JoinThreeBean bean) {
        // Stored first so the complaint flow can read its order number.
        mJoin = bean;
        TextView[] names = {tvName1, tvName2, tvName3};
        ImageView[] avatars = {ivAvatar1, ivAvatar2, ivAvatar3};
        // room_user must hold at least three users, or get(i) throws; seats follow list order.
        for (int i = 0; i < 3; i++) {
            JoinThreeBean.RoomUser user = bean.getRoom_user().get(i);
            // If the current user is not in the list, mSeat keeps its previous value, which starts
            // at 0.
            boolean isMe = user.getUser_id().equals(mUserId);
            if (isMe) {
                mSeat = i;
            }
            showPerson(i, user, isMe, names[i], avatars[i]);
        }
    }

    @Override
    public void joinThreePersonError(String msg, int code) {
        showToast(msg);
        // A failed join shows the message and closes the room.
        finish();
    }

    @Override
    public void getComplaintTypeSuccess(List<ComplaintTypeBean> types) {
        // Appends to the adapter of the sheet opened last, so a late reply for an earlier sheet
        // lands in the newest one.
        mComplaintTypeAdapter.appendToList(types);
    }

    @Override
    public void getComplaintTypeError(String msg) {
        showToast(msg);
    }

    @Override
    public void addComplaintSuccess() {
        showToast("举报申请已提交");
        // Only success closes the sheet; on error it stays open for another try.
        complaintDialog.dismiss();
    }

    @Override
    public void addComplaintError(String msg) {
        showToast(msg);
    }

    /**
     * Result callbacks left empty here do nothing unless a subclass overrides them.
     */
    @Override
    public void outThreePersonSuccess(OutRoomSuccessBean bean) {
    }

    @Override
    public void outThreePersonError(String msg, int code) {
        showToast(msg);
    }

    @Override
    public void outGameSuccess(OutRoomSuccessBean bean) {
    }

    @Override
    public void outGameError(String msg, int code) {
        showToast(msg);
    }

    @Override
    public void getWordsSuccess(String words) {
    }

    @Override
    public void getWordsError(String msg, int code) {
        showToast(msg);
    }

    @Override
    public void touPiaoSuccess() {
    }

    @Override
    public void touPiaoError(String msg, int code) {
        showToast(msg);
    }

    @Override
    public void touPiauResultSuccess(TouPiaoResultBean bean) {
    }

    @Override
    public void touPiaoResultError(String msg, int code) {
        showToast(msg);
    }

    @Override
    public void touPiaoSuccess2() {
    }

    @Override
    public void touPiaoError2(String msg, int code) {
        showToast(msg);
    }

    @Override
    public void touPiaoResultSuccess2(TouPiaoResultBean2 bean) {
    }

    @Override
    public void touPiaoResultError2(String msg, int code) {
        showToast(msg);
    }

    /**
     * The match callbacks do nothing here, including their error cases.
     */
    @Override
    public void marryThreeSuccess(ThreePersonBean bean) {
    }

    @Override
    public void marryThreeError(String msg, int code) {
    }

    @Override
    public void marryWaitSuccess(ThreePersonBean bean) {
    }

    @Override
    public void marryWaitError(String msg, int code) {
    }

    @Override
    public void marryGangJingSuccess(ThreePersonBean bean) {
    }

    @Override
    public void marryGangJingError(String msg, int code) {
    }

    @Override
    public void marryCancelSuccess() {
    }

    @Override
    public void marryCancelError(String msg, int code) {
    }

    @Override
    public void checkTicketsSuccess() {
    }

    @Override
    public void checkTicketsError(String msg, int code) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws, so initView must have run
        // before this.
        unregisterReceiver(exitReceiver);
        // Leaves only when a conference was joined, and ignores the result of leaving.
        if (mConfId != null) {
            EMClient.getInstance().conferenceManager().exitConference(mConfId, new EMValueCallBack<Object>() {
                @Override
                public void onSuccess(Object value) {
                }

                @Override
                public void onError(int code, String error) {
                }
            });
        }
        super.onDestroy();
    }
}
