package com.bellavio.yzgshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Part of the replacement shop server: the account of the signed-in user's store, a clerk's being
 * its merchant's (balance, kept balance, points, bank account), withdrawals with their approval
 * records and fee, and the balance movements (trade, income and points, balance type 15).
 */
class MoneyRoutes {
    private final ShopServer server;

    MoneyRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("sku/store/getStoreAccountInfo", call -> account(call).deepCopy());
        server.route("common/account/getBalanceList", this::balances);
        server.route("sku/commonConfig/GetWithdrawFee", call -> server.db.getAsJsonObject("withdrawFee"));
        server.route("common/withdraw/apply", this::apply);
        server.route("common/withdraw/getListOfUser", this::withdrawals);
        server.route("common/withdraw/getDetail", this::withdrawal);
        server.route("common/account/getBalanceChangeRecord", this::movements);
        server.route("common/transaction/getProfitDetail", this::profit);
    }

    private JsonObject account(ShopServer.Call call) throws ShopServer.ApiError {
        String store = call.user.get("storeUID").getAsString();
        JsonObject account = server.find("accounts", "storeUID", store);
        if (account == null || !call.get("storeUID").isEmpty() && !call.get("storeUID").equals(store)) {
            throw new ShopServer.ApiError("6001", "No account");
        }
        return account;
    }

    private Object balances(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject account = account(call);
        JsonObject cash = new JsonObject();
        cash.addProperty("accountType", "1");
        cash.add("amount", account.get("balance"));
        cash.add("keepAmount", account.get("keepBalance"));
        JsonArray list = new JsonArray();
        list.add(cash);
        return list;
    }

    private Object apply(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject account = account(call);
        if (!account.get("bankAccountUID").getAsString().equals(call.get("bankAccountUID"))) {
            throw new ShopServer.ApiError("6002", "Unknown bank account");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.get("withdrawAmount"));
        } catch (NumberFormatException e) {
            throw new ShopServer.ApiError("6003", "Wrong amount");
        }
        BigDecimal fee = new BigDecimal(server.db.getAsJsonObject("withdrawFee").get("fee").getAsString());
        BigDecimal balance = new BigDecimal(account.get("balance").getAsString());
        if (amount.signum() <= 0 || amount.add(fee).compareTo(balance) > 0) {
            throw new ShopServer.ApiError("6004", "The balance is not enough");
        }
        account.addProperty("balance", balance.subtract(amount).subtract(fee).toPlainString());
        String now = OrderRoutes.now();
        JsonObject record = new JsonObject();
        String uid = ShopServer.newId();
        record.addProperty("withdrawUID", uid);
        record.addProperty("withdrawID", "W" + System.currentTimeMillis());
        record.add("userUID", call.user.get("uid"));
        record.addProperty("withdrawAmount", amount.toPlainString());
        record.addProperty("fee", fee.toPlainString());
        record.add("bankName", account.get("bankName"));
        record.add("accountNO", account.get("accountNO"));
        record.addProperty("applyTime", now.replace(' ', 'T'));
        record.addProperty("withdrawStatusName", "Submitted");
        record.addProperty("withdrawDescription", "Submitted");
        record.addProperty("withdrawNote", "");
        JsonArray approvals = new JsonArray();
        JsonObject submitted = new JsonObject();
        submitted.addProperty("withdrawStatus", "1");
        submitted.addProperty("withdrawStatusDescription", "Submitted");
        submitted.addProperty("approveTime", now);
        approvals.add(submitted);
        record.add("withdrawApproveRecords", approvals);
        server.table("withdrawals").add(record);
        return uid;
    }

    private Object withdrawals(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        String start = call.get("startTime");
        String end = call.get("endTime");
        for (JsonElement element : server.table("withdrawals")) {
            JsonObject record = element.getAsJsonObject();
            String time = record.get("applyTime").getAsString().replace('T', ' ');
            if (record.get("userUID").equals(call.user.get("uid")) && (start.isEmpty() || time.compareTo(start) >= 0)
                    && (end.isEmpty() || time.compareTo(end) <= 0)) {
                list.add(record);
                total = total.add(new BigDecimal(record.get("withdrawAmount").getAsString()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("withdrawalsRecordInfo", list);
        data.addProperty("withdrawCountAmount", total.toPlainString());
        return data;
    }

    private Object withdrawal(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject record = server.find("withdrawals", "withdrawUID", call.get("withdrawUID"));
        if (record == null) {
            throw new ShopServer.ApiError("6005", "No such withdrawal");
        }
        return record;
    }

    /** Balance movements of the asked balance types (balanceTypes[i]); 15 is points. */
    private Object movements(ShopServer.Call call) throws ShopServer.ApiError {
        JsonObject account = account(call);
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("transactions")) {
            JsonObject movement = element.getAsJsonObject();
            boolean asked = false;
            for (int i = 0; call.form.containsKey("balanceTypes[" + i + "]"); i++) {
                asked |= call.get("balanceTypes[" + i + "]").equals(movement.get("balanceType").getAsString());
            }
            if (asked && movement.get("userUID").equals(call.user.get("uid"))) {
                list.add(movement);
            }
        }
        JsonObject details = new JsonObject();
        details.add("list", list);
        JsonObject data = new JsonObject();
        data.add("details", details);
        data.add("accountBanlace", account.get("15".equals(call.get("balanceTypes[0]")) ? "points" : "balance"));
        data.add("todayIncome", account.get("todayIncome"));
        data.add("monthIncome", account.get("monthIncome"));
        return data;
    }

    private Object profit(ShopServer.Call call) throws ShopServer.ApiError {
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : server.table("transactions")) {
            JsonObject movement = element.getAsJsonObject();
            if (movement.get("userUID").equals(call.user.get("uid")) && "1".equals(movement.get("budgetType").getAsString())
                    && !"15".equals(movement.get("balanceType").getAsString())) {
                list.add(movement);
                total = total.add(new BigDecimal(movement.get("amount").getAsString()));
            }
        }
        JsonObject profitList = new JsonObject();
        profitList.add("list", list);
        JsonObject data = new JsonObject();
        data.addProperty("totalIncome", total.toPlainString());
        data.add("profitDetailList", profitList);
        return data;
    }
}
