/*
 * Converts dp to pixels with the screen density, rounded to the nearest pixel: 10 dp at density
 * 2.75 gives 27.5, which rounds to 28.
 */
package com.bellavio.yzgshop.util;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
