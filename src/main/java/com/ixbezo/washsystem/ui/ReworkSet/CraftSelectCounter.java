/*
 * Numbers crafts in the order they are selected. A newly selected craft gets the next value of the
 * shared classIndex; for example, 3 becomes 4 and sn is set to 4. Deselecting leaves sn as it was.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.NewCraft;

public final class CraftSelectCounter implements DepartedCraftAdapter.CraftSelectListener {
    @Override
    public final void onCraftSelected(NewCraft craft) {
        if (craft.isSelected()) {
            craft.sn = (NewCraft.classIndex = NewCraft.classIndex + 1);
        }
    }
}
