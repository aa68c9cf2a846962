package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.fragment.app.FragmentActivity;

import app.permission.filter.PermissionFilter;
import app.permission.request.PermissionRequestCallback;
import app.permission.request.PermissionRequester;
import dialog.ActionDialog;

import java.util.ArrayList;
import java.util.List;

public final class PermissionConfirmListener implements com.qmuiteam.qmui.widget.dialog.b.a_2 {
    public final PermissionRequestListener owner;
    public final ArrayList list;

    public PermissionConfirmListener(PermissionRequestListener owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void d(ActionDialog dialog) {
        dialog.dismiss();
        FragmentActivity activity = owner.tab.getActivity();
        List permissionList = PermissionFilter.filter(activity, list, true);
        PermissionRequester.request(activity
                , new PermissionRequestCallback(activity)
                , permissionList
                , 1025
                , null);
    }
}
