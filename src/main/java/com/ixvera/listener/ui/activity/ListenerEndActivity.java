/*
 * Shows the end-of-service screen with the tips text from an OutRoomSuccessBean passed in under
 * the "outRoom" extra. Both the back view and the back-home button just run the back action.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.listener.R;
import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.OutRoomSuccessBean;

public class ListenerEndActivity extends BaseActivity {

    private OutRoomSuccessBean outRoomSuccessBean;
   @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @Override
    protected void initView() {
        super.initView();
        // The extra must be present: without it the cast gives null and the getTips call below
        // fails.
        outRoomSuccessBean= (OutRoomSuccessBean) getIntent().getSerializableExtra("outRoom");
        center_title.setText("服务结束");
        tvMoney.setText(outRoomSuccessBean.getTips());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_end_listener;
    }


    @OnClick({R.id.rl_back, R.id.tv_back_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.tv_back_home:
                onBackPressed();
                break;
        }
    }
}
