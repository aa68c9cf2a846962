/*
 * Draws an employee in a plain list row using only the first text view: the name at 19sp, bold and
 * in a different theme color when the employee is selected.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import android.view.View;
import android.widget.TextView;

import app.util3.ThemeValues;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.Emp;

import java.util.List;

public final class EmpRawListAdapter extends BaseRawObjectListAdapterExt {
    public EmpRawListAdapter(int i, List list) {
        super(i, list);
    }

    public final boolean isBoldable() {
        return true;
    }

    @Override
    public final void bindItem(int i, Object dataItem, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        Emp entity = (Emp) dataItem;
        // Bold and color both follow the selection flag, so redrawing a row after a selection
        // change updates its look.
        textView.getPaint().setFakeBoldText(entity.isSelected());
        textView.setText(entity.eName);
        textView.setTextSize(19.0f);
        textView.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);

    }


}
