/*
 * Stores the application context of whatever context is passed to init in one static field.
 */
package com.bellavio.baselib.util;

import android.content.Context;

/**
 * Holds the application context for library code.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
