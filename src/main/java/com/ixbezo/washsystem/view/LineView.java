/*
 * Draws a row of evenly spaced horizontal dashes. The constructor reads count, spacing, color and
 * sizes from styled attributes, onMeasure sizes the view to fit that row unless the width is
 * exact, and onDraw paints each dash left to right from the left padding. The setters only store
 * values and do not call invalidate or requestLayout, so a change shows on a later layout or draw
 * pass.
 */
package com.ixbezo.washsystem.view;

import app.crypto.CipherUtil;
import app.resource.AttrIds;
import app.util3.DeviceInfo2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class LineView extends View {


    /**
     * 线条数量
     */
    public int lineCount;

    /**
     * 线条之间的间隔
     */
    public int lineSpace;

    /**
     * 线条的颜色
     */
    public int lineColor;

    /**
     * 线条的宽度
     */
    public int lineWidth;

    /**
     * 线条的高度
     */
    public int lineHeight;

    /**
     * 画笔咯
     */
    public final Paint paint;


    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read by index into AttrIds.dimenAttrs, so each index must match that array's
        // order; the second argument of each getter is used when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.dimenAttrs);
        lineCount = typedArray.getInt(1, 10);
        lineSpace = typedArray.getDimensionPixelOffset(3, 10);
        lineColor = typedArray.getColor(0, 3276);
        lineHeight = typedArray.getDimensionPixelOffset(2, 1);
        lineWidth = typedArray.getDimensionPixelOffset(4, 3);
        paint = new Paint();
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        int startPointX = getPaddingLeft();
        for (int i = 0; i < lineCount; i++) {
            // Each dash starts one dash width plus one gap after the previous one: with lineCount
            // 3, lineWidth 3, lineSpace 10 and no padding, dashes start at x 0, 13 and 26, each 3
            // pixels long.
            int startY = i * (lineSpace + lineWidth) + startPointX;
            paint.setColor(lineColor);
            // The y position is lineHeight / 2 with integer division, so the default lineHeight of
            // 1 draws at y 0.
            canvas.drawLine(startY, lineHeight / 2, startY + lineWidth, lineHeight / 2, paint);
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the width is not exact, the view asks for both paddings plus all dashes plus the
        // gaps between them, capped by the offered size; with the numbers above that is 9 + 20 =
        // 29 pixels.
        if (widthMode != MeasureSpec.EXACTLY) {
            int minWith = getPaddingLeft() + getPaddingRight() + this.lineCount * lineWidth;
            int spaceWidth = (this.lineCount - 1) * lineSpace;
            width = Math.min(width, minWith + spaceWidth);
        }
        Log.e(CipherUtil.decodeXorUtf8(new byte[]{
        }), "" + width);
        // The height is always 1dp, whatever heightMeasureSpec or lineHeight say.
        int height = DeviceInfo2.dpToPx(1f);
        setMeasuredDimension(width, height);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }


    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

}
