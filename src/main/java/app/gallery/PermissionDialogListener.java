/*
 * Dialog action that, when clicked, dismisses the dialog and requests one permission through
 * XXPermissions. It passes itself to a GrantCallback so the result can reach its activity,
 * onGranted and onDenied.
 */
package app.gallery;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;


import dialog.ActionDialog;
import com.hjq.permissions.XXPermissions;

public final class PermissionDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final Activity activity;
    public final Runnable onGranted;
    public final IPermission permission;
    /**
     * Optional; when null, a plain refusal only shows a message.
     */
    public final Runnable onDenied;

    public PermissionDialogListener(Activity activity, IPermission permission, Runnable onGranted, Runnable onDenied) {
        this.activity = activity;
        this.permission = permission;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public final void onClick(ActionDialog dialog) {
        dialog.dismiss();
        XXPermissions builder = XXPermissions.with(activity);
        builder.permission(permission);
        builder.request(new GrantCallback(this));
    }
}
