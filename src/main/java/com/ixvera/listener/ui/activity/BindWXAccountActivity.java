/*
 * Collects a real name and a WeChat account and either binds a new account or changes an existing
 * one, chosen by the "isBindWx" intent extra. In change mode, initView asks the presenter for the
 * current binding. isBindAccountSucc stores the returned bean and prefills both fields, and submit
 * needs that bean's id before it can send a change request. The presenter reports back through the
 * BindWxContract.View callbacks: success shows a toast and closes the screen, and failure only
 * shows the message.
 */
package com.ixvera.listener.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.AccountMsgBean;
import com.ixvera.listener.contract.BindWxContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.BindWxPresenter;

public class BindWXAccountActivity extends MVPActivity<BindWxPresenter> implements BindWxContract.View {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.edt_user_name)
    EditText edtUserName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.edt_identity_card)
    EditText edtIdentityCard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.center_title)
    TextView center_title;

    /**
     * A missing extra reads as -1, so any value other than 1, including no extra at all, selects
     * bind mode.
     */
    private int type;//(1:修改微信账户,其他:绑定微信账户)
    private String id;
    /**
     * Set only by isBindAccountSucc. It stays null in bind mode and until the lookup answers, and
     * it is reset to null if the lookup returns null.
     */
    private AccountMsgBean bean;

    @Override
    protected void initView() {
        super.initView();
        viewLine.setVisibility(View.VISIBLE);

        type = getIntent().getIntExtra("isBindWx", -1);
        id = getIntent().getStringExtra("id");
        if (type == 1) {
            center_title.setText("修改绑定账户");
            // Asynchronous lookup whose result arrives in isBindAccountSucc or isBindAccountFail;
            // until then the fields are empty and submit is ignored.
            presenter.isBindAccount();
        } else {
            center_title.setText("绑定账户");
        }

        // The labels and button text are set in code rather than taken from the layout returned by
        // getLayoutId.
        tvUserName.setText("真实姓名");
        tvAccount.setText("微信账户");
        tvSubmit.setText("提交");
    }

    @Override
    protected BindWxPresenter initPresenter() {
        return new BindWxPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }


    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String userName = edtUserName.getText().toString().trim();
        // The field bound as edtIdentityCard holds the WeChat account on this screen. trim makes
        // whitespace-only input count as empty.
        String wxAccount = edtIdentityCard.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show(mContext, "请输入真是姓名");
            return;
        }
        if (TextUtils.isEmpty(wxAccount)) {
            ToastUtils.show(mContext, "请输入微信账户");
            return;
        }

        if (type == 1) {
            // In change mode, a tap before the lookup has returned, or after it returned null,
            // silently does nothing.
            if (bean == null) return;
            presenter.modifyWx(userName, wxAccount, bean.getId());
        } else {
            presenter.bindWx(userName, wxAccount);
        }

    }

    /**
     * 绑定成功
     */
    @Override
    public void bindWxSucc() {
        ToastUtils.show(mContext, "绑定成功");
        finish();
    }

    /**
     * 绑定失败
     */
    @Override
    public void bindWxFail(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void modifyWxFail(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void modifyWxSucc() {
        ToastUtils.show(mContext, "修改成功");
        finish();
    }

    @Override
    public void isBindAccountSucc(AccountMsgBean bean) {
        // Assigned before the null check, so a null result clears any earlier bean and later
        // submits are ignored.
        this.bean = bean;
        if (bean == null) return;
        edtUserName.setText(bean.getRealname());
        edtIdentityCard.setText(bean.getAccount());
    }

    @Override
    public void isBindAccountFail(String msg) {
        ToastUtils.show(mContext, msg);
    }

}
