/*
 * Handles the outcome of the request started by PermissionDialogListener, reading the activity and
 * callbacks from that listener. An empty second list runs onGranted. Otherwise, refusals marked
 * do-not-ask-again hand the list and onGranted to MediaHelper.openFileManager, and any other
 * refusal shows a message and then runs onDenied.
 */
package app.gallery;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

import app.base.MessageHelper;
import app.crypto.CipherUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public final class GrantCallback implements OnPermissionCallback {

    public final PermissionDialogListener listener;

    public GrantCallback(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> result) {
        if (result.isEmpty()) {
            listener.onGranted.run();
        }
        else {
            if (XXPermissions.isDoNotAskAgainPermissions(listener.activity, result))
                MediaHelper.openFileManager(listener.activity, result, listener.onGranted);
            else {
                MessageHelper.showMessage(
                        0, CipherUtil.decodeXorUtf8(new byte[]{}),
                        listener.activity
                );
                // onDenied may be null, since PermissionDialogListener stores it without a check.
                if (listener.onDenied != null) listener.onDenied.run();
            }
        }
    }
}
