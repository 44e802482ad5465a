/*
 * Asks for the existing six-digit pay password and has the presenter check it. The "from" extra
 * decides what a correct password leads to: with 2 the digits go back to the caller as "password"
 * with RESULT_OK, with 3 the user moves on to PayPwdActivity to choose a new password, and with
 * any other value nothing happens. Results from child screens with request codes 1 to 3 all end
 * the same way, returning this screen's own input and closing it.
 */
package com.ixvera.listener.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.IdentifyingCodeView;
import com.ixvera.listener.R;
import com.ixvera.listener.contract.PassWordContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.PassWordPresenter;

public class PayPwdInputActivity extends MVPActivity<PassWordContract.Presenter> implements PassWordContract.View {

    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.inputview)
    IdentifyingCodeView inputview;

    private int getType() {
        return getIntent().getIntExtra("type", 1);
    }

    private int getFrom() {
        // 0 when the caller supplies no "from", which matches neither branch in checkCurrPWDSucc.
        return getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        center_title.setText("支付密码");
        tvTitle.setText("输入密码");
        tvContent.setText("请输入支付密码");
        setEditListener();
    }

    private void setEditListener() {
        inputview.setOnEditorActionListener(new IdentifyingCodeView.OnEditorActionListener() {
            @Override
            public void onTextChanged(String content) {
                // The check starts only when the sixth digit arrives, and again each time input
                // returns to six digits.
                if (content.length() == 6) {
                    checkInputOldPW(content);
                }
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * 设置支付密码
     */
    private void setPayPW(String currPWD) {
        presenter.setPayPWD(currPWD);
    }

    /**
     * @desc 检查输入的原密码是否正确
     */
    private void checkInputOldPW(String password) {
        presenter.checkCurrPWD(password);
    }

    /**
     * @desc 修改支付密码
     */
    private void toUpdatePayPW(String password) {
        presenter.setNewPWD(password);
    }

    @Override
    public void checkCurrPWDSucc() {
        if (getFrom() == 2) {
            Intent result = new Intent();
            // PayOrderActivity reads this extra for its request-1 result and pays with it.
            result.putExtra("password", inputview.getTextContent());
            setResult(RESULT_OK, result);
            finish();
        } else if (getFrom() == 3) {
            Intent intent = new Intent(mContext, PayPwdActivity.class);
            // The checked password goes along as "old_password" so PayPwdActivity can refuse it as
            // the new one.
            intent.putExtra("old_password", inputview.getTextContent());
            intent.putExtra("from", getFrom());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void checkCurrPWDError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void setNewPWDSucc() {
        // The keyboard is hidden first so it does not stay up after the screen closes.
        hideInput(mContext, inputview);
        showToast("设置成功");
        Intent intent = new Intent();
        intent.putExtra("password", inputview.getTextContent());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setNewPWDError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void setPWDSucc() {
        // Unlike setNewPWDSucc, this closes without setting a result, so a caller waiting for one
        // receives RESULT_CANCELED.
        ToastUtils.show(mContext, "设置成功");
        finish();
    }

    @Override
    public void setPWDError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pay_pwd;
    }

    @Override
    protected PassWordContract.Presenter initPresenter() {
        return new PassWordPresenter(mContext);
    }

    private void hideInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // All three branches return this screen's own input under "password"; the child's data
            // is not read.
            if (requestCode == 1) {
                //再次输入后操作
                Intent result = new Intent();
                result.putExtra("password", inputview.getTextContent());
                setResult(RESULT_OK, result);
                finish();
            } else if (requestCode == 2) {
                Intent result = new Intent();
                result.putExtra("password", inputview.getTextContent());
                setResult(RESULT_OK, result);
                finish();
            } else if (requestCode == 3) {
                //再次输入后操作
                Intent result = new Intent();
                result.putExtra("password", inputview.getTextContent());
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }
}
