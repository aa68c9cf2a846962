package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.item.SelectableItem2;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.List;

/**
 * 工艺二选条目适配器，负责绑定文本与选中态样式
 */
public final class CraftPickerAdapter extends BaseSearchableRawObjectListAdapterExt<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public CraftPickerAdapter(List<TaskCraftInfo.DataEntity.CraftInfoEntity> data) {
        super(data);
    }

    @Override
    public void convert17(int pos, SelectableItem2 item, TextView view, BaseViewHolder holder) {
        TaskCraftInfo.DataEntity.CraftInfoEntity mItem = (TaskCraftInfo.DataEntity.CraftInfoEntity) item;
        view.setText(mItem.getString());
        view.setSelected(mItem.isSelected());
        view.setBackgroundResource(R.drawable.bg_chosen);
        ColorResolver.styleText(view, (mItem.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isSelected());
    }
}
