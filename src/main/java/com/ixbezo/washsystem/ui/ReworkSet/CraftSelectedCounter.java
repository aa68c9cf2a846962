/*
 * Stamps each newly selected craft with the next value of the static counter, so sn records
 * selection order.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.NewCraft;

public final class CraftSelectedCounter implements DepartedCraftAdapter.CraftSelectListener {
    @Override
    public void onCraftSelected(NewCraft craft) {
        if (craft.isSelected()) {
            craft.sn = ++NewCraft.classIndex;
        }
    }
}
