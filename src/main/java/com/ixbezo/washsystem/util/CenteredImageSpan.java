/*
 * Image span that vertically centres its bitmap on the text's midline, overriding both the drawing
 * offset and the font metrics that the span reports.
 */
package com.ixbezo.washsystem.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    /**
     * The overridden draw and getSize below do not read this alignment value.
     */
    public CenteredImageSpan(Context context, Bitmap bitmap) {
        // 2 为居中对齐
        super(context, bitmap, 2);
    }

    public CenteredImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // 以文字中线为基准垂直居中
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // Example: baseline y 100, ascent -30 and descent 8 give a text midline of 89, so a
        // drawable 40 tall is shifted to 69 and its centre sits on 89.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: a 40px drawable with a 40px font line gives top 10 and bottom 30, so the
            // reported line spans ascent -30 to descent 10.
            int top = drHeight / 2 - fontHeight / 4;// 这里的处理手段，可以找出更加合理的居中方式
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width is taken as bounds.right, which equals the drawable width when its bounds
        // start at 0.
        return rect.right;
    }
}
