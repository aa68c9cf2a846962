/*
 * Handles the result of a permission request for the photo picker. It runs the stored
 * PhotoPickerTask when nothing was refused, and opens the permission settings page through
 * MediaHelper.openFileManager, passing the task along, when the refused permissions are marked
 * do-not-ask-again; otherwise it shows a message.
 */
package app.gallery;

import android.app.Activity;

import androidx.annotation.NonNull;

import androidx.profileinstaller.PhotoPickerTask;

import java.util.List;

import app.base.MessageHelper;
import app.crypto.CipherUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

public final class PermissionCallback implements OnPermissionCallback {
    public final PhotoPickerTask task;
    public final Activity activity;

    public PermissionCallback(PhotoPickerTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> list) {
        // An empty refused list means the task runs even if grantedList is also empty.
        if (list.isEmpty()) {
            task.run();
            return;
        }

        Activity activity1 = activity;
        if (XXPermissions.isDoNotAskAgainPermissions(activity1, list)) {
            MediaHelper.openFileManager(activity1, list, task);
        } else {
            MessageHelper.showMessage(0, CipherUtil.decodeXorUtf8(new byte[]{}), activity1);
        }
    }
}
