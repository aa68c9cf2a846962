/*
 * List adapter that binds employee rows for two pages; the constructor used fixes the row layout
 * and the type that getTextSize and convertItem switch on. Both branches show an employee name and
 * a quantity in gray, vertically centered, and add default backgrounds only when t1 has none.
 * Piece search rows use 15sp text and a 2:1 width split between name and quantity. Compose detail
 * rows keep the base text size and hide the four extra cells.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.util3.DrawableUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.TaskListBean;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.List;

public final class EmployeeRowAdapter extends BaseRawObjectListAdapter {

    // 0: PieceSearchPage rows, 1: SearchComposeDetailPage rows
    public final int type;
    /**
     * Used only to read color resources during binding.
     */
    public final BaseLoadingEnjectActivity page;

    public EmployeeRowAdapter(PieceSearchPage page, ArrayList empData) {
        super(R.layout.item_employee_row, empData);
        this.type = 0;
        this.page = page;
    }

    public EmployeeRowAdapter(SearchComposeDetailPage page, List empData) {
        super(R.layout.item_employee_row3, empData);
        this.type = 1;
        this.page = page;
    }

    @Override
    public int getTextSize() {
        switch (type) {
            case 0:
                return 15;
            default:
                return super.getTextSize();
        }
    }

    @Override
    public final void convertItem(Object item, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6) {
        switch (type) {
            case 0: {
                PieceSearchStyleGroupDetailEntity entity = (PieceSearchStyleGroupDetailEntity) item;
                t1.setText(entity.EmployeeName);
                // A quantity of 0 shows as a blank cell instead of "0", whereas the compose branch
                // below always prints the number.
                t2.setText(entity.Quantity == 0 ? "" : String.valueOf(entity.Quantity));
                t1.setGravity(Gravity.CENTER_VERTICAL);
                t2.setGravity(Gravity.CENTER_VERTICAL);

                int blackColor = page.getResources().getColor(R.color.color_gray47);

                t1.setTextColor(blackColor);
                t2.setTextColor(blackColor);
                // Only t1's background is checked, so t2 gets a new drawable only together with
                // t1, and a recycled row keeps its drawables instead of building new ones on every
                // bind.
                if (t1.getBackground() == null) {
                    t1.setBackground(DrawableUtils.createDefaultDrawable());
                    t2.setBackground(DrawableUtils.createDefaultDrawable());
                }
                setWeights(new View[]{t1, t2}, new int[]{2, 1});
            }
            break;
            default: {
                TaskListBean bean = (TaskListBean) item;
                t1.setText(bean.employeeName);
                t2.setText(String.valueOf(bean.quantity));
                t1.setGravity(Gravity.CENTER_VERTICAL);
                t2.setGravity(Gravity.CENTER_VERTICAL);

                int blackColor = page.getResources().getColor(R.color.color_gray47);

                t1.setTextColor(blackColor);
                t2.setTextColor(blackColor);
                if (t1.getBackground() == null) {
                    t1.setBackground(DrawableUtils.createDefaultDrawable());
                    t2.setBackground(DrawableUtils.createDefaultDrawable());
                }
                // Visibility is set on all six cells so that a reused row shows exactly two
                // columns; this branch does not call setWeights.
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.VISIBLE);

                t3.setVisibility(View.GONE);
                t4.setVisibility(View.GONE);
                t5.setVisibility(View.GONE);
                t6.setVisibility(View.GONE);
            }
            break;
        }
    }
}
