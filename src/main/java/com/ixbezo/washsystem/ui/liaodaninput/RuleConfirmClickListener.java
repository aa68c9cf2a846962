/*
 * Confirm handler for a rule's quantity dialog shown over a bottom sheet. A rule counts as
 * selected exactly when its codeQty is non-zero, and the handler stores that flag. It then keeps
 * the page's pickedItems list in step: a deselected rule is removed if present, and a selected one
 * is appended only if absent, so confirming never adds a duplicate. Finally it refreshes the
 * chemical adapter, the selected adapter and the given adapter, and closes the dialog.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.ArrayList;

public final class RuleConfirmClickListener implements View.OnClickListener {
    public final ChemicalInputPage page;
    public final DialogBuilder dialog;
    public final BottomSheetDialog bottomSheet;
    public final SearchRuleTable2 rule;
    public final BaseQuickAdapter adapter;

    public RuleConfirmClickListener(ChemicalInputPage chemicalPage, DialogBuilder dialogBuilder, BottomSheetDialog bottomSheetDialog, SearchRuleTable2 searchRuleTable2, BaseQuickAdapter baseQuickAdapter) { this.page = chemicalPage; this.dialog = dialogBuilder; this.bottomSheet = bottomSheetDialog; this.rule = searchRuleTable2; this.adapter = baseQuickAdapter; }

    @Override
    public final void onClick(View view) {
        dialog.dialog.getWindow();
        Window sheetWindow = bottomSheet.getWindow();
        ChemicalInputPage.hideKeyboard(page);
        // hide the keyboard again once the bottom sheet has settled
        sheetWindow.getDecorView().postDelayed(new Runnable() {
            @Override
            public final void run() {
                bottomSheet.getWindow();
                ChemicalInputPage.hideKeyboard(page);
            }
        }, 200L);

        boolean selected = rule.codeQty != 0.0D;
        rule.setSelected(selected);
        page.chemicalAdapter.notifyDataSetChanged();

        ChemicalInputPage pg = page;
        SearchRuleTable2 r = rule;
        ArrayList list = pg.pickedItems;
        // indexOf compares with equals, so whether the rule is found depends on how
        // SearchRuleTable2 defines equality.
        int match = list.indexOf(r);
        boolean found = match >= 0;
        if (!selected && found) {
            list.remove(match);
        } else if (selected && !found) {
            list.add(r);
        }

        pg.selectedAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        dialog.dismissDialog();
    }
}
