/*
 * Closeable byte origin that reads into a Buffer for a given byteCount, returns a long count, and
 * exposes a Timeout.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    long read(long byteCount, Buffer buffer) throws IOException;

    Timeout timeout();
}
