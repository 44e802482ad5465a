// Stand-in for the Easemob SDK's chat manager (not served by any registry): a message is a "msg" frame through the relay,
// handed to the receiver's listeners on the main thread.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        client.send("type", "msg", "to", message.to, "ext", new JSONObject(message.ext));
    }

    void receive(JSONObject frame) {
        EMMessage message = new EMMessage(client.user);
        JSONObject ext = frame.optJSONObject("ext");
        if (ext != null) {
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.ext.put(key, ext.opt(key));
            }
        }
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }
}
