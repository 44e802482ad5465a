/*
 * Runs the pay-by-time three-person room. A chronometer starts when the join succeeds. Leaving
 * asks the server to close the room, and the returned price sends the player either to payment or
 * straight to the paid screen.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.listener.R;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.ui.activity.OrderPaySuccessActivity;
import com.ixvera.listener.ui.activity.PayOrderActivity;
import com.ixvera.listener.utils.GlideUtils;

/**
 * 三人一台戏房间：按时长计费，退出后支付
 */
public class ThreePersonSuccessActivity extends BaseRoomActivity {
    Chronometer chmTime;

    public ThreePersonSuccessActivity() {
        mType = "0";
        mTitle = "三人一台戏";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_three_person_success;
    }

    @Override
    protected void joinRoom() {
        presenter.joinThreePerson(mRoomId);
    }

    @Override
    protected void exitRoom() {
        presenter.exitThreeRoom(mRoomId, mJoin.getOrder_no(), "1");
    }

    @Override
    protected void showPerson(int index, JoinThreeBean.RoomUser user, boolean isMe, TextView name, ImageView avatar) {
        name.setText(user.getUser_name());
        GlideUtils.loadCircleImage(mContext, user.getUser_thumb(), avatar);
    }

    @Override
    public void joinThreePersonSuccess(JoinThreeBean bean) {
        super.joinThreePersonSuccess(bean);
        // The base is set when the join succeeds, so the clock counts from joining, not from
        // opening the screen.
        chmTime.setBase(SystemClock.elapsedRealtime());
        chmTime.start();
    }

    @Override
    public void outThreePersonSuccess(OutRoomSuccessBean bean) {
        Intent intent;
        // 免费直接到支付成功，否则去支付
        if (bean.getPrice().equals("0.00") || bean.getPrice().equals("0")) {
            intent = new Intent(mContext, OrderPaySuccessActivity.class);
            intent.putExtra("order_detail", bean.getOrder_no());
        } else {
            intent = new Intent(mContext, PayOrderActivity.class);
            intent.putExtra("outRoom", bean);
        }
        startActivity(intent);
        // The room closes behind the next screen, so back does not return to it.
        finish();
    }
}
