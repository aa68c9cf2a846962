// Stand-in for the unserved library com.elvishew.xlog: sends each log line at or above the configured level to every printer.
package com.elvishew.xlog;

import android.util.Log;

import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;

import java.util.Arrays;

/**
 * Logging works here before init, with the default configuration and one AndroidPrinter; the
 * library's XLog throws IllegalStateException for any log call made before init.
 */
public final class XLog {
    private static LogConfiguration configuration = new LogConfiguration.Builder().build();
    private static Printer[] printers = {new AndroidPrinter(true)};

    private XLog() {
    }

    public static void init(LogConfiguration config, Printer... printerList) {
        configuration = config;
        printers = printerList;
    }

    private static void print(int level, String msg) {
        print(level, configuration.tag, msg);
    }

    static void print(int level, String tag, String msg) {
        if (level < configuration.logLevel) return;
        for (Printer printer : printers) {
            if (printer != null) printer.println(level, tag == null ? configuration.tag : tag, msg == null ? "null" : msg);
        }
    }

    /** A logger that prints with the given tag, the rest of the configuration as set by init. */
    public static Logger.Builder tag(String tag) {
        return new Logger.Builder().tag(tag);
    }

    private static String format(String format, Object... args) {
        if (args == null || args.length == 0 || format == null) return format;
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format + " " + Arrays.toString(args);
        }
    }

    private static String withThrowable(String msg, Throwable tr) {
        return msg + "\n" + Log.getStackTraceString(tr);
    }

    public static void v(String msg) {
        print(Log.VERBOSE, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void d(String msg, Throwable tr) {
        print(Log.DEBUG, withThrowable(msg, tr));
    }

    public static void i(String msg) {
        print(Log.INFO, msg);
    }

    public static void i(String msg, Throwable tr) {
        print(Log.INFO, withThrowable(msg, tr));
    }

    public static void w(String msg) {
        print(Log.WARN, msg);
    }

    public static void w(String format, Object... args) {
        print(Log.WARN, format(format, args));
    }

    public static void w(String msg, Throwable tr) {
        print(Log.WARN, withThrowable(msg, tr));
    }

    public static void w(Object[] array) {
        print(Log.WARN, Arrays.deepToString(array));
    }

    public static void e(String msg) {
        print(Log.ERROR, msg);
    }

    public static void e(String msg, Throwable tr) {
        print(Log.ERROR, withThrowable(msg, tr));
    }
}
