package com.bellavio.yzgshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Part of the replacement shop server: signing in, the user's stores, user cards and the unread
 * count.
 */
class AccountRoutes {
    private final ShopServer server;

    AccountRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.publicRoute("sku/common/getPublicKey",
                call -> Base64.getEncoder().encodeToString(server.keyPair.getPublic().getEncoded()));
        server.publicRoute("sku/user/login", this::login);
        server.publicRoute("sku/user/clerksLogin", this::clerksLogin);
        server.publicRoute("sku/app/getUpdateInfo", this::updateInfo);
        server.route("sku/salesOutlet/getAllOfStore", this::storesOfMerchant);
        server.route("common/user/getUserBasicInfo", this::userCard);
        server.route("sku/announcement/getUnRead", this::unreadCount);
        server.route("sku/store/addClerk", this::addClerk);
        server.route("sku/store/getClerks", this::clerks);
        server.route("sku/store/deleteClerk", this::deleteClerk);
    }

    /** loginInfo: type, login name (or code or mobile), password, device. */
    private Object login(ShopServer.Call call) throws ShopServer.ApiError {
        String[] info = server.decryptLoginInfo(call.get("loginInfo")).split("\t", -1);
        JsonObject user = findUser(info.length > 1 ? info[1] : "");
        if (user == null || !"merchant".equals(user.get("role").getAsString())
                || info.length < 3 || !user.get("password").getAsString().equals(info[2])) {
            throw new ShopServer.ApiError("2001", "Wrong login name or password");
        }
        return startSession(call, user);
    }

    /** loginInfo: type, the merchant's login name, password, clerk code, device, client type. */
    private Object clerksLogin(ShopServer.Call call) throws ShopServer.ApiError {
        String[] info = server.decryptLoginInfo(call.get("loginInfo")).split("\t", -1);
        JsonObject merchant = findUser(info.length > 1 ? info[1] : "");
        JsonObject clerk = info.length > 3 ? server.find("users", "code", info[3]) : null;
        if (merchant == null || clerk == null || !"clerk".equals(clerk.get("role").getAsString())
                || !clerk.get("merchantCode").getAsString().equals(merchant.get("code").getAsString())
                || !clerk.get("password").getAsString().equals(info[2])) {
            throw new ShopServer.ApiError("2001", "Wrong merchant, clerk code or password");
        }
        return startSession(call, clerk);
    }

    private JsonObject findUser(String name) {
        for (String field : new String[]{"loginName", "code", "mobile"}) {
            JsonObject user = server.find("users", field, name);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    private JsonObject startSession(ShopServer.Call call, JsonObject user) {
        String token = ShopServer.newId();
        server.sessions.put(token, user);
        call.responseHeaders.put("userToken", token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        for (String key : new String[]{"code", "mobile", "userName", "uid", "accountUid", "currencySymbol"}) {
            data.add(key, user.get(key));
        }
        data.addProperty("tempID", ShopServer.newId());
        return data;
    }

    /**
     * The stores of a merchant (merchantCode: the merchant's code, login name or mobile), and for
     * a clerk (salesClerkCode, or a clerk's code as merchantCode) only the clerk's own.
     */
    private Object storesOfMerchant(ShopServer.Call call) throws ShopServer.ApiError {
        JsonArray list = new JsonArray();
        JsonObject merchant = findUser(call.get("merchantCode"));
        String clerkCode = call.get("salesClerkCode");
        JsonObject clerk = clerkCode.isEmpty() ? null : server.find("users", "code", clerkCode);
        if (merchant != null && "clerk".equals(merchant.get("role").getAsString())) {
            clerk = merchant;
            merchant = server.find("users", "code", clerk.get("merchantCode").getAsString());
        }
        for (JsonElement row : server.table("outlets")) {
            JsonObject outlet = row.getAsJsonObject();
            boolean ofMerchant = merchant != null && outlet.get("merchantCode").equals(merchant.get("code"));
            if (ofMerchant && (clerk == null || clerk.get("storeUID").equals(outlet.get("storeUID")))) {
                list.add(outlet);
            }
        }
        if (list.size() == 0) {
            throw new ShopServer.ApiError("2000", "No stores");
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private Object userCard(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject user = server.find("users", "uid", call.get("userUid"));
        if (user == null) {
            throw new ShopServer.ApiError("2002", "No such user");
        }
        JsonObject card = new JsonObject();
        for (String key : new String[]{"code", "headPortraitURL", "userName", "gender", "email", "uid"}) {
            card.add(key, user.get(key));
        }
        return card;
    }

    /** Messages to the signed-in user's store that the user hasn't read. */
    private Object unreadCount(ShopServer.Call call) {
        int count = 0;
        for (JsonElement row : server.table("announcements")) {
            JsonObject message = row.getAsJsonObject();
            if (message.get("storeUID").equals(call.user.get("storeUID"))
                    && !message.getAsJsonArray("viewedBy").contains(call.user.get("uid"))) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("unreadCount", count);
        return data;
    }

    /** Makes the user with this code a clerk of the signed-in merchant's store. */
    private Object addClerk(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject user = server.find("users", "code", call.get("userCode"));
        if (user == null || "merchant".equals(user.get("role").getAsString())) {
            throw new ShopServer.ApiError("2003", "No such user to add");
        }
        user.addProperty("role", "clerk");
        user.add("merchantCode", call.user.get("code"));
        user.add("storeUID", call.user.get("storeUID"));
        return "true";
    }

    private Object clerks(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("users")) {
            JsonObject user = row.getAsJsonObject();
            if ("clerk".equals(user.get("role").getAsString()) && user.get("merchantCode").equals(call.user.get("code"))) {
                JsonObject clerk = new JsonObject();
                for (String key : new String[]{"userName", "mobile"}) {
                    clerk.add(key, user.get(key));
                }
                clerk.add("userCode", user.get("code"));
                list.add(clerk);
            }
        }
        return list;
    }

    private Object deleteClerk(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject clerk = server.find("users", "code", call.get("userCode"));
        if (clerk == null || !"clerk".equals(clerk.get("role").getAsString())
                || !clerk.get("merchantCode").equals(call.user.get("code"))) {
            throw new ShopServer.ApiError("2004", "Not a clerk of this store");
        }
        clerk.addProperty("role", "user");
        return "true";
    }

    /** The app's newest version and where its package is (this server's /download/). */
    private Object updateInfo(ShopServer.Call call) {
        JsonObject app = server.db.getAsJsonObject("app");
        JsonObject data = new JsonObject();
        data.addProperty("downLoadUrl", server.url() + "download/yzgshop.apk");
        data.add("version", app.get("version"));
        data.add("mobileClientUpdateLog", app.get("log"));
        data.addProperty("isAutoDownload", "0");
        return data;
    }
}
