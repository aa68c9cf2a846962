/*
 * Cancel handler for a rule's quantity dialog. It puts back the codeQty captured when the dialog
 * was built, undoing what the input callback stored during editing, then dismisses the dialog and
 * hides the keyboard.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

public final class RuleCodeQtyPresetClickListener implements View.OnClickListener {
    public final ChemicalInputPage page;
    public final SearchRuleTable2 rule;
    public final double quantity;
    public final DialogBuilder dialog;

    public RuleCodeQtyPresetClickListener(ChemicalInputPage chemicalPage, SearchRuleTable2 searchRuleTable2, double d, DialogBuilder dialogBuilder) { this.page = chemicalPage; this.rule = searchRuleTable2; this.quantity = d; this.dialog = dialogBuilder; }

    @Override
    public final void onClick(View view) {
        rule.codeQty = quantity;
        dialog.dismissDialog();
        dialog.dialog.getWindow();
        ChemicalInputPage.hideKeyboard(page);
    }
}
