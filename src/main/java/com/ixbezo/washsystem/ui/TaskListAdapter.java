/*
 * Shows each TaskListBean as a two-cell row of employee name and quantity, drawn in black and
 * centred vertically. The remaining four cells of the shared layout are hidden.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.TaskListBean;
import app.util3.DrawableUtils;

import java.util.List;

// 任务列表Adapter
public final class TaskListAdapter extends BaseRawObjectListAdapter<TaskListBean> {
    public final DelPieceComposeFragment fragment;

    public TaskListAdapter(DelPieceComposeFragment fragment, List<TaskListBean> entities) {
        super(R.layout.list_row_item_style2, entities);
        this.fragment = fragment;
    }

    @Override
    public final void convertItem(TaskListBean item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        tv1.setText(item.employeeName);
        // quantity goes through String.valueOf so it is shown as text. If it is an int, passing it
        // to setText directly would be taken as a string resource ID.
        tv2.setText(String.valueOf(item.quantity));
        tv1.setGravity(Gravity.CENTER_VERTICAL);
        tv2.setGravity(Gravity.CENTER_VERTICAL);
        tv1.setTextColor(fragment.getResources().getColor(R.color.sBlack));
        tv2.setTextColor(fragment.getResources().getColor(R.color.sBlack));
        // Backgrounds are created only when tv1 has none, so recycled rows keep the drawables from
        // their first bind.
        if (tv1.getBackground() == null) {
            tv1.setBackground(DrawableUtils.createDefaultDrawable());
            tv2.setBackground(DrawableUtils.createDefaultDrawable());
        }
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.VISIBLE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
    }
}
