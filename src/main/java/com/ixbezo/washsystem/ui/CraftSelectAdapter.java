/*
 * Renders each selectable craft entry as one text cell for a searchable list adapter, and handles
 * two item kinds. MockTaskCraft items get one background resource. Any other item is cast to
 * CraftList2 and gets the 10dp-radius selector. In both paths the text's selected state, the
 * ThemeValues entry passed to ColorResolver.styleText and the fake-bold flag all follow the item's
 * isSelected, so rebinding after a selection change restyles the cell.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;
import selection.SelectableItem2;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import java.util.List;

    public final class CraftSelectAdapter<T extends SelectableItem2> extends BaseSearchableRawObjectListAdapterExt<T> {
        public CraftSelectAdapter(List<T> data) {
            super(data);
        }

        @Override
        public final void bindText(int position, T selectedText, TextView container, BaseViewHolder holder ){
            // The MockTaskCraft check has to come first because the code after it casts to
            // CraftList2 without checking, so items must be one of these two types.
            if (selectedText instanceof MockTaskCraft) {
                MockTaskCraft craft = (MockTaskCraft) selectedText;
                container.setText(craft.getString());
                container.setSelected(craft.isSelected());
                container.setBackgroundResource(2131231467);
                // Selected cells pass paddingSmall and turn fake-bold on, while unselected ones
                // pass paddingLarge and turn it off, so a recycled view never keeps an earlier
                // bold state.
                ColorResolver.styleText(container, craft.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(craft.isSelected());
                return;
            }
            CraftList2 craftList = (CraftList2)selectedText;
            container.setText(craftList.getString());
            container.setSelected(craftList.isSelected());
            container.setBackgroundResource(R.drawable.selector_radius_10dp);
            ColorResolver.styleText(container, craftList.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(craftList.isSelected());
        }
    }
