/*
 * Line-height span that makes every line it covers taller by a fixed amount, split equally above
 * and below the text.
 */
package com.ixbezo.washsystem.ui.home.phone.util;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class CustomLineHeightSpan implements LineHeightSpan {  //LineHeightSpan可自由设置行高
    private final int mHeight;

    public CustomLineHeightSpan(int height) {
        mHeight = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fontMetricsInt) {
         //改变行高的方法
            fontMetricsInt.ascent = fontMetricsInt.ascent - mHeight;  //行距
            fontMetricsInt.descent = fontMetricsInt.descent + mHeight;
    }
}
