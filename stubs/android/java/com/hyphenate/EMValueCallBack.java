// Stand-in for the Easemob SDK's EMValueCallBack (not served by any registry).
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int code, String error);
}
