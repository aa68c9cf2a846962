package com.ixbezo.washsystem.util;

/** Polling intervals in milliseconds, set from the logged-in user's polling_occurs. */
public final class PollingConfig {
    public static long heartbeatInterval = 60_000L;
    public static long statusInterval = 60_000L;
    public static long updateInterval = 60_000L;

    private PollingConfig() {
    }
}
