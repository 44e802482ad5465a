/*
 * Connects MessageActivity's views. Four display views are looked up under the root and assigned
 * to the activity's fields with a type check. llyt_parent is also kept locally and given a
 * debouncing listener that calls click. unbind nulls all five fields and detaches that listener,
 * and throws IllegalStateException if bindings were already cleared.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * This reference is held only so unbind can remove the click listener.
   */
  private View llytParentView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'tvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // A missing view id or a view of the wrong type makes these lookups throw, with the
    // description naming the field.
    view = Utils.findRequiredView(source, R.id.llyt_parent, "field 'llytParent' and method 'click'");
    target.llytParent = Utils.castView(view, R.id.llyt_parent, "field 'llytParent'", LinearLayout.class);
    llytParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is set to null on the first unbind, which marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenterTitle = null;
    target.mRv = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llytParent = null;

    llytParentView.setOnClickListener(null);
    llytParentView = null;
  }
}
