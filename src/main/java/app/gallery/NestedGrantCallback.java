package app.gallery;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;

import app.base.MessageHelper;
import app.crypto.CipherUtil;
import permission.DialogBuilder;
import permission.PermissionCallback;

public final class NestedGrantCallback implements PermissionCallback {

    public final MediaHelper.GrantState state;

    public NestedGrantCallback(MediaHelper.GrantState state) {
        this.state = state;
    }

    @Override
    public final void onResult(@NonNull ArrayList<IPermission> result) {
        if (result.isEmpty()) {
            state.onGranted.run();
        }
        else {
            if (DialogBuilder.isAllowed(state.activity, result))
                MediaHelper.openFileManager(state.activity, result, state.onGranted);
            else {
                MessageHelper.showMessage(
                        0, CipherUtil.decodeXorUtf8(new byte[]{}),
                        state.activity
                );
            }
        }
    }
}
