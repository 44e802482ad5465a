/*
 * Receives WeChat's callback intents and passes them to the app's shared API object, both on
 * creation and when the running activity is reused. A successful login response is broadcast
 * inside this package, and every response, failed or not, closes the activity.
 */
package com.ixvera.listener.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvera.listener.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat login result: the auth code goes to LoginActivity as the broadcast "com.ixvera.listener.code".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplication()).getWeiChartApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when a new callback reuses this instance.
        setIntent(intent);
        ((MyApplication) getApplication()).getWeiChartApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or non-login responses send nothing, and the activity still closes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // setPackage limits delivery to receivers in this app.
            sendBroadcast(new Intent("com.ixvera.listener.code")
                    .putExtra("code", ((SendAuth.Resp) resp).code).setPackage(getPackageName()));
        }
        finish();
    }
}
