package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.Employee2Entity;

import app.util3.ThemeValues;
import model.SelectableItem2;
import app.imageupload.ColorResolver;

import java.util.List;

public final class EmployeeSearchAdapter extends BaseSearchableRawObjectListAdapterExt<Employee2Entity> {
    public EmployeeSearchAdapter(List data){
        super(data);
    }
    @Override
    public final void convertItem(int position, SelectableItem2 item, TextView tv, BaseViewHolder helper) {
        Employee2Entity inspectionTypeEntity = (Employee2Entity) item;
        tv.setText(inspectionTypeEntity.getString());
        tv.setSelected(inspectionTypeEntity.isSelected());
        tv.setBackgroundResource(R.drawable.stroke_ffffff);
        ColorResolver.setTextColorAndSize(tv, inspectionTypeEntity.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor, 17.0F).setFakeBoldText(inspectionTypeEntity.isSelected());
    }
}
