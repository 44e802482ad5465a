/*
 * Connects a PayOrderActivity to its layout. Five views are stored in the activity's fields, and
 * four clickable views, the balance row, the WeChat row, the submit text and the right title, all
 * forward to the single onViewClicked, which branches on view id. unbind reverses every step, so
 * the activity's view fields are only usable between construction and unbind.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View rlltBalanceView;
  private View rlltWxView;
  private View tvSubmitView;
  private View rightTitleView;

  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // The window's decor view is the search root, so the activity must have set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // viewLine is looked up as a plain View, matching its declared type; the other four go through
    // findRequiredViewAsType, which also throws if the view has a different class.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivPayBalance = Utils.findRequiredViewAsType(source, R.id.iv_pay_balance, "field 'ivPayBalance'", ImageView.class);
    target.ivPayWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx, "field 'ivPayWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rllt_balance, "method 'onViewClicked'");
    // Each clickable view is kept only so unbind can detach its listener later.
    rlltBalanceView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handed on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rllt_wx, "method 'onViewClicked'");
    rlltWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "method 'onViewClicked'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvTitleTop = null;
    target.tvMoney = null;
    target.ivPayBalance = null;
    target.ivPayWx = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    rlltBalanceView.setOnClickListener(null);
    rlltBalanceView = null;
    rlltWxView.setOnClickListener(null);
    rlltWxView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
