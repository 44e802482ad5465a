/*
 * ButterKnife binder for WalletTypePopup: the constructor looks up the three annotated views in
 * the inflated layout and assigns them to the popup's fields, and unbind clears them again.
 * ButterKnife.bind in initPopWindow creates it.
 */
package com.ixvera.listener.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.listener.R;
import com.ixvera.listener.widget.SelectorView;

public class WalletTypePopup_ViewBinding implements Unbinder {
    private WalletTypePopup target;

    public WalletTypePopup_ViewBinding(WalletTypePopup target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.selectorView = Utils.findRequiredViewAsType(source, R.id.slv_layout, "field 'selectorView'", SelectorView.class);
    }

    @Override
    public void unbind() {
        WalletTypePopup target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvConfirm = null;
        target.selectorView = null;
    }
}
