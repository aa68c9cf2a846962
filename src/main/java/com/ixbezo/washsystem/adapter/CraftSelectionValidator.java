/*
 * Chooser filter that refuses every item while the craft reports it cannot be interacted with, and
 * tells the user why in a long toast; otherwise any item passes.
 */
package com.ixbezo.washsystem.adapter;

import model.BaseSelectableItem;

import android.content.Context;
import android.widget.Toast;

import com.quatatia.view.ChooseController;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

public final class CraftSelectionValidator implements ChooseController.ItemFilter<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public final CraftStruct craft;
    public final Context context;

    public CraftSelectionValidator(CraftStruct craft, Context ctx) {
        this.craft = craft;
        this.context = ctx;
    }

    @Override
    public final boolean accept(BaseSelectableItem item) {
        // The test looks only at the craft, not at the item offered, so the answer is the same for
        // all items.
        if (craft.cannotInteractWhenHasNoSubItems()) {
            Toast.makeText(context, 2131952716, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
