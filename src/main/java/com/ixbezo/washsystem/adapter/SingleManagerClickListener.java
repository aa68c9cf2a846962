/*
 * Keeps a single selected employee in a SelectSingleManagerAdapter. The adapter's selectedEmployee
 * field is the one shared record of the choice, and each click sets, moves or clears it together
 * with the employees' selected flags. The whole list is then redrawn.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import app.core.AppUpdater;

/**
 * 单选管理员点击监听器
 */
public final class SingleManagerClickListener implements View.OnClickListener {

    public final SelectSingleManagerAdapter adapter;
    public final Employeelist2 employee;
    public final TextView textView;

    /**
     * 构造一个新的 SingleManagerClickListener 实例。
     *
     * @param adapter  选择单个管理员适配器
     * @param employee 雇员
     * @param textView 文本视图
     */
    public SingleManagerClickListener(SelectSingleManagerAdapter adapter, Employeelist2 employee, TextView textView) {
        this.adapter = adapter;
        this.employee = employee;
        this.textView = textView;
    }

    /**
     * 当视图被点击时触发的回调函数。
     *
     * @param v 被点击的视图
     *
     * 这段代码的主要逻辑是处理员工选择的点击事件。根据当前选中的员工和点击的员工，
     * 它会更新适配器中的选中状态，并通知数据集已更改。
     * 如果没有选中的员工，那么点击的员工就会被设置为选中状态。如果已经有选中的员工，
     * 并且点击的员工与已选中的员工不同，那么原来的员工会被设置为未选中状态，点击的员工会被设置为选中状态。
     * 如果已选中的员工与点击的员工是同一个，那么点击的员工的选中状态就会被取反，
     * 并根据新的选中状态设置文本颜色。
     */
    @Override
    public void onClick(View v) {
        // With no current selection, the clicked employee simply becomes the selected one.
        if(adapter.selectedEmployee==null){
            employee.setSelected(true);
            adapter.selectedEmployee = employee;
        }else if(employee!=adapter.selectedEmployee){
            // The old employee is cleared first, so only the clicked one stays flagged as
            // selected.
            adapter.selectedEmployee.setSelected(false);
            employee.setSelected(true);
            adapter.selectedEmployee = employee;
        }else{
            // Clicking the selected employee again flips its flag, and selectedEmployee follows
            // the new flag, becoming null when the employee is deselected.
            employee.setSelected(!employee.isSelected());
            // Only this branch recolours the text here, using styleColor when selected and
            // color_blank when not; the other branches set no colour.
            int color = AppUpdater.getContext().getResources().getColor( employee.isSelected()?R.color.styleColor:R.color.color_blank);
            textView.setTextColor(color);
            if(employee.isSelected()){
                adapter.selectedEmployee = employee;
            }else{
                adapter.selectedEmployee = null;
            }
        }
        // Every row is redrawn, not only the clicked one, because the previously selected row
        // changed too.
        adapter.notifyDataSetChanged();
    }

}
