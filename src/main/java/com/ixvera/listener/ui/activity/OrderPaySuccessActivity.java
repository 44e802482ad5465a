/*
 * Confirms a completed payment and offers three exits: back, return, or open the order's details.
 * The order number arrives in the "order_detail" extra and is forwarded under the same key to
 * OrderDetailsActivity.
 */
package com.ixvera.listener.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.listener.R;
import com.ixvera.listener.base.view.BaseActivity;

public class OrderPaySuccessActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView center_title;
    private String orderNo;

    @Override
    protected void initView() {
        super.initView();
        center_title.setText("支付成功");
        orderNo = getIntent().getStringExtra("order_detail");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_success;
    }

    @OnClick({R.id.rl_back, R.id.tv_back_home, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Back goes through the normal back handling, while the return button below simply
                // finishes this screen.
                onBackPressed();
                break;
            case R.id.tv_back_home:
                finish();
                break;
            case R.id.tv_detail:
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("order_detail", orderNo);
                startActivity(intent);
                // Finishing after starting the details screen means that pressing back there does
                // not return to this confirmation.
                finish();
                break;
            default:
                break;
        }
    }
}
