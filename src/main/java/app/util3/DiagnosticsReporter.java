/*
 * Builds and uploads a diagnostics report. collectDiagnostics assembles text with the time,
 * deployment settings, app version, device build and screen data, device id, current user id and
 * the newest log file as Base64. uploadReport allows one upload at a time through the uploading
 * flag, shows a loading view tagged with the request id, then on a new thread joins the current
 * log file bytes, a newline and that text and hands them to ReportBuilder. The result returns to
 * the main handler as an UploadTask, or as a DismissAndNotifyTask on error, which clears the flag
 * and reports to the callback.
 */
package app.util3;

import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.net.NetUtils;
import app.request.HttpRequest;
import provider.ContextProvider;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.UserEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 诊断工具类。
 */
public final class DiagnosticsReporter {

    /**
     * Set while an upload runs; uploadReport sets it and DismissAndNotifyTask clears it, so every
     * started upload has to end in a DismissAndNotifyTask or later calls are refused.
     */
    public static final AtomicBoolean uploading;

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        uploading = new AtomicBoolean(false);
    }

    // ==================== 1. 信息采集 ====================

    /**
     * 收集格式化的设备运行信息文本。
     */
    public static String collectDiagnostics() {
        // Each entry pairs a fixed text with a value and ends in '\n'.
        StringBuilder sb = new StringBuilder();
        // The time uses Locale.US so its digits do not depend on the device locale.
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US).format(new Date())).append('\n');

        // 部署配置信息
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(Constans.getCompanyCode()).append('\n');
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(Constans.getServerUrl()).append('\n');
        // App version and device id both come from DeviceInfo2 using the AppUpdater context.
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(DeviceInfo2.getAppVersion(AppUpdater.getContext())).append('\n');

        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(android.os.Build.BRAND).append('\n');
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(android.os.Build.MODEL).append('\n');
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(android.os.Build.MANUFACTURER).append('\n');
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(android.os.Build.VERSION.RELEASE)
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(android.os.Build.VERSION.SDK_INT).append(CipherUtil.decodeXorUtf8(new byte[]{}));

        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(DeviceInfo2.getScreenWidth()).append('x').append(DeviceInfo2.getScreenHeight()).append('\n');

        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(DeviceInfo2.getDeviceId(AppUpdater.getContext())).append('\n');

        // 用户ID
        UserEntity userEntity = UserSession.getCurrentUser();
        // A null current user gives an empty id rather than the text "null".
        sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(userEntity == null ? "" : userEntity.userId).append('\n');

        // A blank line separates the device fields from the log section.
        sb.append('\n');

        // 最新日志文件的信息（文件名、大小、Base64 内容）
        String logSection;
        try {
            // Log files are searched in the directory of the current log file; any failure here,
            // including a null file, is caught below and turned into the section text.
            File parentFile = LogHelper.getLogFile(AppUpdater.getContext()).getParentFile();
            if (parentFile == null) {
                logSection = CipherUtil.decodeXorUtf8(new byte[]{});
            } else {
                // LogFileFilter keeps only names with its prefix and suffix; a null result from
                // listFiles is handled like an empty directory.
                File[] files = parentFile.listFiles(new LogFileFilter());
                if (files != null && files.length != 0) {
                    File logFile = files[0];
                    // Picks the most recently modified file; on equal times the earlier entry in
                    // listing order stays, because the comparison is strict.
                    for (File candidate : files) {
                        if (candidate.lastModified() > logFile.lastModified()) {
                            logFile = candidate;
                        }
                    }

                    // The whole file is read into memory on the calling thread.
                    byte[] fileBytes = readFileBytes(logFile);
                    // NO_WRAP keeps the Base64 on a single line inside the text.
                    String base64Gzip = Base64.encodeToString(fileBytes, Base64.NO_WRAP);

                    // Section layout: file name, byte count, then the Base64 content, each after
                    // its own fixed text.
                    logSection =  CipherUtil.decodeXorUtf8(new byte[]{})
                            + logFile.getName()
                            + CipherUtil.decodeXorUtf8(new byte[]{})
                            + fileBytes.length
                            + CipherUtil.decodeXorUtf8(new byte[]{})
                            + base64Gzip
                            + CipherUtil.decodeXorUtf8(new byte[]{});
                } else {
                    logSection = CipherUtil.decodeXorUtf8(new byte[]{});
                }
            }
        } catch (Throwable t) {
            // A read error becomes part of the report text instead of failing the whole
            // collection.
            logSection = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{},
                    new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(t));
        }

        sb.append(logSection);
        return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, sb);
    }

    /**
     * 读取文件全部字节，文件不存在时返回空数组。
     */
    public static byte[] readFileBytes(File file) throws IOException {
        // Null, missing or non-regular files give an empty array instead of an exception.
        if (file == null || !file.isFile()) return new byte[0];
        InputStream in = new FileInputStream(file);
        try {
            // Initial capacity is the file length capped at 4 * 1024 * 1024 = 4,194,304, which
            // also keeps the int cast in range; the buffer still grows to hold the whole file.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) Math.min(file.length(), 4 * 1024 * 1024));
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KiB chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } finally {
            // The finally block closes the stream even when reading throws.
            in.close();
        }
    }
    /**
     * Receives one message text; success and failure both arrive through it, posted on the main
     * handler.
     */
    public interface ResultCallback {
        void onResult(String message);
    }

    public static void uploadReport(final ContextProvider provider, final ResultCallback callback) {
        // compareAndSet lets only one caller start; a second call during an upload gets the
        // callback on the main handler and returns without touching the loading view.
        if (!uploading.compareAndSet(false, true)) {
            NetUtils.getMainHandler().post(new CallbackTask(callback, false,
                    CipherUtil.decodeXorUtf8(new byte[]{})));
            return;
        }
        // 构建上传请求并绑定生命周期
        final HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The request is bound to a lifecycle only when the provider is also a LifecycleOwner.
        if (provider instanceof LifecycleOwner) {
            request.bindLifecycle((LifecycleOwner) provider);
        }
        final String tag = request.requestId;
        provider.showLoading(CipherUtil.decodeXorUtf8(new byte[]{}), tag);
        String collected;
        // Collection runs on the calling thread before the worker starts; an error is folded into
        // the text so the upload still proceeds.
        try {
            collected = collectDiagnostics();
        } catch (Throwable t) {
            collected = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{},
                    new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(t));
        }
        final String reportText = collected;

        // A plain background thread does the file read, gzip and Base64 work; all view work goes
        // back through the main handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the current log file again in full; the report text may already hold a
                    // log file as Base64.
                    byte[] logBytes = readFileBytes(LogHelper.getLogFile(AppUpdater.getContext()));
                    // UTF-8 bytes so the sizes match what ReportBuilder compresses; a null text
                    // becomes empty.
                    byte[] deviceBytes = (reportText == null ? "" : reportText).getBytes(StandardCharsets.UTF_8);

                    if (logBytes == null) logBytes = new byte[0];

                    // Capacity is both lengths plus 8, which covers the one separator byte.
                    ByteArrayOutputStream combined = new ByteArrayOutputStream(
                            logBytes.length + deviceBytes.length + 8);
                    // Order is log bytes, one '\n', then the device text, so when ReportBuilder
                    // keeps only the tail the oldest log lines are dropped first and the device
                    // text survives unless it alone exceeds the limit.
                    combined.write(logBytes, 0, logBytes.length);
                    combined.write('\n');
                    combined.write(deviceBytes, 0, deviceBytes.length);
                    byte[] combinedBytes = combined.toByteArray();

                    UserEntity userEntity = UserSession.getCurrentUser();
                    // A null user passes null, which ReportBuilder.sanitize turns into an empty
                    // string.
                    ReportBuilder.ReportInfo info = ReportBuilder.buildReport(
                            combinedBytes,
                            CipherUtil.decodeXorUtf8(new byte[]{}),
                            DeviceInfo2.getAppVersion(AppUpdater.getContext()),
                            userEntity == null ? null : userEntity.userId,
                            System.currentTimeMillis());

                    // On success UploadTask continues on the main handler with the same request
                    // and tag.
                    NetUtils.getMainHandler().post(new UploadTask(provider, info, tag, request, callback));
                } catch (Exception e) {
                    // Any exception from reading or compressing posts a failure that dismisses
                    // loading, clears the uploading flag and reports the error text.
                    NetUtils.getMainHandler().post(new DismissAndNotifyTask(provider, tag, callback, false,
                            new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(e).toString()));
                }
            }
        }).start();
    }
}
