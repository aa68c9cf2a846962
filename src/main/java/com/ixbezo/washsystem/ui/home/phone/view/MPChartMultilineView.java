/*
 * Hosts a BarChart inflated from a layout and fills it from a JSON array of row objects, drawn as
 * grouped bars. The constructor styles the legend and axes once and installs a BarAxisFormatter
 * bound to this view, which reads its labels from the shared entries list. loadChartData parses
 * the rows, groups them by a decoded title key into one bar data set per title, and refills
 * entries with the first group's bars so the formatter can label each x position. The selection
 * callbacks only log.
 */
package com.ixbezo.washsystem.ui.home.phone.view;

import app.util3.LogHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;

import app.crypto.CipherUtil;
import app.json.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class MPChartMultilineView extends FrameLayout implements OnChartValueSelectedListener{

    public final BarChart chart;
    public final Typeface tfRegular;
    /**
     * Holds the bars of the first group only and is rebuilt by each loadChartData call;
     * BarAxisFormatter indexes into it by x position at draw time.
     */
    public final ArrayList<BarEntry> entries;
    public final Typeface tfLight;

    /**
     * Gson target type for the JSON: a list of string-keyed maps, so untyped JSON numbers in the
     * rows arrive as Double.
     */
    public static final Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();

    public MPChartMultilineView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // Inflating must come before the findViewById call below, or chart would be null.
        inflate(getContext(), R.layout.mpchart_barchart, this);

        chart = findViewById(R.id.mpChart);

        tfRegular = Typeface.createFromAsset(getContext().getResources().getAssets(), CipherUtil.decodeXorUtf8(new byte[]{}));
         tfLight =  Typeface.createFromAsset(getContext().getResources().getAssets(),CipherUtil.decodeXorUtf8(new byte[]{}));

        entries = new ArrayList<>();

        chart.setOnChartValueSelectedListener(this);

        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTypeface(tfLight);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(10f);
        l.setTextSize(12f);
        l.setForm(Legend.LegendForm.CIRCLE);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(tfLight);
        // Granularity 1 with centred labels gives one label per x unit, drawn at the middle of
        // each group once groupBars has laid the groups out.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(13f);
        xAxis.setYOffset(0f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new BarAxisFormatter(this));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        // Bars grow up from zero, and setSpaceTop leaves 35 percent headroom above the tallest
        // bar.
        leftAxis.setAxisMinimum(0f);

        chart.getAxisRight().setEnabled(false);
    }

    public final void loadChartData(final String datajson){
        final ArrayList<BarEntry> entries=this.entries;
        final BarChart mpChart=this.chart;
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),datajson);
        // A null or empty parse result leaves the chart, and the earlier entries, unchanged.
        ArrayList<HashMap<String, Object>>models= GsonHolder.getGson().fromJson(datajson, listType);
        if(models==null||models.isEmpty()){

        }else{
            int minValue=0;
            CipherUtil.decodeXorUtf8(new byte[]{});
            String valueKey=CipherUtil.decodeXorUtf8(new byte[]{});
            String titleKey=CipherUtil.decodeXorUtf8(new byte[]{});

            // group the rows by their title, keeping the order of first appearance
            LinkedHashMap<String, ArrayList<HashMap<String, Object>>> map=new LinkedHashMap<>();
            for (HashMap<String, Object>model:models){
                // A row with no title value goes into a group under a null key, and a title that
                // is not a String throws ClassCastException.
                String key= (String) model.get(titleKey);
                ArrayList<HashMap<String, Object>>subModels;
                if(map.containsKey(key)){
                    subModels=map.get(key);
                }else{
                    subModels=new ArrayList<>();
                    map.put(key,subModels);
                }
                subModels.add(model);
            }

            int groupCount=map.keySet().size();
            // Group width is sets × (barWidth + barSpace) + groupSpace; with two titles that is 2
            // × 0.23 + 0.54 = 1.0, so each group fills exactly one x unit.
            float groupSpace = 0.54f;
            float barSpace = 0.03f;
            float barWidth = 0.2f;

            ArrayList<String>arrayList=new ArrayList<>(map.keySet());
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            int dataCount=0;
            // Entries are cleared before the first group refills them, so the formatter never
            // mixes bars from two loads.
            entries.clear();
            for (int j=0;j<groupCount;j++){
                String key=arrayList.get(j);
                ArrayList<HashMap<String, Object>>subModels=map.get(key);
                ArrayList<BarEntry> yValues = new ArrayList<>();
                for(int i=0;i<subModels.size();i++){
                    HashMap<String, Object> model=subModels.get(i);
                    // The cast relies on the value being a Gson Double; a missing value throws
                    // NullPointerException on floatValue and a non-number throws
                    // ClassCastException.
                    Double value= (Double) model.get(valueKey);
                    float yvalue=value.floatValue();

                    // x is the row's position within its own group, and the row map is kept as the
                    // entry's data so the formatter can read it back.
                    yValues.add(new BarEntry(i, yvalue, model));
                }

                // Only the first group sets dataCount and entries, so the axis length and labels
                // follow that group even when later groups have more or fewer rows.
                if(j==0){
                    dataCount=yValues.size();
                    entries.addAll(yValues);
                }

                BarDataSet set = new BarDataSet(yValues, key);

                // Colours alternate by group order: even-indexed titles are blue and odd-indexed
                // titles are green.
                if(j%2==0){
                    set.setColor(Color.rgb(24, 122, 250));
                }else{
                    set.setColor(Color.rgb(44, 187, 73));
                }
                dataSets.add(set);
            }

            BarData data = new BarData(dataSets);
            data.setValueTypeface(tfLight);
            data.setValueTypeface(tfRegular);
            data.setValueTextSize(12f);
            // The bar width is set before getGroupWidth and groupBars, because both use it.
            data.setBarWidth(barWidth);

            mpChart.setData(data);

            mpChart.getXAxis().setAxisMinimum(minValue);
            // The axis spans dataCount group widths from minValue; with two titles and five rows
            // in the first group it runs from 0 to 5.0.
            mpChart.getXAxis().setAxisMaximum(minValue + mpChart.getBarData().getGroupWidth(groupSpace, barSpace) * dataCount);
            // groupBars places each set's bar at the same x index side by side, starting at
            // minValue, and it overrides the x values given to the BarEntry objects.
            mpChart.groupBars(minValue, groupSpace, barSpace);

            mpChart.invalidate();
        }
    }

    @Override
    public final void onValueSelected(Entry e, Highlight h) {
        // Selection is only logged, with the entry and its data set index.
        Log.i(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + e.toString() + CipherUtil.decodeXorUtf8(new byte[]{}) + h.getDataSetIndex());
    }

    @Override
    public final void onNothingSelected() {
        Log.i(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
