/*
 * Renders each employee in a searchable chooser list as a text chip. Its selected state sets the
 * view's selected flag, its text style and its fake bold.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;

import java.util.List;

public final class EmployeeSelectorAdapter extends BaseSearchableRawObjectListAdapterExt<Employeelist> {
    public EmployeeSelectorAdapter(List<Employeelist> items) {
        super(items);
    }

    @Override
    public void bindText(int position, Employeelist t, TextView addonView, BaseViewHolder baseViewHolder) {
        addonView.setText(t.getString());
        addonView.setSelected(t.isSelected());
        addonView.setBackgroundResource(R.drawable.shape_choice);
        // Selected and unselected chips differ only in the theme value passed and in fake bold;
        // both pass 17.0F.
        ColorResolver.applyTextStyle(addonView, t.isSelected() ? ThemeValues.paddingSmall: ThemeValues.paddingLarge, 17.0F).setFakeBoldText(t.isSelected());
    }
}
