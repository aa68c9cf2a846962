/*
 * An icon stacked above a label, inflated into this FrameLayout, with setters for the icon's size,
 * image and scale type. The label is exposed as a public field for callers to set directly.
 */
package com.ixbezo.washsystem.view;

import app.util3.DeviceInfo2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ixbezo.washsystem.R;

public class CellImageTextVertical extends FrameLayout {
    public final ImageView icon;
    public final TextView label;

    public CellImageTextVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the parent attaches the layout's views directly, so the
        // lookups below can reach them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cell_image_text_vertical, this);
        icon = view.findViewById(R.id.icon);
        label = view.findViewById(R.id.label);
        LinearLayout root = view.findViewById(R.id.content);
    }


    /**
     * The cast requires the icon's parent in the layout to be a LinearLayout. Both dimensions get
     * the same converted size, and setLayoutParams triggers a new layout.
     */
    public void setIconSize(int sizeDp) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.height = DeviceInfo2.dpToPx((float) sizeDp);
        layoutParams.width = DeviceInfo2.dpToPx((float) sizeDp);
        icon.setLayoutParams(layoutParams);
    }

    public void setImageBitmap(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setImageResource(@DrawableRes int resId) {
        this.icon.setImageResource(resId);
    }

    public void setScaleType(ImageView.ScaleType type) {
        icon.setScaleType(type);
    }
}
