/*
 * Reads and writes string settings in one private SharedPreferences file and turns display metrics
 * into pixel sizes; each call opens the file by name, so no state is held here.
 */
package com.prisalia.utils;

import android.content.Context;

/**
 * The SDK's settings store (one SharedPreferences file) and screen metrics.
 */
public class DisplayUtil {
    private static final String STORE = "prisalia_sdk";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setValue(Context context, String key, String value) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds half up for non-negative sizes: 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, so 5.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
