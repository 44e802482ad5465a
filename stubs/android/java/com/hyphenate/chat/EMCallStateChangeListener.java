// Stand-in for the Easemob SDK's EMCallStateChangeListener (not served by any registry).
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

    enum CallState {
        CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, CONNECTED_NO_DATA, RECONNECTING, RECONNECTED, PAUSING, PAUSED,
        NETWORK_DISCONNECTED
    }

    enum CallError {
        ERROR_NONE, ERROR_BUSY, ERROR_UNAVAILABLE, ERROR_NORESPONSE, ERROR_TRANSPORT
    }

    void onCallStateChanged(CallState callState, CallError error);
}
