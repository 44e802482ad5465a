/*
 * Connects AudientFragment to its layout and undoes that connection in unbind. The constructor
 * looks up each required view by id, fails if a view is missing or has the wrong type, assigns the
 * fragment's fields, and installs ButterKnife's debouncing click listeners on four views. Each of
 * those listeners forwards to onViewClicked. The clicked views are kept so that unbind can remove
 * their listeners and clear the fragment's fields, and unbind may run only once.
 */
package com.ixvera.listener.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;
import com.ixvera.listener.view.RippleRoundView;

public class AudientFragment_ViewBinding implements Unbinder {
  private AudientFragment target;

  /**
   * Kept only so that unbind can detach the listener.
   */
  private View ivTellView;

  private View tvMessageView;

  private View ivGameModelView;

  private View ivPublicView;

  public AudientFragment_ViewBinding(final AudientFragment target, View source) {
    this.target = target;

    View view;
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'mRippleView'", RippleRoundView.class);
    // iv_tell is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_tell, "field 'ivTell' and method 'onViewClicked'");
    target.ivTell = Utils.castView(view, R.id.iv_tell, "field 'ivTell'", ImageView.class);
    ivTellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOnLineNumber = Utils.findRequiredViewAsType(source, R.id.tv_online_number, "field 'tvOnLineNumber'", TextView.class);
    // tv_message, iv_game_model and iv_public are only click targets and have no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_model, "method 'onViewClicked'");
    ivGameModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_public, "method 'onViewClicked'");
    ivPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudientFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleView = null;
    target.ivTell = null;
    target.tvMsg = null;
    target.tvContent = null;
    target.tvOnLineNumber = null;

    // Removing the listeners stops these views from holding a reference to the fragment after
    // unbind.
    ivTellView.setOnClickListener(null);
    ivTellView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    ivGameModelView.setOnClickListener(null);
    ivGameModelView = null;
    ivPublicView.setOnClickListener(null);
    ivPublicView = null;
  }
}
