package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.select.SelectableItem2;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList;

import java.util.List;

public final class CraftListAdapter extends BaseSearchableRawObjectListAdapterExt<CraftList> {
    @Override
    public final void bindItem(int position, SelectableItem2 item, TextView textView, BaseViewHolder baseViewHolder) {
        CraftList craftList = (CraftList) item;
        textView.setText(craftList.getString());
        textView.setSelected(craftList.isSelected());
        textView.setBackgroundResource(2131231467);
        ColorResolver.applyTextStyle(textView, craftList.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(craftList.isSelected());
    }

    public CraftListAdapter(List list) {
        super(list);
    }
}
