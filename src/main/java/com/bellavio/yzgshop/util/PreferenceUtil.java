/*
 * Reads and writes string values in private SharedPreferences files chosen by name. get and put
 * are aliases of getString and putString.
 */
package com.bellavio.yzgshop.util;

import android.content.Context;
import android.text.TextUtils;

import com.bellavio.yzgshop.bean.PreferenceConst;

/**
 * SharedPreferences by file name. An empty file name is the app's own store,
 * PreferenceConst.PRE_NAME, so the values that one caller writes under "" and another under
 * "GwSKConf" are the same values.
 */
public class PreferenceUtil {
    private static String fileName(String file) {
        // A null name maps to PRE_NAME as well.
        return TextUtils.isEmpty(file) ? PreferenceConst.PRE_NAME : file;
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(fileName(file), Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply writes to disk later, but the value in memory changes at once, so a getString
        // right after sees it.
        context.getSharedPreferences(fileName(file), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String file, String key, String defValue) {
        return getString(context, file, key, defValue);
    }

    public static void put(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }
}
