/*
 * Wires AuthenticationActivity's fields and clicks in ButterKnife's generated form. The
 * constructor finds each view by id and casts it into the activity's field. It gives both card
 * images and the submit button a debouncing click listener that calls onViewClicked. unbind
 * reverses this by nulling the fields and listeners, and it may run only once.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View viewCardFront;

  private View viewCardBack;

  private View viewSubmit;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Binds against the window's decor view, so views are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the view is missing or of the
    // wrong type.
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    viewCardFront = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two pickers
    // or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    viewCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit has no field, so only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binding no longer holds the activity.
    this.target = null;

    target.edtRealName = null;
    target.edtIdCard = null;
    target.ivCardFront = null;
    target.ivCardBack = null;

    // Listeners are removed because they capture target and would keep the activity reachable from
    // its views.
    viewCardFront.setOnClickListener(null);
    viewCardFront = null;
    viewCardBack.setOnClickListener(null);
    viewCardBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
