package com.bellavio.yzgshop.server;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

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
        server.route("sku/salesOutlet/supermarket/get", call -> outlet(call.get("salesOutletUID")));
        server.route("sku/salesOutlet/supermarketOperationSetting", this::operationSetting);
        server.route("sku/salesOutlet/getPolicy", this::policy);
        server.route("sku/salesOutlet/setPolicy", this::setPolicy);
        server.route("sku/common/getBusinessCategoryTags", call -> server.table("categoryTags"));
        server.route("sku/salesOutlet/SetCategoryTags", this::setTags);
        server.route("sku/salesOutlet/queryBusinessStoreIsParticipate", this::participates);
        server.route("sku/salesOutlet/getParticipateStore", this::participatingStores);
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

    private Object operationSetting(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject outlet = outlet(call.get("supermarketUID"));
        for (Map.Entry<String, String> field : call.form.entrySet()) {
            if (!field.getKey().equals("supermarketUID")) {
                outlet.addProperty(field.getKey(), field.getValue());
            }
        }
        return "true";
    }

    private Object policy(ShopServer.Call call) throws ShopServer.ApiError {
        JsonArray list = new JsonArray();
        list.add(outlet(call.get("salesOutletUID")).getAsJsonObject("policy"));
        return list;
    }

    /** The quick-pay rule: a discount type needs its amounts, and push phones are kept; the store's quick-pay flags follow its switch. */
    private Object setPolicy(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject outlet = outlet(call.get("salesOutletUID"));
        JsonObject policy = new JsonObject();
        for (String key : new String[]{"supportQuickPay", "discountType", "minSalesOrderAmountOfDiscount",
                "discountAmount", "maxDiscountAmount", "discountRatio"}) {
            policy.addProperty(key, call.get(key));
        }
        JsonArray phones = new JsonArray();
        for (int i = 0; call.form.containsKey("pushMobile[" + i + "]"); i++) {
            phones.add(call.get("pushMobile[" + i + "]"));
        }
        policy.add("pushMobile", phones);
        outlet.add("policy", policy);
        boolean on = "true".equals(call.get("supportQuickPay"));
        outlet.addProperty("isSupportQuickPay", on ? "Y" : "N");
        outlet.getAsJsonObject("promotionData").getAsJsonObject("quickPayInfo").addProperty("isSupportQuickPay", String.valueOf(on));
        return "true";
    }

    /** Keeps the outlet's service tags (categoryTagsUID[i]) and answers with them. */
    private Object setTags(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject outlet = outlet(call.get("salesOutletUID"));
        JsonArray tags = new JsonArray();
        for (int i = 0; call.form.containsKey("categoryTagsUID[" + i + "]"); i++) {
            if (!call.get("categoryTagsUID[" + i + "]").isEmpty()) {
                tags.add(call.get("categoryTagsUID[" + i + "]"));
            }
        }
        if (tags.size() > 5) {
            throw new ShopServer.ApiError("4013", "At most 5 service tags");
        }
        outlet.add("categoryTagsUniqueIDList", tags);
        JsonObject data = new JsonObject();
        data.add("categoryTagsUniqueIDList", tags);
        return data;
    }

    private Object participates(ShopServer.Call call) {
        for (JsonElement element : server.table("outlets")) {
            JsonObject outlet = element.getAsJsonObject();
            if (outlet.get("storeUID").getAsString().equals(call.get("StoreUid")) && outlet.has("participate")
                    && outlet.get("participate").getAsBoolean()) {
                return "true";
            }
        }
        return "false";
    }

    /** The partner stores taking part in the discount scheme, paged, as the store-list parser reads them. */
    private Object participatingStores(ShopServer.Call call) {
        JsonArray all = new JsonArray();
        for (JsonElement element : server.table("partnerStores")) {
            all.add(element);
        }
        int page = Integer.parseInt(call.get("pageIndex"));
        int size = Integer.parseInt(call.get("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        return OrderRoutes.listOf(list);
    }
}
