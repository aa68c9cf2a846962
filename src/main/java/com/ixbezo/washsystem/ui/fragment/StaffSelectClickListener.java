/*
 * Opens StaffManage's multi-manager chooser for one form row when enabled. The row's value view
 * receives the choice, and the two lists are passed through unchanged. Unlike
 * CraftSelectClickListener it skips the craft step and goes straight to the chooser. When
 * disabled, a click does nothing.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class StaffSelectClickListener implements View.OnClickListener {


    public final StaffManage staffManage;
    public final boolean enabled;
    public final BrickLinearLayout.TitleValueViews targetHolder;
    public final ArrayList firstList;
    public final ArrayList secondList;

    public StaffSelectClickListener(StaffManage staffManage, boolean enabled, BrickLinearLayout.TitleValueViews targetHolder, ArrayList firstList, ArrayList secondList) {
        this.staffManage = staffManage;
        this.enabled = enabled;
        this.targetHolder = targetHolder;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public void onClick(View v) {
        if (!enabled) return;
        staffManage.showMultiManagerChooseDialog(targetHolder.value, firstList, secondList);
    }

}
