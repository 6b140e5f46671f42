/*
 * Formats dates and millisecond durations as text and reads a date's day of the month. Each
 * formatter builds a new SimpleDateFormat with the China locale on every call.
 */
package com.calsalor.yiyoushuo.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils
{
    /**
     * 格式化为 &quot;yyyy-MM-dd HH:mm:ss&quot;
     */
    public static String formatDateTime(Date value) {
        // A null date gives an empty string instead of throwing.
        return value == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(value);
    }
    /**
     * 格式化为 &quot;yyyy-MM-dd&quot;
     */
    public static String formatDate(Date value) {
        return value == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(value);
    }

    public static String formatDateWithPattern(Date date, String pattern){
        if (pattern == null || pattern.length() == 0){
            // A null or empty pattern falls back to a default that uses the 12-hour hh field.
            pattern = "yyyy-MM-dd-hhmmss";
        }

        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 时长（毫秒）格式化 -> 5:20
     */
    public static String formatDuration(long duration) {

        // Splits the duration into whole units. For example, 3725000 ms gives hour 1, minute 2 and
        // second 5, which prints as "1:02:05". 320000 ms gives "5:20" and 45000 ms gives "45".
        long hour = duration / 3600000;
        long minute = (duration - hour * 3600000) / 60000;
        long second = (duration - hour * 3600000 - minute * 60000) / 1000;

        StringBuffer strb = new StringBuffer();

        if (hour > 0) strb.append(hour + ":");
        // Minutes print when there is an hour or a non-zero minute. They are zero-padded only when
        // an hour precedes them.
        if (hour > 0 && minute == 0 || minute > 0) strb.append(hour > 0 && minute < 10 ? "0" + minute + ":" : minute + ":");

        // For non-negative input second >= 0 holds, so seconds are always appended. They are
        // padded to two digits whenever something precedes them.
        if (minute > 0 && second == 0 || second >= 0) strb.append(strb.length() > 0 && second < 10 ? "0" + second : String.valueOf(second));

        return strb.toString();
    }

    public static int getDayOfMonth(Date date) {
        // Calendar.getInstance uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


}
