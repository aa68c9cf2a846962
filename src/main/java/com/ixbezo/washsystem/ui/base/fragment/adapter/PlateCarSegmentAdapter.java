/*
 * Renders each StringIdTag as a bordered text segment whose fill and text colours flip when the
 * item is selected. Each bind builds a new GradientDrawable, so no background is carried over
 * between recycled views.
 */
package com.ixbezo.washsystem.ui.base.fragment.adapter;

import app.util3.ThemeValues;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;

import java.util.List;

public class PlateCarSegmentAdapter extends BaseQuickAdapter<StringIdTag, BaseViewHolder> {
    public PlateCarSegmentAdapter(@Nullable List<StringIdTag> data) {
        super(R.layout.pick_plate_car_segment, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, StringIdTag item) {
        TextView name = helper.getView(R.id.name);
        name.setText(item.name);
        // Selected items take ThemeValues.accentColor as fill and others take
        // ThemeValues.largeTextSize; the text colour below is chosen by the same flag with the
        // values swapped.
        int bgcolor = item.isSelected() ? ThemeValues.accentColor : ThemeValues.largeTextSize;
        // Only the outer corners of the segment grid are rounded
        float[] radii;
        // Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // Position 0 rounds its top-left, 2 its top-right, 3 its bottom-left and 5 its
        // bottom-right, which are the corners of a grid three wide and two high.
        if (helper.getLayoutPosition() == 0) {
            radii = new float[]{20,20,0,0,0,0,0,0};
        } else if (helper.getLayoutPosition() == 2) {
            radii = new float[]{0,0,20,20,0,0,0,0};
        } else if (helper.getLayoutPosition() == 3) {
            radii = new float[]{0,0,0,0,0,0,20,20};
        } else if (helper.getLayoutPosition() == 5) {
            radii = new float[]{0,0,0,0,20,20,0,0};
        } else {
            radii = new float[]{0,0,0,0,0,0,0,0};
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgcolor);
        drawable.setCornerRadii(radii);
        int bordercolor = ThemeValues.accentColor;
        // The 4-pixel accent border is drawn on every segment, whether it is selected or not.
        drawable.setStroke(4, bordercolor);
        name.setBackground(drawable);
        name.setTextColor(item.isSelected() ? ThemeValues.largeTextSize : ThemeValues.smallTextSize);
    }
}
