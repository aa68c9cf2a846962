/*
 * Binds SuperTagEntity tags into the tag strip, styling each one by its selected flag.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.SuperTagEntity;

import java.util.List;

import app.core.AppUpdater;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

public final class TagAdapter extends BaseQuickAdapter<SuperTagEntity, BaseViewHolder> {
    public TagAdapter(int layoutResId, List<SuperTagEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, SuperTagEntity item) {
        TextView textView = (TextView) helper.getView(2131363688);
        textView.setText(item.desc);
        textView.setSelected(item.isSelected());
        ColorResolver.applyTextStyle(textView, item.isSelected()
                ? ThemeValues.selectedBackground
                : ThemeValues.paddingLarge,19.0f).setFakeBoldText(item.isSelected());

        ViewHelper.setStrokedBackground(textView,
                2131099703,
                AppUpdater.getContext().getResources().getColor(2131100731),
                1,
                DeviceInfo2.dpToPx(0.0F));
    }
}
