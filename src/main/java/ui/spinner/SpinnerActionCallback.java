package ui.spinner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.crypto.CipherUtil;
import app.scan.ScanResultCallback;
import dialog.ActionDialog;
import permissions.PermissionFactory;
import reflect.InstanceAllocator;
import reflect.ObjectFactory;
import v1.DialogBuilder;

import com.hjq.permissions.permission.base.IPermission;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public final class SpinnerActionCallback implements com.qmuiteam.qmui.widget.dialog.b.a_2, DismissListener, InputConnectionCompat.OnCommitContentListener, ObjectFactory {
    public final int kind;
    public final Object target;

    public SpinnerActionCallback(Object _target, int _kind) {
        kind = _kind;
        target = _target;

    }

    @Override
    public void d(ActionDialog actionDialog) {
        Object o = target;
        switch (kind) {
            case 2: {
                CustomViewFinderScannerActivity scannerActivity = (CustomViewFinderScannerActivity) o;
                actionDialog.dismiss();
                DialogBuilder builder = new DialogBuilder(scannerActivity);
                IPermission permission = PermissionFactory.scanPermission();
                // move the permission to the end of the request list
                ArrayList permissions = builder.permissions;
                permissions.remove(permission);
                permissions.add(permission);
                builder.request(new ScanResultCallback(scannerActivity));
                break;
            }
            default: {
                actionDialog.dismiss();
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
            return InstanceAllocator.DEFAULT.allocate(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + rawType + ". "
                    + "Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args "
                    + "constructor may fix this problem.", e);
        }

    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        return InputConnectionCompat.a((View)target,inputContentInfoCompat, flags, opts);
    }

    @Override
    public void onDismiss() {
        PowerSpinnerView.a((PowerSpinnerView) target);

    }
}
