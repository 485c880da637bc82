/*
 * Routes the app's logging calls to android.util.Log at the debug, info, warn and verbose levels.
 * log writes at verbose, and both debug overloads end in d.
 */
package com.bellavio.yzgshop.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * android.util.Log under the names the app calls.
 */
public class LogUtil {
    private static final String TAG = "yzgshop";

    private static String tag(String tag) {
        // A null or empty tag falls back to "yzgshop".
        return TextUtils.isEmpty(tag) ? TAG : tag;
    }

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message print as "null".
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.v(tag(tag), String.valueOf(msg));
    }
}
