/*
 * Dialog dismiss listener that walks each NewCraftEntity's gx list, collecting the selected GxBean
 * entries. It then hands the whole craftEntities list to EmpAutoHandler.saveCraftSelections, so
 * the save receives each entity with its current selection flags.
 */
package com.ixbezo.washsystem.ui;

import android.content.DialogInterface;

import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;
import java.util.List;

public final class SelectedGxDismissListener implements DialogInterface.OnDismissListener{
    /**
     * Raw list whose entries are cast to NewCraftEntity during the walk; an element of another
     * type would throw.
     */
    public final List craftEntities;

    public SelectedGxDismissListener(List list) {
        this.craftEntities = list;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // The loop exits only through the return once i reaches the list size, so an empty list
        // goes straight to the save.
        while (true) {
            List list = this.craftEntities;
            if (i < list.size()) {
                List<GxBean> list2 = ((NewCraftEntity) list.get(i)).gx;
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    GxBean gxBean = list2.get(i2);
                    if (gxBean.isSelected()) {
                        arrayList.add(gxBean);
                    }
                }
                i++;
            } else {
                com.ixbezo.washsystem.zenterix.EmpAutoHandler.saveCraftSelections(this.craftEntities);
                return;
            }
        }
    }
}
