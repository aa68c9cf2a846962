/*
 * Extends the cash list adapter so that each row's second column acts as a delete control. Tapping
 * it on a row whose item allows deletion opens a themed confirm dialog. Confirming starts a
 * request through the owning list page, and a callback holding the page, the item and the dialog
 * handles the result.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dialog.ActionDialog;
import app.crypto.CipherUtil;
import theme.ThemeHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.bosscontrol.CashAdapter;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;

public final class CashDeleteAdapter extends CashAdapter {

    /**
     * Owning page; it supplies the dialog strings and runs the delete request.
     */
    public final CashListPage listPage;

    public CashDeleteAdapter(CashListPage listPage) {
        this.listPage = listPage;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final CashItem cashItem) {
        // The parent binding runs first, so the row text is filled before the click listener is
        // attached to tv_col2.
        super.convert(helper, cashItem);

        TextView deleteView = helper.getView(R.id.tv_col2);
        deleteView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When showDel() is false the tap does nothing, which lets the same listener be
                // set on every row.
                if (!cashItem.showDel()) {
                    return;
                }

                final ActionDialog.ActionDialogBuilder builder =
                    new ActionDialog.ActionDialogBuilder(mContext);

                builder.setTitle(listPage.getString(R.string.actions_notice));
                // The message is the delete prompt string followed by the item's cash summary,
                // passed through a helper together with a byte key.
                builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, new StringBuilder()
                    .append(listPage.getString(R.string.dialog_delete_item))
                    .append(cashItem.cashSummary));
                builder.skinManager = ThemeHelper.getSkinManager(mContext);
                // Cancel is registered as action 1 and confirm as action 2.
                builder.addAction(R.string.action_cancel, 1,
                    new DismissDialogListener());
                builder.addAction(R.string.action_ensure, 2,
                    new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                        @Override
                        public void onClick(ActionDialog dialog) {
                            // The dialog is not dismissed here; it goes to the callback with the
                            // item and the page.
                            listPage.loadBaseResultDataCommon(true,
                                CipherUtil.decodeXorUtf8(new byte[]{}),
                                new CashResultCallback(listPage, cashItem, dialog));
                        }
                    });

                ActionDialog dialog = builder.create();
                dialog.show();
            }
        });
    }
}
