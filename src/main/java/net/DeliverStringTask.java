/*
 * Runnable that hands its stored message to a PreviewCallback's onResponse when run.
 */
package net;

import app.util3.PreviewCallback;

public final class DeliverStringTask implements Runnable {
    public final PreviewCallback logger;
    public final String message;

    public DeliverStringTask(PreviewCallback logger, String message) {
        this.logger = logger;
        this.message = message;
    }

    @Override
    public void run() {
        // Any Throwable from the callback is swallowed, so the thread running this task keeps
        // going and nothing is logged.
        try {
            logger.onResponse(message);
        } catch (Throwable ignored) {
        }
    }
}
