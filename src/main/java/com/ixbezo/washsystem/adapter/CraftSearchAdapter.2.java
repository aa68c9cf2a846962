package com.ixbezo.washsystem.adapter;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;
import com.quatatia.base.adapter.BaseSearchableListAdapter;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

public final class CraftSearchAdapter extends BaseSearchableListAdapter<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public CraftSearchAdapter(ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> items) {
        super(items);
    }

    @Override
    public final boolean isFixedTitle() {
        return true;
    }

    @Override
    public final void bindTitle(TextView tv, Object labelTitle) {
        var entity = (TaskCraftInfo.DataEntity.CraftInfoEntity) labelTitle;
        tv.setText(entity.getString());
        tv.setSelected(entity.isTempSelected());
        tv.setBackgroundResource(2131231467);
        ColorResolver.applyTextStyle(
                tv,
                entity.isTempSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge,
                17.0f
        ).setFakeBoldText(entity.isTempSelected());
    }
}
