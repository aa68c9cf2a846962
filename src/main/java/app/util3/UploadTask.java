/*
 * Runs on the main handler after the report is built: shows the stage sizes in the loading text,
 * adds the encoded body and the identifier to the request as parameters, and sends it
 * asynchronously. Each outcome posts a DismissAndNotifyTask, which hides the loading view and
 * frees the upload flag; on success the log file is cleared before that.
 */
package app.util3;

import X3.BaseCallback;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.net.NetUtils;
import app.request.HttpRequest;
import app.task.RequestHelper;
import provider.ContextProvider;

public final class UploadTask implements Runnable {
    public final ContextProvider view;
    public final ReportBuilder.ReportInfo report;
    public final String tag;
    public final HttpRequest request;
    public final DiagnosticsReporter.ResultCallback callback;

    public UploadTask(ContextProvider view, ReportBuilder.ReportInfo report,
                      String tag, HttpRequest request,
                      DiagnosticsReporter.ResultCallback callback) {
        this.view = view;
        this.report = report;
        this.tag = tag;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The loading text gains the stage sizes before the request is sent.
        String loadingText = new StringBuilder().append( CipherUtil.decodeXorUtf8(new byte[]{})).append( report.summarize()).toString();


        view.updateLoadingText(loadingText, tag);
        request.putParam(report.encodedBody, CipherUtil.decodeXorUtf8(new byte[]{}));

        request.putParam(report.content, CipherUtil.decodeXorUtf8(new byte[]{}));

        // Each callback posts to the main handler instead of touching the view directly.
        new RequestHelper<String>(request).requestAsync(new BaseCallback<String>() {
            @Override
            public void onFailure(Exception e) {
                // A null exception message shows up as the text "null", since StringBuilder
                // appends it that way.
                NetUtils.getMainHandler().post(new DismissAndNotifyTask(view, tag, callback, false,
                        new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(e.getMessage()).toString()));
            }

            @Override
            public void onResult(String data) {
                // 上报成功后清理日志
                boolean cleared = LogHelper.clearLogFile(AppUpdater.getContext());
                // Message order: stage sizes, report identifier, a shortened copy of the response,
                // then one of two closing texts depending on whether clearing the log worked.
                String successMsg = new StringBuilder()
                        .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                        .append(report.summarize())
                        .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                        .append(report.content).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                        .append(summarizeResponse(data))
                        .append(cleared ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}))
                        .toString();
                NetUtils.getMainHandler().post(new DismissAndNotifyTask(view, tag, callback, true, successMsg));
            }
        }, null);
    }

    private static String summarizeResponse(String s) {
        s = s.trim();
        // A blank response gets a fixed text; a response over 200 characters keeps only its first
        // 200.
        if (s.length() == 0) return CipherUtil.decodeXorUtf8(new byte[]{});
        if (s.length() > 200) s = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, new StringBuilder().append(s.substring(0, 200)));
        return s;
    }
}
