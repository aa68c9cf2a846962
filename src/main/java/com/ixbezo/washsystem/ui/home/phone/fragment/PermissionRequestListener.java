package com.ixbezo.washsystem.ui.home.phone.fragment;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.permission.DialogBuilder;
import app.permission.PermissionCallback;
import app.text.TextJoiner;
import dialog.ActionDialog;
import theme.ThemeHelper;

import java.util.ArrayList;

public final class PermissionRequestListener implements PermissionCallback {
    public final SettingFragmentTab tab;
    public final String message;

    public PermissionRequestListener(SettingFragmentTab tab, String message) {
        this.tab = tab;
        this.message = message;
    }

    @Override
    public void onPermissionsDenied(@NonNull ArrayList list) {
        tab.refreshPermissionStatus();
        if (!list.isEmpty()) {
            // Either offer a dialog that asks again, or only show a hint.
            boolean shouldTip = DialogBuilder.shouldShowTip(tab.getActivity(), list);
            if (shouldTip) {
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(tab.hostActivity);
                builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
                StringBuilder tipBuilder = new StringBuilder();
                TextJoiner.append(new byte[]{}, tipBuilder, message);
                builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, tipBuilder);
                builder.skinManager = ThemeHelper.getSkinManager(tab.hostActivity);
                builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new ActionHandler(14));
                builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new PermissionConfirmListener(this, list));
                ActionDialog dialog = builder.create();
                dialog.show();
            } else {
                StringBuilder tipBuilder = new StringBuilder();
                TextJoiner.append(new byte[]{}, tipBuilder, message);
                tipBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                tab.showMessage(tipBuilder.toString());
            }
        }
    }
}
