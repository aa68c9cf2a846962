package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.DepartmentModel;
import com.ixbezo.washsystem.entity.EmpParent;

import java.util.List;

import app.util3.ThemeValues;

public final class DepartmentOrParentListAdapter extends BaseRawObjectListAdapterExt {
      public final int mode;

      public DepartmentOrParentListAdapter(int layoutResId, int mode, List data) {
          super(layoutResId, data);
          this.mode = mode;
      }
      
      public final boolean isSelectable() {
            return true;
      }
    
       @Override
         public final void bindItem(int position, Object item, TextView textView1, TextView textView2, TextView textView3,
                 TextView textView4, TextView textView5, TextView textView6, View extraView) {
             switch (mode) {
                 case 0: {
                     DepartmentModel department = (DepartmentModel) item;
                     TextView dName = textView1;
                     dName.getPaint().setFakeBoldText(department.isSelected());
                     dName.setText(department.craftName);
                     dName.setTextSize(19.0f);
                     dName.setTextColor(department.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor);
                     break;
                 }
                 default: {
                     EmpParent empParent = (EmpParent) item;
                     TextView parentName = textView1;
                     parentName.getPaint().setFakeBoldText(empParent.isSelected());
                     parentName.setText(empParent.eName);
                     parentName.setTextSize(19.0f);
                     parentName.setTextColor(empParent.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor);
                     break;
                 }
             }
       }
}
