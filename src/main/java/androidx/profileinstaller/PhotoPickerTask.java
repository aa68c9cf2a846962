/*
 * Opens a photo picker for an activity: run() either shows a choice dialog or configures and
 * launches the PictureSelector screen. The constructor stores the activity, a request type and a
 * MediaHelper.PhotoPickerCallback, and run() casts them back and hands the callback to whichever
 * path it takes. A stored boolean preference picks the path, but it only counts on API 30 and
 * above when the app lacks all-files storage access. On the selector path the request type sets
 * single or multiple choice and the limit, and results return through ResultCallbackWithLog
 * wrapping the callback.
 */
package androidx.profileinstaller;

import app.util2.SingletonHolders;

import com.luck.picture.lib.utils.SdkVersionUtils;

import com.luck.picture.lib.utils.DoubleUtils;

import app.util3.LogHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import app.gallery.MediaHelper;
import app.gallery.PickerDialogClickListener;
import app.gallery.ResultCallbackWithLog;

import app.crypto.CipherUtil;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import java.lang.ref.SoftReference;

import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;

public final class PhotoPickerTask implements Runnable {

    /**
     * Cast to MediaHelper.PhotoPickerCallback in run(); it reaches the picked media either through
     * the dialog listener or through ResultCallbackWithLog.
     */
    public final Object pickerCallback;

    // Selects which task run() performs.
    public final int mode;

    /**
     * Cast to Activity in run(), so any other object throws ClassCastException there.
     */
    public final Object target;

    /**
     * Passed to PickerDialogClickListener on the dialog path; on the selector path 1 means single
     * choice, and any other value means multiple choice with that value as the maximum.
     */
    public final int requestType;

    /**
     * The argument order differs from the fields: code becomes requestType and payload becomes
     * pickerCallback.
     */
    public PhotoPickerTask(final int code, final Object target, final int mode, final Object payload) {
        this.mode = mode;
        this.target = target;
        this.requestType = code;
        this.pickerCallback = payload;
    }

    @Override
    public final void run() {
        // There is only a default branch, so every mode value runs the same code below.
        switch (this.mode) {
            default:
                // Read once and reused for the storage check below.
                final int sdkInt = android.os.Build.VERSION.SDK_INT;
                final String msg = String.format(CipherUtil.decodeXorUtf8(new byte[]{}), android.os.Build.MANUFACTURER.toLowerCase(), android.os.Build.BRAND.toLowerCase(), android.os.Build.MODEL, sdkInt);
                LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}).concat(msg));
                final Activity activity = (Activity) this.target;
                // The preference defaults to false, so with no stored value the selector opens
                // directly.
                boolean showDialog = activity.getSharedPreferences(CipherUtil.decodeXorUtf8(new byte[]{}), 0).getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false);
                // The dialog is only offered on API 30+ without full storage access.
                if (sdkInt >= 30) {
                    // Holding all-files access removes the dialog even when the preference is set.
                    if (Environment.isExternalStorageManager()) {
                        LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        showDialog = false;
                    }
                } else {
                    // Below API 30 the preference is ignored and the selector always opens.
                    showDialog = false;
                }
                MediaHelper.PhotoPickerCallback photoPickerCallback = (MediaHelper.PhotoPickerCallback) this.pickerCallback;
                if (showDialog) {
                    LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    String[] options = {};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The dialog's item clicks go to this listener, built from the same request
                    // type, activity and callback this task was given.
                    PickerDialogClickListener listener = new PickerDialogClickListener(requestType, activity, photoPickerCallback);
                    builder.setItems(options, listener);
                    builder.create().show();
                } else {
                    LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    // The activity is read back from this SoftReference just before launching; a
                    // cleared reference ends in the NullPointerException below.
                    final SoftReference<Activity> softReference = new SoftReference<>(activity);
                    new SoftReference<>(null);
                    SelectorConfig modern = new SelectorConfig();
                    // The config is queued first and filled in afterwards, so every setting below
                    // lands on the queued object.
                    SelectorProviders.getInstance().addSelectorConfigQueue(modern);
                    modern.chooseMode = 1;
                    modern.imageEngine = SingletonHolders.ImageLoader.instance;
                    // Worked example: requestType 1 gives selectionMode 1 and maxSelectNum 1;
                    // requestType 9 gives selectionMode 2 and maxSelectNum 9.
                    modern.selectionMode = requestType != 1 ? 2 : 1 ;
                    modern.maxSelectNum = modern.selectionMode == 1 ? 1 : requestType;
                    modern.isDisplayCamera = true;
                    // With chooseMode set to 1 above, this test is false and the zoom effect is
                    // switched on.
                    if (modern.chooseMode == 3) {
                        modern.isPreviewZoomEffect = false;
                    } else {
                        modern.isPreviewZoomEffect = true;
                    }
                    modern.isEnablePreviewImage = true;
                    modern.isCheckOriginalImage = true;
                    modern.isOriginalControl = true;
                    MediaHelper.EmptyHolder emptyHolder = new MediaHelper.EmptyHolder();
                    // On Android 10 (API 29) and above the sandbox file engine is enabled with
                    // EmptyHolder as the URI-to-file transform; below that it stays off.
                    if (SdkVersionUtils.isQ()) {
                        modern.uriToFileTransformEngine = emptyHolder;
                        modern.isSandboxFileEngine = true;
                    } else {
                        modern.isSandboxFileEngine = false;
                    }
                    final ResultCallbackWithLog resultCallbackWithLog = new ResultCallbackWithLog(photoPickerCallback);
                    // A second tap in quick succession returns here, before anything is launched.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    final Activity activity2 = softReference.get();
                    if (activity2 == null) {
                        throw new NullPointerException("Activity cannot be null");
                    }
                    // These two settings send the selection result to ResultCallbackWithLog, which
                    // wraps the caller's callback.
                    modern.isResultListenerBack = true;
                    modern.onResultCallListener = resultCallbackWithLog;
                    // imageEngine was taken from the singleton holder above, so this throws only
                    // if that instance is null.
                    if (modern.imageEngine == null && modern.chooseMode != 3) {
                        throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
                    }
                    // The intent carries no extras; the selector screen takes its settings from
                    // the config queued above.
                    activity2.startActivity(new Intent(activity2, PictureSelectorSupporterActivity.class));
                    // Sets the enter and exit animations of the launch from two resource ids.
                    activity2.overridePendingTransition(2130772065, 2130772067);
                }
                return;
        }
    }
}
