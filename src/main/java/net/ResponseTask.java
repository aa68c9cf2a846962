/*
 * Runnable that delivers a stored body to a NetCallback's onResponse; if the callback throws, the
 * failure is logged through the helper's logger instead of propagating.
 */
package net;

public final class ResponseTask implements Runnable {
    public final HttpClientHelper netKit;
    public final NetCallback callback;
    public final String body;

    public ResponseTask(HttpClientHelper netKit, NetCallback callback, String body) {
        this.netKit = netKit;
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            // Catching Throwable keeps a faulty callback from breaking the thread that runs this
            // task.
            callback.onResponse(body);
        } catch (Throwable t) {
            netKit.logger.logLine("NetKit", "onResponse 抛异常: " + t);
        }
    }
}
