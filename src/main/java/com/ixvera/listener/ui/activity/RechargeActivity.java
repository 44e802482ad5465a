/*
 * Shows a recharge screen: the balance, a three-column grid of price options, and whether a WeChat
 * account is bound. Each onResume asks the presenter for the recharge data and for whether a
 * payment password exists; a missing password opens PayPwdActivity. Tapping a price stores its
 * money in selectMoney, and pay sends that value to the presenter. The returned WxPayBean becomes
 * a PayReq sent through the app's WeChat API, and a receiver is registered for the result
 * broadcast. A result code of 0 opens the success screen and reloads the data.
 */
package com.ixvera.listener.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CustomRecyclerView;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.bean.RechargeBean;
import com.ixvera.listener.bean.WxPayBean;
import com.ixvera.listener.contract.RechargeActContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.RechargeActPresenter;
import com.ixvera.listener.ui.adapter.RechargeAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

public class RechargeActivity extends MVPActivity<RechargeActPresenter> implements AFinalRecyclerViewAdapter.OnItemClickListener<RechargeBean.PriceTypeBean>, RechargeActContract.View {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rlv_layout)
    CustomRecyclerView rlvLayout;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.llyt_wx)
    LinearLayout llytWx;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.center_title)
    TextView center_title;

    private RechargeAdapter mRechargeAdapter;
    /**
     * Sent as-is by submit(); it stays "0" until the first price is preselected or the user taps
     * one.
     */
    private String selectMoney = "0";
    /**
     * Holds the server's is_bind flag; 1 means bound, and that blocks opening the bind screen.
     */
    private int isBindWx;
    /**
     * At most one receiver is registered at a time; it is replaced on each payment and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        super.initView();
        center_title.setText(getResources().getText(R.string.recharge_txt));
        viewLine.setVisibility(View.VISIBLE);
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balance and bind state after returning from the bind,
        // password or success screens.
        initData();
    }

    private void getRechargeMsg(){
        presenter.getRechargeMsg();
    }

    private void initData(){
        getRechargeMsg();
        presenter.getIsSetPayPW();
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rlvLayout.setLayoutManager(gridLayoutManager);
        mRechargeAdapter = new RechargeAdapter(mContext);
        rlvLayout.setAdapter(mRechargeAdapter);
        mRechargeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position, RechargeBean.PriceTypeBean data) {
        List<RechargeBean.PriceTypeBean> list = mRechargeAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
        data.setSelect(true);
        selectMoney = data.getMoney();
        mRechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position, RechargeBean.PriceTypeBean data) {

    }

    @Override
    protected RechargeActPresenter initPresenter() {
        return new RechargeActPresenter(mContext);
    }

    @Override
    public void getIsSetPayPWSucc(int status) {
        // Since onResume calls this on every resume, the password screen opens again each time
        // until the server reports status 1.
        if(status != 1){
            Bundle bundle = new Bundle();
            bundle.putInt("type",4);
            bundle.putInt("from",1);
            MyApplication.openActivity(mContext,PayPwdActivity.class,bundle);
        }
    }

    @Override
    public void getIsSetPayPWFail(String msg) {
        ToastUtils.show(mContext,msg);
    }

    @Override
    public void getRechargeMsgSucc(RechargeBean rechargeBean) {
        // Preselects the first price only when the list is non-null and non-empty; otherwise
        // selectMoney keeps its previous value.
        if(rechargeBean.getPrice_type() != null && !rechargeBean.getPrice_type().isEmpty()){
            RechargeBean.PriceTypeBean firstBean = rechargeBean.getPrice_type().get(0);
            firstBean.setSelect(true);
            selectMoney = firstBean.getMoney();
        }
        // The list is passed to the adapter even when it is null or empty.
        mRechargeAdapter.refreshList(rechargeBean.getPrice_type());
        tvMoney.setText(rechargeBean.getMoney());
        isBindWx = rechargeBean.getIs_bind();
        tvBind.setText(rechargeBean.getIs_bind() == 1 ? "(已绑定)" : "(未绑定)");
    }

    @Override
    public void getRechargeMsgFail(String msg) {
        ToastUtils.show(mContext,msg);
    }

    @Override
    public void submitPaySucc(WxPayBean wxPayBean) {
        sendWxPay(wxPayBean);
    }

    @Override
    public void submitPayFail(String msg) {
        ToastUtils.show(mContext,msg);
    }

    @OnClick({R.id.rl_back, R.id.llyt_wx, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.llyt_wx: // 绑定微信
                // When the account is already bound, the tap does nothing.
                if(isBindWx == 1)
                    return;
                MyApplication.openActivity(mContext, BindWXAccountActivity.class);
                break;
            case R.id.tv_pay:
                submit();
                break;
        }
    }

    private void submit(){
        presenter.submitPay(selectMoney);
    }

    private void sendWxPay(WxPayBean wxPayBean){
        PayReq request = new PayReq();
        // Partner id, prepay id, nonce, timestamp and sign come from the server's WxPayBean;
        // packageValue is a fixed literal.
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId= wxPayBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= wxPayBean.getNoncestr();
        request.timeStamp= wxPayBean.getTimestamp();
        request.sign= wxPayBean.getSign();
        ((MyApplication)getApplication()).getWeiChartApi().sendReq(request);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.qingtop.paysucc");
        // drop the receiver of an earlier payment so only one stays registered
        if(receiver != null)
            unregisterReceiver(receiver);
        receiver = new MyBroadcastReceiver();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code defaults to -100; only 0 counts as success, and any other code is
            // ignored without feedback.
            int code = intent.getIntExtra("code", -100);
            if (code == 0) {
                MyApplication.openActivity(mContext,RechargeSuccessActivity.class);
                // Reloads the balance and options so they reflect the payment that just finished.
                initData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a payment was started, hence the null check.
        if(receiver != null)
            unregisterReceiver(receiver);
    }
}
