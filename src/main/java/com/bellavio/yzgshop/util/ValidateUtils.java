/*
 * Three text checks that return false for null or empty input and otherwise require the whole
 * string to match a regular expression.
 */
package com.bellavio.yzgshop.util;

import android.text.TextUtils;

/**
 * 验证
 */
public class ValidateUtils {
    public static boolean isValidText(String target) {
        return TextUtils.isEmpty(target) ? false : target.matches("");
    }

    public static boolean isValidTextAlt(String target) {
        return TextUtils.isEmpty(target) ? false : target.matches("");
    }

    public static boolean isValidTextThird(String target) {
        return TextUtils.isEmpty(target) ? false : target.matches("");
    }
}
