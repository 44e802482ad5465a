/*
 * Connects a MineFragment to its inflated layout. The constructor looks up six views by id and
 * stores them in the fragment's fields. It also attaches a debounced click listener to nine views,
 * and each listener passes the tapped view to the fragment's single onViewClicked handler, which
 * tells the entries apart by that view. Those nine views are kept in this object's own fields so
 * unbind can detach their listeners. unbind must follow the constructor and may run only once; it
 * clears the fragment's bound fields and every listener, and a second call throws.
 */
package com.ixvera.listener.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Each *View field holds a view that got a click listener and is kept only so unbind can remove
   * it; only tvMessage is also stored on the fragment.
   */
  private View tvMessageView;

  private View tvSettingView;

  private View llytTitleView;

  private View tvCheckView;

  private View tvCansaiView;

  private View tvMsgView;

  private View tvFeedbackIconView;

  private View tvMyOrderView;

  private View tvAboutUsView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is copied into its own field before the
    // next lookup replaces it.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // tv_message is both a field and a click target, so it is found once as a plain View and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // The remaining clickable views are never stored on the fragment, so they are found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_title, "method 'onViewClicked'");
    llytTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cansai, "method 'onViewClicked'");
    tvCansaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onViewClicked'");
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_icon, "method 'onViewClicked'");
    tvFeedbackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onViewClicked'");
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here, before it would call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the guard above trips on any later call.
    this.target = null;

    // Only the fields this binding set are cleared; the rest of the fragment's state is left
    // alone.
    target.tvId = null;
    target.tvMoney = null;
    target.tvMessage = null;
    target.tvWallet = null;
    target.civAvatar = null;
    target.tvNickName = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener that captures the fragment.
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    llytTitleView.setOnClickListener(null);
    llytTitleView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvCansaiView.setOnClickListener(null);
    tvCansaiView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    tvFeedbackIconView.setOnClickListener(null);
    tvFeedbackIconView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
  }
}
