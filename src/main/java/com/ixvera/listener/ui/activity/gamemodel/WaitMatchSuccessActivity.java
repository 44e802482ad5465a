/*
 * Reuses the debate room's speaking countdown, voting and throw rounds with type "2", and swaps in
 * its own layout, join call, seat labels and vote and win popups. The identity from the join
 * response shows only on the player's own card and is passed along with every vote entry.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.listener.R;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.TouPiaoBean;
import com.ixvera.listener.pop.WaitFirstPopwindow;
import com.ixvera.listener.pop.WaitWinPopwindow;

import java.util.List;

/**
 * 大王在等你房间：与杠精大乱斗同样的回合，另有本人身份（身份卡）
 */
public class WaitMatchSuccessActivity extends GangJingMatchSuccessActivity {
    TextView rightTitle;
    TextView tvCard1, tvCard2, tvCard3;

    public WaitMatchSuccessActivity() {
        mType = "2";
        mTitle = "大王在等你";
        mRole = "wait";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_match_success;
    }

    @Override
    protected void joinRoom() {
        presenter.joinWait(mRoomId);
    }

    @Override
    protected void showPerson(int index, JoinThreeBean.RoomUser user, boolean isMe, TextView name, ImageView avatar) {
        name.setText("身份持有者" + (index + 1) + "号" + (isMe ? "(本人)" : ""));
        // index must be 0 to 2; other seats' cards show a question mark, so only the player's own
        // identity is visible.
        new TextView[]{tvCard1, tvCard2, tvCard3}[index].setText(isMe ? mJoin.getIdentity() : "？");
    }

    @Override
    protected PopupWindow showVotes(List<TouPiaoBean> votes) {
        WaitFirstPopwindow pop = new WaitFirstPopwindow(mContext);
        // Same seat-order rule as the parent, plus the player's identity for each entry.
        pop.setPerson1(votes.get(0), mSeat == 0, mRole, mJoin.getIdentity());
        pop.setPerson2(votes.get(1), mSeat == 1, mRole, mJoin.getIdentity());
        pop.setPerson3(votes.get(2), mSeat == 2, mRole, mJoin.getIdentity());
        show(pop);
        return pop;
    }

    @Override
    protected void showWin() {
        WaitWinPopwindow pop = new WaitWinPopwindow(mContext);
        pop.setOnButtonCancelListener(() -> {
        });
        show(pop);
    }
}
