/*
 * Binds each list entry's text and selected look into a TextView, with kind, fixed at
 * construction, choosing which entity type the entries are. Kinds 0 and 3 read StringIdTag, kind 2
 * reads GetStyleItem through its temporary selection, kind 1 reads IdTagEntity, and every other
 * kind reads CraftList2. A selected entry gets the small padding and fake-bold text, and an
 * unselected one gets the large padding; both use size 17.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import app.imageupload.ColorResolver;
import selection.SelectableItem2;
import app.util3.ThemeValues;

import java.util.List;

public final class SelectableItemAdapter extends BaseSearchableRawObjectListAdapterExt {
    /**
     * This must match the list's element type; a mismatch makes the cast in bindText throw
     * ClassCastException.
     */
    public final int kind;

    public SelectableItemAdapter(List list, int kind) {
        super(list);
        this.kind = kind;
    }

    @Override
    public final void bindText(int position, SelectableItem2 item, TextView tv, BaseViewHolder helper) {
        switch (kind) {
            case 3: {
                {
                    StringIdTag tag = (StringIdTag) item;
                    tv.setText(tag.getString());
                    tv.setSelected(tag.isSelected());
                    tv.setBackgroundResource(R.drawable.selector_optionlist_itembg);
                    // For example, a selected tag gets ThemeValues.paddingSmall and bold text;
                    // after it is deselected, rebinding gives paddingLarge and normal weight.
                    int paddingValue = tag.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge;
                    ColorResolver.applyTextStyle(tv, paddingValue, 17.0F).setFakeBoldText(tag.isSelected());
                }
                return;
            }
            case 0: {
                {
                    StringIdTag tag = (StringIdTag) item;
                    tv.setText(tag.getString());
                    tv.setSelected(tag.isSelected());
                    tv.setBackgroundResource(R.drawable.selector_optionlist_itembg);
                    int paddingValue = tag.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge;
                    ColorResolver.applyTextStyle(tv, paddingValue, 17.0F).setFakeBoldText(tag.isSelected());
                }
                return;
            }
            case 2: {
                {
                    GetStyleItem tag = (GetStyleItem) item;
                    tv.setText(tag.getString());
                    // Style items take both their selected state and their padding from
                    // isTempSelected.
                    tv.setSelected(tag.isTempSelected());
                    tv.setBackgroundResource(R.drawable.selector_optionlist_itembg);
                    int paddingValue = tag.isTempSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge;
                    ColorResolver.applyTextStyle(tv, paddingValue, 17.0F).setFakeBoldText(tag.isTempSelected());
                }
                return;
            }
            case 1: {
                {
                    // Unlike the other kinds, IdTagEntity rows are not given the option-list
                    // background here.
                    IdTagEntity tag = (IdTagEntity) item;
                    tv.setText(tag.getString());
                    tv.setSelected(tag.isSelected());
                    int paddingValue = tag.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge;
                    ColorResolver.applyTextStyle(tv, paddingValue, 17.0F).setFakeBoldText(tag.isSelected());

                }
                return;
            }
        }
        {
            // Any kind other than 0 to 3 falls through to this block and treats the entry as
            // CraftList2.
            CraftList2 tag = (CraftList2) item;
            tv.setText(tag.getString());
            tv.setSelected(tag.isSelected());
            tv.setBackgroundResource(R.drawable.selector_optionlist_itembg);
            int paddingValue = tag.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge;
            ColorResolver.applyTextStyle(tv, paddingValue, 17.0F).setFakeBoldText(tag.isSelected());
        }
    }
}
