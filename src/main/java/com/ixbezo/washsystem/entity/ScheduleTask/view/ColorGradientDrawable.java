/*
 * Draws a bar whose filled share of the width is `widthpercent`. Each `draw` first paints the
 * full-width background with the fill colour. It then paints a linear gradient of `mColors` over
 * the left fraction, and finally strokes two outlines around the whole bounds. The setters change
 * the width fraction and colours used by the next `draw`.
 */
package com.ixbezo.washsystem.entity.ScheduleTask.view;

import app.util3.ThemeValues;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorGradientDrawable extends Drawable {
    private final Paint mStrokePaint;
    private final Paint mFillPaint;

    private float widthpercent;

    /**
     * The fraction is read only in `draw`. For example, 0.5 on a 200 px wide bound fills about 99
     * px.
     */
    public void setWidthpercent(float widthPercent) {
        this.widthpercent = widthPercent;
    }



    /**
     * Writes into the existing array when there is one. The constructor keeps the caller's array
     * reference, so this also changes that caller's array.
     */
    public void setmColors(int c1, int c2) {
        if (mColors == null) mColors = new int[2];
        mColors[0] = c1;
        mColors[1] = c2;
    }


    private final RectF mRect = new RectF();
    private int[] mColors;
    private final Paint mGradientPaint;
    private final Paint mBackgroundFillPaint;

    /**
     * Uses `ThemeValues.largeTextSize` as the background fill colour, the same value given to
     * `mFillPaint`.
     */
    public ColorGradientDrawable(float widthPercent, int[] mColors) {
        this(widthPercent, mColors, ThemeValues.largeTextSize);
    }

    /**
     * `mColors` needs at least two entries, because `LinearGradient` with null positions requires
     * two or more colours.
     */
    public ColorGradientDrawable(float widthPercent, int[] mColors, int fillC) {
        this.mColors = mColors;
        this.widthpercent = widthPercent;

        // Paint used for drawing the outline.
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(1);
        mStrokePaint.setColor(ThemeValues.lineWidth);

        // Second stroke paint drawn over the same rect.
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStrokeWidth(1);
        mFillPaint.setColor(ThemeValues.largeTextSize);

        mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mBackgroundFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundFillPaint.setStyle(Paint.Style.FILL);
        mBackgroundFillPaint.setStrokeWidth(1);
        mBackgroundFillPaint.setColor(fillC);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // All rectangles except the outlines start at the canvas origin, not at `bounds.left` or
        // `bounds.top`.
        Rect bounds = getBounds();
        mRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        float bottom = bounds.bottom;

        // The gradient runs from near the top of the bar's right edge down to near the bottom-left
        // corner. `CLAMP` holds the end colours outside that line.
        Shader shader = new LinearGradient(
                (bounds.right - bounds.left) * widthpercent - 1, 1, 1, bottom - bounds.top - 1,
                mColors,
                null, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        shader.setLocalMatrix(matrix);

        // 将着色器设置到画笔中
        mGradientPaint.setShader(shader);

        // Drawing order matters: background first, then the gradient on top, then both outlines
        // last so they stay visible over the fill.
        canvas.drawRect(0, 0, bounds.right, bottom - bounds.top - 1, mBackgroundFillPaint);
        // Example: bounds of 0,0,200,40 with `widthpercent` 0.5 fill x from 0 to 99 and y from 0
        // to 39.
        canvas.drawRect(0, 0, (bounds.right - bounds.left) * widthpercent - 1, bottom - bounds.top - 1, mGradientPaint);
        canvas.drawRect(mRect, mFillPaint);
        canvas.drawRect(mRect, mStrokePaint);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    /**
     * Reports the drawable as fully opaque.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
