/*
 * Binds the nine view fields of MyOrderAdapter.ViewHolder, both the text views and the linear
 * layouts that hold them, from one order row. It releases them in unbind, as ButterKnife does for
 * @BindView fields.
 */
package com.ixvera.listener.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in declaration order, and the first missing or mistyped id throws with the field
    // description passed alongside it in its message.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llytType = Utils.findRequiredViewAsType(source, R.id.llyt_type, "field 'llytType'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llytTime = Utils.findRequiredViewAsType(source, R.id.llyt_time, "field 'llytTime'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llytMoney = Utils.findRequiredViewAsType(source, R.id.llyt_money, "field 'llytMoney'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // Once cleared, the binding cannot be reused; calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tvOrderNo = null;
    target.tvOrderState = null;
    target.tvType = null;
    target.llytType = null;
    target.tvTime = null;
    target.llytTime = null;
    target.tvMoney = null;
    target.llytMoney = null;
    target.tvOrderTime = null;
  }
}
