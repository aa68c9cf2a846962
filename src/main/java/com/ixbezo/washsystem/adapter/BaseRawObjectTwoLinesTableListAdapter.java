/*
 * Two-line table row adapter: each item fills one layout that holds two rows of six cells, but
 * bindRow only writes the first row's cells. bindFooter and bindExtra receive the footer areas.
 * For a CostPriceTableAdapter, convert also styles both rows by column count and selection.
 * columnTitles is never assigned in this class, so a subclass must set it for that styling to run.
 */
package com.ixbezo.washsystem.adapter;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import selectable.SelectableItem;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.ui.CostPriceTableAdapter;

import java.util.List;

/**
 * <pre>
 *
 * 继承BaseQuickAdapter<T, BaseViewHolder>，复写bindRow传入数据进textview即可
 * </pre>
 */
public abstract class BaseRawObjectTwoLinesTableListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder>

{

    public abstract void bindRow(T item,
                                                 TextView col1,
                                                 TextView col2,
                                                 TextView col3,
                                                 TextView col4,
                                                 TextView col5,
                                                 TextView col6
    );
    /**
     * Receives the costContainer frame and footerFrameLayout after bindRow and any styling.
     */
    public void bindFooter(T item,
                           FrameLayout frameLayout,LinearLayout footer ) {

    }
    public void bindExtra(T item,
                           LinearLayout ll ) {

    }

    /**
     * Uses layout 0; the other constructor takes the row layout, which must hold both rows of
     * cells for the styling.
     */
    public BaseRawObjectTwoLinesTableListAdapter( ) {
        super(0);


    }

    public int[] columnIds;
    /**
     * Its length sets how many cells per row stay visible in CostPriceTableAdapter rows; null
     * skips the styling.
     */
    public       String[] columnTitles;
    public BaseRawObjectTwoLinesTableListAdapter(int layout, @Nullable List<T> data) {
        super(layout, data);

    }

    /**
     * Final, so bindRow, the styling, bindFooter and bindExtra always run in that order; the
     * styling replaces backgrounds set in bindRow.
     */
    @Override
    public final void convert(BaseViewHolder helper, T item) {

        final UnClickCheckBox cb_one = helper.getView(2131363704);
        final TextView col1 = helper.getView(R.id.col1);
        final TextView col2 = helper.getView(R.id.col2);
        final TextView col3 = helper.getView(R.id.col3);
        final TextView col4 = helper.getView(R.id.col4);
        final TextView col5 = helper.getView(R.id.col5);
        final TextView col6 = helper.getView(R.id.col6);
        final FrameLayout frameLayout = helper.getView(R.id.costContainer);
        final UnClickCheckBox cb_two = helper.getView(R.id.cb_package2);

        final TextView col_two_1 = helper.getView(R.id.col_two_1);
        final TextView col_two_2 = helper.getView(R.id.col_two_2);
        final TextView col_two_3 = helper.getView(R.id.col_two_3);
        final TextView col_two_4 = helper.getView(R.id.col_two_4);
        final TextView col_two_5 = helper.getView(R.id.col_two_5);
        final TextView col_two_6 = helper.getView(R.id.col_two_6);

        final FrameLayout frameLayout_tow = helper.getView(R.id.costLayoutTwo);
        final LinearLayout footer = helper.getView(R.id.footerFrameLayout);
        final LinearLayout footer_two = helper.getView(R.id.linear_one);

        final View toggleIcon = helper.getView(R.id.toggleIcon);


        bindRow(item,  col1,  col2,  col3,  col4,  col5,  col6);
        // Covers CostPriceTableAdapter and its subclasses; every other adapter keeps what bindRow
        // set.
        if(this instanceof CostPriceTableAdapter){
            TextView[][] cols =  new TextView[][]{
                    {col1, col2, col3, col4, col5, col6},
                    {col_two_1, col_two_2, col_two_3, col_two_4, col_two_5, col_two_6}
            };

            if (columnTitles != null) {
        // Both rows use the same count: with four titles, cells one to four of each row get a
        // border and 17sp text, and cells five and six are hidden. There is no null check, so all
        // twelve cells must be in the layout.
        for (int j = 0; j < 2; j++) {
        TextView[] colgroup = cols[j];
        for (int i = 0; i < colgroup.length; i++) {
            TextView tv = colgroup[i];

            if (i < columnTitles.length) {
                // 有表头 → 按选中状态设置边框
                GradientDrawable shape;
                // SelectableItem is checked first, so an item that is both uses its SelectableItem
                // state; an item that is neither gets the default drawable.
                if (item instanceof SelectableItem || item instanceof BaseSeletable) {
                    boolean selected = (item instanceof SelectableItem)
                            ? ((SelectableItem) item).isSelected()
                            : ((BaseSeletable) item).isSelected();
                    // Selected: table_fill first and resolved select second; unselected swaps
                    // them.
                    int color=
                            selected ? R.color.select : R.color.table_fill;
                    shape = ViewHelper.createStrokedDrawable(
                            selected ? R.color.table_fill : R.color.select,
                            ColorResolver.resolveColor(color),
                            1,
                            DeviceInfo2.dpToPx(0)
                    );
                } else {
                    shape = DrawableUtils.createDefaultDrawable();
                }

                tv.setBackground(shape);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                // 超出表头列数 → 隐藏
                tv.setVisibility(View.GONE);
            }
        }
            }
            }

        }


        bindFooter(item,frameLayout,footer);

        // Runs last, with the linear_one container.
        bindExtra(item,footer_two);

    }




}
