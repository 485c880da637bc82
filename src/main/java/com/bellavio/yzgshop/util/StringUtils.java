/*
 * Static helpers that parse numbers, check phone numbers, and format strings and prices for
 * display. One group measures and cuts text by its GBK byte length, in which an ASCII character
 * counts one byte and a Chinese character two, so that mixed text lines up in fixed-width columns.
 * gbkByteLength is the shared measure, and the cutting methods repeat its per-character loop.
 * Other helpers tidy amount strings, drop decimals, reformat date-time text and look for a "401"
 * code in a message. The only state is one precompiled pattern.
 */
package com.bellavio.yzgshop.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Compiled once: word characters, optionally joined by -, + or ., then @, a domain of the same
     * kind, and at least one dot-separated suffix.
     */
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Unparseable text gives 0.
     */
    public static double toDouble(String value) {
        return toDoubleOrDefault(value, 0);
    }

    public static double toDoubleOrDefault(String value, double def) {
        if ("" != value && value != null)
            try {
                // Any parse failure leaves def as passed; for example, "abc" with def 5 returns 5,
                // and "2.5" returns 2.5.
                def = Double.parseDouble(value);
            } catch (Exception e) {
            }
        return def;
    }

    public static boolean isMobileNumber(String mobile) {
        // Because the alternation is at the top level, the optional "+digits" prefix belongs only
        // to the 852 branch; "85212345678" and "13812345678" match, but "+8613812345678" does not,
        // since the 1 branch takes no prefix.
        String regex = "(\\+\\d+)?(852\\d{8}$)|(1[034578]\\d{9}$)";
        return Pattern.matches(regex, mobile);
    }

    /**
     * 填充指定长度 左补空格
     */
    public static String padLeft(String str, int length) {
        int diff = 0;
        StringBuffer buffer = new StringBuffer();
        int length1 = str.length();
        // Longer input is cut to its first length characters, and shorter input gets spaces in
        // front; ("ab", 5) gives "   ab" and ("abcdef", 3) gives "abc".
        if (length1 >= length) {
            //源字符串长度>=指定长度时进行截取
            String tempStr = str.substring(0, length);
            buffer.append(tempStr);
        } else {
            buffer.append(str);
            diff = length - length1;
            for (int i = 0; i < diff; i++) {
                buffer.insert(0, " ");
            }
        }
        return buffer.toString();
    }

    /**
     * 填充指定长度 右补空格
     */
    public static String padRight(String str, int length) {
        int diff = 0;
        StringBuffer buffer = new StringBuffer();
        int length1 = str.length();
        // Same cut as padLeft, but spaces are added after the text; ("ab", 5) gives "ab   ".
        if (length1 >= length) {
            //源字符串长度>=指定长度时进行截取
            String tempStr = str.substring(0, length);
            buffer.append(tempStr);
        } else {
            buffer.append(str);
            diff = length - length1;
            for (int i = 0; i < diff; i++) {
                buffer.append(" ");
            }
        }
        return buffer.toString();
    }

    public static boolean isChineseMobile(String mobile) {
        // Eleven digits: 13 followed by any digit, 15 followed by any digit but 4, or 18 followed
        // by 0 or 5 to 9, and then eight more digits.
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4\\D])|(18[05-9]))\\d{8}$");
        Matcher m = p.matcher(mobile);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     * 截取指定字节长度的字符串 并填充指定字节的空格或字符串…
     *
     * @param str           字符串
     * @param length_byte   字节长度
     */

    public static String truncateToBytesPadded(String str, int length_byte) {
        StringBuffer buffer = new StringBuffer();
        int totalByteLen = gbkByteLength(str);
        int sourceLen = str.length();
        System.out.println("totalByteLen==" + totalByteLen);
        int charLen = 0;
        int mm = 0;
        try {
            for (int i = 0; i < sourceLen; i++) {
                String temp = str.substring(i, i + 1);
                System.out.println("temp----" + temp);
                mm = temp.getBytes("GBK").length;
                charLen += mm;
                System.out.println("charLen----" + charLen);
                // charLen already includes the current character, so the loop stops at the first
                // character that would pass length_byte, and charLen then counts that character
                // too.
                if (charLen <= length_byte) {
                    if (temp.getBytes("GBK").length == 1) {
                        buffer.append(temp);
                    } else {
                        buffer.append(temp);
                    }
                } else {
                    break;
                }
            }
            System.out.println("总长度：" + charLen);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int real_blank_len = charLen;
        // Pads with spaces up to length_byte; after an overflow charLen is already past it, so
        // nothing is added.
        for (int i = charLen; i < length_byte; i++) {
            buffer.append(" ");
            real_blank_len += 1;
        }

        if (totalByteLen > length_byte) {
            // A two-byte character that overflowed by one byte leaves one byte unused, and the
            // extra space fills it. For ("ab中文", 3), 中 brings charLen to 4 with mm 2, giving "ab..
            // "; ("abcd", 3) gives "abc..". With one- and two-byte characters, an overflow gives
            // length_byte plus 2 bytes.
            if (real_blank_len == length_byte + 1 && mm == 2) {
                buffer.append(".. ");
            } else {
                buffer.append("..");
            }
        } else {
            // Text that fits also gets two spaces, so its width matches an ellipsis; ("abc", 5)
            // gives "abc" followed by four spaces.
            buffer.append("  ");
        }
        return buffer.toString();
    }

    /**
     * 截取给定字节长度的字符串(并用空格补满)
     */

    public static String padToByteWidth(String str, int length_byte) {
        StringBuffer buffer = new StringBuffer();
        int totalByteLen = gbkByteLength(str);
        int sourceLen = str.length();
        System.out.println("totalByteLen==" + totalByteLen);
        int charLen = 0;
        int mm = 0;
        try {
            for (int i = 0; i < sourceLen; i++) {
                String temp = str.substring(i, i + 1);
                System.out.println("temp----" + temp);
                mm = temp.getBytes("GBK").length;
                charLen += mm;
                System.out.println("charLen----" + charLen);
                if (charLen <= length_byte) {
                    if (temp.getBytes("GBK").length == 1) {
                        buffer.append(temp);
                    } else {
                        buffer.append(temp);
                    }
                } else {
                    break;
                }
            }
            System.out.println("总长度：" + charLen);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int real_blank_len = charLen;
        for (int i = charLen; i < length_byte; i++) {
            buffer.append(" ");
            real_blank_len += 1;
        }
        // Makes the counted width even. ("abc", 5) pads to 5 and then adds one more space, giving
        // six bytes. After an overflow the count includes the character that did not fit: ("abcd",
        // 3) counts 4 and returns "abc".
        if (real_blank_len % 2 != 0) {
            buffer.append(" ");
        }

        return buffer.toString();
    }

    /**
     * 获取去除前导字节 后面的字符串
     */
    public static String dropFirstBytes(String str, int length_byte) {
        StringBuffer buffer = new StringBuffer();
        int totalByteLen = gbkByteLength(str);
        int sourceLen = str.length();
        System.out.println("totalByteLen==" + totalByteLen);
        int charLen = 0;
        try {
            for (int i = 0; i < sourceLen; i++) {
                String temp = str.substring(i, i + 1);
                System.out.println("temp----" + temp);
                charLen += temp.getBytes("GBK").length;
                System.out.println("charLen----" + charLen);
                // Keeps each character whose last byte lies past length_byte, so a two-byte
                // character that spans the cut is kept: ("a中b", 2) gives "中b" and ("ab中", 2) gives
                // "中".
                if (charLen > length_byte) {
                    if (temp.getBytes("GBK").length == 1) {
                        buffer.append(temp);
                    } else {
                        buffer.append(temp);
                    }
                }
            }
            System.out.println("总长度：" + charLen);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * 截取指定字节长度的字符串 并填充指定字节的…
     */
    public static String truncateBytesWithEllipsis(String str, int length_byte) {
        StringBuffer buffer = new StringBuffer();
        int totalByteLen = gbkByteLength(str);
        int sourceLen = str.length();
        System.out.println("totalByteLen==" + totalByteLen);
        int charLen = 0;
        int mm = 0;
        try {
            for (int i = 0; i < sourceLen; i++) {
                String temp = str.substring(i, i + 1);
                System.out.println("temp----" + temp);
                mm = temp.getBytes("GBK").length;
                charLen += mm;
                System.out.println("charLen----" + charLen);
                // The stop test comes before the append, so the overflowing character is counted
                // in charLen but not kept.
                if (charLen > length_byte) {
                    break;
                }
                if (temp.getBytes("GBK").length == 1) {
                    buffer.append(temp);
                } else {
                    buffer.append(temp);
                }
            }
            System.out.println("总长度：" + charLen);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (totalByteLen > length_byte) {
            // Same ending as truncateToBytesPadded, but short text gets no padding: ("ab中文", 3)
            // gives "ab.. " and ("abc", 5) gives "abc  ".
            if (charLen == length_byte + 1 && mm == 2) {
                buffer.append(".. ");
            } else {
                buffer.append("..");
            }
        } else {
            buffer.append("  ");
        }
        return buffer.toString();
    }

    /**
     * 字符串的字节长度
     *
     * @return int
     */
    public static int gbkByteLength(String str) {
        int len = 0;
        try {
            // Encodes one character at a time; if GBK is not supported, the count so far is
            // returned.
            int sourceLen = str.length();
            for (int i = 0; i < sourceLen; i++) {
                String temp = str.substring(i, i + 1);
                int mm = temp.getBytes("GBK").length;
                len += mm;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return len;
    }

    public static boolean hasMoreThanTwoDecimals(Number number) {
        boolean flag = true;
        String value = String.valueOf(number);
        // Works on the default text of the number; 1.234 gives fraction "234", so the result is
        // true, while 1.5 and any number printed without a dot give false.
        if (value != null && value.contains(".") && (("" + value).split("\\.").length == 2)) {
            if (!(("" + value).split("\\.")[1].toCharArray().length > 2)) {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 判断字符串
     * 1.整数部分缺少
     * 2.为空
     * true 缺少 false 不缺少
     *
     * @param number like str .00  ...
     */
    public static boolean isMissingIntegerPart(String number) {
        boolean flag = false;
        if (!TextUtils.isEmpty(number)) {
            if (number.contains(".")) {
                String[] result = number.split("\\.");
                // Read as (two parts with an empty first part) or at most one part. ".00" gives
                // ["", "00"]; "5." and "." give one or zero parts, since split drops trailing
                // empty strings. All of these count as missing, but "1.5" and "15" do not.
                if (result.length == 2 && result[0].equals("") || result.length <= 1) {
                    //missing
                    flag = true;
                }
            }
        } else {//null or empty
            flag = true;
        }
        return flag;
    }

    /**
     * 整理字符串
     * 1.去除左边0
     * 2.补整数
     * 3.小数部分缺失补00
     * 无法解析时返回null
     */
    public static String normalizeAmount(String number) {
        String result = null;
        if (!TextUtils.isEmpty(number)) {
            try {
                float amount = Float.valueOf(number);
                // Any value that parses to zero, such as "000" or "0.00", becomes "0".
                if (amount == 0) {
                    result = "0";
                } else {
                    // Leading zeros are removed, then a bare leading dot gets a 0 and a bare
                    // trailing dot gets "00": "007.5" gives "7.5", "0.5" goes to ".5" and back to
                    // "0.5", and "12." gives "12.00". Text that does not parse returns null.
                    result = number.replaceAll("^(0+)", "");
                    if (result.contains(".") && result.split("\\.")[0].equals("")) {
                        result = "0" + result;
                    }
                    if (result.contains(".") && result.split("\\.").length == 1) {
                        result = result + "00";
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            result = number;
        }
        return result;
    }

    public static String stripDecimal(String number) {
        try {
            if (!TextUtils.isEmpty(number) && number.contains(".")) {
                // Keeps what comes before the first dot: "12.34" gives "12" and ".5" gives an
                // empty string.
                number = number.split("\\.")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return number;
        }
        return number;
    }

    public static boolean isDigit(char c) {
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(String.valueOf(c));
        return matcher.matches();
    }

    public static boolean isNumeric(String c) {
        // Digits with an optional dot and fractional digits: "12" and "1.5" pass, while ".5", "1."
        // and "-1" fail.
        return c.matches("^[0-9]+(\\.[0-9]+)?$");
    }


    public static boolean isZero(char c) {
        Pattern pattern = Pattern.compile("[0]");
        Matcher matcher = pattern.matcher(String.valueOf(c));
        return matcher.matches();
    }

    /**
     * 判断字符串
     * 1.null
     * 2.empty
     * 3."null"
     * true 符合 false 不符合
     */
    public static boolean isEmptyOrNull(String number) {
        // Also treats the literal four-letter text "null" as empty.
        return number == null || number.equals("") || number.equals("null");
    }


    /**
     * 格式化时间
     * 1."T" -> " "
     * 2.去掉"."及其后面的部分
     * 默认 ""
     *
     * @return string
     */
    public static String toDisplayDateTime(String str) {
        String result = "";
        if (str == null) {
            result = "";
        } else {
            if (str != null && str.contains("T")) {
                // Every "T" is replaced, not just the first.
                str = str.replace("T", " ");
            }
            // Keeps only the text before the first dot, so "aTb.c" gives "a b"; text with no dot
            // is returned after the T replacement.
            if (str != null && str.contains(".")) {
                String[] temp = str.split("\\.");
                if (temp[0] != null) {
                    result = temp[0];
                }
            } else {
                result = str;
            }
        }
        return result;
    }

    /**
     * 格式化价格
     * 1.如果小数点前面没有 前面补0
     * 2.NumberFormatException 异常时返回原字符串
     */
    public static String formatPrice(String str) {
        String result = "";
        if (!isEmptyOrNull(str)) {
            try {
                double number = Double.valueOf(str);
                // US symbols keep the decimal separator a dot whatever the device locale. "#.00"
                // rounds to two places with DecimalFormat's default half-even mode and drops a
                // zero integer part, so "0.5" formats as ".50".
                DecimalFormat def = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                result = def.format(number);

                if (result != null) {
                    // Puts back the zero the pattern drops: ".50" becomes "0.50"; "12" formats as
                    // "12.00" and stays as it is.
                    if (!result.equals("") && result.contains(".") && result.charAt(0) == '.') {
                        result = "0" + result;
                    }
                }

            } catch (NumberFormatException e) {
                // Unparseable text is returned unchanged, while null, empty and "null" give an
                // empty string.
                result = str;
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断字符串是否 401
     */
    public static boolean isCode401(String str) {
        boolean flag = false;
        if (!isEmptyOrNull(str)) {
            Pattern pattern = Pattern.compile("\\d{3}");
            Matcher matcher = pattern.matcher(str);
            // After the reset the second find returns the same first match. Only the first run of
            // three digits is compared, so "HTTP 401" and "4012" give true, and "500 then 401"
            // gives false.
            if (matcher.find()) {
                matcher.reset();
                if (matcher.find()) {
                    String code = matcher.group(0);
                    if (!isEmptyOrNull(code) && code.equals("401")) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }


}
