/*
 * Runnable that hands a stored message to a DiagnosticsReporter.ResultCallback, so posting it to a
 * handler runs the callback on that handler's thread.
 */
package app.util3;

public final class CallbackTask implements Runnable {
    public final DiagnosticsReporter.ResultCallback callback;
    public final String message;

    public CallbackTask(DiagnosticsReporter.ResultCallback callback, boolean success, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.onResult(message);
    }
}
