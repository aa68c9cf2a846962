/*
 * Click handler that asks for a second confirmation before acting on one style group of the piece
 * search page. The dialog shows the confirm_delete_all_styles message, its positive button passes
 * the page and group to SearchStyleConfirmListener, and its negative button uses
 * CloseDialogListener.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;

import com.ixbezo.washsystem.util.ContextKeeper;
import dialog.ConfirmDialog;

public final class PieceSearchDialogClickListener implements View.OnClickListener {

    public final PieceSearchStyleGroupEntity styleGroup;
    public final PieceSearchPage page;

    public PieceSearchDialogClickListener(PieceSearchPage page, PieceSearchStyleGroupEntity styleGroup) {
        this.page = page;
        this.styleGroup = styleGroup;
    }

    @Override
    public final void onClick(View v) {
        // 显示二次确认弹窗
        final int DEFAULT_INDEX = PieceSearchPage.DEFAULT_INDEX;
        // The builder takes its context from page.getcontext(), but the positive button colour is
        // read through ContextKeeper's context, so both must be available when the click happens.
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
        confirmDialogBuilder.title = page.getString(R.string.dialog_title);
        confirmDialogBuilder.setMessage(R.string.confirm_delete_all_styles);
        confirmDialogBuilder.setNegativeText(R.string.dialog_cancel);
        confirmDialogBuilder.setPositiveText(R.string.dialog_ok);
        confirmDialogBuilder.setPositiveColor(ContextKeeper.getContext().getResources().getColor(R.color.colorPrimary));
        confirmDialogBuilder.onPositive = new SearchStyleConfirmListener(page, styleGroup);
        confirmDialogBuilder.onNegative = new CloseDialogListener();
        confirmDialogBuilder.show();
    }
}
