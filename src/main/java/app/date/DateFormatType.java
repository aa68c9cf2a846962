package app.date;

/** Which date and time parts a date text or the date picker holds. */
public enum DateFormatType {
    ALL,
    YEAR_MONTH_DAY,
    YEAR_MONTH_DAY_HOUR,
    YEAR_MONTH_DAY_HOUR_HIDDEN_MIN,
    YEAR_MONTH,
    YEAR,
    MONTH_DAY_HOUR_MIN,
    HOURS_MINS
}
