/*
 * Binds craft entries in the delete-piece chooser to text views whose look follows each entry's
 * selected flag. Selected entries are marked selected, styled with ThemeValues.paddingSmall and
 * drawn in fake bold. Other entries use paddingLarge and normal weight; both use size 17.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.List;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;

public final class DelPieceCraftAdapter extends BaseSearchableRawObjectListAdapterExt<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    @Override
    public final void bindText(int i, TaskCraftInfo.DataEntity.CraftInfoEntity item, TextView textView, BaseViewHolder baseViewHolder) {
        textView.setText(item.getString());
        textView.setSelected(item.isSelected());
        textView.setBackgroundResource(R.drawable.procedure_item_selector);
        int pcheck_selected;
        if (item.isSelected()) {
            pcheck_selected = ThemeValues.paddingSmall;
        } else {
            pcheck_selected = ThemeValues.paddingLarge;
        }
        ColorResolver.applyTextStyle(textView, pcheck_selected, 17.0F).setFakeBoldText(item.isSelected());
    }

    public DelPieceCraftAdapter(List<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntities) {
        super(craftInfoEntities);
    }
}
