/*
 * Checks SuperDateUtil's date text: default start and end fields at the user's work-day hour,
 * stepping by day or by month, and parsing text to milliseconds and back in a picker Type. Before
 * each test, a user with timeHour 7 is stored through SPUtil. Afterwards the stored user is
 * cleared, so the hour does not carry into other tests.
 */
package com.ixbezo.washsystem.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.UserEntity;
import com.jzxiang.pickerview.data.Type;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuperDateUtilTest {

    @Before
    public void userStartsTheWorkDayAtSeven() {
        UserEntity user = new UserEntity();
        user.timeHour = 7;
        SPUtil.putUser(user);
    }

    @After
    public void forgetUser() {
        SPUtil.putUser(null);
    }

    @Test
    public void reportPeriodFieldsShowTodayAndTomorrowAtTheWorkDayHour() {
        TextView start = field("Start");
        TextView end = field("End");

        // The start field ends up with today's date and the end field with the next day's, both at
        // the stored hour of 07:00.
        SuperDateUtil.getTimePickerDialogWithType(SuperDateUtil.yesterdayWithDefaultHour(), start, null, "start");
        SuperDateUtil.getTimePickerDialogWithType(SuperDateUtil.todayWithDefaultHour(), end, null, "end");

        // The expected dates come from the device clock when the test runs.
        Calendar day = Calendar.getInstance();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(date.format(day.getTime()) + " 07:00", start.getText().toString());
        day.add(Calendar.DATE, 1);
        assertEquals(date.format(day.getTime()) + " 07:00", end.getText().toString());
    }

    @Test
    public void dayAndMonthStepsFollowTheCalendar() {
        // One day back from 2020-03-01 lands on the leap day 2020-02-29. The month steps cross the
        // year boundary and replace the time 08:30 with the work-day hour 07:00.
        assertEquals("2020-02-29", SuperDateUtil.dayWithGapInStringFormat(-1, "2020-03-01", Type.YEAR_MONTH_DAY));
        assertEquals("2020-02-15 07:00", SuperDateUtil.lastMouth("2020-03-15 08:30", Type.ALL));
        assertEquals("2020-01-15 07:00", SuperDateUtil.nextMouth("2019-12-15 08:30", Type.ALL));
    }

    @Test
    public void textIsReadBackInTheFormatItWasShownIn() {
        // A text is parsed with the same Type used to show it, and "2020-02" reads back unchanged.
        // A day-and-hour text shown as Type.ALL gains ":00" minutes. Text that cannot be parsed
        // gives 0.
        long month = SuperDateUtil.dateMillsecondsFromString("2020-02", Type.YEAR_MONTH);
        assertEquals("2020-02", SuperDateUtil.dateStringFromMillseconds(month, Type.YEAR_MONTH));
        long hour = SuperDateUtil.dateMillsecondsFromString("2020-02-03 09", Type.YEAR_MONTH_DAY_HOUR);
        assertEquals("2020-02-03 09:00", SuperDateUtil.dateStringFromMillseconds(hour, Type.ALL));
        assertEquals(0, SuperDateUtil.dateMillsecondsFromString("not a date", Type.ALL));
    }

    private static TextView field(String hint) {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        tv.setHint(hint);
        return tv;
    }
}
