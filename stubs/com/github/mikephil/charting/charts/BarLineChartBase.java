// Stand-in for the unserved library com.github.mikephil.charting: a chart with an x axis and left and right y axes: it sizes the axes to the data, draws grid and labels through the axis formatters, shows a window of the x range and scrolls it by drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Nothing here zooms: the scale and pinch settings and the minimum visible range are stored and
 * never read, and the shown window only slides by drag, whereas the library's chart zooms by pinch
 * and double tap within those limits. Value pixels are never inverted either, where the library
 * honors an inverted axis.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected int mMaxVisibleCount = 100;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mVisibleXRangeMinimum = 0f;
    /** The full x range and the start of the shown window. */
    protected float mXChartMin, mXChartMax;
    protected float mViewXMin;

    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;
    protected Paint mAxisLabelPaint;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Chart's constructor runs init() before this class's field initialisers.
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridBackgroundPaint = new Paint();
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dp(1f));
    }

    /** Bars lie along the vertical axis (HorizontalBarChart). */
    protected boolean isHorizontal() {
        return false;
    }

    /** Room added on each side of the x range, e.g. half a bar. */
    protected float getXRangeSpace() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        mData.notifyDataChanged();
        float space = getXRangeSpace();
        mXAxis.calculate(mData.getXMin() - space, mData.getXMax() + space);
        mXChartMin = mXAxis.mAxisMinimum;
        mXChartMax = mXAxis.mAxisMaximum;
        // Both y axes span the min and max of all sets together; the library sizes each axis only
        // from the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        clampViewport();
    }

    protected float getVisibleXRange() {
        float total = mXChartMax - mXChartMin;
        float visible = Math.min(total, mVisibleXRangeMaximum);
        return visible > 0f ? visible : 1f;
    }

    private void clampViewport() {
        float maxStart = mXChartMax - getVisibleXRange();
        if (mViewXMin > maxStart) {
            mViewXMin = maxStart;
        }
        if (mViewXMin < mXChartMin) {
            mViewXMin = mXChartMin;
        }
    }

    // ---- value to pixel ----

    /** Pixel along the x direction (vertical when horizontal). */
    protected float xToPixel(float x) {
        float fraction = (x - mViewXMin) / getVisibleXRange();
        if (isHorizontal()) {
            return mContentRect.bottom - fraction * mContentRect.height();
        }
        return mContentRect.left + fraction * mContentRect.width();
    }

    protected float pixelToX(float px, float py) {
        if (isHorizontal()) {
            return mViewXMin + (mContentRect.bottom - py) / mContentRect.height() * getVisibleXRange();
        }
        return mViewXMin + (px - mContentRect.left) / mContentRect.width() * getVisibleXRange();
    }

    /** Pixel along the value direction (horizontal when horizontal). */
    protected float valueToPixel(float y, YAxis axis) {
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        float fraction = (y - axis.mAxisMinimum) / range;
        if (isHorizontal()) {
            return mContentRect.left + fraction * mContentRect.width();
        }
        return mContentRect.bottom - fraction * mContentRect.height();
    }

    // ---- layout ----

    private void prepareLabelPaint(com.github.mikephil.charting.components.AxisBase axis) {
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
    }

    private boolean showsLabels(com.github.mikephil.charting.components.AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float maxLabelWidth(com.github.mikephil.charting.components.AxisBase axis) {
        prepareLabelPaint(axis);
        float max = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, mAxisLabelPaint.measureText(axis.getFormattedLabel(axis.mEntries[i])));
        }
        return max;
    }

    private float labelHeight(com.github.mikephil.charting.components.AxisBase axis) {
        prepareLabelPaint(axis);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Height (or width when horizontal) the rotated x labels take. */
    private float xLabelExtent() {
        prepareLabelPaint(mXAxis);
        float w = 0f;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            w = Math.max(w, mAxisLabelPaint.measureText(mXAxis.getFormattedLabel(mXAxis.mEntries[i])));
        }
        float h = labelHeight(mXAxis);
        if (isHorizontal()) {
            return w;
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        return (float) (Math.abs(w * Math.sin(angle)) + Math.abs(h * Math.cos(angle)));
    }

    private void computeXAxisValues() {
        mXAxis.computeAxisValues(mViewXMin, mViewXMin + getVisibleXRange());
    }

    @Override
    protected void calculateOffsets() {
        computeXAxisValues();
        float left = 0f, top = 0f, right = 0f, bottom = 0f;
        boolean xLabels = showsLabels(mXAxis);
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean xBottom = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED;
        if (isHorizontal()) {
            if (showsLabels(mAxisLeft)) {
                top += labelHeight(mAxisLeft) + mAxisLeft.getYOffset() + dp(4f);
            }
            if (showsLabels(mAxisRight)) {
                bottom += labelHeight(mAxisRight) + mAxisRight.getYOffset() + dp(4f);
            }
            if (xLabels) {
                float extent = xLabelExtent() + mXAxis.getXOffset();
                if (xBottom) {
                    left += extent;
                }
                if (xTop) {
                    right += extent;
                }
            }
        } else {
            if (showsLabels(mAxisLeft)) {
                left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
            }
            if (showsLabels(mAxisRight)) {
                right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
            }
            if (xLabels) {
                float extent = xLabelExtent() + mXAxis.getYOffset();
                if (xBottom) {
                    bottom += extent;
                }
                if (xTop) {
                    top += extent;
                }
            }
        }
        float legend = getLegendOffset();
        if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) {
            top += legend;
        } else {
            bottom += legend;
        }
        left = Math.max(mMinOffset, left + mExtraLeftOffset);
        top = Math.max(mMinOffset, top + mExtraTopOffset);
        right = Math.max(mMinOffset, right + mExtraRightOffset);
        bottom = Math.max(mMinOffset, bottom + mExtraBottomOffset);
        mContentRect.set(left, top, Math.max(left + 1f, getWidth() - right), Math.max(top + 1f, getHeight() - bottom));
    }

    // ---- drawing ----

    @Override
    protected void drawChart(Canvas canvas) {
        if (mDrawGridBackground) {
            canvas.drawRect(mContentRect, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        drawHighlighted(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
        if (mDrawBorders) {
            canvas.drawRect(mContentRect, mBorderPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(axis.getGridLineWidth());
        prepareLabelPaint(axis);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        for (int i = 0; i < axis.mEntryCount; i++) {
            float value = axis.mEntries[i];
            float p = valueToPixel(value, axis);
            if (isHorizontal()) {
                if (p < mContentRect.left - 1 || p > mContentRect.right + 1) {
                    continue;
                }
                // When horizontal, only the left axis draws value grid lines here; the library
                // draws them for whichever axis has them enabled.
                if (axis.isDrawGridLinesEnabled() && left) {
                    canvas.drawLine(p, mContentRect.top, p, mContentRect.bottom, mGridPaint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                    float y = left ? mContentRect.top - axis.getYOffset() - fm.descent - dp(2f)
                            : mContentRect.bottom + axis.getYOffset() - fm.ascent + dp(2f);
                    canvas.drawText(axis.getFormattedLabel(value), p, y, mAxisLabelPaint);
                }
            } else {
                if (p < mContentRect.top - 1 || p > mContentRect.bottom + 1) {
                    continue;
                }
                if (axis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(mContentRect.left, p, mContentRect.right, p, mGridPaint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    float y = p - (fm.ascent + fm.descent) / 2f;
                    if (left) {
                        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(axis.getFormattedLabel(value), mContentRect.left - axis.getXOffset(), y, mAxisLabelPaint);
                    } else {
                        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(axis.getFormattedLabel(value), mContentRect.right + axis.getXOffset(), y, mAxisLabelPaint);
                    }
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(axis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(axis.getAxisLineWidth());
            if (isHorizontal()) {
                float y = left ? mContentRect.top : mContentRect.bottom;
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mAxisLinePaint);
            } else {
                float x = left ? mContentRect.left : mContentRect.right;
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mAxisLinePaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean atStart = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED
                || position == XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean atEnd = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED
                || position == XAxis.XAxisPosition.TOP_INSIDE;
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        prepareLabelPaint(mXAxis);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float angle = mXAxis.getLabelRotationAngle();
        Rect bounds = new Rect();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float value = mXAxis.mEntries[i];
            float p = xToPixel(value);
            boolean inside = isHorizontal() ? p >= mContentRect.top - 1 && p <= mContentRect.bottom + 1
                    : p >= mContentRect.left - 1 && p <= mContentRect.right + 1;
            if (!inside) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                float gp = mXAxis.isCenterAxisLabelsEnabled() ? xToPixel(value - (getGranularityStep() / 2f)) : p;
                if (isHorizontal()) {
                    canvas.drawLine(mContentRect.left, gp, mContentRect.right, gp, mGridPaint);
                } else {
                    canvas.drawLine(gp, mContentRect.top, gp, mContentRect.bottom, mGridPaint);
                }
            }
            if (!mXAxis.isDrawLabelsEnabled()) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(value);
            if (isHorizontal()) {
                float y = p - (fm.ascent + fm.descent) / 2f;
                if (atStart) {
                    mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, mContentRect.left - mXAxis.getXOffset(), y, mAxisLabelPaint);
                }
                if (atEnd) {
                    mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, mContentRect.right + mXAxis.getXOffset(), y, mAxisLabelPaint);
                }
            } else {
                mAxisLabelPaint.getTextBounds(label, 0, label.length(), bounds);
                if (atStart) {
                    drawXLabel(canvas, label, p, mContentRect.bottom + mXAxis.getYOffset(), angle, true, fm);
                }
                if (atEnd) {
                    drawXLabel(canvas, label, p, mContentRect.top - mXAxis.getYOffset(), angle, false, fm);
                }
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            if (isHorizontal()) {
                if (atStart) {
                    canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mAxisLinePaint);
                }
                if (atEnd) {
                    canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mAxisLinePaint);
                }
            } else {
                if (atStart) {
                    canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mAxisLinePaint);
                }
                if (atEnd) {
                    canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mAxisLinePaint);
                }
            }
        }
    }

    private float getGranularityStep() {
        if (mXAxis.mEntryCount >= 2) {
            return mXAxis.mEntries[1] - mXAxis.mEntries[0];
        }
        return mXAxis.getGranularity();
    }

    /** Draws an x label hanging below (or standing above) the axis at x, turned by angle degrees. */
    private void drawXLabel(Canvas canvas, String label, float x, float y, float angle, boolean below, Paint.FontMetrics fm) {
        if (angle == 0f) {
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, x, below ? y - fm.ascent : y - fm.descent, mAxisLabelPaint);
            return;
        }
        int save = canvas.save();
        canvas.translate(x, y);
        canvas.rotate(angle);
        boolean endAtAnchor = below == (angle < 0);
        mAxisLabelPaint.setTextAlign(endAtAnchor ? Paint.Align.RIGHT : Paint.Align.LEFT);
        canvas.drawText(label, 0f, -(fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
        canvas.restoreToCount(save);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas);

    /** Whether values may be drawn: fewer shown entries than the maximum. */
    protected boolean isDrawingValuesAllowed() {
        // Entries are counted inside the shown x window across every set, hidden ones included;
        // the library instead compares the total entry count with the maximum times the x zoom.
        int visible = 0;
        float lo = mViewXMin, hi = mViewXMin + getVisibleXRange();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                float x = set.getEntryForIndex(j).getX();
                if (x >= lo && x <= hi) {
                    visible++;
                }
            }
        }
        return visible < mMaxVisibleCount;
    }

    protected void prepareValuePaint(IDataSet<? extends Entry> set, int index) {
        mValuePaint.setTextSize(set.getValueTextSize());
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setColor(set.getValueTextColor(index));
    }

    // ---- touch ----

    @Override
    protected boolean onChartScroll(MotionEvent event, float distanceX, float distanceY) {
        if (!mDragEnabled || mData == null) {
            return false;
        }
        float total = mXChartMax - mXChartMin;
        float visible = getVisibleXRange();
        if (visible >= total) {
            return false;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (isHorizontal()) {
            mViewXMin -= distanceY / mContentRect.height() * visible;
        } else {
            mViewXMin += distanceX / mContentRect.width() * visible;
        }
        clampViewport();
        invalidate();
        return true;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mContentRect.contains(x, y)) {
            return null;
        }
        // The entry with the nearest x wins, the first found on a tie, however far its value is
        // from the touch; the library also weighs the pixel distance to the value and ignores
        // touches beyond a maximum distance.
        float xValue = pixelToX(x, y);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = Math.abs(e.getX() - xValue);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i, j);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float px = xToPixel(highlight.getX());
        // The marker's value position always uses the left axis; the library uses the axis of the
        // highlighted set.
        float pv = valueToPixel(highlight.getY() * mPhaseY, mAxisLeft);
        return isHorizontal() ? new float[]{pv, px} : new float[]{px, pv};
    }

    // ---- settings ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Room kept around the data area, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = dp(minOffset);
    }

    /** At most this much of the x range shows at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        if (mData != null) {
            clampViewport();
        }
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

}
