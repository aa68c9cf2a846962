/*
 * On confirm, renumbers the crafts so each sn equals its list position. It stores the last index
 * in the static NewCraft.classIndex, shared across all NewCraft users. It then has the fragment
 * submit the rework set with the dialog and the department list.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;

public final class CraftSelectListClickListener implements View.OnClickListener {
    public final ReworkSetFragment fragment;
    public final ArrayList<NewCraft> crafts;
    public final DialogBuilder dialog;
    public final ReworkSet reworkSet;
    public final ArrayList<DepartedCrafts> list;

    public CraftSelectListClickListener(ReworkSetFragment fragment, ArrayList<NewCraft> crafts, DialogBuilder dialog, ReworkSet reworkSet, ArrayList<DepartedCrafts> list) {
        this.fragment = fragment;
        this.crafts = crafts;
        this.dialog = dialog;
        this.reworkSet = reworkSet;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < crafts.size(); i++) {
            crafts.get(i).sn = i;
        }
        // With 5 crafts, sn runs 0 to 4 and classIndex becomes 4; an empty list sets it to -1.
        NewCraft.classIndex = crafts.size() - 1;
        fragment.submitReworkSet(dialog, reworkSet, list);
    }
}
