/*
 * Gathers a labelled snapshot of the device and app and can render it as text. The snapshot covers
 * hardware identity, OS and vendor ROM version, build details, ABI and process bitness, screen
 * metrics, memory, data-partition storage, locale, time zone, device type, app version, package
 * name and identifiers. collectEntries builds an ordered list of InfoEntry records through
 * addEntry, which puts a placeholder in place of empty values; buildReport turns that list into
 * one label/value line per entry followed by a timestamp. Small helpers shape single values, and
 * getSystemProperty reads system properties by reflection, returning an empty string on any
 * failure. No fields are kept between calls.
 */
package app.util3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crypto.CipherUtil;
import app.error.ViewHelper;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static methods and the nested InfoEntry record type, so callers never create an
 * instance.
 */
public final class DeviceInfo {

    /**
     * With a null activity collectEntries returns an empty list, so the report is then only the
     * header and the timestamp line. Each entry gives one line of label, separator, value and
     * newline, in list order; the sensitive flag is not consulted here.
     */
    public static String buildReport(@Nullable Activity activity) {
        ArrayList<InfoEntry> entries = collectEntries(activity);
        StringBuilder sb = new StringBuilder(CipherUtil.decodeXorUtf8(new byte[] {}));
        for (InfoEntry entry : entries) {
            sb.append(entry.label).append(CipherUtil.decodeXorUtf8(new byte[] {})).append(entry.value).append('\n');
        }
        // The timestamp pattern is formatted with Locale.US so digits and month names do not
        // follow the user's locale; SimpleDateFormat uses the default time zone.
        sb.append(CipherUtil.decodeXorUtf8(new byte[] {}))
                .append(new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[] {}), Locale.US).format(new Date()));
        return sb.toString();
    }

    /**
     * Returns an empty list, not null, for a null activity. Entry order follows the sequence of
     * addEntry calls below, and findEntry looks entries up by these labels.
     */
    public static ArrayList<InfoEntry> collectEntries(@Nullable Activity activity) {
        ArrayList<InfoEntry> entries = new ArrayList<>();
        if (activity == null) {
            return entries;
        }

        // Prefers the application context and uses the activity itself only when that is null;
        // this context supplies resources, system services and the package name below.
        final Context app = activity.getApplicationContext() != null
                ? activity.getApplicationContext() : activity;
        final String manufacturer = Build.MANUFACTURER;
        final String brand = Build.BRAND;
        final String brandCap = capitalize(brand);
        final String manufacturerCap = capitalize(manufacturer);
        // The brand is added only when it is non-empty and differs from the manufacturer ignoring
        // case. For example, manufacturer "abc" with brand "abc" gives "Abc", while brand "xyz"
        // gives "Abc", separator, "Xyz" and closing text.
        final String manufacturerValue = !TextUtils.isEmpty(brandCap)
                && !brandCap.equalsIgnoreCase(manufacturerCap)
                ? manufacturerCap + CipherUtil.decodeXorUtf8(new byte[] {}) + brandCap
                        + CipherUtil.decodeXorUtf8(new byte[] {})
                : manufacturerCap;
        final String osVersionLabel = CipherUtil.decodeXorUtf8(new byte[] {});
        String osVersionValue = CipherUtil.decodeXorUtf8(new byte[] {}) + Build.VERSION.RELEASE
                + CipherUtil.decodeXorUtf8(new byte[] {}) + Build.VERSION.SDK_INT
                + CipherUtil.decodeXorUtf8(new byte[] {});
        // Lowercasing with Locale.US makes the vendor substring tests below case-insensitive
        // without locale-specific case rules.
        final String rom = (brand + CipherUtil.decodeXorUtf8(new byte[] {})
                + Build.MANUFACTURER).toLowerCase(Locale.US);
        String romName;
        // Each vendor branch reads its own system properties; without a result the build display id is used.
        romLookup:
        {
            // Vendor groups are tested in order and only the first match runs. A matching group
            // whose properties are all empty does not try later groups but drops to the
            // Build.DISPLAY fallback after the if-chain.
            if (rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))
                    || rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))
                    || rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))) {
                String version = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                if (!TextUtils.isEmpty(version)) {
                    romName = CipherUtil.decodeXorUtf8(new byte[] {}) + version;
                    break romLookup;
                }
                // The second property is read only when the first is empty.
                String fallbackVersion = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                if (!TextUtils.isEmpty(fallbackVersion)) {
                    romName = CipherUtil.decodeXorUtf8(new byte[] {}) + fallbackVersion;
                    break romLookup;
                }
            } else if (rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))
                    || rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))) {
                String version = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                if (!TextUtils.isEmpty(version)) {
                    romName = CipherUtil.decodeXorUtf8(new byte[] {}) + version;
                    break romLookup;
                }
                // Here the raw property value becomes the ROM name with no prefix; if it is empty,
                // the fallback below overwrites it.
                romName = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                if (!TextUtils.isEmpty(romName)) {
                    break romLookup;
                }
            } else if (rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))
                    || rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))
                    || rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))) {
                // An empty first property is replaced by a second one before the single emptiness
                // test.
                String version = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                if (TextUtils.isEmpty(version)) {
                    version = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                }
                if (!TextUtils.isEmpty(version)) {
                    romName = CipherUtil.decodeXorUtf8(new byte[] {}) + version;
                    break romLookup;
                }
            } else if (rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))
                    || rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))) {
                String version = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                if (!TextUtils.isEmpty(version)) {
                    // When the version-name property exists it becomes the prefix plus a
                    // separator; otherwise a fixed prefix is used.
                    String versionName = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                    String prefix = TextUtils.isEmpty(versionName)
                            ? CipherUtil.decodeXorUtf8(new byte[] {})
                            : versionName + CipherUtil.decodeXorUtf8(new byte[] {});
                    romName = prefix + version;
                    break romLookup;
                }
            } else if (rom.contains(CipherUtil.decodeXorUtf8(new byte[] {}))) {
                String version = getSystemProperty(CipherUtil.decodeXorUtf8(new byte[] {}));
                if (!TextUtils.isEmpty(version)) {
                    romName = CipherUtil.decodeXorUtf8(new byte[] {}) + version;
                    break romLookup;
                }
            }
            // Reached only when no vendor branch broke out. The display id is kept only if it
            // contains a marker substring, checked in lower case; otherwise romName is blank and
            // the OS value stays unprefixed.
            romName = Build.DISPLAY;
            if (TextUtils.isEmpty(romName)
                    || !romName.toLowerCase(Locale.US).contains(CipherUtil.decodeXorUtf8(new byte[] {}))) {
                romName = "";
            }
        }
        // A found ROM name is placed in front of the Android release and SDK level text.
        if (!TextUtils.isEmpty(romName)) {
            osVersionValue = romName + CipherUtil.decodeXorUtf8(new byte[] {}) + osVersionValue;
        }
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), manufacturerValue, false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), Build.MODEL, false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), joinDistinct(Build.DEVICE, Build.PRODUCT), false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), joinDistinct(Build.BOARD, Build.HARDWARE), false);
        addEntry(entries, osVersionLabel, osVersionValue, false);
        // Fingerprint, the build version line and tags are the only entries flagged sensitive; all
        // others pass false.
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), Build.FINGERPRINT, true);

        String romBuildTime;
        // A zero or negative build time yields an empty string, which appendSegment then skips.
        if (Build.TIME > 0L) {
            romBuildTime = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[] {}), Locale.US)
                    .format(new Date(Build.TIME));
        } else {
            romBuildTime = "";
        }
        // appendSegment joins only non-empty parts, so a missing ID or display leaves no doubled
        // separator; if all three are empty, addEntry substitutes its placeholder.
        StringBuilder version = new StringBuilder();
        appendSegment(version, Build.ID);
        appendSegment(version, Build.DISPLAY);
        appendSegment(version, romBuildTime);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), version.toString(), true);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), Build.TAGS, true);

        // The first supported ABI counts as primary; a null or empty array gives an empty string.
        final String primaryAbi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0
                ? Build.SUPPORTED_ABIS[0]
                : "";
        final String supportedAbis = Build.SUPPORTED_ABIS != null
                ? TextUtils.join(CipherUtil.decodeXorUtf8(new byte[] {}), Build.SUPPORTED_ABIS)
                : "";
        // A single ABI makes the joined list equal to the primary, so only it is shown; with
        // ["arm64-v8a", "armeabi-v7a"] the primary is followed by the full list in wrapping text.
        final String abiValue = supportedAbis.equals(primaryAbi)
                ? primaryAbi
                : primaryAbi + CipherUtil.decodeXorUtf8(new byte[] {}) + supportedAbis
                        + CipherUtil.decodeXorUtf8(new byte[] {});
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), abiValue, false);
        String bitness;
        bitnessCheck:
        {
            // Process.is64Bit is available from API 23; on success control leaves the block, and
            // any throwable falls through to the ABI-based guess.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    if (android.os.Process.is64Bit()) {
                        bitness = CipherUtil.decodeXorUtf8(new byte[] {});
                    } else {
                        bitness = CipherUtil.decodeXorUtf8(new byte[] {});
                    }
                    break bitnessCheck;
                } catch (Throwable ignored) {
                    // Fall back to the primary ABI below.
                }
            }
            if (primaryAbi == null) {
                bitness = CipherUtil.decodeXorUtf8(new byte[] {});
            } else if (primaryAbi.contains(CipherUtil.decodeXorUtf8(new byte[] {}))) {
                bitness = CipherUtil.decodeXorUtf8(new byte[] {});
            } else {
                bitness = CipherUtil.decodeXorUtf8(new byte[] {});
            }
        }
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), bitness, false);

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        Configuration configuration = app.getResources().getConfiguration();
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), metrics.widthPixels
                + CipherUtil.decodeXorUtf8(new byte[] {}) + metrics.heightPixels
                + CipherUtil.decodeXorUtf8(new byte[] {}), false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), metrics.densityDpi
                + CipherUtil.decodeXorUtf8(new byte[] {}) + formatFloat(metrics.density)
                + CipherUtil.decodeXorUtf8(new byte[] {}), false);
        // Converts pixels to dp by dividing by density and rounding; for example 1080 px at
        // density 2.75 is 392.7, giving 393, and 2400 px gives 873.
        int widthDp = Math.round(metrics.widthPixels / metrics.density);
        int heightDp = Math.round(metrics.heightPixels / metrics.density);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), widthDp
                + CipherUtil.decodeXorUtf8(new byte[] {}) + heightDp
                + CipherUtil.decodeXorUtf8(new byte[] {}) + configuration.smallestScreenWidthDp
                + CipherUtil.decodeXorUtf8(new byte[] {}), false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), formatFloat(configuration.fontScale)
                + CipherUtil.decodeXorUtf8(new byte[] {}), false);

        String memory;
        try {
            // The service name string is cast to ActivityManager; a null result takes the fixed
            // text in the else branch.
            ActivityManager am = (ActivityManager) app.getSystemService(CipherUtil.decodeXorUtf8(new byte[] {}));
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                // When the reported total is positive, available and total memory are shown.
                // Otherwise the VM's maximum heap from Runtime is shown instead, and any throwable
                // gives a fixed text.
                if (memoryInfo.totalMem > 0) {
                    memory = CipherUtil.decodeXorUtf8(new byte[] {}) + formatBytes(memoryInfo.availMem)
                            + CipherUtil.decodeXorUtf8(new byte[] {}) + formatBytes(memoryInfo.totalMem);
                } else {
                    long maxMemory = Runtime.getRuntime().maxMemory();
                    memory = CipherUtil.decodeXorUtf8(new byte[] {}) + formatBytes(maxMemory)
                            + CipherUtil.decodeXorUtf8(new byte[] {});
                }
            } else {
                memory = CipherUtil.decodeXorUtf8(new byte[] {});
            }
        } catch (Throwable ignored) {
            memory = CipherUtil.decodeXorUtf8(new byte[] {});
        }
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), memory, false);

        String rootStorage;
        try {
            // Measures the partition holding the data directory; a zero total or any exception
            // gives a fixed text instead of sizes.
            StatFs dataFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            long total = dataFs.getTotalBytes();
            long available = dataFs.getAvailableBytes();
            if (total > 0) {
                rootStorage = CipherUtil.decodeXorUtf8(new byte[] {}) + formatBytes(available)
                        + CipherUtil.decodeXorUtf8(new byte[] {}) + formatBytes(total);
            } else {
                rootStorage = CipherUtil.decodeXorUtf8(new byte[] {});
            }
        } catch (Throwable ignored) {
            rootStorage = CipherUtil.decodeXorUtf8(new byte[] {});
        }
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), rootStorage, false);

        Locale defaultLocale = Locale.getDefault();
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), defaultLocale.toString(), false);

        TimeZone timeZone = TimeZone.getDefault();
        // The offset is taken at the current instant, so daylight saving is included. For example
        // 19800000 ms is 330 minutes, printed as 5 hours 30 minutes, with the sign chosen by
        // offsetMs >= 0; -12600000 gives 3 hours 30 minutes with the other sign.
        int offsetMs = timeZone.getOffset(System.currentTimeMillis());
        int totalOffsetMinutes = Math.abs(offsetMs) / 60000;
        String offsetText = String.format(Locale.US, CipherUtil.decodeXorUtf8(new byte[] {}),
                offsetMs >= 0 ? CipherUtil.decodeXorUtf8(new byte[] {}) : CipherUtil.decodeXorUtf8(new byte[] {}),
                totalOffsetMinutes / 60, totalOffsetMinutes % 60);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), timeZone.getID()
                + CipherUtil.decodeXorUtf8(new byte[] {}) + offsetText
                + CipherUtil.decodeXorUtf8(new byte[] {}), false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), getDeviceType(app), false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), DeviceInfo2.getAppVersion(app), false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), app.getPackageName(), false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}),
                TextUtils.isEmpty(CipherUtil.decodeXorUtf8(new byte[] {}))
                        ? CipherUtil.decodeXorUtf8(new byte[] {})
                        : CipherUtil.decodeXorUtf8(new byte[] {}), false);
        // The stored value defaults to an empty string, so when it is unset addEntry shows its
        // placeholder.
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}),
                UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[] {}), ""), false);
        addEntry(entries, CipherUtil.decodeXorUtf8(new byte[] {}), DeviceInfo2.getDeviceId(app), false);
        return entries;
    }

    /**
     * The tablet check and then a Build.TYPE comparison run first. If neither matches, or either
     * throws, the screen-size class decides.
     */
    public static String getDeviceType(Context context) {
        try {
            if (DeviceInfo2.isTablet(context)) {
                return CipherUtil.decodeXorUtf8(new byte[] {});
            }
            if (Build.TYPE.equals(CipherUtil.decodeXorUtf8(new byte[] {}))) {
                return CipherUtil.decodeXorUtf8(new byte[] {});
            }
        } catch (Throwable ignored) {
            // Fall back to the screen size classification.
        }
        // Masking keeps only the size bits; SIZE_LARGE and SIZE_XLARGE pass the >= test, while
        // undefined, small and normal sizes get the other label.
        int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
                ? CipherUtil.decodeXorUtf8(new byte[] {})
                : CipherUtil.decodeXorUtf8(new byte[] {});
    }

    /**
     * Linear scan where the first entry with an equal label wins; label must be non-null because
     * equals is called on it. When nothing matches, it returns a new non-sensitive entry with a
     * fixed value rather than null.
     */
    public static InfoEntry findEntry(String label, ArrayList<InfoEntry> entries) {
        for (InfoEntry entry : entries) {
            if (label.equals(entry.label)) {
                return entry;
            }
        }
        return new InfoEntry(label, CipherUtil.decodeXorUtf8(new byte[] {}), false);
    }

    /**
     * A null or empty value is replaced by a placeholder, so each entry added here has a non-null
     * value as InfoEntry's annotations require.
     */
    public static void addEntry(@NonNull ArrayList<InfoEntry> output,
                                @NonNull String label, @Nullable String value, boolean sensitive) {
        String displayValue = TextUtils.isEmpty(value)
                ? CipherUtil.decodeXorUtf8(new byte[] {})
                : value;
        output.add(new InfoEntry(label, displayValue, sensitive));
    }

    /**
     * Skips null or empty segments and puts a separator only between segments, never before the
     * first.
     */
    public static void appendSegment(@NonNull StringBuilder builder, @Nullable String segment) {
        if (TextUtils.isEmpty(segment)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        }
        builder.append(segment);
    }

    /**
     * Null, empty or a fixed marker value gives an empty string. Otherwise only the first
     * character is upper-cased: "abc" becomes "Abc", and "Abc" is returned unchanged.
     */
    public static String capitalize(@Nullable String value) {
        if (TextUtils.isEmpty(value) || value.equals(CipherUtil.decodeXorUtf8(new byte[] {}))) {
            return "";
        }
        return Character.isUpperCase(value.charAt(0)) ? value
                : Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }

    /**
     * 比較兩個字串，若內容不重複（忽略大小寫）就串接；
     * 若其中一個為空字串，則以非空的為主。
     */
    public static String joinDistinct(@Nullable String first, @Nullable String second) {
        // Examples: (null, null) gives "", ("", "x") gives "x", ("abc", "ABC") gives "abc" keeping
        // the first string's case, and ("a", "b") gives "a", separator, "b".
        if (TextUtils.isEmpty(first)) {
            return TextUtils.isEmpty(second)
                    ? ""
                    : second;
        }
        if (TextUtils.isEmpty(second) || first.equalsIgnoreCase(second)) {
            return first;
        }
        return first + CipherUtil.decodeXorUtf8(new byte[] {}) + second;
    }

    /**
     * Values below 1 GiB use the megabyte pattern, others the gigabyte pattern. For example
     * 536870912 bytes is 512 MB (0.5 GB), so the MB pattern is used, and 3221225472 bytes is 3.0
     * GB. Negative inputs also take the MB branch.
     */
    public static String formatBytes(long bytes) {
        double mb = bytes / 1024.0 / 1024.0;
        double gb = mb / 1024.0;
        return gb < 1.0
                ? String.format(Locale.US, CipherUtil.decodeXorUtf8(new byte[] {}), mb)
                : String.format(Locale.US, CipherUtil.decodeXorUtf8(new byte[] {}), gb);
    }

    public static String formatFloat(float value) {
        String text = String.format(Locale.US, CipherUtil.decodeXorUtf8(new byte[] {}), value);
        // The loop repeats the ViewHelper call while the text both contains one marker and ends
        // with another, so ending depends on that call changing the text; the return line may
        // apply it once more.
        while (text.contains(CipherUtil.decodeXorUtf8(new byte[] {}))
                && text.endsWith(CipherUtil.decodeXorUtf8(new byte[] {}))) {
            text = ViewHelper.substringTrimmed(text, 1, 0);
        }
        return text.endsWith(CipherUtil.decodeXorUtf8(new byte[] {})) ? ViewHelper.substringTrimmed(text, 1, 0) : text;
    }

    /**
     * Loads a class by name and invokes its static single-String method with a null receiver,
     * trimming a non-null result. A missing class or method, an access error or a null result all
     * give an empty string, which callers test with TextUtils.isEmpty.
     */
    public static String getSystemProperty(@NonNull String key) {
        try {
            Class<?> clazz = Class.forName(CipherUtil.decodeXorUtf8(new byte[] {}));
            Method method = clazz.getMethod(CipherUtil.decodeXorUtf8(new byte[] {}), String.class);
            Object value = method.invoke(null, key);
            if (value != null) {
                return value.toString().trim();
            }
        } catch (Throwable ignored) {
            // Property lookup failed; fall through to the empty result.
        }
        return "";
    }

    /**
     * Immutable label/value pair with a sensitivity flag that collectEntries sets per entry;
     * buildReport and findEntry do not read the flag.
     */
    public static final class InfoEntry {

        public final String label;
        public final String value;
        public final boolean sensitive;

        public InfoEntry(@NonNull String label, @NonNull String value, boolean sensitive) {
            this.label = label;
            this.value = value;
            this.sensitive = sensitive;
        }
    }
}
