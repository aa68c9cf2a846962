/*
 * Table adapter for a two-column cost report in which each row shows a name and a formatted price.
 * Both cells use 15sp text and equal widths, and the row's two line layouts are 40dp high. The
 * constructor flag decides whether the name comes from the craft code name or from the raw name.
 */
package com.ixbezo.washsystem.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectTwoLinesTableListAdapter;
import com.ixbezo.washsystem.entity.CostPriceEntity;

import java.util.ArrayList;

public final class CostPriceTableAdapter extends BaseRawObjectTwoLinesTableListAdapter<CostPriceEntity> {
public final boolean showCraftName;
    public CostPriceTableAdapter(ArrayList data, CostReportDetail context, boolean showCraftName) {
        super(R.layout.item_table_row6, data);
        this.showCraftName = showCraftName;
        columnIds = new int[]{R.string.cost_item_name, R.string.cost_price_all_real};
        // Titles start as an empty array so that the block below fills them from the two string
        // resource ids through the application context, one title per id in column order.
        columnTitles = new String[0];
        if (StringUtils.isArrayEmpty(columnTitles) && !StringUtils.isIntArrayEmpty(columnIds)) {
            columnTitles = new String[columnIds.length];
            for (int i = 0; i < columnIds.length; ++i) {
                columnTitles[i] = ContextKeeper.getContext().getString(columnIds[i]);
            }
        }
    }

    @Override
    public final void bindExtra(CostPriceEntity item, LinearLayout tableFirstLineLayout) {
        // The item is not used; the height is fixed at 40dp and converted to pixels for the
        // device's density.
        tableFirstLineLayout.getLayoutParams().height = DeviceInfo2.dpToPx(40);
    }

    @Override
    public final void bindFooter(CostPriceEntity item, FrameLayout tableSecondFrameLayout, LinearLayout tableSecondLineLayout) {
        tableSecondLineLayout.getLayoutParams().height = DeviceInfo2.dpToPx(40);
    }

    @Override
    public final void bindRow(CostPriceEntity item, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6) {
        // When showCraftName is true the row shows CraftCodeName, and when it is false it shows
        // RawName, for every row of this adapter.
        String name = showCraftName ? item.CraftCodeName : item.RawName;
        String price = StringUtils.formatNumber(item.price);
        t1.setText(name);
        t2.setText(price);
        float textSize = 15;
        t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        t1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // give both columns equal layout weight
        View[] views = {t1, t2};
        int[] weights = {1, 1};
        for (int i = 0; i < 2; i++) {
            View view = views[i];
            int weight = weights[i];
            // Views without layout params are skipped; otherwise the cast assumes a LinearLayout
            // parent. With weights 1 and 1, each column gets half of the spare width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = weight;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
