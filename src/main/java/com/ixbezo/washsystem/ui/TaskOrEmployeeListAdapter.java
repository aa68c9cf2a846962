/*
 * Row adapter over a shared six-column item layout that shows either tasks or employee records,
 * depending on a mode fixed at construction. Mode 0 casts rows to task beans and shows two
 * columns, employee name and quantity. Any other mode casts rows to employee beans and shows
 * three. Unused columns are hidden, text is black, and a default background is set only when a
 * cell has none.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util3.DrawableUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.EmployeeListBean;
import com.ixbezo.washsystem.entity.TaskListBean;

import java.util.List;

public final class TaskOrEmployeeListAdapter extends BaseRawObjectListAdapter {
    /**
     * Host is cast to the craft detail page in mode 0 and to the piece compose fragment in any
     * other mode, so it must be that type for the mode chosen.
     */
    public final Object host;
    /**
     * Selects the row type; it must agree with the bean class of the list items, or the casts
     * below throw.
     */
    public final int mode;

    public TaskOrEmployeeListAdapter(Object host, List list, int mode) {
        super(R.layout.item_employee_index, list);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void convertItem(Object entity, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5, TextView column6) {
        switch (mode) {
            case 0:
                TaskListBean task = (TaskListBean) entity;
                column1.setText(task.employeeName);
                column2.setText(String.valueOf(task.quantity));
                column1.setGravity(Gravity.CENTER_VERTICAL);
                column2.setGravity(Gravity.CENTER_VERTICAL);
                column1.setTextColor(((CraftOverDetailPageNew) host).getResources().getColor(R.color.erp_color_black));
                column2.setTextColor(((CraftOverDetailPageNew) host).getResources().getColor(R.color.erp_color_black));
                // Backgrounds are created once per recycled cell; checking column 1 alone relies
                // on column 2 having been set in the same step.
                if (null == column1.getBackground()) {
                    column1.setBackground(DrawableUtils.createDefaultDrawable());
                    column2.setBackground(DrawableUtils.createDefaultDrawable());
                }
                column1.setVisibility(View.VISIBLE);
                column2.setVisibility(View.VISIBLE);
                column3.setVisibility(View.GONE);
                column4.setVisibility(View.GONE);
                column5.setVisibility(View.GONE);
                column6.setVisibility(View.GONE);
                break;
            default:
                EmployeeListBean emp = (EmployeeListBean) entity;
                // A single builder is threaded through two flushToTextView calls, each also given
                // a field and a column view: start time with column 1, client number with column
                // 2. Column 3 gets whatever the builder holds after the last appends of style
                // name, separator and end quantity.
                column3.setText(
                        ViewHelper.flushToTextView(
                                ViewHelper.flushToTextView(
                                        new StringBuilder()
                                                .append(emp.taskNo)
                                                .append(CipherUtil.decodeXorUtf8(new byte[]{})),
                                        emp.startTime,
                                        column1
                                )
                                        .append(emp.clientName)
                                        .append(CipherUtil.decodeXorUtf8(new byte[]{})),
                                emp.clientNo,
                                column2
                        )
                                .append(emp.styleName)
                                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                .append(emp.endQuantity)
                                .toString()
                );
                column1.setGravity(Gravity.CENTER_VERTICAL);
                column2.setGravity(Gravity.CENTER_VERTICAL);
                column3.setGravity(Gravity.CENTER_VERTICAL);

                column1.setTextColor(((DelPieceComposeFragment) host).getResources().getColor(R.color.erp_color_black));
                column2.setTextColor(((DelPieceComposeFragment) host).getResources().getColor(R.color.erp_color_black));
                column3.setTextColor(((DelPieceComposeFragment) host).getResources().getColor(R.color.erp_color_black));
                // As in mode 0, column 1's background stands in for all three cells.
                if (null == column1.getBackground()) {
                    column1.setBackground(DrawableUtils.createDefaultDrawable());
                    column2.setBackground(DrawableUtils.createDefaultDrawable());
                    column3.setBackground(DrawableUtils.createDefaultDrawable());
                }
                column1.setVisibility(View.VISIBLE);
                column2.setVisibility(View.VISIBLE);
                column3.setVisibility(View.VISIBLE);
                column4.setVisibility(View.GONE);
                column5.setVisibility(View.GONE);
                column6.setVisibility(View.GONE);
                break;

        }

    }
}
