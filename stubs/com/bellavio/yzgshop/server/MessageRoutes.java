package com.bellavio.yzgshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the replacement shop server: the store's messages (announcements) by category, with
 * the users who have read each.
 */
class MessageRoutes {
    private final ShopServer server;

    MessageRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("sku/announcement/unReadtoStore", this::unreadByCategory);
        server.route("sku/announcement/toStore", this::messages);
        server.route("sku/announcement/setViewed", this::read);
    }

    private boolean unread(JsonObject message, JsonElement userUid) {
        return !message.getAsJsonArray("viewedBy").contains(userUid);
    }

    private boolean ofStore(JsonObject message, JsonObject user) {
        return message.get("storeUID").equals(user.get("storeUID"));
    }

    private Object unreadByCategory(ShopServer.Call call) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonElement element : server.table("announcements")) {
            JsonObject message = element.getAsJsonObject();
            if (ofStore(message, call.user)) {
                String category = message.get("category").getAsString();
                counts.put(category, (counts.containsKey(category) ? counts.get(category) : 0)
                        + (unread(message, call.user.get("uid")) ? 1 : 0));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("category", count.getKey());
            row.addProperty("unreadCount", String.valueOf(count.getValue()));
            list.add(row);
        }
        return list;
    }

    /** A category's messages for the user (userUID; the call sends no session). */
    private Object messages(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject user = server.find("users", "uid", call.get("userUID"));
        if (user == null) {
            throw new ShopServer.ApiError("2002", "No such user");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("announcements")) {
            JsonObject message = element.getAsJsonObject();
            if (ofStore(message, user) && message.get("category").getAsString().equals(call.get("category"))) {
                JsonObject row = message.deepCopy();
                row.remove("viewedBy");
                row.addProperty("isViewed", !unread(message, user.get("uid")));
                list.add(row);
            }
        }
        return OrderRoutes.listOf(list);
    }

    /** Marks the messages (announcementUIDs[i]) read by the user (uid). */
    private Object read(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject user = server.find("users", "uid", call.get("uid"));
        if (user == null) {
            throw new ShopServer.ApiError("2002", "No such user");
        }
        for (int i = 0; call.form.containsKey("announcementUIDs[" + i + "]"); i++) {
            JsonObject message = server.find("announcements", "uid", call.get("announcementUIDs[" + i + "]"));
            if (message == null) {
                throw new ShopServer.ApiError("8001", "No such message");
            }
            if (unread(message, user.get("uid"))) {
                message.getAsJsonArray("viewedBy").add(user.get("uid"));
            }
        }
        return "true";
    }
}
