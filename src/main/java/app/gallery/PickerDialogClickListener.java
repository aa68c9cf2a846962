package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;

import java.lang.ref.SoftReference;

import app.common.ClickThrottle;
import app.crypto.CipherUtil;
import com.luck.picture.lib.utils.SdkVersionUtils;
import app.selection.SelectionConfig;
import app.selection.SelectionConfigHolder;
import app.util3.LogHelper;

/**
 * 专业的选择器和普通文件选择器弹窗监听器
 * 弹出专业选择器或普通选择器
 */
public final class PickerDialogClickListener implements DialogInterface.OnClickListener {
    public PickerDialogClickListener(int mode , Activity activity , CraftDismissListener.SelectResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.mode = mode ;
    }

    public final Activity activity;
    public final CraftDismissListener.SelectResultCallback callback;
    public final int mode ;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CraftDismissListener.SelectResultCallback callback = this.callback;
        Activity activity = this.activity;
        if (which == 0){
            // 专业的选择器
            String TAG = CipherUtil.decodeXorUtf8(new byte[]{});
            LogHelper.logInfo(TAG, CipherUtil.decodeXorUtf8(new byte[]{}));
            SoftReference activityRef = new SoftReference(activity);
            new SoftReference((Object) null);
            SelectionConfig config = new SelectionConfig();
            SelectionConfigHolder.getInstance().configs.add(config);
            config.chooseMode = 1;
            config.customPicker = true;
            config.showPreview = false;
            config.enableCrop = false;
            config.enableCompress = false;
            config.showCamera = false;
            CraftDismissListener.SelectionOptions options = new CraftDismissListener.SelectionOptions();
            if (SdkVersionUtils.isQ()) {
                config.engine = options;
                config.hasEngine = true;
            } else {
                config.hasEngine = false;
            }
            config.extraEngine = CraftDismissListener.commonEngine;
            SimpleResultCallback resultCallback = new SimpleResultCallback(callback);
            if (!ClickThrottle.isThrottled()) {
                Activity activity2 = (Activity) activityRef.get();
                if (activity2 == null) {
                    String message = "Activity cannot be null";
                    throw new NullPointerException(message);
                } else {
                    config.resultListenerSet = true;
                    config.resultCallback = resultCallback;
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
            SelectionConfig config = new SelectionConfig();
            SelectionConfigHolder.getInstance().configs.add(config);
            config.chooseMode = 1;
            config.enableCrop = false;
            config.enableCompress = false;
            config.selectionType = this.mode == 1 ? 1 : 2;
            CraftDismissListener.SelectionOptions options = new CraftDismissListener.SelectionOptions();
            if (SdkVersionUtils.isQ()) {
                config.engine = options;
                config.hasEngine = true;
            } else {
                config.hasEngine = false;
            }

            SimpleResultCallbackTwo resultCallback = new SimpleResultCallbackTwo(callback);
            if (!ClickThrottle.isThrottled()) {
                Activity activity2 = (Activity) activityRef.get();
                if (activity2 == null) {
                    String message = "Activity cannot be null";
                    throw new NullPointerException(message);
                } else {
                    config.resultListenerSet = true;
                    config.resultCallback = resultCallback;
                    Intent intent = new Intent(activity2, PictureSelectorTransparentActivity.class);
                    intent.putExtra("com.luck.picture.lib.mode_type_source", 1);
                    activity2.startActivity(intent);
                    activity2.overridePendingTransition(2130772067, 0);
                }
            }

        }
    }
}
