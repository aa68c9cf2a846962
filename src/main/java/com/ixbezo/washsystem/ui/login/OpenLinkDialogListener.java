/*
 * Confirm-button handler for the dialog built by LoginResultCallback. It starts an activity for a
 * fixed intent action and URI, then closes the dialog.
 */
package com.ixbezo.washsystem.ui.login;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class OpenLinkDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final LoginResultCallback page;

    public OpenLinkDialogListener(LoginResultCallback page) {
        this.page = page;
    }

    @Override
    public void onClick(@NonNull ConfirmDialog confirmDialog) {
        String action = CipherUtil.decodeXorUtf8(new byte[]{});
        Intent intent = new Intent(action);
        String uriString = CipherUtil.decodeXorUtf8(new byte[]{});
        Uri uri = Uri.parse(uriString);
        intent.setData(uri);
        // The LoginPage is reached through the callback's page field, and the activity is started
        // before the dialog is dismissed.
        page.page.startActivity(intent);
        confirmDialog.dismiss();
    }
}
