/*
 * Wires ExchangeCanSaiActivity's view fields to views found under a root view. Taps on the back
 * row and the exchange button both go to the activity's single click method, which tells them
 * apart by view id. References to those two clickable views are kept only so unbind can remove
 * their listeners. unbind then nulls every bound field and may run only once.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class ExchangeCanSaiActivity_ViewBinding implements Unbinder {
  private ExchangeCanSaiActivity target;

  private View rlBackView;

  private View tvExchageView;

  public ExchangeCanSaiActivity_ViewBinding(ExchangeCanSaiActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeCanSaiActivity_ViewBinding(final ExchangeCanSaiActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRemainingSum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_sum, "field 'tvRemainingSum'", TextView.class);
    target.tvNoRemainingSum = Utils.findRequiredViewAsType(source, R.id.tv_no_remaining_sum, "field 'tvNoRemainingSum'", TextView.class);
    target.etCansaiNumber = Utils.findRequiredViewAsType(source, R.id.et_cansai_number, "field 'etCansaiNumber'", EditText.class);
    target.tvCanSai = Utils.findRequiredViewAsType(source, R.id.tv_cansai, "field 'tvCanSai'", TextView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    // The back row is looked up only for its click handler and is not assigned to any field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one was
    // handled, so a double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The exchange button reuses the same local variable. rlBackView has already captured the
    // previous view, so that listener can still be removed later.
    view = Utils.findRequiredView(source, R.id.tv_exchage, "method 'click'");
    tvExchageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCanSaiActivity target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.centerTitle = null;
    target.tvRemainingSum = null;
    target.tvNoRemainingSum = null;
    target.etCansaiNumber = null;
    target.tvCanSai = null;
    target.tvToast = null;

    // Both listeners are detached so the views no longer reference the activity through the
    // anonymous classes.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvExchageView.setOnClickListener(null);
    tvExchageView = null;
  }
}
