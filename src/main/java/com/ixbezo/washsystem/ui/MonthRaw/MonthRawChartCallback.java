/*
 * Fetches one row's monthly raw readings and shows them as a line chart in a full-screen dialog.
 * fillParams adds the period and the row's rawGuid to the request, onSuccess turns the returned
 * list into chart entries and builds the dialog, and onError and onComplete report to the user
 * through the owning fragment. The fragment supplies the context, strings, messages and the chart
 * typeface, while the gridModel supplies the row's index and guid.
 */
package com.ixbezo.washsystem.ui.MonthRaw;

import app.base.BaseDataFragment;
import app.util2.StringUtils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FloatRawGridModel;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.chart.ChartMarkerView;
import app.chart.LineLabelFormatter;
import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class MonthRawChartCallback implements BaseDataFragment.ObjectErrorCallback {
    public final MonthRawFragment fragment;
    public final FloatRawGridModel gridModel;
    public final String period;

    public MonthRawChartCallback(MonthRawFragment fragment, FloatRawGridModel gridModel, String period) {
        this.fragment = fragment;
        this.gridModel = gridModel;
        this.period = period;
    }

    @Override
    public void onError(Exception ex) {
        this.fragment.showMessage(ex);
    }

    @Override
    public void fillParams(final HashMap params) {
        // Both parameter keys are decoded at runtime by CipherUtil. The values are the period
        // given to the constructor and the selected row's rawGuid.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), period);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), gridModel.rawGuid);
    }

    @Override
    public void onSuccess(Object o) {
        // The payload is assumed to be a list of FloatRawGridModel; the cast is unchecked.
        ArrayList<FloatRawGridModel> models = (ArrayList<FloatRawGridModel>) o;

        // An empty result ends here, so no dialog is shown.
        if (StringUtils.isListEmpty(models)) {
            return;
        }

        // The title is the row index followed by a localized label; index 3 gives "3" plus that
        // label. The same title names the dataset and the text view.
        String title = gridModel.index + fragment.getString(R.string.report_scrapingData);

        ArrayList<Entry> entries = new ArrayList<>();

        // Each entry's x is its list position, passed to toEntry(i). The first model gets x 0 and
        // the tenth gets x 9, and the label formatter maps these positions back to labels.
        for (int i = 0; i < models.size(); i++) {
            FloatRawGridModel rawGridModel = models.get(i);
            entries.add(rawGridModel.toEntry(i));
        }

        // create a dataset
        LineDataSet set1 = new LineDataSet(entries, title);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawValues(true);

        // create a data object with the data sets
        LineData data = new LineData(set1);

        // The builder is created before the views so the title bar's dismiss listener can hold it
        // before the dialog is shown.
        DialogBuilder builder = new DialogBuilder();

        @SuppressLint("InflateParams") BrickLinearLayout chartView = (BrickLinearLayout) LayoutInflater.from(fragment.getcontext()).inflate(R.layout.chart_dialog, null);
        chartView.setPadding(0, 0, 0, 0);
        CellTitleBar cellTitleBar = chartView.findViewById(R.id.chart_title_bar);
        cellTitleBar.setSubtitle(fragment.getString(R.string.menu_month_raw));

        LineChart lineChart = chartView.findViewById(R.id.chart);

        TextView chart_title = chartView.findViewById(R.id.chart_title);
        chart_title.setText(title);

        cellTitleBar.setClickListener(new DismissClickListener(builder));

        // the labels that should be drawn on the XAxis
        LineLabelFormatter xAxisFormatter = new LineLabelFormatter(data);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(fragment.chartTypeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(xAxisFormatter);
        // There is one x label per model, and a granularity of 1 keeps labels at whole positions
        // between points.
        xAxis.setLabelCount(models.size());
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1.0f);
        xAxis.setLabelRotationAngle(-45f);
        xAxis.setTextSize(10f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTypeface(fragment.chartTypeface);
        // Both y axes start at zero and aim for five labels without forcing that count.
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisMinimum(0);


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setTypeface(fragment.chartTypeface);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0);


        MarkerView mv = new ChartMarkerView(fragment.getcontext(), xAxisFormatter);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        // set data
        lineChart.setData(data);

        // Equal minimum and maximum fix the viewport at seven x units, so positions 0 to 7 fit.
        // Longer series scroll horizontally.
        lineChart.setVisibleXRangeMaximum(7);
        lineChart.setVisibleXRangeMinimum(7);


        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(fragment.chartTypeface);
        l.setTextSize(11f);
        // The legend text is white and sits below the chart, outside the plot area.
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        builder.contentView = chartView;
        // The dialog window fills the parent in both directions and is centred.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // dialog window animation style
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        builder.params = params;
        builder.showFullScreen(fragment.getcontext(), null);
    }

    @Override
    public void onComplete() {
        // Shows a completion message through the fragment, separate from the success and error
        // paths.
        this.fragment.showMessage(fragment.getString(R.string.req_net_completed));
    }
}
