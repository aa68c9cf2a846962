/*
 * Restyles one picker item from its current focus and its tag's selection. Selection takes
 * precedence over focus when text and border colors are chosen. Focus alone decides the border
 * width and the scale animation. For example, an item that is focused but not selected gets the
 * second text color and a 2 dp border, and it animates to 1.08 scale over 150 ms.
 */
package com.ixbezo.washsystem.ui.base.picker;

import app.util3.DeviceInfo2;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.StringIdTag;

/**
 * Updates an item's colors and scale according to its focus and selection state.
 */
public final class TvPickerFocusUpdater implements Runnable
{
    public final StringIdTagTVPicker picker;
    public final TextView textView;
    public final StringIdTag tag;
    public final View view;

    public TvPickerFocusUpdater(StringIdTagTVPicker picker, View view, StringIdTag tag, TextView textview)
    {
        this.picker = picker;
        this.view = view;
        this.tag = tag;
        this.textView = textview;
    }

    @Override
    public final void run()
    {
        StringIdTagTVPicker picker = this.picker;
        View view = this.view;
        // Both states are read at the moment run executes, not when the updater was built, so a
        // posted updater reflects the latest focus.
        boolean isFocused = view.hasFocus();
        boolean isChecked = tag.isSelected();
        Resources resources = picker.getResources();

        int textColor = resources.getColor(isChecked ? 2131100731 : (isFocused ? 2131100691 : 2131099706));

        this.textView.setTextColor(textColor);

        int borderColorVal = isChecked ? 2131100691 : (isFocused ? 2131099703 : 2131100731);

        // The fill uses one color for items that are neither focused nor selected and another for
        // items that are either.
        int fillColor = (!isFocused && !isChecked) ? 2131099703 : 2131100691;

        // An unfocused border is 1 pixel, not 1 dp, while a focused one is converted from 2 dp.
        int borderWidth = (isFocused) ? DeviceInfo2.dpToPx(2.0F) : 1;

        ViewHelper.setStrokedBackground(this.textView, fillColor, ColorResolver.getColor(borderColorVal), borderWidth, 50);

        this.view.animate().scaleX(isFocused ? 1.08F : 1.0F).scaleY(isFocused ? 1.08F : 1.0F).setDuration(150L).start();
    }
}
