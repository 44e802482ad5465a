/*
 * Binds ThreePersonActivity's title text and ripple view. It sends clicks on the back-home area
 * and the cancel icon to onViewClicked, which shows the same cancel confirmation for both. unbind
 * nulls the two fields, detaches both listeners and throws if called a second time.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;
import com.ixvera.listener.view.RippleRoundView;

public class ThreePersonActivity_ViewBinding implements Unbinder {
  private ThreePersonActivity target;

  private View rlBackHomeView;

  private View ivCancelView;

  /**
   * The decor view is the search root, so the content view must already be set; a missing id
   * throws from findRequiredView.
   */
  public ThreePersonActivity_ViewBinding(ThreePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreePersonActivity_ViewBinding(final ThreePersonActivity target, View source) {
    this.target = target;

    View view;
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.rippleRoundView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'rippleRoundView'", RippleRoundView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_home, "method 'onViewClicked'");
    rlBackHomeView = view;
    // The debounced listener holds target through the final parameter, which is why unbind has to
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so a repeat unbind throws instead of touching the views again.
    ThreePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_title = null;
    target.rippleRoundView = null;

    rlBackHomeView.setOnClickListener(null);
    rlBackHomeView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
