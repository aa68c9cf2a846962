// Stand-in for the unserved library com.elvishew.xlog: names the log file a line is written to.
package com.elvishew.xlog.printer.file.naming;

public interface FileNameGenerator {
    String generateFileName(int logLevel, long timestamp);
}
