// Stand-in for the unserved library com.elvishew.xlog: appends log lines to a file in a folder.
package com.elvishew.xlog.printer.file;

import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each line is opened, written and closed on the calling thread; the library's FilePrinter hands
 * lines to a worker thread that writes them.
 */
public class FilePrinter implements Printer {
    private final String folderPath;
    private final FileNameGenerator fileNameGenerator;

    FilePrinter(Builder builder) {
        folderPath = builder.folderPath;
        // Without a generator, this stub names files by date; the library's builder defaults to a
        // ChangelessFileNameGenerator.
        fileNameGenerator = builder.fileNameGenerator != null ? builder.fileNameGenerator : new DateFileNameGenerator();
    }

    @Override
    public synchronized void println(int logLevel, String tag, String msg) {
        long now = System.currentTimeMillis();
        File folder = new File(folderPath);
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, fileNameGenerator.generateFileName(logLevel, now));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(now));
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(time + " " + levelName(logLevel) + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    private static String levelName(int level) {
        switch (level) {
            case 2: return "V";
            case 3: return "D";
            case 4: return "I";
            case 5: return "W";
            case 6: return "E";
            default: return String.valueOf(level);
        }
    }

    public static class Builder {
        final String folderPath;
        FileNameGenerator fileNameGenerator;

        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
