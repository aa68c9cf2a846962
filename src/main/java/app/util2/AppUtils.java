/*
 * Static helpers that check whether an activity is still alive, read system properties by
 * reflection, load images with Glide and parse numbers leniently, plus a LogPrinter whose log goes
 * to AppLogCollector. isActivityValid and canAddFragment rely on isActivityDestroyed, and isEmui3
 * relies on getSystemProperty. The parsing helpers catch every exception and return 0 or an empty
 * string instead of throwing.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import androidx.fragment.app.FragmentActivity;

import com.synovex.debuglog.AppLogCollector;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;

import logging.LogPrinter;

public class AppUtils implements LogPrinter {
    /**
     * Unwraps at most one ContextWrapper layer to look for an Activity. Any context with no
     * Activity at that depth counts as valid, including null.
     */
    public static boolean isActivityValid(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) contextWrapper.getBaseContext());
            }
        }

        return true;
    }

    public static boolean canAddFragment(FragmentActivity activity, String str) {
        // A null or finishing activity returns false before the fragment manager is touched.
        // Otherwise adding is allowed only when no fragment already holds the tag str.
        return !isActivityDestroyed(activity) && activity.getSupportFragmentManager().findFragmentByTag(str) == null;
    }

    // Last element of the progression from value to end with the given step.
    public static final int roundToStep(int value, int end, int step) {
        // Example with a positive step: value 0, end 10 and step 3 give end remainder 1, start
        // remainder 0 and diff 1, so the result is 9, the last of 0, 3, 6, 9. Adding step to
        // negative remainders keeps them in the range 0 to step-1.
        if (step > 0) {
            if (value < end) {
                int endMod = end % step;
                int endRem = endMod < 0 ? endMod + step : endMod;
                int startMod = value % step;
                int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (diff < 0 ? diff + step : diff);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // A negative step mirrors this: value 10, end 0 and step -3 give start remainder 1 and
            // end remainder 0, so the result is 1, the last of 10, 7, 4, 1. When value is not past
            // end in the step's direction, end is returned.
            if (value > end) {
                int negStep = -step;
                int startMod = value % negStep;
                int startRem = startMod < 0 ? startMod + negStep : startMod;
                int endMod = end % negStep;
                int diff = (startRem - (endMod < 0 ? endMod + negStep : endMod)) % negStep;
                return (diff < 0 ? diff + negStep : diff) + end;
            }
        }
        return end;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        } else {
            return activity.isFinishing() || activity.isDestroyed();
        }
    }


    public static String getSystemProperty(String str) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // Calls the static SystemProperties.get(key, default) by reflection with an empty
            // default. Any lookup or invocation failure is printed and returns an empty string.
            return (String) cls.getMethod("get", String.class, String.class).invoke(cls, str, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static boolean isEmui3() {
        boolean empty = TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
        String systemProperty = "";
        // Returns true when the ro.build.version.emui property contains EmotionUI_3.0, equals
        // EmotionUI 3 or contains EmotionUI_3.1. A missing property reads as empty and gives
        // false.
        if (!(!empty ? getSystemProperty("ro.build.version.emui") : "").contains("EmotionUI_3.0")) {
            if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                systemProperty = getSystemProperty("ro.build.version.emui");
            }
            if (!"EmotionUI 3".equals(systemProperty) && !systemProperty.contains("EmotionUI_3.1")) {
                return false;
            }
        }
        return true;
    }

    public static void loadImage(Context allocation_context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().fitCenter();
        RequestManager requests = Glide.with(allocation_context);
        // applyDefaultRequestOptions changes the defaults of the RequestManager that Glide returns
        // for this context, so later loads through that manager inherit these options too.
        synchronized (requests) {
            requests.applyDefaultRequestOptions(options);
        }
        requests.load(url).into(imageView);
    }

    public static void loadImageWithFallback(Context allocation_context, String url, ImageView imageView) {
        String firstSegment = Constans.getFirstSegment(url);
        // A thumbnail, loaded from what Constans.getFirstSegment returns for url, shows while the
        // full image loads. If the main load fails, icon_defalt_images is shown instead.
        Glide.with(allocation_context).load(url)
                .thumbnail(Glide.with(allocation_context).load(firstSegment)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter().error(R.drawable.icon_defalt_images).into(imageView);

    }

    public static double parseDoubleSafe(String v) {
        double returnvalue = 0;
        try {

            // A null argument makes toString throw, which is caught, so null, blank and
            // non-numeric input all return 0.
            returnvalue = Double.parseDouble(v.toString().trim());
            return returnvalue;
        } catch (Exception ignored) {

        }
        return returnvalue;
    }

    public static int toIntSafe(Object v) {
        if (v == null) {
            return 0;
        }
        int returnvalue = 0;
        try {
            String s = v.toString().trim();
            if (s.contains(".")) {
                // Everything from the last dot on is cut off before parsing, so "12.7" gives 12
                // and "-4.9" gives -4. "1.2.3" leaves "1.2" and ".5" leaves an empty string; both
                // fail and return 0, as do out-of-range values.
                returnvalue = Integer.parseInt(s.substring(0, s.lastIndexOf(".")));
            } else
                returnvalue = Integer.parseInt(s);
            return returnvalue;
        } catch (Exception e) {
        }
        return returnvalue;
    }

    public static long toLongSafe(Object v) {
        if (v == null) {
            return 0;
        }
        long returnvalue = 0;
        try {
            String s = v.toString().trim();
            if (s.contains(".")) {
                // Same truncation as toIntSafe but parsed as a long, so values beyond int range
                // still parse.
                returnvalue = Long.parseLong(s.substring(0, s.lastIndexOf(".")));
            } else
                returnvalue = Long.parseLong(s);
            return returnvalue;
        } catch (Exception e) {
        }
        return returnvalue;
    }

    public static String numberToString(Number v) {
        String returnvalue = "";
        try {
            returnvalue = v.toString();
            return returnvalue;
        } catch (Exception ignored) {

        }
        return "";
    }

    // 转发日志到日志收集器
    @Override
    public void log(int priority, String tag, String message) {
        AppLogCollector.onAppLog(priority,tag,message);
    }
}
