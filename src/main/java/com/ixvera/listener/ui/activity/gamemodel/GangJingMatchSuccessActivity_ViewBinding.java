/*
 * Connects a GangJingMatchSuccessActivity to its inflated layout. The two-argument constructor
 * looks up each view id under a root view, casts the result and stores it in the activity's
 * fields. It also wires eight clickable views to the activity's single onViewClicked, which tells
 * them apart by the clicked view. Those click views are also kept in this object's own fields, so
 * unbind can later detach their listeners. Construction must happen once the layout is in place,
 * and unbind may run only once; after it, the activity's bound fields are null.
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

public class GangJingMatchSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set by the constructor and nulled by unbind, which relies on that
   * null to detect a second unbind.
   */
  private GangJingMatchSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener later; each of the other View fields below serves
   * the same purpose for its own id.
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
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below fail.
   */
  public GangJingMatchSuccessActivity_ViewBinding(GangJingMatchSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another class than expected, throws at
   * once with the given description naming the field or method.
   */
  public GangJingMatchSuccessActivity_ViewBinding(final GangJingMatchSuccessActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view between its lookup, the cast into the activity field and the
    // listener setup.
    View view;
    view = Utils.findRequiredView(source, R.id.right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap gives one onViewClicked call. Every click target here
    // forwards to that same method, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a click handler are looked up and cast in a single step.
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llytPerson1 = Utils.findRequiredViewAsType(source, R.id.llyt_person1, "field 'llytPerson1'", LinearLayout.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.llytPerson2 = Utils.findRequiredViewAsType(source, R.id.llyt_person2, "field 'llytPerson2'", LinearLayout.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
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
    // From here on, views only get a click listener; the activity keeps no field for them, so
    // nothing is assigned on target.
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
    ivExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shitou, "method 'onViewClicked'");
    ivShitouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiandao, "method 'onViewClicked'");
    ivJiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bu, "method 'onViewClicked'");
    ivBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onViewClicked'");
    tvComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GangJingMatchSuccessActivity target = this.target;
    // A second unbind ends here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightTitle = null;
    target.center_title = null;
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

    // Each anonymous listener captures target, so a view left with its listener would keep the
    // activity reachable; removing it breaks that link.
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
