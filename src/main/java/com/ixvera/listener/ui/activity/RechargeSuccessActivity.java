/*
 * Shows a fixed recharge-success title with a back control that calls onBackPressed().
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.listener.R;
import com.ixvera.listener.base.view.BaseActivity;

public class RechargeSuccessActivity extends BaseActivity {


    @BindView(R.id.center_title)
    TextView center_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initView() {
        super.initView();
        center_title.setText("充值成功");
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // Only rl_back is routed here, so every other id falls through with no action.
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;

        }
    }
}
