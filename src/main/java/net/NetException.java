/*
 * Checked exception carrying a message and the underlying cause of a network failure.
 */
package net;

public final class NetException extends Exception {
    public NetException(String message, Throwable cause) {
        super(message, cause);
    }
}
