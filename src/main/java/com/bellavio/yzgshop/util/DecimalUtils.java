/*
 * Money helpers: add2 and subtract2 go through BigDecimal built from Double.toString so the
 * printed decimals combine exactly, calculatePercent multiplies plain doubles, and roundUpToCent
 * raises an amount to whole cents by reading its decimal digits as text.
 */
package com.bellavio.yzgshop.util;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalUtils {

    //做金额运算的方法
    public static double add2(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    public static double subtract2(double d1, double d2) {

        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));

        return bd1.subtract(bd2).doubleValue();
    }

    public static double calculatePercent(double amount, double percent, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
        }
        // E.g. 200 and 15 give 30.0; a negative scale throws before any arithmetic.
        return (amount * (percent / 100));
    }

    //保留两位小数点
    public static double roundUpToCent(double amount) {
        DecimalFormat df = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
        BigDecimal a1 = BigDecimal.valueOf(amount);
        BigDecimal a2 = BigDecimal.valueOf(0.01);

        String fororialOfAmount = a1.toString();
        double amount0 = Double.parseDouble(a1.toString());
        // Trailing zeros are stripped from the text so the third-decimal check sees only
        // significant digits.
        for (; fororialOfAmount.endsWith("0"); ) {
            int k = fororialOfAmount.length();
            fororialOfAmount = fororialOfAmount.substring(0, k - 1);
        }
        String tem = fororialOfAmount;
        try {
            // A whole amount such as 3.0 becomes "3.", split yields one part, aa[1] throws, the
            // catch ignores it and the amount is formatted unchanged as 3.00.
            String[] aa = tem.split("\\.");
            String b = aa[1];
            // With more than two decimals, a third digit of zero truncates to cents (1.2301
            // becomes 1.23) and any other third digit rounds up one cent (1.234 becomes 1.24); two
            // or fewer decimals pass through.
            if (b.length() > 2) {
                char c = b.charAt(2);
                Log.e("number245", b);
                Log.e("number246", c + "");
                if (Double.parseDouble(String.valueOf(c)) == 0) {
                    //第三位是0只保留两位小数点
                    a1 = a1.add(a2).setScale(2,BigDecimal.ROUND_DOWN);
                    amount0 = Double.parseDouble(a1.toString())-0.01;
                    Log.e("number247", amount0 + "" + a1 + "," + df.format(amount0));
                } else {
                    //小于一分再进一分，保留两位小数点
                    a1 = a1.add(a2).setScale(2,BigDecimal.ROUND_DOWN);
                    amount0 = Double.parseDouble(a1.toString());
                    Log.e("number248", amount0 + "" + df.format(amount0));
                }
            }
        } catch (Exception e) {
        }
        Log.e("number26", "" + a1.doubleValue());
        String result = df.format(amount0);
        return Double.parseDouble(result);
    }
}
