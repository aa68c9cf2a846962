/*
 * Routes a sub-view tap in the craft-over detail list to the page. Only CraftOverDetailsBean items
 * that report isCancelable reach selectOrLoad, which receives the item's rGUID, its id converted
 * to text and its string form.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.craftover.CraftOverDetailsBean;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;

public final class CraftOverDetailSubClickListener extends MultiTypeItemSubClick {
    public final CraftOverDetailPageNew page;

    public CraftOverDetailSubClickListener(CraftOverDetailPageNew page) {
        this.page = page;
    }

    @Override
    public final void subViewClickClick(Tablizable item, View viewClicked) {
        // Rows of any other type in the multi-type list are ignored.
        if (!(item instanceof CraftOverDetailsBean)) {
            return;
        }
        CraftOverDetailsBean bean = (CraftOverDetailsBean) item;
        if (bean.isCancelable()) {
            CraftOverDetailPageNew.selectOrLoad(page, bean.rGUID, String.valueOf(bean.id), bean.toString());
        }
    }
}
