// Stand-in for the label printer SDK com.ralvedex.sdk: a connection to a printer, written to and read from by the command classes.
package com.ralvedex.sdk.connect.IConnect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class DeviceConnect {
    protected String charsetName = "GBK";

    public abstract void connect() throws IOException;

    public abstract void disconnect() throws IOException;

    public abstract void write(byte[] data) throws IOException, InterruptedException;

    /** Returns the number of bytes read, 0 when the printer sent nothing. */
    public abstract int read(byte[] buffer) throws IOException, InterruptedException;

    /** Sets the character set strings are written in. */
    public void DecodeType(String charsetName) {
        if (charsetName != null && !charsetName.isEmpty()) this.charsetName = charsetName;
    }

    public void write(String text) throws IOException, InterruptedException {
        write(text.getBytes(charsetName));
    }

    /** Reads into buffer until endFlag has been read or nothing more comes; returns the count read. */
    public int readDataToString(byte[] buffer, String endFlag) throws IOException, InterruptedException {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] chunk = new byte[buffer.length];
        while (got.size() < buffer.length) {
            int n = read(chunk);
            if (n <= 0) break;
            got.write(chunk, 0, Math.min(n, buffer.length - got.size()));
            if (endFlag != null && new String(got.toByteArray(), charsetName).contains(endFlag)) break;
        }
        byte[] bytes = got.toByteArray();
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        return bytes.length;
    }
}
