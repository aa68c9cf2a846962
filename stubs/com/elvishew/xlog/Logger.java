// Stand-in for the unserved library com.elvishew.xlog: a logger with its own tag, printing through XLog's printers.
package com.elvishew.xlog;

import android.util.Log;

public class Logger {
    private final String tag;

    Logger(Builder builder) {
        tag = builder.tag;
    }

    public void w(String msg) {
        XLog.print(Log.WARN, tag, msg);
    }

    public static class Builder {
        String tag;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }
    }
}
