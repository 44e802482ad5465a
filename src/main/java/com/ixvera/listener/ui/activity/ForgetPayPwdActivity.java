/*
 * Collects a real name and an ID card number to recover the payment password, asks the presenter
 * to verify them, and on success opens PayPwdActivity. submit trims and checks both fields in
 * order, stopping at the first empty one with a toast. The presenter answers through
 * checkIdCardResult or checkIdCardError.
 */
package com.ixvera.listener.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.listener.R;
import com.ixvera.listener.contract.ForgetPayPwdContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.ForgetPayPwdPresenter;

public class ForgetPayPwdActivity extends MVPActivity<ForgetPayPwdContract.Presenter> implements ForgetPayPwdContract.View {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.edt_user_name)
    EditText edtUserName;
    @BindView(R.id.edt_identity_card)
    EditText edtIdentityCard;

    @Override
    protected void initView() {
        super.initView();
        viewLine.setVisibility(View.VISIBLE);
        setCenterTitle("找回支付密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    protected ForgetPayPwdContract.Presenter initPresenter() {
        return new ForgetPayPwdPresenter(mContext);
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        // Trimming makes an input of only spaces count as empty.
        String name = edtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        String card = edtIdentityCard.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            showToast("请输入身份证号");
            return;
        }
        // Both values are passed already trimmed.
        presenter.checkIdCard(name, card);
    }

    @Override
    public void checkIdCardResult() {
        Intent intent = new Intent(mContext, PayPwdActivity.class);
        intent.putExtra("from", 2);
        startActivityForResult(intent, 2);
    }

    @Override
    public void checkIdCardError(String message) {
        showToast(message);
    }

}
