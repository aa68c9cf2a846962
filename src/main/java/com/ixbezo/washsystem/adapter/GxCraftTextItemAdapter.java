/*
 * Binds one text option per row into tv_col1. The item is read as a NewGxBean when type is 0 and
 * as a ReworkSetCraft for any other type, and the row is styled from the item's selection, text
 * and color.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;

import java.util.List;

/**
 * 工艺文字选项 Adapter，按类型绑定 NewGxBean（类型 0）或 ReworkSetCraft（其他类型）。
 */
public final class GxCraftTextItemAdapter extends BaseWrapTextItemAdapter {
    /**
     * The type is fixed for the adapter's life. Every item in the list must match it, because
     * convert casts without checking and a mismatch throws ClassCastException.
     */
    public final int type;

    public GxCraftTextItemAdapter(List data, int type) {
        super(data);
        this.type = type;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        switch (type) {
            case 0: {
                NewGxBean child = (NewGxBean) item;
                TextView queryCodeTV = holder.getView(R.id.tv_col1);
                // Selection is shown as fake bold on the paint. It is set on every bind, so a
                // recycled view drops the bold when its new item is unselected.
                queryCodeTV.getPaint().setFakeBoldText(child.isSelected());
                queryCodeTV.setText(child.getString());
                queryCodeTV.setTextColor(child.getTextColor());
                break;
            }
            default: {
                ReworkSetCraft child = (ReworkSetCraft) item;
                TextView queryCodeTV = holder.getView(R.id.tv_col1);
                queryCodeTV.getPaint().setFakeBoldText(child.isSelected());
                queryCodeTV.setText(child.getString());
                queryCodeTV.setTextColor(child.getTextColor());
                break;
            }
        }
    }
}
