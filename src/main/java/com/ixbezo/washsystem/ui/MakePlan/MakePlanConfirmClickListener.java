/*
 * Click handler for a row in MakePlanConfirmNextAdapter. It unselects the row's CraftTodoItemData,
 * reports the change to the adapter's MakePlanActivity when one is attached, and then removes the
 * row from the adapter.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.CraftTodoItemData;

public final class MakePlanConfirmClickListener implements View.OnClickListener {
    public final MakePlanConfirmNextAdapter adapter;
    public final CraftTodoItemData item;
    public final BaseViewHolder holder;

    public MakePlanConfirmClickListener(MakePlanConfirmNextAdapter adapter, CraftTodoItemData item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setSelected(false);
        MakePlanActivity activity = adapter.activity;
        if (activity != null) {
            activity.onItemSelectedChanged(item);
        }
        // The position is read from the holder at click time rather than stored at bind time, so
        // rows shifted by earlier removals still map to the right index.
        adapter.removeItem(holder.getLayoutPosition());
    }
}
