/*
 * Cancel handler for a rule's quantity dialog opened over a bottom sheet. It restores the codeQty
 * captured when the dialog opened, closes the DialogBuilder dialog and hides the keyboard.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

public final class RuleCodeQtyDismissClickListener implements View.OnClickListener {
    public final ChemicalInputPage page;
    public final SearchRuleTable2 rule;
    public final double quantity;
    public final DialogBuilder dialog;
    public final BottomSheetDialog bottomSheet;

    public RuleCodeQtyDismissClickListener(ChemicalInputPage chemicalPage, SearchRuleTable2 searchRuleTable2, double d, DialogBuilder dialogBuilder, BottomSheetDialog bottomSheetDialog) { this.page = chemicalPage; this.rule = searchRuleTable2; this.quantity = d; this.dialog = dialogBuilder; this.bottomSheet = bottomSheetDialog; }

    @Override
    public final void onClick(View view) {
        // The restore is needed because the input callback writes codeQty on every change.
        rule.codeQty = quantity;
        dialog.dismissDialog();
        dialog.dialog.getWindow();
        ChemicalInputPage.hideKeyboard(page);
        // The bottom sheet is not dismissed here; the keyboard is hidden again after the sheet's
        // window is fetched.
        bottomSheet.getWindow();
        ChemicalInputPage.hideKeyboard(page);
    }
}
