/*
 * Connects FeedbackActivity's annotated view fields to the views with matching ids under a root
 * view, and sends submit clicks to onViewClicked. unbind undoes both and may run only once.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewSubmit;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'tvCenterTitle'", TextView.class);
    target.rlvFeedbackSelect = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rlvFeedbackSelect'", RecyclerView.class);
    target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", EditText.class);
    target.edtContactInformation = Utils.findRequiredViewAsType(source, R.id.edt_contact_information, "field 'edtContactInformation'", EditText.class);
    // The submit view is also kept in viewSubmit, so unbind can still detach its listener after
    // the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.tv_submit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops repeat clicks that come too quickly after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvFeedbackPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_feedback_photo, "field 'rlvFeedbackPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Nulling target below is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenterTitle = null;
    target.rlvFeedbackSelect = null;
    target.edtFeedbackContent = null;
    target.edtContactInformation = null;
    target.btnSubmit = null;
    target.rlvFeedbackPhoto = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
