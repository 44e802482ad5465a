/*
 * Connects ListenerEndActivity's title and money text fields to views found by id under a root
 * view, and routes clicks on the back and back-home views to onViewClicked. unbind clears the
 * fields and both listeners, and throws if run twice.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class ListenerEndActivity_ViewBinding implements Unbinder {
  private ListenerEndActivity target;

  private View viewBack;

  private View viewBackHome;

  public ListenerEndActivity_ViewBinding(ListenerEndActivity target) {
    // Uses the window's decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ListenerEndActivity_ViewBinding(final ListenerEndActivity target, View source) {
    this.target = target;

    View view;
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Neither clickable view has a target field; each is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListenerEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail the check above.
    this.target = null;

    target.center_title = null;
    target.tvMoney = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
