/*
 * Streams a successful OkHttp download response into the APK file. It reports progress,
 * cancellation, errors and completion through an UpdateCallback, posting each of these calls to
 * the main thread via ResumeApkDownloader. The downloader's canceled flag is checked before each
 * chunk is written, so cancel() stops the copy between reads. After a full copy, onFinish runs and
 * the package installer is launched for the file.
 */
package com.ixbezo.washsystem.util.download;

import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    private final ResumeApkDownloader downloader;
    private final UpdateCallback callback;
    private final File apkFile;

    public DownloadCallback(ResumeApkDownloader downloader, UpdateCallback callback, File apkFile) {
        this.downloader = downloader;
        this.callback = callback;
        this.apkFile = apkFile;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // After cancel(), cancelling the call surfaces here as a failure; it is dropped so a user
        // cancel reports no error.
        if (ResumeApkDownloader.isCanceled(downloader))
            return;
        ResumeApkDownloader.runOnMain(downloader, ()-> callback.onError(e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status or a missing body goes through onFailure with a generic IOException,
        // after any body is closed.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            onFailure(call, new IOException("download failed"));
        } else {
            InputStream in = response.body().byteStream();
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(apkFile, "rw");
                // Truncates the file, so writing always starts at offset 0.
                randomAccessFile.setLength(0);
                byte[] buffer = new byte[8 * 1024];
                int len;
                long hasRead = 0;
                // contentLength is -1 when the length is unknown, so progress reports may carry a
                // total of -1.
                long total = response.body().contentLength();
                while ((len = in.read(buffer)) != -1) {
                    if (ResumeApkDownloader.isCanceled(downloader)) {
                        randomAccessFile.close();
                        in.close();
                        ResumeApkDownloader.runOnMain(downloader, callback::onCancel);
                        return;
                    }
                    randomAccessFile.write(buffer, 0, len);
                    hasRead += len;
                    // Copied into a final local because the lambda runs later while hasRead keeps
                    // growing; with 8 KB reads of a 20,000-byte body, progress may read 8192,
                    // 16384, 20000, though a read can return fewer bytes.
                    final long readLen = hasRead;
                    ResumeApkDownloader.runOnMain(downloader, ()-> callback.onProgress(readLen, total, true));
                }
                randomAccessFile.close();
                in.close();
                ResumeApkDownloader.runOnMain(downloader, ()-> {
                    callback.onFinish(apkFile);
                    AppUtils.installApk(ResumeApkDownloader.getContext(downloader), apkFile,
                            AppUtils.getFileProviderAuthority(ResumeApkDownloader.getContext(downloader)));
                });
            } catch (IOException e) {
                // cancel() closing the connection mid-read arrives as an IOException, which is
                // reported as a cancel; any other error is rethrown to OkHttp.
                if (ResumeApkDownloader.isCanceled(downloader)) {
                    ResumeApkDownloader.runOnMain(downloader, callback::onCancel);
                    return;
                }
                throw e;
            } finally {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                in.close();
            }
        }
    }
}
