/*
 * Static helpers that connect the picture-selector and permission libraries to the app. They gate
 * camera, storage and media access behind a confirm dialog before running a picker or camera task,
 * turn picked media into ImageInfo records for a callback, copy images into an app-owned pictures
 * folder, and launch an activity for result with a FileProvider URI. Each permission flow builds
 * its permission list, runs its task at once when access is already held, and otherwise shows a
 * two-action dialog instead. The nested types plug into the selector's compress and sandbox-copy
 * hooks and carry the activity and task through the grant chain.
 */
package app.gallery;

import app.util3.LogHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hjq.permissions.permission.base.IPermission;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.crypto.CipherUtil;
import app.base.MessageHelper;
import app.imageupload.ColorResolver;
import androidx.profileinstaller.PhotoPickerTask;
import app.dialog.ActionHandler;
import ui.spinner.SpinnerActionCallback;
import theme.ThemeHelper;
import dialog.ActionDialog;
import androidx.fragment.app.Fragment;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.luck.picture.lib.config.SelectorProviders;

public final class MediaHelper {

    /**
     * Wraps r in an EmptyGrantCallback and opens the library's permission settings page for the
     * listed permissions; the whole call is skipped when the activity is null, finishing or
     * destroyed, since no activity can be started from it then.
     */
    public static void openFileManager(Activity activity, List<IPermission> list, Runnable r)
    {
        EmptyGrantCallback callback = new EmptyGrantCallback(r);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // with no permission listed the settings page opens all the same
            XXPermissions.startPermissionActivity(activity, list, callback);
        }
    }

    /**
     * Builds one ImageInfo per item, in list order, and delivers them all in a single
     * onImagesReady call; a null list produces no callback at all, while an empty list yields an
     * empty result.
     */
    public static void toImageInfos(ArrayList medias, PhotoPickerCallback callback) {
        if (medias != null) {
            ArrayList<ImageInfo> result = new ArrayList<>();
            // The cast is unchecked, so every element must be a LocalMedia or iteration throws
            // ClassCastException.
            for (LocalMedia info : (ArrayList<LocalMedia>) medias) {
                ImageInfo imageInfo = new ImageInfo();
                // Prefers the sandbox copy when the selector made one; e.g. an empty sandbox path
                // and an available path that is a content URI gives the content URI.
                String imgPath = TextUtils.isEmpty(info.getSandboxPath()) ? info.getAvailablePath() : info.getSandboxPath();
                // Full-size and thumbnail fields share one path; no separate thumbnail is produced
                // here.
                imageInfo.bigImageUrl = imgPath;
                imageInfo.thumbnailUrl = imgPath;
                StringBuilder s = new StringBuilder();
                ColorResolver.append(s);
                imageInfo.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, s);
                result.add(imageInfo);
                LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + imgPath);
            }
            // cb must be non-null whenever medias is non-null.
            callback.onImagesReady(result);
        }
    }

    /**
     * 将图片复制到应用的图片目录，返回副本路径，失败时返回空串
     */
    public static String copyToPictures(Context context, String sourcePath) {
        // TextUtils.isEmpty covers both null and zero length, so neither reaches any file work.
        if (TextUtils.isEmpty(sourcePath)) {
            LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            return "";
        }
        // Rejects paths that match any of three tests: one substring test on the raw path and two
        // suffix tests on the lower-cased path.
        if (sourcePath.contains(CipherUtil.decodeXorUtf8(new byte[]{})) || sourcePath.toLowerCase().endsWith(CipherUtil.decodeXorUtf8(new byte[]{})) || sourcePath.toLowerCase().endsWith(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(sourcePath));
            return "";
        }
        try {
            File destDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!destDir.exists()) {
                boolean mkdirs = destDir.mkdirs();
                // A failed mkdirs is only logged; the copy still goes on, and the FileOutputStream
                // below then throws FileNotFoundException, which ends in the empty-string result.
                if (!mkdirs) {
                    LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + destDir.getAbsolutePath());
                }
            }

            // Starts from a default extension and replaces it when the lower-cased path ends with
            // one of two suffixes; the first matching test wins.
            String fileExtension = CipherUtil.decodeXorUtf8(new byte[]{});
            if (sourcePath.toLowerCase().endsWith(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                fileExtension = CipherUtil.decodeXorUtf8(new byte[]{});
            } else if (sourcePath.toLowerCase().endsWith(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                fileExtension = CipherUtil.decodeXorUtf8(new byte[]{});
            }
            // The name joins a prefix, the current millisecond time and the extension, so copies
            // made in the same millisecond get the same name and the later one overwrites the
            // earlier.
            File destFile = new File(destDir, CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis() + fileExtension);
            InputStream is;
            // Paths with the tested prefix are parsed as a Uri and read through the
            // ContentResolver; any other path is opened as a plain file.
            if (sourcePath.startsWith(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                Uri uri = Uri.parse(sourcePath);
                is = context.getContentResolver().openInputStream(uri);
            } else {
                is = new FileInputStream(sourcePath);
            }
            // ContentResolver.openInputStream can return null, while FileInputStream never does,
            // so this guard only matters for the Uri branch.
            if (is == null) {
                LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(sourcePath));
                return "";
            }
            long start = System.currentTimeMillis();
            OutputStream os = new FileOutputStream(destFile);
            // Copies in 8 KB chunks until read reports end of stream with -1.
            byte[] readBytes = new byte[8192];
            int len = 0;
            while ((len = is.read(readBytes)) > 0) {
                os.write(readBytes, 0, len);
            }
            os.flush();
            os.close();
            is.close();
            // Measures only the copy loop and stream closing, not directory setup.
            long cost = System.currentTimeMillis() - start;
            // A zero-length result counts as failure, so an empty source file also yields the
            // empty string.
            if (destFile.exists() && destFile.length() > 0) {
                // Size is logged in whole kilobytes by integer division, e.g. 1500 bytes logs 1,
                // alongside elapsed milliseconds and the path.
                LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), String.format(CipherUtil.decodeXorUtf8(new byte[]{}), destFile.length() / 1024, cost, destFile.getAbsolutePath()));
                return destFile.getAbsolutePath();
            } else {
                LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + destFile.getAbsolutePath());
                return "";
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before its parent IOException; with the final catch
            // of Exception, every failure ends in the empty string, so callers only need to test
            // for an empty return.
            LogHelper.logErrorWithStack(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(sourcePath), e);
            return "";
        } catch (IOException e) {
            LogHelper.logErrorWithStack(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(sourcePath), e);
            return "";
        } catch (Exception e) {
            LogHelper.logErrorWithStack(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(sourcePath), e);
            return "";
        }
    }

    /**
     * Checks camera and read-external-storage together; when both are held the PickerLaunchTask
     * runs at once, otherwise the dialog is shown and only its second action can lead to the task.
     */
    @Deprecated
    public static void requestStoragePermissions(int maxSize, int requestCode, Activity activity, ArrayList selectedList) {
        ArrayList<IPermission> permissions = new ArrayList<>();
        permissions.add(PermissionLists.getCameraPermission());
        permissions.add(PermissionLists.getReadExternalStoragePermission());
        PickerLaunchTask noPermissionChecking = new PickerLaunchTask(maxSize, requestCode, activity, selectedList);
        if (!XXPermissions.isGrantedPermissions(activity, permissions)) {
            ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(activity);
            builder.setTitle(activity.getString(2131952432));
            builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
            builder.actionColor = ThemeHelper.getPrimaryColor(activity);
            // The first action only dismisses the dialog, so the task never runs on that path.
            builder.addAction(activity.getString(2131951879)
                    , 1
                    , new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                        @Override
                        public final void onClick(ActionDialog p1) {
                            p1.dismiss();
                        }
                    });
            // Dismisses first, then requests the same permission list; the grant callback gets a
            // GrantState holding the activity and the task to run once access is granted.
            builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2,
                    new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                        @Override
                        public final void onClick(ActionDialog actionDialog) {
                            actionDialog.dismiss();
                            XXPermissions builder = XXPermissions.with(activity);
                            builder.permissions(permissions);
                            builder.request(new NestedGrantCallback(new GrantState(activity, noPermissionChecking)));
                        }
                    });
            builder.create().show();
            // Returning here keeps the task from running before the user answers the dialog.
            return;
        }
        noPermissionChecking.run();
    }

    /**
     * Gates the photo picker in two stages: the all-files-access check on Android 11 and above,
     * then camera, media-images and read-external-storage; only when both stages pass does the
     * PhotoPickerTask run immediately with cb.
     */
    public static void requestMediaPermissions(int cameraRequestCode, Activity context, PhotoPickerCallback cb) {
        // Android 11 及以上且未获得所有文件访问权限时，先弹出确认框
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            ActionDialog.ActionDialogBuilder actionBuilder = new ActionDialog.ActionDialogBuilder(context);
            actionBuilder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
            actionBuilder.message = CipherUtil.decodeXorUtf8(new byte[]{});
            actionBuilder.addAction(context.getString(2131951879)
                    , 1
                    , new ActionHandler(8));

            actionBuilder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2
                    , new SpinnerActionCallback(context, 3));
            actionBuilder.create().show();
            // Returns after showing the dialog, so in this case the picker is not started by this
            // call and cb is not invoked here.
            return;
        }


        ArrayList<IPermission> permissions = new ArrayList<>();
        permissions.add(PermissionLists.getCameraPermission());
        permissions.add(PermissionLists.getReadMediaImagesPermission());
        permissions.add(PermissionLists.getReadExternalStoragePermission());
        // The task is built before the check, so the same instance either runs directly or goes to
        // the AlbumDialogListener for later.
        PhotoPickerTask noPermissionChecking = new PhotoPickerTask(cameraRequestCode, context, 1, cb);
        if (!XXPermissions.isGrantedPermissions(context, permissions)) {
            ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(context);
            builder.setTitle(context.getString(2131952432));
            builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
            builder.actionColor = ThemeHelper.getPrimaryColor(context);
            builder.addAction(context.getString(2131951879)
                    , 1
                    , new CancelDialogListener(null));
            builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2
                    , new AlbumDialogListener(context, permissions, noPermissionChecking));
            builder.create().show();
            return;
        }
        noPermissionChecking.run();
    }

    @Deprecated
    public static void requestStoragePermission(Context activity, ArrayList<String> selectedList, int maxSize) {
        // Casts context to Activity, so callers must pass an Activity or get a ClassCastException;
        // the request code is fixed at 233.
        requestStoragePermissions(maxSize, 233, (Activity) activity, selectedList);
    }

    /**
     * Launches an activity for result with request code 909, handing it a FileProvider URI with
     * read and write grants for a new file under the app's external pictures directory, and
     * records that file's path in the selector config.
     */
    public static void takePhoto(Fragment p) {
        File path;
        File file;
        try {
            // A detached fragment makes getActivity() null; the resulting exception lands in the
            // outer catch.
            path = p.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (path == null) {
                // Falls back to the root of the app's external files when the pictures
                // subdirectory is unavailable.
                path = p.getActivity().getExternalFilesDir(null);
            }

            if (path != null && !path.exists()) {
                path.mkdirs();
            }
            String fileS = CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis() + CipherUtil.decodeXorUtf8(new byte[]{});
            file = new File(path, fileS);

            // The authority is the package name plus a suffix and must match a provider declared
            // in the manifest, or getUriForFile throws IllegalArgumentException, which the outer
            // catch handles.
            String auth = p.getActivity().getPackageName() + CipherUtil.decodeXorUtf8(new byte[]{});
            Uri uri = FileProvider.getUriForFile(p.getActivity(), auth, file);
            Intent i = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
            i.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), uri);
            // These grants let the receiving app read and write the target file through the
            // content URI.
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // A separate try means a failure while recording the path is only logged and the
            // launch still goes ahead.
            try {
                // 记录拍照输出文件的路径
                SelectorProviders.getInstance().getSelectorConfig().cameraPath = file.getAbsolutePath();
            } catch (Throwable t) {
                LogHelper.logErrorWithStack(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), t);
            }
            LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + uri + CipherUtil.decodeXorUtf8(new byte[]{}) + file.getAbsolutePath());
            p.startActivityForResult(i, 909);
        } catch (Throwable error) {
            LogHelper.logErrorWithStack(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), error);
            MessageHelper.showMessage(0, CipherUtil.decodeXorUtf8(new byte[]{}), p.getActivity());
        }

    }

    /**
     * Runs r directly when b(context) on the read-storage permission returns true; otherwise the
     * dialog's cancel action receives requesQsite and its confirm action receives the permission,
     * r and requesQsite.
     */
    public static void runWithStoragePermission(Activity context, Runnable r, Runnable requesQsite) {
        IPermission storagePers = PermissionLists.getReadExternalStoragePermission();
        if (!storagePers.b(context)) {
            ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(context);
            builder.setTitle(context.getString(2131952432));
            builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
            builder.actionColor = ThemeHelper.getPrimaryColor(context);

            builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{})
                    , 1
                    , new CancelDialogListener(requesQsite));
            builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2
                    , new PermissionDialogListener(context, storagePers, r, requesQsite));

            builder.create().show();
        } else {
            r.run();
        }
    }

    /** Hands every picked file back unchanged (the library then keeps the original). */
    public static final CompressFileEngine LOCK = new CompressFileEngine() {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Answers once per URI, keyed by the URI string; an empty source list produces no
            // callbacks.
            for (Uri uri : source) {
                call.onCallback(uri.toString(), null);
            }
        }
    };

    /** Copies a picked file into the app's sandbox (Android 10+), keyed by its source path. */
    public static final class EmptyHolder implements UriToFileTransformEngine {
        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
            // A null listener skips the copy entirely, so no sandbox file is written.
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType));
            }
        }
    }

    /**
     * Pairs the activity with the task to run after a grant; requestStoragePermissions builds it
     * and passes it into NestedGrantCallback.
     */
    public static final class GrantState {
        public final Activity activity;
        public final Runnable onGranted;

        public GrantState(Activity activity, Runnable onGranted) {
            this.activity = activity;
            this.onGranted = onGranted;
        }
    }

    /**
     * Called once for each non-null list given to toImageInfos.
     */
    public static interface PhotoPickerCallback {
        public void onImagesReady(ArrayList<ImageInfo> location);
    }

}
