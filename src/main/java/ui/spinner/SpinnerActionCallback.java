/*
 * Callback whose target and kind choose its behavior across three interfaces: a dialog action
 * click, an object factory and a dismissal. On click, kind 2 treats target as a scanner activity
 * and every other kind as a plain Activity; createInstance reads target as a Class, and onDismiss
 * reads it as a PowerSpinnerView. A target of the wrong type makes the cast throw
 * ClassCastException.
 */
package ui.spinner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.crypto.CipherUtil;
import app.scan.ScanResultCallback;
import dialog.ActionDialog;
import app.factory.ObjectFactory;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.google.gson.internal.UnsafeAllocator;
import com.skydoves.powerspinner.PowerSpinnerView;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public final class SpinnerActionCallback implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener, DismissListener, ObjectFactory {
    public final int kind;
    public final Object target;

    public SpinnerActionCallback(Object _target, int _kind) {
        kind = _kind;
        target = _target;

    }

    @Override
    public void onClick(ActionDialog actionDialog) {
        Object o = target;
        switch (kind) {
            // Closes the dialog first, then asks for the camera permission; ScanResultCallback
            // receives the outcome of the request.
            case 2: {
                CustomViewFinderScannerActivity scannerActivity = (CustomViewFinderScannerActivity) o;
                actionDialog.dismiss();
                XXPermissions builder = XXPermissions.with(scannerActivity);
                IPermission permission = PermissionLists.getCameraPermission();
                builder.permission(permission);
                builder.request(new ScanResultCallback(scannerActivity));
                break;
            }
            default: {
                actionDialog.dismiss();
                // Builds an intent from a decoded action, sets its data to a decoded prefix
                // followed by this app's package name, then starts it from the target activity.
                Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
                String prefix = CipherUtil.decodeXorUtf8(new byte[]{});
                Activity activity = (Activity) o;
                intent.setData(Uri.parse(prefix + activity.getPackageName()));
                activity.startActivity(intent);
                break;
            }
        }

    }


    @Override
    public Object createInstance() {
        final Class<?> rawType = (Class<?>) target;
        try {
            // Gson's UnsafeAllocator builds the object without running any constructor, so field
            // initializers do not run; any failure is rethrown unchecked with its cause kept.
            return UnsafeAllocator.create().newInstance(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + rawType + ". "
                    + "Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args "
                    + "constructor may fix this problem.", e);
        }

    }

    @Override
    public void onDismiss() {
        PowerSpinnerView.a((PowerSpinnerView) target);

    }
}
