/*
 * Wires a GameModelActivity to its layout. The constructor looks up five views by id and stores
 * them in the activity's fields, then finds four more views whose clicks all go to the activity's
 * single onViewClicked method, and keeps those four in this object's own fields. unbind reverses
 * this work and may run only once per instance, since a second call throws. Every lookup starts
 * from the given root view, so that view must already contain the layout.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class GameModelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private GameModelActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the other three View
   * fields.
   */
  private View ivBackHomeView;

  private View ivThreePersonView;

  private View ivGangjingView;

  private View ivWaitView;

  public GameModelActivity_ViewBinding(GameModelActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public GameModelActivity_ViewBinding(final GameModelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has the wrong type; the quoted text passed here names the field in that message.
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'onViewClicked'");
    ivBackHomeView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has been posted
    // and run on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_person, "method 'onViewClicked'");
    ivThreePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gangjing, "method 'onViewClicked'");
    ivGangjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wait, "method 'onViewClicked'");
    ivWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameModelActivity target = this.target;
    // The check runs before any field is touched, and target is nulled at once, so a repeated
    // unbind fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_title = null;
    target.rlBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;

    // Removing the listeners drops the anonymous click handlers, each of which holds the final
    // target reference.
    ivBackHomeView.setOnClickListener(null);
    ivBackHomeView = null;
    ivThreePersonView.setOnClickListener(null);
    ivThreePersonView = null;
    ivGangjingView.setOnClickListener(null);
    ivGangjingView = null;
    ivWaitView.setOnClickListener(null);
    ivWaitView = null;
  }
}
