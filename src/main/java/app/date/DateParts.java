package app.date;

import java.util.Calendar;

/**
 * Convenience class for setting & storing date components.
 */
public final class DateParts {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public boolean unset;

    /**
     * Sets the internal date components to match the parameterized millis.
     */
    public void setMillis(long millis) {
        if (millis == 0) {
            unset = true;
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public DateParts(long millis) {
        setMillis(millis);
    }
}
