/*
 * Captures printStackTrace output in a string writer and places the prefix right before it, with
 * no separator added.
 */
package com.gatewang.util.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableFormatter {
    /**
     * The prefix followed by the throwable's stack trace.
     */
    public static String format(Throwable throwable, String prefix) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return prefix + writer;
    }
}
