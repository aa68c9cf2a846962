/*
 * Searchable list adapter for factories. Each cell shows the factory's text, mirrors its selection
 * in the view's selected state and is styled at text size 17.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.FactoryEntity;

import java.util.List;

/**
 * 工厂选择适配器
 */
public final class FactoryAdapter extends BaseSearchableRawObjectListAdapterExt<FactoryEntity> {
    @Override
    public void bindText(int position, com.ixbezo.washsystem.entity.FactoryEntity data, TextView textView, BaseViewHolder helper) {
        textView.setText(data.getString());
        textView.setSelected(data.isSelected());
        // A selected item gets ThemeValues.paddingSmall and bold text; an unselected one gets
        // paddingLarge without bold.
        ColorResolver.styleText(textView, data.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(data.isSelected());
    }

    public FactoryAdapter(List<FactoryEntity> data) {
        super(data);
    }
}
