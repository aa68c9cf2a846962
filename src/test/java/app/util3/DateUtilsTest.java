/*
 * Checks that DateUtils starts its periods at the logged-in user's work-day hour. With timeHour 7,
 * today, tomorrow, yesterday, four days back and the first of the month all land on 07:00.
 * Expected strings are built from the current date, so the tests hold on any day. The user is set
 * directly on UserSession and cleared after each test.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import com.ixbezo.washsystem.entity.UserEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * Minute precision, so the seconds and milliseconds of the computed times play no part.
     */
    private final SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static void loginWithWorkDayHour(int hour) {
        UserEntity user = new UserEntity();
        user.timeHour = hour;
        // the session's stored copy sits under a hidden key, so only the in-memory user is set
        UserSession.currentUser = user;
    }

    @After
    public void logout() {
        UserSession.currentUser = null;
    }

    /**
     * The date offset days from today, in the default time zone, followed by the given clock time.
     */
    private String day(int offset, String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + time;
    }

    @Test
    public void defaultPeriodsStartAtTheUsersWorkDayHour() {
        loginWithWorkDayHour(7);

        assertEquals(day(0, "07:00"), minute.format(DateUtils.getTodayStart(true)));
        assertEquals(day(1, "07:00"), minute.format(DateUtils.getNextDayStart()));
        assertEquals(day(-1, "07:00"), minute.format(DateUtils.getYesterdayStart()));
        assertEquals(day(-4, "07:00"), minute.format(DateUtils.getStartOfRange()));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(first.getTime()) + " 07:00",
                minute.format(DateUtils.getMonthStart()));
    }

    @Test
    public void withoutAUserTheHourStaysAndMonthStepsCrossTheYear() throws Exception {
        Calendar now = Calendar.getInstance();
        // With no user set, today's start keeps the current hour, with minutes at 00.
        assertEquals(day(0, String.format("%02d:00", now.get(Calendar.HOUR_OF_DAY))),
                minute.format(DateUtils.getTodayStart(true)));

        loginWithWorkDayHour(7);
        long jan15 = minute.parse("2020-01-15 08:30").getTime();
        // One month back from 15 January 2020 crosses into December 2019 and keeps the day, while
        // the time goes from 08:30 to the work-day hour of 7.
        assertEquals("2019-12-15 07:00", minute.format(DateUtils.addMonths(-1, jan15)));
    }
}
