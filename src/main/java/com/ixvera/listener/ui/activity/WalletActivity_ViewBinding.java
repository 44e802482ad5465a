/*
 * Wires a WalletActivity to its layout. It fills the activity's view fields and sends taps on six
 * views (recharge, withdraw, type, start date, end date and back) to the single onViewClicked
 * method, which tells them apart by id. Each clickable view is kept in its own field so that
 * unbind can remove its listener. unbind nulls every field and detaches every listener, and a
 * second call throws.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CustomRecyclerView;
import com.ixvera.listener.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * These references are held only for unbinding. The listeners capture target, so dropping them
     * releases the activity.
     */
    private View rechargeView;
    private View withdrawDepositView;
    private View leftView;
    private View startTimeView;
    private View endTimeView;
    private View backView;

    public WalletActivity_ViewBinding(WalletActivity target) {
        // Searches the activity's whole decor view when no other root is given.
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click source.
        View view;
        // Kept as a plain View, so no type check is done for this field.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.tvRemainingSum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_sum, "field 'tvRemainingSum'", TextView.class);
        target.tvNoRemainingSum = Utils.findRequiredViewAsType(source, R.id.tv_no_remaining_sum, "field 'tvNoRemainingSum'", TextView.class);
        // A single lookup serves both the field and the listener; the description names both, for
        // the exception thrown when the id is missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        rechargeView = view;
        // The debouncing listener ignores extra taps that arrive before the first one is handled,
        // so a quick double tap does not open the recharge screen twice.
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view so that onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit' and method 'onViewClicked'");
        target.tvWithdrawDeposit = Utils.castView(view, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit'", TextView.class);
        withdrawDepositView = view;
        withdrawDepositView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        leftView = view;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views have no listener, so they are looked up and cast in one step.
        target.rlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_layout, "field 'rlvLayout'", CustomRecyclerView.class);
        target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        startTimeView = view;
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        endTimeView = view;
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field, only a listener, so its lookup needs no cast.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Taking target into a local and nulling the field first makes a repeated call fail here
        // rather than touch fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.centerTitle = null;
        target.tvRemainingSum = null;
        target.tvNoRemainingSum = null;
        target.tvRecharge = null;
        target.tvWithdrawDeposit = null;
        target.tvLeft = null;
        target.rlvLayout = null;
        target.llytRoot = null;
        target.tvStartTime = null;
        target.tvEndTime = null;

        // Listeners are removed before the references are dropped, so a view that outlives the
        // activity no longer points back to it.
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        withdrawDepositView.setOnClickListener(null);
        withdrawDepositView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
