package com.bellavio.yzgshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the replacement shop server: the store's orders and the moves between their states.
 * status: 1 wait-pay, 2 new, 3 accepted (to ship or to pick up), 4 paid at the counter, 6 closed;
 * salesOrderCloseType when closed: 2 refused, 5 refunded, 6 complete; refundStatus "1" asked.
 */
class OrderRoutes {
    private static final String[] DETAIL_KEYS = {"uid", "logisticsFee", "salesOrderCode", "salesOutletUID",
            "createTime", "remark", "storeMobile", "salesOrderStatus", "paymentTime", "deliverMethodType",
            "logisticsContactMobileNO", "logisticsContactName", "logisticsContactAddress", "totalAmount",
            "closeReason", "completeTime", "voucherAmount", "couponAmount", "refundTime", "logisticsSignedTime",
            "logisticsDeliveredTime", "payAmount", "salesOrderType", "salesOrderCloseType", "sendTime"};

    private final ShopServer server;

    OrderRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("sku/salesOutlet/getSalesOrderByMerchant", this::orderList);
        server.route("sku/salesOutlet/getRefundOrAfterSalesOrder", this::refundList);
        server.route("sku/salesOrder/GetDetail", call -> view(order(call.get("salesOrderUID").isEmpty()
                ? call.get("SalesOrderUID") : call.get("salesOrderUID"))));
        server.route("sku/salesOrder/getProductList", call -> listOf(order(call.get("uid")).getAsJsonArray("products")));
        server.route("sku/salesOrder/deliverConfirm", this::accept);
        server.route("sku/salesOrder/send", this::ship);
        server.route("sku/salesOrder/refuse", this::refuse);
        server.route("sku/salesOrder/receiveConfirm", this::complete);
        server.route("sku/refund/agree", this::agreeRefund);
        server.route("sku/refund/disagree", this::disagreeRefund);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static JsonObject listOf(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalCount", list.size());
        data.add("pageInfo", pageInfo);
        return data;
    }

    /** The order whose uid, code or delivery code this is. */
    JsonObject order(String id) throws ShopServer.ApiError {
        for (String field : new String[]{"salesOrderUID", "code", "deliveryCode"}) {
            JsonObject order = server.find("orders", field, id);
            if (order != null) {
                return order;
            }
        }
        throw new ShopServer.ApiError("5005", "No such order");
    }

    /** The order with the keys of both the list and the detail parsers. */
    static JsonObject view(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.add("uid", order.get("salesOrderUID"));
        view.add("salesOrderCode", order.get("code"));
        view.add("salesOrderStatus", order.get("status"));
        view.add("deliverMethodType", order.get("deliveryMode"));
        view.add("orderCloseType", order.get("salesOrderCloseType"));
        view.add("remark", order.get("userRemark"));
        view.add("logisticsContactMobileNO", order.get("userMobile"));
        for (String key : DETAIL_KEYS) {
            if (!view.has(key)) {
                view.addProperty(key, "");
            }
        }
        return view;
    }

    private Object orderList(ShopServer.Call call) {
        List<String> statuses = new ArrayList<>();
        for (int i = 0; call.form.containsKey("status[" + i + "]"); i++) {
            statuses.add(call.get("status[" + i + "]"));
        }
        List<String> types = new ArrayList<>();
        for (int i = 0; call.form.containsKey("salesOrderType[" + i + "]"); i++) {
            types.add(call.get("salesOrderType[" + i + "]"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            if (order.get("salesOutletUID").getAsString().equals(call.get("salesOutletUID"))
                    && statuses.contains(order.get("status").getAsString())
                    && (types.isEmpty() || types.contains(order.get("salesOrderType").getAsString()))) {
                list.add(view(order));
            }
        }
        return listOf(page(list, call));
    }

    private Object refundList(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            boolean ofOutlet = call.get("salesOutletUID").isEmpty()
                    || order.get("salesOutletUID").getAsString().equals(call.get("salesOutletUID"));
            if (ofOutlet && !order.get("refundStatus").getAsString().isEmpty()) {
                list.add(view(order));
            }
        }
        return listOf(page(list, call));
    }

    private static JsonArray page(JsonArray list, ShopServer.Call call) {
        int index = call.get("pageIndex").isEmpty() ? 1 : Integer.parseInt(call.get("pageIndex"));
        int size = call.get("pageSize").isEmpty() ? list.size() : Integer.parseInt(call.get("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(list.size(), index * size); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static void require(JsonObject order, String field, String value, String reason) throws ShopServer.ApiError {
        if (!order.get(field).getAsString().equals(value)) {
            throw new ShopServer.ApiError("5001", reason);
        }
    }

    private Object accept(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject order = order(call.get("salesOrderUID"));
        require(order, "status", "2", "Only a new order can be accepted");
        order.addProperty("status", "3");
        return "true";
    }

    private Object ship(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject order = order(call.get("salesOrderUID"));
        String status = order.get("status").getAsString();
        if (!status.equals("2") && !status.equals("3")) {
            throw new ShopServer.ApiError("5001", "Only a new or accepted order can be shipped");
        }
        require(order, "isSend", "false", "The order has been shipped already");
        order.addProperty("status", "3");
        order.addProperty("isSend", "true");
        order.addProperty("sendTime", now());
        return "true";
    }

    private Object refuse(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject order = order(call.get("salesOrderUID"));
        require(order, "status", "2", "Only a new order can be refused");
        close(order, "2");
        order.addProperty("closeReason", call.get("OrderCloseReason"));
        return "true";
    }

    private Object complete(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject order = order(call.get("salesOrderUID").isEmpty() ? call.get("deliveryCode") : call.get("salesOrderUID"));
        require(order, "status", "3", "The order is not waiting for its buyer");
        if (!order.get("deliveryCode").getAsString().equals(call.get("deliveryCode"))) {
            throw new ShopServer.ApiError("5002", "Wrong pick-up code");
        }
        close(order, "6");
        order.addProperty("completeTime", now());
        return "true";
    }

    private Object agreeRefund(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject order = order(call.get("salesOrderUID"));
        require(order, "refundStatus", "1", "No refund was asked for");
        require(order, "salesOutletUID", call.get("SalesOutletUID"), "The order is not of this store");
        order.addProperty("refundStatus", "2");
        order.addProperty("refundTime", now());
        close(order, "5");
        return "true";
    }

    private Object disagreeRefund(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject order = order(call.get("SalesOrderUID"));
        require(order, "refundStatus", "1", "No refund was asked for");
        order.addProperty("refundStatus", "");
        order.addProperty("refundRefuseReason", call.get("ReasonDescript"));
        return "true";
    }

    private static void close(JsonObject order, String closeType) {
        order.addProperty("status", "6");
        order.addProperty("salesOrderCloseType", closeType);
    }
}
