/*
 * Tangram cell view that draws bar charts from JSON with MPAndroidChart. Each constructor inflates
 * the layout, loads two asset typefaces and sets up the chart, legend and axes once. When Tangram
 * binds a cell, postBindView reads the cell's "json" extra and renders grouped bars, and
 * postBindSimpleChartView is a public entry for an ungrouped, scrollable layout. Both renderers
 * group records by "name" into one bar data set per group. They keep the first group's entries in
 * xNameGroup, which the x-axis formatter reads to label each index with that record's "month".
 */
package com.ixbezo.washsystem.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.ui.home.support.SampleScrollSupport;
import com.ixbezo.washsystem.util.Logger;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.structure.view.ITangramViewLifeCycle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public  class MPChartMultilineView extends FrameLayout implements ITangramViewLifeCycle,OnChartValueSelectedListener, SampleScrollSupport.IScrollListener {
    /**
     * Gson target type: a list of string-keyed maps. The renderers cast each "value" to Double, so
     * numbers must come back as Double, which is Gson's default for Object-typed values.
     */
    private static final Type MAP_TYPE = new TypeToken<ArrayList<HashMap<String, Object>>>() {
    }.getType();
    private BarChart chart;
    private BaseCell cell;
    protected Typeface tfRegular;
    protected Typeface tfLight;
    /**
     * Entries of the first group, where the list index equals the x position. The renderers fill
     * it and the axis formatter reads it. It is cleared on every render.
     */
    ArrayList<BarEntry> xNameGroup;
    public MPChartMultilineView(@NonNull Context context) {
        super(context);
        init();
    }
    /**
     * The layout must be inflated before findViewById, and the typefaces must load before
     * initChartView, because the legend and axes read tfLight from the field and would get null
     * otherwise.
     */
    private void  init(){
        View.inflate(getContext(), R.layout.item_mpchart_multiline, this);
        chart=findViewById(R.id.chart1);
        tfRegular = Typeface.createFromAsset(getContext().getResources().getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getContext().getResources().getAssets(), "OpenSans-Light.ttf");
        xNameGroup=new ArrayList<>();
        initChartView();
    }

    private void initChartView(){
        //系列标注注视
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        //画次要
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        //左上角分类
        Legend legend = chart.getLegend();
        //顶部
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //居左
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //水平排列
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTypeface(tfLight);
        //设置分类距顶部y距离
        legend.setYOffset(0f);
        legend.setXOffset(10f);
        legend.setYEntrySpace(10f);
        legend.setTextSize(12f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        XAxis xAxis=chart.getXAxis();
        xAxis.setTypeface(tfLight);
        //刻度间最小间距
        xAxis.setGranularity(1f);
        xAxis.setTextSize(13);
        xAxis.setYOffset(0);
        //居中
        xAxis.setCenterAxisLabels(true);
        //底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int valueInt=(int)value;
                if(valueInt<0||valueInt>=xNameGroup.size()){
                    return "";
                }else {
                    HashMap data = (HashMap) xNameGroup.get(valueInt).getData();
                    return String.valueOf(data.get("month"));
                }
            }
        });
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setDrawGridLines(false);
        // Leaves 35 percent headroom above the tallest bar, with the value axis starting at 0.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);
        //纵坐标右侧是否显示
        chart.getAxisRight().setEnabled(false);
    }


    /**
     * 表格分组显示模式
     * @param dataList
     */
    private void renderGroupChartView(ArrayList<HashMap<String,Object>> dataList){
        // Null or empty input returns early and leaves the previous chart as it was.
        if(dataList==null||dataList.isEmpty()){
            return;
        }
        //转化全部数据，已分组的方式
        LinkedHashMap<String,ArrayList<HashMap<String,Object>>> groupMap=new LinkedHashMap<>();
        for(HashMap<String,Object> data: dataList){
            String groupName=(String) data.get("name");
            ArrayList<HashMap<String,Object>> valueGroup;
            if(groupMap.containsKey(groupName)){
                valueGroup=groupMap.get(groupName);
            }
            else {
                valueGroup=new ArrayList<>();
                groupMap.put(groupName,valueGroup);
            }
            valueGroup.add(data);
        }
        //分组数
        int groupCount=groupMap.keySet().size();
        //分组名字
        ArrayList<String> groupNameGroup=new ArrayList<>(groupMap.keySet());
        //bar显示名字等 样式设置列表
        ArrayList<IBarDataSet> dataSets=new ArrayList<>();
        //主坐标X轴 月 集合
        xNameGroup.clear();
        //x轴单位
        int xCount=0;
        for(int i=0;i<groupCount;++i) {
            String barGroupName = groupNameGroup.get(i);
            //取出对应分组
            ArrayList<HashMap<String, Object>> barDataGroup = groupMap.get(barGroupName);
            ArrayList<BarEntry> barDataSet = new ArrayList<>();
            for(int j=0;j<barDataGroup.size();++j){
                HashMap<String,Object> childData=barDataGroup.get(j);
                Double value =(Double)childData.get("value");
                // The x value is the record's position inside its group, so groups line up only by
                // position; each group must list its months in the same order. The raw map is
                // attached as entry data for the axis formatter.
                barDataSet.add(new BarEntry(j, value.floatValue(),childData));
            }
            // Only the first group sets the label count and the labels.
            if (i == 0) {
                //取得x轴单位
                xCount =barDataSet.size();
                xNameGroup.addAll(barDataSet);
            }
            BarDataSet set1=new BarDataSet(barDataSet, barGroupName);
            //根据实际所需设定的颜色表
            if (i % 2 == 0) {
                set1.setColor(Color.rgb(24,122,250));
            } else {
                set1.setColor(Color.rgb(44,187,73));
            }
            dataSets.add(set1);
        }

        final float barSpace = 0.03f;//同分组不同bar间距
        final float groupSpace = 0.54f;//不同分组之间间距
        BarData barData = new BarData(dataSets);
        barData.setValueTypeface(tfLight);
        // The second call replaces the first, so value labels use tfRegular.
        barData.setValueTypeface(tfRegular);
        barData.setValueTextSize(12);
        barData.setBarWidth(0.20f);
        chart.setData(barData);

        chart.getXAxis().setAxisMinimum(0);
        // In MPAndroidChart, group width is (barWidth + barSpace) times the number of data sets,
        // plus groupSpace. With two sets that is (0.20 + 0.03) * 2 + 0.54 = 1.0, so each x unit
        // holds exactly one group and the axis ends at xCount. With three sets it is 1.23 per
        // unit.
        chart.getXAxis().setAxisMaximum(0 + barData.getGroupWidth(groupSpace,barSpace)*xCount);
        //groupSpace代表整个图中组与组间距比例 barSpace代表一组中bar与bar间距比例
        chart.groupBars(0f, groupSpace, barSpace);

        // groupBars runs after setData because it moves the entries of the current data, starting
        // at x = 0; invalidate then redraws.
        chart.invalidate();

    }

    /**
     * 表格显示模式
     * @param dataList
     */
    private void renderSimpleBarChartView(ArrayList<HashMap<String,Object>> dataList){
        // Same early return as the grouped renderer, for null or empty input.
        if(dataList==null||dataList.size()==0){
            return;
        }
        //转化全部数据，已分组的方式
        LinkedHashMap<String,ArrayList<HashMap<String,Object>>> groupMap=new LinkedHashMap<>();
        for(HashMap<String,Object> data: dataList){
            String groupName=(String) data.get("name");
            ArrayList<HashMap<String,Object>> valueGroup;
            if(groupMap.containsKey(groupName)){
                valueGroup=groupMap.get(groupName);
            }
            else {
                valueGroup=new ArrayList<>();
                groupMap.put(groupName,valueGroup);
            }
            valueGroup.add(data);
        }
        //分组数
        int groupCount=groupMap.keySet().size();
        //分组名字
        ArrayList<String> groupNameGroup=new ArrayList<>(groupMap.keySet());
        //bar显示名字等 样式设置列表
        ArrayList<IBarDataSet> dataSets=new ArrayList<>();
        //主坐标X轴 月 集合
        xNameGroup.clear();
        int xCount=0;
        for(int i=0;i<groupCount;++i) {
            String barGroupName = groupNameGroup.get(i);
            //取出对应分组
            ArrayList<HashMap<String, Object>> barDataGroup = groupMap.get(barGroupName);
            ArrayList<BarEntry> barDataSet = new ArrayList<>();
            for(int j=0;j<barDataGroup.size();++j){
                HashMap<String,Object> childData=barDataGroup.get(j);
                Double value =(Double)childData.get("value");
                barDataSet.add(new BarEntry(j, value.floatValue(),childData));
            }
            if (i == 0) {
                //为主坐标display
                xCount =barDataSet.size();
                xNameGroup.addAll(barDataSet);
            }
            BarDataSet set1=new BarDataSet(barDataSet, barGroupName);
            //根据实际所需设定的颜色表
            if (i % 2 == 0) {
                set1.setColor(Color.rgb(24,122,250));
            } else {
                set1.setColor(Color.rgb(44,187,73));
            }
            dataSets.add(set1);
        }

        BarData barData=new BarData(dataSets);
        barData.setValueTypeface(tfLight);
        barData.setValueTypeface(tfRegular);
        barData.setValueTextSize(12);
        // Data sets are not grouped here. setFitBars pads the axis so the edge bars are drawn
        // whole.
        barData.setBarWidth(0.4f);
        chart.setData(barData);
        chart.setFitBars(true);
        // The visible window is fixed at 6 x units, so more than six entries scroll horizontally.
        // These calls follow setData because they act on the range of the data already set.
        chart.setVisibleXRangeMaximum(6);
        chart.setVisibleXRangeMinimum(6);
        chart.invalidate();
    }
    @Override
    public void postBindView(@NonNull BaseCell cell) {
        // 绑定数据的回调
        // bind data for view
        int datapos = cell.pos;
        Card card = cell.parent;

        if (null != card) {
        }

        // Binding always renders grouped mode from the cell's "json" extra.
        postBindGroupChartView(cell.extras.getString("json"));

    }

    @Override
    public void postUnBindView(@NonNull BaseCell cell) {
        // 解除绑定的回调
        // clear the data bound in postBindView()
    }


    @Override
    public void cellInited(@NonNull BaseCell cell) {
        // bind event listener for view
        // since each view has only one cell, default listener could be binded with view
        setOnClickListener(cell);

        // The cell is kept for later use by this view.
        this.cell = cell;

        ServiceManager serviceManager = cell.serviceManager;
        if (serviceManager != null) {
            // Precondition: when the cell has a service manager, a SampleScrollSupport must be
            // registered with it, because the result is used without a null check.
            SampleScrollSupport scrollSupport = serviceManager.getService(SampleScrollSupport.class);
            scrollSupport.register(this);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        e.toString();
        h.getDataSetIndex();

    }

    @Override
    public void onNothingSelected() {

    }
    public void postBindSimpleChartView(String json){
        // Simple mode puts bars on whole x values, so labels are not centered.
        chart.getXAxis().setCenterAxisLabels(false);
        ArrayList<HashMap<String,Object>> data=GsonParser.getGson().fromJson(json,MAP_TYPE);
        renderSimpleBarChartView(data);
    }

    public void postBindGroupChartView(String json){
        // Logs the raw JSON at warn level before parsing.
        Logger.w("F2Mutltiline", json);
        ArrayList<HashMap<String,Object>> data=GsonParser.getGson().fromJson(json,MAP_TYPE);
        renderGroupChartView(data);
    }

    /**
     * Every constructor calls init, so the chart is ready however the view is created.
     */
    public MPChartMultilineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MPChartMultilineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
