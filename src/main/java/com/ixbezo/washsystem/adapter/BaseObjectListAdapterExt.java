/*
 * Adapter that shows each StringableExt2 item's text in the first column at size 17 and turns on
 * the base class's expandable and selectable modes.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.angmarch.views.Stringext.StringableExt2;

public class BaseObjectListAdapterExt extends BaseRawObjectListAdapter<StringableExt2> {
    public BaseObjectListAdapterExt(List<StringableExt2> data) {
        super(data);
    }

    @Override
    public void convertItem(StringableExt2 item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        // Concatenating with an empty string turns a null text into "null" instead of throwing.
        tv1.setText(item.getString() + "");
        tv1.setTextSize(17);
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
