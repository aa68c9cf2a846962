/*
 * Names of shared-preference entries, kept as string constants so every reader and writer of an
 * entry uses one shared key. Each constant comes from CipherUtil.decodeXorUtf8 applied to a byte
 * array rather than from a literal. The decoding happens in the static initialisers, so it runs
 * once, in declaration order, when the class is first used. After that the fields are plain
 * constants.
 */
package prefs;

import app.crypto.CipherUtil;

/** Keys of the app's shared preferences (UserSession / ColorResolver flags). */
public final class PrefKeys {
    /**
     * An exception thrown by decodeXorUtf8 here would surface as an ExceptionInInitializerError on
     * the first use of PrefKeys, and the class would stay unusable afterwards.
     */
    public static final String DEFAULT_FLAG_KEY = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String FLAG_KEY = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String ISSHOW1 = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String IS_LOGIN = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String KEY_FACTORY_FLAG = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String LANGUAGE = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String NEWS_USER_FLAG = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String LOGIN_FLAG_KEY = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String RELOAD_TAGS = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String SESSION_FLAG = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String WASHER_HOME = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String autoChangeKey = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String customServer = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String factoryListKey = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String hireLoginFlag = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String keyFactorySelected = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String keyTvLogin = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String languageKey = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String localeKey = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String loggedIn = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String loginFlag = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String prefs = CipherUtil.decodeXorUtf8(new byte[]{});
    public static final String uploadKey = CipherUtil.decodeXorUtf8(new byte[]{});

    /**
     * Private so the class serves only as a namespace for its static keys.
     */
    private PrefKeys() {
    }
}
