package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import dialog.ActionDialog;

import java.util.ArrayList;
import java.util.List;

public final class PermissionConfirmListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final PermissionRequestListener owner;
    public final ArrayList list;

    public PermissionConfirmListener(PermissionRequestListener owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onClick(ActionDialog dialog) {
        dialog.dismiss();
        FragmentActivity activity = owner.tab.getActivity();
        // The denied permissions can no longer be asked for: open the app's settings page (the tab re-reads them on resume).
        XXPermissions.startPermissionActivity(activity, list, null);
    }
}
