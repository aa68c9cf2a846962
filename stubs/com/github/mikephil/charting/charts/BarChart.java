// Stand-in for the unserved library com.github.mikephil.charting: draws each bar data set as bars from zero to the value, with values above them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Shadows are always light gray and highlights always black here, and no bar borders are drawn;
 * the library's BarChart takes the data set's shadow color, highlight color and border width.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars = false;
    private final RectF mBarRect = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXRangeSpace() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Keeps whole bars inside the x range (the range always includes half a bar on each side here). */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** Puts the bars of the data sets side by side per x index, the groups starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    /** The rectangle of a bar at x from base to value. */
    private RectF barRect(float x, float value) {
        float half = mData.getBarWidth() / 2f;
        // Every bar is measured against the left axis, even for a set that depends on the right
        // one; the library maps each set through the axis it depends on.
        float base = Math.max(mAxisLeft.mAxisMinimum, Math.min(0f, mAxisLeft.mAxisMaximum));
        float v = value * mPhaseY;
        float pBase = valueToPixel(base, mAxisLeft);
        float pValue = valueToPixel(v, mAxisLeft);
        float p1 = xToPixel(x - half);
        float p2 = xToPixel(x + half);
        if (isHorizontal()) {
            mBarRect.set(Math.min(pBase, pValue), Math.min(p1, p2), Math.max(pBase, pValue), Math.max(p1, p2));
        } else {
            mBarRect.set(Math.min(p1, p2), Math.min(pBase, pValue), Math.max(p1, p2), Math.max(pBase, pValue));
        }
        return mBarRect;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (mDrawBarShadow) {
                    RectF r = barRect(e.getX(), 0f);
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    if (isHorizontal()) {
                        canvas.drawRect(mContentRect.left, r.top, mContentRect.right, r.bottom, mRenderPaint);
                    } else {
                        canvas.drawRect(r.left, mContentRect.top, r.right, mContentRect.bottom, mRenderPaint);
                    }
                }
                mRenderPaint.setColor(set.getColor(j));
                // A stacked entry draws here as one bar of its sum in the entry's color; the
                // library draws each stack segment separately in its own color.
                canvas.drawRect(barRect(e.getX(), e.getY()), mRenderPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!isDrawingValuesAllowed()) {
            return;
        }
        float offset = dp(4.5f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF r = barRect(e.getX(), e.getY());
                prepareValuePaint(set, j);
                String text = set.getValueFormatter().getBarLabel(e);
                Paint.FontMetrics fm = mValuePaint.getFontMetrics();
                boolean negative = e.getY() < 0;
                if (isHorizontal()) {
                    float cy = r.centerY();
                    if (cy < mContentRect.top || cy > mContentRect.bottom) {
                        continue;
                    }
                    float width = mValuePaint.measureText(text);
                    float x;
                    if (!negative) {
                        x = mDrawValueAboveBar ? r.right + offset + width / 2f : r.right - offset - width / 2f;
                    } else {
                        x = mDrawValueAboveBar ? r.left - offset - width / 2f : r.left + offset + width / 2f;
                    }
                    canvas.drawText(text, x, cy - (fm.ascent + fm.descent) / 2f, mValuePaint);
                } else {
                    float cx = r.centerX();
                    if (cx < mContentRect.left || cx > mContentRect.right) {
                        continue;
                    }
                    float y;
                    if (!negative) {
                        y = mDrawValueAboveBar ? r.top - offset : r.top + offset - fm.ascent;
                    } else {
                        y = mDrawValueAboveBar ? r.bottom + offset - fm.ascent : r.bottom - offset;
                    }
                    canvas.drawText(text, cx, y, mValuePaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        IBarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || mHighlight.getDataIndex() < 0 || mHighlight.getDataIndex() >= set.getEntryCount()) {
            return;
        }
        BarEntry e = set.getEntryForIndex(mHighlight.getDataIndex());
        mRenderPaint.setColor(Color.BLACK);
        mRenderPaint.setAlpha(set.getHighLightAlpha());
        canvas.drawRect(barRect(e.getX(), e.getY()), mRenderPaint);
        mRenderPaint.setAlpha(255);
    }
}
