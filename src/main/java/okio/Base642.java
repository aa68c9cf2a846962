package okio;

public final class Base642 {
    /**
     * Holds the standard alphabet. The static block builds the URL-safe alphabet but keeps no
     * reference to it.
     */
    public static final byte[] BASE64 = ByteString.a_2.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").b_3;

    static {
        ByteString.a_2.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
