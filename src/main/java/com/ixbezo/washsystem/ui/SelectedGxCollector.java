/*
 * When its dialog is dismissed, walks every craft's gx entries and gathers those marked selected
 * into a local list. It then hands the whole craft list to EmpAutoHandler.saveCraftSelections.
 */
package com.ixbezo.washsystem.ui;

import android.content.DialogInterface;

import model.BaseSelectableItem;

import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;
import java.util.List;

public final class SelectedGxCollector implements DialogInterface.OnDismissListener {
    public final List<NewCraftEntity> craftList;

    public SelectedGxCollector(final List<NewCraftEntity> craftList) {
        this.craftList = craftList;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final ArrayList<BaseSelectableItem> list = new ArrayList<BaseSelectableItem>();
        for (int i = 0; i < this.craftList.size(); ++i) {
            // Each craft's gx list must be non-null, or the inner loop throws.
            final List<GxBean> gx = this.craftList.get(i).gx;
            for (int j = 0; j < gx.size(); ++j) {
                final BaseSelectableItem baseSelectableItem = gx.get(j);
                if (baseSelectableItem.isSelected()) {
                    list.add(baseSelectableItem);
                }
            }
        }
        // The full craftList is passed, including unselected entries, so the selection is carried
        // by each GxBean's own flag.
        com.ixbezo.washsystem.zenterix.EmpAutoHandler.saveCraftSelections(this.craftList);
    }
}
