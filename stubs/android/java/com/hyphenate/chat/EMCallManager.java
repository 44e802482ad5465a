// Stand-in for the Easemob SDK's call manager (not served by any registry): one 1:1 voice call at a time, signalled through
// the relay (frames call / answer / hangup / busy); the callee's app learns of a call by its own incoming-call broadcast.
// State changes reach the listeners on the main thread, always after the method that caused them has returned.
package com.hyphenate.chat;

import android.content.Intent;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {

    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private String peer;
    private String callId;
    private boolean ringing;
    private final Runnable noAnswer = () -> hangUp(CallError.ERROR_NORESPONSE);

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public String getIncomingCallBroadcastAction() {
        return client.context.getPackageName() + ".EMIncomingCall";
    }

    public void makeVoiceCall(String to) throws EMServiceNotReadyException {
        String id = UUID.randomUUID().toString();
        if (peer != null || !client.send("type", "call", "to", to, "id", id)) {
            throw new EMServiceNotReadyException();
        }
        peer = to;
        callId = id;
        // Only CONNECTING is reported before ACCEPTED, and no method here ever sends CONNECTED,
        // unlike the Easemob SDK, which also reports CONNECTED once the call's connection is set
        // up.
        notify(CallState.CONNECTING, CallError.ERROR_NONE);
        client.main.postDelayed(noAnswer, 60_000);
    }

    public void answerCall() throws EMNoActiveCallException {
        if (!ringing) {
            throw new EMNoActiveCallException();
        }
        ringing = false;
        client.send("type", "answer", "to", peer, "id", callId);
        notify(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void endCall() throws EMNoActiveCallException {
        if (peer == null) {
            throw new EMNoActiveCallException();
        }
        hangUp(CallError.ERROR_NONE);
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    void onFrame(JSONObject frame) {
        String from = frame.optString("from");
        String id = frame.optString("id");
        switch (frame.optString("type")) {
            case "call":
                if (peer != null) {
                    client.send("type", "busy", "to", from, "id", id);
                    return;
                }
                peer = from;
                callId = id;
                ringing = true;
                client.context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(client.context.getPackageName())
                        .putExtra("from", from).putExtra("to", client.user).putExtra("type", "voice"));
                break;
            case "answer":
                if (id.equals(callId)) {
                    client.main.removeCallbacks(noAnswer);
                    notify(CallState.ACCEPTED, CallError.ERROR_NONE);
                }
                break;
            case "hangup":
                if (id.equals(callId)) {
                    ended(CallError.ERROR_NONE);
                }
                break;
            case "busy":
                if (id.equals(callId)) {
                    ended(CallError.ERROR_BUSY);
                }
                break;
            case "offline":
                if (from.equals(peer)) {
                    ended(CallError.ERROR_UNAVAILABLE);
                }
                break;
            case "gone":
                if (from.equals(peer)) {
                    notify(CallState.NETWORK_DISCONNECTED, CallError.ERROR_TRANSPORT);
                }
                break;
        }
    }

    // own connection to the relay lost
    void lost() {
        if (peer != null) {
            notify(CallState.NETWORK_DISCONNECTED, CallError.ERROR_TRANSPORT);
        }
    }

    private void hangUp(CallError error) {
        client.send("type", "hangup", "to", peer, "id", callId);
        ended(error);
    }

    private void ended(CallError error) {
        peer = null;
        callId = null;
        ringing = false;
        client.main.removeCallbacks(noAnswer);
        notify(CallState.DISCONNECTED, error);
    }

    private void notify(CallState state, CallError error) {
        client.main.post(() -> {
            for (EMCallStateChangeListener listener : listeners) {
                listener.onCallStateChanged(state, error);
            }
        });
    }
}
