/*
 * Binds each row of a searchable pick list to a TextView. The row shows the item's text and
 * selected state, and ColorResolver styles it at size 17 with the ThemeValues.paddingSmall value
 * and fake bold when selected, or paddingLarge otherwise. Two item kinds are handled:
 * MockTaskCraft rows get the divider background, and every other row is treated as a craft info
 * entry and gets the chosen background.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.List;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;

/**
 * 工艺二选条目适配器，负责绑定文本与选中态样式
 */
public final class CraftPickerAdapter<T extends SelectableItem2> extends BaseSearchableRawObjectListAdapterExt<T> {

    public CraftPickerAdapter(List<T> data) {
        super(data);
    }

    @Override
    public final void bindText(int position, T item, TextView viewToBind, BaseViewHolder holder) {
        // MockTaskCraft rows return early, so they never reach the cast below.
        if (item instanceof MockTaskCraft) {
            MockTaskCraft craft = (MockTaskCraft) item;
            viewToBind.setText(craft.getString());
            viewToBind.setSelected(craft.isSelected());
            viewToBind.setBackgroundResource(R.drawable.divider_bg);
            ColorResolver.setTextStyle(viewToBind
                    , craft.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge
                    , 17f
            ).setFakeBoldText(craft.isSelected());
            return;
        }
        // Any item that is not a MockTaskCraft must be a TaskCraftInfo.DataEntity.CraftInfoEntity,
        // or this cast throws ClassCastException.
        TaskCraftInfo.DataEntity.CraftInfoEntity mItem = (TaskCraftInfo.DataEntity.CraftInfoEntity) item;
        viewToBind.setText(mItem.getString());
        viewToBind.setSelected(mItem.isSelected());
        viewToBind.setBackgroundResource(R.drawable.bg_chosen);
        // Selection drives both the style value and the bold flag, so the row's look only updates
        // when it is bound again after a selection change.
        ColorResolver.styleText(viewToBind, (mItem.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isSelected());
    }
}
