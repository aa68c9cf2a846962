/*
 * Binds each NewCraft in a draggable list to a row that shows only the craft name. The name is
 * centred, in a fixed colour resource, at the text size the caller chooses. Dragging comes from
 * the base adapter and is switched on by the code that creates it.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import app.core.AppUpdater;

import java.util.ArrayList;

public final class DraggableCraftAdapter2 extends BaseItemDraggableAdapter {
    public final int textSize;

    public DraggableCraftAdapter2(int i, ArrayList arrayList) {
        super(2131558705, arrayList);
        // Text size in the units TextView.setTextSize uses by default; ReworkConfirmClickListener
        // passes 15 or 17 depending on screen size.
        this.textSize = i;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        NewCraft newCraft = (NewCraft) o;
        TextView textView = (TextView) baseViewHolder.getView(2131363394);
        View editText = (EditText) baseViewHolder.getView(2131363401);
        textView.setText(newCraft.craftName);
        textView.setTextSize(this.textSize);
        textView.setTextColor(AppUpdater.getContext().getResources().getColor(2131099706));
        textView.setGravity(Gravity.CENTER);
        // The row layout's input field has no use in this list, so it is removed from layout
        // instead of shown empty.
        editText.setVisibility(View.GONE);
    }
}
