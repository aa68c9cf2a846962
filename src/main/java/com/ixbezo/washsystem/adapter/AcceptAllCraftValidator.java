/*
 * Craft chooser filter that never refuses a pick: accept returns true for every item, null
 * included, without looking at it.
 */
package com.ixbezo.washsystem.adapter;

import model.BaseSelectableItem;

import com.quatatia.view.ChooseController;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

public final class AcceptAllCraftValidator implements ChooseController.ItemFilter<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    @Override
    public final boolean accept(BaseSelectableItem o) {
        return true;
    }
}
