/*
 * Row binder for an employee search list: each item is cast to SearchEmployeeEntity and shown in
 * the first text view at size 19, bold and in the selected color when the entity is selected.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.util3.ThemeValues;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import java.util.List;

public final class EmployeeSearchAdapter2 extends BaseRawObjectListAdapterExt {

    /**
     * Reports that this list uses selection styling.
     */
    public boolean hasSelectionStyle() {
        return true;
    }

    @Override
    public void bindItem(int index, Object item, TextView t1, TextView t2,
                            TextView t3, TextView t4, TextView t5, TextView t6, View rowBg) {
        SearchEmployeeEntity entity = (SearchEmployeeEntity) item;

        t1.getPaint().setFakeBoldText(entity.isSelected());
        // A quantity of zero shows the name alone; any other quantity appends a decoded joining
        // string and the number, so quantity 3 gives the name, that string, then 3.
        t1.setText(entity.quantity == 0 ? entity.employeeName : entity.employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.quantity);
        t1.setTextSize(19);
        t1.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
    }


    public EmployeeSearchAdapter2(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
