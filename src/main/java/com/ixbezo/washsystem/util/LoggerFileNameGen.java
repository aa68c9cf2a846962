/*
 * Names log files with XLog's date-based generator and appends a .log extension.
 */
package com.ixbezo.washsystem.util;

import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

public class LoggerFileNameGen extends DateFileNameGenerator {

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return super.generateFileName(logLevel, timestamp) + ".log";
    }
}
