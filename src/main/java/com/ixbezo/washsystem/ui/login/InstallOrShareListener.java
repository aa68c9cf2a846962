/*
 * One click listener serves two actions chosen by serial. With 0 it closes the login page's dialog
 * and starts installing a package file. With any other value it saves an image view's bitmap as a
 * JPEG and opens a share chooser for it. What obj0 and obj1 hold depends on serial, so callers
 * must pass matching types or the casts in onClick throw.
 */
package com.ixbezo.washsystem.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dialog.DialogHelper;
import app.update.InstallIntents;
import com.ixbezo.washsystem.util.DocumentUtils;

public final class InstallOrShareListener implements View.OnClickListener {
    public final int serial;
    /**
     * A LoginPage when serial is 0, otherwise the ImageView whose bitmap is shared.
     */
    public final KeyEvent.Callback obj0;
    /**
     * The File to install when serial is 0, otherwise a Context that must also be an Activity.
     */
    public final Object obj1;

    public InstallOrShareListener(KeyEvent.Callback obj0,Object obj1,int serial){
        this.obj0 = obj0;
        this.obj1 = obj1;
        this.serial = serial;
    }

    @Override
    public void onClick(View v) {
        switch (serial){
            case 0: {

                int resultCode = LoginPage.FACTORY_REQUEST_CODE;
                LoginPage page = (LoginPage) obj0;
                // The dialog is dismissed before any check, so it closes even when the file is
                // missing or installation fails.
                DialogHelper.INSTANCE.dismiss(page.getSupportFragmentManager());
                File fileToInstall = (File) obj1;
                // A null or missing file falls to the else branch, which only shows a message.
                if (fileToInstall != null && fileToInstall.exists()) {
                    // Android 8.0 (Oreo, API 26) 及以上需要检查未知来源安装权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From API 26 on, installing packages needs the user's permission. Without
                        // it the page starts an intent carrying this package's name and returns
                        // without installing, so the user must tap again after granting it.
                        boolean hasInstallPermission = page.getPackageManager().canRequestPackageInstalls();
                        if (!hasInstallPermission) {
                            Intent intent = new Intent(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                            intent.setData(Uri.parse(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + page.getPackageName()));
                            page.startActivity(intent);
                            page.showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                            return;
                        }
                    }

                    try {
                        // InstallIntents builds the install intent with the app's FileProvider
                        // authority. Any exception while building or starting it is printed and
                        // reported as a message instead of crashing.
                        Intent installIntent = InstallIntents.createInstallIntent(
                                page,
                                fileToInstall,
                                InstallIntents.getFileProviderAuthority(page));
                        page.startActivity(installIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        page.showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                } else {
                    page.showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                break;
            }
            default: {
                // Any serial other than 0 lands here.
                ImageView clickedImage = (ImageView) obj0;
                Context context = (Context) obj1;
                // The context is cast to Activity, so a non-Activity Context throws
                // ClassCastException.
                Activity activity = (Activity) context;
                Bitmap bitmapToShare = DocumentUtils.getBitmapFromImageView(clickedImage);
                // Without a bitmap, a toast is shown and nothing is written or shared.
                if (bitmapToShare == null) {
                    Toast.makeText(activity, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Save Bitmap to a file in the app's external files dir
                File cachePath = new File(activity.getExternalFilesDir(null), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                // Creates the folder under the external files directory if it is absent.
                if (!cachePath.exists()) {
                    cachePath.mkdirs();
                }
                // The file name is a constant, so each share overwrites the previously saved
                // image.
                File newFile = new File(cachePath, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                // Try-with-resources closes the stream and JPEG quality is 100. On IOException a
                // toast is shown and the share is abandoned.
                try (FileOutputStream out = new FileOutputStream(newFile)) {
                    bitmapToShare.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Generate Content URI using FileProvider
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),
                        newFile);
                // The authority is the package name plus a fixed suffix. It must match a
                // FileProvider the app declares, or getUriForFile throws.
                if (contentUri != null) {
                    Intent shareIntent = new Intent(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    shareIntent.setType(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    shareIntent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), contentUri);
                    // Grants the receiving app read access to the content URI, which it could not
                    // open otherwise.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // A chooser lets the user pick the target app.
                    activity.startActivity(Intent.createChooser(shareIntent, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})));
                }
                break;
            }
        }


    }
}
