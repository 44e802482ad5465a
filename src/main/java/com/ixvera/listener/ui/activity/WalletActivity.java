/*
 * Shows a wallet: the balance, a second amount, and a list of balance entries filtered by a type
 * and by a start and end date. The fields type, start_date and end_date hold the current filter.
 * The popup and both date pickers each update one of these fields and then call getWalletData,
 * which sends the filter to the presenter; onResume calls it too. Results come back through
 * myWalletSuccess, which fills the amount views, keeps money for the withdraw screen and hands the
 * log to the adapter. initView has to set the dates and build both pickers before any click can
 * reach them.
 */
package com.ixvera.listener.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.widget.CustomRecyclerView;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.CansaiQuanBean;
import com.ixvera.listener.bean.TicketsBean;
import com.ixvera.listener.bean.WalletBean;
import com.ixvera.listener.contract.WalletContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.pop.WalletTypePopup;
import com.ixvera.listener.presenter.WalletPresenter;
import com.ixvera.listener.ui.adapter.WalletAdatpter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能描述：钱包
 */
public class WalletActivity extends MVPActivity<WalletContract.Presenter> implements WalletContract.View, WalletTypePopup.OnConfirmClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_remaining_sum)
    TextView tvRemainingSum;
    @BindView(R.id.tv_no_remaining_sum)
    TextView tvNoRemainingSum;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdraw_deposit)
    TextView tvWithdrawDeposit;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.rlv_layout)
    CustomRecyclerView rlvLayout;
    @BindView(R.id.llyt_root)
    LinearLayout llytRoot;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * The filter is the popup position as text, "0" or "1". Position 1 shows 支出 and any other
     * position shows 收入.
     */
    String type = "0";
    /**
     * initDate fills both dates in yyyy-MM-dd form.
     */
    String start_date  = null;
    String end_date  = null;


    private WalletAdatpter mWalletAdatpter;
    private TimePickerView mStartTime;
    private TimePickerView mEndTime;
    /**
     * The latest balance as text, passed to the withdraw screen under the key "money". It stays
     * the empty string until a load succeeds.
     */
    private String money="";
    /**
     * These are the popup labels. The index of the chosen label becomes type, so reordering them
     * changes the filter that is sent.
     */
    String[] name = new String[]{"收入", "支出"};

    @Override
    protected WalletContract.Presenter initPresenter() {
        return new WalletPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        initDate();
        // The popup is a shared instance fetched by context. It is given the labels and this
        // activity as its listener, and it is released again in onDestroy.
        WalletTypePopup.getInstance(mContext).initPopWindow(name);
        WalletTypePopup.getInstance(mContext).setOnConfirmClickListener(this);
        centerTitle.setText(R.string.my_wallet);
        initRecyclerView();
        initTimeSelect();
        initEndTimeSelect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after the user returns from the recharge
        // or withdraw screens.
        getWalletData();
    }

    /**
     * 功能描述：初始化日期
     */
    private void initDate() {
        // Both ends of the range start at the current day, so the first request uses the same date
        // for start and end.
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        tvStartTime.setText(formatDate(date));
        tvEndTime.setText(formatDate(date));
        start_date=formatDate(date);
        end_date=formatDate(date);
    }

    /**
     * 功能描述：开始时间
     */
    private void initTimeSelect() {
        mStartTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Each pick updates the label and the filter, then reloads at once.
                String dateStr = formatDate(date);
                tvStartTime.setText(dateStr);
                start_date=dateStr;
                getWalletData();
            }
        }).build();
    }

    /**
     * 功能描述：结束时间
     */
    private void initEndTimeSelect() {
        mEndTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateStr = formatDate(date);
                end_date=dateStr;
                tvEndTime.setText(dateStr);
                getWalletData();

            }
        }).build();
    }

    /**
     * 功能描述：时间格式
     */
    private String formatDate(Date date) {
        // A new formatter is made on each call. The pattern keeps only year, month and day, so the
        // time part of the picked Date is dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void getWalletData() {
        // Sends the current filter fields. It is called from onResume, from both pickers and from
        // the popup confirm.
        presenter.myWallet(type,start_date,end_date);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvLayout.setLayoutManager(layoutManager);
        mWalletAdatpter = new WalletAdatpter(mContext);
        rlvLayout.setAdapter(mWalletAdatpter);
    }

    @OnClick({R.id.rl_back, R.id.tv_recharge, R.id.tv_withdraw_deposit, R.id.tv_left, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_recharge://充值
                MyApplication.openActivity(mContext, RechargeActivity.class);
                break;
            case R.id.tv_withdraw_deposit://提现
                // Passes the last loaded balance text, which is still the empty string if no load
                // has succeeded yet.
                Bundle bundle =new Bundle();
                bundle.putString("money",money);
                MyApplication.openActivity(mContext, WithdrawDepositActivity.class, bundle);
                break;
            case R.id.tv_left://收支类型
                // The popup is anchored on the root layout, and the choice arrives in
                // onConfirmClick.
                WalletTypePopup.getInstance(mContext).showPopWindow(llytRoot);
                break;
            case R.id.tv_start_time://开始时间
                mStartTime.show();
                break;
            case R.id.tv_end_time://结束时间
                mEndTime.show();
                break;
        }
    }

    @Override
    public void onConfirmClick(int position) {
        if (position == 1) {
            tvLeft.setText("支出");
        }else {
            tvLeft.setText("收入");
        }
        // For example, position 1 sets type to "1" before the reload.
        type = position+"";
        getWalletData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared popup instance tied to this context.
        WalletTypePopup.getInstance(mContext).onDestroy();
    }

    @Override
    public void myWalletSuccess(WalletBean walletBean) {
        // getMoney is appended to an empty string, so money holds its text form whatever its type
        // is.
        money = walletBean.getMoney() + "";
        tvRemainingSum.setText(walletBean.getMoney() + "");
        tvNoRemainingSum.setText(walletBean.getAccount_not_found() + "");
        // The returned log replaces what the adapter shows.
        mWalletAdatpter.refreshList(walletBean.getBalance_log());
    }

    @Override
    public void myWalletError(String msg) {
        showToast(msg);
    }

    /**
     * Left empty, because this screen issues only the wallet request and so has no use for the
     * other contract callbacks.
     */
    @Override
    public void myOtherWalletSuccess(CansaiQuanBean cansaiQuanBean) {

    }

    @Override
    public void exchangeSuccess() {

    }

    @Override
    public void getTicketsSuccess(TicketsBean ticketsBean) {

    }
}
