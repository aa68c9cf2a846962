package app.gallery;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;

import dialog.ActionDialog;
import permission.DialogBuilder;

public final class PermissionDialogListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    public final Activity activity;
    public final Runnable onGranted;
    public final IPermission permission;
    public final Runnable onDenied;

    public PermissionDialogListener(Activity activity, IPermission permission, Runnable onGranted, Runnable onDenied) {
        this.activity = activity;
        this.permission = permission;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public final void d(ActionDialog dialog) {
        dialog.dismiss();
        DialogBuilder builder = new DialogBuilder(activity);
        ArrayList<IPermission> permissions = builder.permissions;
        // keep the permission only once, at the end of the list
        permissions.remove(permission);
        permissions.add(permission);
        builder.show(new GrantCallback(this));
    }
}
