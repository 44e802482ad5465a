// Stand-in for the WeChat OpenSDK's WXAPIFactory (not served by any registry): no WeChat, no network. Sign-in answers with an
// auth code kept per device, payment answers unpaid (user cancel); both reach the app's wxapi entry activities.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

    private static final String TYPE = "_wx_type", CODE = "_wx_code", STATE = "_wx_state", ERR = "_wx_err";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true, unlike the OpenSDK, which reports whether WeChat is installed.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(TYPE, req.getType());
                if (req instanceof SendAuth.Req) {
                    SharedPreferences prefs = app.getSharedPreferences("wx_stub", Context.MODE_PRIVATE);
                    // One code per device is kept and reused, where WeChat issues a fresh
                    // single-use code for each sign-in.
                    String code = prefs.getString("code", null);
                    if (code == null) {
                        code = UUID.randomUUID().toString().replace("-", "");
                        prefs.edit().putString("code", code).apply();
                    }
                    intent.setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity")
                            .putExtra(CODE, code).putExtra(STATE, ((SendAuth.Req) req).state);
                } else {
                    // Every other request reaches the pay entry as cancelled by the user, so no
                    // payment succeeds here.
                    intent.setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity")
                            .putExtra(ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
                }
                app.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra(TYPE, 0);
                BaseResp resp;
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(CODE);
                    auth.state = intent.getStringExtra(STATE);
                    resp = auth;
                } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    resp = new PayResp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_OK);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
