package com.bellavio.yzgshop.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the replacement shop server: the store's (outlet's) settings.
 */
class OutletRoutes {
    private final ShopServer server;

    OutletRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("sku/salesOutlet/supermarket/modifyNoArea", this::patchOutlet);
    }

    JsonObject outlet(String uid) throws ShopServer.ApiError {
        JsonObject outlet = server.find("outlets", "salesOutletUID", uid);
        if (outlet == null) {
            throw new ShopServer.ApiError("4004", "No such store");
        }
        return outlet;
    }

    /** Sets the keys the call sends on the outlet (salesOutletUID). */
    private Object patchOutlet(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject outlet = outlet(call.get("salesOutletUID"));
        for (Map.Entry<String, String> field : call.form.entrySet()) {
            outlet.addProperty(field.getKey(), field.getValue());
        }
        return "true";
    }
}
