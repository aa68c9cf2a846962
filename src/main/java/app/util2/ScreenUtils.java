/*
 * Converts dp to pixels and measures screen sizes, taking density and resources from
 * AppUpdater.getContext(). getContentHeight starts from the display's real height and subtracts a
 * dimension resource. It subtracts a second dimension only when a brand-specific global setting
 * reads 0, the context is an Activity and that Activity's navigationBarBackground view is shown.
 * Service, resource and setting names come from CipherUtil.decodeXorUtf8.
 */
package app.util2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.core.AppUpdater;

public final class ScreenUtils {
    /**
     * 密度转换像素
     */
    public static int dpToPx(float dp) {
        final float scale = AppUpdater.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: density
        // 2.75 and 10 dp give 27.5 + 0.5 = 28. Negative input truncates toward zero, so -10 dp
        // gives -27.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Gives the same result as dpToPx for the same input.
     */
    public static int dipToPx(float dip) {
        DisplayMetrics displayMetrics = AppUpdater.getContext().getResources().getDisplayMetrics();
        return (int) (displayMetrics.density * dip + 0.5f);
    }

    public static int getContentHeight(Context context) {
        WindowManager windowManager = null;
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
        } else {
            windowManager = (WindowManager) context.getSystemService(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        //应用内容加导航栏高度，不包含状态栏高度
        int appContentWithNav = 0;
        // Without a display the starting height stays 0, so the subtractions below can make the
        // result negative.
        Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
        if (display != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics reports the full physical height, including the areas that system
            // bars cover.
            display.getRealMetrics(metrics);
            appContentWithNav = metrics.heightPixels;
        }

        //获取状态栏高度
        int statusResId = AppUpdater.getContext().getResources()
                .getIdentifier(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),
                app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),

                app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        int statusBarHeight = 0;
        // getIdentifier returns 0 when no such resource exists, and then nothing is subtracted.
        if (statusResId > 0) {
            statusBarHeight = AppUpdater.getContext().getResources().getDimensionPixelSize(statusResId);
        }
        appContentWithNav -= statusBarHeight;

        //去掉导航栏高度
        ContentResolver resolver = context.getContentResolver();
        int key = 0;
        // Build.BRAND is compared case-insensitively to choose which global setting to read. An
        // empty brand and an unmatched brand each have their own setting name, and a missing
        // setting reads as 0.
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            key = Settings.Global.getInt(resolver, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        } else if (brand.equalsIgnoreCase(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
            key = Settings.Global.getInt(resolver, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        } else if (brand.equalsIgnoreCase(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
            key = Settings.Global.getInt(resolver, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        } else if (brand.equalsIgnoreCase(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
            key = Settings.Global.getInt(resolver, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        } else if (brand.equalsIgnoreCase(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
            key = Settings.Global.getInt(resolver, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        } else {
            key = Settings.Global.getInt(resolver, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        }
        //从系统API中获取是否有导航栏
        if (key == 0 && context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            //有些全面屏通过设置全面屏手势
            View viewById = activity.findViewById(android.R.id.navigationBarBackground);
            //有导航栏
            if (viewById != null) {
                int visible = viewById.getVisibility();
                if (visible != View.GONE && visible != View.INVISIBLE) {
                    int naviResId = activity.getResources()
                            .getIdentifier(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),
                                    app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),
                                            app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    int naviBarHeight = 0;
                    if (naviResId > 0) {
                        naviBarHeight = activity.getResources().getDimensionPixelSize(naviResId);
                    }
                    // Example: a real height of 2340, a first dimension of 66 and a second of 126
                    // give 2340 - 66 - 126 = 2148.
                    appContentWithNav -= naviBarHeight;
                }
            }
        }
        return appContentWithNav;
    }

    //屏幕高度
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) AppUpdater.getContext().getSystemService(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        Point point = new Point();
        // Display.getSize reports the app's display area, which can be smaller than the real
        // metrics that getContentHeight uses.
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) AppUpdater.getContext().getSystemService(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

}
