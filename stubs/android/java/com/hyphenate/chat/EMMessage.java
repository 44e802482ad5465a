// Stand-in for the Easemob SDK's EMMessage (not served by any registry): a message is its receiver and its ext attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    final String to;
    final Map<String, Object> ext = new HashMap<>();

    EMMessage(String to) {
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(to);
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    public Map<String, Object> ext() {
        return ext;
    }
}
