/*
 * Touch version of the row listener. On ACTION_DOWN it toggles the item's selection, syncs the
 * radio button, recolors both text views from item.fFlag and notifies the adapter's
 * MakePlanActivity when one is present.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.view.MotionEvent;
import android.view.View;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.view.UnClickRadioButton;

public final class MakePlanRowTouchListener implements View.OnTouchListener {
    public final MakePlanConfirmNextAdapter adapter;
    public final CraftTodoItemData item;
    public final UnClickRadioButton radioButton;
    public final BaseViewHolder holder;

    public MakePlanRowTouchListener(MakePlanConfirmNextAdapter adapter, CraftTodoItemData item, UnClickRadioButton radioButton, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.radioButton = radioButton;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the down event acts, so a tap toggles once rather than on every move or up event of
        // the same gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            item.setSelected(!item.isSelected());
            radioButton.setChecked(item.isSelected());

            int color = ThemeValues.getDimenForMode(item.fFlag);
            holder.setTextColor(R.id.textView, color);
            holder.setTextColor(R.id.textViewID, color);
            MakePlanActivity activity = adapter.activity;
            if (activity != null) {
                activity.onItemSelectedChanged(item);
            }
        }
        // Every event is consumed, including those that do nothing, which keeps the view's own
        // click handling from toggling the item a second time.
        return true;
    }
}
