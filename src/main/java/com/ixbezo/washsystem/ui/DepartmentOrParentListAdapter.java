/*
 * Binds rows for a selectable picker that shows either departments or parent employees, depending
 * on the mode given at construction. Only the first text view of each row is used. It shows the
 * name at size 19, and selected rows are drawn bold in the theme's selected color, unselected ones
 * in the normal color.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.DepartmentModel;
import com.ixbezo.washsystem.entity.EmpParent;

import java.util.List;

import app.util3.ThemeValues;

public final class DepartmentOrParentListAdapter extends BaseRawObjectListAdapterExt {
      /**
       * 0 means the data holds DepartmentModel items; any other value means EmpParent items, and
       * the list contents must match or the cast in bindItem fails.
       */
      public final int mode;

      public DepartmentOrParentListAdapter(int layoutResId, int mode, List data) {
          super(layoutResId, data);
          this.mode = mode;
      }
      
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
                     DepartmentModel department = (DepartmentModel) item;
                     // Bold and color are both set from isSelected on every bind, so each rebind
                     // shows the item's current selection state.
                     textView1.getPaint().setFakeBoldText(department.isSelected());
                     textView1.setText(department.craftName);
                     textView1.setTextSize(19.0f);
                     textView1.setTextColor(department.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor);
                     break;
                 }
                 default: {
                     // Any mode other than 0 binds an EmpParent and shows its eName with the same
                     // styling as a department.
                     EmpParent empParent = (EmpParent) item;
                     textView1.getPaint().setFakeBoldText(empParent.isSelected());
                     textView1.setText(empParent.eName);
                     textView1.setTextSize(19.0f);
                     textView1.setTextColor(empParent.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor);
                     break;
                 }
             }
       }
}
