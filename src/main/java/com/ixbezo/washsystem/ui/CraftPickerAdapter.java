package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.MockTaskCraft;

import java.util.List;

import selection.SelectableItem2;
import app.util3.ThemeValues;
import viewutil.HtmlUtil;

public final class CraftPickerAdapter extends BaseSearchableRawObjectListAdapterExt<MockTaskCraft> {

    public CraftPickerAdapter(List<MockTaskCraft> data) {
        super(data);
    }

    @Override
    public final void convertItem(int position, SelectableItem2 item, TextView viewToBind, BaseViewHolder holder) {
        MockTaskCraft craft = (MockTaskCraft) item;
        viewToBind.setText(craft.getString());
        viewToBind.setSelected(craft.isSelected());
        viewToBind.setBackgroundResource(R.drawable.divider_bg);
        HtmlUtil.setTextStyle(viewToBind
                , craft.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge
                , 17f
        ).setFakeBoldText(craft.isSelected());
    }
}
