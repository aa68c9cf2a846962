/*
 * Binds IdTagEntity items as tag chips. Each row's TextView shows the tag text at size 17, and its
 * text, fill and border colors change with the tag's selected state.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.widget.TextView;

import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

public final class ReworkSetTagAdapter extends BaseQuickAdapter {
    public final ReworkSetActivity activity;
    public ReworkSetTagAdapter(ReworkSetActivity activity, ArrayList<IdTagEntity> list) {
        super(2131558759, list);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object entity) {
        // Items are cast without a check, so the adapter's list must hold only IdTagEntity
        // objects.
        IdTagEntity taget = (IdTagEntity) entity;
        TextView textview = (TextView) holder.getView(2131363688);
        textview.setText(taget.getString());
        textview.setTextSize(17f);
        textview.setTextColor(activity.getResources().getColor(taget.isSelected() ? 2131100731 : 2131099706));
        // A selected tag uses one color for both fill and border, and its text takes the color an
        // unselected tag uses as fill. An unselected tag gets a border color that differs from its
        // fill.
        int bgColor = taget.isSelected() ? 2131100691 : 2131100731;
        int borderColor = taget.isSelected() ? 2131100691 : 2131099703;
        ViewHelper.setStrokedBackground(textview, borderColor,
                ColorResolver.resolve(bgColor), 1, 50);
    }
}
