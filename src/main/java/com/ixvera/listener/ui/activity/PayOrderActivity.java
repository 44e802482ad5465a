/*
 * Shows an order's amount and lets the user pay it from balance or through WeChat. The order comes
 * from the "outRoom" or "orderBean" intent extra, or, when neither is present, from
 * presenter.payOrder, with payOrderSuccess filling the text and orderNo. A balance payment runs a
 * chain of password screens through startActivityForResult, and only the password returned for
 * request code 1 goes to presenter.balancePay. A WeChat payment sends a PayReq built from a
 * WxPayBean and waits for a broadcast through a receiver that is replaced on each attempt and
 * unregistered in onDestroy.
 */
package com.ixvera.listener.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.CheckIsSettingPayPWBean;
import com.ixvera.listener.bean.MyOrderBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.WaitPayOrderBean;
import com.ixvera.listener.bean.WxPayBean;
import com.ixvera.listener.contract.PayOrderContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.PayOrderPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PayOrderActivity extends MVPActivity<PayOrderContract.Presenter> implements PayOrderContract.View {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_pay_balance)
    ImageView ivPayBalance;
    @BindView(R.id.iv_pay_wx)
    ImageView ivPayWx;

    private OutRoomSuccessBean outRoomSuccessBean;
    private MyOrderBean myOrderBean;
    /**
     * Order number used by both payment paths; it stays null until a branch of initView or
     * payOrderSuccess sets it.
     */
    private String orderNo;
    /**
     * 0 means balance and 1 means WeChat; it starts at 0, so submitting without tapping either row
     * pays from balance.
     */
    private int payType = 0;
    /**
     * Non-null only after wxPaySuccess has run; kept so it can be swapped out on a retry or
     * unregistered in onDestroy.
     */
    private MyBroadcastReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {
        super.initView();
        setCenterTitle("支付订单");
        setRightText("收费标准", mContext.getResources().getColor(R.color.color_blue));
        outRoomSuccessBean = (OutRoomSuccessBean) getIntent().getSerializableExtra("outRoom");
        myOrderBean = (MyOrderBean) getIntent().getSerializableExtra("orderBean");
        // The "outRoom" extra wins: if both extras are present, "orderBean" is ignored.
        if (outRoomSuccessBean != null) {
            orderNo = outRoomSuccessBean.getOrder_no();
            tvTitleTop.setText(outRoomSuccessBean.getTips());
            tvMoney.setText("" + outRoomSuccessBean.getPrice());
        } else if (myOrderBean != null) {
            orderNo = myOrderBean.getOrder_no();
            tvTitleTop.setText(myOrderBean.getLang_time_info() + "  不足半小时，按照半小时费用计算");
            tvMoney.setText("" + myOrderBean.getPay_price());
        } else {
            presenter.payOrder();
        }
    }

    /**
     * These ids match the four clicks wired in PayOrderActivity_ViewBinding; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.rllt_balance, R.id.rllt_wx, R.id.tv_submit, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                startActivity(new Intent(mContext, PayRuleActivity.class));
                break;
            case R.id.rllt_balance://余额
                // payType and both icons change together, so the highlighted row is always the
                // method used on submit.
                payType = 0;
                ivPayBalance.setImageResource(R.mipmap.ic_select);
                ivPayWx.setImageResource(R.mipmap.ic_no_select);
                break;
            case R.id.rllt_wx://微信
                payType = 1;
                ivPayWx.setImageResource(R.mipmap.ic_select);
                ivPayBalance.setImageResource(R.mipmap.ic_no_select);
                break;
            // Balance payment first asks whether a pay password exists; the answer arrives in
            // getIsPaySuccess, which starts the password screens.
            case R.id.tv_submit:
                if (payType == 0) {//余额支付
                    presenter.getIsSetPayPw();
                } else {//微信支付
                    presenter.wxPay(orderNo);
                }
                break;
        }
    }

    @Override
    public void payOrderSuccess(WaitPayOrderBean bean) {
        tvTitleTop.setText(bean.getUse_time() + "  不足半小时，按照半小时费用计算");
        tvMoney.setText(bean.getFee());
        this.orderNo = bean.getOrder_no();
    }

    @Override
    public void payOrderError(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void getIsPaySuccess(CheckIsSettingPayPWBean bean) {
        // With a password set, entry opens directly as request 1 with from 2; otherwise
        // PayPwdActivity creates one as request 2 with from 1, and onActivityResult chains request
        // 2 into the same request-1 entry screen.
        if (bean.getIs_set() == 1) {//输入密码
            Intent intent = new Intent(mContext, PayPwdInputActivity.class);
            intent.putExtra("from", 2);
            startActivityForResult(intent, 1);
        } else {//没有设置密码
            Intent intent = new Intent(mContext, PayPwdActivity.class);
            intent.putExtra("from", 1);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void getIsPayError(String msg) {
        showToast(msg);
    }

    /**
     * @param bean
     * @desc 微信支付回调
     */
    @Override
    public void wxPaySuccess(WxPayBean bean) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.getPartnerid();//商家ID
        request.prepayId = bean.getPrepayid();//预支付交易会话ID
        // packageValue is the fixed string the WeChat SDK expects for app payments; the remaining
        // fields are copied from the WxPayBean.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();//随机字符串
        request.timeStamp = bean.getTimestamp();//时间戳
        request.sign = bean.getSign();//签名
        MyApplication myApp = (MyApplication) getApplication();
        IWXAPI api = myApp.getWeiChartApi();
        api.sendReq(request);
        //广播监听支付结果
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.qingtop.paysucc");
        // Dropping an earlier receiver before registering a new one keeps a repeated WeChat
        // attempt from leaving two receivers that would both call finish.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new MyBroadcastReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void wxPayError(String msg) {
        showToast(msg);
    }

    @Override
    public void balancePaySuccess() {
        // The order number travels under "order_detail", and this screen closes so Back does not
        // lead to an order that was already paid.
        Intent intent = new Intent(mContext, OrderPaySuccessActivity.class);
        intent.putExtra("order_detail", orderNo);
        startActivity(intent);
        finish();
    }

    @Override
    public void balancePayError(String msg) {
        showToast(msg);
    }

    /**
     * 广播监听微信支付结果
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code reads as -100, so only an explicit 0 closes the screen; any other
            // code leaves it open for another attempt.
            int code = intent.getIntExtra("code", -100);
            if (code == 0) {//微信支付成功
                finish();
            }
        }
    }

    @Override
    protected PayOrderContract.Presenter initPresenter() {
        return new PayOrderPresenter(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen is ignored, leaving this screen as it was with the chosen
        // method kept.
        if (resultCode == RESULT_OK) {
            // After a password is first created, the user still has to enter it on
            // PayPwdInputActivity, whose request-1 result then triggers the payment.
            if (requestCode == 2) {//第一次设置支付密码
                Intent intent = new Intent(mContext, PayPwdInputActivity.class);
                intent.putExtra("from", 2);
                startActivityForResult(intent, 1);
            } else if (requestCode == 1) {//输入支付密码
                // PayPwdInputActivity returns the digits under "password"; they are paid with
                // together with the current orderNo.
                String payPassword = data.getStringExtra("password");
                presenter.balancePay(payPassword, orderNo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only if a WeChat payment was started; unregistering here stops it
        // from outliving the activity.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
