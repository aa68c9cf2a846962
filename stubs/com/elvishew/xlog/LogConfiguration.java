// Stand-in for the unserved library com.elvishew.xlog: the level and tag of the log.
package com.elvishew.xlog;

public class LogConfiguration {
    final int logLevel;
    final String tag;

    LogConfiguration(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
    }

    public static class Builder {
        int logLevel = Integer.MIN_VALUE;
        String tag = "X-LOG";

        public Builder logLevel(int level) {
            logLevel = level;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /** The stand-in never adds thread info. */
        public Builder disableThreadInfo() {
            return this;
        }

        /** The stand-in never adds a stack trace. */
        public Builder disableStackTrace() {
            return this;
        }

        /** The stand-in never draws borders. */
        public Builder disableBorder() {
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
