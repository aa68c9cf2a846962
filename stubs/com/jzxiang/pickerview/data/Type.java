// Stand-in for the unserved library com.jzxiang.pickerview: which date and time columns the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL(true, true, true, true, true),
    YEAR_MONTH_DAY(true, true, true, false, false),
    YEAR_MONTH_DAY_HOUR(true, true, true, true, false),
    YEAR_MONTH_DAY_HOUR_HIDDEN_MIN(true, true, true, true, false),
    YEAR_MONTH(true, true, false, false, false),
    YEAR(true, false, false, false, false),
    MONTH_DAY_HOUR_MIN(false, true, true, true, true),
    HOURS_MINS(false, false, false, true, true);

    public final boolean year;
    public final boolean month;
    public final boolean day;
    public final boolean hour;
    public final boolean minute;

    Type(boolean year, boolean month, boolean day, boolean hour, boolean minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
