/*
 * Confirm-button handler for ImageGridFragment. When pressed, it requests an object while showing
 * a loading message and passes itself, carrying the stored index, and the still-open dialog to
 * ConfirmLoadCallback.
 */
package com.ixbezo.washsystem.ui.fragment;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class DelayedLoadCallback implements ConfirmDialog.ConfirmDialogListener {
    public final ImageGridFragment fragment;
    public final int index;

    public DelayedLoadCallback(ImageGridFragment imageGridFragment, int i) {
        this.fragment = imageGridFragment;
        this.index = i;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
        this.fragment.requestObjectShowingMessage(true, CipherUtil.decodeXorUtf8(new byte[0]), new ConfirmLoadCallback(this, confirmDialog));
    }
}
