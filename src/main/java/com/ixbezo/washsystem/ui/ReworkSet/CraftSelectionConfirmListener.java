/*
 * Confirms the craft dialog: it collects every selected craft across all departments, replaces the
 * page's selected list with them, sorts by sn, refreshes the page adapter and closes the dialog.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CraftSelectionConfirmListener implements View.OnClickListener {
    public final ReworkSetAddNewPage page;
    public final DialogBuilder dialog;

    public CraftSelectionConfirmListener(ReworkSetAddNewPage page, DialogBuilder dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<NewCraft> temp = new ArrayList<>();
        for (DepartedCrafts departedCrafts : page.departedCrafts) {
            List<NewCraft> craftList = departedCrafts.craft;
            ArrayList<NewCraft> res = StringUtils.filterSelected(craftList);
            temp.addAll(res);
        }
        page.selecteds.clear();
        page.selecteds.addAll(temp);
        // Sorting by sn restores the order in which crafts were checked, not their department
        // order; e.g. sn 3, 1, 2 becomes 1, 2, 3.
        Collections.sort(page.selecteds, new NewCraftSnComparator());
        page.adapter.notifyDataSetChanged();
        dialog.dismissDialog();
    }
}
