/*
 * Draws the container page's task list on top of HomeSubMultiItemAdapter, overriding only the
 * secondary rows and choosing their layout by the kind fixed at construction. With kind 0 each
 * NewHomeOverTask shows three Home3Rework columns weighted 2, 1 and 1 and hides tv4 to tv6. Any
 * other kind shows the two subSpan texts with the shared cell style. HomeSubContainerTaskCallback
 * creates it with kind 0.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.util3.DrawableUtils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.HomeSubMultiItemAdapter;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOverTask;

import java.util.List;

// 返工列表 Adapter - 3 列
public final class HomeSubTaskAdapter extends HomeSubMultiItemAdapter {
    /**
     * Only 0 has its own branch. Any other value uses the subSpan layout.
     */
    public final int kind;

    public HomeSubTaskAdapter(List<Tablizable> list, int kind) {
        super(list);
        this.kind = kind;
    }

    @Override
    public final void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        switch (kind) {
            case 0:
                // Rows that are not NewHomeOverTask are left as the holder already has them.
                if (item instanceof NewHomeOverTask) {
                    NewHomeOverTask data = (NewHomeOverTask) item;
                    tv1.setText(data.columnSpan1Home3Rework());
                    tv2.setText(data.columnSpan2Home3Rework());
                    tv3.setText(data.columnSpan3Home3Rework());
                    // The last three cells are hidden because this layout uses three columns.
                    // Nothing in this class makes them visible again.
                    tv4.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);
                    tv1.setGravity(Gravity.CENTER);
                    tv2.setGravity(Gravity.CENTER);
                    tv3.setGravity(Gravity.CENTER);

                    // The background check keys on tv1 alone, so all three drawables are created
                    // once and then reused on rebinding.
                    if (tv1.getBackground() == null) {
                        tv1.setBackground(DrawableUtils.createDefaultDrawable());
                        tv2.setBackground(DrawableUtils.createDefaultDrawable());
                        tv3.setBackground(DrawableUtils.createDefaultDrawable());
                    }

                    // tv1 gets weight 2 and tv2 and tv3 get 1 each, so tv1 takes half the row
                    // width.
                    applyWeights(new View[]{tv1, tv2, tv3}, new int[]{2, 1, 1});
                }
                break;

            default:
                // This branch sets no backgrounds or weights. It only fills tv1 and tv2 and styles
                // four cells with homeStartTimeTextColor and a false flag.
                if (item instanceof NewHomeOverTask) {
                    NewHomeOverTask data = (NewHomeOverTask) item;

                    tv1.setText(data.subSpan1());
                    tv2.setText(data.subSpan2());
                    tv1.setGravity(Gravity.CENTER);
                    tv2.setGravity(Gravity.CENTER);

                    DrawableUtils.applyCellStyle(
                            new View[]{tv1, tv2, tv3, tv4},
                            new int[]{},
                            R.color.homeStartTimeTextColor,
                            14,
                            false
                    );
                }
                break;
        }
    }
}
