package com.eltalin.bdsh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Timestamps are milliseconds since the epoch, in the device's time zone.
 */
public class DateTimeUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurDate() {
        return format(System.currentTimeMillis(), DATE);
    }

    /** "yyyy-MM-dd" to a millisecond timestamp as text, or "" when it can't be parsed. */
    public static String date3TimeStamp(String date) {
        if (date == null) {
            return "";
        }
        try {
            return String.valueOf(new SimpleDateFormat(DATE, Locale.getDefault()).parse(date.trim()).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /** "yyyy-MM-dd" to a millisecond timestamp as text, or "" when it can't be parsed. */
    public static String date_TimeStamp(String date) {
        return date3TimeStamp(date);
    }

    /** Now, as a millisecond timestamp in text. */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Midnight of the first day of the current month. */
    public static Long getMonthFirstDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** Timestamp to "yyyy-MM-dd"; "" for null. */
    public static String getLongToDate(Long time) {
        return time == null ? "" : format(time, DATE);
    }

    /** Timestamp to "yyyy-MM-dd HH:mm:ss"; "" for null. */
    public static String timeStamp2Date(Long time) {
        return time == null ? "" : format(time, DATE_TIME);
    }

    /** Timestamp to the time of day only, "HH:mm"; "" for null. */
    public static String getDateTimeNoMouthDay(Long time) {
        return time == null ? "" : format(time, "HH:mm");
    }

    /**
     * Short relative time: 刚刚, n分钟前, n小时前, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd.
     */
    public static String getFriendlyTimestamp(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean sameYear = today.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int dayDiff = today.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0 && diff >= 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (sameYear && dayDiff == 1) {
            return "昨天 " + format(time, "HH:mm");
        }
        if (sameYear) {
            return format(time, "MM-dd HH:mm");
        }
        return format(time, DATE);
    }
}
