package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the JPush push service (can't be had). deliver hands the app a push the way the
 * service does: a broadcast with JPush's action and extras, in the app's own category.
 */
public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty here, unlike JPush, whose init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void deliver(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action).addCategory(context.getPackageName()).putExtras(extras);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
