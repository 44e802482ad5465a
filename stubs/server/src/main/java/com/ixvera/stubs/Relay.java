/*
 * Routes JSON frames between websockets grouped by user name: a "to" frame reaches every socket of
 * that user, a "group" frame reaches the group's other members, and join or leave frames change
 * membership. All access to the shared maps runs under the Relay's lock.
 */
package com.ixvera.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The relay behind the app's Easemob stand-in (wss://im.example:9502/im?user=<name>&password=<user token>): a frame with "to" goes to every socket
 * of that user with "from" added (or back as "offline"); group_join / group_leave and "group" frames; "gone" when a user's last socket closes.
 */
final class Relay {
    private final Map<String, Set<WebSocket>> users = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();

    WebSocketListener listener(String user) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (Relay.this) {
                    users.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(ws);
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                frame(user, ws, text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                gone(user, ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                gone(user, ws);
            }
        };
    }

    private synchronized void frame(String user, WebSocket ws, String text) {
        JsonObject o;
        try {
            o = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = string(o, "type"), group = string(o, "group"), to = string(o, "to");
        if (("group_join".equals(type) || "group_leave".equals(type)) && group != null) {
            Set<String> members = groups.computeIfAbsent(group, k -> new LinkedHashSet<>());
            if ("group_join".equals(type)) members.add(user); else members.remove(user);
            if (members.isEmpty()) groups.remove(group);
        } else if (to != null) {
            o.addProperty("from", user);
            if (users.containsKey(to)) {
                send(to, o);
            } else {
                JsonObject offline = new JsonObject();
                offline.addProperty("type", "offline");
                offline.addProperty("from", to);
                offline.addProperty("of", type);
                ws.send(Backend.GSON.toJson(offline));
            }
        } else if (group != null) {
            o.addProperty("from", user);
            for (String member : groups.getOrDefault(group, Set.of())) if (!member.equals(user)) send(member, o);
        }
    }

    private synchronized void gone(String user, WebSocket ws) {
        Set<WebSocket> set = users.get(user);
        // Only the close of a user's last socket goes past this check: the user then leaves every
        // group, and each other user gets a "gone" frame.
        if (set == null || !set.remove(ws) || !set.isEmpty()) return;
        users.remove(user);
        for (String group : new ArrayList<>(groups.keySet())) {
            groups.get(group).remove(user);
            if (groups.get(group).isEmpty()) groups.remove(group);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("type", "gone");
        notice.addProperty("from", user);
        for (String other : users.keySet()) send(other, notice);
    }

    private void send(String user, JsonObject o) {
        String text = Backend.GSON.toJson(o);
        for (WebSocket s : users.getOrDefault(user, Set.of())) s.send(text);
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : null;
    }
}
