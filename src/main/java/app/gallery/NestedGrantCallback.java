/*
 * Same result handling as GrantCallback, but the activity and onGranted come from a
 * MediaHelper.GrantState rather than a PermissionDialogListener. An empty second list runs
 * onGranted, and do-not-ask-again refusals go to MediaHelper.openFileManager with onGranted passed
 * on.
 */
package app.gallery;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

import app.base.MessageHelper;
import app.crypto.CipherUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public final class NestedGrantCallback implements OnPermissionCallback {

    public final MediaHelper.GrantState state;

    public NestedGrantCallback(MediaHelper.GrantState state) {
        this.state = state;
    }

    @Override
    public final void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> result) {
        if (result.isEmpty()) {
            state.onGranted.run();
        }
        else {
            if (XXPermissions.isDoNotAskAgainPermissions(state.activity, result))
                MediaHelper.openFileManager(state.activity, result, state.onGranted);
            else {
                // Unlike GrantCallback, nothing runs after this message, so the caller gets no
                // callback when permission is plainly refused.
                MessageHelper.showMessage(
                        0, CipherUtil.decodeXorUtf8(new byte[]{}),
                        state.activity
                );
            }
        }
    }
}
