/*
 * Shows one order's details, fetched by order number each time the screen resumes, and lets an
 * unpaid order be sent on to payment. The order number arrives in the "order_detail" extra. The
 * presenter's answer fills the labels in getMyOrderDetailSucc and keeps the order for the pay
 * button.
 */
package com.ixvera.listener.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.listener.R;
import com.ixvera.listener.bean.MyOrderBean;
import com.ixvera.listener.contract.MyOrderDetailContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.MyOrderDetailPresenter;

public class OrderDetailsActivity extends MVPActivity<MyOrderDetailContract.Presenter> implements MyOrderDetailContract.View {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_room_number)
    TextView tvOrderRoomNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type_text)
    TextView tvPayTypeText;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_duration)
    TextView tvOrderDuration;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private String orderNo;
    private MyOrderBean myOrderBean;

    @Override
    protected void initView() {
        super.initView();
        center_title.setText("订单详情");
        // Read once here and reused by onResume, so a missing extra reaches the presenter as null.
        orderNo = getIntent().getStringExtra("order_detail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume refreshes the state after coming back from the payment screen.
        getData();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            onBackPressed();
        }
    }

    private void getData() {
        presenter.getMyOrderDetail(orderNo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected MyOrderDetailContract.Presenter initPresenter() {
        return new MyOrderDetailPresenter(mContext);
    }

    @Override
    public void getMyOrderDetailSucc(MyOrderBean data) {
        myOrderBean = data;
        tvOrderNo.setText(data.getOrder_no());
        tvOrderRoomNumber.setText(data.getRoom_id());
        tvOrderTime.setText(data.getCreatetime());
        tvOrderDuration.setText(data.getLang_time() + "小时");
        tvOrderMoney.setText(data.getPay_price());
        tvTime.setText(data.getLang_time_info() + "，不满半小时，按照半小时费用计算");
        // Status 10 hides the payment method and shows the pay button; status 20 shows the method
        // and hides the button. Any other status leaves these views as they were.
        if (data.getPay_status() == 10) {
            tvOrderState.setText("未支付");
            tvPayTypeText.setVisibility(View.GONE);
            tvOrderPayType.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
        } else if (data.getPay_status() == 20) {
            tvOrderState.setText("支付成功");
            tvPayTypeText.setVisibility(View.VISIBLE);
            tvOrderPayType.setVisibility(View.VISIBLE);
            // Pay way 1 picks the first label; every other value picks the second.
            tvOrderPayType.setText(data.getPay_way() == 1 ? "微信" : "余额");
            tvSubmit.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_submit)
    public void click() {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        // myOrderBean is null until the first successful load, so a tap before then sends a null
        // extra.
        intent.putExtra("orderBean", myOrderBean);
        startActivity(intent);
    }

    @Override
    public void getMyOrderDetailFail(String msg) {
        showToast(msg);
    }
}
