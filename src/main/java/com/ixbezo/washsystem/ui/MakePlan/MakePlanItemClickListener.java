/*
 * Click handler that flips a CraftTodoItemData's selected flag and mirrors it in the row: the
 * radio button is checked to match, and both text views get a color that ThemeValues computes from
 * item.fFlag; nothing outside the row is told of the change.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.view.View;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.view.UnClickRadioButton;

public final class MakePlanItemClickListener implements View.OnClickListener {
    public final CraftTodoItemData item;
    public final UnClickRadioButton radioButton;
    public final BaseViewHolder holder;

    public MakePlanItemClickListener(CraftTodoItemData item, UnClickRadioButton radioButton, BaseViewHolder holder) {
        this.item = item;
        this.radioButton = radioButton;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setSelected(!item.isSelected());
        // The button is set from the item after the toggle, so the widget and the item agree even
        // if they differed before the click.
        radioButton.setChecked(item.isSelected());

        int color = ThemeValues.getDimenForMode(item.fFlag);
        holder.setTextColor(R.id.textView, color);
        holder.setTextColor(R.id.textViewID, color);
    }
}
