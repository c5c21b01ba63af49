package com.dranerel.intelligent.elevator.connect.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times as text "yyyy-MM-dd HH:mm:ss" (local time zone), the format of the server's dates and of
 * the controller clock. A new formatter per call, since SimpleDateFormat is not thread-safe.
 */
public class TimeUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String Time() {
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds since 1970.
     */
    public static long dateToStamp(String s) throws ParseException {
        return new SimpleDateFormat(PATTERN).parse(s).getTime();
    }

    /**
     * Milliseconds since 1970 to "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat(PATTERN).format(new Date(stamp));
    }
}
