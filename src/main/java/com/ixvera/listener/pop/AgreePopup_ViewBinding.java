/*
 * Binds AgreePopup's four annotated view fields by looking each ID up in the inflated view, and
 * unbind clears them again.
 */
package com.ixvera.listener.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class AgreePopup_ViewBinding implements Unbinder {
  private AgreePopup target;

  public AgreePopup_ViewBinding(AgreePopup target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llytPop = Utils.findRequiredViewAsType(source, R.id.llyt_pop, "field 'llytPop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgreePopup target = this.target;
    // A second unbind call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.llytPop = null;
  }
}
