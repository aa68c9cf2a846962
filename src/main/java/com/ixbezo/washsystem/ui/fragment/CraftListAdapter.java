package com.ixbezo.washsystem.ui.fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import java.util.List;

import app.item.SelectableItem2;
import app.text.TextStyler;
import app.util3.ThemeValues;

public final class CraftListAdapter extends BaseSearchableRawObjectListAdapterExt<CraftList2> {
    public CraftListAdapter(List<CraftList2> items) {
        super(items);
    }

    @Override
    public void bindTextItem(int position, SelectableItem2 item, TextView textView, BaseViewHolder holder) {
        CraftList2 craftList = (CraftList2) item;
        textView.setText(craftList.getString());
        textView.setSelected(craftList.isSelected());
        textView.setBackgroundResource(R.drawable.ios_selector);
        TextStyler.applyStyle(textView, craftList.isSelected() ? (ThemeValues.selectedBackground) : (ThemeValues.paddingLarge), 17.0F).setFakeBoldText(craftList.isSelected());
    }
}
