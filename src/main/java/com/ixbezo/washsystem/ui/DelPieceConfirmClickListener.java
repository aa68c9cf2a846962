/*
 * On click, shows a confirm dialog built from string and color resources. Only the positive button
 * sends a request, through the fragment's requestObject with a RelationSaveCallback that receives
 * this listener and so reaches the fragment, the DialogBuilder and the piece. The negative button
 * only closes the confirm dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ZenteRixEntity;

public final class DelPieceConfirmClickListener implements View.OnClickListener {
    public final DelPieceComposeFragment fragment;
    public final DialogBuilder dialog;
    public final ZenteRixEntity piece;

    public DelPieceConfirmClickListener(DelPieceComposeFragment delPieceComposeFragment, DialogBuilder dialogBuilder, ZenteRixEntity zenteRixEntity) {
        this.fragment = delPieceComposeFragment;
        this.dialog = dialogBuilder;
        this.piece = zenteRixEntity;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(this.fragment.getcontext());
        DelPieceComposeFragment delPieceComposeFragment = this.fragment;
        confirmDialogBuilder.setTitle(R.string.confirm);
        confirmDialogBuilder.setMessage(R.string.reset_single_piece_msg);
        confirmDialogBuilder.setPositiveText(R.string.dialog_ok);
        confirmDialogBuilder.setNegativeText(R.string.dialog_cancel);
        confirmDialogBuilder.setPositiveColor(delPieceComposeFragment.getResources().getColor(R.color.mintcream));
        // The request is made inside the positive handler, so cancelling or closing the dialog
        // sends nothing.
        confirmDialogBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public final void onClick(@NonNull ConfirmDialog confirmDialog) {
                DelPieceConfirmClickListener.this.fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new RelationSaveCallback(DelPieceConfirmClickListener.this));
            }
        };
        // A new ConfirmDismissCallback per click makes cancel just close the confirm dialog.
        confirmDialogBuilder.onNegative = new ConfirmDismissCallback();
        confirmDialogBuilder.show();
    }
}
