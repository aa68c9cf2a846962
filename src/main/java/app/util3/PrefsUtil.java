/*
 * Stores and checks per-server settings in UserSession. getSavedVersion returns the stored number
 * only when the marker saved with it equals getAppKey, the current server value. It returns 0 when
 * the marker differs or the number does not parse. resetSettings blanks two entries; logout also
 * blanks two more, clears the current user and drops the keys cached by RequestHelper.
 */
package app.util3;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.network.RequestHelper;

public final class PrefsUtil {
    public static final int version;

    static {
        version = 0;
        CipherUtil.decodeXorUtf8(new byte[0]);
        CipherUtil.decodeXorUtf8(new byte[0]);
        CipherUtil.decodeXorUtf8(new byte[0]);
        CipherUtil.decodeXorUtf8(new byte[0]);
    }

    public static void resetSettings() {
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[0]), "");
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[0]), "");
    }

    public static int getSavedVersion() {
        String stringWithDefault = UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[0])
                .concat(CipherUtil.decodeXorUtf8(new byte[0])), null);
        // Only trust the stored value when it was saved for the current server.
        if (TextUtils.isEmpty(stringWithDefault) || !stringWithDefault.equals(getAppKey())) {
            return 0;
        }
        // A missing or non-numeric value falls back to 0 through the catch; for example, an empty
        // string makes parseInt throw NumberFormatException.
        String setting2 = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[0]));
        try {
            return Integer.parseInt(setting2);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void logout() {
        resetSettings();
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[0]), "");
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[0]), "");
        UserSession.setCurrentUser(null);
        RequestHelper.clearCachedKeys();
    }

    /**
     * Never returns null: a missing server becomes an empty string, and the isEmpty check in
     * getSavedVersion keeps an empty marker from ever matching it.
     */
    public static String getAppKey() {
        String currentServer = Constans.getCurrentServer();
        return currentServer == null ? "" : currentServer;
    }
}
