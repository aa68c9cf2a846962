/*
 * Marks the tapped tag's data as checked in the tab's shared managerData, then rebuilds the craft
 * tabs from it.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.view.View;

import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;

public final class DeptTagClickListener
        implements View.OnClickListener {
    public final DeptHeaderFragmentTab tab;

    public DeptTagClickListener(DeptHeaderFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The view tag must be a DeptManagerWaitFinishData. The selection is set before
        // descedList(false) is read, so the rebuilt tabs see the new checked item.
        DeptManagerWaitFinishData clicked = (DeptManagerWaitFinishData) v.getTag();
        tab.managerData.setChecked(clicked);
        DeptHeaderFragmentTab.bindCraftTabs(tab, tab.managerData.descedList(false));
    }
}
