/*
 * Click handler for a plan row's first column: each click flips the item's selected flag, shows
 * the new state on the row's radio button and reapplies both text columns' colors from the item's
 * fFlag.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.view.View;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.view.UnClickRadioButton;

public final class ItemCheckClickListener implements View.OnClickListener {

    public final CraftTodoItemData item;
    public final UnClickRadioButton checkBox;
    public final BaseViewHolder holder;

    public ItemCheckClickListener(CraftTodoItemData item, UnClickRadioButton checkBox, BaseViewHolder holder) {
        this.item = item;
        this.checkBox = checkBox;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The model is toggled first and then read back, so the radio always matches the data that
        // convert later restores when the holder is bound again.
        item.setSelected(!item.isSelected());
        boolean isChecked = item.isSelected();
        checkBox.setChecked(isChecked);

        int smallSize = ThemeValues.getDimenForMode(item.fFlag);
        holder.setTextColor(R.id.txtcolumn1, smallSize);
        holder.setTextColor(R.id.txtcolumn2, smallSize);
    }
}
