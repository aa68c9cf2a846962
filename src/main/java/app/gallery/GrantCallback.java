package app.gallery;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;

import app.base.MessageHelper;
import app.crypto.CipherUtil;
import permission.DialogBuilder;
import permission.PermissionCallback;

public final class GrantCallback implements PermissionCallback {

    public final PermissionDialogListener listener;

    public GrantCallback(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(@NonNull ArrayList<IPermission> result) {
        if (result.isEmpty()) {
            listener.onGranted.run();
        }
        else {
            if (DialogBuilder.isAllowed(listener.activity, result))
                MediaHelper.openFileManager(listener.activity, result, listener.onGranted);
            else {
                MessageHelper.showMessage(
                        0, CipherUtil.decodeXorUtf8(new byte[]{}),
                        listener.activity
                );
                if (listener.onDenied != null) listener.onDenied.run();
            }
        }
    }
}
