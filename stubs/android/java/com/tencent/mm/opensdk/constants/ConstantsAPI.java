// Stand-in for the WeChat OpenSDK's ConstantsAPI (not served by any registry).
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {

    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
