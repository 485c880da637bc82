/*
 * Compares dotted version strings numerically part by part, returning 1 when version1 is higher,
 * -1 when it is lower, and 0 when they are equal or cannot be compared.
 */
package com.bellavio.yzgshop.util;

public class VersionUtils {
    public static int compareVersions(final String version1, final String version2) {
        int change = 0;
        try {
            // Null or empty input, equal text, or a value without a dot all end with 0, so "2"
            // against "1.5" counts as equal.
            if (StringUtils.isEmptyOrNull(version1) || StringUtils.isEmptyOrNull(version2)) return 0;
            if (version1.equals(version2)) {
                return 0;
            } else if (version1.contains(".") && version2.contains(".")) {
                final String[] version1Array = version1.split("\\.");
                final String[] version2Array = version2.split("\\.");
                LogUtil.log("", "" + version1Array.length);
                LogUtil.log("", "" + version2Array.length);
                if (version1Array.length == 0 || version2Array.length == 0) {
                    return 0;
                } else {
                    final int sameLength = Math.min(version1Array.length, version2Array.length);
                    int sameLengthSum = 0;
                    int i = 0;
                    // Parts are compared as integers, not text, so "1.10" against "1.9" stops at
                    // 10 - 9 = 1 and returns 1; when no part differs, i ends at the shorter
                    // length.
                    for (; i < sameLength; i++) {
                        sameLengthSum = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
                        if (sameLengthSum != 0) {
                            break;
                        }
                    }
                    // With an equal common prefix, extra parts count only if one is above zero:
                    // "1.2.0" against "1.2" gives 0, while "1.2.1" against "1.2" gives 1.
                    if (sameLengthSum == 0) {
                        for (int j = i; j < version1Array.length; j++) {
                            if (Integer.parseInt(version1Array[j]) > 0) {
                                return 1;
                            }
                        }
                        for (int j = i; j < version2Array.length; j++) {
                            if (Integer.parseInt(version2Array[j]) > 0) {
                                return -1;
                            }
                        }
                        return 0;
                    } else if (sameLengthSum > 0) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }
        } catch (final NumberFormatException e) {
            // A part that is not a number, such as "2a" in "1.2a", lands here and the result is 0.
            e.printStackTrace();
            change = 0;
        }

        return change;
    }
}
