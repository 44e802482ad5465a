/*
 * Wires BindWXAccountActivity's view fields to views found under a root view and routes taps on
 * the submit view to onViewClicked. Each lookup must succeed; ButterKnife's Utils throws when a
 * required id is absent or has the wrong type. unbind reverses the wiring exactly once.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class BindWXAccountActivity_ViewBinding implements Unbinder {
  private BindWXAccountActivity target;

  private View tvSubmitView;

  public BindWXAccountActivity_ViewBinding(BindWXAccountActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindWXAccountActivity_ViewBinding(final BindWXAccountActivity target, View source) {
    this.target = target;

    View view;
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.edtIdentityCard = Utils.findRequiredViewAsType(source, R.id.edt_identity_card, "field 'edtIdentityCard'", EditText.class);
    // The submit view is looked up once and then cast, because the same view is both a field and
    // the source of click events.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept only so unbind can detach the listener after the activity's fields are cleared.
    tvSubmitView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, which limits duplicate submits from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BindWXAccountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvUserName = null;
    target.edtUserName = null;
    target.tvAccount = null;
    target.edtIdentityCard = null;
    target.tvSubmit = null;
    target.center_title = null;

    // Clearing the listener drops the anonymous class's reference to the activity held by the
    // view.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
