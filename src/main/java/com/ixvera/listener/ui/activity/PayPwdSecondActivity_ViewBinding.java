/*
 * Wires PayPwdSecondActivity's four bound view fields to their views by id when constructed, and
 * sets them back to null in unbind().
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.IdentifyingCodeView;
import com.ixvera.listener.R;

public class PayPwdSecondActivity_ViewBinding implements Unbinder {
  private PayPwdSecondActivity target;

  public PayPwdSecondActivity_ViewBinding(PayPwdSecondActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PayPwdSecondActivity_ViewBinding(PayPwdSecondActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.inputview = Utils.findRequiredViewAsType(source, R.id.inputview, "field 'inputview'", IdentifyingCodeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPwdSecondActivity target = this.target;
    // A second unbind() throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputview = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.center_title = null;
  }
}
