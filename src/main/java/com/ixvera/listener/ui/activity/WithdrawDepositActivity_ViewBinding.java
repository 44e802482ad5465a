/*
 * Wires a WithdrawDepositActivity to its layout. It fills the activity's view fields and sends
 * taps on five views (select all, record title, back, account row and submit) to onViewClicked.
 * Clickable views are kept in fields so that unbind can detach their listeners. unbind nulls
 * everything and throws if it is called a second time.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.listener.R;

public class WithdrawDepositActivity_ViewBinding implements Unbinder {
    private WithdrawDepositActivity target;

    /**
     * Held only for unbinding, because each listener captures target.
     */
    private View allWithdrawDepositView;
    private View rightTitleView;
    private View backView;
    private View wxView;
    private View submitView;

    public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawDepositActivity_ViewBinding(final WithdrawDepositActivity target, View source) {
        this.target = target;

        View view;
        // A plain View field, so no type check is done.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.edtWithdrawDepositMoney = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_deposit_money, "field 'edtWithdrawDepositMoney'", EditText.class);
        target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin, "field 'tvGoldCoin'", TextView.class);
        // Looked up once for both the field and its listener; a missing id or a wrong type throws
        // during binding.
        view = Utils.findRequiredView(source, R.id.tv_all_withdraw_deposit, "field 'tvAllWithdrawDeposit' and method 'onViewClicked'");
        target.tvAllWithdrawDeposit = Utils.castView(view, R.id.tv_all_withdraw_deposit, "field 'tvAllWithdrawDeposit'", TextView.class);
        allWithdrawDepositView = view;
        // Every listener forwards the tapped view, so onViewClicked decides what to do by its id.
        allWithdrawDepositView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        rightTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
        target.tv_withdraw_rule = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_rule, "field 'tv_withdraw_rule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The account row and the submit button have no fields, only listeners.
        view = Utils.findRequiredView(source, R.id.llyt_wx, "method 'onViewClicked'");
        wxView = view;
        wxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        // Debouncing drops extra taps that arrive before the first one is handled, which keeps a
        // quick double tap on submit from sending the request twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawDepositActivity target = this.target;
        // Checking and nulling target first makes a repeated unbind fail before anything is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLine = null;
        target.edtWithdrawDepositMoney = null;
        target.tvGoldCoin = null;
        target.tvAllWithdrawDeposit = null;
        target.tvBind = null;
        target.rightTitle = null;
        target.center_title = null;
        target.tv_withdraw_rule = null;

        // Listeners are removed before the view references are dropped, so no view keeps the
        // activity reachable.
        allWithdrawDepositView.setOnClickListener(null);
        allWithdrawDepositView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        backView.setOnClickListener(null);
        backView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
