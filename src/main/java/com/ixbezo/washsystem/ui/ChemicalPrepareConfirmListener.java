/*
 * Handles the confirm button of a chemical-preparation dialog by sending an object request through
 * the owning ChemicalTakeFragment. The result goes to a ChemicalSubmitCallback, which receives
 * everything this listener holds.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import com.quatatia.view.DialogBuilder;

public final class ChemicalPrepareConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final ChemicalTakeFragment owner;
    public final String chemicalName;
    /**
     * The caller's buffer is passed on by reference to the submit callback, so later appends to it
     * are visible there.
     */
    public final StringBuffer rawGuidBuffer;
    public final DialogBuilder dialog;

    public ChemicalPrepareConfirmListener(final ChemicalTakeFragment owner, final String chemicalName, final StringBuffer rawGuidBuffer, final DialogBuilder dialog) {
        this.owner = owner;
        this.chemicalName = chemicalName;
        this.rawGuidBuffer = rawGuidBuffer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(@NonNull final ConfirmDialog confirmDialog) {
        // The clicked dialog and the outer DialogBuilder are both handed to the callback; this
        // listener dismisses neither of them itself.
        this.owner.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ChemicalSubmitCallback(this.owner, confirmDialog, this.dialog, this.chemicalName, this.rawGuidBuffer));
    }
}
