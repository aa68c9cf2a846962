/*
 * Hands a ChooseDialog's selectedItems back to its provider through applySelection each time the
 * dialog window is dismissed, creating the provider's adapter first if none exists.
 */
package com.quatatia.view;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ChooseDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Final reference used to read the provider and selection at dismissal time rather than at
     * construction.
     */
    public final ChooseDialog dialog;

    public ChooseDismissListener(ChooseDialog choosePopup) {
        this.dialog = choosePopup;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ChooseDialog.ChooseProvider provider = this.dialog.provider;
        // Skips all work when the dialog never ran initView and so has no provider.
        if (provider != null) {
            ArrayList selectedItems = this.dialog.selectedItems;
            // 确保adapter已创建
            if (provider.adapter == null) {
                provider.adapter = provider.createAdapter();
            }
            provider.adapter.getData();
            // Passes the dialog's live list; a default cancel has emptied it beforehand.
            provider.applySelection(selectedItems);
        }
    }

}
