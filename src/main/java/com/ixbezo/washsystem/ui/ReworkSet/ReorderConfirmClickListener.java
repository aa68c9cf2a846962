/*
 * Confirms a drag-reordered craft list. Each craft's sn is rewritten to its current position, the
 * shared NewCraft.classIndex is set to the last position, and the activity submits the grouped
 * list.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;

public final class ReorderConfirmClickListener implements View.OnClickListener {
    public final ReworkSetActivity activity;
    /**
     * The flat list in the order the user dragged it into; its positions become the new sn values.
     */
    public final ArrayList crafts;
    public final DialogBuilder dialog;
    public final ReworkSet reworkSet;
    /**
     * The grouped DepartedCrafts list that is passed to submitCrafts.
     */
    public final ArrayList list;

    public ReorderConfirmClickListener(ReworkSetActivity reworkSetActivity, ArrayList arrayList, DialogBuilder dialogBuilder, ReworkSet reworkSet, ArrayList arrayList2) {
        this.activity = reworkSetActivity;
        this.crafts = arrayList;
        this.dialog = dialogBuilder;
        this.reworkSet = reworkSet;
        this.list = arrayList2;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < this.crafts.size(); i++) {
            ((NewCraft) this.crafts.get(i)).sn = i;
        }
        // For three crafts, sn becomes 0, 1 and 2 and classIndex becomes 2, so the next craft
        // picked gets 3.
        NewCraft.classIndex = this.crafts.size() - 1;
        this.activity.submitCrafts(this.dialog, this.reworkSet, this.list);
    }
}
