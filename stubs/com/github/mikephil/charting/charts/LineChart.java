// Stand-in for the unserved library com.github.mikephil.charting: draws each line data set as a line through its points, with circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            // Points are joined only by straight segments. The library's renderer also draws
            // cubic, stepped and filled lines when the data set's mode and fill settings ask for
            // them.
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xToPixel(e.getX());
                float y = valueToPixel(e.getY() * mPhaseY, mAxisLeft);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mLinePaint);
            float radius = set.getCircleRadius();
            // Circles are drawn whenever the radius is positive, in the set's line colour and with
            // no hole. The library first checks whether circles are enabled, then uses the set's
            // circle colours and draws a hole.
            if (radius > 0f) {
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    mRenderPaint.setColor(set.getColor(j));
                    canvas.drawCircle(xToPixel(e.getX()), valueToPixel(e.getY() * mPhaseY, mAxisLeft), radius, mRenderPaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!isDrawingValuesAllowed()) {
            return;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            float lift = set.getCircleRadius() + dp(3f);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xToPixel(e.getX());
                if (x < mContentRect.left || x > mContentRect.right) {
                    continue;
                }
                prepareValuePaint(set, j);
                canvas.drawText(set.getValueFormatter().getPointLabel(e), x, valueToPixel(e.getY() * mPhaseY, mAxisLeft) - lift, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        float x = xToPixel(mHighlight.getX());
        float y = valueToPixel(mHighlight.getY() * mPhaseY, mAxisLeft);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getHighLightColor());
        mLinePaint.setStrokeWidth(dp(1f));
        canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mLinePaint);
        canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mLinePaint);
    }
}
