/*
 * Static helpers that read device and display facts through the application context from
 * AppUpdater: pixel conversion, screen size in pixels and inches, language, app version, TV and
 * tablet checks, and a device identifier. getDeviceId is the main path. Screens of 12 inches or
 * more get a hex digest built from the telephony id, the serial and a UUID derived from Build
 * fields; smaller screens read a Settings.Secure value. A blank or pattern-matching result falls
 * back to a random id kept in SharedPreferences. The layout checks combine the screen diagonal,
 * orientation and UI mode, and can append diagnostics to a caller's StringBuffer.
 */
package app.util3;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;
import androidx.core.content.ContextCompat;

import app.core.AppUpdater;
import app.crypto.CipherUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public final class DeviceInfo2 {
    /**
     * Rounds by adding 0.5 before the int cast truncates. Example: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * AppUpdater.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatPair(String value, boolean variant) {
        if (variant) {
            StringBuilder builder = new StringBuilder();
            a_2.k(new byte[]{}, builder);
            return String.format(a_2.g(new byte[]{}, builder), value, value);
        }
        StringBuilder builder = new StringBuilder();
        a_2.k(new byte[]{}, builder);
        return String.format(a_2.g(new byte[]{}, builder), value, value);
    }

    /**
     * Locale.getLanguage returns the lowercase language code of the configuration's locale, such
     * as "en" or "zh".
     */
    @NonNull
    public static String getLanguageCode(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getLanguage() {
        return getLanguageCode(AppUpdater.getAppContext());
    }

    /**
     * A stored positive height is returned as is. A missing, zero or negative value falls back to
     * 70% of the screen height, e.g. 1920 px gives 1344.
     */
    public static int getPreferredHeight() {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        SharedPreferences prefs = UserSession.getPrefs();
        int height = prefs.getInt(key, 0);
        return height > 0 ? height : (int) (getScreenHeight() * 0.7);
    }

    public static int getScreenHeight() {
        return AppUpdater.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts each side to inches using its own axis dpi, then applies Pythagoras. Example:
     * 1080x1920 px at 400 dpi on both axes gives 2.7 and 4.8 inches, a diagonal of about 5.51.
     */
    public static double getScreenDiagonalInches() {
        DisplayMetrics dm = AppUpdater.getAppContext().getResources().getDisplayMetrics();
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return Math.sqrt((w * w) + (h * h));
    }

    public static int getScreenWidth() {
        return AppUpdater.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screens of 12 inches or more take the hashed branch; anything smaller reads Settings.Secure.
     * Either way, a null, blank or pattern-matching id is replaced by a value from
     * SharedPreferences, so later calls that hit the fallback return the same stored id.
     */
    public static String getDeviceId(Context context) {

        String deviceId = "";

        // 检测设备id
        double size = DeviceInfo2.getScreenDiagonalInches();
        if (size >= 12) {
            StringBuilder deviceId2 = new StringBuilder();
            String imeiStr = "";
            String serial2 = "";
            try {
                // A missing permission or any exception leaves imeiStr empty, and an empty or null
                // value is simply left out of the combined string below.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
                int hasReadPermission = ContextCompat.checkSelfPermission(context, CipherUtil.decodeXorUtf8(new byte[]{}));
                if (hasReadPermission == PackageManager.PERMISSION_GRANTED) {
                    imeiStr = tm.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                serial2 = Build.SERIAL;
            } catch (Exception e) {
                e.printStackTrace();
            }

            String uniqueSN2 = "";
            try {
                String mutls;
                // A decoded prefix is followed by the last digit of each of eight Build field
                // lengths; for example, a MODEL of length 13 contributes 3. This string's hashCode
                // and SERIAL's hashCode become the high and low 64 bits of the UUID, so the value
                // is stable for unchanged build fields.
                mutls = CipherUtil.decodeXorUtf8(new byte[]{}) +
                        (Build.BOARD.length() % 10)
                        + (Build.BRAND.length() % 10)
                        + (Build.DEVICE.length() % 10)
                        + (Build.HARDWARE.length() % 10)
                        + (Build.ID.length() % 10)
                        + (Build.MODEL.length() % 10)
                        + (Build.PRODUCT.length() % 10)
                        + (Build.SERIAL.length() % 10);

                UUID deviceUuid2 = new UUID(mutls.hashCode(), Build.SERIAL.hashCode());

                uniqueSN2 = deviceUuid2.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            uniqueSN2 = uniqueSN2.replace(CipherUtil.decodeXorUtf8(new byte[]{}), "");

            // Parts are joined in the order telephony id, serial, derived UUID, and each of the
            // first two is followed by a decoded separator. Empty parts are skipped, so if all
            // three are empty, control goes to the random fallback below.
            if (imeiStr != null && imeiStr.length() > 0) {
                deviceId2.append(imeiStr).append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
            if (serial2 != null && serial2.length() > 0) {
                deviceId2.append(serial2).append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
            if (uniqueSN2 != null && uniqueSN2.length() > 0) {
                deviceId2.append(uniqueSN2);
            }
            if (deviceId2.length() > 0) {

                try {
                    String deviceStr = deviceId2.toString();
                    byte[] md5 = null;
                    // If the digest algorithm is unavailable, md5 becomes an empty array. The hex
                    // string then stays empty, and the random-UUID branch below takes over.
                    try {
                        MessageDigest alg = MessageDigest
                                .getInstance(CipherUtil.decodeXorUtf8(new byte[]{}));
                        alg.reset();
                        alg.update(deviceStr.getBytes(StandardCharsets.UTF_8));
                        md5 = alg.digest();
                    } catch (Exception e) {
                        md5 = "".getBytes();
                    }
                    // 摘要转成两位一组的十六进制串
                    StringBuilder new_deviceId = new StringBuilder();
                    // Masking with 255 turns negative bytes into 0-255, so -1 becomes 255 and then
                    // "ff". A single-digit result gets a decoded pad in front.
                    for (int i = 0; i < md5.length; i++) {
                        String str = Integer.toHexString((md5[i] & 255));
                        if (str.length() == 1) {
                            new_deviceId.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                        new_deviceId.append(str);
                    }
                    // Upper-casing with the fixed Locale.CHINA keeps the hex letters independent
                    // of the device locale.
                    deviceId = new_deviceId.toString().toUpperCase(Locale.CHINA);
                    if (deviceId != null && deviceId.length() > 0) {
                    } else {
                        deviceId = UUID.randomUUID().toString();
                        deviceId = deviceId.replace(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    }
                    // substring(1, 17) keeps 16 characters starting at index 1. For example, a
                    // 32-character digest keeps its 2nd through 17th characters.
                    if (deviceId.length() > 17) {
                        deviceId = deviceId.substring(1, 17);
                    }


                } catch (Exception e) {
                    // Any failure while hashing falls back to a random UUID trimmed the same way.
                    // That value is not stored, so it differs on each call.
                    e.printStackTrace();
                    deviceId = UUID.randomUUID().toString();
                    deviceId = deviceId.replace(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    if (deviceId.length() > 17) {
                        deviceId = deviceId.substring(1, 17);
                    }
                }

            } else {
                // With no parts at all, the id is likewise a fresh random value on each call.
                deviceId = UUID.randomUUID().toString();
                deviceId = deviceId.replace(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                if (deviceId.length() > 17) {
                    deviceId = deviceId.substring(1, 17);
                }
            }
        } else {
            try {
                // A failure here leaves deviceId as the empty string, which the check below
                // replaces.
                deviceId = Settings.Secure.getString(context.getContentResolver(), CipherUtil.decodeXorUtf8(new byte[]{}));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The decoded string passed to matches is a regular expression; a match is treated the
        // same as a missing id.
        if (deviceId == null || deviceId.trim().isEmpty() || deviceId.matches(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            SharedPreferences sharedPref = context.getSharedPreferences(CipherUtil.decodeXorUtf8(new byte[]{}), Context.MODE_PRIVATE);
            deviceId = sharedPref.getString(CipherUtil.decodeXorUtf8(new byte[]{}), null);

            // The first call without a stored id creates one and saves it with apply, which writes
            // to disk asynchronously; later calls read it back.
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                sharedPref.edit().putString(CipherUtil.decodeXorUtf8(new byte[]{}), deviceId).apply();
            }
        }

        return deviceId;
    }

    /**
     * Returns "" when the package lookup throws.
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isTvDevice(Context context) {

        // Both conditions must hold: the decoded system feature is present, and Build.TYPE differs
        // from a decoded value.
        return context.getPackageManager().hasSystemFeature(CipherUtil.decodeXorUtf8(new byte[]{}))
                && !Build.TYPE.equals(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    /**
     * toUpperCase uses the default locale before comparing against two decoded prefixes. A null
     * value throws NullPointerException.
     */
    public static boolean matchesPrefixPair(String value) {
        return value.toUpperCase().startsWith(CipherUtil.decodeXorUtf8(new byte[]{}))
                || value.toUpperCase().startsWith(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    public static boolean matchesPrefixTriple(String value) {
        return value.toUpperCase().startsWith(CipherUtil.decodeXorUtf8(new byte[]{}))
                || value.toUpperCase().startsWith(CipherUtil.decodeXorUtf8(new byte[]{}))
                || value.toUpperCase().startsWith(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    /**
     * Screens up to and including 6 inches count as small, so exactly 6.0 returns true.
     */
    public static boolean isSmallScreen() {
        return !(getScreenDiagonalInches() > 6);
    }

    /**
     * Three signals are combined with OR: television UI mode, a screen that is wider than tall in
     * its unrotated orientation, or a diagonal of at least 12 inches.
     */
    public static boolean isTablet(Context context) {

        boolean large = isTelevisionMode(context, null);

        boolean isTablet = large;

        DisplayMetrics dm = AppUpdater.getAppContext().getResources().getDisplayMetrics();

        // 宽度（英寸）大于高度（英寸），按屏幕未旋转时的方向
        int rotation = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY).getRotation();
        // The != flips the current width-versus-height comparison when the display is rotated 90
        // or 270 degrees. Example: a phone held in landscape at ROTATION_90 is wider now but
        // rotated, so true != true gives false.
        boolean isWider = (dm.widthPixels / dm.xdpi > dm.heightPixels / dm.ydpi) != (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270);

        boolean bigThan12inch = getScreenDiagonalInches() >= 12;

        isTablet = isTablet || isWider || bigThan12inch;

        return isTablet;
    }

    /**
     * Mode type 4 is the value of Configuration.UI_MODE_TYPE_TELEVISION. When buffer is non-null,
     * decoded labels and the same comparison result are appended for diagnostics.
     */
    public static boolean isTelevisionMode(Context context, StringBuffer buffer) {
        UiModeManager manager = (UiModeManager) context.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (buffer != null) {
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(manager.getCurrentModeType() == 4);
        }

        boolean large = manager.getCurrentModeType() == 4;

        return large;
    }

    /**
     * Returns true for television mode, for a diagonal of at least 12 inches, or for a screen
     * whose physical shape disagrees with the reported orientation.
     */
    public static boolean isLargeLayout(Activity activity, StringBuffer buffer) {
        boolean isTv = isTelevisionMode(activity, buffer);

        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        DisplayMetrics dm = AppUpdater.getAppContext().getResources().getDisplayMetrics();
        double widthInch = dm.widthPixels / dm.xdpi;
        double heightInch = dm.heightPixels / dm.ydpi;
        if (buffer != null) {
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(widthInch > heightInch);
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(portrait);
        }

        // Example: portrait orientation with a width of 6.2 inches and a height of 3.9 inches
        // gives true. Landscape flips the test to height greater than width.
        boolean sizePortrait = portrait ? widthInch > heightInch : heightInch > widthInch;

        boolean bigThan12inch = getScreenDiagonalInches() >= 12;
        // Diagnostics are appended and logged only when a buffer is passed; with null, nothing is
        // logged.
        if (buffer != null) {
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}) + sizePortrait);
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}) + bigThan12inch);
            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}) + isTv);
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), buffer.toString());
        }
        return sizePortrait || bigThan12inch || isTv;
    }

    public static boolean endsWithLanguage(Context context) {
        String lang = getLanguageCode(context);

        return lang.endsWith(CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
