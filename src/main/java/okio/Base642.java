/*
 * Exposes the standard base64 alphabet as a byte array, encoded from its UTF-8 string when the
 * class loads.
 */
package okio;

public final class Base642 {
    public static final byte[] BASE64 = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();

    static {
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
