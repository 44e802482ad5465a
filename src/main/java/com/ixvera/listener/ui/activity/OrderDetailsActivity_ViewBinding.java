/*
 * Connects OrderDetailsActivity's labels to views in its layout and wires the pay button to click
 * and the back row to onViewClicked. The constructor needs every listed id present, because each
 * lookup fails with its quoted description otherwise. unbind clears the fields and listeners and
 * may be called only once.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  private View tvSubmitView;

  private View rlBackView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_room_number, "field 'tvOrderRoomNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayTypeText = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_text, "field 'tvPayTypeText'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderDuration = Utils.findRequiredViewAsType(source, R.id.tv_order_duration, "field 'tvOrderDuration'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'click'");
    // The submit view is both a field and a click target, so it is found once and cast, and the
    // same object is kept for unbind.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click takes no argument, so the tapped view is dropped here.
        target.click();
      }
    });
    // The back row is only a click target; its view is passed through so onViewClicked can check
    // the id.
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
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated call fail at the check above.
    this.target = null;

    target.tvTime = null;
    target.tvOrderState = null;
    target.tvOrderNo = null;
    target.tvOrderRoomNumber = null;
    target.tvOrderTime = null;
    target.tvPayTypeText = null;
    target.tvOrderPayType = null;
    target.tvOrderDuration = null;
    target.tvOrderMoney = null;
    target.center_title = null;
    target.tvSubmit = null;

    // Removing the listeners drops their hold on the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
