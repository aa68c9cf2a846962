/*
 * When the craft passed in is selected, it gets the next sn by raising the shared
 * NewCraft.classIndex by one; a deselected craft leaves both unchanged.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.NewCraft;

public final class SelectedCraftSnListener implements DepartedCraftAdapter.CraftSelectListener {
    @Override
    public final void onCraftSelected(NewCraft craft) {
        if (craft.isSelected()) {
            NewCraft.classIndex++;
            craft.sn = NewCraft.classIndex;
        }
    }
}
