/*
 * Adapter for Employeelist2 items that draws each item into its first text view only.
 * useCustomBinding returns true. bindItem shows the item's string at size 19, bold and in one
 * theme color when selected, plain and in another when not. The other text views and the divider
 * are left untouched.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import java.util.List;

import app.util3.ThemeValues;

public final class EmployeeGridAdapter extends BaseRawObjectListAdapterExt {
    
    public boolean useCustomBinding() {
        return true;
    }

    @Override
    public void bindItem(int position, Object item, TextView pos0, TextView pos1, TextView pos2, TextView pos3, TextView pos4, TextView pos5, View divider) {
            Employeelist2 employeeItem = (Employeelist2) item;
            pos0.getPaint().setFakeBoldText(employeeItem.isSelected());
            pos0.setText(employeeItem.getString());
            pos0.setTextSize(19.0F);
            pos0.setTextColor(employeeItem.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
    }

    public EmployeeGridAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
