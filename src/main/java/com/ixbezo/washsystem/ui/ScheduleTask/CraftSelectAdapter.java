/*
 * Shows the page's crafts in a searchable dialog list and binds each row to a
 * CraftItemClickListener that carries the row's position. Selected rows get a different text
 * colour and fake bold text. The page and the dialog builder are kept as fields so the listener
 * can update the page and close the dialog.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import java.util.ArrayList;


public final class CraftSelectAdapter extends BaseSearchableRawObjectListAdapterExt<CraftList2> {
    public final ScheduleTaskPage page;

    public final DialogBuilder listener;

    @Override
    public final void bindText(int position, com.ixbezo.washsystem.entity.boss.production.CraftList2 item, TextView textView, BaseViewHolder holder) {
        textView.setText(item.getString());
        textView.setSelected(item.isSelected());
        textView.setBackgroundResource(R.drawable.item_delete_bottom);
        ColorResolver.applyTextStyle(textView, item.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge, 17.0F).setFakeBoldText(item.isSelected());
        holder.itemView.setFocusable(true);
        // A fresh listener is made on each bind so its captured position matches the row's current
        // index in the displayed data.
        holder.itemView.setOnClickListener(new CraftItemClickListener(this, position));
    }

    public CraftSelectAdapter(ScheduleTaskPage page,
                              ArrayList<CraftList2> selectedCrafts,
                              DialogBuilder listener) {
        super(selectedCrafts);
        this.page = page;
        this.listener = listener;
    }

}
