/*
 * Binds each NewCraftList2 in the craft picker grid as a text cell on an orange-bordered
 * background. Selection is marked by text color and fake bold.
 */
package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.NewCraftList2;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import java.util.List;

public final class PieceWageCraftAdapter extends BaseSearchableRawObjectListAdapterExt<NewCraftList2> {
    public PieceWageCraftAdapter(List<NewCraftList2> list) {
        super(list);
    }

    @Override
    public void bindText(int i, NewCraftList2 newCraftList2, TextView textView, BaseViewHolder baseViewHolder) {
        textView.setText(newCraftList2.getString());
        // The selected state and the styling are set on every bind, so a recycled cell never keeps
        // the previous craft's look.
        textView.setSelected(newCraftList2.isSelected());
        textView.setBackgroundResource(R.drawable.drawable_orange_boundary_3);
        ColorResolver.applyTextStyle(textView, newCraftList2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(newCraftList2.isSelected());
    }
}
