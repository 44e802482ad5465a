/*
 * Connects the four TextView fields of MyOtherWalletAdatpter.ViewHolder to views in the wallet row
 * and clears them on unbind, in ButterKnife's generated style.
 */
package com.ixvera.listener.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class MyOtherWalletAdatpter$ViewHolder_ViewBinding implements Unbinder {
  private MyOtherWalletAdatpter.ViewHolder target;

  public MyOtherWalletAdatpter$ViewHolder_ViewBinding(MyOtherWalletAdatpter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes these lookups throw.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOtherWalletAdatpter.ViewHolder target = this.target;
    // Unbind works only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tvOrderNumber = null;
  }
}
