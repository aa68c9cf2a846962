package app.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class DatePartsTest {

    @Test
    public void pickerDateHasCalendarMonthAndZeroMeansUnset() throws Exception {
        DateParts parts = new DateParts(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2020-01-31 23:45").getTime());

        assertFalse(parts.unset);
        assertEquals(2020, parts.year);
        assertEquals(1, parts.month);
        assertEquals(31, parts.day);
        assertEquals(23, parts.hour);
        assertEquals(45, parts.minute);

        assertTrue(new DateParts(0).unset);
    }
}
