/*
 * Holds one int constant, NONE, equal to zero. Loading the class also runs a static block that
 * calls CipherUtil.decodeXorUtf8 eight times.
 */
package app.gallery;

import app.crypto.CipherUtil;

public final class PermissionConstants {

    public static final int NONE = 0;

    // the decoded values are not stored
    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
