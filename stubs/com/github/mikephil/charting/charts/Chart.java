// Stand-in for the unserved library com.github.mikephil.charting: the base of every chart view: holds its data, lays out legend and description, animates, highlights the tapped value and draws the marker there.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected boolean mTouchEnabled = true;
    protected Highlight mHighlight;
    private String mNoDataText = "No chart data available.";
    private float mDragDecelerationFrictionCoef = 0.9f;

    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected float mMinOffset = dp(15f);
    protected final RectF mContentRect = new RectF();
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector mGestureDetector;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    protected void init() {
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performHighlight(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return onChartScroll(e2, distanceX, distanceY);
            }
        });
    }

    // ---- data ----

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data == null) {
            invalidate();
            return;
        }
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Re-reads the data's range and redraws. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        invalidate();
    }

    protected abstract void calcMinMax();

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        // The placeholder text is drawn here even when a data object exists but holds no entries.
        // The library's Chart checks only for null data and leaves an empty data object to the
        // subclass's own drawing.
        if (mData == null || isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calculateOffsets();
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Sets mContentRect, the room left for the data once labels, legend and offsets are placed. */
    protected abstract void calculateOffsets();

    protected abstract void drawChart(Canvas canvas);

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Pixel position for the marker of a highlighted value, or null. */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    protected boolean onChartScroll(MotionEvent event, float distanceX, float distanceY) {
        return false;
    }

    protected void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().length() == 0) {
            return;
        }
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - mContentRect.right > 0 ? mContentRect.right - mDescription.getXOffset() : getWidth() - mDescription.getXOffset(),
                mContentRect.bottom - mDescription.getYOffset(), mDescPaint);
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mHighlight == null || mData == null) {
            return;
        }
        Entry e = mData.getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        // This stub keeps a single highlight and draws the marker wherever the subclass says, with
        // no check that the spot lies inside the content area. The library's Chart draws one
        // marker for each highlighted value and skips any that fall outside the viewport.
        float[] pos = getMarkerPosition(mHighlight);
        if (pos == null) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, pos[0], pos[1]);
    }

    // ---- legend ----

    /** One legend entry per data set: its label and first colour. */
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        // This stub adds one legend entry per data set, using the set's first colour. The
        // library's legend instead adds an entry for each colour of a multi-coloured set and gives
        // the label only to the last of them.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** Rows of legend entries (start index of each row) fitting the width. */
    private List<int[]> layoutLegend(List<String> labels, float maxWidth) {
        List<int[]> rows = new ArrayList<>();
        float formSize = mLegend.getFormSize();
        float space = mLegend.getXEntrySpace();
        int rowStart = 0;
        float rowWidth = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float w = legendEntryWidth(labels.get(i), formSize);
            boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
            if (i > rowStart && (vertical || rowWidth + space + w > maxWidth)) {
                rows.add(new int[]{rowStart, i});
                rowStart = i;
                rowWidth = w;
            } else {
                rowWidth += (i > rowStart ? space : 0f) + w;
            }
        }
        if (rowStart < labels.size()) {
            rows.add(new int[]{rowStart, labels.size()});
        }
        return rows;
    }

    private float legendEntryWidth(String label, float formSize) {
        float w = 0f;
        if (mLegend.getForm() != Legend.LegendForm.NONE) {
            w += formSize + mLegend.getFormToTextSpace();
        }
        if (label != null) {
            w += mLegendLabelPaint.measureText(label);
        }
        return w;
    }

    private float legendLineHeight() {
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, mLegend.getFormSize());
    }

    /** Height the legend takes outside the data area (0 when drawn inside or off). */
    protected float getLegendOffset() {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mData == null
                || mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            return 0f;
        }
        prepareLegendPaint();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendEntries(labels, colors);
        if (labels.isEmpty()) {
            return 0f;
        }
        List<int[]> rows = layoutLegend(labels, getWidth() - 2 * mLegend.getXOffset());
        return rows.size() * legendLineHeight() + (rows.size() - 1) * mLegend.getYEntrySpace() + 2 * mLegend.getYOffset();
    }

    private void prepareLegendPaint() {
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) {
            return;
        }
        prepareLegendPaint();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendEntries(labels, colors);
        if (labels.isEmpty()) {
            return;
        }
        float lineHeight = legendLineHeight();
        float formSize = mLegend.getFormSize();
        float space = mLegend.getXEntrySpace();
        List<int[]> rows = layoutLegend(labels, getWidth() - 2 * mLegend.getXOffset());
        float totalHeight = rows.size() * lineHeight + (rows.size() - 1) * mLegend.getYEntrySpace();
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = mLegend.isDrawInsideEnabled() ? mContentRect.top + mLegend.getYOffset() : mLegend.getYOffset();
                break;
            case CENTER:
                top = (getHeight() - totalHeight) / 2f;
                break;
            default:
                top = mLegend.isDrawInsideEnabled() ? mContentRect.bottom - totalHeight - mLegend.getYOffset()
                        : getHeight() - totalHeight - mLegend.getYOffset();
                break;
        }
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        for (int[] row : rows) {
            float rowWidth = 0f;
            for (int i = row[0]; i < row[1]; i++) {
                rowWidth += (i > row[0] ? space : 0f) + legendEntryWidth(labels.get(i), formSize);
            }
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case CENTER:
                    x = (getWidth() - rowWidth) / 2f;
                    break;
                case RIGHT:
                    x = getWidth() - rowWidth - mLegend.getXOffset();
                    break;
                default:
                    x = mLegend.getXOffset();
                    break;
            }
            float centerY = top + lineHeight / 2f;
            for (int i = row[0]; i < row[1]; i++) {
                if (mLegend.getForm() != Legend.LegendForm.NONE) {
                    drawLegendForm(canvas, x, centerY, formSize, colors.get(i));
                    x += formSize + mLegend.getFormToTextSpace();
                }
                String label = labels.get(i);
                if (label != null) {
                    canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, mLegendLabelPaint);
                    x += mLegendLabelPaint.measureText(label);
                }
                x += space;
            }
            top += lineHeight + mLegend.getYEntrySpace();
        }
    }

    private void drawLegendForm(Canvas canvas, float x, float centerY, float size, int color) {
        mLegendFormPaint.setColor(color);
        switch (mLegend.getForm()) {
            case EMPTY:
            case NONE:
                break;
            case CIRCLE:
                mLegendFormPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + size / 2f, centerY, size / 2f, mLegendFormPaint);
                break;
            case LINE:
                mLegendFormPaint.setStyle(Paint.Style.STROKE);
                mLegendFormPaint.setStrokeWidth(dp(3f));
                canvas.drawLine(x, centerY, x + size, centerY, mLegendFormPaint);
                break;
            default:
                mLegendFormPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mLegendFormPaint);
                break;
        }
    }

    // ---- touch and highlight ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void performHighlight(float x, float y) {
        if (!mHighlightPerTapEnabled || mData == null) {
            return;
        }
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || h.equalTo(mHighlight)) {
            highlightValue(null, true);
        } else {
            highlightValue(h, true);
        }
    }

    /** Selects a value (null clears the selection) and tells the listener when asked. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry e = null;
        if (highlight != null && mData != null) {
            e = mData.getEntryForHighlight(highlight);
        }
        if (e == null) {
            highlight = null;
        }
        mHighlight = highlight;
        if (callListener && mSelectionListener != null) {
            if (highlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, highlight);
            }
        }
        invalidate();
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    // ---- animation ----

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mPhaseY = 0f;
        animator.start();
    }

    // ---- settings ----

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = dp(left);
        mExtraTopOffset = dp(top);
        mExtraRightOffset = dp(right);
        mExtraBottomOffset = dp(bottom);
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

}
