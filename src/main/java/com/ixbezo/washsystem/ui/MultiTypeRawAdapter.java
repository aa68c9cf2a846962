/*
 * A list adapter whose fixed viewType, chosen at construction, decides both which entity class
 * each item is cast to and how the row's cells are filled. Type 0 shows a SearchRuleTable2 as a
 * two-column name and quantity row. Types 1 to 4 show a single label, bold when selected, for
 * craft, repair task, employee parent and driver items. Any other type treats items as
 * DriverEntity, like type 4. Every item in the list must be of the class its type expects, or the
 * cast throws.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.EmpParent;
import com.ixbezo.washsystem.entity.RepairTaskModel;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import java.util.List;

public final class MultiTypeRawAdapter extends BaseRawObjectListAdapterExt {

    /**
     * viewType is final, so one adapter instance renders only one kind of item.
     */
    public final int viewType;

    public MultiTypeRawAdapter( int layoutResId, int viewType, List data) {
        super( layoutResId, data);
        this.viewType = viewType;
    }

    @Override
    public boolean isClassItem() {
        // Types 1 to 5 report true; 0 and any other value defer to the base class's answer.
        switch (viewType) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            default:
                return super.isClassItem();
        }
    }

    @Override
    public final void bindItem(int position, Object item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View viewRoot) {
        switch (viewType) {
            // Only this case sets tv2 and hides tv3 to tv6. It also gives both cells a new default
            // drawable on every bind.
            case 0:
                SearchRuleTable2 table2 = (SearchRuleTable2) item;
                tv1.setText(table2.rawName);
                tv1.setTextColor(table2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                tv1.setTextSize(19F);
                
                tv2.setText(String.valueOf(table2.codeQty));
                tv2.setTextColor(table2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                tv2.setTextSize(19F);
                tv1.setBackground(DrawableUtils.createDefaultDrawable());
                tv2.setBackground(DrawableUtils.createDefaultDrawable());
                
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);
                break;
                
            // Cases 1 to 4 and the default touch only tv1, leaving the other cells as the layout
            // or the base class left them.
            case 1:
                CraftList2 craftList = (CraftList2) item;
                tv1.getPaint().setFakeBoldText(craftList.isSelected());
                tv1.setText(craftList.getString());
                tv1.setTextSize(19F);
                tv1.setTextColor(craftList.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                break;
                
            case 2:
                RepairTaskModel taskModel = (RepairTaskModel) item;
                tv1.getPaint().setFakeBoldText(taskModel.isSelected());
                tv1.setText(taskModel.getString());
                tv1.setTextSize(19F);
                tv1.setTextColor(taskModel.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                break;
                
            case 3:
                EmpParent parent = (EmpParent) item;
                tv1.getPaint().setFakeBoldText(parent.isSelected());
                tv1.setText(parent.eName);
                tv1.setTextSize(19F);
                tv1.setTextColor(parent.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                break;
                
            // Drivers use isTempSelected rather than isSelected. For example, a DriverEntity with
            // isTempSelected true is drawn bold in paddingSmall, while false gives normal weight
            // in paddingLarge.
            case 4:
                DriverEntity driverEntity = (DriverEntity) item;
                tv1.getPaint().setFakeBoldText(driverEntity.isTempSelected());
                tv1.setText(driverEntity.EmployeeName);
                tv1.setTextSize(19F);
                tv1.setTextColor(driverEntity.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                break;
                
            // Type 5, which isClassItem also reports as true, lands here with the same rendering
            // as type 4.
            default:
                // 默认情况，按 DriverEntity 处理
                DriverEntity default_item = (DriverEntity) item;
                tv1.getPaint().setFakeBoldText(default_item.isTempSelected());
                tv1.setText(default_item.EmployeeName);
                tv1.setTextSize(19F);
                tv1.setTextColor(default_item.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                break;
        }
    }
}
