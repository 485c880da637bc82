/*
 * Keeps the merchant key and codes in static fields backed by persistent storage through
 * DisplayUtil, and reads storage only when a cached value is empty. A stored login merchant code
 * takes priority over the plain merchant code.
 */
package com.prisalia.sicpaysdk;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.utils.DisplayUtil;

public class MerchantConfig {

    private static String merchantCode = "", terminalCode = "", loginMerchantCode = "";
    private static String merchantKey = "";//商户key
    private static String backupKey = "";
    public static String fallbackValue = "";

    /**
     * The cache is updated at once, but the key is persisted only when a context is given; with a
     * null context it lives only in memory.
     */
    public static void setMerchantKey(Context context, String key) {
        merchantKey = key;
        if (context != null) DisplayUtil.setValue(context, "MERCHANT_KEY_MERCHANT_KEY", key);
    }

    public static String getMerchantKey(Context context) {
        // Storage is only read when the cached key is empty, as it is at start.
        if (TextUtils.isEmpty(merchantKey) && context != null) loadMerchantInfo(context);
        return merchantKey;
    }

    /**
     * Prefers the login merchant code and re-reads it from storage on each call while it is empty;
     * otherwise it falls back to the merchant code, which is loaded on first use.
     */
    public static String getMerchantCode(Context context) {
        String merchant_code;
        if (!TextUtils.isEmpty(loginMerchantCode)) merchant_code = loginMerchantCode;
        else {
            loginMerchantCode = DisplayUtil.getString(context, "MERCHANT_KEY_LOGIN_MERCHANT_CODE", "");
            if (!TextUtils.isEmpty(loginMerchantCode)) merchant_code = loginMerchantCode;
            else {
                if (TextUtils.isEmpty(merchantCode) && context != null) loadMerchantInfo(context);
                merchant_code = merchantCode;
            }
        }
        return merchant_code;
    }

    /**
     * Replaces all three cached values with the stored ones, using an empty string wherever
     * nothing is stored.
     */
    private static void loadMerchantInfo(Context context) {
        if (context == null) return;
        merchantCode = DisplayUtil.getString(context, "MERCHANT_KEY_MERCHANT_CODE", "");
        terminalCode = DisplayUtil.getString(context, "MERCHANT_KEY_TERMINAL", "");
        merchantKey = DisplayUtil.getString(context, "MERCHANT_KEY_MERCHANT_KEY", "");
    }
}
