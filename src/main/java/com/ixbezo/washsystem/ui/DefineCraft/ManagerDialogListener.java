/*
 * Binds each CraftInfoEntity row in a searchable list. The row text comes from getString, and the
 * view's selected state mirrors the item. Styling is chosen by selection: selected rows use
 * ThemeValues.selectedBackground with fake-bold text; unselected rows use ThemeValues.paddingLarge
 * and normal weight. Both use size 17.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.List;

import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

public final class ManagerDialogListener extends BaseSearchableRawObjectListAdapterExt<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public ManagerDialogListener(List<TaskCraftInfo.DataEntity.CraftInfoEntity> mRawObjectList) {
        super(mRawObjectList);
    }

    @Override
    public final void bindText(int position, com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity item, TextView tvItemValue, BaseViewHolder helper) {
        tvItemValue.setText(item.getString());
        // The view's selected state is set on every bind, so a recycled view never keeps the
        // previous row's selection.
        tvItemValue.setSelected(item.isSelected());
        tvItemValue.setBackgroundResource(R.drawable.selector_background);
        // The same isSelected value drives the style choice and the bold flag, keeping the two
        // consistent.
        ColorResolver.applyTextStyle(tvItemValue, item.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(item.isSelected());
    }
}
