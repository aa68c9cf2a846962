/*
 * Lazily creates a Handler on the main thread's Looper and keeps it in a static field for later
 * calls.
 */
package com.ixbezo.washsystem.util;

import android.os.Handler;
import android.os.Looper;

public class Deliver {
    public static Handler mainHandler;

    public static Handler getDeliver() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
