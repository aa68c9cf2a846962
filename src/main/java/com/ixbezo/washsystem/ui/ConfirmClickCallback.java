/*
 * Handles the confirm click of a ConfirmDialog by sending an object request through the host
 * ChemicalRawSelectPage. The flag fixed at construction picks whether the response goes to a
 * ChemicalSaveCallback or to a SubmitFormCallback, and only the SubmitFormCallback also receives
 * the shared StringBuffer.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import com.quatatia.view.DialogBuilder;

public final class ConfirmClickCallback implements ConfirmDialog.ConfirmDialogListener {
    public final ChemicalRawSelectPage host;
    public final boolean useFirstBranch;
    public final String text;
    public final DialogBuilder dialog;
    public final StringBuffer buffer;

    public ConfirmClickCallback(ChemicalRawSelectPage host, boolean useFirstBranch, String text, DialogBuilder dialog, StringBuffer buffer) {
        this.host = host;
        this.useFirstBranch = useFirstBranch;
        this.text = text;
        this.dialog = dialog;
        this.buffer = buffer;
    }

    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        // Both branches pass the clicked ConfirmDialog, the stored DialogBuilder and the stored
        // text to the chosen callback.
        if (this.useFirstBranch) {
            host.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ChemicalSaveCallback(host, dialog, this.dialog, this.text));
        } else {
            host.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new SubmitFormCallback(host, dialog, this.dialog, this.text, this.buffer));
        }
    }
}
