/*
 * Binds selected crafts into draggable rows of the item_craft_convert layout, showing only the
 * craft name; the time field in each row is hidden.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import java.util.ArrayList;

import app.core.AppUpdater;

public final class DraggableCraftAdapter extends BaseItemDraggableAdapter {
    /**
     * Text size for the craft name, fixed at construction and applied on every bind.
     */
    public final int textSize;

    public DraggableCraftAdapter(int craftTextSize, ArrayList<NewCraft> distNew) {
        super(R.layout.item_craft_convert, distNew);
        textSize = craftTextSize;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Object item) {
        NewCraft craft = (NewCraft) item;
        final TextView tv = (TextView) helper.getView(R.id.craftName);

        final EditText et = (EditText) helper.getView(R.id.craftTime);
        tv.setText(craft.craftName);
        tv.setTextSize(textSize);
        tv.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.line_gray));
        // Names are drawn gray and right-aligned, vertically centred, whatever the craft's
        // selection state.
        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        et.setVisibility(View.GONE);
    }
}
