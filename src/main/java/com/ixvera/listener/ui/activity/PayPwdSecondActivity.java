/*
 * Confirms a six-digit payment password by comparing it with the first entry passed in the
 * launching intent's "password" extra. When the two match, the "from" extra chooses the presenter
 * call: 1 sets a new payment password, and any other value resets it. The presenter reports back
 * through the PassWordContract.View callbacks. On success the screen hides the keyboard, returns
 * RESULT_OK with the password, and finishes; on failure it shows the message as a toast.
 */
package com.ixvera.listener.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.IdentifyingCodeView;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.contract.PassWordContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.PassWordPresenter;

public class PayPwdSecondActivity extends MVPActivity<PassWordContract.Presenter> implements PassWordContract.View {


    @BindView(R.id.inputview)
    IdentifyingCodeView inputview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.center_title)
    TextView center_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pay_pwd;
    }

    /**
     * Reads the "from" extra with a default of 0, so a caller that passes no "from" goes down the
     * reset path.
     */
    private int getFrom() {
        return getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        center_title.setText("确认支付密码");
        tvTitle.setText("确认支付密码");
        tvContent.setText("不是登录密码或联系数字");
        inputview.setOnEditorActionListener(new IdentifyingCodeView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard's editor action unhandled, so it gets its
                // default behaviour.
                return false;
            }

            @Override
            public void onTextChanged(String content) {
                // Fires on every text change, but only a full six-character entry is checked;
                // shorter input is ignored.
                if (content.length() == 6) {
                    // If the "password" extra is missing, getStringExtra yields null and equals
                    // returns false, so the mismatch toast is shown.
                    if(content.equals(getIntent().getStringExtra("password"))) {
                        if (getFrom() == 1) {// 设置支付密码
                            setPayPW(content);
                        } else {// 重置支付密码
                            toUpdatePayPW(content);
                        }
                    } else {
                        showToast("两次输入的密码不一致.");
                    }
                }
            }
        });
    }


    private void setPayPW(String pw){
        presenter.setPayPWD(pw);
    }

    private void checkInputOldPW(String pw){
        presenter.checkCurrPWD(pw);
    }

    private void toUpdatePayPW(String pw){
        presenter.setNewPWD(pw);
    }

    @Override
    public void checkCurrPWDSucc() {
        Bundle bundle = new Bundle();
        bundle.putInt("type",3);
        // The bundle carries only "type", so in the reopened screen getFrom() returns 0 and the
        // "password" extra is null.
        MyApplication.openActivity(mContext,PayPwdSecondActivity.class,bundle);
        finish();
    }

    @Override
    public void checkCurrPWDError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void setNewPWDSucc() {
        // The keyboard is hidden before finish() so it does not stay over the screen underneath.
        hideInput(mContext,inputview);
        showToast("重置密码成功");
        Intent intent = new Intent();
        // The password is read back from the input view; it already matched the first entry in
        // onTextChanged.
        intent.putExtra("password",inputview.getTextContent());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void setNewPWDError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void setPWDSucc() {
        hideInput(mContext,inputview);
        showToast("设置密码成功");
        Intent intent = new Intent();
        intent.putExtra("password",inputview.getTextContent());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void setPWDError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    protected PassWordContract.Presenter initPresenter() {
        return new PassWordPresenter(mContext);
    }

    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flags value 0 means no hide conditions are applied.
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
