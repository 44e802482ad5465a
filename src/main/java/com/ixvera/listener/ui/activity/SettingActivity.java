/*
 * Settings screen that shows the app version and cache size, clears the cache after a confirmation
 * dialog, and routes to the pay-password, agreement and logout flows. SettingPresenter is built in
 * initPresenter and queried in onResume. Its callbacks (getIsPaySuccess, getProtocolResult,
 * getPrivacyResult, logoutSuccess) fill isSetPWD, protocolTxt and privacyTxt, which onViewClicked
 * later reads. The pay-password and logout rows are visible only while UserUtils reports a login.
 * The logout row and a confirmed exit both end in the same chat-client logout, local user
 * clearing, socket close and jump to LoginActivity.
 */
package com.ixvera.listener.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.DataCleanManager;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.CheckIsSettingPayPWBean;
import com.ixvera.listener.contract.SettingContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.pop.WornPopup;
import com.ixvera.listener.presenter.SettingPresenter;
import com.ixvera.listener.utils.UserUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.Objects;

/**
 * Describe: 设置
 */
public class SettingActivity extends MVPActivity<SettingPresenter> implements SettingContract.View {
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_versions)
    TextView tvVersions;
    @BindView(R.id.center_title)
    TextView tvCenterTitle;
    @BindView(R.id.llyt_cache)
    LinearLayout llytCache;
    @BindView(R.id.tv_update_pay_pwd)
    TextView tvUpdatePayPwd;
    @BindView(R.id.tv_get_back_pay_pwd)
    TextView tvGetBackPayPwd;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    /**
     * Agreement text from the presenter. It stays empty until getProtocolResult runs, and while it
     * is empty the user-agreement row ignores taps; getProtocolError leaves it empty.
     */
    private String protocolTxt = "";
    /**
     * Follows the same rule for the privacy row and is filled by getPrivacyResult.
     */
    private String privacyTxt = "";
    /**
     * 1 means a pay password exists, as reported by getIs_set. The 0 default makes both
     * pay-password rows act as "not set" until the check started in onResume answers.
     */
    int isSetPWD = 0;

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        tvCenterTitle.setText("设置");
        tvVersions.setText(""+ AppUtils.getVerName(mContext));
        // A failure while measuring the cache is swallowed, so the label keeps the text it got
        // from the layout.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.llyt_cache, R.id.tv_user_pro, R.id.tv_privacy_agreement, R.id.tv_update_pay_pwd, R.id.tv_get_back_pay_pwd, R.id.tv_logout, R.id.tv_exit, R.id.tv_update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_cache:
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View dialogView = inflater.inflate(R.layout.pop_layout, null);
                TextView cancelView = dialogView.findViewById(R.id.tv_cancel);
                TextView sureView = dialogView.findViewById(R.id.tv_sure);
                // The dialog uses a custom view with its own cancel and confirm buttons instead of
                // builder buttons, so each button's listener must dismiss it.
                final AlertDialog clearDialog = new AlertDialog.Builder(mContext, R.style.TransparentDialog)
                        .setView(dialogView).create();
                // requireNonNull turns a missing dialog window into a NullPointerException here
                // instead of silently skipping the animation.
                Objects.requireNonNull(clearDialog.getWindow()).setWindowAnimations(R.style.dialog);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                    }
                });
                sureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                        DataCleanManager.clearAllCache(mContext);
                        // The label is set to "0M" directly instead of measuring the cache again
                        // after clearing.
                        tvCache.setText("0M");
                    }
                });
                clearDialog.show();
                break;

            case R.id.tv_exit:
                // Confirming only calls presenter.logout(); the local teardown waits for
                // logoutSuccess. Cancelling does nothing beyond closing the popup.
                WornPopup wornPopup = new WornPopup(mContext, new WornPopup.OnWornCallback() {
                    @Override
                    public void submit() {
                        presenter.logout();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                wornPopup.setTop("确定注销？");
                wornPopup.setTitle("您的所有数据将被清除，请谨慎操作");
                wornPopup.showAtLocation(tvCache, Gravity.CENTER, 0, 0);
                break;

            case R.id.tv_get_back_pay_pwd:
                // While isSetPWD is still 0 (the check has not returned yet, or no password
                // exists), the user only gets a toast.
                if (isSetPWD==1){
                    MyApplication.openActivity(mContext, ForgetPayPwdActivity.class, new Bundle());
                }else {
                    showToast("未设置支付密码");
                }
                break;
            case R.id.tv_logout:
                // The chat logout runs first. Local user data, the web socket and the screen
                // change are handled only in onSuccess, so a failed chat logout leaves the user
                // signed in and shows the error instead.
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        UserUtils.exitUser(mContext);
                        if (MyApplication.mWebSocket !=null){
                            // 1000 is the WebSocket normal-closure status code; no reason text is
                            // sent.
                            MyApplication.mWebSocket.close(1000, null);
                        }
                        MyApplication.openActivity(mContext, LoginActivity.class);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // The SDK callback may arrive off the main thread, so the toast is posted
                        // to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(error);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
                break;
            case R.id.tv_update_pay_pwd:
                // An existing password opens PayPwdInputActivity with from=3 to change it.
                // Otherwise PayPwdActivity is started with from=1, under request code 2, to create
                // one.
                if (isSetPWD == 1){
                    Intent intent = new Intent(mContext, PayPwdInputActivity.class);
                    intent.putExtra("from", 3);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, PayPwdActivity.class);
                    intent.putExtra("from",1);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.tv_user_pro:
                if (!TextUtils.isEmpty(protocolTxt)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "用户协议");
                    bundle.putString("content", protocolTxt);
                    MyApplication.openActivity(mContext, WebViewActivity.class, bundle);
                }
                break;
            case R.id.tv_privacy_agreement:
                if (!TextUtils.isEmpty(privacyTxt)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私策略");
                    bundle.putString("content", privacyTxt);
                    MyApplication.openActivity(mContext, WebViewActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is recomputed on every resume, so a login or logout done elsewhere shows when
        // the user returns.
        tvUpdatePayPwd.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
        tvGetBackPayPwd.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
        tvLogout.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
        if (UserUtils.isLogin()) {
           // Rerunning the check on each resume updates isSetPWD and the row label after the user
           // sets a password on another screen and comes back.
           presenter.getIsSetPayPw();
        }
        // Agreement texts are fetched even when logged out, because those rows stay visible.
        presenter.getPrivacy();
        presenter.getProtocol();
    }

    @Override
    public void getIsPaySuccess(CheckIsSettingPayPWBean data) {
        isSetPWD = data.getIs_set();
        // The label shows the change or set wording according to the flag, matching the branch
        // onViewClicked will take for this row.
        tvUpdatePayPwd.setText(isSetPWD ==1 ?"修改支付密码":"设置支付密码");
    }

    @Override
    public void getIsPayError(String error) {
        showToast(error);
    }

    @Override
    public void getProtocolResult(String str) {
        protocolTxt = str;
    }

    @Override
    public void getProtocolError(String error) {

    }

    @Override
    public void getPrivacyResult(String str) {
        privacyTxt = str;
    }

    @Override
    public void getPrivacyError(String error) {

    }

    /**
     * Presenter callback for the request started by presenter.logout() from the confirmation
     * popup. It repeats the logout-row teardown, so both paths end in the same state.
     */
    @Override
    public void logoutSuccess() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                UserUtils.exitUser(mContext);
                if (MyApplication.mWebSocket !=null){
                    MyApplication.mWebSocket.close(1000, null);
                }
                MyApplication.openActivity(mContext, LoginActivity.class);
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
