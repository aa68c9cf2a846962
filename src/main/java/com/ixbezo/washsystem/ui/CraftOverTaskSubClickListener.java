/*
 * Routes a sub-view tap in the craft-over task list to the page. Only CraftOverTaskListModel items
 * that report isCancelable reach selectOrLoad, which receives the item's rGUID, id and string
 * form.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;

public final class CraftOverTaskSubClickListener extends MultiTypeItemSubClick {
    public final CraftOverDetailPageNew page;

    public CraftOverTaskSubClickListener(CraftOverDetailPageNew page) {
        this.page = page;
    }

    @Override
    public final void subViewClickClick(Tablizable item, View viewClicked) {
        // Rows of any other type do nothing when tapped.
        if (!(item instanceof CraftOverTaskListModel)) {
            return;
        }
        CraftOverTaskListModel model = (CraftOverTaskListModel) item;
        if (model.isCancelable()) {
            CraftOverDetailPageNew.selectOrLoad(page, model.rGUID, model.id, model.toString());
        }
    }
}
