/*
 * Formats the current date as "yyyy-MM" in the US locale, matching the month headers.
 */
package com.bellavio.yzgshop;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Test helper: this month as "yyyy-MM".
 */
class OrderMonth {
    static String now() {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
    }
}
