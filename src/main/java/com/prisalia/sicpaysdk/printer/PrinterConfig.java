/*
 * Looks up printer settings as strings in a stored JSON config, with a default supplied by the
 * caller. The config is parsed on first use and parsed again whenever the cache is empty, so a
 * config saved later is picked up; once the cache holds keys it is reused as is. Two public
 * helpers turn their keys into an auto-print flag and a default printer MAC.
 */
package com.prisalia.sicpaysdk.printer;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.utils.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Printer settings come from one JSON string stored under PrisaliaTicketInfo_PREINT_CONFIG_KEY and
 * cached in a static field.
 */
public class PrinterConfig {
    static JSONObject cachedConfig;

    /**
     * Returns the value for key, or defaultValue when the key is blank, absent or stored empty; a
     * null default becomes empty. For example, a stored {"A":"x"} yields "x" for key A and the
     * default for key B.
     */
    static String getConfigValue(Context context, String key, String defaultValue) {
        String empty = "";
        if (TextUtils.isEmpty(defaultValue)) {
            defaultValue = empty;
        }
        if (!TextUtils.isEmpty(key)) {
            // An empty cache counts as not loaded, so a missing or unparsable config, or a null
            // Context, is retried on every call.
            if (cachedConfig == null || !cachedConfig.keys().hasNext()) {
                String jsonStr = null;
                if (context != null) {
                    try {
                        jsonStr = DisplayUtil.getString(context, "PrisaliaTicketInfo_PREINT_CONFIG_KEY", empty);
                        cachedConfig = new JSONObject(jsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cachedConfig = new JSONObject();
                    }
                } else {
                    cachedConfig = new JSONObject();
                }
            }
            if (cachedConfig != null && cachedConfig.length() > 0 && cachedConfig.has(key)) {
                // Reuses this local to hold the found value; optString returns numbers and
                // booleans in their string form.
                empty = cachedConfig.optString(key);
            }
            if (!TextUtils.isEmpty(empty)) {
                defaultValue = empty;
            }
        }
        return defaultValue;
    }

    public static boolean isAutoPrintEnabled(Context context) {
        String value = getConfigValue(context, "PrisaliaTicketInfo_AUTO_PREINT_TICKET_KEY", "");
        // Only the exact string "true" turns auto-print on, so a missing key means off.
        return "true".equals(value);
    }

    public static String getDefaultPrinterMac(Context context) {
        return getConfigValue(context, "PrisaliaTicketInfo_DEFUALT_PREINTER_MAC_KEY", "");
    }
}
