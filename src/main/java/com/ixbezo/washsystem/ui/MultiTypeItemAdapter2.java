/*
 * Binds each item's text in a searchable list and styles it by selection state, using the viewType
 * fixed at construction to pick the item class. Types 0 to 4 treat items as GetStyleItem and read
 * isTempSelected. Type 5 and any other value treat them as StringIdTag and read isSelected. In
 * every branch the view gets the item's string, the bg_chosen background and a selected state
 * matching the flag. Its text is styled through ColorResolver at 17, with fake bold only when
 * selected.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import java.util.List;

public final class MultiTypeItemAdapter2 extends BaseSearchableRawObjectListAdapterExt {
    /**
     * Must agree with the element class of the data list, or the cast in bindText throws
     * ClassCastException on the first bound row.
     */
    public final int viewType;
    public MultiTypeItemAdapter2 (List data, int viewType) {
        super(data);this.viewType = viewType;
    }

    @Override
    public void bindText(int pos, SelectableItem2 item, TextView view, BaseViewHolder holder) {
        switch(this.viewType)
        {
            case 0:
            {
                GetStyleItem mItem = (GetStyleItem) item;
                view.setText(mItem.getString());
                view.setSelected(mItem.isTempSelected());
                view.setBackgroundResource(R.drawable.bg_chosen);
                // Selected items pass ThemeValues.paddingSmall and unselected ones paddingLarge as
                // the second argument. The returned paint then draws fake bold only when selected.
                // Example: a temp-selected style item gets paddingSmall, size 17 and bold text.
                ColorResolver.styleText(view, (mItem.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isTempSelected());
                break;
            }
            case 1:
            {
                // Bound exactly like case 0. The five GetStyleItem cases differ only in their
                // label.
                GetStyleItem mItem = (GetStyleItem) item;
                view.setText(mItem.getString());
                view.setSelected(mItem.isTempSelected());
                view.setBackgroundResource(R.drawable.bg_chosen);
                ColorResolver.styleText(view, (mItem.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isTempSelected());
                break;
            }
            case 2:
            {
                GetStyleItem mItem = (GetStyleItem) item;
                view.setText(mItem.getString());
                view.setSelected(mItem.isTempSelected());
                view.setBackgroundResource(R.drawable.bg_chosen);
                ColorResolver.styleText(view, (mItem.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isTempSelected());
                break;
            }
            case 3: {
                GetStyleItem mItem = (GetStyleItem) item;
                view.setText(mItem.getString());
                view.setSelected(mItem.isTempSelected());
                view.setBackgroundResource(R.drawable.bg_chosen);
                ColorResolver.styleText(view, (mItem.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isTempSelected());
                break;
            }
            case 4: {
                GetStyleItem mItem = (GetStyleItem) item;
                view.setText(mItem.getString());
                view.setSelected(mItem.isTempSelected());
                view.setBackgroundResource(R.drawable.bg_chosen);
                ColorResolver.styleText(view, (mItem.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isTempSelected());
                break;
            }
            case 5:
            {
                // StringIdTag rows read isSelected instead of isTempSelected, and the styling is
                // otherwise the same as for style items.
                StringIdTag mItem = (StringIdTag) item;
                view.setText(mItem.getString());
                view.setSelected(mItem.isSelected());
                view.setBackgroundResource(R.drawable.bg_chosen);
                ColorResolver.styleText(view, (mItem.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isSelected());
                break;
            }
            default:
            {
                // Any viewType below 0 or above 5 lands here and is bound exactly like case 5.
                StringIdTag mItem = (StringIdTag) item;
                view.setText(mItem.getString());
                view.setSelected(mItem.isSelected());
                view.setBackgroundResource(R.drawable.bg_chosen);
                ColorResolver.styleText(view, (mItem.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge), 17).setFakeBoldText(mItem.isSelected());
                break;
            }
        }
    }
}
