/*
 * Connects SettingActivity's bound fields and click handling to the views under a root view, and
 * undoes that in unbind. The constructor looks up each view by id and assigns the seven activity
 * fields. It gives all eight clickable views a debouncing listener that forwards to onViewClicked,
 * which then switches on the view id. Each clickable view is also kept in a private field so
 * unbind can remove its listener; unbind nulls the activity's fields and may run only once.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  private SettingActivity target;

  /**
   * These views are kept only so unbind can detach their listeners. The click-only views have no
   * activity field and are held nowhere else.
   */
  private View cacheClick;
  private View exitClick;
  private View updatePwdClick;
  private View privacyAgreementClick;
  private View userProClick;
  private View updatePayPwdClick;
  private View getBackPayPwdClick;
  private View logoutClick;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tvVersions'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'tvCenterTitle'", TextView.class);
    // One lookup serves both the field and the click binding, so the same view instance is cast
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.llyt_cache, "field 'llytCache' and method 'onViewClicked'");
    target.llytCache = Utils.castView(view, R.id.llyt_cache, "field 'llytCache'", LinearLayout.class);
    cacheClick = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pay_pwd, "field 'tvUpdatePayPwd' and method 'onViewClicked'");
    target.tvUpdatePayPwd = Utils.castView(view, R.id.tv_update_pay_pwd, "field 'tvUpdatePayPwd'", TextView.class);
    updatePayPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_back_pay_pwd, "field 'tvGetBackPayPwd' and method 'onViewClicked'");
    target.tvGetBackPayPwd = Utils.castView(view, R.id.tv_get_back_pay_pwd, "field 'tvGetBackPayPwd'", TextView.class);
    getBackPayPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_exit has only a click binding and no activity field, so it is found with findRequiredView
    // and never cast.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    exitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks here reach onViewClicked, whose switch has no case for this id and falls through to
    // default.
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "method 'onViewClicked'");
    updatePwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_pro, "method 'onViewClicked'");
    userProClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    privacyAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.tvVersions = null;
    target.tvCenterTitle = null;
    target.llytCache = null;
    target.tvUpdatePayPwd = null;
    target.tvGetBackPayPwd = null;
    target.tvLogout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    cacheClick.setOnClickListener(null);
    cacheClick = null;
    updatePayPwdClick.setOnClickListener(null);
    updatePayPwdClick = null;
    getBackPayPwdClick.setOnClickListener(null);
    getBackPayPwdClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;
    exitClick.setOnClickListener(null);
    exitClick = null;
    updatePwdClick.setOnClickListener(null);
    updatePwdClick = null;
    userProClick.setOnClickListener(null);
    userProClick = null;
    privacyAgreementClick.setOnClickListener(null);
    privacyAgreementClick = null;
  }
}
