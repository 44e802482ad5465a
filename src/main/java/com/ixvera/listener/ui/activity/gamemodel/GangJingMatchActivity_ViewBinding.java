/*
 * Attaches a GangJingMatchActivity to its views. The constructor fills seven of the activity's
 * view fields by id and sends clicks on three views to onViewClicked. unbind clears both the
 * fields and the listeners, and only once. A view that is both a field and a click target is
 * looked up once and then cast, so the field and the listener share that view.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;
import com.ixvera.listener.view.RippleRoundView;

public class GangJingMatchActivity_ViewBinding implements Unbinder {
  private GangJingMatchActivity target;

  private View rightTitleView;

  private View ivCancelView;

  private View rlBackHomeView;

  public GangJingMatchActivity_ViewBinding(GangJingMatchActivity target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public GangJingMatchActivity_ViewBinding(final GangJingMatchActivity target, View source) {
    this.target = target;

    View view;
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    // The description names both uses, so a missing id reports the field and the method in the
    // thrown IllegalStateException.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    // castView checks the type of the view already found; a mismatch throws instead of assigning.
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'mRippleView'", RippleRoundView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivMatch' and method 'onViewClicked'");
    target.ivMatch = Utils.castView(view, R.id.iv_cancel, "field 'ivMatch'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // rl_back_home has no field in the activity, so the binding keeps the view only to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.rl_back_home, "method 'onViewClicked'");
    rlBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GangJingMatchActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_title = null;
    target.rightTitle = null;
    target.mRippleView = null;
    target.ivMatch = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvContent = null;

    // Listeners are cleared as well as fields, since each anonymous listener holds the final
    // target reference.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlBackHomeView.setOnClickListener(null);
    rlBackHomeView = null;
  }
}
