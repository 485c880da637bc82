/*
 * Formats the current moment as fourteen digits, year to second on a 24-hour clock, in the default
 * time zone.
 */
package com.prisalia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the gateway's messages carry them.
 */
public class TimeUtils {

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
