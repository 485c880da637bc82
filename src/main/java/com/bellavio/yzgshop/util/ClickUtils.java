/*
 * Rejects a repeated click on the same id within the given number of milliseconds, keeping the
 * last accepted id and time in static fields shared by every caller.
 */
package com.bellavio.yzgshop.util;

import android.util.Log;

public class ClickUtils {
    private static long lastClickTime = 0L;
    private static long FAST_CLICK_DELAY_TIME = 1000L;
    private static int lastClickId = -1;

    /**
     * A rejected click leaves lastClickTime alone, so with time 1000, clicks on id 5 at 0, 400 and
     * 1100 ms are accepted, rejected, accepted; a different id is always accepted.
     */
    public static boolean isFastDoubleClick(int id, long time) {

        long currentTimeMillis = System.currentTimeMillis();
        long clickTime = (currentTimeMillis - lastClickTime);
        //详细判断每次按钮多次点击脏数据积累
        if (lastClickId == id
                && lastClickTime > 0
                && clickTime
                < time) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");//排除掉脏数据（多次点击累计）
            return true;
        } else {
            lastClickTime = currentTimeMillis;
            lastClickId = id;
        }
        return false;
    }

}
