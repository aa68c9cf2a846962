/*
 * Binds rows for a selectable picker that shows either searched employees or departments, chosen
 * by the mode given at construction. Only the first text view is filled: it shows the name at size
 * 19, bold and in the theme's selected color when the item is selected.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.DepartmentModel;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import java.util.List;

import app.util3.ThemeValues;

public final class EmployeeDepartmentListAdapter extends BaseRawObjectListAdapterExt {
     /**
      * 0 means the data holds SearchEmployeeEntity items; any other value means DepartmentModel
      * items, and the list must match or the cast in bindItem fails.
      */
     public final int mode;
     
     /**
      * Returns true for every instance of this adapter.
      */
     public final boolean isSelectable() {
           return true;
     }
      
     @Override
     public final void bindItem(int position, Object item, TextView textView1, TextView textView2, TextView textView3,
             TextView textView4, TextView textView5, TextView textView6, View extraView) {
         switch (mode) {
             case 0: {
                 SearchEmployeeEntity employee = (SearchEmployeeEntity) item;
                 // Bold and color both come from isSelected on every bind, so a rebind after a
                 // selection change shows the new state.
                 textView1.getPaint().setFakeBoldText(employee.isSelected());
                 textView1.setText(employee.employeeName);
                 textView1.setTextSize(19.0f);
                 textView1.setTextColor(employee.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor);
                 break;
             }
             default: {
                 // Any mode other than 0 binds a DepartmentModel and shows its craftName.
                 DepartmentModel department = (DepartmentModel) item;
                 textView1.getPaint().setFakeBoldText(department.isSelected());
                 textView1.setText(department.craftName);
                 textView1.setTextSize(19.0f);
                 textView1.setTextColor(department.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor);
                 break;
             }
         }
     }
     
     public EmployeeDepartmentListAdapter(int resId, int mode, List data) {
         super(resId, data);
         this.mode = mode;
     }
}
