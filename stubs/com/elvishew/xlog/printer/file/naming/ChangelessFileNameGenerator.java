// Stand-in for the unserved library com.elvishew.xlog: always the same log file name.
package com.elvishew.xlog.printer.file.naming;

public class ChangelessFileNameGenerator implements FileNameGenerator {
    private final String fileName;

    public ChangelessFileNameGenerator(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return fileName;
    }
}
