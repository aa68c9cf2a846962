/*
 * Collects timestamped, tagged trace entries in a process-wide list that any thread may append to.
 * It renders them as lines of the form [HH:mm:ss.SSS] [tag] detail in the default time zone.
 * Entries are never trimmed; only clear empties the list.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.tv.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class DecisionTrace {

    /**
     * Because the list is copy-on-write, getAllFormatted and getList iterate a snapshot, and
     * concurrent adds cannot throw ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<Node> traceList = new CopyOnWriteArrayList<>();

    public static void add(String tag, String content) {
        traceList.add(new Node(System.currentTimeMillis(), tag, content));
    }

    public static void clear() {
        traceList.clear();
    }

    public static String getAllFormatted() {
        StringBuilder sb = new StringBuilder();
        for (Node n : traceList) {
            sb.append(n.format()).append("\n");
        }
        return sb.toString();
    }

    public static List<Node> getList() {
        return new ArrayList<>(traceList);
    }

    public static class Node {
        public long timestamp;
        public String tag;
        public String detail;

        public Node(long t, String tag, String detail) {
            this.timestamp = t;
            this.tag = tag;
            this.detail = detail;
        }

        public String format() {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            String timeStr = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(timestamp));
            return "[" + timeStr + "] [" + tag + "] " + detail;
        }
    }
}
