/*
 * Sink that is also a WritableByteChannel and can write a string as UTF-8.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeUtf8(String str) throws IOException;
}
