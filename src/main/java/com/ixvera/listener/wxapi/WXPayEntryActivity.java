package com.ixvera.listener.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat pay result: errCode (0 paid) goes to the paying screen as the broadcast "com.qingtop.paysucc".
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendBroadcast(new Intent("com.qingtop.paysucc").putExtra("code", resp.errCode).setPackage(getPackageName()));
        }
        finish();
    }
}
