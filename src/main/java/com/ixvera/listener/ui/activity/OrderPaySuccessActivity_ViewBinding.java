/*
 * Connects an OrderPaySuccessActivity to its layout and undoes it again in unbind. The activity's
 * title TextView is stored in its field, and taps on the back row, the detail text and the
 * back-home text are all sent to the activity's single onViewClicked. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class OrderPaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and then uses that null to reject a second call.
   */
  private OrderPaySuccessActivity target;

  private View rlBackView;
  private View tvDetailView;
  private View tvBackHomeView;

  public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPaySuccessActivity_ViewBinding(final OrderPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    // Each lookup throws if the id is absent from source, so a layout missing one of these views
    // fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handed on;
    // onViewClicked tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_title = null;

    // Listeners are detached before the references are dropped, so these views stop calling into
    // the activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
