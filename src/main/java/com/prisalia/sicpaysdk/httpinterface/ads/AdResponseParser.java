/*
 * Turns an ad endpoint's reply into status, success, message and respCode. parseResponse sorts the
 * raw text into a bare numeric code, a JSON object or a parse failure. checkResponse then maps the
 * JSON "code" field to status "0"/success or status "1"/failure.
 */
package com.prisalia.sicpaysdk.httpinterface.ads;

import android.text.TextUtils;

import com.prisalia.http.impl.JsonHttpResult;

import org.json.JSONObject;

public class AdResponseParser extends JsonHttpResult {
    @Override
    public void parseResponse(String content) {
        try{
            // A body made only of digits is taken as a bare error code. For example, "100026" sets
            // message and respCode to "100026" and status to "1". Empty content skips this branch,
            // so new JSONObject("") throws and the catch reports the failure.
            if (!TextUtils.isEmpty(content) && TextUtils.isDigitsOnly(content)) {
                message = content;
                status = "1";
                respCode = content;
            }else {
                // success is reset before checkResponse so a result object that is reused never
                // keeps an earlier true. Malformed JSON throws here and is turned into status "1"
                // with the exception's message.
                json = new JSONObject(content);
                success = false;
                checkResponse();
            }
        }catch (Exception e) {
            status = "1";
            success = false;
            message = e.getMessage();
        }
    }

    @Override
    public void checkResponse() {
        if (json==null) {
            status = "1";
            message = "response is empty";
            success = false;
        } else {
            respCode = json.optString("code");
            message = json.optString("desc");
            // Only "0000" counts as success; any other code, including a missing one (optString
            // gives ""), becomes status "1" with desc as the message.
            if ("0000".equals(respCode)) {
                status = "0";
                success = true;
            } else {
                status = "1";
                success = false;
            }
        }
    }
}
