/*
 * Robolectric checks of the date helpers in DateUtil and CommonUtils and the density helpers in
 * DensityUtil. The screen is 320x480 dp at hdpi (1.5 pixels per dp), so each expected pixel count
 * below is a dp value times 1.5.
 */
package com.melmera.teldabex.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w320dp-h480dp-hdpi")
public class DateAndDensityTest {

    @Test
    public void dipRoundsToTheNearestPixelAndWidthIsInPixels() {
        Application app = RuntimeEnvironment.getApplication();
        // 3 dp times 1.5 is 4.5 pixels, which is rounded up to 5; 10 dp is exactly 15.
        assertEquals(5, DensityUtil.dip2px(app, 3));
        assertEquals(15, DensityUtil.dip2px(app, 10));
        // Width is reported in pixels, not dp: 320 dp times 1.5 is 480.
        assertEquals(480, DensityUtil.getWidth(app));
    }

    @Test
    public void serverDatesAreShownShortWithTheirWeekday() {
        // A server day string loses its year, and a date-time string also loses its seconds, as
        // the next lines show.
        assertEquals("03-07", DateUtil.formatDate("2018-03-07"));
        assertEquals("03月07日", DateUtil.formatDateCn("2018-03-07 14:20:00"));
        assertEquals("03-07 18:00", DateUtil.formatDateOfTime("2018-03-07 18:00:00"));
        // 7 March 2018 fell on a Wednesday.
        assertEquals("周三", DateUtil.getWeek("2018-03-07"));
        // Text that is no date is shown as it is, with no weekday.
        assertEquals("明天", DateUtil.formatDate("明天"));
        assertEquals("", DateUtil.getWeek("明天"));
    }

    @Test
    public void pickedDaysRoundTripAndBadTextMeansToday() {
        Date day = DateUtil.str2Date("2017-12-31");
        assertEquals("2017-12-31", DateUtil.formatDateYear(day));
        // Empty text parses as the current moment, so it formats to today's day.
        assertEquals(DateUtil.formatDateYear(new Date()), DateUtil.formatDateYear(DateUtil.str2Date("")));
        // nowMonth counts from zero, as Calendar.MONTH does.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), DateUtil.nowMonth());
    }

    @Test
    public void ageIsToldInTheLargestWholeUnitUpToAMonth() {
        long now = System.currentTimeMillis();
        // Thirty seconds is under a minute, so no number is shown.
        assertEquals("刚刚", DateUtil.getDateDiff(new Date(now - 30 * 1000L)));
        // The extra second keeps the age just past five whole minutes; the same holds on the next
        // two lines.
        assertEquals("5分钟前", DateUtil.getDateDiff(new Date(now - 5 * 60 * 1000L - 1000)));
        assertEquals("3小时前", DateUtil.getDateDiff(new Date(now - 3 * 3600 * 1000L - 1000)));
        assertEquals("2天前", DateUtil.getDateDiff(new Date(now - 2 * 86400 * 1000L - 1000)));
        // Forty days is beyond a month, so the plain yyyy-MM-dd date is shown instead of an age.
        Date old = new Date(now - 40 * 86400 * 1000L);
        assertEquals(DateUtil.formatDateYear(old), DateUtil.getDateDiff(old));
    }

    @Test
    public void daysBetweenTwoDatesCountAcrossAYearEnd() {
        Date lastDay = DateUtil.str2Date("2025-12-31");
        // 23:00 on 31 December to 1 January counts as one day, so days are counted as calendar
        // days, not as 24-hour spans.
        assertEquals(1, CommonUtils.daysOfTwo(new Date(lastDay.getTime() + 23 * 3600 * 1000L), DateUtil.str2Date("2026-01-01")));
        // Swapping the order gives a negative count.
        assertEquals(-1, CommonUtils.daysOfTwo(DateUtil.str2Date("2026-01-01"), lastDay));
        // 2026 is not a leap year, so the count is 365.
        assertEquals(365, CommonUtils.daysOfTwo(lastDay, DateUtil.str2Date("2026-12-31")));
    }
}
