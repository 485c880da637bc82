/*
 * Keeps the merchant code, terminal id and merchant key in static fields and mirrors them into
 * DisplayUtil storage under fixed keys. Saving updates memory first, then storage when a context
 * is given. Reading the code reloads all three values from storage only while the in-memory code
 * is empty.
 */
package com.prisalia.sicpaysdk;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.utils.DisplayUtil;

public class MerchantInfo {
    private static String merchantCode = "";
    private static String terminalId = "";
    private static String merchantKey = "";

    public static String getMerchantCode(Context context) {
        // If storage also holds an empty code, every call with a context reads storage again.
        if (TextUtils.isEmpty(merchantCode) && null != context) loadMerchantInfo(context);
        return merchantCode;
    }

    public static String sdkConfig = "";

    /**
     * Always passes an empty merchant key, so any key saved earlier is overwritten in both memory
     * and storage.
     */
    public static void setMerchantInfo(Context context, String merchantCode, String terminalId) {
        saveMerchantInfo(context, merchantCode, terminalId, "");
    }

    public static void saveMerchantInfo(Context context, String merchantCode, String terminalId, String merchantKey) {
        MerchantInfo.merchantCode = merchantCode;
        MerchantInfo.terminalId = terminalId;
        MerchantInfo.merchantKey = merchantKey;
        // With a null context only the static fields change, and they reset to empty when the
        // process restarts.
        if (null != context) {
            DisplayUtil.setValue(context, "MERCHANT_KEY_MERCHANT_CODE_SDK", merchantCode);
            DisplayUtil.setValue(context, "MERCHANT_KEY_TERMINAL_SDK", terminalId);
            DisplayUtil.setValue(context, "MERCHANT_KEY_MERCHANT_KEY_SDK", merchantKey);
        }
    }

    private static void loadMerchantInfo(Context context) {
        if (null != context) {
            merchantCode = DisplayUtil.getString(context, "MERCHANT_KEY_MERCHANT_CODE_SDK", "");
            terminalId = DisplayUtil.getString(context, "MERCHANT_KEY_TERMINAL_SDK", "");
            merchantKey = DisplayUtil.getString(context, "MERCHANT_KEY_MERCHANT_KEY_SDK", "");
        }
    }
}
