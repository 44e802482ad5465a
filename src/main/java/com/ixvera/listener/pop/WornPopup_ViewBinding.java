/*
 * ButterKnife binder for WornPopup: the constructor resolves the six annotated views in the
 * inflated pop_worn layout and writes them into the popup's package-private fields. unbind sets
 * those fields back to null. ButterKnife.bind in WornPopup.init creates it.
 */
package com.ixvera.listener.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class WornPopup_ViewBinding implements Unbinder {
    private WornPopup target;

    public WornPopup_ViewBinding(WornPopup target, View source) {
        this.target = target;

        // Each lookup throws, with the field name in the message, if its id is absent or the view
        // is not the expected type, so a layout change fails at construction instead of later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.llytPop = Utils.findRequiredViewAsType(source, R.id.llyt_pop, "field 'llytPop'", LinearLayout.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.rlytPop = Utils.findRequiredViewAsType(source, R.id.rlyt_pop, "field 'rlytPop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WornPopup target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCancel = null;
        target.tvSubmit = null;
        target.llytPop = null;
        target.tvTop = null;
        target.rlytPop = null;
    }
}
