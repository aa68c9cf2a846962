/*
 * Connects a permission request to the scanner activity. Once the request reports back, scanning
 * starts only if the denied list is empty. Otherwise a message built by CipherUtil is shown
 * through MessageHelper.
 */
package app.scan;

import app.base.MessageHelper;

import app.crypto.CipherUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.permission.base.IPermission;

import androidx.annotation.NonNull;

import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * 权限请求结果回调：
 * 未授予列表为空时继续扫码页的后续处理，否则弹出提示。
 */
public final class ScanResultCallback implements OnPermissionCallback {

    public final CustomViewFinderScannerActivity activity;

    public ScanResultCallback(CustomViewFinderScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull List<IPermission> granted, @NonNull List<IPermission> denied) {
        CustomViewFinderScannerActivity act = activity;
        // The denied list decides, so a partial grant with any denial still blocks scanning.
        if (denied.isEmpty()) {
            act.startScan();
        } else {
            String message = CipherUtil.decodeXorUtf8(
                    new byte[]{}
            );
            // The message text comes from CipherUtil.decodeXorUtf8, and 0 is passed to
            // MessageHelper unchanged.
            MessageHelper.showMessage(0, message, act);
        }
    }
}
