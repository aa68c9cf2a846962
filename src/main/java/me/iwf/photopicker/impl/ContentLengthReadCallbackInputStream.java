/*
 * Wraps an input stream to count bytes as they are read and report the running total, with the
 * expected length, to an optional callback. Every read path funnels into handleReadResult, which
 * adds non-negative counts, throws if the stream ends before contentLength bytes arrived, then
 * notifies the callback.
 */
package me.iwf.photopicker.impl;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.iwf.photopicker.InputStreamReadCallback;

/**
 * A lightweight wrapper around an {@link InputStream} that calls {@link InputStreamReadCallback#onRead(int,long)}
 * after each read and throws if the stream ends before the expected content length has been read.
 */

public final class ContentLengthReadCallbackInputStream extends FilterInputStream {
    public final long contentLength;
    public final InputStreamReadCallback callback;

    /**
     * Cumulative count; this total, not the size of the latest read, is what the callback
     * receives.
     */
    public int bytesRead;

    public static InputStream obtain(InputStream other, long contentLength,
                                     InputStreamReadCallback callback) {
        return new ContentLengthReadCallbackInputStream(other, contentLength, callback);
    }


    public ContentLengthReadCallbackInputStream(InputStream other, long contentLength,
                                                 InputStreamReadCallback callback) {
        super(other);
        this.callback = callback;
        this.contentLength = contentLength;
    }

    public final int handleReadResult(int read) throws IOException {
        // Example: with contentLength 100, a read of 60 and then -1 leaves bytesRead at 60, so the
        // end-of-stream branch throws reporting 60 of 100.
        if (read >= 0) {
            bytesRead += read;
        } else if (contentLength - bytesRead > 0)
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + contentLength
                    + ", but read: " + bytesRead);

        // Also reached on a normal end of stream, so the callback gets one more call with the
        // final total unchanged.
        if (callback != null) {
            callback.onRead(bytesRead, contentLength);
        }
        return read;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // ready.
        return (int) Math.max(contentLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        return handleReadResult(read);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routed through the three-argument read so counting and the callback happen in one place.
        return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        int read = super.read(buffer, byteOffset, byteCount);
        return handleReadResult(read);
    }

}
