/*
 * Binds each chip of a searchable selection list to a TextView, treating the items as employee
 * entries or style entries depending on mode. Both branches set the text, mark the view selected,
 * give it a pressed-state background and pass a theme value with a 17.0F size to
 * ColorResolver.styleText. Fake bold is then applied to the returned object only when the item is
 * selected. Employees read isSelected(), while styles read isTempSelected().
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import java.util.List;

import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

// 通用标签选择适配器
public final class ChipSelectAdapter extends BaseSearchableRawObjectListAdapterExt {
    /**
     * Decides which entity type bindText casts each item to. Any value other than 0 means
     * GetStyleItem, so the list data must match the mode or the cast throws ClassCastException.
     */
    public final int mode; // 0 for Employees, else for Styles

    public ChipSelectAdapter(List data, int mode) {
        super(data);
        this.mode = mode;
    }

    @Override
    public final void bindText(int pos, SelectableItem2 item, TextView tv, BaseViewHolder helper) {
            switch (mode) {
                case 0: {
                    SearchEmployeeEntity entity = (SearchEmployeeEntity) item;
                    tv.setText(entity.getString());
                    tv.setSelected(entity.isSelected());
                    tv.setBackgroundResource(R.drawable.ui_pressed);
                    // Selected items get ThemeValues.paddingSmall and unselected ones
                    // paddingLarge. The same boolean also drives the selected state and fake bold,
                    // so all three always agree.
                    ColorResolver.styleText(
                                    tv,
                                    entity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F)
                            .setFakeBoldText(entity.isSelected());
                    break;
                }
                default: {
                    GetStyleItem entity = (GetStyleItem) item;
                    tv.setText(entity.getString());
                    // Styles read isTempSelected() rather than isSelected(), so the chip and its
                    // styling follow that flag.
                    tv.setSelected(entity.isTempSelected());
                    tv.setBackgroundResource(R.drawable.ui_pressed);
                    ColorResolver.styleText(
                                    tv,
                                    entity.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F)
                            .setFakeBoldText(entity.isTempSelected());
                    break;
                }
            }
    }
}
