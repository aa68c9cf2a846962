/*
 * An ImageSpan that draws its drawable vertically centred on the surrounding text and reserves
 * line height to fit the image. During layout, getSize adjusts the line's font metrics from the
 * drawable's bounds and returns the image width. When drawing, draw uses the same paint's metrics
 * to position the image. Both methods read getDrawable().getBounds(), so the two stay consistent
 * only while those bounds are unchanged.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NonNull Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    @Override
    public final void draw(@NonNull Canvas canvas,
                           CharSequence text,
                           int start,
                           int end,
                           float x,
                           int top,
                           int y,
                           int bottom,
                           @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // save and restore bracket the translate, so text and spans drawn after this one are not
        // shifted.
        canvas.save();
        // Example: with ascent -20, descent 6 and baseline y 100, the text centre is
        // (6+100+100-20)/2 = 93. A drawable whose bounds bottom is 40 then starts at 93-20 = 73.
        FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // 第一步，获得文字中心的坐标
        int transY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2;
        // 第三步，利用文字的中心坐标减去图片的中心坐标就是图片要绘制的起始坐标
        transY -= drawable.getBounds().bottom / 2;
        // x is the span's horizontal start on the line. The image is drawn from its own bounds at
        // the translated origin.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(@NonNull Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       FontMetricsInt fm) {

        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // fm is null when the caller only wants the width, and then no metrics are changed.
        if (fm != null) {
            FontMetricsInt fmFont = paint.getFontMetricsInt();
            int fontHeight = fmFont.bottom - fmFont.top;
            int drawHalf  = (rect.bottom - rect.top) / 2;
            // Example: an image 40 tall with font top -24 and bottom 8 (height 32) gives drawHalf
            // 20 and textHalf 8. The result is ascent -28 and descent 12, a 40-pixel line box
            // shifted upward.
            int textHalf  = fontHeight / 4;
            int offset    = drawHalf - textHalf;

            fm.ascent = -drawHalf - textHalf;   // 多留一点上空间
            fm.top = fm.ascent;
            fm.bottom = drawHalf - textHalf;    // 少留一点下空间
            fm.descent = fm.bottom;
        }
        // The right edge of the bounds is used as the advance width.
        return rect.right;
    }


}
