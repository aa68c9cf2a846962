/*
 * Holds the page, both dialogs, the raw-material record, the name and the text buffer for one
 * chemical submission, and hands them all to ChemicalMakePage.confirmSubmit when the confirm
 * dialog's button is pressed.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalRaw;

import dialog.ConfirmDialog;

public final class ChemicalRawCallback implements ConfirmDialog.ConfirmDialogListener {
    public final ChemicalMakePage page;
    public final String name;
    public final StringBuffer buffer;
    public final ChemicalRaw raw;
    public final DialogBuilder progressDialog;
    public final DialogBuilder dialog;

    public ChemicalRawCallback(ChemicalMakePage page, String name, StringBuffer buffer, DialogBuilder dialog, DialogBuilder progressDialog, ChemicalRaw raw) {
        this.page = page;
        this.name = name;
        this.buffer = buffer;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.raw = raw;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialogInterface) {
        // Every captured value is forwarded together with the clicked ConfirmDialog; confirmSubmit
        // takes them in a different order from this constructor, so the argument order here must
        // follow confirmSubmit's parameter list.
        ChemicalMakePage.confirmSubmit(dialog, progressDialog, raw, page, dialogInterface, name, buffer);
    }
}
