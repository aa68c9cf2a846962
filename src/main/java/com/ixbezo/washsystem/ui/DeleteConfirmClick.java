package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchEntity;

import codec.TextCodec;
import dialog.ConfirmDialog;

public final class DeleteConfirmClick implements View.OnClickListener {
    public final DialogBuilder dialog;
    public  final SearchEntity searchEntity;
    public final SearchComposeDetailPage page ;
    class DeleteLoadCallback  implements ConfirmDialog.ConfirmDialogListener {
        final DeleteConfirmClick owner;

        DeleteLoadCallback(DeleteConfirmClick owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(@NonNull ConfirmDialog dialog) {
            page.loadBaseResultData(true, TextCodec.decodeXorUtf8(new byte[]{}), new DeleteResultCallback2(this));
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
        builder.title(2131952707);
        builder.content(2131952081);
        builder.negativeText(2131951879);
        builder.positiveText(2131953166);
        builder.positiveColor(page.getResources().getColor(2131099745));
        builder.confirmListener = new DeleteLoadCallback(this);
        builder.cancelListener = new DismissDialogListener();
        builder.show();
    }
}
