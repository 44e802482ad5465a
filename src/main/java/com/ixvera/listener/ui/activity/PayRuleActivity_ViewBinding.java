/*
 * Binds PayRuleActivity's single text field to the R.id.tv_desc view when constructed, and clears
 * it in unbind().
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class PayRuleActivity_ViewBinding implements Unbinder {
  private PayRuleActivity target;

  public PayRuleActivity_ViewBinding(PayRuleActivity target) {
    // Lookups start from the decor view, the root of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PayRuleActivity_ViewBinding(PayRuleActivity target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PayRuleActivity target = this.target;
    // Guards against a repeated unbind(), which would otherwise act on an already detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
