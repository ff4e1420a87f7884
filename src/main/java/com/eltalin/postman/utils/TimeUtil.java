/*
 * Formats millisecond and second durations and timestamps as Chinese display text for order
 * timing. The one-argument paseTimeLeft subtracts the current clock from a deadline, formats the
 * gap with the private paseTime, and colours that part with a span. The other helpers are
 * standalone conversions that share only the static date formatter.
 */
package com.eltalin.postman.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.LogUtils;

import java.text.SimpleDateFormat;

public class TimeUtil {

    /**
     * Every call to paseDateWithSlash shares this formatter, which uses the device's default
     * locale and time zone.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * 到单时间减去当前的时间的 剩余时间
     */
    public static SpannableString paseTimeLeft(Long sureGetOrderTime) {
        // The value is positive while the deadline is still ahead; zero or negative goes to the
        // overdue branch, so a diff of 0 gives the overdue prefix plus "0分钟". The argument is
        // unboxed and must not be null.
        long diffTime = sureGetOrderTime - System.currentTimeMillis();
        String paseTime = paseTime(diffTime);
        String value = diffTime > 0 ? "要求" + paseTime + "送达" : "已超时" + paseTime;
        SpannableString spanStr = new SpannableString(value);
        if (diffTime > 0) {
            // The span runs from the start of the formatted duration up to, but not including, the
            // trailing "送达", so only the duration is coloured.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FDCB2D")), value.indexOf(paseTime), value.indexOf("送达"), 0);
        } else {
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FDCB2D")), value.indexOf(paseTime), value.length(), 0);
        }
        return spanStr;
    }

    public static boolean isLeft(Long time1, Long time2) {
        return (time1 - time2) < 0;
    }

    public static String paseTimeLeft(Long stopTime, Long surePostmanTime) {
        // Taking the absolute value makes argument order irrelevant, and secToTime then keeps only
        // whole minutes and seconds.
        long diffTime = Math.abs(stopTime - surePostmanTime);
        return secToTime(diffTime);
    }


    /**
     * Splits milliseconds into whole minutes and leftover seconds and drops zero parts: 125000
     * gives "2分5秒", while anything under 1000 or negative gives an empty string.
     */
    public static String secToTime(long millisecond) {
        long minute = millisecond / (60 * 1000);
        long second = (millisecond - minute * 60 * 1000) / 1000;
        StringBuffer value = new StringBuffer();
        if (minute > 0) {
            value.append(minute + "分");
        }
        if (second > 0) {
            value.append(second + "秒");
        }
        return value.toString();
    }

    /**
     * Rounds a duration up to whole minutes and renders hours and minutes. Positive input gets the
     * "内" suffix; zero or negative input is shown by its absolute value without it. Null yields an
     * empty string.
     */
    private static String paseTime(Long time) {
        String value = "";
        if (null == time) {
            return value;
        }
        if (time > 0) {
            double d = time / (60.0 * 1000);
            if (d >= 60) {
                double d1 = time / (60.0 * 1000) / 60;
                String s = NumberFormatUtil.getNoPointNum(d1, false);
                LogUtils.eTag("去小数", s, d % 60);
                if (d % 60 > 0) {
                    // The ceiling of the minute remainder can reach 60, e.g. 59.5 minutes past the
                    // hour, so it carries into the hour count instead of showing 60 minutes.
                    if ((int) Math.ceil(d % 60) >= 60) {
                        value = (Integer.parseInt(s) + 1) + "小时内";
                    } else {
                        value = s + "小时" + (int) Math.ceil(d % 60) + "分钟内";
                    }
                } else {
                    value = s + "小时内";
                }
            } else {
                value = (int) Math.ceil(d) >= 60 ? "1小时内" : (int) Math.ceil(d) + "分钟内";
            }
        } else {
            Long absTime = Math.abs(time);
            double d = absTime / (60.0 * 1000);
            if (d >= 60) {
                double d1 = absTime / (60.0 * 1000) / 60;
                String s = NumberFormatUtil.getNoPointNum(d1, false);
                LogUtils.eTag("去小数", s, d % 60);
                if (d % 60 > 0) {
                    if ((int) Math.ceil(d % 60) >= 60) {
                        value = (Integer.parseInt(s) + 1) + "小时";
                    } else {
                        value = s + "小时" + (int) Math.ceil(d % 60) + "分钟";
                    }
                } else {
                    value = s + "小时";
                }
            } else {
                value = (int) Math.ceil(d) >= 60 ? "1小时" : (int) Math.ceil(d) + "分钟";
            }


        }
        return value;
    }

    public static String paseDateWithSlash(Long time) {
        return simpleDateFormat.format(time);
    }

    /**
     * Takes seconds: 3725 gives 1 hour 2 minutes 5 seconds, and 65 gives 1 minute 5 seconds. When
     * the minutes land on an exact hour, as with 3605, only the hours show and the seconds are
     * dropped.
     */
    public static String paseCountdownTime(long remainSecond) {
        long minute = remainSecond / 60;
        String timeStr = "";
        if (minute >= 60) {
            long hour = minute / 60;
            long v = minute % 60;
            if (v > 0) {
                timeStr = hour + "小时" + v + "分钟" + remainSecond % 60 + "秒";
            } else {
                timeStr = hour + "小时";
            }
        } else {
            long sencond = remainSecond % 60;
            if (minute > 0) {
                timeStr = minute + "分钟" + sencond + "秒";
            } else {
                timeStr = sencond + "秒";
            }
        }
        return timeStr;
    }
}
