/*
 * Formats second-based timestamps as text in the device's default time zone. It makes a fresh
 * SimpleDateFormat on each call, because that class is not thread-safe.
 */
package com.dalberen.dees.u65b9u6cd5;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化；参数是服务端给的时间戳（秒）
 */
public class TimeUtil {

    private static String format(String pattern, long seconds) {
        // Seconds become milliseconds for Date, so 90 becomes 90000.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** 月-日，如 05-20 */
    public static String getDate(long seconds) {
        return format("MM-dd", seconds);
    }

    /** 年-月-日，如 2024-05-20 */
    public static String getDateToDate(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /** 年-月-日 时:分，如 2024-05-20 14:30 */
    public static String getDateToString(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }
}
