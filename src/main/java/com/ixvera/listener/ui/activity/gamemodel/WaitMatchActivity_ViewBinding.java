/*
 * Binds WaitMatchActivity's annotated fields to views found under a source view and sends clicks
 * on right_title, iv_cancel and rl_back_home to its onViewClicked. It keeps references to these
 * three clickable views so that unbind can detach their listeners. unbind nulls the activity's
 * fields and may run only once; a second call throws IllegalStateException.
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

public class WaitMatchActivity_ViewBinding implements Unbinder {
  private WaitMatchActivity target;

  private View rightTitleView;

  private View ivCancelView;

  private View rlBackHomeView;

  public WaitMatchActivity_ViewBinding(WaitMatchActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WaitMatchActivity_ViewBinding(final WaitMatchActivity target, View source) {
    this.target = target;

    View view;
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'mRippleView'", RippleRoundView.class);
    // The iv_cancel id fills the field named ivMatch; the error text names both that field and the
    // click method.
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
    // rl_back_home is bound only for its click and has no field on the activity.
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
    WaitMatchActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_title = null;
    target.rightTitle = null;
    target.mRippleView = null;
    target.ivMatch = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvContent = null;

    // Removing the listeners stops a late click from calling onViewClicked on an unbound activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlBackHomeView.setOnClickListener(null);
    rlBackHomeView = null;
  }
}
