/*
 * Grid adapter for selectable items whose rendering is fixed by the mode passed at construction.
 * Mode 0 renders ClientModel entries, mode 1 renders CraftList2 entries, and any other value
 * renders GetStyleItem entries. In every mode the text is size 17, bold only when selected, and
 * colored with the theme's selected or normal color. Modes other than 0 also set the view's own
 * selected state.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import app.imageupload.ColorResolver;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import java.util.List;

import selection.SelectableItem2;

public final class ItemSelectAdapter extends BaseSearchableRawObjectListAdapterExt {
    /**
     * Chooses the cast in bindText; each branch casts without checking, so items of another type
     * throw ClassCastException.
     */
    public final int mode;

    public ItemSelectAdapter(List data, int mode) {
        super(data);
        this.mode = mode;
    }


    @Override
    public void bindText(int index, SelectableItem2 item, TextView selectView, BaseViewHolder holder) {
        switch (mode){
            case 0:
                // The fragment uses this mode for its customer picker, where isSelected comes from
                // the guidList match done before the dialog opens.
                ClientModel clientModel = (ClientModel) item;
                selectView.getPaint().setFakeBoldText(clientModel.isSelected());
                selectView.setText(clientModel.ClientName);
                selectView.setTextSize(17);
                selectView.setTextColor(clientModel.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor);
                selectView.setBackgroundResource(R.drawable.general_item_bg);
                selectView.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
                break;
            case 1:
                // Unlike mode 0, this branch sets no background and styles text through
                // ColorResolver.applyTextStyle, whose returned paint gets the bold flag.
                CraftList2 craft = (CraftList2) item;
                selectView.setText(craft.getString());
                selectView.setSelected(craft.isSelected());
                int color = craft.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor;
                ColorResolver.applyTextStyle(selectView, color, 17).setFakeBoldText(craft.isSelected());
                break;
            default:
                // This branch reads isTempSelected instead of isSelected, so an uncommitted
                // selection is what gets highlighted.
                GetStyleItem item2 = (GetStyleItem) item;
                selectView.setText(item2.getString());
                selectView.setSelected(item2.isTempSelected());
                selectView.setBackgroundResource(R.drawable.general_item_bg);
                int color2 = item2.isTempSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor;
                ColorResolver.applyTextStyle(selectView, color2, 17).setFakeBoldText(item2.isTempSelected());
        }
    }
}
