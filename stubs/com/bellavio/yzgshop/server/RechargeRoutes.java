package com.bellavio.yzgshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the replacement shop server: the store's points goods, points recharge for a customer,
 * the customers bound to the store, and a stand-in for the payment service (billing, not
 * rebuilt): a payment stays unpaid until a test marks it paid with markPaid.
 */
class RechargeRoutes {
    private final ShopServer server;

    RechargeRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("sku/pointCommissionSale/getProducts", call -> server.table("pointGoods"));
        server.route("sku/pointCommissionSale/setDiscount", this::discount);
        server.route("sku/pointCommissionSale/onSale", call -> shelf(call, "3"));
        server.route("sku/pointCommissionSale/offSale", call -> shelf(call, "4"));
        server.route("sku/pointCommissionSale/getForOtherProducts", call -> rechargeProducts(call, "wholesale"));
        server.route("sku/pointCommissionSale/getOfficialPointProducts", call -> rechargeProducts(call, "official"));
        server.route("sku/pointCommissionSale/addForOtherOrder", this::order);
        server.route("sku/paymentPlatform/add", this::payment);
        server.route("sku/transaction/payment", this::pay);
        server.route("sku/user/getOwnedUserList", this::customers);
    }

    private JsonObject pointGoods(String uid) throws ShopServer.ApiError {
        JsonObject goods = server.find("pointGoods", "productUID", uid);
        if (goods == null) {
            throw new ShopServer.ApiError("7001", "No such points product");
        }
        return goods;
    }

    private Object discount(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject goods = pointGoods(call.get("productUID"));
        int discount;
        try {
            discount = Integer.parseInt(call.get("discount"));
        } catch (NumberFormatException e) {
            throw new ShopServer.ApiError("7002", "Wrong discount");
        }
        if (discount <= 0 || discount > 100) {
            throw new ShopServer.ApiError("7002", "The discount must be 1 to 100");
        }
        goods.addProperty("discount", String.valueOf(discount));
        return "true";
    }

    private Object shelf(ShopServer.Call call, String status) throws ShopServer.ApiError {
        pointGoods(call.get("productUID")).addProperty("productStatus", status);
        return "true";
    }

    private Object rechargeProducts(ShopServer.Call call, String source) throws ShopServer.ApiError {
        if (customer(call.get("userCodeOrMobile")) == null) {
            throw new ShopServer.ApiError("7003", "No such customer account");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("rechargeProducts")) {
            if (source.equals(element.getAsJsonObject().get("source").getAsString())) {
                list.add(element);
            }
        }
        return list;
    }

    private JsonObject customer(String codeOrMobile) {
        JsonObject customer = server.find("customers", "code", codeOrMobile);
        return customer != null ? customer : server.find("customers", "mobile", codeOrMobile);
    }

    private Object order(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject customer = customer(call.get("receiveUserCode"));
        JsonObject product = server.find("rechargeProducts", "productUID", call.get("productUID"));
        if (customer == null || product == null) {
            throw new ShopServer.ApiError("7004", "Choose a product and a customer account");
        }
        JsonObject order = new JsonObject();
        order.addProperty("salesOrderUID", ShopServer.newId());
        order.addProperty("salesOrderCode", "RC" + System.nanoTime());
        order.add("productUID", product.get("productUID"));
        order.add("receiveUserCode", customer.get("code"));
        order.addProperty("amount", call.get("amount"));
        order.addProperty("status", "1");
        order.addProperty("paid", false);
        server.table("rechargeOrders").add(order);
        JsonObject ids = new JsonObject();
        ids.add("salesOrderUID", order.get("salesOrderUID"));
        ids.add("salesOrderCode", order.get("salesOrderCode"));
        return ids;
    }

    /** A payment for the order: the payment service's parameters for WeChat; it is not paid yet. */
    private Object payment(ShopServer.Call call) throws ShopServer.ApiError {
        String code = call.get("salesOrderCode").isEmpty() ? call.get("SalesOrderCode") : call.get("salesOrderCode");
        JsonObject order = server.find("rechargeOrders", "salesOrderCode", code);
        if (order == null) {
            throw new ShopServer.ApiError("7005", "No such order to pay");
        }
        JsonObject wechat = new JsonObject();
        // WeChat Pay's app parameters come from WeChat's unified order, with a real prepay id and
        // a signature over the fields. Here each value is only its key name joined to the order
        // code, so the WeChat SDK would not accept them. Only package keeps the fixed Sign=WXPay
        // that WeChat's app payment uses.
        for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "sign", "timestamp"}) {
            wechat.addProperty(key, key.equals("package") ? "Sign=WXPay" : key + "-" + code);
        }
        JsonObject data = new JsonObject();
        data.addProperty("paymentCode", "PAY-" + code);
        data.addProperty("linkUrl", "");
        data.addProperty("jsApiJson", wechat.toString());
        return data;
    }

    private Object pay(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject order = server.find("rechargeOrders", "salesOrderUID", call.get("salesOrderUID"));
        if (order == null) {
            throw new ShopServer.ApiError("7005", "No such order to pay");
        }
        if (!order.get("paid").getAsBoolean()) {
            throw new ShopServer.ApiError("7006", "The payment has not arrived");
        }
        order.addProperty("status", "2");
        order.addProperty("paymentTime", OrderRoutes.now());
        return "true";
    }

    private Object customers(ShopServer.Call call) {
        int page = Integer.parseInt(call.get("page"));
        int size = Integer.parseInt(call.get("pageSize"));
        JsonArray all = new JsonArray();
        for (JsonElement element : server.table("customers")) {
            if (element.getAsJsonObject().get("storeUID").equals(call.user.get("storeUID"))) {
                JsonObject row = new JsonObject();
                row.add("code", element.getAsJsonObject().get("code"));
                all.add(row);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
