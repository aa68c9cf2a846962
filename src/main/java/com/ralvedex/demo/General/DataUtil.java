/*
 * Reads an InputStream to its end and returns the content as bytes, built by decoding 1024-byte
 * chunks into one string.
 */
package com.ralvedex.demo.General;

import java.io.InputStream;

public class DataUtil {
    public static byte[] InputStream2Bytes(InputStream _in) {
        String str_b = "";
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = _in.read(buffer, 0, buffer.length)) != -1) {
                // Each chunk is decoded with the default charset and trimmed before it is
                // appended, so whitespace at chunk edges is removed.
                str_b += new String(buffer, 0, len).trim();
            }
            return str_b.getBytes();
        }   catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
