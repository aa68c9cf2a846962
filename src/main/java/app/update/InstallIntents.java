/*
 * Builds the ACTION_VIEW intent that hands an APK file to the system package installer, and the
 * FileProvider authority derived from the package name. On Android N and later the file is exposed
 * through FileProvider with a read grant; older releases get a plain file URI.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 放置FileProvider安装APK需要用到的Intent创建逻辑
 */
public final class InstallIntents {

    /**
     * The result is the package name plus a fixed suffix, so it must equal the authority the
     * provider is declared with or getUriForFile will fail.
     */
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".AppUpdaterFileProvider";
    }

    /**
     * 创建安装APK所需的Intent
     *
     * @param context       Context
     * @param target        目标文件
     * @param fileProviders FileProviders
     * @return Intent
     */
    public static Intent createInstallIntent(Context context, File target, String fileProviders) {
        final Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, fileProviders, target);
        } else {
            uri = Uri.fromFile(target);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        return install;
    }
}
