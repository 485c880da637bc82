/*
 * Adds "/" only when the base does not already end in one: "api" becomes "api/", and "api/" stays
 * as it is.
 */
package com.bellavio.yzgshop.util;

public class UrlUtil {
    /**
     * The base URL with exactly one trailing slash, so that a path can be appended to it.
     */
    public static String normalize(String base) {
        return base.endsWith("/") ? base : base + "/";
    }
}
