/*
 * Connects HomeFragment to its layout. The constructor looks up each required view in source by
 * id, stores them in the fragment's fields, and attaches click listeners that forward iv_tell,
 * tv_message, iv_game_model and iv_public to onViewClicked. unbind undoes all of this once: it
 * clears target, nulls the fragment's view fields and removes the four listeners.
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private HomeFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners. Three of them
   * have no field on the fragment.
   */
  private View ivTellView;

  private View tvMessageView;

  private View ivGameModelView;

  private View ivPublicView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if an id is absent from source, so a layout without one of these
    // ids cannot be bound.
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'mRippleView'", RippleRoundView.class);
    view = Utils.findRequiredView(source, R.id.iv_tell, "field 'ivTell' and method 'onViewClicked'");
    target.ivTell = Utils.castView(view, R.id.iv_tell, "field 'ivTell'", ImageView.class);
    ivTellView = view;
    // The debouncing listener ignores a second click that comes right after the first, so a double
    // tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOnLineNumber = Utils.findRequiredViewAsType(source, R.id.tv_online_number, "field 'tvOnLineNumber'", TextView.class);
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
    HomeFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleView = null;
    target.ivTell = null;
    target.tvContent = null;
    target.tvMsg = null;
    target.tvTitle = null;
    target.tvOnLineNumber = null;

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
