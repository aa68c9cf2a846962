/*
 * Passes the tag and message to LogHelper as a debug-level log entry.
 */
package com.ixbezo.washsystem.util;

import app.util3.LogHelper;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String message) {
        LogHelper.logDebug(tag, message);
    }
}
