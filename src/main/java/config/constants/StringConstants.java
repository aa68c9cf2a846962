/*
 * Holds three strings, each decoded once through CipherUtil.decodeXorUtf8 when the class is first
 * initialized.
 */
package config.constants;

import app.crypto.CipherUtil;

public final class StringConstants {
    public static final String primaryText = CipherUtil.decodeXorUtf8( new byte[]{});
    public static final String secondaryText = CipherUtil.decodeXorUtf8( new byte[]{});
    public static final String tertiaryText = CipherUtil.decodeXorUtf8( new byte[]{});
}
