/*
 * On click, stores the captured quantity in the rule's codeQty, closes the dialog, and hides the
 * soft keyboard for both the dialog's window and the bottom sheet's window through
 * ChemicalSearchPage.hideKeyboard.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

public final class SearchRuleClickListener implements View.OnClickListener {
    public final ChemicalSearchPage page;
    public final SearchRuleTable2 rule;
    public final double qty;
    public final DialogBuilder dialog;
    public final BottomSheetDialog sheet;

    public SearchRuleClickListener(ChemicalSearchPage page, SearchRuleTable2 rule, double qty, DialogBuilder dialog, BottomSheetDialog sheet) {
        this.page = page;
        this.rule = rule;
        this.qty = qty;
        this.dialog = dialog;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        rule.codeQty = qty;
        dialog.dismissDialog();
        // The window is fetched after dismissDialog, so this step relies on dialog.dialog still
        // being set at that point.
        Window window = dialog.dialog.getWindow();
        ChemicalSearchPage.hideKeyboard(page, window);
        ChemicalSearchPage.hideKeyboard(page, sheet.getWindow());
    }
}
