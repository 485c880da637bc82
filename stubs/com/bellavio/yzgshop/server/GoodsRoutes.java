package com.bellavio.yzgshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the replacement shop server: the store's goods, their stock and shelf status
 * (3 on shelf, 4 off shelf), the store's goods categories and the platform's channel categories.
 * A product with an empty salesOutletUID is in the warehouse; a draft one is a pick-up voucher
 * waiting to be published.
 */
class GoodsRoutes {
    private final ShopServer server;

    GoodsRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("sku/salesOutlet/getProducts", this::products);
        server.route("sku/product/updateStock", this::updateStock);
        server.route("sku/salesOutlet/supermarket/batchModifyProductStatus", this::batchStatus);
        server.route("sku/salesOutlet/supermarket/modifyProductStatus", this::shelf);
        server.route("sku/product/get", this::product);
        server.route("sku/product/add", this::add);
        server.route("sku/product/modify", this::modify);
        server.route("sku/store/getAllCategory", this::categories);
        server.route("sku/store/addCategory", this::addCategory);
        server.route("sku/store/modiyCategory", this::renameCategory);
        server.route("sku/store/deleteCategory", this::deleteCategory);
        server.route("sku/product/getChannelCategory", this::channelCategories);
        server.route("sku/salesOutlet/supermarket/productListUnpublished", this::unpublished);
        server.route("sku/product/getDraftList", this::drafts);
        server.route("sku/salesOutlet/supermarket/addProducts", this::publish);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private JsonObject goods(String uid) throws ShopServer.ApiError {
        JsonObject product = server.find("products", "productUID", uid);
        if (product == null) {
            throw new ShopServer.ApiError("4005", "No such product");
        }
        return product;
    }

    private String categoryName(String categoryUID) {
        JsonObject category = server.find("categories", "categoryUID", categoryUID);
        return category == null ? "" : text(category, "categoryName");
    }

    /** The product as the list parsers read it (goods list and stock search share the path). */
    private JsonObject row(JsonObject product) {
        JsonObject row = new JsonObject();
        row.add("uniqueID", product.get("productUID"));
        row.add("name", product.get("name"));
        row.add("productName", product.get("name"));
        row.addProperty("productPictures", product.getAsJsonArray("productPictures").toString());
        for (String key : new String[]{"defaultPrice", "supplyPrice", "barcode", "stock", "storeCategoryID", "status"}) {
            row.add(key, product.get(key));
        }
        row.addProperty("storeCategoryName", categoryName(text(product, "storeCategoryID")));
        return row;
    }

    private Object products(ShopServer.Call call) {
        String outlet = call.get("salesOutletUID").isEmpty() ? call.get("SalesOutletUID") : call.get("salesOutletUID");
        String status = call.get("productStatus").isEmpty() ? call.get("ProductStatus") : call.get("productStatus");
        String name = call.get("ProductName");
        String category = call.get("storeCategoryID");
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("products")) {
            JsonObject product = element.getAsJsonObject();
            if (text(product, "salesOutletUID").equals(outlet) && text(product, "status").equals(status)
                    && text(product, "name").contains(name)
                    && (category.isEmpty() || text(product, "storeCategoryID").equals(category))) {
                list.add(row(product));
            }
        }
        return OrderRoutes.listOf(list);
    }

    private Object updateStock(ShopServer.Call call) throws ShopServer.ApiError {
        for (JsonElement element : JsonParser.parseString(call.get("stockInfo")).getAsJsonArray()) {
            JsonObject info = element.getAsJsonObject();
            JsonObject product = goods(info.has("uniqueID") ? text(info, "uniqueID") : text(info, "productUID"));
            int stock = info.has("stock") ? info.get("stock").getAsInt() : info.get("newStock").getAsInt();
            if (stock < 0 || stock > 999999) {
                throw new ShopServer.ApiError("4006", "Stock must be between 0 and 999999");
            }
            product.addProperty("stock", String.valueOf(stock));
        }
        return "true";
    }

    private Object batchStatus(ShopServer.Call call) throws ShopServer.ApiError {
        String status = call.get("Status");
        if (!status.equals("3") && !status.equals("4")) {
            throw new ShopServer.ApiError("4007", "Unknown shelf status");
        }
        for (int i = 0; call.form.containsKey("ProductUID[" + i + "]"); i++) {
            goods(call.get("ProductUID[" + i + "]")).addProperty("status", status);
        }
        return "true";
    }

    /** status "1" puts the product on the shelf, "2" takes it off. */
    private Object shelf(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject product = goods(call.get("ProductUID"));
        String to = call.get("status").equals("1") ? "3" : "4";
        if (to.equals(text(product, "status"))) {
            throw new ShopServer.ApiError("4008", to.equals("3") ? "Already on the shelf" : "Already off the shelf");
        }
        product.addProperty("status", to);
        return "true";
    }

    private Object product(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject product = goods(call.get("productUID"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"productUID", "name", "barcode", "supplyPrice", "stock", "skucategoryID", "productPictures"}) {
            data.add(key, product.get(key));
        }
        data.add("price", product.get("defaultPrice"));
        data.add("categoryUID", product.get("storeCategoryID"));
        data.addProperty("categoryName", categoryName(text(product, "storeCategoryID")));
        JsonArray storeCategories = new JsonArray();
        storeCategories.add(product.get("storeCategoryID"));
        data.add("storeCategories", storeCategories);
        JsonObject dictionary = new JsonObject();
        JsonObject channel = server.find("channelCategories", "categoryID", text(product, "skucategoryID"));
        if (channel != null) {
            dictionary.add(text(channel, "categoryID"), channel.get("categoryName"));
        }
        data.add("productCategorysDic", dictionary);
        return data;
    }

    private void fill(JsonObject product, ShopServer.Call call) throws ShopServer.ApiError {
        if (call.get("name").trim().isEmpty() || call.get("price").isEmpty()) {
            throw new ShopServer.ApiError("4009", "A product needs a name and a price");
        }
        product.addProperty("name", call.get("name"));
        product.addProperty("defaultPrice", call.get("price"));
        product.addProperty("storeCategoryID", call.get("storeCategoryID"));
        for (String key : new String[]{"barcode", "supplyPrice", "stock"}) {
            if (!call.get(key).isEmpty()) {
                product.addProperty(key, call.get(key));
            }
        }
        if (!call.get("skuCategoryID").isEmpty()) {
            product.addProperty("skucategoryID", call.get("skuCategoryID"));
        }
        JsonArray pictures = new JsonArray();
        for (int i = 0; call.form.containsKey("productPictures[" + i + "]"); i++) {
            pictures.add(call.get("productPictures[" + i + "]"));
        }
        if (pictures.size() > 0) {
            product.add("productPictures", pictures);
        }
    }

    private Object add(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject product = new JsonObject();
        String uid = ShopServer.newId();
        product.addProperty("productUID", uid);
        product.addProperty("storeUID", call.get("storeUID"));
        product.addProperty("salesOutletUID", call.get("salesOutletUID"));
        product.addProperty("status", "3");
        product.addProperty("stock", "0");
        product.addProperty("barcode", "");
        product.addProperty("supplyPrice", "");
        product.addProperty("skucategoryID", "");
        product.addProperty("draft", false);
        product.add("productPictures", new JsonArray());
        fill(product, call);
        server.table("products").add(product);
        return uid;
    }

    /** Edits the product; a warehouse or draft product is published to the outlet by it. */
    private Object modify(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject product = goods(call.get("productUID"));
        fill(product, call);
        product.addProperty("salesOutletUID", call.get("salesOutletUID"));
        product.addProperty("draft", false);
        return "true";
    }

    private Object categories(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("categories")) {
            if (text(element.getAsJsonObject(), "storeUID").equals(call.get("storeUID"))) {
                list.add(element);
            }
        }
        return list;
    }

    private Object addCategory(ShopServer.Call call) throws ShopServer.ApiError {
        if (call.get("categoryName").trim().isEmpty()) {
            throw new ShopServer.ApiError("5010", "A category needs a name");
        }
        JsonObject category = new JsonObject();
        String uid = ShopServer.newId();
        category.addProperty("categoryUID", uid);
        category.addProperty("categoryID", uid);
        category.addProperty("storeUID", call.get("storeUID"));
        category.addProperty("categoryName", call.get("categoryName"));
        category.addProperty("sort", call.get("sort"));
        server.table("categories").add(category);
        return "true";
    }

    private JsonObject category(String uid) throws ShopServer.ApiError {
        JsonObject category = server.find("categories", "categoryUID", uid);
        if (category == null) {
            throw new ShopServer.ApiError("5012", "No such category");
        }
        return category;
    }

    private Object renameCategory(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject category = category(call.get("categoryUID"));
        if (call.get("categoryName").trim().isEmpty()) {
            throw new ShopServer.ApiError("5010", "A category needs a name");
        }
        category.addProperty("categoryName", call.get("categoryName"));
        category.addProperty("sort", call.get("sort"));
        return "true";
    }

    private Object deleteCategory(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject category = category(call.get("categoryUID"));
        if (server.find("products", "storeCategoryID", call.get("categoryUID")) != null) {
            throw new ShopServer.ApiError("5011", "The category still has goods");
        }
        server.table("categories").remove(category);
        return "true";
    }

    private Object channelCategories(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("channelCategories")) {
            if (text(element.getAsJsonObject(), "parentID").equals(call.get("parentID"))) {
                list.add(element);
            }
        }
        return list;
    }

    private Object unpublished(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("products")) {
            JsonObject product = element.getAsJsonObject();
            if (text(product, "salesOutletUID").isEmpty() && !product.get("draft").getAsBoolean()
                    && text(product, "storeUID").equals(call.get("storeUid"))) {
                JsonObject row = new JsonObject();
                row.add("uid", product.get("productUID"));
                row.add("productUID", product.get("productUID"));
                row.add("name", product.get("name"));
                row.add("defaultPrice", product.get("defaultPrice"));
                row.addProperty("productPictures", product.getAsJsonArray("productPictures").toString());
                row.addProperty("originalPicture", product.getAsJsonArray("productPictures").size() > 0
                        ? product.getAsJsonArray("productPictures").get(0).getAsString() : "");
                list.add(row);
            }
        }
        return OrderRoutes.listOf(list);
    }

    private Object drafts(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("draft").getAsBoolean() && text(product, "storeUID").equals(call.get("StoreUID"))) {
                JsonObject row = new JsonObject();
                row.add("uid", product.get("productUID"));
                row.add("name", product.get("name"));
                row.add("defaultPrice", product.get("defaultPrice"));
                row.add("status", product.get("status"));
                row.add("salesOutletUID", product.get("salesOutletUID"));
                row.addProperty("productPictures", product.getAsJsonArray("productPictures").toString());
                row.addProperty("storeCategories", "[" + text(product, "storeCategoryID") + "]");
                row.addProperty("storeCategoriesName", categoryName(text(product, "storeCategoryID")));
                row.addProperty("productCategoryName", "");
                row.addProperty("storeName", "");
                list.add(row);
            }
        }
        return OrderRoutes.listOf(list);
    }

    private Object publish(ShopServer.Call call) throws ShopServer.ApiError {
        int count = 0;
        for (int i = 0; call.form.containsKey("Products[" + i + "]"); i++, count++) {
            JsonObject product = goods(call.get("Products[" + i + "]"));
            product.add("salesOutletUID", new com.google.gson.JsonPrimitive(call.get("SalesOutletUID")));
            product.addProperty("status", "3");
        }
        if (count == 0) {
            throw new ShopServer.ApiError("4010", "Choose the goods to add");
        }
        return "true";
    }
}
