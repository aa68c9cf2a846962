/*
 * Binds one text cell per craft entry, and the entry class depends on the type given at
 * construction: 0 means NewGxBean and any other value means CraftBean. Each entry supplies its own
 * label and colour, and its selected state turns bold text on or off.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftBean;
import com.ixbezo.washsystem.entity.boss.NewGxBean;

import java.util.List;

public final class CraftListAdapter extends BaseWrapTextItemAdapter {
    /**
     * This value is fixed for the adapter's lifetime, so every item in the list must be of the
     * class it selects or the cast in convert throws ClassCastException.
     */
    public final int type;

    public CraftListAdapter(List list, int i) {
        super(list);
        this.type = i;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object objIn) {
        switch (type) {
            case 0: {
                NewGxBean gx = (NewGxBean) objIn;
                TextView tv = (TextView) holder.getView(R.id.id_tv3);
                // Bold is set on or off on every bind, so a recycled row does not keep bold text
                // from an earlier selected item.
                tv.getPaint().setFakeBoldText(gx.isSelected());
                tv.setText(gx.getString());
                tv.setTextColor(gx.getTextColor());
                return;
            }
            default: {
                CraftBean gx = (CraftBean) objIn;
                TextView tv = (TextView) holder.getView(R.id.id_tv3);
                tv.getPaint().setFakeBoldText(gx.isSelected());
                tv.setText(gx.getString());
                tv.setTextColor(gx.getTextColor());
                return;
            }
        }
    }
}
