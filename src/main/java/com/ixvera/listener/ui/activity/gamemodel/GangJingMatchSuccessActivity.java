/*
 * Runs the three-player debate room. A broadcast starts a 60-second speaking countdown, after
 * which the player votes for one of the other two seats, and the vote result is polled every 2
 * seconds until it is complete. A clear winner is shown once the vote popup is dismissed. A tie
 * waits for a second broadcast that starts a rock-paper-scissors round with a 10-second countdown,
 * and throws are polled the same way by round number. The receiver, the timer and the handler are
 * released in onDestroy.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.TouPiaoBean;
import com.ixvera.listener.bean.TouPiaoResultBean;
import com.ixvera.listener.bean.TouPiaoResultBean2;
import com.ixvera.listener.pop.GameFaildPopwindow;
import com.ixvera.listener.pop.GangJingWinPopwindow;
import com.ixvera.listener.pop.PingPiaoPopwindow;
import com.ixvera.listener.pop.TouPiaoPopwindow;

import java.util.List;
import java.util.Random;

/**
 * 杠精大乱斗房间：倒计时（21）结束投票，票数统计，平票猜拳（22），输赢
 */
public class GangJingMatchSuccessActivity extends BaseRoomActivity {
    TextView tvRightTitle;
    TextView tvDesc;
    TextView tvTime;
    LinearLayout llytTime;
    TextView tvTime2;
    LinearLayout llytGame;
    ImageView ivGame1, ivGame2;
    LinearLayout llytWin;
    TextView tvWinCount;
    LinearLayout llytBottom1, llytBottom2;
    /**
     * 下标 = 出拳 type - 1（"1" 石头、"2" 剪刀、"3" 布）
     */
    private static final int[] GESTURES = {R.mipmap.icon_shitou, R.mipmap.icon_jiandao, R.mipmap.icon_bu};
    /**
     * 弹框的身份类型：gangjing 为杠精，其他为身份持有者
     */
    protected String mRole = "gangjing";
    /**
     * Rock-paper-scissors round counter; each start-round broadcast increments it before the
     * countdown, so the first round is 1.
     */
    private int mCaiQuanNum = 0;
    /**
     * 本人出拳的那一轮，结果按它查（下一轮的 22 可能先于出拳的应答到达）
     */
    private String mGestureNum;
    /**
     * 已告知平局的那一轮
     */
    private String mDrawNum;
    /**
     * 本轮猜拳出的拳，未出为 null
     */
    private String mGesture;
    /**
     * 退出时上报：0 未分胜负、1 赢、2 输
     */
    private String mStatus = "0";
    /**
     * The single countdown on screen; countDown and showResult cancel it first, so an old
     * countdown cannot fire its done action later.
     */
    private CountDownTimer mTimer;
    /**
     * Main-looper handler that carries the 2-second result polls; onDestroy clears everything
     * queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so postDelayed and removeCallbacks refer to the same runnable.
     */
    private final Runnable voteResult = () -> presenter.touPiaoResult(mRoomId, mType, "1");
    /**
     * Reads mGestureNum when it runs, not when it is posted.
     */
    private final Runnable caiQuanResult = () -> presenter.touPiaoResult2(mRoomId, mType, mGestureNum);

    public GangJingMatchSuccessActivity() {
        // mType goes into every presenter call and the rules page address; a subclass constructor
        // runs after this one and overwrites it.
        mType = "1";
        mTitle = "杠精大乱斗";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gangjing_match_success;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both actions reach roundReceiver; not exported, so broadcasts from other apps are not
        // delivered.
        IntentFilter filter = new IntentFilter("com.ixvera.startCount");
        filter.addAction("com.ixvera.startCaiQuanCount");
        ContextCompat.registerReceiver(this, roundReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        presenter.getWords();
    }

    @Override
    protected void joinRoom() {
        presenter.joinGangJing(mRoomId);
    }

    @Override
    protected void exitRoom() {
        presenter.exitGameRoom(mRoomId, mJoin.getOrder_no(), mType, mStatus);
    }

    @Override
    protected void showPerson(int index, JoinThreeBean.RoomUser user, boolean isMe, TextView name, ImageView avatar) {
        name.setText("杠精" + (index + 1) + "号" + (isMe ? "(本人)" : ""));
    }

    /**
     * 票数统计
     */
    protected PopupWindow showVotes(List<TouPiaoBean> votes) {
        // Needs at least three entries in seat order; entry i is marked as the player's own when i
        // equals mSeat. The popup is returned so the caller can hook its dismiss.
        PingPiaoPopwindow pop = new PingPiaoPopwindow(mContext);
        pop.setPerson1(votes.get(0), mSeat == 0, mRole, "");
        pop.setPerson2(votes.get(1), mSeat == 1, mRole, "");
        pop.setPerson3(votes.get(2), mSeat == 2, mRole, "");
        show(pop);
        return pop;
    }

    protected void showWin() {
        GangJingWinPopwindow pop = new GangJingWinPopwindow(mContext);
        pop.setOnButtonCancelListener(() -> {
        });
        show(pop);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // rules1 杠精大乱斗、rules2 大王在等你，与匹配页相同
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://game.example/index/index/rules" + mType);
                bundle.putBoolean("isHtmlText", false);
                bundle.putString("title", mTitle + "游戏规则");
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
                break;
            case R.id.iv_shitou:
                // The three buttons send the throw codes that index GESTURES.
                caiQuan("1");
                break;
            case R.id.iv_jiandao:
                caiQuan("2");
                break;
            case R.id.iv_bu:
                caiQuan("3");
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    BroadcastReceiver roundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixvera.startCount".equals(intent.getAction())) {
                // 发言倒计时，结束后投票
                llytTime.setVisibility(View.VISIBLE);
                // When the 60 seconds end, the bar hides and the vote popup opens.
                countDown(60, tvTime, () -> {
                    llytTime.setVisibility(View.GONE);
                    showTouPiao();
                });
            } else {
                // 平票或平局：新一轮猜拳，倒计时内不出拳则随机出；本人那一轮的结果还没查到时，这一推送就是平局
                mHandler.removeCallbacks(caiQuanResult);
                tellDraw();
                // Increments after tellDraw has compared the old round and before the new throw
                // records this number.
                mCaiQuanNum++;
                // Clearing the throw lets caiQuan accept one throw again.
                mGesture = null;
                ivGame1.setImageDrawable(null);
                ivGame2.setImageDrawable(null);
                llytGame.setVisibility(View.VISIBLE);
                llytWin.setVisibility(View.VISIBLE);
                llytBottom1.setVisibility(View.GONE);
                llytBottom2.setVisibility(View.VISIBLE);
                // nextInt(3) + 1 gives "1" to "3"; caiQuan drops it if the player already threw.
                countDown(10, tvTime2, () -> caiQuan(String.valueOf(new Random().nextInt(3) + 1)));
            }
        }
    };

    private void countDown(int seconds, TextView time, Runnable done) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,001 ms left shows 60秒 and 1 ms shows 1秒, so 0秒 appears only in
                // onFinish.
                time.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                time.setText("0秒");
                done.run();
            }
        }.start();
    }

    /**
     * 给另外两人中的一人投票
     */
    private void showTouPiao() {
        // The other two seats in ascending order: seat 0 gets 1 and 2, seat 1 gets 0 and 2, seat 2
        // gets 0 and 1.
        int first = mSeat == 0 ? 1 : 0;
        int second = mSeat == 2 ? 1 : 2;
        TouPiaoPopwindow pop = new TouPiaoPopwindow(mContext);
        pop.setPerson1(mJoin.getRoom_user().get(first), first + 1, mRole);
        pop.setPerson2(mJoin.getRoom_user().get(second), second + 1, mRole);
        pop.setOnButtonClickListener(roomUser -> {
            pop.dismiss();
            // Success lands in touPiaoSuccess, which starts polling the vote result.
            presenter.touPiao(mRoomId, mType, roomUser.getUser_id(), "1");
        });
        show(pop);
    }

    private void caiQuan(String gesture) {
        // One throw per round: a second press, or the timer's random throw after a press, is
        // ignored.
        if (mGesture != null) {
            return;
        }
        mGesture = gesture;
        // Set before the request so caiQuanResult and tellDraw refer to this round.
        mGestureNum = String.valueOf(mCaiQuanNum);
        llytBottom2.setVisibility(View.GONE);
        // Throw "2" shows GESTURES[1], the scissors image.
        ivGame1.setImageResource(GESTURES[Integer.parseInt(gesture) - 1]);
        presenter.touPiao2(mRoomId, mType, gesture, mGestureNum);
    }

    /**
     * 本人出拳的那一轮是平局：查到结果或收到 22，先到的那个告知一次
     */
    private void tellDraw() {
        // Silent before any throw (null) and once per round: whichever comes first, the draw
        // result or the next broadcast, sets mDrawNum, and the other then finds it equal.
        if (mGestureNum != null && !mGestureNum.equals(mDrawNum)) {
            mDrawNum = mGestureNum;
            showToast("平局，再来一局");
        }
    }

    private void showResult(String winUserId) {
        // Stops the 10-second throw countdown so no random throw is sent after the game is
        // decided.
        if (mTimer != null) {
            mTimer.cancel();
        }
        tvTime2.setText("");
        llytBottom1.setVisibility(View.VISIBLE);
        // The mStatus set here is what exitRoom reports.
        if (winUserId.equals(mUserId)) {
            mStatus = "1";
            showWin();
        } else {
            mStatus = "2";
            GameFaildPopwindow pop = new GameFaildPopwindow(mContext);
            pop.setOnButtonClickListener(pop::dismiss);
            pop.setOnButtonCancelListener(() -> {
            });
            show(pop);
        }
    }

    @Override
    public void getWordsSuccess(String words) {
        tvDesc.setText("违禁词：" + words);
    }

    @Override
    public void touPiaoSuccess() {
        voteResult.run();
    }

    @Override
    public void touPiauResultSuccess(TouPiaoResultBean bean) {
        if (bean.getComplete() == 0) {
            // 还有人没投，稍后再查
            mHandler.postDelayed(voteResult, 2000);
            return;
        }
        PopupWindow pop = showVotes(bean.getList());
        // win_user_id 为 "0" 是平票，等服务器推送猜拳
        if (!"0".equals(bean.getWin_user_id())) {
            // The result popup opens only once the vote popup is dismissed.
            pop.setOnDismissListener(() -> showResult(bean.getWin_user_id()));
        }
    }

    @Override
    public void touPiaoSuccess2() {
        caiQuanResult.run();
    }

    @Override
    public void touPiaoResultSuccess2(TouPiaoResultBean2 bean) {
        if (bean.getComplete() == 0) {
            // Keeps polling until complete; a new round's broadcast removes the pending poll.
            mHandler.postDelayed(caiQuanResult, 2000);
            return;
        }
        // The win count is updated even on a draw.
        tvWinCount.setText(String.valueOf(bean.getWin_count()));
        if ("0".equals(bean.getWin_user_id())) {
            // A draw ends here; the next round starts only with the broadcast.
            tellDraw();
            return;
        }
        // 赢的只有一种拳：本人赢就是本人出的，否则是克制本人的那一拳
        int mine = Integer.parseInt(mGesture);
        // For a win the index is mine - 1; for a loss it is (mine + 1) % 3. For example, my
        // scissors "2" gives index 0, rock, and my paper "3" gives index 1, scissors.
        ivGame2.setImageResource(GESTURES[bean.getWin_user_id().equals(mUserId) ? mine - 1 : (mine + 1) % 3]);
        showResult(bean.getWin_user_id());
    }

    @Override
    public void outGameSuccess(OutRoomSuccessBean bean) {
        showToast(bean.getTips());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and drops the timer and every queued poll, so nothing touches
        // the views after destroy.
        unregisterReceiver(roundReceiver);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
