/*
 * Collects this process's own log lines and posts them in batches. start launches four daemon
 * threads. A reader runs logcat and parses threadtime lines into Entry objects. A probe writes a
 * token line. A watchdog switches to the in-app bridge if logcat is not confirmed within 6 s. A
 * sender groups QUEUE contents into batches. Bridge entries from onAppLog wait in BRIDGE_BUFFER
 * until a mode is chosen: activating logcat discards them, activating the fallback enqueues them.
 * Each parsed logcat line is held as the single pending entry so later continuation lines can be
 * appended; it reaches QUEUE on the next header line, when the reader ends, or once the sender
 * finds it idle.
 */
package com.synovex.debuglog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用自身日志采集器：主路读取 {@code /system/bin/logcat}（Android 7.0+ 用 {@code --pid} 限定本进程），
 * logcat 不可用或被拒后切换到应用内部日志桥（{@link #onAppLog}）。
 *
 * <p>应用日志批次结构：{@code json.source} + {@code json.entries[]}，
 * 容器识别为 {@code type=log, method=LOGCAT}。</p>
 */
public final class AppLogCollector {

    /**
     * Equals the literal checked in isFilteredTag, so the collector's own Log.w lines are never
     * collected back.
     */
    private static final String TAG = "AppLogCollector";
    /** 以此前缀开头的 tag 不采集。 */
    public static final String NETWORK_TAG_PREFIX = "NET/";

    /**
     * Bounded queue shared by reader, bridge and sender; when full, enqueue evicts the oldest
     * entry and counts it in DROPPED.
     */
    private static final int QUEUE_CAPACITY = 4000;
    private static final int BATCH_MAX = 200;
    /**
     * A batch is sent at 200 entries or once 600 ms have passed since its first entry. Both are
     * checked only after the sender's 200 ms poll, so an aged batch can wait up to about that long
     * more.
     */
    private static final long BATCH_WAIT_MS = 600L;
    /**
     * Longer messages are cut to this many chars plus a suffix. Continuation lines stop being
     * appended once a message reaches it.
     */
    private static final int MAX_MSG_LENGTH = 8000;
    /**
     * The probe fires after startAt, so logcat's -T window, which begins at startAt, includes the
     * probe line.
     */
    private static final long PROBE_DELAY_MS = 800L;
    private static final long WATCHDOG_MS = 6000L;
    /**
     * A pending entry untouched this long is taken by the sender even without a following header
     * line.
     */
    private static final long PENDING_IDLE_MS = 250L;
    /**
     * Bridge buffer cap; the oldest entry is evicted per new one past it and counted as dropped.
     */
    private static final int BRIDGE_BUFFER_MAX = 300;

    private static final String PROBE_TAG = "AppLogProbe";

    /** 标准 logcat threadtime 格式。 */
    private static final Pattern THREADTIME = Pattern.compile(
            "^\\s*(\\d{2})-(\\d{2})\\s+(\\d{2}):(\\d{2}):(\\d{2})\\.(\\d{3})\\s+" +
                    "(\\d+)\\s+(\\d+)\\s+([VDIWEFA])\\s+(.*?)\\s*: (.*)$");

    /**
     * Its offer and poll calls are thread-safe, so the reader, bridge, watchdog and sender can
     * touch it without extra locks.
     */
    private static final ArrayBlockingQueue<Entry> QUEUE = new ArrayBlockingQueue<>(QUEUE_CAPACITY);
    /**
     * Makes start run its thread setup only once per process.
     */
    private static final AtomicBoolean STARTED = new AtomicBoolean(false);
    /**
     * Lines lost to full buffers, a missing server URL or failed sends; sendBatch reports and
     * resets it.
     */
    private static final AtomicInteger DROPPED = new AtomicInteger(0);
    /** 守护 pendingEntry / pendingAt。 */
    private static final Object PENDING_LOCK = new Object();
    /**
     * Guards BRIDGE_BUFFER and the fallbackActive recheck in onAppLog.
     */
    private static final Object BRIDGE_LOCK = new Object();

    /** logcat 与兜底尚未确定前暂存的桥日志。 */
    private static final List<Entry> BRIDGE_BUFFER = new ArrayList<>();

    /** logcat 解析后挂起的最近一条 entry（续行拼接用）；{@link #PENDING_LOCK} 守护。 */
    private static volatile Entry pendingEntry = null;
    /**
     * Wall-clock time the pending entry was set; takeIdlePending compares it with now.
     */
    private static volatile long pendingAt = 0L;

    private static volatile Process logcatProcess;
    /**
     * logcatActive can take over from the fallback, since activateLogcat clears fallbackActive.
     * The fallback cannot start while logcatActive is set, so readerLoop clears logcatActive
     * before falling back.
     */
    private static volatile boolean logcatActive = false;
    private static volatile boolean fallbackActive = false;
    /**
     * True when the logcat command carries --pid; otherwise handleLogcatLine drops other pids
     * itself.
     */
    private static volatile boolean pidLimited = false;

    /**
     * Also used for the -T start time, the probe token and year correction in parseLogcatTime.
     */
    private static volatile long startAt = 0L;
    private static volatile String probeToken = "";
    private static volatile String appTag = "";
    private static Context appContext;

    private AppLogCollector() {
    }

    /** 服务端 entries 数组的一条。 */
    public static final class Entry {
        /**
         * One letter; bridge entries are mapped by mapXLogLevel and logcat entries keep the header
         * letter.
         */
        final String level;     // V/D/I/W/E/F/A
        final String tag;
        /**
         * Volatile because appendContinuation rewrites it under PENDING_LOCK while the sender may
         * read it later.
         */
        volatile String msg;
        final int pid;
        final int tid;
        /**
         * For logcat lines this comes from parseLogcatTime; for bridge entries it is the time of
         * the call.
         */
        final long timestamp;   // epoch ms

        public Entry(String level, String tag, String msg, int pid, int tid, long timestamp) {
            this.level = level;
            this.tag = tag;
            this.msg = msg;
            this.pid = pid;
            this.tid = tid;
            this.timestamp = timestamp;
        }
    }

    /** 幂等；启动发送、logcat 读取、探针与看门狗线程。 */
    public static void start(Context context) {
        // A null context returns before STARTED is touched, so a later call with a real context
        // can still start.
        if (context == null) {
            return;
        }
        // Refreshed on every call, including calls after the first start.
        appContext = context.getApplicationContext();
        if (!STARTED.compareAndSet(false, true)) {
            return;
        }
        startAt = System.currentTimeMillis();
        // Tied to startAt so only this run's probe line activates logcat.
        probeToken = "probe-" + startAt;

        startThread("app-log-sender", () -> senderLoop());
        startThread("app-logcat-reader", () -> readerLoop());
        startThread("app-logcat-probe", () -> {
            try {
                Thread.sleep(PROBE_DELAY_MS);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                return;
            }
            // When the reader sees this line containing probeToken, it calls activateLogcat.
            Log.i(PROBE_TAG, probeToken);
        });
        startThread("app-logcat-watchdog", () -> {
            try {
                Thread.sleep(WATCHDOG_MS);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                return;
            }
            // Checked only once; a logcat line accepted after this still takes over through
            // activateLogcat.
            if (!logcatActive) {
                activateFallback("6 秒内未收到 logcat 探针");
            }
        });
    }

    /** 设置批次 source 及 tag 前缀；null 视为空。 */
    public static void setAppTag(String s) {
        // An empty value makes sendBatch use "logcat" or "app" as source and leave tags
        // unprefixed.
        appTag = s == null ? "" : s.trim();
    }

    /**
     * 应用内日志桥入口；logcat 已接管时忽略。
     */
    public static void onAppLog(int priority, String tag, String msg) {
        // Bridge calls are ignored before start and whenever logcat is the active source.
        if (!STARTED.get() || logcatActive) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (isFilteredTag(tag)) {
            return;
        }

        // Unknown priorities become "I", an empty tag becomes "APP", and the message is truncated.
        Entry e = new Entry(mapXLogLevel(priority),
                tag != null && !tag.isEmpty() ? tag : "APP",
                truncate(msg),
                android.os.Process.myPid(), android.os.Process.myTid(),
                System.currentTimeMillis());
        // Lock-free fast path once the fallback is active.
        if (fallbackActive) {
            enqueue(e);
            return;
        }
        synchronized (BRIDGE_LOCK) {
            // Rechecked under the lock. activateFallback sets the flag before draining under this
            // lock, so an entry either goes straight to QUEUE or sits in the buffer before the
            // drain; it is never left behind.
            if (fallbackActive) {
                enqueue(e);
                return;
            }
            // With 300 buffered, a new entry removes index 0 first, keeping the newest 300.
            while (BRIDGE_BUFFER.size() >= BRIDGE_BUFFER_MAX) {
                BRIDGE_BUFFER.remove(0);
                DROPPED.incrementAndGet();
            }
            BRIDGE_BUFFER.add(e);
        }
    }

    /**
     * Log.ASSERT and any other value fall to the default "I".
     */
    private static String mapXLogLevel(int priority) {
        switch (priority) {
            case android.util.Log.VERBOSE:
                return "V";
            case android.util.Log.DEBUG:
                return "D";
            case android.util.Log.INFO:
                return "I";
            case android.util.Log.WARN:
                return "W";
            case android.util.Log.ERROR:
                return "E";
            default:
                return "I";
        }
    }

    /**
     * Empty tags are not filtered; callers replace them with "APP".
     */
    private static boolean isFilteredTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        return "AppLogCollector".equals(tag)
                || PROBE_TAG.equals(tag)
                || "DebugLogSender".equals(tag)
                || tag.startsWith(NETWORK_TAG_PREFIX);
    }

    // ------------------------------------------------------------------
    // logcat reader
    // ------------------------------------------------------------------

    private static List<String> buildLogcatCommand() {
        String home = "/system/bin";
        List<String> cmd = new ArrayList<>();
        cmd.add(home + "/logcat");
        cmd.add("-v");
        cmd.add("threadtime");

        // N is API 24; only from there is --pid passed and pidLimited set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cmd.add("--pid=" + android.os.Process.myPid());
            pidLimited = true;
        }
        // -T：从 start 时刻开始读取
        cmd.add("-T");
        // startAt as local time in logcat's own month-day format; Locale.US keeps the digits
        // ASCII.
        cmd.add(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(startAt)));

        return cmd;
    }

    /** 在独立线程中启动 logcat 子进程并读取输出，失败或退出时回退到内部日志桥。 */
    private static void readerLoop() {
        Process p = null;
        BufferedReader br = null;
        try {
            List<String> cmd = buildLogcatCommand();
            ProcessBuilder b = new ProcessBuilder(cmd);
            // stderr stays separate so drainErrors can scan it for refusal messages.
            b.redirectErrorStream(false);
            p = b.start();
            logcatProcess = p;

            // stderr is read on its own thread, so a full stderr pipe cannot block the child while
            // stdout is read here.
            drainErrors(p);

            br = new BufferedReader(new InputStreamReader(
                    p.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine returns null once logcat exits or its stdout closes.
            while ((line = br.readLine()) != null) {
                handleLogcatLine(line);
            }
        } catch (Throwable t) {
            Log.w(TAG, "logcat 采集失败：" + t.getMessage());
            activateFallback("logcat 启动失败");
        } finally {
            // 子进程结束时，把挂起的条目放进队列
            flushPendingEntry();
            // Cleared before activateFallback, whose guard returns while logcatActive is set.
            logcatActive = false;
            closeQuietly(br);
            if (p != null) {
                p.destroy();
            }
            logcatProcess = null;
            if (!fallbackActive) {
                activateFallback("logcat 进程已退出");
            }
        }
    }

    /** 异步读取 stderr，发现权限或选项错误时切换到兜底。 */
    private static void drainErrors(final Process p) {
        // Each matching line calls activateFallback; that returns at once when the fallback is
        // already on or logcat is already confirmed.
        startThread("app-logcat-stderr", () -> {
            BufferedReader b = null;
            try {
                b = new BufferedReader(new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = b.readLine()) != null) {
                    String l = line.toLowerCase(Locale.US);
                    if (l.contains("permission denied")
                            || l.contains("not allowed")
                            || l.contains("invalid option")
                            || l.contains("unknown option")) {
                        Log.w(TAG, "logcat stderr: " + line);
                        activateFallback("logcat 被系统限制");
                    }
                }
            } catch (IOException ignored) {
            } finally {
                closeQuietly(b);
            }
        });
    }

    /**
     * 处理一行 logcat；续行拼接 / 探针识别 / 自身日志过滤都在这里发生。
     */
    private static void handleLogcatLine(String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        // Buffer banner lines carry no log content.
        if (line.startsWith("--------- beginning of")) {
            return;
        }
        Matcher m = THREADTIME.matcher(line);
        // Any line that fails the header pattern, such as a stack trace line, is treated as the
        // tail of the pending entry.
        if (!m.matches()) {
            // 续行（堆栈等多行输出）→ 拼到最近的 pending entry，不产生新行
            appendContinuation(line);
            return;
        }
        // A new header completes the previous entry, so it is queued before this one replaces it.
        flushPendingEntry();

        // Groups 1–6 are month, day and time, 7 pid, 8 tid, 9 level, 10 tag, 11 message.
        int pid = parseInt(m.group(7));
        int tid = parseInt(m.group(8));
        String level = m.group(9);
        String tag = m.group(10).trim();
        String msg = m.group(11);

        // Probe lines are never collected; only one with this run's token confirms logcat.
        if (PROBE_TAG.equals(tag)) {
            if (msg.contains(probeToken)) {
                activateLogcat();
            }
            return;
        }
        // 未使用 --pid 时按 pid 过滤，只保留本进程
        if (!pidLimited && pid != android.os.Process.myPid()) {
            return;
        }
        if (isFilteredTag(tag)) {
            return;
        }

        // Timestamp comes from the header text, not the time of reading.
        Entry e = new Entry(level, TextUtils.isEmpty(tag) ? "APP" : tag,
                truncate(msg), pid, tid, parseLogcatTime(m));
        // Held as pending instead of queued so following continuation lines can join it.
        synchronized (PENDING_LOCK) {
            pendingEntry = e;
            pendingAt = System.currentTimeMillis();
        }
        // Any accepted line confirms logcat even if the probe line was missed.
        if (!logcatActive) {
            // 接收到有效应用日志，标记 logcat 成功
            activateLogcat();
        }
    }

    private static void appendContinuation(String more) {
        synchronized (PENDING_LOCK) {
            if (pendingEntry == null) {
                return;
            }
            // Messages at the limit take no more lines. A 7990-char message plus a 20-char line is
            // truncated to 8000 chars plus the suffix, and every later line is then skipped.
            if (pendingEntry.msg.length() >= MAX_MSG_LENGTH) {
                return;
            }
            pendingEntry.msg = truncate(pendingEntry.msg + "\n" + more);
        }
    }

    /**
     * Swaps the pending entry out under the lock and enqueues it outside the lock.
     */
    private static void flushPendingEntry() {
        Entry e;
        synchronized (PENDING_LOCK) {
            e = pendingEntry;
            pendingEntry = null;
        }
        if (e != null) {
            enqueue(e);
        }
    }

    private static void enqueue(Entry entry) {
        if (entry == null) {
            return;
        }
        // When full, one oldest entry is evicted and the offer retried; each eviction and a failed
        // retry each add one to DROPPED.
        if (!QUEUE.offer(entry)) {
            // 队列满：丢弃最旧的一条后重试
            if (QUEUE.poll() != null) {
                DROPPED.incrementAndGet();
            }
            if (!QUEUE.offer(entry)) {
                DROPPED.incrementAndGet();
            }
        }
    }

    /**
     * Returns early if already active, so the status entry is queued once per activation. Bridge
     * entries already in QUEUE from the fallback stay there.
     */
    private static void activateLogcat() {
        if (logcatActive) {
            return;
        }
        logcatActive = true;
        fallbackActive = false;
        // 清掉桥上缓冲——logcat 接管后不再需要旧桥内容
        synchronized (BRIDGE_LOCK) {
            // Discarded entries are not counted in DROPPED.
            BRIDGE_BUFFER.clear();
        }
        enqueue(new Entry("I", "AppLogCollector",
                "logcat 已连接（pid=" + android.os.Process.myPid() + "，仅本进程）",
                android.os.Process.myPid(), android.os.Process.myTid(), System.currentTimeMillis()));
    }

    /** logcat 不可用时切到应用内桥接，并把桥缓冲排入队列。 */
    private static void activateFallback(String reason) {
        if (fallbackActive || logcatActive) {
            return;
        }
        // Set before the lock, so onAppLog's recheck sends later entries straight to QUEUE.
        fallbackActive = true;
        List<Entry> drained;
        synchronized (BRIDGE_LOCK) {
            // Copied and cleared under the lock; enqueued after it is released.
            drained = new ArrayList<>(BRIDGE_BUFFER);
            BRIDGE_BUFFER.clear();
        }
        for (Entry e : drained) {
            enqueue(e);
        }
        enqueue(new Entry("W", "AppLogCollector",
                "logcat 不可用（" + reason + "），已切换为应用内日志桥；仅能采集经 Logger 输出的日志",
                android.os.Process.myPid(), android.os.Process.myTid(), System.currentTimeMillis()));
    }

    private static void closeQuietly(BufferedReader r) {
        if (r != null) {
            try {
                r.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ------------------------------------------------------------------
    // sender / batcher
    // ------------------------------------------------------------------

    private static void senderLoop() {
        List<Entry> batch = new ArrayList<>();
        long firstAt = 0L;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                long now = System.currentTimeMillis();
                // Pulls a pending logcat line that has had no follow-up header, so the last line
                // does not wait for one.
                Entry idle = takeIdlePending(now);
                if (idle != null) {
                    batch.add(idle);
                    if (firstAt == 0L) {
                        firstAt = now;
                    }
                }

                // The 200 ms timeout bounds each pass, so idle pending entries and batch age are
                // checked often.
                Entry e = QUEUE.poll(200L, TimeUnit.MILLISECONDS);
                if (e != null) {
                    batch.add(e);
                    if (firstAt == 0L) {
                        // firstAt uses the time taken before the poll, so the wait itself counts
                        // toward BATCH_WAIT_MS.
                        firstAt = now;
                    }
                }
                // Fills toward BATCH_MAX without blocking.
                while (batch.size() < BATCH_MAX) {
                    Entry more = QUEUE.poll();
                    if (more == null) {
                        break;
                    }
                    batch.add(more);
                }
                if (batch.isEmpty()) {
                    continue;
                }
                boolean full = batch.size() >= BATCH_MAX;
                boolean aged = (System.currentTimeMillis() - firstAt) >= BATCH_WAIT_MS;
                if (full || aged) {
                    sendBatch(batch);
                    batch.clear();
                    firstAt = 0L;
                }
            } catch (InterruptedException ie) {
                // Restores the flag; the loop condition then ends the thread.
                Thread.currentThread().interrupt();
            } catch (Throwable t) {
                Log.e(TAG, "应用日志发送线程异常", t);
                // The batch being built is discarded without adding to DROPPED.
                batch.clear();
                firstAt = 0L;
            }
        }
    }

    /** pendingEntry 闲置超过 {@link #PENDING_IDLE_MS} 后将其取出。 */
    private static Entry takeIdlePending(long now) {
        Entry e;
        synchronized (PENDING_LOCK) {
            if (pendingEntry == null) {
                return null;
            }
            if (now - pendingAt < PENDING_IDLE_MS) {
                return null;
            }
            e = pendingEntry;
            pendingEntry = null;
        }
        return e;
    }

    private static void sendBatch(List<Entry> batch) {
        if (batch.isEmpty()) {
            return;
        }
        // With no server URL the whole batch only adds to DROPPED.
        if (TextUtils.isEmpty(DebugLogSender.serverUrl)) {
            DROPPED.addAndGet(batch.size());
            return;
        }

        // Reset so the count is reported once; a failed send adds it back.
        int droppedSnapshot = DROPPED.getAndSet(0);
        // Shared prefix of every entry id in this batch.
        String baseLogId = java.util.UUID.randomUUID().toString();

        List<Map<String, Object>> entries = new ArrayList<>(
                batch.size() + (droppedSnapshot > 0 ? 1 : 0));
        if (droppedSnapshot > 0) {
            // The drop notice uses seq -1, so ids run baseLogId:-1, baseLogId:0, baseLogId:1 and
            // on.
            entries.add(buildEntryMap(baseLogId, -1, new Entry(
                    "W", "AppLogCollector", "此前已丢弃 " + droppedSnapshot + " 行应用日志（缓存满或服务器不可用）",
                    android.os.Process.myPid(), android.os.Process.myTid(), System.currentTimeMillis())));
        }
        for (int i = 0; i < batch.size(); i++) {
            entries.add(buildEntryMap(baseLogId, i, batch.get(i)));
        }

        Map<String, Object> json = new LinkedHashMap<>();
        // source reflects logcatActive at send time, not when entries were read.
        json.put("source", appTag.isEmpty() ? (logcatActive ? "logcat" : "app") : appTag);
        json.put("pid", android.os.Process.myPid());
        json.put("entries", entries);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("logId", baseLogId);
        body.put("timestamp", System.currentTimeMillis());
        body.put("method", "LOGCAT");
        body.put("type", "log");
        body.put("json", json);

        if (!DebugLogSender.sendAppLogBatch(body)) {
            // 发送失败：本批与此前丢弃数一并计入丢弃计数
            DROPPED.addAndGet(batch.size() + droppedSnapshot);
        }
    }

    private static Map<String, Object> buildEntryMap(String basedLogId, int seq, Entry e) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = basedLogId + ":" + seq;
        m.put("id", id);
        m.put("time", e.timestamp);
        m.put("level", e.level);
        // With appTag "demo" and entry tag "Net", the tag becomes "demo/Net".
        String tag = appTag.isEmpty() ? e.tag : appTag + "/" + e.tag;
        m.put("tag", tag);
        m.put("pid", e.pid);
        m.put("tid", e.tid);
        m.put("msg", e.msg);
        return m;
    }

    private static long parseLogcatTime(Matcher m) {
        try {
            // Uses the default calendar in local time with the current year, since logcat headers
            // carry no year.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = parseInt(m.group(1)) - 1;
            int day = parseInt(m.group(2));
            int hour = parseInt(m.group(3));
            int minute = parseInt(m.group(4));
            int second = parseInt(m.group(5));
            int ms = parseInt(m.group(6));
            cal.set(year, month, day, hour, minute, second);
            cal.set(Calendar.MILLISECOND, ms);
            long ts = cal.getTimeInMillis();
            // logcat 时间不含年份；比启动时刻晚一天以上时视为去年的日志
            if (ts - startAt > 24L * 60L * 60L * 1000L) {
                cal.add(Calendar.YEAR, -1);
                ts = cal.getTimeInMillis();
            }
            return ts;
        } catch (Throwable t) {
            // Any parsing failure falls back to the current time.
            return System.currentTimeMillis();
        }
    }

    /**
     * Returns 0 on unparsable or overflowing text.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Throwable t) {
            return 0;
        }
    }

    /**
     * Null becomes "". An 8001-char message keeps its first 8000 chars and gains the truncation
     * suffix.
     */
    private static String truncate(String s) {
        if (s == null) {
            return "";
        }
        if (s.length() <= MAX_MSG_LENGTH) {
            return s;
        }
        return s.substring(0, MAX_MSG_LENGTH) + "\n…（已截断）";
    }

    private static void startThread(String name, Runnable task) {
        Thread t = new Thread(task, name);
        // Daemon threads do not keep the JVM running on their own.
        t.setDaemon(true);
        t.start();
    }
}
