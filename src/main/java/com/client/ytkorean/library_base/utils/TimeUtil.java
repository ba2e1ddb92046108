package com.client.ytkorean.library_base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting. Times are epoch milliseconds unless a name says seconds.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Formats the instant with a SimpleDateFormat pattern in the device time zone.
     */
    public static String longToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * A play position in ms as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A count of seconds as "mm:ss" (minutes keep counting past 59).
     */
    public static String stringForSecondTime(int totalSeconds) {
        int seconds = Math.max(0, totalSeconds);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A duration in ms as "HH:mm:ss" (hours keep counting past 23).
     */
    public static String getFormatHMS(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d",
                totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60);
    }

    /**
     * How long ago the instant was: "刚刚" under a minute (or in the future), then "n分钟前",
     * "n小时前", "n天前" up to a week, then "MM-dd" within the year and "yyyy-MM-dd" before.
     */
    public static String friendlyTime(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return longToString(time, "MM-dd");
        }
        return longToString(time, "yyyy-MM-dd");
    }

    /**
     * Calendar days from the start date to the end date, counted between local midnights: 0 on
     * the same day, 1 for today and tomorrow, negative when end lies before start.
     */
    public static int getGapDay(Date start, Date end) {
        Calendar from = startOfDay(start);
        Calendar to = startOfDay(end);
        long diff = to.getTimeInMillis() - from.getTimeInMillis();
        // Rounded so that a day with a daylight-saving shift still counts as one.
        return (int) Math.round(diff / (double) DAY);
    }

    /**
     * Whether the instant falls on today's date in the device time zone.
     */
    public static boolean isToday(long time) {
        return getGapDay(new Date(time), new Date()) == 0;
    }

    /**
     * The time from start to end as days, hours and minutes, leaving out leading zero parts, e.g.
     * "2天3小时0分钟" or "45分钟".
     */
    public static String getDatePoor(Date start, Date end) {
        long diff = Math.max(0, end.getTime() - start.getTime());
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分钟");
        return sb.toString();
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
