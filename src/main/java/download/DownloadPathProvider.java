package download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Where a downloaded APK is saved: the app's external cache folder (its cache folder when there is
 * none), under the last segment of the address.
 */
public final class DownloadPathProvider {
    private static final DownloadPathProvider DEFAULT = new DownloadPathProvider();

    public static DownloadPathProvider createDefault() {
        return DEFAULT;
    }

    public static DownloadPathProvider getDefault() {
        return DEFAULT;
    }

    public File getFile(Context context, String url) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = context.getPackageName() + ".apk";
        }
        return new File(dir, name);
    }
}
