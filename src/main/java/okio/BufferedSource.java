/*
 * Source that is also a ReadableByteChannel, adding an InputStream view, string reading in a given
 * charset, and selection against a SegmentedByteString of options.
 */
package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    InputStream inputStream();

    String readString(Charset charset) throws IOException;

    int select(SegmentedByteString segmentedByteString) throws IOException;
}
