/*
 * Handles a choice in a picker dialog by launching PictureSelector's transparent activity. Item 0
 * opens the camera only, and any other item opens the image gallery with single or multiple
 * selection set by mode. Each branch builds a fresh SelectorConfig, queues it with
 * SelectorProviders, fills it in and starts the activity. Picked media come back through
 * SimpleResultCallback or SimpleResultCallbackTwo. A cancel or a too-fast second tap never reaches
 * the stored callback.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;

import java.lang.ref.SoftReference;

import com.luck.picture.lib.utils.DoubleUtils;
import app.crypto.CipherUtil;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import app.util3.LogHelper;

/**
 * 专业的选择器和普通文件选择器弹窗监听器
 * 弹出专业选择器或普通选择器
 */
public final class PickerDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * mode matters only in the gallery branch: 1 gives single selection and any other value gives
     * multiple.
     */
    public PickerDialogClickListener(int mode , Activity activity , MediaHelper.PhotoPickerCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.mode = mode ;
    }

    public final Activity activity;
    public final MediaHelper.PhotoPickerCallback callback;
    public final int mode ;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MediaHelper.PhotoPickerCallback callback = this.callback;
        Activity activity = this.activity;
        // which is the tapped item's index; only 0 takes the camera path, so 1 and every later
        // index open the gallery.
        if (which == 0){
            // 专业的选择器
            String TAG = CipherUtil.decodeXorUtf8(new byte[]{});
            LogHelper.logInfo(TAG, CipherUtil.decodeXorUtf8(new byte[]{}));
            SoftReference activityRef = new SoftReference(activity);
            new SoftReference((Object) null);
            SelectorConfig config = new SelectorConfig();
            SelectorProviders.getInstance().addSelectorConfigQueue(config);
            // In PictureSelector's mime constants 1 means images, and isOnlyCamera sends the user
            // straight to taking a photo.
            config.chooseMode = 1;
            config.isOnlyCamera = true;
            config.isDisplayTimeAxis = false;
            config.isPreviewFullScreenMode = false;
            config.isPreviewZoomEffect = false;
            config.isOpenClickSound = false;
            MediaHelper.EmptyHolder options = new MediaHelper.EmptyHolder();
            // The sandbox file engine and the URI-to-file engine are enabled only on Android 10
            // (Q) and later; older versions keep the sandbox off.
            if (SdkVersionUtils.isQ()) {
                config.uriToFileTransformEngine = options;
                config.isSandboxFileEngine = true;
            } else {
                config.isSandboxFileEngine = false;
            }
            // Only the camera branch sets a compress engine, so gallery picks are returned without
            // one.
            config.compressFileEngine = MediaHelper.LOCK;
            SimpleResultCallback resultCallback = new SimpleResultCallback(callback);
            // A second tap inside the library's double-click interval skips the launch entirely,
            // and the callback is never called.
            if (!DoubleUtils.isFastDoubleClick()) {
                Activity activity2 = (Activity) activityRef.get();
                // The activity is held only through a SoftReference; if it has been cleared, the
                // method throws instead of launching.
                if (activity2 == null) {
                    String message = "Activity cannot be null";
                    throw new NullPointerException(message);
                } else {
                    // Results are routed to this listener object rather than coming back as an
                    // activity result.
                    config.isResultListenerBack = true;
                    config.onResultCallListener = resultCallback;
                    activity2.startActivity(new Intent(activity2, PictureSelectorTransparentActivity.class));
                    activity2.overridePendingTransition(2130772067, 0);
                }
            }

        } else {
            // 普通的文件选择器，按 mode 决定选择类型
            String TAG = CipherUtil.decodeXorUtf8(new byte[]{});
            LogHelper.logInfo(TAG, CipherUtil.decodeXorUtf8(new byte[]{}));
            SoftReference activityRef = new SoftReference(activity);
            new SoftReference((Object) null);
            SelectorConfig config = new SelectorConfig();
            SelectorProviders.getInstance().addSelectorConfigQueue(config);
            config.chooseMode = 1;
            config.isPreviewFullScreenMode = false;
            config.isPreviewZoomEffect = false;
            // For example, mode 1 gives selectionMode 1 (single), while mode 0 or 2 gives 2
            // (multiple).
            config.selectionMode = this.mode == 1 ? 1 : 2;
            MediaHelper.EmptyHolder options = new MediaHelper.EmptyHolder();
            if (SdkVersionUtils.isQ()) {
                config.uriToFileTransformEngine = options;
                config.isSandboxFileEngine = true;
            } else {
                config.isSandboxFileEngine = false;
            }

            SimpleResultCallbackTwo resultCallback = new SimpleResultCallbackTwo(callback);
            if (!DoubleUtils.isFastDoubleClick()) {
                Activity activity2 = (Activity) activityRef.get();
                if (activity2 == null) {
                    String message = "Activity cannot be null";
                    throw new NullPointerException(message);
                } else {
                    config.isResultListenerBack = true;
                    config.onResultCallListener = resultCallback;
                    Intent intent = new Intent(activity2, PictureSelectorTransparentActivity.class);
                    // Only the gallery branch adds this mode-type extra; the camera branch starts
                    // the same activity without it.
                    intent.putExtra("com.luck.picture.lib.mode_type_source", 1);
                    activity2.startActivity(intent);
                    activity2.overridePendingTransition(2130772067, 0);
                }
            }

        }
    }
}
