/*
 * Gates camera and image-picker features behind runtime permissions. The camera and picker entry
 * points first check whether the permissions are already granted and, if so, run the success
 * action at once; otherwise they show a dialog whose confirm button carries a listener holding the
 * activity, permissions and callbacks. Clicking confirm dismisses the dialog and issues the
 * request, and the result callback reads that same listener's fields. A denial is split into
 * permanent refusal, which goes to the settings-page flow, and ordinary refusal, which shows a
 * toast. The picker launch is wrapped in a Runnable so both paths share it.
 */
package me.iwf.photopicker;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求辅助类
 */
public class PermissionRequestHelper {

    // ==================== 配置 ====================

    /**
     * 是否启用严格合规模式，默认 false。
     */
    public static final boolean STRICT_COMPLIANCE_MODE = false;

    // ==================== 核心方法 ====================

    /**
     * 跳转到权限设置页（权限被永久拒绝时使用）
     * @param activity Activity
     * @param permissions 权限列表
     * @param onGranted 权限授予后的回调
     * @param onFallback 降级回调（当前未使用）
     */
    public static void requestPermissionsOrFallback(@NonNull Activity activity,
                                                   @NonNull List permissions,
                                                   @Nullable Runnable onGranted,
                                                   @Nullable Runnable onFallback) {
        // Delegates straight to the typed variant; the raw List is passed on as List<IPermission>,
        // so its elements must be IPermission objects.
        requestPermissionsWithFallback(activity, permissions, onGranted, onFallback);
    }

    /**
     * 跳转到权限设置页
     * @param activity Activity
     * @param permissions 权限列表
     * @param onGranted 权限授予后的回调
     * @param onFallback 降级回调（当前未使用）
     */
    public static void requestPermissionsWithFallback(@NonNull Activity activity,
                                                    @NonNull List<IPermission> permissions,
                                                    @Nullable Runnable onGranted,
                                                    @Nullable Runnable onFallback) {
        // Ends in requestPermissionsWithCallback, which runs onGranted only after the settings
        // round trip reports nothing denied.
        requestPermissionsWithCallback(activity, permissions, onGranted);
    }

    // ==================== 封装通用工具方法 ====================

    /**
     * 跳转到权限设置页，返回后全部授权则执行回调
     * @param activity 上下文
     * @param permissions 需请求的权限组
     * @param onGranted 授权成功回调
     */
    public static void requestPermissionsWithCallback(@NonNull Activity activity,
                                                     @NonNull List<IPermission> permissions,
                                                     @Nullable Runnable onGranted) {
        // There is no prior granted check or explanatory dialog here; the permission list goes
        // straight to startPermissionActivity.
        XXPermissions.startPermissionActivity(activity, permissions, new OnPermissionCallback() {
            @Override
            public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                // Success requires every listed permission to be granted; a partial grant, or a
                // null onGranted, makes the call end silently with no denial callback.
                if (deniedList.isEmpty()) {
                    if (onGranted != null) onGranted.run();
                }
            }
        });
    }

    /**
     * 带固定参数的相册权限弹窗监听器
     */
    public static class GalleryPermissionListener implements QMUIDialogAction.ActionListener {
        /**
         * Fields are public and read back by GalleryPermissionResultCallback, which receives this
         * listener rather than separate copies of the values.
         */
        public final Activity activity;
        public final List permissions;
        public final Runnable onGranted;

        public GalleryPermissionListener(Activity activity, List permissions, Runnable onGranted) {
            this.activity = activity;
            this.permissions = permissions;
            this.onGranted = onGranted;
        }

        @Override
        public void onClick(QMUIDialog dialog, int index) {
            // The dialog is closed before the request so it does not stay open, whatever the
            // result turns out to be.
            dialog.dismiss();
            // 请求权限并关联结果回调
            XXPermissions.with(activity)
                    .permissions(permissions)
                    .request(new GalleryPermissionResultCallback(this));
        }
    }

    /**
     * 固定参数的相册权限结果回调
     */
    public static class GalleryPermissionResultCallback implements OnPermissionCallback {
        public final GalleryPermissionListener listener;

        public GalleryPermissionResultCallback(GalleryPermissionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(@NonNull List<IPermission> granted, @NonNull List<IPermission> denied) {
            // Any denied entry fails the whole request, so granting the image permission but
            // refusing the camera still blocks the picker.
            if (!denied.isEmpty()) {
                // Permanently refused permissions go to the settings flow with only the denied
                // subset; the picker then opens only if that flow reports none denied.
                if (XXPermissions.isDoNotAskAgainPermissions(listener.activity, denied)) {
                    // 权限被永久拒绝，跳转到设置页
                    PermissionRequestHelper.requestPermissionsOrFallback(
                            listener.activity, denied, listener.onGranted, null
                    );
                    return;
                }
                // An ordinary refusal only informs the user; onGranted is not run and this path
                // has no denial callback, so the caller sees nothing open.
                CommonToast.showToast(listener.activity, "需要相关权限才能选择图片", 0);
                return;
            }
            // 权限授予成功
            listener.onGranted.run();
        }
    }

    // ==================== 相机权限 ====================

    /**
     * 相机权限拍摄授权
     * @param activity 上下文
     * @param onGranted 授权通过后的回调
     * @param onDenied 权限拒绝后的回调
     */
    public static void requestCameraPermission(@NonNull Activity activity,
                                              @Nullable Runnable onGranted,
                                              @Nullable Runnable onDenied) {
        // The same permission object is used for the granted check and handed to the dialog
        // listener, so both paths deal with exactly one permission.
        IPermission permission = PermissionLists.getCameraPermission();
        // 已授权直接回调，跳过弹窗
        if (XXPermissions.isGrantedPermission(activity, permission)) {
            // When already granted, onDenied is never touched and no dialog is created.
            if (onGranted != null) onGranted.run();
            return;
        }
        // 未授权弹出引导弹窗
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(activity.getString(R.string.kindNotice))
                .setMessage("请允许授权相机拍摄。")
                .setSkinManager(QMUISkinManager.defaultInstance(activity))
                .addAction("暂不使用", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Declining in the explanation dialog counts as a denial for the caller,
                        // without ever reaching the system prompt.
                        dialog.dismiss();
                        if (onDenied != null) onDenied.run();
                    }
                })
                .addAction(0, "允许并继续", 2, new CameraPermissionListener(activity, permission, onGranted, onDenied));
        // show() returns immediately; the outcome arrives later through one of the two action
        // listeners.
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * 相机权限弹窗监听器
     */
    public static class CameraPermissionListener implements QMUIDialogAction.ActionListener {
        /**
         * Held publicly so CameraPermissionResultCallback can reach the activity and both
         * callbacks through its listener reference.
         */
        public final Activity activity;
        public final IPermission permission;
        public final Runnable onGranted;
        public final Runnable onDenied;

        public CameraPermissionListener(Activity activity,
                                       IPermission permission,
                                       Runnable onGranted,
                                       Runnable onDenied) {
            this.activity = activity;
            this.permission = permission;
            this.onGranted = onGranted;
            this.onDenied = onDenied;
        }

        @Override
        public void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
            // The result callback gets this whole listener, so it can later run either onGranted
            // or onDenied.
            XXPermissions.with(activity)
                    .permission(permission) // 入参：单个相机权限
                    .request(new CameraPermissionResultCallback(this));
        }
    }

    /**
     * 带监听器的相机权限结果回调类
     */
    public static class CameraPermissionResultCallback implements OnPermissionCallback {
        public final CameraPermissionListener listener;

        public CameraPermissionResultCallback(CameraPermissionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(@NonNull List<IPermission> granted, @NonNull List<IPermission> denied) {
            if (denied.isEmpty()) {
                // 相机权限授予成功，执行回调
                if (listener.onGranted != null) listener.onGranted.run();
                return;
            }
            // For a permanent denial, the settings page is opened; on return onGranted runs if
            // granted, otherwise onDenied runs.
            if (XXPermissions.isDoNotAskAgainPermissions(listener.activity, denied)) {
                // 权限被永久拒绝，跳转到设置页
                XXPermissions.startPermissionActivity(listener.activity, denied, new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        // Unlike requestPermissionsWithCallback on the gallery path, this settings
                        // callback reports a remaining denial back to the caller.
                        if (deniedList.isEmpty()) {
                            if (listener.onGranted != null) listener.onGranted.run();
                        } else if (listener.onDenied != null) {
                            listener.onDenied.run();
                        }
                    }
                });
                // Returning here keeps the toast and the immediate onDenied from firing while the
                // settings flow is still pending.
                return;
            }
            // An ordinary refusal shows a toast and then reports the denial at once, without
            // waiting for any further user action.
            CommonToast.showToast(listener.activity, "请开启摄像头权限才能正常扫码", 0);
            if (listener.onDenied != null) listener.onDenied.run();
        }
    }

    // ==================== 相册权限 ====================

    /**
     * 兼容调用：使用默认 requestCode=233
     * @param activity 上下文
     * @param list 已选图片列表
     * @param maxTotal 最大图片数
     */
    public static void openPickerWithPermission(@NonNull Activity activity,
                                               @NonNull ArrayList<String> list,
                                               int maxTotal) {
        // Fixes the request code at 233, so the calling activity must look for that code when
        // handling the picker's result.
        openPickerWithPermission(activity, list, maxTotal, 233);
    }

    /**
     * 兼容调用：使用默认 maxTotal=5 与默认 requestCode=233
     * @param activity 上下文
     * @param list 已选图片列表
     */
    public static void openPickerWithPermission(@NonNull Activity activity,
                                               @NonNull ArrayList<String> list) {
        openPickerWithPermission(activity, list, 5, 233);
    }

    /**
     * 相册权限及拍摄授权（图片选择）
     * @param activity 上下文
     * @param list 已选图片列表
     * @param maxTotal 最大图片数
     * @param requestCode 启动 picker 的请求码
     */
    public static void openPickerWithPermission(@NonNull Activity activity,
                                               @NonNull ArrayList<String> list,
                                               int maxTotal,
                                               int requestCode) {
        // Image-read and camera permissions are requested together because the picker is started
        // with its camera tile shown.
        List<IPermission> list2 = new ArrayList<>();
        list2.add(PermissionLists.getReadMediaImagesPermission());
        list2.add(PermissionLists.getCameraPermission());

        // Built before the check so the already-granted path and the dialog's confirm path launch
        // the picker with identical settings and the same selected list.
        Runnable startPicture = () -> PhotoPicker.builder()
                .setPhotoCount(maxTotal)
                .setShowCamera(true)
                .setShowGif(true)
                .setSelected(list)
                .setPreviewEnabled(false) // 不启动预览界面
                .start(activity, requestCode);

        // Passes only if both permissions are granted; holding just one of them still leads to the
        // dialog.
        if (XXPermissions.isGrantedPermissions(activity, list2)) {
            // 已授予权限，直接打开图片选择器
            startPicture.run();
            return;
        }

        // 显示权限请求提示
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(activity.getString(R.string.kindNotice))
                .setMessage("请允许授权相机和相册权限")
                .setSkinManager(QMUISkinManager.defaultInstance(activity))
                .addAction(activity.getString(com.lxj.xpopup.R.string.cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Cancel only closes the dialog; there is no refusal callback on this
                        // path, so nothing else happens.
                        dialog.dismiss();
                    }
                })
                .addAction(0, "允许并继续", 2, new GalleryPermissionListener(activity, list2, startPicture));
        // Shows the dialog and returns; the picker starts only once
        // GalleryPermissionResultCallback sees every permission granted, or after the settings
        // flow does.
        builder.create(R.style.QMUI_Dialog).show();
    }
}
