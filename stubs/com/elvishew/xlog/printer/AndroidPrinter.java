// Stand-in for the unserved library com.elvishew.xlog: prints log lines to logcat.
package com.elvishew.xlog.printer;

import android.util.Log;

public class AndroidPrinter implements Printer {
    private final boolean autoSeparate;

    public AndroidPrinter(boolean autoSeparate) {
        this.autoSeparate = autoSeparate;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        if (!autoSeparate || msg.length() <= 4000) {
            Log.println(logLevel, tag, msg);
            return;
        }
        for (int start = 0; start < msg.length(); start += 4000) {
            Log.println(logLevel, tag, msg.substring(start, Math.min(msg.length(), start + 4000)));
        }
    }
}
