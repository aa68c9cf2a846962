/*
 * Asks for confirmation before deleting the search entity shown on the detail page. A click builds
 * and shows a confirm dialog. Its positive button runs DeleteLoadCallback, which starts the delete
 * request with a DeleteResultCallback2; that callback reaches back through owner to the page,
 * dialog and entity. The negative button gets a DismissDialogListener.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchEntity;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class DeleteConfirmClick implements View.OnClickListener {
    public final DialogBuilder dialog;
    public  final SearchEntity searchEntity;
    public final SearchComposeDetailPage page ;
    /**
     * It is an inner class so it can read the enclosing page directly. owner is kept for
     * DeleteResultCallback2, which also needs the dialog and entity.
     */
    class DeleteLoadCallback  implements ConfirmDialog.ConfirmDialogListener {
        final DeleteConfirmClick owner;

        DeleteLoadCallback(DeleteConfirmClick owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(@NonNull ConfirmDialog dialog) {
            // The request starts only after the user confirms; this confirm dialog itself is not
            // dismissed here.
            page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new DeleteResultCallback2(this));
        }
    }

    public DeleteConfirmClick(SearchComposeDetailPage page, DialogBuilder dialog
            , SearchEntity searchEntity) {
        this.page = page;
        this.dialog = dialog;
        this.searchEntity = searchEntity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page);
        builder.setTitle(2131952707);
        builder.setMessage(2131952081);
        builder.setNegativeText(2131951879);
        builder.setPositiveText(2131953166);
        builder.setPositiveColor(page.getResources().getColor(2131099745));
        builder.onPositive = new DeleteLoadCallback(this);
        builder.onNegative = new DismissDialogListener();
        builder.show();
    }
}
