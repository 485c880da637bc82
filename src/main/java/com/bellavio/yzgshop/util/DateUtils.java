/*
 * Date helpers in three groups: per-thread SimpleDateFormat holders for formatting, Calendar
 * arithmetic for day, week and month boundaries, and string parsers that compare or classify
 * dates. Calendar-based methods start from Calendar.getInstance(), so they use the device's
 * default time zone and keep any field they do not overwrite, such as the current millisecond.
 * getTodayStartMillis instead works on raw epoch milliseconds with a fixed UTC+8 offset.
 * getThrottleRemaining reads the public lastRequestTime, which callers set themselves after each
 * request.
 */
package com.bellavio.yzgshop.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class DateUtils {

    /**
     * SimpleDateFormat keeps mutable state while formatting and parsing, so each thread gets its
     * own instance from initialValue on its first get() instead of sharing one; the other holders
     * below follow the same pattern.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Formats with a 24-hour clock down to seconds in the calling thread's own formatter.
     */
    public static String formatDateTime(Date obj) {
        return dateTimeFormat.get().format(obj);
    }

    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static String formatDate(Date obj) {
        return dateFormat.get().format(obj);
    }


    private static final ThreadLocal<SimpleDateFormat> chineseDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy\u5E74MM\u6708dd\u65E5 HH:mm");
        }
    };


    private static final ThreadLocal<SimpleDateFormat> dotDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy.MM.dd");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> defaultFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> blankFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("");
        }
    };

    /**
     * While it is zero the elapsed time far exceeds 1000 ms, so the first throttle check returns
     * 0; no method in this class updates it.
     */
    public static long lastRequestTime = 0;

    // 如果没达到一定的时间
    // 返回一个正数 需要阻塞的时间
    // 如果已经达到了一定的时间 返回0
    public static long getThrottleRemaining() {
        // E.g. a request stamped 300 ms ago gives 1000 - 300 = 700 ms left to wait; exactly 1000
        // ms elapsed gives 0 through the else branch, and a stamp in the future gives more than
        // 1000.
        long current = System.currentTimeMillis();
        if (current - lastRequestTime > 1000) {
            return 0;
        } else {
            return 1000 - (current - lastRequestTime);
        }
    }

    /**
     * @param text 要验证的文本
     * @return 如果符合规则text则返回true
     */
    public static boolean isMatch(String text) {
        return Pattern
                .matches("",
                        text);
    }

    /**
     * 当天开始
     */
    public static long getTodayStartMillis() {
        // Adding eight hours before the remainder modulo one day gives the milliseconds since
        // midnight in UTC+8 whatever the device zone; e.g. 18:00 UTC is 64,800,000 ms into the UTC
        // day, plus 28,800,000 is 93,600,000, remainder 7,200,000, so two hours are subtracted to
        // reach 00:00 UTC+8.
        Date cc = new Date();
        // The day starts at midnight in UTC+8.
        return cc.getTime() - ((cc.getTime() + 8 * 3600 * 1000) % (3600 * 1000 * 24));
    }

    /**
     * 本周起始时间
     */
    public static Date getStartOfWeek() {
        // Monday is made the first day of the week before DAY_OF_WEEK is set, so the date resolves
        // to the Monday of the current week as Calendar computes it with that start; milliseconds
        // keep their current value.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTime();
    }

    /**
     * 月开始
     */
    private static Calendar getMonthStartCalendar(int year, int month) {
        // month is zero-based as Calendar.MONTH expects, so 0 is January and 11 is December;
        // milliseconds are not reset, so the result carries the current millisecond.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    /**
     * 返回指定年月上一个月的时间戳
     */
    public static long getPreviousMonthEndMillis(int year, int month) {
        // Calendar.add clamps the day when the earlier month is shorter, e.g. month 2 ends on day
        // 31 and one month back lands on day 28 or 29; the following set then moves to that
        // month's last day in every case, keeping 23:59:59.
        Calendar c = getMonthEndCalendar(year, month);
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    /**
     * 所给的年、月的开始的时间戳
     */
    public static long getMonthStartMillis(int year, int month) {
        // Midnight on day 1 of the zero-based month in the default zone, as epoch milliseconds.
        Calendar c = getMonthStartCalendar(year, month);
        return c.getTimeInMillis();
    }

    /**
     * 所给的年、月的结束的时间戳
     */
    public static long getMonthEndMillis(int year, int month) {
        // 23:59:59 on the last day of the zero-based month, with the current millisecond carried
        // over.
        Calendar c = getMonthEndCalendar(year, month);
        return c.getTimeInMillis();
    }

    /**
     * 月结束
     */
    private static Calendar getMonthEndCalendar(int year, int month) {
        Calendar s = Calendar.getInstance();
        // 先置为1号，避免当前日大于目标月天数时溢出到下个月
        s.set(Calendar.DAY_OF_MONTH, 1);
        s.set(Calendar.YEAR, year);
        s.set(Calendar.MONTH, month);
        // getActualMaximum makes the year and month set above take effect first, so month 1 gives
        // 29 in a leap year and 28 otherwise.
        s.set(Calendar.DAY_OF_MONTH, s.getActualMaximum(Calendar.DAY_OF_MONTH));
        s.set(Calendar.HOUR_OF_DAY, 23);
        s.set(Calendar.MINUTE, 59);
        s.set(Calendar.SECOND, 59);
        return s;
    }

    /**
     * 月开始
     */
    public static Date getMonthStart() {
        // Day 1 of the current month with hour, minute and second zeroed; milliseconds keep their
        // current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /**
     * 当前小时内指定分、秒的时间戳（秒）
     */
    public static long getEpochSeconds(int minute, int second) {
        // Keeps the current date and hour; the default lenient Calendar rolls a minute of 60 into
        // the next hour, and dividing by 1000 drops the milliseconds.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * 当前年份
     */
    public static String getCurrentYear() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Calendar cal = Calendar.getInstance();
        return formatter.format(cal.getTime());
    }

    /**
     * 当前月份
     */
    public static String getCurrentMonth() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM");
        Calendar cal = Calendar.getInstance();
        return formatter.format(cal.getTime());
    }

    /**
     * 格式化日期
     */
    public static String formatMonthYear(String date, String time) {
        // The two strings are joined as they are and must together match the year, month, day and
        // seconds pattern; the parsed date is printed with English month abbreviations as month,
        // comma, year, and on ParseException the trace is printed and an empty string returned.
        String str = date + "" + time + "";

        SimpleDateFormat dfTarget = new SimpleDateFormat("yyyy\u5E74MM\u6708dd\u65E5 HH:mm:ss");
        SimpleDateFormat dfDisplay = new SimpleDateFormat("MMM, yyyy", Locale.ENGLISH);
        String target = "";
        try {
            Date d = dfTarget.parse(str);
            target = dfDisplay.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * @param toformat 需要格式化的日期
     */
    public static String formatDateCn(String toformat) {
        toformat = StringUtils.toDisplayDateTime(toformat);
        SimpleDateFormat dfTarget = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dfDisplay = new SimpleDateFormat("", Locale.CHINESE);
        String target = "";
        try {
            Date d = dfTarget.parse(toformat);
            target = dfDisplay.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return target;
    }

    private static ThreadLocal<SimpleDateFormat> chinaDateFormat = new ThreadLocal<SimpleDateFormat>();

    /**
     * Creates the China-locale yyyy-MM-dd formatter on first use in each thread and keeps it for
     * later calls; isToday and isYesterday both parse through it.
     */
    public static SimpleDateFormat getChinaDateFormat() {
        if (chinaDateFormat.get() == null) {
            chinaDateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return chinaDateFormat.get();
    }

    /**
     * @param date 日期，格式yyyy-MM-dd
     * @return 当前日期是星期几
     */
    public static String getWeekdayLabel(String date) {
        // If the text does not parse, the trace is printed and the Calendar keeps the current
        // time, so today's weekday is used; DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        String mWay = "";
        SimpleDateFormat dfTarget = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dfTarget.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            mWay = mWay + "";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            mWay = mWay + "";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            mWay = mWay + "";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            mWay = mWay + "";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            mWay = mWay + "";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            mWay = mWay + "";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            mWay = mWay + "";
        }
        return mWay;
    }

    /**
     * 比较时间{date2-date1的大小}
     */
    public static int compareDateTimes(String date1, String date2) {
        //String转Date
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Returns 0 when date2 is strictly later than date1, -1 when it is equal or earlier, and
        // -1000 when either string fails to parse; e.g. 10:00:00 then 10:00:01 on the same day
        // gives 0.
        try {
            Date dt1 = format.parse(date1);
            Date dt2 = format.parse(date2);
            if (dt2.getTime() - dt1.getTime() > 0) {
                return 0;
            } else {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1000;
    }

    /**
     * @param date_str 字符串类型的日期
     * @return 是否为今天 true:今天
     */

    public static boolean isToday(String date_str) throws ParseException {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));
        Calendar today = Calendar.getInstance();
        // DateFormat.parse(String) reads from the start and ignores trailing text, so a full
        // date-time string also works; unparseable text raises ParseException to the caller.
        today.setTime(getChinaDateFormat().parse(date_str));

        // Both year and day-of-year must match, so the same calendar day in another year is not
        // today.
        return today.get(Calendar.YEAR) == current.get(Calendar.YEAR) && today.get(
                Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR) == 0 ? true : false;
    }

    /**
     * @param date_str 字符串类型的日期
     * @return 是否为昨天 true:昨天
     */

    public static boolean isYesterday(String date_str) throws ParseException {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));
        // 退回一天，跨年时也能正确比较
        current.add(Calendar.DAY_OF_YEAR, -1);
        Calendar yesterday = Calendar.getInstance();

        // current was moved one day back above, so a matching year and day-of-year means the
        // parsed date is the day before today.
        yesterday.setTime(getChinaDateFormat().parse(date_str));

        return yesterday.get(Calendar.YEAR) == current.get(Calendar.YEAR) && yesterday
                .get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR) == 0
                ? true : false;
    }
}
