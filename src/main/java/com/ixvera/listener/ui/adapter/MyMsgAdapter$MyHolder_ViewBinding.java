/*
 * Looks up and assigns the six view fields of MyMsgAdapter.MyHolder from the inflated message row,
 * and nulls them again when unbind is called, following the ButterKnife binding pattern.
 */
package com.ixvera.listener.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class MyMsgAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyMsgAdapter.MyHolder target;

  public MyMsgAdapter$MyHolder_ViewBinding(MyMsgAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row layout or names a view of a different
    // class.
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", ImageView.class);
    target.tvSystemTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'tvSystemTitle'", TextView.class);
    target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'tvSystemContent'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    target.tvSystemNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'tvSystemNum'", TextView.class);
    target.lnParent = Utils.findRequiredViewAsType(source, R.id.ln_parent, "field 'lnParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMsgAdapter.MyHolder target = this.target;
    // Unbinding is allowed once: the target is cleared before the fields, so a repeat call fails
    // fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSystem = null;
    target.tvSystemTitle = null;
    target.tvSystemContent = null;
    target.tvSystemTime = null;
    target.tvSystemNum = null;
    target.lnParent = null;
  }
}
