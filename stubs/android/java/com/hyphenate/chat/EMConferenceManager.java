// Stand-in for the Easemob SDK's conference manager (not served by any registry): a conference is a relay group named by a
// new UUID; no audio. Callbacks arrive on the main thread.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.UUID;

public class EMConferenceManager {

    public enum EMConferenceType {
        SmallCommunication
    }

    private final EMClient client;

    EMConferenceManager(EMClient client) {
        this.client = client;
    }

    public void createAndJoinConference(EMConferenceType type, String password, EMValueCallBack<EMConference> callBack) {
        joinConference(UUID.randomUUID().toString(), password, callBack);
    }

    public void joinConference(String confId, String password, EMValueCallBack<EMConference> callBack) {
        if (client.send("type", "group_join", "group", confId)) {
            client.main.post(() -> callBack.onSuccess(new EMConference(confId)));
        } else {
            client.main.post(() -> callBack.onError(-1, "not logged in"));
        }
    }

    public void exitConference(String confId, EMValueCallBack<?> callBack) {
        client.send("type", "group_leave", "group", confId);
        client.main.post(() -> callBack.onSuccess(null));
    }
}
