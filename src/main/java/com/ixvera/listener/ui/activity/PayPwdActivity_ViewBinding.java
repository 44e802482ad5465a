/*
 * Binds PayPwdActivity's four views from its layout: the six-digit input, the title and hint
 * texts, and the center title. No clicks are wired, so unbind only clears these fields and rejects
 * a second call.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.IdentifyingCodeView;
import com.ixvera.listener.R;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    // Searching the decor view requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PayPwdActivity_ViewBinding(PayPwdActivity target, View source) {
    this.target = target;

    target.inputview = Utils.findRequiredViewAsType(source, R.id.inputview, "field 'inputview'", IdentifyingCodeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPwdActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputview = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.center_title = null;
  }
}
