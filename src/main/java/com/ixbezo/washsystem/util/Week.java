package com.ixbezo.washsystem.util;

/**
 * The days of the week, in Calendar's order from Sunday.
 */
public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
