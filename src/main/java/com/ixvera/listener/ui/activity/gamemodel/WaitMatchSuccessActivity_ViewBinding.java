/*
 * Binds the views of WaitMatchSuccessActivity's layout to that activity's fields and sends clicks
 * on eight views to the activity's single onViewClicked handler. The constructor looks up each
 * view by id in the source hierarchy, stores it in the matching activity field, and attaches a
 * debouncing listener where a click is wanted. The clickable views are also kept in this object's
 * own fields, because unbind needs them to detach the listeners. unbind may be called only once:
 * it clears the activity's fields and every listener, then marks the binding as cleared.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class WaitMatchSuccessActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, cleared by unbind; a null here is how a second unbind call is detected.
     */
    private WaitMatchSuccessActivity target;
    /**
     * Each clickable view is held here only so that unbind can remove its listener, including
     * views the activity has no field for.
     */
    private View rightTitleView;
    private View rlBackView;
    private View ivVoiceView;
    private View ivExitView;
    private View ivShitouView;
    private View ivJiandaoView;
    private View ivBuView;
    private View tvComplaintView;

    /**
     * Binds against the activity's window decor view, so the content view must already be set or
     * the required lookups will fail.
     */
    public WaitMatchSuccessActivity_ViewBinding(WaitMatchSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaitMatchSuccessActivity_ViewBinding(final WaitMatchSuccessActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException that names the quoted field if the
        // id is missing or the view has the wrong type, so a layout change that drops one of these
        // ids fails at bind time.
        target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
        View view;
        // For a view that has both a field and a click handler, the lookup is done once, then cast
        // into the activity field and kept as the local holder for unbind.
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive before the first
        // one has been handled, so fast double taps do not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked View to the same method, so onViewClicked has
                // to tell the views apart by their id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.llytPerson1 = Utils.findRequiredViewAsType(source, R.id.llyt_person1, "field 'llytPerson1'", LinearLayout.class);
        target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", ImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.llytPerson2 = Utils.findRequiredViewAsType(source, R.id.llyt_person2, "field 'llytPerson2'", LinearLayout.class);
        target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", ImageView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvCard1 = Utils.findRequiredViewAsType(source, R.id.tv_card1, "field 'tvCard1'", TextView.class);
        target.tvCard2 = Utils.findRequiredViewAsType(source, R.id.tv_card2, "field 'tvCard2'", TextView.class);
        target.tvCard3 = Utils.findRequiredViewAsType(source, R.id.tv_card3, "field 'tvCard3'", TextView.class);
        target.llytPerson3 = Utils.findRequiredViewAsType(source, R.id.llyt_person3, "field 'llytPerson3'", LinearLayout.class);
        target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'ivAvatar3'", ImageView.class);
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llytTime = Utils.findRequiredViewAsType(source, R.id.llyt_time, "field 'llytTime'", LinearLayout.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        target.llytGame = Utils.findRequiredViewAsType(source, R.id.llyt_game, "field 'llytGame'", LinearLayout.class);
        target.ivGame1 = Utils.findRequiredViewAsType(source, R.id.iv_game1, "field 'ivGame1'", ImageView.class);
        target.ivGame2 = Utils.findRequiredViewAsType(source, R.id.iv_game2, "field 'ivGame2'", ImageView.class);
        target.llytWin = Utils.findRequiredViewAsType(source, R.id.llyt_win, "field 'llytWin'", LinearLayout.class);
        target.tvWinCount = Utils.findRequiredViewAsType(source, R.id.tv_win_count, "field 'tvWinCount'", TextView.class);
        target.llytBottom1 = Utils.findRequiredViewAsType(source, R.id.llyt_bottom1, "field 'llytBottom1'", LinearLayout.class);
        target.llytBottom2 = Utils.findRequiredViewAsType(source, R.id.llyt_bottom2, "field 'llytBottom2'", LinearLayout.class);
        // The exit, shitou, jiandao, bu and complaint views have no field on the activity; the
        // holder fields in this class are the only references kept to them.
        view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
        ivExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shitou, "method 'onViewClicked'");
        ivShitouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jiandao, "method 'onViewClicked'");
        ivJiandaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bu, "method 'onViewClicked'");
        ivBuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onViewClicked'");
        tvComplaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the activity's fields
        // can still be reached after this binding is marked cleared.
        WaitMatchSuccessActivity target = this.target;
        // A second call throws instead of doing nothing, because at this point the target field is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these activity fields are null, so any code that touches them later, such
        // as a delayed callback, has to check for null.
        target.center_title = null;
        target.rightTitle = null;
        target.rlBack = null;
        target.tvRoom = null;
        target.ivVoice = null;
        target.tvDesc = null;
        target.llytPerson1 = null;
        target.ivAvatar1 = null;
        target.tvName1 = null;
        target.llytPerson2 = null;
        target.ivAvatar2 = null;
        target.tvName2 = null;
        target.tvCard1 = null;
        target.tvCard2 = null;
        target.tvCard3 = null;
        target.llytPerson3 = null;
        target.ivAvatar3 = null;
        target.tvName3 = null;
        target.tvTime = null;
        target.llytTime = null;
        target.tvTime2 = null;
        target.llytGame = null;
        target.ivGame1 = null;
        target.ivGame2 = null;
        target.llytWin = null;
        target.tvWinCount = null;
        target.llytBottom1 = null;
        target.llytBottom2 = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the activity.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        ivExitView.setOnClickListener(null);
        ivExitView = null;
        ivShitouView.setOnClickListener(null);
        ivShitouView = null;
        ivJiandaoView.setOnClickListener(null);
        ivJiandaoView = null;
        ivBuView.setOnClickListener(null);
        ivBuView = null;
        tvComplaintView.setOnClickListener(null);
        tvComplaintView = null;
    }
}
