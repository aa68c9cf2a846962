/*
 * Static helpers that read device identity, screen geometry and locale from Android system
 * services, and classify the device as phone, TV or printer by screen size, aspect, UI mode or
 * name. Most screen methods read display metrics from the context held by ContextKeeper, so that
 * context must be set before they are called. getDeviceId combines getImei, getSerialNumber and
 * getDeviceUuid, then passes the result through sha1Bytes and toHexString. getTelephoneDeviceID
 * chooses between that hashed id and the Android ID based on getScreenInches.
 */
package com.ixbezo.washsystem.util;

import android.Manifest;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixbezo.washsystem.config.Constans;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtil {
    public static String language;

    /**
     * 将字节数组转换为大写十六进制字符串
     *
     * @param bytes byte[]
     * @return String
     */
    public static String toHexString(byte[] bytes) {
        // Each byte is masked with 0xFF so negative bytes become 128..255, and a leading zero is
        // added for values under 16. For example, -1 gives "FF" and 10 gives "0A", so the output
        // is always two characters per byte.
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString().toUpperCase(Locale.CHINA);
    }


    /**
     * 根据设备硬件参数和序列号生成UUID
     *
     * @return String
     */
    public static String getDeviceUuid() {
        try {
            // Each appended term is one digit, the field's length mod 10; a 12-character BOARD
            // contributes "2". The string is therefore the same whenever these Build values are
            // the same.
            String dev = "3883756" + Build.BOARD.length() % 10
                    + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                    + Build.HARDWARE.length() % 10 + Build.ID.length() % 10
                    + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                    + Build.SERIAL.length() % 10;
            // The int hashCodes are sign-extended to long and used as the UUID's high and low 64
            // bits.
            return new UUID(dev.hashCode(), Build.SERIAL.hashCode())
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * SHA1摘要
     * @param data 要计算摘要的字符串
     * @return 摘要字节数组
     */
    public static byte[] sha1Bytes(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            digest.update(data.getBytes(StandardCharsets.UTF_8));
            return digest.digest();
        } catch (Exception e) {
            // A failed digest yields an empty array, which toHexString turns into "", so
            // getDeviceId falls back to a random id.
            return "".getBytes();
        }
    }

    /**
     * 获取手机的IMEI,国际移动设备识别码(International Mobile Equipment Identity)
     *
     * @param activity Context
     * @return String
     */
    public static String getImei(Context activity) {
        String imei = "";
        try {
            TelephonyManager myTm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the IMEI is never read and "" is returned. The system
            // service is looked up before this check.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            // This can return null, and getDeviceId checks for that before using it.
            imei = myTm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 根据手机的分辨率从dp的单位转成为 px(像素)
     *
     * @param dpValue float
     * @return int
     */
    public static int dip2px(float dpValue) {
        final float scale = ContextKeeper.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float px) {
        Context context = ContextKeeper.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // This uses the same rounding as dip2px: 100px at density 3 gives 33.33 + 0.5, which is
        // cast to 33.
        return (int)(px / density + 0.5f);
    }

    public static String getSerialNumber() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidBarcodeImg(String compdisd, boolean isAvatar) {
        // compdisd is used both as the subdomain in front of the server host and as the file name.
        // Non-avatar images get an "i-" prefix on the file name.
        if (isAvatar)
            return String.format("http://%s." + Constans.getServerHost() + "/customfile/%s.png", compdisd, compdisd);
        else
            return String.format("http://%s." + Constans.getServerHost() + "/customfile/i-%s.png", compdisd, compdisd);
    }

    @NonNull
    public static String getCurrentLang(Context activity) {
        // This returns only the language code of the configuration locale, such as "zh" or "en",
        // without the country.
        return activity.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getDeviceId(Context context) {
        // The parts are joined as "imei|sn|uuid", and any empty part is left out along with its
        // separator.
        StringBuilder deviceId = new StringBuilder();
        /*
         * IMEI（imei）
         */
        try {
            String imei = DeviceUtil.getImei(context);
            if (imei != null && imei.length() > 0) {
                deviceId.append(imei).append("|");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
         * 序列号（sn）
         */
        try {
            String sn = DeviceUtil.getSerialNumber();
            if (sn != null && sn.length() > 0) {
                deviceId.append(sn).append("|");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
         * 由设备参数生成的UUID
         */
        try {
            // The dashes are removed so that this part is 32 hex characters. getDeviceUuid returns
            // "" on failure, and in that case nothing is appended.
            String uuid = DeviceUtil.getDeviceUuid().replace("-", "");
            if (uuid != null && uuid.length() > 0) {
                deviceId.append(uuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /* 生成SHA1，统一DeviceId长度 */
        try {
            if (deviceId.length() > 0) {
                byte[] sha1 = DeviceUtil.sha1Bytes(deviceId.toString());
                // SHA-1 gives 20 bytes, so every successful id is 40 uppercase hex characters,
                // whatever the length of the input.
                String hex = toHexString(sha1);
                if (hex != null && hex.length() > 0) {
                    return hex;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //若还是无法获取，则随机生成一个
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getLang() {
        return DeviceUtil.getCurrentLang(ContextKeeper.getContext());
    }


    public static int getRcvHiddenFooterHeight() {
        int portraitheight = SPUtil.getInt("portraitheight");
        // A positive stored height takes precedence. Otherwise 70% of the current screen height is
        // used, so a 2000px screen gives 1400.
        if (portraitheight > 0) {
            return portraitheight;
        }
        return (int) (getScreenHeight() * 0.7);
    }

    public static int getScreenHeight() {
        return ContextKeeper.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 计算屏幕的对角线长度
     * 屏幕的英寸
     */
    public static double getScreenInches(StringBuffer log) {
        //屏幕宽(英寸)
        double x;
        //屏幕高(英寸)
        double y;
        //屏幕尺寸
        double screenInches;

        DisplayMetrics dm = ContextKeeper.getContext().getResources()
                .getDisplayMetrics();
        // Pixels divided by the physical dots per inch give inches on each axis. The diagonal is
        // found with Pythagoras, so 1080/420 ≈ 2.57 and 2340/420 ≈ 5.57 give about 6.13 inches.
        x = dm.widthPixels / dm.xdpi;
        y = dm.heightPixels / dm.ydpi;
        screenInches = Math.sqrt(x * x + y * y);


        return screenInches;
    }

    public static int getScreenWidth() {
        return ContextKeeper.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** The height a window can use: the display's height without the system bars. */
    public static int getScreenHeightCanUse(Context context) {
        // This reads the same display metrics as getScreenHeight, but from the given context
        // rather than from ContextKeeper.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full width of the display, system decorations included. */
    public static int getScreenWidthPlusStatusBar() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ContextKeeper.getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics reports the full physical display size, whereas getScreenWidth reads the
        // resource display metrics.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    /** A dialog height equal to this fills the screen. */
    public static int getScreenHeightDelegate() {
        return getScreenHeight();
    }

    /** A dialog width equal to this fills the screen. */
    public static int getScreenWidthDelegate() {
        return getScreenWidth();
    }

    public static String getTelephoneDeviceID(Context context) {
        double screenInches = getScreenInches(null);
        // Screens of 12 inches or more use the hashed device id, and smaller ones use the Android
        // ID.
        if (screenInches>=12) {
                String deviceId = getDeviceId(context);
                // getDeviceId returns either 40 or 32 characters, so the substring is taken and
                // yields 16 characters starting at the second one.
                if (deviceId.length() > 17) return deviceId.substring(1, 17);
                else return deviceId;
        } else {
            String androidId = "";
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return androidId;
        }
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean hasJellyBean() {
            return true;

    }

    public static boolean isAndroidTv(Context context) {
        // Both conditions are needed: the leanback system feature must be present and Build.TYPE
        // must not be "phone".
        return context.getPackageManager().hasSystemFeature("android.software.leanback") && !isPhoneDevice();
    }
    public static boolean isPhone() {
        // A diagonal of 6.0 inches or less counts as a phone. For example, 5.5 gives true and 7
        // gives false.
        return !(getScreenInches(null) > ADAPT_MIN_SIZE_FOR_PAD_SCREEN);
    }


    public static boolean isDeviceBTPP32(String deviceName) {
        return deviceName.toUpperCase().startsWith("BTP-");
    }
    public static boolean isDeviceGPrinter(String deviceName) {
        // Names starting with "PRINTER" match here and also in isDevicePrinter and isDeviceSNBC,
        // so a caller's order of checks decides how they are classified.
        return deviceName.toUpperCase().startsWith("PRINTER") || deviceName.toUpperCase().startsWith("GPRINTER");
    }
    public static boolean isDevicePrinter(String deviceName) {
        return deviceName.toUpperCase().startsWith("PRINTER");
    }
    public static boolean isDeviceSNBC(String deviceName) {
        return isDeviceBTPP32(deviceName) || isDeviceup321(deviceName) || isDevicePrinter(deviceName);
    }
    public static boolean isDeviceup321(String deviceName) {
        return deviceName.toUpperCase().startsWith("UP321");
    }

    public static boolean isPhoneDevice() {
        return Build.TYPE.equals("phone");

    }

    public static boolean isTv(Context context) {
        boolean isTvReal = isTvReal(context, null);
        boolean isTvByWidthHeightRatio = isTvByWidthHeightRatio();
        boolean isSizeGreater12 = getScreenInches(null) >= 12;
        // Any one signal is enough: the UI mode reports a television, the display is wider than it
        // is tall in inches, or the diagonal is at least 12 inches.
        return isTvByWidthHeightRatio || isTvReal || isSizeGreater12;
    }

    /**
     * This is the diagonal in inches above which isPhone returns false.
     */
    public static final double ADAPT_MIN_SIZE_FOR_PAD_SCREEN = 6.0;

    public static boolean isTvByWidthHeightRatio() {
        DisplayMetrics dm = ContextKeeper.getContext().getResources()
                .getDisplayMetrics();

        //屏幕宽(英寸)
        double x = dm.widthPixels / dm.xdpi;
        //屏幕高(英寸)
        double y = dm.heightPixels / dm.ydpi;
        // The display metrics follow the current rotation, so a phone held in landscape also
        // passes this check.
        return x > y;
    }

    public static boolean isTvReal(Context context, StringBuffer log) {
        boolean b;
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);


        if (log != null)
            log.append("\n\n" + "isTvReal: " + "uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION:" + (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION));
         // This is true only when the system UI mode type is television. The optional log records
         // the same comparison.
         b = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        return b;
    }

    public static boolean isTvWithCurrentActivity(Activity context, StringBuffer log) {
        boolean isTvReal = isTvReal(context, log);

        // The activity's orientation is passed to the ratio check, so that a display rotated to
        // landscape is not counted as a TV.
        boolean isPortrait = ScreenOrientationUtil.isPortraitOrientation(context);
        boolean isTvByWidthHeightRatio = isTvByWidthHeightRatio(isPortrait, log);
        boolean isSizeGreater12 = getScreenInches(log) >= 12;
        if (log != null){
            log.append("\n\n" + "isTvByWidthHeightRatio: " + isTvByWidthHeightRatio);
            log.append("\n\n" + "isSizeGreater12: " + isSizeGreater12);
            log.append("\n\n" + "isTvReal: " + isTvReal);
            // The collected diagnostics are written only when the caller supplied a buffer.
            Logger.w("newhomepage",log.toString());
        }

        return isTvByWidthHeightRatio || isTvReal || isSizeGreater12;
    }

    public static boolean isZh(Context context) {
        String lang = getCurrentLang(context);
        // The check uses endsWith on the bare language code from getCurrentLang, so "zh" matches.
        return lang.endsWith("zh");
    }

    public static int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isTvByWidthHeightRatio(boolean isPortrait, StringBuffer log) {
        DisplayMetrics dm = ContextKeeper.getContext().getResources()
                .getDisplayMetrics();

        //屏幕宽(英寸)
        double x = dm.widthPixels / dm.xdpi;
        //屏幕高(英寸)
        double y = dm.heightPixels / dm.ydpi;
        if (log != null)
            log.append("\n\n" + "isTvByWidthHeightRatio: " + "x > y:" + (x > y) + " isPortrait:" + isPortrait);

        // This returns true when the display's proportions contradict the reported orientation.
        // For example, a reported portrait orientation on a screen 10 inches wide and 6 inches
        // tall returns true.
        if (isPortrait)

            return x > y;
        else
            return y > x;


    }
}
