/*
 * Runnable that delivers a stored NetException to a NetCallback's onError; if the callback throws,
 * the failure is logged through the helper's logger instead of propagating.
 */
package net;

public final class ErrorTask implements Runnable {
    public final HttpClientHelper netKit;
    public final NetCallback callback;
    public final NetException error;

    public ErrorTask(HttpClientHelper netKit, NetCallback callback, NetException error) {
        this.netKit = netKit;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // Catching Throwable keeps a faulty callback from breaking the thread that runs this task.
        try {
            callback.onError(error);
        } catch (Throwable t) {
            netKit.logger.logLine("NetKit", "onError 抛异常: " + t);
        }

    }
}
