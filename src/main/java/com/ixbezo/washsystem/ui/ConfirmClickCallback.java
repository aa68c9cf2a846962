package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import com.quatatia.view.DialogBuilder;

public final class ConfirmClickCallback implements ConfirmDialog.ConfirmDialogListener {
    public final ButtonClickListener host;
    public final boolean useFirstBranch;
    public final String text;
    public final DialogBuilder dialog;
    public final StringBuffer buffer;

    public ConfirmClickCallback(ButtonClickListener host, boolean useFirstBranch, String text, DialogBuilder dialog, StringBuffer buffer) {
        this.host = host;
        this.useFirstBranch = useFirstBranch;
        this.text = text;
        this.dialog = dialog;
        this.buffer = buffer;
    }

    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        if (this.useFirstBranch) {
            host.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ToggleClickListener(host, dialog, this.dialog, this.text));
        } else {
            host.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new RowClickListener(host, dialog, this.dialog, this.text, this.buffer));
        }
    }
}
