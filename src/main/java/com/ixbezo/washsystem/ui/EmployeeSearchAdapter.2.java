package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import java.util.List;

import app.imageupload.ColorResolver;
import app.select.SelectableItem2;
import app.util3.ThemeValues;

public final class EmployeeSearchAdapter extends BaseSearchableRawObjectListAdapterExt<SearchEmployeeEntity> {

    @Override
    public final void convertItem(int i, SelectableItem2 selectableItem, TextView tv, BaseViewHolder holder) {
        SearchEmployeeEntity spec = (SearchEmployeeEntity) selectableItem;
        tv.setText(spec.getString());
        tv.setSelected(spec.isSelected());
        tv.setBackgroundResource(R.drawable.price_small_set_selector);
        ColorResolver.applyTextStyle(tv, spec.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(spec.isSelected());
    }

    public EmployeeSearchAdapter(List list) {
        super(list);
    }
}
