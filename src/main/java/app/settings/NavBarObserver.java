/*
 * ContentObserver that, on each settings change, reads a navigation-bar flag from system settings
 * and tells every registered OnNavigationBarListener whether the bar is shown and which type it
 * is. The settings key and table depend on which system properties AppUtils reports as non-empty,
 * and a flag of 1 means gestures. A single instance whose Handler uses the main looper lives in
 * Holder.
 */
package app.settings;

import app.util2.AppUtils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.gyf.immersionbar.NavigationBarType;
import com.gyf.immersionbar.OnNavigationBarListener;

import java.util.ArrayList;

public final class NavBarObserver extends ContentObserver {
    public static final int DEFAULT_FLAG = 0;
    public ArrayList<OnNavigationBarListener> observers;
    public Context context;
    public Boolean enabled;

    public NavBarObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Without a context or content resolver the settings cannot be read, so the change is
        // ignored.
        if (context == null || context.getContentResolver() == null) {
            return;
        }
        if (observers == null || observers.isEmpty()) {
            return;
        }

        int flag;
        // The first matching property wins: the first check reads force_fsg_nav_bar from Global
        // settings; the EMUI version property reads navigationbar_is_min from System on EMUI 3 and
        // from Global otherwise; any other device uses DEFAULT_FLAG (0).
        if (!TextUtils.isEmpty(AppUtils.getSystemProperty(""))) {
            flag = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", DEFAULT_FLAG);
        } else if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.build.version.emui"))) {
            if (AppUtils.isEmui3()) {
                flag = Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", DEFAULT_FLAG);
            } else {
                flag = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", DEFAULT_FLAG);
            }
        } else {
            flag = DEFAULT_FLAG;
        }
        // Flag 1 gives hidden plus GESTURES; any other value, including the default 0, gives shown
        // plus CLASSIC.
        for (OnNavigationBarListener callback : observers) {
            callback.onNavigationBarChange(flag != 1, flag == 1 ? NavigationBarType.GESTURES : NavigationBarType.CLASSIC);
        }
    }

    public static final class Holder {
        /**
         * Created on first access to Holder; the main-looper Handler makes onChange arrive on the
         * main thread.
         */
        public static final NavBarObserver instance = new NavBarObserver(new Handler(Looper.getMainLooper()));

        static {
            instance.enabled = false;
        }
    }
}
