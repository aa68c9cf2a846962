/*
 * Checks that autoSync splits a count of seconds into days, hours, minutes and seconds, and that
 * getTimeEd shows only the units needed, dropping leading zero units.
 */
package com.ixbezo.washsystem.entity.ScheduleTask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScheduleTaskModelTest {

    private static String elapsed(int seconds) {
        ScheduleTaskModel task = new ScheduleTaskModel();
        task.seconds = seconds;
        task.autoSync();
        return task.getTimeEd();
    }

    @Test
    public void elapsedTimeIsSplitIntoDaysHoursMinutesAndSeconds() {
        assertEquals("35", elapsed(35));
        // 24 * 60 + 35 = 1475 seconds gives 24 minutes and 35 seconds, with no hour or day part.
        assertEquals("2435", elapsed(24 * 60 + 35));
        assertEquals("132435", elapsed(13 * 3600 + 24 * 60 + 35));
        assertEquals("2132435", elapsed(2 * 86400 + 13 * 3600 + 24 * 60 + 35));
    }
}
