/*
 * Connects ListenerActivity's room number, complaint, say and hear images, chronometer, content,
 * disconnect, big voice and status fields to views found by id under a root view. Four views
 * (complaint, disconnect, big voice and float) send clicks to the same click method, which has to
 * tell them apart by view id. Each of those four is kept here so unbind can detach its listener
 * after the target fields are cleared. unbind throws if called a second time.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class ListenerActivity_ViewBinding implements Unbinder {
  private ListenerActivity target;

  /**
   * These clickable views are kept only so their listeners can be cleared in unbind.
   */
  private View viewRightComplaint;

  private View viewDisconnect;

  private View viewBigVoice;

  private View viewFloat;

  public ListenerActivity_ViewBinding(ListenerActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ListenerActivity_ViewBinding(final ListenerActivity target, View source) {
    this.target = target;

    View view;
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    // Each view is found once, then cast for the field and given a listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tvg_right_complaint, "field 'tvRightComplaint' and method 'click'");
    target.tvRightComplaint = Utils.castView(view, R.id.tvg_right_complaint, "field 'tvRightComplaint'", TextView.class);
    viewRightComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivSay = Utils.findRequiredViewAsType(source, R.id.iv_say, "field 'ivSay'", ImageView.class);
    target.ivHear = Utils.findRequiredViewAsType(source, R.id.iv_hear, "field 'ivHear'", ImageView.class);
    target.chtTime = Utils.findRequiredViewAsType(source, R.id.cht_time, "field 'chtTime'", Chronometer.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disconnect, "field 'tvDisconnect' and method 'click'");
    target.tvDisconnect = Utils.castView(view, R.id.tv_disconnect, "field 'tvDisconnect'", TextView.class);
    viewDisconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_big_voice, "field 'tvBigVoice' and method 'click'");
    target.tvBigVoice = Utils.castView(view, R.id.tv_big_voice, "field 'tvBigVoice'", TextView.class);
    viewBigVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The float view has no target field and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_float, "method 'click'");
    viewFloat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListenerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.tvRoomNumber = null;
    target.tvRightComplaint = null;
    target.ivSay = null;
    target.ivHear = null;
    target.chtTime = null;
    target.tvContent = null;
    target.tvDisconnect = null;
    target.tvBigVoice = null;
    target.tvStatus = null;

    viewRightComplaint.setOnClickListener(null);
    viewRightComplaint = null;
    viewDisconnect.setOnClickListener(null);
    viewDisconnect = null;
    viewBigVoice.setOnClickListener(null);
    viewBigVoice = null;
    viewFloat.setOnClickListener(null);
    viewFloat = null;
  }
}
