/*
 * Callback interface that receives a print result as a macAddress string plus a JSON object.
 */
package com.prisalia.sicpaysdk.printer;

import org.json.JSONObject;

public interface PrintResultCallback {
    void onPrintResult(String macAddress, JSONObject jsonObject);
}
