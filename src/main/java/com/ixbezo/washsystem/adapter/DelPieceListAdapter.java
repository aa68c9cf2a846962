/*
 * Base adapter for a list of pieces that can be selected. convert casts each item to
 * DelPeiceEntity, shows and wires a checkbox for rows that implement SelectableRow, and leaves the
 * first column to the subclass's bindRow. When the concrete adapter is a DelPieceTextAdapter,
 * columns 2 to 6 are hidden before bindRow runs and, if columnSizes is set, columns are styled
 * afterwards. isAllSelected scans the whole data list.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DelPeiceEntity;
import com.ixbezo.washsystem.ui.DelPieceTextAdapter;

import java.util.List;

import selection.SelectableRow;
import app.util3.DrawableUtils;

/**
 * 子类需要做的：
 * 实现bindRow方法
 */
public abstract class DelPieceListAdapter extends BaseQuickAdapter {
    public UnClickCheckBox checkBox;
    public View view;

    /**
     *
     * @param layoutResId The layout resource id of each item.
     */
    public DelPieceListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }



    public DelPieceListAdapter() {
        super(0);
    }

    /**
     * Only its length is read, in text mode; any length of 6 or more styles all six columns.
     */
    public int[] columnSizes;

    @Override
    public final void convert(BaseViewHolder helper, final Object item) {
        DelPeiceEntity e = (DelPeiceEntity)item;
        UnClickCheckBox checkBox = helper.getView(R.id.check_box);
        TextView a1 = (TextView) helper.getView(R.id.item_column_1);
        TextView a2 = (TextView) helper.getView(R.id.item_column_2);
        TextView a3 = (TextView) helper.getView(R.id.item_column_3);
        TextView a4 = (TextView) helper.getView(R.id.item_column_4);
        TextView a5 = (TextView) helper.getView(R.id.item_column_5);
        TextView a6 = (TextView) helper.getView(R.id.item_column_6);

        helper.getView(R.id.item_root_layout);

        // Whether the checkbox is set up depends on the item being a SelectableRow, while the
        // checked state is read from DelPeiceEntity. A row that is not selectable leaves the
        // checkbox as the layout or an earlier bind left it.
        if (item instanceof SelectableRow) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnClickListener(new DelPieceCheckClickListener(this,e,checkBox));
            checkBox.setChecked(e.isSelected());

            checkBox.setBackground(DrawableUtils.createDefaultDrawable());

        }

        // Text-mode adapters start from a single visible column.
        if(this instanceof DelPieceTextAdapter) {
            a2.setVisibility(View.GONE);
            a3.setVisibility(View.GONE);
            a4.setVisibility(View.GONE);
            a5.setVisibility(View.GONE);
            a6.setVisibility(View.GONE);
        }

        bindRow(e, a1, checkBox);

        if(this instanceof DelPieceTextAdapter) {
            if(columnSizes != null){
                TextView[] As = new TextView[]{a1,a2,a3,a4,a5,a6};


                // Columns with an index below columnSizes.length get a default background and 17
                // sp text, and the rest are hidden; for example, a length of 2 styles a1 and a2
                // and hides a3 to a6.
                for(int i = 0 ; i < 6 ; i++) {
                if(i < columnSizes.length)
                {
                    As[i].setBackground(DrawableUtils.createDefaultDrawable());
                    As[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                else
                    As[i].setVisibility(View.GONE);

            }
            }
        }



    }

    /**
     * Returns true only when every item is selected, and also returns true for an empty list. Each
     * item must be a DelPeiceEntity, or the cast fails.
     */
    public final boolean isAllSelected() {
        for (int i = 0; i < getData().size(); i++) {
            DelPeiceEntity item = (DelPeiceEntity) getData().get(i);
            if(!item.isSelected())
                return false;

        }
        return true;
    }

    /**
     * Called after the checkbox setup and text-mode hiding, so subclasses fill the first column on
     * top of that state.
     */
    public abstract void bindRow(DelPeiceEntity e, TextView a1, UnClickCheckBox checkBox);
}
