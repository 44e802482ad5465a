/*
 * Lets the user withdraw part or all of a balance. On each resume it asks the presenter for
 * withdraw info. getWithMsgSucc then stores the withdrawable amount in money and the binding flag
 * in isBindWx, and fills the amount, rule and binding labels. The submit button checks the typed
 * amount against those two fields before sending it, so a submit tried before the info arrives
 * uses their defaults.
 */
package com.ixvera.listener.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.WithdrawBean;
import com.ixvera.listener.contract.WithDrawContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.WithDrawPresenter;

/**
 * 功能描述：提现
 */
public class WithdrawDepositActivity extends MVPActivity<WithDrawPresenter> implements WithDrawContract.View {
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.edt_withdraw_deposit_money)
    EditText edtWithdrawDepositMoney;
    @BindView(R.id.tv_gold_coin)
    TextView tvGoldCoin;
    @BindView(R.id.tv_all_withdraw_deposit)
    TextView tvAllWithdrawDeposit;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_withdraw_rule)
    TextView tv_withdraw_rule;
    @BindView(R.id.center_title)
    TextView center_title;
    /**
     * 0 means no bound account. submit refuses to send while this is 0, and only the info response
     * changes it.
     */
    private int isBindWx=0;
    /**
     * The withdrawable amount as text. submit parses it for the comparison, and the select-all
     * button copies it into the input.
     */
    private String money="0";

    @Override
    protected WithDrawPresenter initPresenter() {
        return new WithDrawPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    private String getMoney() {
        return getIntent().getStringExtra("money");
    }

    @Override
    protected void initView() {
        super.initView();
        center_title.setText("提现");
        rightTitle.setText("提现记录");
        viewLine.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Called from onResume, so the balance and binding state refresh after the user returns
        // from the bind or record screens.
        presenter.getWithMsg();
    }

    @OnClick({R.id.rl_back, R.id.tv_all_withdraw_deposit, R.id.llyt_wx, R.id.right_title, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                onBackPressed();
                break;
            case R.id.tv_all_withdraw_deposit://全部提现
                // Copies the last loaded amount as it is, for example "0" before any response
                // arrives.
                edtWithdrawDepositMoney.setText(money);
                break;
            case R.id.llyt_wx:
                Bundle bundle = new Bundle();
                // Both extras carry the binding flag.
                bundle.putInt("isBindWx",isBindWx);
                bundle.putInt("id",isBindWx);
                MyApplication.openActivity(mContext, BindWXAccountActivity.class,bundle);
                break;
            case R.id.tv_submit://提交提现
                submit();
                break;
            case R.id.right_title:
                MyApplication.openActivity(mContext, WithdrawalRecordActivity.class);
                break;
        }
    }

    private void submit() {
        // Checks run in order: empty input or no number (a lone "."), amount above money, then no
        // bound account. Only then is the request sent. With money "50", an input of "80" gets
        // 余额不足.
        String input = edtWithdrawDepositMoney.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(mContext, "请输入提现金额");
            return;
        }
        float amount;
        try {
            amount = Float.parseFloat(input);
        } catch (NumberFormatException e) {
            ToastUtils.show(mContext, "请输入提现金额");
            return;
        }
        // The amounts are compared as floats, so with money "50" an input of "50.00" passes and
        // "50.01" is refused.
        if (amount > Float.parseFloat(money)) {
            ToastUtils.show(mContext, "余额不足");
            return;
        }
        if (isBindWx==0){
            showToast("请先绑定微信账号");
            return;
        }
        // The trimmed text is sent as typed, not the parsed float.
        presenter.submit(input);
    }

    @Override
    public void getWithMsgSucc(WithdrawBean withdrawBean) {
        money = withdrawBean.getMoney();
        // The yuan string resource is put in front of the raw amount text.
        tvGoldCoin.setText(getResources().getText(R.string.yuan) + withdrawBean.getMoney());//可提现金额
        tv_withdraw_rule.setText("提现说明：\n"
                + withdrawBean.getFee_info());//手续费
        isBindWx = withdrawBean.getIs_bind_account();
        // Any value other than 1 shows (未绑定), while submit treats only 0 as unbound.
        tvBind.setText(isBindWx == 1 ? "(已绑定)" : "(未绑定)");
    }

    @Override
    public void getWithMsgFail(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void submitSucc(String msg) {
        // The server message is not shown; a fixed text is shown instead and the screen closes.
        ToastUtils.show(mContext, "提交成功");
        finish();
    }

    @Override
    public void submitFail(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
