package app.gallery;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;

import permission.PermissionCallback;

public final class EmptyGrantCallback implements PermissionCallback {
    public final Runnable action;

    public EmptyGrantCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onResult(@NonNull ArrayList<IPermission> result) {
        if (result.isEmpty()) {
            action.run();
        }
    }
}
