/*
 * Logging interface with a one-line form and a detailed form; EMPTY is a no-op implementation and
 * is NetKit's default logger.
 */
package net;

public interface NetLogger {
    NetLogger EMPTY = new NetLogger() {
        @Override
        public void logLine(String tag, String message) {
        }

        @Override
        public void logDetailed(String tag, String header, String body, String stack) {
        }
    };

    /** 简单日志。 */
    void logLine(String tag, String message);

    /** 详细日志。 */
    void logDetailed(String tag, String title, String payload, String threadName);
}
