/*
 * Binds RechargeActivity's eight view fields by id and routes clicks on llyt_wx, tv_pay and
 * rl_back to onViewClicked. It keeps those three views so unbind() can detach their listeners
 * after nulling the fields.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * The clickable views are kept here so unbind() can remove their listeners.
   */
  private View llytWxView;

  private View tvPayView;

  private View rlBackView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // View is left untyped, so findRequiredView is used without a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_layout, "field 'rlvLayout'", CustomRecyclerView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    // A single lookup serves both the llytWx field and its click handler, and the description
    // string names both.
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'llytWx' and method 'onViewClicked'");
    target.llytWx = Utils.castView(view, R.id.llyt_wx, "field 'llytWx'", LinearLayout.class);
    llytWxView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so quick taps cannot submit a payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    // rl_back has no field; it is bound only for its click.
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
    RechargeActivity target = this.target;
    // A second unbind() throws instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.llytTitle = null;
    target.tvMoney = null;
    target.rlvLayout = null;
    target.tvBind = null;
    target.llytWx = null;
    target.tvPay = null;
    target.center_title = null;

    // Removing the listeners stops the views from holding references to the activity through the
    // anonymous classes.
    llytWxView.setOnClickListener(null);
    llytWxView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
