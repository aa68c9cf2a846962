/*
 * Confirm handler for a rule dialog without a bottom sheet. It hides the keyboard and marks the
 * rule selected exactly when codeQty is non-zero. It then adds the rule to the page's pickedItems
 * or removes it, so a confirmed rule is listed once and a cleared rule not at all. Last, it
 * refreshes both page adapters and closes the dialog.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import java.util.ArrayList;

public final class RuleToggleClickListener implements View.OnClickListener {
    public final ChemicalInputPage page;
    public final DialogBuilder dialog;
    public final SearchRuleTable2 rule;

    public RuleToggleClickListener(ChemicalInputPage chemicalPage, DialogBuilder dialogBuilder, SearchRuleTable2 searchRuleTable2) { this.page = chemicalPage; this.dialog = dialogBuilder; this.rule = searchRuleTable2; }

    @Override
    public final void onClick(View view) {
        dialog.dialog.getWindow();
        ChemicalInputPage.hideKeyboard(page);

        boolean selected = rule.codeQty != 0.0D;
        rule.setSelected(selected);
        page.chemicalAdapter.notifyDataSetChanged();

        ChemicalInputPage pg = page;
        SearchRuleTable2 r = rule;
        ArrayList list = pg.pickedItems;
        int match = list.indexOf(r);
        boolean found = match >= 0;
        // For example, codeQty 0 for a listed rule removes it, codeQty 2.0 for an unlisted rule
        // appends it, and any other case leaves the list as it is.
        if (!selected && found) {
            list.remove(match);
        } else if (selected && !found) {
            list.add(r);
        }

        pg.selectedAdapter.notifyDataSetChanged();

        dialog.dismissDialog();
    }
}
