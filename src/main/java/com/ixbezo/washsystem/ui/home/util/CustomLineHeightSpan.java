/*
 * Line-height span that pads every line it covers by mHeight above the ascent and mHeight below
 * the descent.
 */
package com.ixbezo.washsystem.ui.home.util;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class CustomLineHeightSpan implements LineHeightSpan {
    private final int mHeight;

    public CustomLineHeightSpan(int lineHeightSpaceDp) {
        mHeight = lineHeightSpaceDp;
    }

    @Override
    public void chooseHeight(
            CharSequence charSequence,
            int start,
            int end,
            int spanstartv,
            int v,
            Paint.FontMetricsInt fontMetricsInt) {

        // Ascent is negative, so subtracting moves the top up. With mHeight 4, ascent -20 becomes
        // -24 and descent 5 becomes 9, so the line is 8 taller. The value is applied as raw
        // font-metric units with no dp conversion.
        fontMetricsInt.ascent -= mHeight;
        fontMetricsInt.descent += mHeight;
    }
}
