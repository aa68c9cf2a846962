/*
 * Handles a permission request result for SettingFragmentTab. It always refreshes the tab's
 * permission status first. When any permission was denied, it shows either a two-action dialog or
 * a short message. The dialog is used when XXPermissions reports the denied ones as
 * do-not-ask-again, and its second action passes a copy of the denied list to
 * PermissionConfirmListener. Both texts start from the message given at construction.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;
import text.TextAppender;
import dialog.ActionDialog;
import theme.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestListener implements OnPermissionCallback {
    public final SettingFragmentTab tab;
    public final String message;

    public PermissionRequestListener(SettingFragmentTab tab, String message) {
        this.tab = tab;
        this.message = message;
    }

    @Override
    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> list) {
        // Refreshing runs before the denied check, so the tab's status updates even when nothing
        // was denied.
        tab.refreshPermissionStatus();
        // grantedList is not read; only the second list decides what follows.
        if (!list.isEmpty()) {
            // Either offer a dialog that asks again, or only show a hint.
            boolean shouldTip = XXPermissions.isDoNotAskAgainPermissions(tab.getActivity(), list);
            if (shouldTip) {
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(tab.hostActivity);
                builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
                StringBuilder tipBuilder = new StringBuilder();
                TextAppender.append(new byte[]{}, tipBuilder, message);
                builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, tipBuilder);
                builder.skinManager = ThemeHelper.getSkinManager(tab.hostActivity);
                builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new ActionHandler(14));
                // The list is copied into a new ArrayList, so the listener holds its own list
                // rather than the one the library passed in.
                builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new PermissionConfirmListener(this, new ArrayList<>(list)));
                ActionDialog dialog = builder.create();
                dialog.show();
            } else {
                // In the still-askable case no dialog is shown: the same message prefix gets a
                // fixed suffix and appears as a plain message.
                StringBuilder tipBuilder = new StringBuilder();
                TextAppender.append(new byte[]{}, tipBuilder, message);
                tipBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                tab.showMessage(tipBuilder.toString());
            }
        }
    }
}
