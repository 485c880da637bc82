/*
 * Builds the JSON replies that the payment screens return, each with a "resp_code" and a
 * "resp_desc". "00" means success and "99" failure. finishWithResult then packs such an object
 * into the activity result as a string and finishes the activity. buildPaySuccess extends a
 * success reply with order and payer fields, and the two setters change the code or text of a
 * reply that already exists.
 */
package com.prisalia.sicpaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.prisalia.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultHelper {
    public static JSONObject buildResponse(String code, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("resp_code", code);
            json.put("resp_desc", desc);
        } catch (JSONException ex) {
            // If a put fails, the caller gets an empty object with neither key.
            json = new JSONObject();
        }
        return json;
    }

    public static JSONObject buildPaySuccess(JSONObject payResult, Context context) {
        // optString yields "" for any field missing from payResult, so every output key is always
        // present.
        JSONObject response = buildResponseByFlag(true, context.getString(R.string.prisalia_cashier_payresult_succ));
        try {
            response.put("order_no", payResult.optString("OrderNo"));
            response.put("pay_no", payResult.optString("PayNo"));
            response.put("amount", payResult.optString("ConvertAmount"));
            response.put("user_name", payResult.optString("UserName"));
            response.put("user_mobile", payResult.optString("UserMobile"));
        } catch (JSONException e) {
        }
        return response;
    }

    public static JSONObject buildResponseByFlag(boolean flag, String desc) {
        // For example, false with "timeout" gives resp_code "99" and resp_desc "timeout".
        return buildResponse(flag ? "00" : "99", desc);
    }

    public static void finishWithResult(@NonNull Activity activity, @NonNull JSONObject result) {
        Intent intent = new Intent();
        // The result travels as a JSON string under "prisaliaPayResult", the extra that
        // onActivityResult in the payment fragments reads back.
        intent.putExtra("prisaliaPayResult", result.toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void setResponseDesc(JSONObject response, String desc) {
        // A null response or a null description leaves everything unchanged.
        if (response != null && desc != null)
            try {
                response.put("resp_desc", desc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    public static void setResponseCode(JSONObject response, boolean success) {
        if (response != null)
            try {
                response.put("resp_code", success ? "00" : "99");
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
