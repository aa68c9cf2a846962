/*
 * Fills the popup shown over a highlighted chart point: on each highlight it writes a label and a
 * formatted value into one text view, then lets the base MarkerView lay itself out. When the entry
 * carries a FloatRawGridModel, the label and value come from that model; otherwise the label is
 * looked up through the shared LineLabelFormatter using the entry's x position, and the value is
 * the entry's y.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FloatRawGridModel;

import java.text.DecimalFormat;

import app.crypto.CipherUtil;

@SuppressLint("ViewConstructor")
public final class ChartMarkerView extends MarkerView {
    public final LineLabelFormatter formatter;
    public final TextView contentView;
    public final DecimalFormat valueFormat;

    public ChartMarkerView(Context context, LineLabelFormatter formatter) {
        super(context, 2131558521);
        this.formatter = formatter;
        this.contentView = findViewById(R.id.tvContent);
        this.valueFormat = new DecimalFormat(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height so it sits centred
        // above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getData() != null && e.getData() instanceof FloatRawGridModel) {
            FloatRawGridModel d = (FloatRawGridModel) e.getData();
            contentView.setText(
                String.format(
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    d.index,
                    valueFormat.format(d.value)
                )
            );
        } else {
            contentView.setText(
                String.format(
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    formatter.getFormattedValue(e.getX(), null),
                    valueFormat.format(e.getY())
                )
            );
        }
        super.refreshContent(e, highlight);
    }
}
