/*
 * Numbers the crafts in their current order, then submits the rework set and its departed crafts
 * through the fragment, whose SubmitCallback closes the dialog on success.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;

public final class CraftSelectClickListener implements View.OnClickListener {
    public final ReworkSetFragment fragment;
    public final ArrayList craftList;
    public final DialogBuilder dialog;
    public final ReworkSet reworkSet;
    public final ArrayList departedList;

    public CraftSelectClickListener(ReworkSetFragment fragment, ArrayList craftList, DialogBuilder dialog, ReworkSet reworkSet, ArrayList departedList) {
        this.fragment = fragment;
        this.craftList = craftList;
        this.dialog = dialog;
        this.reworkSet = reworkSet;
        this.departedList = departedList;
    }

    @Override
    public void onClick(View view) {
        // Each craft's sn becomes its list position, for example 0, 1, 2 for three crafts;
        // SubmitCallback sends sn with every selected craft, so this must run before submitting.
        for (int i = 0; i < craftList.size(); i++) {
            NewCraft craft = (NewCraft) craftList.get(i);
            craft.sn = i;
        }
        // The shared static index is set to the last position, which is 2 for three crafts or -1
        // for an empty list.
        NewCraft.classIndex = craftList.size() - 1;
        fragment.submitReworkSet(dialog, reworkSet, departedList);
    }
}
