/*
 * Binds the views of a ThreePersonSuccessActivity window to the activity's fields and sends clicks
 * on four views to its onViewClicked method. The constructor looks up each view by id under a
 * source view, checks its type and assigns it. It keeps its own references to the clickable views
 * so that unbind can later detach their listeners. unbind is meant to follow construction once: it
 * nulls the activity's view fields and these references, and a second call throws
 * IllegalStateException.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class ThreePersonSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ThreePersonSuccessActivity target;

  /**
   * Kept only so unbind can remove the click listener. iv_exit and tv_complaint, below, have no
   * field on the activity, so these references are the only handles to them.
   */
  private View rlBackView;

  private View ivVoiceView;

  private View ivExitView;

  private View tvComplaintView;

  /**
   * Uses the window's decor view as the search root, so each id must exist somewhere in the
   * activity's window; the content view has to be set before this constructor runs.
   */
  public ThreePersonSuccessActivity_ViewBinding(ThreePersonSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreePersonSuccessActivity_ViewBinding(final ThreePersonSuccessActivity target,
                                                View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the member in that error.
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    // One lookup serves both the field and the click handler: findRequiredView gets the view and
    // castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onViewClicked, which has to tell them apart by the passed
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytPerson1 = Utils.findRequiredViewAsType(source, R.id.llyt_person1, "field 'llytPerson1'", LinearLayout.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.llytPerson2 = Utils.findRequiredViewAsType(source, R.id.llyt_person2, "field 'llytPerson2'", LinearLayout.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.llytPerson3 = Utils.findRequiredViewAsType(source, R.id.llyt_person3, "field 'llytPerson3'", LinearLayout.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'ivAvatar3'", ImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.chmTime = Utils.findRequiredViewAsType(source, R.id.chm_time, "field 'chmTime'", Chronometer.class);
    // iv_exit is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
    ivExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onViewClicked'");
    tvComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreePersonSuccessActivity target = this.target;
    // Clearing the target before anything else makes any later unbind fail here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; using them after unbind
    // gives a NullPointerException.
    target.center_title = null;
    target.rlBack = null;
    target.tvRoom = null;
    target.ivVoice = null;
    target.llytPerson1 = null;
    target.ivAvatar1 = null;
    target.tvName1 = null;
    target.llytPerson2 = null;
    target.ivAvatar2 = null;
    target.tvName2 = null;
    target.llytPerson3 = null;
    target.ivAvatar3 = null;
    target.tvName3 = null;
    target.chmTime = null;

    // Removing the listeners keeps a late click from reaching the activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;
    tvComplaintView.setOnClickListener(null);
    tvComplaintView = null;
  }
}
