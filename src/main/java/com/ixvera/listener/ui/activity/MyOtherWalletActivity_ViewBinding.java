/*
 * Connects MyOtherWalletActivity's fields to views in its layout and sends clicks on six views to
 * its single onViewClicked handler, which tells them apart by id. Five of the clickable views are
 * also stored on the activity; the back row is held only here. Every lookup fails with its quoted
 * description if the id is absent, so the layout must contain all of them before the constructor
 * runs. unbind clears the fields and listeners and throws if called a second time.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CustomRecyclerView;
import com.ixvera.listener.R;

public class MyOtherWalletActivity_ViewBinding implements Unbinder {
  private MyOtherWalletActivity target;

  private View tvRechargeView;

  private View tvWithdrawDepositView;

  private View tvLeftView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View rlBackView;

  public MyOtherWalletActivity_ViewBinding(MyOtherWalletActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyOtherWalletActivity_ViewBinding(final MyOtherWalletActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRemainingSum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_sum, "field 'tvRemainingSum'", TextView.class);
    // The view is found once as a plain View and then cast for the field, so the same object
    // serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    // Each listener drops extra taps that arrive in quick succession and passes the tapped view
    // through, letting onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit' and method 'onViewClicked'");
    target.tvWithdrawDeposit = Utils.castView(view, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit'", TextView.class);
    tvWithdrawDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listeners; only the activity's own code uses them.
    target.rlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_layout, "field 'rlvLayout'", CustomRecyclerView.class);
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row has no activity field, so only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOtherWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call fails at the check above instead of
    // running again.
    this.target = null;

    target.statusBarView = null;
    target.centerTitle = null;
    target.tvRemainingSum = null;
    target.tvRecharge = null;
    target.tvWithdrawDeposit = null;
    target.tvLeft = null;
    target.rlvLayout = null;
    target.llytRoot = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Detaching the listeners drops the views' references to the activity.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvWithdrawDepositView.setOnClickListener(null);
    tvWithdrawDepositView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
