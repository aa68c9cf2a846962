/*
 * On click, replaces the page's selected list with the entries that StringUtils.filterSelected
 * returns from the working list. It then submits the rule through PartRulePage.submitRule, with a
 * callback that redraws the adapter and closes the dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;

import java.util.ArrayList;

public final class PartRuleSearchClickListener implements View.OnClickListener {
    public final RuleAdapter adapter;
    public final DialogBuilder dialog;
    public final NewSearchRuleTable2 rule;
    public final PartRulePage page;

    public PartRuleSearchClickListener(PartRulePage page, RuleAdapter adapter, DialogBuilder dialog, NewSearchRuleTable2 rule) {
        this.page = page;
        this.adapter = adapter;
        this.dialog = dialog;
        this.rule = rule;
    }

    @Override
    public final void onClick(View view) {
        PartRulePage page = this.page;
        ArrayList filtered = StringUtils.filterSelected(page.workingTable2List);
        ArrayList list = page.selectedTable2List;
        // The list is cleared first, so it ends up holding exactly the filtered entries with
        // nothing left over from an earlier submit.
        list.clear();
        list.addAll(filtered);
        PartRulePage.submitRule(page, new Runnable() {
            @Override
            public final void run() {
                adapter.notifyDataSetChanged();
                dialog.dismissDialog();
            }
        }, this.rule);
    }
}
