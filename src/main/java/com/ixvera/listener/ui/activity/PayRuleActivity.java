/*
 * Shows the fee rules, which are read from shared preferences under "pay_rule", under a fixed
 * title.
 */
package com.ixvera.listener.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.listener.R;
import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.utils.SPUtils;

public class PayRuleActivity extends BaseActivity {

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_rule;
    }


    @Override
    protected void initView() {
        super.initView();
        setCenterTitle("收费标准");
        // Falls back to an empty string when "pay_rule" has never been stored, so the text view is
        // left blank.
        tvDesc.setText(SPUtils.getInstance().get(mContext, "pay_rule","").toString());
    }

}
