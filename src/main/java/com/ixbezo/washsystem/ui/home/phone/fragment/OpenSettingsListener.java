/*
 * Positive-button handler for the dialog that WorkbenchResultCallback shows on an unsuccessful
 * result. It starts an activity from an intent whose action and data URI come from CipherUtil
 * strings, then closes the dialog.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;

public final class OpenSettingsListener implements ConfirmDialog.ConfirmDialogListener {
    public final WorkbenchResultCallback parent;

    public OpenSettingsListener(WorkbenchResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
        Uri uri = Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{}));
        intent.setData(uri);
        // The activity is started through the parent's fragment, which must still be attached.
        parent.tab.startActivity(intent);
        dialog.dismiss();
    }
}
