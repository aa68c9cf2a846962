/*
 * Binds each Employeelist item of a searchable selection list to its TextView, showing its text,
 * selected state and a pressed-state background. Selection also picks ThemeValues.paddingSmall or
 * paddingLarge for ColorResolver.styleText with a 17.0F size. Fake bold is applied to the returned
 * object only when the item is selected.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;

import java.util.List;

import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

public final class EmployeeSelectAdapter extends BaseSearchableRawObjectListAdapterExt<Employeelist> {
        // 适配器设计：创建数据适配器把原始数据映射成可展示结构
        public EmployeeSelectAdapter(List<Employeelist> rightItems) {
            super(rightItems);
        }

     // 视图绑定：把当前数据填充到 item 视图控件
     @Override
     public final void bindText(int pos, Employeelist item, TextView tv, BaseViewHolder helper) {
         tv.setText(item.getString());
         tv.setSelected(item.isSelected());
         tv.setBackgroundResource(R.drawable.ui_pressed);
         ColorResolver.styleText(
                         tv,
                         item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F)
                 .setFakeBoldText(item.isSelected());
     }
 }
