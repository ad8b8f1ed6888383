package com.melmera.teldabex.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. Server dates come as "yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd"; a text that is
 * not such a date is shown as it is.
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date date = format.parse(text.trim(), pos);
            if (date != null && pos.getIndex() == text.trim().length()) {
                return date;
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "yyyy-MM-dd" to a date; a text that is no date gives today. */
    public static Date str2Date(String text) {
        Date date = parse(text);
        return date != null ? date : new Date();
    }

    public static int nowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The current month as Calendar counts it, from 0 (January). */
    public static int nowMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int nowDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** "yyyy-MM-dd". */
    public static String formatDateYear(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDate(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /** A server date as "MM-dd" ("2018-03-05" gives "03-05"). */
    public static String formatDate(String text) {
        Date date = parse(text);
        return date != null ? format(date, "MM-dd") : text;
    }

    /** A server date as "MM月dd日". */
    public static String formatDateCn(String text) {
        Date date = parse(text);
        return date != null ? format(date, "MM月dd日") : text;
    }

    /** A server date-time as "MM-dd HH:mm". */
    public static String formatDateOfTime(String text) {
        Date date = parse(text);
        return date != null ? format(date, "MM-dd HH:mm") : text;
    }

    /** The weekday of a server date, e.g. "周三"; "" for a text that is no date. */
    public static String getWeek(String text) {
        Date date = parse(text);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * How long ago date was: "刚刚" under a minute, then minutes, hours and days ("5分钟前",
     * "3小时前", "2天前"), and from 30 days on the date itself ("yyyy-MM-dd").
     */
    public static String getDateDiff(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return formatDateYear(date);
    }
}
