/*
 * Lets the user enter a quantity, previews its value at 0.5 per unit, and asks WalletPresenter to
 * exchange that quantity for money. It uses the activity_exchage_cansai layout, and its title is
 * set to "兑换金额". Each onResume requests ticket data; getTicketsSuccess shows the ticket count,
 * money and tips. A successful exchange shows a toast and finishes the activity, and failures are
 * shown by myWalletError. The two wallet-data callbacks are empty.
 */
package com.ixvera.listener.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.CansaiQuanBean;
import com.ixvera.listener.bean.TicketsBean;
import com.ixvera.listener.bean.WalletBean;
import com.ixvera.listener.contract.WalletContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.WalletPresenter;

public class ExchangeMoneyActivity extends MVPActivity<WalletContract.Presenter> implements WalletContract.View {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_remaining_sum)
    TextView tvRemainingSum;
    @BindView(R.id.tv_no_remaining_sum)
    TextView tvNoRemainingSum;
    @BindView(R.id.et_cansai_number)
    EditText etCansaiNumber;
    @BindView(R.id.tv_cansai)
    TextView tvCanSai;
    @BindView(R.id.tv_toast)
    TextView tvToast;

    @Override
    protected void initView() {
        super.initView();
        centerTitle.setText("兑换金额");
        // Keeps the price preview in step with the quantity field as the user types.
        etCansaiNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field shows ¥0 instead of parsing an empty string.
                if (etCansaiNumber.getText().toString().isEmpty()) {
                    tvCanSai.setText("¥0");
                } else {
                    // The product is a double, so "3" becomes 3 * 0.5 = 1.5 and shows "¥1.5", and
                    // "2" shows "¥1.0".
                    int number = Integer.parseInt(etCansaiNumber.getText().toString());
                    tvCanSai.setText("¥" + number * 0.5);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick({R.id.rl_back, R.id.tv_exchage})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();

                break;
            case R.id.tv_exchage:
                // Blocks the request only when the field is empty. The typed text is passed on
                // unparsed as a String.
                if (etCansaiNumber.getText().toString().isEmpty()) {
                    ToastUtils.show(mContext, "请输入参赛券数量");
                    return;
                }
                // The outcome comes back asynchronously through exchangeSuccess or myWalletError.
                presenter.exchangeMoney(etCansaiNumber.getText().toString());
                break;

        }
    }

    @Override
    protected WalletContract.Presenter initPresenter() {
        return new WalletPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchage_cansai;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    /**
     * Requesting on every resume keeps the figures current after returning from another screen,
     * not only on first launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新数据接口
        presenter.getTickets();
    }

    @Override
    public void myWalletError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void myWalletSuccess(WalletBean mWalletBean) {

    }

    @Override
    public void myOtherWalletSuccess(CansaiQuanBean mOtherWalletBean) {

    }

    @Override
    public void getTicketsSuccess(TicketsBean bean) {
        // Appending an empty string turns the value into text. If the getter returns an int,
        // setText(int) would look it up as a resource id.
        tvRemainingSum.setText(bean.getTickets() + "");
        tvNoRemainingSum.setText(bean.getMoney());
        // The tips text gets a fixed heading and a blank line above it.
        tvToast.setText("温馨提示：\n\n" + bean.getTips());

    }

    @Override
    public void exchangeSuccess() {
        ToastUtils.show(mContext, "兑换成功");
        // Closing right after success leaves the result visible only through the toast.
        finish();
    }
}
