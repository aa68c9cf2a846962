/*
 * Fills OrderPriceItem rows of a BaseRawObjectListAdapter, reports the list as both expandable and
 * selectable, and writes only the first column. Rows whose PriceFlag is 1 appear bold in pinkRed
 * at 18sp; all others appear in textColor at 17sp, centred.
 */
package com.ixbezo.washsystem.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.AppUpdater;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.sample.OrderPriceItem;

import java.util.List;

public class OrderPriceListAdapter extends BaseRawObjectListAdapter<OrderPriceItem> {
    public OrderPriceListAdapter() {
        throw null;
    }

    public OrderPriceListAdapter(@Nullable List<OrderPriceItem> data) {
        super(data);
    }

    @Override
    public final boolean isExpandable() {
        return true;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void convertItem(OrderPriceItem item, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5, TextView column6) {
        column1.setText(item.getString());
        column1.setTextSize(17);
        column1.setTextColor(AppUpdater.getContext().getResources().getColor(item.PriceFlag==1?R.color.pinkRed:R.color.textColor));
        // Only a PriceFlag of exactly 1 counts as flagged; a value of 2, for example, gets the
        // normal size, color and weight.
        column1.setTextSize(TypedValue.COMPLEX_UNIT_SP,item.PriceFlag==1?18:17);
        column1.setGravity(Gravity.CENTER);
        column1.getPaint().setFakeBoldText(item.PriceFlag==1);
    }
}
