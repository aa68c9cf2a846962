/*
 * Last step of an upload on the main handler: hides the loading view for the tag, clears
 * DiagnosticsReporter.uploading so a new upload may start, then posts the message to the callback.
 */
package app.util3;

import app.net.NetUtils;
import provider.ContextProvider;

public final class DismissAndNotifyTask implements Runnable {
    public final ContextProvider view;
    public final String tag;
    public final DiagnosticsReporter.ResultCallback callback;
    public final boolean success;
    public final String message;

    public DismissAndNotifyTask(ContextProvider view, String tag,
                       DiagnosticsReporter.ResultCallback callback,
                       boolean success, String message) {
        this.view = view;
        this.tag = tag;
        this.callback = callback;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        view.dismissLoading(tag);
        DiagnosticsReporter.uploading.set(false);
        // The callback runs in a later main-handler message; the flag is already clear by then, so
        // the callback can start another upload.
        NetUtils.getMainHandler().post(new CallbackTask(callback, success, message));
    }
}
