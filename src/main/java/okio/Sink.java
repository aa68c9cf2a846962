/*
 * Byte destination that can be flushed and closed, exposes a Timeout, and takes writes of
 * byteCount bytes from a Buffer.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    void write(long byteCount, Buffer buffer) throws IOException;
}
