/*
 * Receives one log line with its priority level, tag and message text.
 */
package logging;

public interface LogPrinter {
    void log(int priority, String tag, String message);
}
