/*
 * Click handler that closes a chemical-search bottom sheet and then hides the soft keyboard
 * through the page, using the sheet's own window.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCloseListener implements View.OnClickListener {
    public final ChemicalSearchPage page;
    public final BottomSheetDialog bottomSheet;

    public BottomSheetCloseListener(ChemicalSearchPage page, BottomSheetDialog bottomSheet) {
        this.page = page;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        ChemicalSearchPage this$0 = page;
        BottomSheetDialog bottomSheetDialog = bottomSheet;
        bottomSheetDialog.dismiss();
        // The window is taken from the dialog after dismiss; Dialog.getWindow still returns it at
        // that point.
        ChemicalSearchPage.hideKeyboard(this$0, bottomSheetDialog.getWindow());
    }
}
