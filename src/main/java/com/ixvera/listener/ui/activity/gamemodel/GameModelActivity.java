/*
 * Entry screen for three entertainment match modes: it shows the user's avatar, name and ID, and
 * sends each mode tile to its screen. The three-person tile opens its screen directly when no
 * other match is recorded in MyApplication.currentMatch. The other two tiles are open only on set
 * weekdays and first show a pay popup, whose confirm asks the presenter to check tickets. The
 * chosen mode is kept in type, which checkTicketsSuccess reads to pick the screen to open, while
 * checkTicketsError offers a ticket exchange on code 202.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.ThreePersonBean;
import com.ixvera.listener.bean.TouPiaoResultBean;
import com.ixvera.listener.bean.TouPiaoResultBean2;
import com.ixvera.listener.contract.GameModelContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.pop.ExchangeCanSaiPopwindow;
import com.ixvera.listener.pop.PayCanSaiPopwindow;
import com.ixvera.listener.presenter.GameModelPresenter;
import com.ixvera.listener.ui.activity.ExchangeCanSaiActivity;
import com.ixvera.listener.utils.GlideUtils;
import com.ixvera.listener.utils.UserUtils;

import java.util.List;

public class GameModelActivity extends MVPActivity<GameModelContract.Presenter> implements GameModelContract.View {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Set on each tile click before any popup or ticket check, so the later checkTicketsSuccess
     * callback opens the screen for the tile clicked last.
     */
    private int type = 0;//0三人匹配，1杠精匹配，2大王在等你匹配
    /**
     * Weekday text from DateUtils.dayofweek; the open-day checks compare it with fixed day names,
     * so they depend on that exact text.
     */
    private String week = "";

    @Override
    protected void initView() {
        super.initView();
        center_title.setText("娱乐模式");
        // The title bar's back arrow is hidden, which leaves the iv_back_home tile as this
        // screen's own way back.
        rlBack.setVisibility(View.GONE);
        initData();
        // Set when the screen is created, and again on each click, so the open-day checks read
        // the current day.
        week = DateUtils.dayofweek(DateUtils.EndOfTheDay());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_model;
    }

    @OnClick({R.id.iv_three_person, R.id.iv_gangjing, R.id.iv_wait, R.id.iv_back_home})
    public void onViewClicked(View view) {
        week = DateUtils.dayofweek(DateUtils.EndOfTheDay());
        switch (view.getId()) {
            case R.id.iv_three_person:// 三人匹配
                type = 0;
                // A match already in progress blocks this one, and each of the four known kinds
                // gives its own toast; a non-empty value other than those four falls through and
                // the screen still opens.
                if (!MyApplication.currentMatch.isEmpty()) {
                    //正在进行其他匹配时，提示先取消对应的匹配
                    if (MyApplication.currentMatch.equals("gangjing")) {
                        ToastUtils.show(mContext, "请先取消娱乐模式杠精大乱斗匹配");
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
                // MyApplication.webSocketClient is called only when mWebSocket is null, so an
                // existing socket is kept before the three-person screen opens.
                if (MyApplication.mWebSocket == null) {
                    MyApplication.webSocketClient();
                }
                MyApplication.openActivity(mContext, ThreePersonActivity.class);
                break;
            case R.id.iv_gangjing:// 杠精大乱斗
                type = 1;
                // Open on Monday, Wednesday, Friday and Sunday; Sunday is shared with the iv_wait
                // mode.
                if (week.equals("星期一") || week.equals("星期三") || week.equals("星期五") || week.equals("星期日")) {
                    PayCanSaiPopwindow payCanSaiPopwindow = new PayCanSaiPopwindow(mContext);
                    payCanSaiPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    // No ticket request is sent until the popup's confirm callback fires; its
                    // answer comes back through checkTicketsSuccess or checkTicketsError.
                    payCanSaiPopwindow.setOnButtonClickListener(new PayCanSaiPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            payCanSaiPopwindow.dismiss();
                            presenter.checkTickets();
                        }
                    });
                } else {
                    showToast("今天不是该游戏开放日");
                }
                break;
            case R.id.iv_wait:// 大王在等你
                type = 2;
                // Open on Tuesday, Thursday, Saturday and Sunday, so on Sunday both paid modes can
                // be entered; the popup flow matches iv_gangjing, with type 2 choosing the screen
                // opened on success.
                if (week.equals("星期二") || week.equals("星期四") || week.equals("星期六") || week.equals("星期日")) {
                    PayCanSaiPopwindow payCanSaiPopwindow = new PayCanSaiPopwindow(mContext);
                    payCanSaiPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    payCanSaiPopwindow.setOnButtonClickListener(new PayCanSaiPopwindow.OnButtonClickListener() {
                        @Override
                        public void mySubmit() {
                            payCanSaiPopwindow.dismiss();
                            presenter.checkTickets();
                        }
                    });
                } else {
                    showToast("今天不是该游戏开放日");
                }
                break;
            case R.id.iv_back_home:// 返回首页
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Each line reads UserUtils.getUserInfo again; a null user there would throw during initView
     * before week is set.
     */
    private void initData() {
        //设置头像、昵称和ID
        GlideUtils.loadCircleImage(mContext, UserUtils.getUserInfo().getUser_thumb(), ivHead);
        tvName.setText(UserUtils.getUserInfo().getUser_name());
        // The ID is shown with a fixed prefix, e.g. an id of 1024 gives "ID:1024".
        tvId.setText("ID:" + UserUtils.getUserInfo().getId());
    }

    @Override
    protected GameModelContract.Presenter initPresenter() {
        return new GameModelPresenter(mContext);
    }

    /**
     * This and the other match, room, vote, complaint and word callbacks of the shared contract
     * have empty bodies here, so those results change nothing on this screen.
     */
    @Override
    public void marryThreeSuccess(ThreePersonBean bean) {

    }

    @Override
    public void marryThreeError(String msg, int code) {

    }

    @Override
    public void marryCancelSuccess() {

    }

    @Override
    public void marryCancelError(String msg, int code) {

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
    public void getComplaintTypeSuccess(List<ComplaintTypeBean> list) {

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
    public void getWordsSuccess(String words) {

    }

    @Override
    public void getWordsError(String msg, int code) {

    }

    /**
     * Opens the screen for the type set by the last tile click: 0 ThreePersonActivity, 1
     * GangJingMatchActivity, 2 WaitMatchActivity; any other value opens nothing.
     */
    @Override
    public void checkTicketsSuccess() {
        //可以正常使用门票，直接进入对应页面
        if (type == 0) {
            MyApplication.openActivity(mContext, ThreePersonActivity.class);
        } else if (type == 1) {
            MyApplication.openActivity(mContext, GangJingMatchActivity.class);
        } else if (type == 2) {
            MyApplication.openActivity(mContext, WaitMatchActivity.class);
        }
    }

    @Override
    public void checkTicketsError(String msg, int code) {
        // Only code 202 leads to the exchange popup, whose confirm closes it and opens
        // ExchangeCanSaiActivity; every other code shows the returned message as a toast.
        if (code == 202) {//弹出门票兑换弹窗
            ExchangeCanSaiPopwindow exchangeCanSaiPopwindow = new ExchangeCanSaiPopwindow(mContext);
            exchangeCanSaiPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            exchangeCanSaiPopwindow.setOnButtonClickListener(new ExchangeCanSaiPopwindow.OnButtonClickListener() {
                @Override
                public void mySubmit() {
                    exchangeCanSaiPopwindow.dismiss();
                    MyApplication.openActivity(mContext, ExchangeCanSaiActivity.class);
                }
            });
        } else {
            showToast(msg);
        }
    }

    /**
     * Like those above, the gang-jing, wait, leave-game and second vote callbacks from here to the
     * end have empty bodies.
     */
    @Override
    public void marryGangJingSuccess(ThreePersonBean bean) {

    }

    @Override
    public void marryGangJingError(String msg, int code) {

    }

    @Override
    public void marryWaitSuccess(ThreePersonBean bean) {

    }

    @Override
    public void marryWaitError(String msg, int code) {

    }

    @Override
    public void outGameSuccess(OutRoomSuccessBean bean) {

    }

    @Override
    public void outGameError(String msg, int code) {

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
}
