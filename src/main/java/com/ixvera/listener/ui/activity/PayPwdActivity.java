/*
 * Collects a new six-digit pay password and has it confirmed on PayPwdSecondActivity. When the
 * "old_password" extra is given, a new password equal to it is refused with a toast. Once the
 * confirm screen returns RESULT_OK for request 3, the entered digits go back to the caller under
 * "password" and this screen closes; PayOrderActivity then asks for the password again.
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

public class PayPwdActivity extends MVPActivity<PassWordContract.Presenter> implements PassWordContract.View {
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.inputview)
    IdentifyingCodeView inputview;
    /**
     * Null unless the caller passes "old_password", as PayPwdInputActivity does when from is 3;
     * when it is null the same-password check is skipped.
     */
    String oldPwd = null;

    @Override
    protected void initView() {
        super.initView();
        center_title.setText("新支付密码");
        tvTitle.setText("新支付密码");
        tvContent.setText("不是登录密码或联系数字");

        oldPwd = getIntent().getStringExtra("old_password");
        setEditListener();
    }

    private void setEditListener() {

        inputview.setOnEditorActionListener(new IdentifyingCodeView.OnEditorActionListener() {
            @Override
            public void onTextChanged(String content) {
                // Acts only once six digits are present; shorter input is ignored, and reaching
                // six digits again after an edit reruns the check.
                if (content.length() == 6) {
                    if (oldPwd != null && oldPwd.equals(inputview.getTextContent())) {
                        showToast("新密码不能和原密码相同");
                    } else {
                        Intent intent = new Intent(mContext, PayPwdSecondActivity.class);
                        // The caller's "from" value is passed on unchanged and is 0 when the
                        // caller gave none.
                        intent.putExtra("from", getIntent().getIntExtra("from", 0));
                        intent.putExtra("password", content);
                        startActivityForResult(intent, 3);
                    }
                }
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }


    private void checkInputOldPW(String password) {

    }

    private void setPayPW(String currPWD) {

    }

    /**
     * @desc 修改支付密码
     */
    private void toUpdatePayPW(String password) {
        presenter.setNewPWD(password);
    }

    @Override
    public void checkCurrPWDSucc() {

    }

    @Override
    public void checkCurrPWDError(String msg) {
    }

    @Override
    public void setNewPWDSucc() {
    }

    @Override
    public void setNewPWDError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void setPWDSucc() {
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
        // A cancelled confirmation keeps this screen open so the password can be changed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                //再次输入后操作
                Intent result = new Intent();
                // The password returned is read back from inputview, not from the confirm screen's
                // result data.
                result.putExtra("password", inputview.getTextContent());
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }
}
