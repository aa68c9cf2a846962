/*
 * Click listener that keeps at most one GxBean in the list selected. It takes the first selected
 * entry returned by DataUtil.filterSelected. If a different item was clicked, it clears that
 * entry, selects the clicked item and redraws the whole adapter. Clicking the item that already is
 * that first selected entry toggles its state instead.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class OnlyAllowSingleClickForDepartedEmp implements View.OnClickListener {

    public final BaseQuickAdapter<NewCraftEntity, BaseViewHolder> adapter;
    public final ArrayList<GxBean> items;
    public GxBean clickedItem;

    public OnlyAllowSingleClickForDepartedEmp(BaseQuickAdapter adapter, GxBean item, ArrayList<GxBean> items) {
        this.adapter = adapter;
        this.clickedItem = item;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        BaseSeletable beforeSelected = null;
        ArrayList<GxBean> selectedList = DataUtil.filterSelected(items);
        if (!DataUtil.isArrayEmpty(selectedList)) {
            beforeSelected = selectedList.get(0);
        }

        // Comparison uses equals, so an item that equals the selected entry counts as the same
        // click and is toggled, even when it is a different object.
        if(!clickedItem.equals(beforeSelected)) {
            if(beforeSelected != null) {
                beforeSelected.setSelected(false);
            }
            clickedItem.setSelected(true);
            adapter.notifyDataSetChanged();
        } else {
            //点击同一项则切换选中状态
            clickedItem.setSelected(!clickedItem.isSelected());
            adapter.notifyDataSetChanged();
        }

    }
}
