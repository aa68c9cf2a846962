/*
 * Dismiss listener that walks all craft entities and gathers the GxBeans marked selected, in craft
 * order and then gx order, into a list local to onDismiss.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.content.DialogInterface;

import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;
import java.util.List;

public final class SelectedGxCollector implements DialogInterface.OnDismissListener {

    public final List<NewCraftEntity> craftEntities;

    public SelectedGxCollector(List<NewCraftEntity> craftEntities) {
        this.craftEntities = craftEntities;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ArrayList<GxBean> selectedGxs = new ArrayList<>();
        for (int i = 0; i < craftEntities.size(); i++) {
            NewCraftEntity craftEntity = craftEntities.get(i);
            // Each entity's gx list is read directly, so every craft entity must carry a non-null
            // gx list.
            List<GxBean> gxs = craftEntity.gx;
            for (int j = 0; j < gxs.size(); j++) {
                GxBean g = gxs.get(j);
                if (g.isSelected()) {
                    selectedGxs.add(g);
                }
            }
        }
    }
}
