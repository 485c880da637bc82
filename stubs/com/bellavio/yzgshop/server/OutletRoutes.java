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
        server.route("sku/promotion/getRunningPromotion", this::runningPromotion);
        server.route("sku/promotion/getPromotionInfo", call -> promotion(call.get("promotionUniqueID")));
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

    private JsonObject promotion(String uid) throws ShopServer.ApiError {
        JsonObject promotion = server.find("promotions", "uniqueID", uid);
        if (promotion == null) {
            throw new ShopServer.ApiError("4011", "No such activity");
        }
        return promotion;
    }

    /** The outlet's activity running now (its start is past and its end to come). */
    private Object runningPromotion(ShopServer.Call call) throws ShopServer.ApiError {
        String now = OrderRoutes.now();
        for (com.google.gson.JsonElement element : server.table("promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (promotion.get("salesOutletUID").getAsString().equals(call.get("SalesOutletUniqueID"))
                    && promotion.get("startTime").getAsString().compareTo(now) <= 0
                    && promotion.get("endTime").getAsString().compareTo(now) >= 0) {
                return promotion;
            }
        }
        throw new ShopServer.ApiError("4012", "No running activity");
    }
}
