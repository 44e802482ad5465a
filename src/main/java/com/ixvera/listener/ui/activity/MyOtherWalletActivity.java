/*
 * Shows the user's ticket balance and a filtered ticket log, and lets the user pick a record type
 * and a date range; the screen reloads whenever any of them changes. type, start_date and end_date
 * hold the current filter. Every change, and every onResume, goes through getWalletData, which
 * asks the presenter for the log and for whether the exchange button may show. The presenter
 * answers through myOtherWalletSuccess and hideButtonSuccess, which fill in the balance, the list
 * and the button's visibility. The type popup and the two date pickers are built in initView and
 * report back through onConfirmClick and their select listeners.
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
import com.ixvera.listener.ui.adapter.MyOtherWalletAdatpter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyOtherWalletActivity extends MVPActivity<WalletContract.Presenter> implements WalletContract.View, WalletTypePopup.OnConfirmClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_remaining_sum)
    TextView tvRemainingSum;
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
     * Position in name, kept as a string for the presenter; "0" selects the first entry.
     */
    String type = "0";
    String start_date = null;
    String end_date = null;
    /**
     * Last balance reported by myOtherWalletSuccess and handed to the exchange screen; it stays 0
     * until the first response.
     */
    private int money = 0;

    private TimePickerView mStartTime;
    private TimePickerView mEndTime;
    private MyOtherWalletAdatpter mWalletAdatpter;
    /**
     * Labels for the type popup; their positions are the numbers onConfirmClick receives and sends
     * on as type.
     */
    String[] name = {"全部", "余额兑换", "兑换余额", "入场券", "比赛赢得"};

    @Override
    protected void initView() {
        super.initView();
        // Must run before any fetch, so the first request in onResume carries today's date as both
        // bounds.
        initDate();
        WalletTypePopup.getInstance(mContext).initPopWindow(name);
        WalletTypePopup.getInstance(mContext).setOnConfirmClickListener(this);
        centerTitle.setText("消费券");
        initRecyclerView();
        initTimeSelect();
        initEndTimeSelect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView also refreshes the balance after returning from
        // the recharge or exchange screens.
        getWalletData();
    }

    private void initDate() {
        long systemTime = System.currentTimeMillis();
        Date date = new Date(systemTime);
        tvStartTime.setText(formatDate(date));
        tvEndTime.setText(formatDate(date));
        start_date = formatDate(date);
        end_date = formatDate(date);
    }

    private void initTimeSelect() {
        // 开始时间选择器
        mStartTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatDate(date);
                // The label, the stored bound and the new request are updated together, so the
                // shown range matches the data requested.
                tvStartTime.setText(time);
                start_date = time;
                getWalletData();
            }
        }).build();
    }

    private void initEndTimeSelect() {
        // 结束时间选择器
        mEndTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatDate(date);
                end_date = time;
                tvEndTime.setText(time);
                getWalletData();
            }
        }).build();
    }

    private String formatDate(Date date) {
        // Produces a zero-padded year-month-day string joined by hyphens, the same form used for
        // both labels and request bounds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void getWalletData() {
        presenter.myOtherWallet(type, start_date, end_date);
        // The exchange button's visibility is asked for again on every reload and arrives
        // separately in hideButtonSuccess.
        presenter.hideButton();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            //禁止RecyclerView上下滑动
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvLayout.setLayoutManager(linearLayoutManager);

        mWalletAdatpter = new MyOtherWalletAdatpter(mContext);

        rlvLayout.setAdapter(mWalletAdatpter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_otherwallet;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected WalletContract.Presenter initPresenter() {
        return new WalletPresenter(mContext);
    }


    @Override
    public void myWalletError(String msg) {
        showToast(msg);
    }

    @Override
    public void myOtherWalletSuccess(CansaiQuanBean data) {
        money = data.getTickets();
        // Appending an empty string turns the count into text; passing the bare int to setText
        // would be read as a resource id.
        tvRemainingSum.setText(data.getTickets() + "");
        mWalletAdatpter.refreshList(data.getUserTicketsLog());
    }

    @Override
    public void myWalletSuccess(WalletBean data) {

    }

    @Override
    public void getTicketsSuccess(TicketsBean data) {

    }

    @Override
    public void hideButtonSuccess(String data) {
        // Only the exact string "1" shows the exchange button; null or any other value hides it.
        if ("1".equals(data)) {
            tvWithdrawDeposit.setVisibility(View.VISIBLE);
        } else {
            tvWithdrawDeposit.setVisibility(View.GONE);
        }
    }

    @Override
    public void exchangeSuccess() {

    }

    @OnClick({R.id.tv_recharge, R.id.tv_withdraw_deposit, R.id.tv_left, R.id.rl_back, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_recharge:
                //充入场券
                MyApplication.openActivity(mContext, ExchangeCanSaiActivity.class);
                break;
            case R.id.tv_withdraw_deposit:
                //余额兑换
                Bundle bundle = new Bundle();
                // Passes the balance last loaded, so it is 0 if no response has arrived yet.
                bundle.putInt("money", money);
                MyApplication.openActivity(mContext, ExchangeMoneyActivity.class, bundle);
                break;
            case R.id.tv_left:
                WalletTypePopup.getInstance(mContext)
                        .showPopWindow(llytRoot);
                break;
            case R.id.tv_start_time:
                mStartTime.show();
                break;
            case R.id.tv_end_time:
                mEndTime.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirmClick(int num) {
        // Values 0 to 3 each pick their own label; 4 and any other number fall through to the last
        // label.
        if (num == 0) {
            tvLeft.setText("全部");
        } else if (num == 1) {
            tvLeft.setText("余额兑换");
        } else if (num == 2) {
            tvLeft.setText("兑换余额");
        } else if (num == 3) {
            tvLeft.setText("入场券");
        } else {
            tvLeft.setText("比赛赢得");
        }
        // For example, choosing position 3 stores "3" and reloads the log with that filter.
        type = num + "";
        getWalletData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup obtained through getInstance when the screen goes away.
        WalletTypePopup.getInstance(mContext).onDestroy();
    }
}
