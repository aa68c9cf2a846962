package com.ralvedex.sdk.connect.IConnect;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/** A printer for tests: keeps what it is sent and answers the next read with a reply given beforehand. */
public final class RecordingPrinter extends DeviceConnect {
    public final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    public byte[] reply = new byte[0];

    @Override
    public void connect() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void write(byte[] data) {
        sent.write(data, 0, data.length);
    }

    @Override
    public int read(byte[] buffer) {
        int n = Math.min(reply.length, buffer.length);
        System.arraycopy(reply, 0, buffer, 0, n);
        reply = new byte[0];
        return n;
    }

    /** What was sent, read as the printer does (GB18030, a superset of ASCII). */
    public String text() {
        return new String(sent.toByteArray(), Charset.forName("GB18030"));
    }
}
