/*
 * Runs the WeChat sign-in screen. The user must tick the agreement icon before the login row sends
 * a SendAuth request through the application's IWXAPI. The authorization code comes back as a
 * broadcast with action com.ixvera.listener.code, and the receiver registered in initView hands it
 * to the presenter to exchange for a UserInfoBean. getUserInfo then branches. Accounts with
 * is_bind_idcard 0 get their token saved and go to AuthenticationActivity. Other accounts log into
 * the Hyphenate chat client and, on success, have user and token saved before MainActivity opens.
 * Protocol and privacy texts are fetched at start and cached for the two agreement links.
 */
package com.ixvera.listener.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.MainActivity;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.contract.WXLoginContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.WXLoginPresenter;
import com.ixvera.listener.utils.UserUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class LoginActivity extends MVPActivity<WXLoginContract.Presenter> implements WXLoginContract.View {

    /**
     * Instance tag built from the runtime class name; getUserInfo is the only place that logs with
     * it.
     */
    private final String TAGS = getClass().getSimpleName();
    private static final int LOGIN_TYPE_WEICHART = 3;

    @BindView(R.id.iv_select)
    ImageView ivSelect;
    /**
     * Agreement state; it starts false, so login is refused until the icon has been tapped an odd
     * number of times.
     */
    private boolean isSelect = false;
    /**
     * Both texts stay empty until the presenter callbacks fill them, and an empty text makes its
     * link tap do nothing.
     */
    private String protocolTxt = "";
    private String privacyTxt = "";

    @Override
    protected WXLoginContract.Presenter initPresenter() {
        return new WXLoginPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // The receiver is registered here, before any login can be started, and is unregistered in
        // onDestroy, so it exists for the activity's whole life.
        initBroadCast();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is assigned only in initBroadCast, so this guard keeps unregisterReceiver from
        // being called with null if that never ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void initData() {
        // The two requests are independent; each answers through its own result or error callback,
        // in no fixed order.
        presenter.getProtocol();
        presenter.getPrivacy();
    }

    @OnClick({R.id.iv_select, R.id.rllt_login, R.id.tv_user_agreement, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // The icon is chosen from the old value before the flip: tapping while false shows
                // ic_select and leaves isSelect true.
                if (!isSelect) {
                    ivSelect.setImageResource(R.mipmap.ic_select);
                } else {
                    ivSelect.setImageResource(R.mipmap.ic_no_select);
                }
                isSelect = !isSelect;
                break;
            case R.id.rllt_login://微信登录
                weiChatLogin();
                break;
            case R.id.tv_privacy_agreement://隐私协议
                // Until getPrivacyResult has delivered non-empty text, including after a failed
                // fetch, this tap is ignored.
                if (!TextUtils.isEmpty(privacyTxt)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私策略");
                    bundle.putString("content", privacyTxt);
                    MyApplication.openActivity(mContext, WebViewActivity.class, bundle);
                }
                break;
            case R.id.tv_user_agreement://用户协议
                if (!TextUtils.isEmpty(protocolTxt)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "用户协议");
                    bundle.putString("content", protocolTxt);
                    MyApplication.openActivity(mContext, WebViewActivity.class, bundle);
                }
                break;

        }
    }

    /**
     * The checks run in order: agreement first, then whether WeChat is installed. A failing check
     * shows a toast and returns before any request is sent.
     */
    private void weiChatLogin() {
        if (!isSelect) {
            showToast("请同意《用户协议》和《隐私协议》");
            return;
        }
        IWXAPI api = ((MyApplication) getApplication()).getWeiChartApi();
        if (!api.isWXAppInstalled()) {
            showToast("您没有安装微信");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zhixun_wx_login";
        api.sendReq(req);
    }

    /**
     * 接收微信登录返回的授权码
     */
    private BroadcastReceiver receiver;

    private void initBroadCast() {
        // Each broadcast with the code action triggers one presenter exchange, so two broadcasts
        // mean two exchanges.
        receiver = new BroadcastReceiver() {//写匿名内部类
            @Override
            public void onReceive(Context context, Intent intent) {
                //用授权码换取第三方用户信息
                String code = intent.getStringExtra("code");
                presenter.getThirdUserInfo(code);
            }
        };
        IntentFilter intentFilter = new IntentFilter();//IntentFilter 意图过滤器 就是我广播接受者 接受的是什么广播
        intentFilter.addAction("com.ixvera.listener.code");//添加一个action com.ixvera.listener.code
        //注册 广播接受者  接受广播
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void getProtocolResult(String msg) {
        this.protocolTxt = msg;
    }

    @Override
    public void getProtocolError(String msg) {
        // A failed fetch only shows a toast, and protocolTxt keeps its previous value.
        ToastUtils.show(mContext, msg);

    }

    @Override
    public void getPrivacyResult(String msg) {
        this.privacyTxt = msg;
    }

    @Override
    public void getPrivacyError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfo) {
        Log.i(TAGS, userInfo.getUser_id() + "");
        // Only the token is saved on this branch; the full user info is saved only after the chat
        // login below succeeds.
        if (userInfo.getIs_bind_idcard() == 0) {//为0 未认证

            UserUtils.saveToken(userInfo.getUser_token());

            Intent intent = new Intent(mContext, AuthenticationActivity.class);
            // The bean travels as an intent extra, so UserInfoBean must be Serializable or
            // Parcelable.
            intent.putExtra("user_info", userInfo);
            startActivity(intent);
            // Finishing removes the login screen from the back stack, so back from
            // AuthenticationActivity does not return here.
            finish();
        } else {//已认证
            /**
             * 登录环信
             * 第一个参数取用户的userId
             * password取服务端发给该用户的user_token
             */
            EMClient.getInstance().login(userInfo.getUser_id() + "", userInfo.getUser_token(), new MyEMCallBack(userInfo));
        }
    }

    /**
     * Holds the user so it can be saved once the chat login succeeds. Both handlers post to
     * runOnUiThread, so toasts and navigation run on the main thread whichever thread invokes the
     * callback.
     */
    private class MyEMCallBack implements EMCallBack {

        private final UserInfoBean userInfo;

        public MyEMCallBack(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public void onSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("登录成功");
                    // The bean's id is set from user_id before it is saved.
                    userInfo.setId(userInfo.getUser_id());
                    UserUtils.saveUserInfo(userInfo);
                    UserUtils.saveToken(userInfo.getUser_token());

                    MyApplication.openActivity(mContext, MainActivity.class);
                    finish();
                }
            });
        }

        @Override
        public void onError(int code, String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The toast joins the numeric code and the message, for example code 200 and
                    // text "x" give a text ending in 200-x.
                    showToast("登录失败" + code + "-" + error);
                }
            });
        }

        @Override
        public void onProgress(int progress, String status) {

        }
    }
}
