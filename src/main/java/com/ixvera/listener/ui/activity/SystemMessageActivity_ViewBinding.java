/*
 * Binds the views of a SystemMessageActivity layout into the activity's fields and routes taps on
 * the llyt_parent layout to the activity's click method. The constructor does every lookup at
 * once, so the layout must already be set. unbind reverses the binding by nulling each field and
 * detaching the listener, and it may run only once.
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

public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;

    /**
     * Kept so that unbind can detach the click listener, which captures target.
     */
    private View llytParentView;

    public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
        // With no source given, the lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
        this.target = target;

        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'tvCenterTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The view is looked up untyped because it serves both as the field and as the click
        // source; the description names both, for the exception thrown when the id is missing.
        View view = Utils.findRequiredView(source, R.id.llyt_parent, "field 'llytParent' and method 'click'");
        target.llytParent = Utils.castView(view, R.id.llyt_parent, "field 'llytParent'", LinearLayout.class);
        llytParentView = view;
        llytParentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    public void unbind() {
        SystemMessageActivity target = this.target;
        // Nulling target after this check makes a second unbind call throw instead of clearing
        // twice.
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
