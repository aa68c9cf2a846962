/*
 * Binds each GetLorneNixListItem of the picker to a text row. The row shows the item's text and
 * selected state on the divider background, and ColorResolver styles it at size 17 with
 * paddingSmall and fake bold when selected, or paddingLarge otherwise.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import java.util.List;

import selection.SelectableItem2;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;

public final class PicPickerAdapter extends BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> {

    public PicPickerAdapter(List<GetLorneNixListItem> data) {
        super(data);
    }

    @Override
    public final void bindText(int position, GetLorneNixListItem item, TextView viewToBind, BaseViewHolder holder) {
        viewToBind.setText(item.getString());
        // Setting selected on the view lets state-based drawables and colors follow the item.
        viewToBind.setSelected(item.isSelected());
        viewToBind.setBackgroundResource(R.drawable.divider_bg);
        ColorResolver.setTextStyle(viewToBind
                , item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge
                , 17f
        ).setFakeBoldText(item.isSelected());
    }
}
