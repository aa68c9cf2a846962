/*
 * An unchecked wrapper that carries an IOException through code that cannot throw checked
 * exceptions, keeping it as the cause.
 */
package app.async;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
    public final IOException ioCause;
    /**
     * It starts equal to ioCause but is not final, so it can be reassigned later.
     */
    public IOException reportedCause;

    public WrappedIOException(IOException cause) {
        super(cause);
        this.ioCause = cause;
        this.reportedCause = cause;
    }
}
