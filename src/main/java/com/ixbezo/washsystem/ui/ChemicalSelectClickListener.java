/*
 * Handles the confirm button of a chemical's quantity dialog. It first hides the keyboard for both
 * the dialog window and the bottom sheet window. It then sets the rule's selection from its
 * quantity, redraws the whole adapter and closes the dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.List;

/** Confirms the quantity typed for one chemical of the sheet: marks it selected when it has one. */
public final class ChemicalSelectClickListener implements View.OnClickListener {
    public final ChemicalSearchPage page;
    public final SearchRuleTable2 rule;
    public final List<SearchRuleTable2> rules;
    public final BaseQuickAdapter adapter;
    public final DialogBuilder dialog;
    public final BottomSheetDialog sheet;

    public ChemicalSelectClickListener(ChemicalSearchPage page, SearchRuleTable2 rule, List<SearchRuleTable2> rules,
                                       BaseQuickAdapter adapter, DialogBuilder dialog, BottomSheetDialog sheet) {
        this.page = page;
        this.rule = rule;
        this.rules = rules;
        this.adapter = adapter;
        this.dialog = dialog;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ChemicalSearchPage.hideKeyboard(page, dialog.dialog.getWindow());
        ChemicalSearchPage.hideKeyboard(page, sheet.getWindow());
        // A quantity of zero clears the selection, so confirming 0 unselects a rule that was
        // picked before. Any other value, including a negative one, selects it.
        rule.setSelected(rule.codeQty != 0);
        adapter.notifyDataSetChanged();
        dialog.dismissDialog();
    }
}
