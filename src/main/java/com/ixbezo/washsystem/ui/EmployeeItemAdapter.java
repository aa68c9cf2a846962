/*
 * Draws one SearchEmployeeEntity per row with BaseQuickAdapter. The row shows the employee's name
 * joined to the quantity by a decoded separator, and selection shows as bold text in the theme's
 * selected color.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;

import java.util.List;

 public final class EmployeeItemAdapter extends BaseQuickAdapter {
     public EmployeeItemAdapter(int layoutId, List data) {
         super(layoutId, data);
     }
 
     @Override
     public final void convert(BaseViewHolder helper, Object obj) {
         SearchEmployeeEntity item = (SearchEmployeeEntity) obj;
         TextView emp = (TextView) helper.getView(R.id.tv_employee);
         View linearLayout = helper.getView(R.id.item_root);
         emp.setText(item.employeeName + CipherUtil.decodeXorUtf8(new byte[] {}) + item.quantity);
         emp.setSelected(item.isSelected());
         // The object applyColor returns takes the bold flag, so color and boldness both follow
         // isSelected while the size stays 17.
         ColorResolver.applyColor(emp, item.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor, 17.0f).setFakeBoldText(item.isSelected());
         // On screens not counted as small, the row root is forced to 90 dp high and the name gets
         // a 70 dp minimum width; small screens keep the layout's own sizes.
         if (!DeviceInfo2.isSmallScreen()) {
             linearLayout.getLayoutParams().height = DeviceInfo2.dpToPx(90.0f);
             emp.setMinWidth(DeviceInfo2.dpToPx(70.0f));
         }
     }
 }
