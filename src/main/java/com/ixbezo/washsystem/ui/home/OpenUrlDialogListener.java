/*
 * Positive-button listener for the dialog shown by LoginCheckCallback: it builds an intent from an
 * action string and a parsed URI, starts it from the owning callback's page, and dismisses the
 * dialog.
 */
package com.ixbezo.washsystem.ui.home;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class OpenUrlDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final LoginCheckCallback owner;

    public OpenUrlDialogListener(LoginCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
        Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}));
        intent.setData(Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{})));
        // The activity is started through the owner's page because this listener holds no context
        // of its own.
        owner.page.startActivity(intent);
        confirmDialog.dismiss();

    }
}
