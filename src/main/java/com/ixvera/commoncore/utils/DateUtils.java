/*
 * Formats and computes dates using the device's default calendar and time zone. Formatting uses
 * the China locale whatever the device locale is.
 */
package com.ixvera.commoncore.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The order follows Calendar.DAY_OF_WEEK, so index 0 pairs with SUNDAY (1) and index 6 with
     * SATURDAY (7).
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String longToTime(long millis, String pattern) {
        // A new formatter is built on each call, so nothing is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Today at 23:59:59.999.
     */
    public static Date EndOfTheDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Chinese weekday name ("星期一".."星期日") whatever the device locale.
     */
    public static String dayofweek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs 1 to 7, so subtracting 1 gives a valid index. A Monday gives 2, which
        // becomes index 1.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
