/*
 * Binds each employee of the chosen craft to a grid text cell in the employee picker. Cells are
 * styled by selection the same way as the craft cells.
 */
package com.ixbezo.washsystem.ui.productquery;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;

import java.util.List;

public final class EmployeeListAdapter extends BaseSearchableRawObjectListAdapterExt<Employeelist> {
    public EmployeeListAdapter(List employees) {
        super(employees);
    }

    @Override
    public final void bindText(int position, com.ixbezo.washsystem.entity.boss.production.Employeelist item, TextView holder, BaseViewHolder holder2) {
        holder.setText(item.getString());
        holder.setSelected(item.isSelected());
        holder.setBackgroundResource(R.drawable.drawable_empty_stroke_gpl);
        // Selected cells get ThemeValues.selectedBackground, size 17 and fake bold. Unselected
        // cells get ThemeValues.paddingLarge, size 17 and normal weight.
        ColorResolver.applyTextStyle(holder, item.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(item.isSelected());
    }
}
