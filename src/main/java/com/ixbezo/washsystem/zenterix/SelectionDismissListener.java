/*
 * When a dialog is dismissed, collects every selected GxBean across the craft entities and passes
 * them to the page's quantity reset.
 */
package com.ixbezo.washsystem.zenterix;

import android.content.DialogInterface;

import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;
import java.util.List;

public final class SelectionDismissListener implements DialogInterface.OnDismissListener {
    public final ZenteRixPage page;
    public final List entities;

    public SelectionDismissListener(ZenteRixPage zenteRixPage, List list) {
        this.page = zenteRixPage;
        this.entities = list;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Beans are gathered in entity order, then gx order, as the confirm listener does.
        ArrayList selected = new ArrayList();
        for (int i = 0; i < this.entities.size(); i++) {
            List<GxBean> list = ((NewCraftEntity) this.entities.get(i)).gx;
            for (int i2 = 0; i2 < list.size(); i2++) {
                GxBean gxBean = list.get(i2);
                if (gxBean.isSelected()) {
                    selected.add(gxBean);
                }
            }
        }
        // Unlike the confirm path, nothing is saved or submitted here; only the reset runs.
        ZenteRixPage.resetQuantities(this.page, selected);
    }
}
