/*
 * Gates picks in a ChooseController for one craft. Any item is refused with a long toast while the
 * craft cannot be interacted with because it has no sub-items, and every item is accepted
 * otherwise. The decision depends only on the craft's state, not on which item was picked.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.widget.Toast;

import com.quatatia.view.ChooseController;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import model.BaseSelectableItem;

public final class CraftInteractionValidator implements ChooseController.ItemFilter<TaskCraftInfo.DataEntity.CraftInfoEntity> {

    public final CraftStruct craft;
    public final Context context;

    public CraftInteractionValidator(CraftStruct craft, Context context) {
        this.craft = craft;
        this.context = context;
    }

    @Override
    public boolean accept(BaseSelectableItem item) {
        // The cast throws ClassCastException if the controller passes an item that is not a
        // CraftInfoEntity.
        TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo = (TaskCraftInfo.DataEntity.CraftInfoEntity) item;
        if (craft.cannotInteractWhenHasNoSubItems()) {
            Toast.makeText(context, R.string.no_employee_cannot_deal, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
