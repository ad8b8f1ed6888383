// Stand-in for com.org.lib.LunarCalendar (outside module, not served by a registry): the Chinese lunar date of a Gregorian day, from a table of the lunar years 1900-2100.
package com.org.lib;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts the calendar's date (its own fields, in its own time zone) to the lunar date.
 * Covers 1900-01-31 (new year of lunar 1900) to the end of lunar 2100.
 */
public class LunarCalendar {

    /**
     * One entry per lunar year from 1900: bit i is set when the i-th month of the year, counting
     * a leap month in its place, has 30 days instead of 29; bits 13-16 hold the number of the
     * month that is followed by a leap month, 0 for none. Computed from the astronomical
     * calendar at UTC+8.
     */
    private static final int[] YEARS = {
            0x116d2,0x00752,0x00ea5,0x0b64a,0x0064b,0x00a9b,0x09556,0x0056a,0x00b59,0x05752,
            0x00752,0x0db25,0x00b25,0x00a4b,0x0b4ab,0x002ad,0x0056b,0x06b69,0x00da9,0x0fd92,
            0x00e92,0x00d25,0x0da4d,0x00a56,0x002b6,0x095b5,0x006d4,0x00ea9,0x05e92,0x00e92,
            0x0cd26,0x0052b,0x00a57,0x0b2b6,0x00b5a,0x006d4,0x06ec9,0x00749,0x0f693,0x00a93,
            0x0052b,0x0ca5b,0x00aad,0x0056a,0x09b55,0x00ba4,0x00b49,0x05a93,0x00a95,0x0f52d,
            0x00536,0x00aad,0x0b5aa,0x00db2,0x00da4,0x07d49,0x00d4a,0x10a95,0x00a97,0x00556,
            0x0cab5,0x00ad5,0x006d2,0x08ea5,0x00ea5,0x0064a,0x06c97,0x00a9b,0x0f55a,0x0056a,
            0x00b69,0x0b752,0x00b52,0x00b25,0x0964b,0x00a4b,0x114ab,0x002ad,0x0056d,0x0cb69,
            0x00da9,0x00d92,0x09d25,0x00d25,0x15a4d,0x00a56,0x002b6,0x0e5b5,0x006d5,0x00ea9,
            0x0be92,0x00e92,0x00d26,0x06a56,0x00a57,0x114d6,0x0035a,0x006d5,0x0aec9,0x00749,
            0x00693,0x0952b,0x0052b,0x00a5b,0x0555a,0x0056a,0x0fb55,0x00ba4,0x00b49,0x0ba93,
            0x00a95,0x0052d,0x08a6d,0x00ab5,0x135aa,0x005d2,0x00da5,0x0dd4a,0x00e4a,0x00c95,
            0x0952e,0x00556,0x00ab5,0x055b2,0x006d2,0x0cea5,0x00f25,0x0064a,0x0ac97,0x004ab,
            0x0055b,0x06ad6,0x00b69,0x17752,0x00b52,0x00b25,0x0da4b,0x00a4b,0x004ab,0x0a55b,
            0x005ad,0x00b6a,0x05b52,0x00d92,0x0fd25,0x00d25,0x00a55,0x0b4ad,0x004b6,0x005b5,
            0x06daa,0x00ec9,0x11e92,0x00e92,0x00d26,0x0ca56,0x00a57,0x004d6,0x086d5,0x00755,
            0x00749,0x06e93,0x00693,0x0f52b,0x0052b,0x00a5b,0x0b55a,0x0056a,0x00b65,0x0974a,
            0x00b49,0x11a95,0x00a95,0x0052d,0x0caad,0x00ab5,0x005aa,0x08ba5,0x00da5,0x00d4a,
            0x07c95,0x00c96,0x0f94e,0x00556,0x00ab5,0x0b5b2,0x006d2,0x00ea5,0x08e4a,0x0068b,
            0x10c97,0x004ab,0x0055b,0x0cad6,0x00b6a,0x00752,0x09725,0x00b45,0x00a8b,0x0549b,
            0x004ab
    };

    private static final int FIRST_YEAR = 1900;
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private final int year;
    private final int month;
    private final int day;
    private final boolean leapMonth;

    public LunarCalendar(Calendar calendar) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        GregorianCalendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(FIRST_YEAR, Calendar.JANUARY, 31);
        long offset = (utc.getTimeInMillis() - base.getTimeInMillis()) / 86400000L;
        if (offset < 0) {
            throw new IllegalArgumentException("Date before the lunar table: " + calendar.getTime());
        }

        int y = 0;
        while (y < YEARS.length && offset >= yearDays(YEARS[y])) {
            offset -= yearDays(YEARS[y]);
            y++;
        }
        if (y == YEARS.length) {
            throw new IllegalArgumentException("Date after the lunar table: " + calendar.getTime());
        }
        int info = YEARS[y];
        int leap = info >> 13;
        int i = 0;
        while (offset >= monthDays(info, i)) {
            offset -= monthDays(info, i);
            i++;
        }
        this.year = FIRST_YEAR + y;
        this.leapMonth = leap > 0 && i == leap;
        this.month = leap > 0 && i >= leap ? i : i + 1;
        this.day = (int) offset + 1;
    }

    private static int monthCount(int info) {
        return (info >> 13) > 0 ? 13 : 12;
    }

    private static int monthDays(int info, int index) {
        return (info & (1 << index)) != 0 ? 30 : 29;
    }

    private static int yearDays(int info) {
        int days = 0;
        for (int i = 0; i < monthCount(info); i++) {
            days += monthDays(info, i);
        }
        return days;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isLeapMonth() {
        return leapMonth;
    }

    /**
     * Month and day, e.g. "四月初八", "闰二月廿一", "腊月三十".
     */
    public String getLunarDate() {
        String dayText = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
                : DAY_TENS[day / 10] + DAY_UNITS[day % 10];
        return (leapMonth ? "闰" : "") + MONTHS[month - 1] + "月" + dayText;
    }

    /**
     * The sexagenary year followed by month and day, e.g. "甲辰年四月初八".
     */
    public String getLunarText() {
        int cycle = ((year - 4) % 60 + 60) % 60;
        return "" + STEMS.charAt(cycle % 10) + BRANCHES.charAt(cycle % 12) + "年" + getLunarDate();
    }
}
