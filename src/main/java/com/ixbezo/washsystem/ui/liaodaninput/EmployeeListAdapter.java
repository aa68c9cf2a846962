/*
 * Grid adapter for the employee picker that binds each LiaodanEmpEntity into the first text view
 * only, drawing the name bold and in a different theme colour when the entity is selected.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;

import java.util.List;

import app.util3.ThemeValues;

public final class EmployeeListAdapter extends BaseRawObjectListAdapterExt {
    public EmployeeListAdapter(int n, List list) { super(n, list); }

    @Override
    public final boolean isClassItem() { return true; }

    @Override
    public final void bindItem(int position, Object o, TextView t1, TextView t2, TextView t3,
                        TextView t4, TextView t5, TextView t6, View view) {
        // Items are cast unchecked, so the list passed in must hold only LiaodanEmpEntity objects.
        LiaodanEmpEntity emp = (LiaodanEmpEntity) o;
        t1.getPaint().setFakeBoldText(emp.isSelected());
        t1.setText(emp.eName);
        t1.setTextSize(19.0F);
        t1.setTextColor(emp.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
    }
}
