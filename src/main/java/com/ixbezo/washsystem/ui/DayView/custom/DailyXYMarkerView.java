/*
 * Shows a popup over a highlighted chart entry by inflating the custom_marker_view layout and
 * writing into its tvContent text view. When the entry carries a RawGridModel, the popup shows
 * that model's index and value. Otherwise it shows the entry's x, passed through the supplied axis
 * formatter, and its y.
 */
package com.ixbezo.washsystem.ui.DayView.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RawGridModel;

import java.text.DecimalFormat;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class DailyXYMarkerView extends MarkerView {

    /**
     * Shifts the marker left by half its width and up by its full height, so it sits centred above
     * the touched point; a 100x40 marker gets offset (-50, -40).
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    private final TextView
            tvContent;
    private final DecimalFormat format;
    private final IAxisValueFormatter xAxisValueFormatter;
    public DailyXYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = (TextView) findViewById(R.id.tvContent);
        // The "###" pattern prints whole numbers without grouping, so 12.6 shows as 13.
        format = new DecimalFormat("###");
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The text starts with a space and puts two spaces between index and value, so index "08"
        // with value 42.0 gives " 08  42".
        if (e.getData() != null && e.getData() instanceof RawGridModel) {
            RawGridModel rawGridModel = (RawGridModel) e.getData();
            tvContent.setText(String.format(" %s  %s", rawGridModel.index,
                    format.format(rawGridModel.value)));
        } else
            tvContent.setText(String.format("x: %s, y: %s", xAxisValueFormatter.getFormattedValue(e.getX(), null), format.format(e.getY())));
        // The base call makes the marker measure and lay itself out around the new text before it
        // is drawn.
        super.refreshContent(e, highlight);
    }

}
