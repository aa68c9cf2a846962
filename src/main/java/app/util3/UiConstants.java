/*
 * Holds the constant flag, set to 0 when the class loads.
 */
package app.util3;

import app.crypto.CipherUtil;

public final class UiConstants {
    public static final int flag;

    static {
        flag = 0;
        CipherUtil.decodeXorUtf8(new byte[0]);
    }
}
