// Stand-in for the unserved library com.github.mikephil.charting: draws the data set as pie slices sized by value, with a hole, centre text, values inside or outside the slices, tap selection and rotation by drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mRotationEnabled = true;
    private boolean mDrawEntryLabels = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleAlpha = 105;
    private CharSequence mCenterText = "";
    private float mRotationAngle = 270f;
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    private final RectF mCircleBox = new RectF();
    private Paint mHolePaint;
    private Paint mTransparentCirclePaint;
    private Paint mCenterTextPaint;
    private Paint mEntryLabelPaint;
    private Paint mValueLinePaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Chart's constructor runs init() before this class's field initialisers.
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMinOffset = 0f;
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(dp(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextSize(dp(13f));
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mValueLinePaint.setStrokeWidth(dp(1f));
    }

    @Override
    protected void calcMinMax() {
        mData.notifyDataChanged();
        PieDataSet set = mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        float total = 0f;
        for (int j = 0; j < count; j++) {
            float angle = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getY()) / sum * 360f;
            mDrawAngles[j] = angle;
            total += angle;
            mAbsoluteAngles[j] = total;
        }
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        for (int j = 0; j < set.getEntryCount(); j++) {
            labels.add(set.getEntryForIndex(j).getLabel());
            colors.add(set.getColor(j));
        }
    }

    @Override
    protected void calculateOffsets() {
        float legend = getLegendOffset();
        float top = mExtraTopOffset;
        float bottom = mExtraBottomOffset;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legend;
        } else {
            bottom += legend;
        }
        float left = Math.max(mMinOffset, mExtraLeftOffset);
        float right = Math.max(mMinOffset, mExtraRightOffset);
        mContentRect.set(left, top, Math.max(left + 1f, getWidth() - right), Math.max(top + 1f, getHeight() - bottom));
        PieDataSet set = mData.getDataSet();
        float radius = Math.min(mContentRect.width(), mContentRect.height()) / 2f;
        if (set != null) {
            radius -= set.getSelectionShift();
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                radius /= 1f + set.getValueLinePart1Length() + 0.15f;
            }
        }
        radius = Math.max(radius, 1f);
        float cx = mContentRect.centerX();
        float cy = mContentRect.centerY();
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    private float percentOrValue(PieEntry e) {
        float sum = mData.getYValueSum();
        return mUsePercentValues ? (sum == 0f ? 0f : e.getY() / sum * 100f) : e.getY();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        float radius = mCircleBox.width() / 2f;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float start = mRotationAngle;
        float gap = (float) Math.toDegrees(set.getSliceSpace() / radius);
        RectF box = new RectF();
        for (int j = 0; j < set.getEntryCount(); j++) {
            float sweep = mDrawAngles[j] * mPhaseY;
            if (sweep > 0f) {
                float shift = 0f;
                if (mHighlight != null && mHighlight.getDataIndex() == j) {
                    shift = set.getSelectionShift();
                }
                double mid = Math.toRadians(start + sweep / 2f);
                float dx = (float) Math.cos(mid) * shift;
                float dy = (float) Math.sin(mid) * shift;
                box.set(mCircleBox.left + dx, mCircleBox.top + dy, mCircleBox.right + dx, mCircleBox.bottom + dy);
                mRenderPaint.setColor(set.getColor(j));
                float drawSweep = set.getEntryCount() > 1 ? Math.max(0f, sweep - gap) : sweep;
                canvas.drawArc(box, start + (sweep - drawSweep) / 2f, drawSweep, true, mRenderPaint);
            }
            start += sweep;
        }
        if (mDrawHole) {
            float transparentRadius = radius * mTransparentCircleRadiusPercent / 100f;
            float holeRadius = radius * mHoleRadiusPercent / 100f;
            if (transparentRadius > holeRadius) {
                int alpha = mTransparentCirclePaint.getAlpha();
                mTransparentCirclePaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, transparentRadius, mTransparentCirclePaint);
                mTransparentCirclePaint.setAlpha(alpha);
            }
            canvas.drawCircle(cx, cy, holeRadius, mHolePaint);
            // Centre text is drawn only while the hole is on, and it breaks only at newlines. The
            // library also draws centre text without a hole, and it wraps the text to fit the
            // hole's width.
            if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
                String[] lines = mCenterText.toString().split("\n");
                Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
                float lineHeight = fm.descent - fm.ascent;
                float y = cy - lineHeight * lines.length / 2f - fm.ascent;
                for (String line : lines) {
                    canvas.drawText(line, cx, y, mCenterTextPaint);
                    y += lineHeight;
                }
            }
        }
        drawSliceValues(canvas, set, radius, cx, cy);
    }

    private void drawSliceValues(Canvas canvas, PieDataSet set, float radius, float cx, float cy) {
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float start = mRotationAngle;
        // Without a hole, labels inside slices sit at 0.7 of the radius here, where the library
        // places them at 0.64. With a hole, both put labels midway across the ring: for a 50
        // percent hole that is (1 + 0.5) / 2 = 0.75 of the radius.
        float labelRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float sweep = mDrawAngles[j] * mPhaseY;
            double mid = Math.toRadians(start + sweep / 2f);
            start += sweep;
            if (sweep <= 0f) {
                continue;
            }
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String value = set.isDrawValuesEnabled() ? set.getValueFormatter().getPieLabel(percentOrValue(e), e) : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTypeface(set.getValueTypeface());
            mValuePaint.setColor(set.getValueTextColor(j));
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            if (outside) {
                float p1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float p2 = radius * (1f + set.getValueLinePart1Length());
                float x1 = cx + cos * p1, y1 = cy + sin * p1;
                float x2 = cx + cos * p2, y2 = cy + sin * p2;
                boolean right = cos >= 0;
                float x3 = x2 + (right ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.5f;
                mValueLinePaint.setColor(set.getColor(j));
                canvas.drawLine(x1, y1, x2, y2, mValueLinePaint);
                canvas.drawLine(x2, y2, x3, y2, mValueLinePaint);
                float tx = x3 + (right ? dp(2f) : -dp(2f));
                mValuePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                mEntryLabelPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                if (value != null && label != null) {
                    canvas.drawText(label, tx, y2 - (fm.ascent + fm.descent) / 2f - lineHeight / 2f, mEntryLabelPaint);
                    canvas.drawText(value, tx, y2 - (fm.ascent + fm.descent) / 2f + lineHeight / 2f, mValuePaint);
                } else if (value != null) {
                    canvas.drawText(value, tx, y2 - (fm.ascent + fm.descent) / 2f, mValuePaint);
                } else if (label != null) {
                    canvas.drawText(label, tx, y2 - (fm.ascent + fm.descent) / 2f, mEntryLabelPaint);
                }
            } else {
                float x = cx + cos * labelRadius;
                float y = cy + sin * labelRadius;
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
                if (value != null && label != null) {
                    canvas.drawText(value, x, y - (fm.ascent + fm.descent) / 2f - lineHeight / 2f, mValuePaint);
                    canvas.drawText(label, x, y - (fm.ascent + fm.descent) / 2f + lineHeight / 2f, mEntryLabelPaint);
                } else if (value != null) {
                    canvas.drawText(value, x, y - (fm.ascent + fm.descent) / 2f, mValuePaint);
                } else if (label != null) {
                    canvas.drawText(label, x, y - (fm.ascent + fm.descent) / 2f, mEntryLabelPaint);
                }
            }
        }
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Angle (degrees, clockwise from the chart's rotation) of a point around the centre. */
    private float angleOf(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
        return (float) angle;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return null;
        }
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Here a tap up to one selection shift beyond the rim still selects a slice. The library's
        // tap handling clears the highlight as soon as the distance exceeds the radius.
        if (distance > mCircleBox.width() / 2f + set.getSelectionShift()) {
            return null;
        }
        float angle = angleOf(x, y) - mRotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        for (int j = 0; j < mAbsoluteAngles.length; j++) {
            if (mAbsoluteAngles[j] * mPhaseY > angle) {
                PieEntry e = set.getEntryForIndex(j);
                return new Highlight(j, e.getY(), 0, j);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        int j = highlight.getDataIndex();
        if (j < 0 || j >= mDrawAngles.length) {
            return null;
        }
        float start = j == 0 ? 0f : mAbsoluteAngles[j - 1];
        double mid = Math.toRadians(mRotationAngle + (start + mDrawAngles[j] / 2f) * mPhaseY);
        // The marker always sits at three quarters of the radius. The library moves it in by half
        // the ring's width when the hole is on, which gives 0.75 of the radius only for a 50
        // percent hole. Without a hole it moves it in by 0.36 of the radius.
        float r = mCircleBox.width() / 2f * 0.75f;
        return new float[]{mCircleBox.centerX() + (float) Math.cos(mid) * r, mCircleBox.centerY() + (float) Math.sin(mid) * r};
    }

    @Override
    protected boolean onChartScroll(MotionEvent event, float distanceX, float distanceY) {
        if (!mRotationEnabled) {
            return false;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        float x = event.getX();
        float y = event.getY();
        float before = angleOf(x + distanceX, y + distanceY);
        float after = angleOf(x, y);
        mRotationAngle = (mRotationAngle + after - before + 360f) % 360f;
        invalidate();
        return true;
    }

    // ---- settings ----

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextPaint.setTypeface(typeface);
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelPaint.setColor(color);
    }

}
