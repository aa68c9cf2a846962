package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import app.helper.HtmlUtil;
import app.item.SelectableItem2;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.MockTaskCraft;

import java.util.List;

public final class CraftSelectAdapter extends BaseSearchableRawObjectListAdapterExt<MockTaskCraft> {
    public CraftSelectAdapter(List<MockTaskCraft> list) {
        super(list);
    }

    @Override
    public void convertItem(int position, SelectableItem2 item, TextView textView, BaseViewHolder helper) {
        MockTaskCraft craft = (MockTaskCraft) item;
        textView.setText(craft.getString());

        textView.setSelected(craft.isSelected());
        textView.setBackgroundResource(2131231467);
        HtmlUtil.applyTextStyle(textView, craft.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17).setFakeBoldText(craft.isSelected());
    }
}
