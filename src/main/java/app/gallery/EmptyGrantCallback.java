/*
 * Permission result callback that runs its action only when the second list given to onResult is
 * empty, and otherwise does nothing.
 */
package app.gallery;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class EmptyGrantCallback implements OnPermissionCallback {
    public final Runnable action;

    public EmptyGrantCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> result) {
        // A non-empty result list skips the action with no message and no denied callback, unlike
        // GrantCallback.
        if (result.isEmpty()) {
            action.run();
        }
    }
}
