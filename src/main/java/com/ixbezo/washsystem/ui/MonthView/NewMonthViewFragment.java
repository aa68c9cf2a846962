/*
 * Builds a month-view screen whose query button clears the two bar charts and the day list, checks
 * that the hour field holds 0 to 23, and requests day data that MonthViewDayCallback handles.
 * onBeforeInit binds the views, fills the hour from the current user and sets up the month picker
 * and typefaces. onAfterInit then uses those bound views to load clients, wire the client picker,
 * list adapter and chart/list segment switch, and finally clicks the query button once. Tapping a
 * chart bar, or a list grid cell, requests detail rows that open a full-screen horizontal bar
 * chart dialog.
 */
package com.ixbezo.washsystem.ui.MonthView;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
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
import com.quatatia.view.DialogBuilder;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.adapter.MonthViewListAdapter;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DayViewData;
import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import app.chart.BarLabelFormatter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.DataUtil;
import app.date.DateFormatType;
import app.base.BaseDataFragment;
import app.dialog.ActionHandler;

/**
 * Registered with ARouter under this path, so the screen is opened by route rather than by direct
 * construction.
 */
@Route(path = "/home/boss/everymonth")
public class NewMonthViewFragment extends BSArouterFragment implements OnChartValueSelectedListener {
    public static final int DEFAULT_SEGMENT = 0;
    public LinearLayout listContainer;
    public RecyclerView recyclerView;
    public MonthListAdapter adapter;
    public SegmentControl segmentControl;
    public View headerView;
    public CellTitleBar titleBar;
    public TextView tvMonth;
    public EditText etHour;
    public TextView tvClient;
    public BarChart chartFirst;
    public BarChart chartSecond;
    public LinearLayout chartContainer;
    /**
     * Set by the client dialog to the chosen client's Column1, or to "" when the selection is
     * cleared. While it is non-empty, onValueSelected opens no detail chart.
     */
    public String clientCode;
    public Typeface valueTypeface;
    public Typeface axisTypeface;
    /**
     * A single live list that LoadClientsCallback clears and refills on each successful load.
     * ClientClickListener checks it, and the client dialog reads the same instance through
     * getClients.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Backing list handed to the adapter in onAfterInit. The query button clears it and notifies
     * the adapter before each new request.
     */
    public final ArrayList<DayViewItem> dayItems = new ArrayList<>();
    /**
     * Either 0, where the chart container shows and the list and header are hidden, or 1, the
     * reverse. The segment control has two labels.
     */
    public int segmentIndex = 0;

    /**
     * Applies one shared look to a bar chart and then attaches the data. The fragment is
     * registered as the value-selected listener, so taps reach onValueSelected. Both Y axes start
     * at 0 with 20 percent headroom. The visible X range is pinned to exactly 6, so a data set of
     * 10 bars shows 6 at a time and scrolls, with labels rotated -45 degrees.
     */
    public static void setupBarChart(NewMonthViewFragment fragment, BarData data, BarChart chart) {
        // Dereferences fragment, so a null fragment fails here with a NullPointerException before
        // any chart is touched.
        fragment.getClass();
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setNoDataText(fragment.getString(2131952683));
        chart.setOnChartValueSelectedListener(fragment);
        // The label formatter is built from the same BarData the chart shows, so X labels come
        // from the bars being drawn.
        BarLabelFormatter formatter = new BarLabelFormatter(data);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(fragment.axisTypeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(formatter);
        xAxis.setLabelRotationAngle(-45.0F);
        xAxis.setLabelCount(6, false);
        xAxis.setGranularity(1.0F);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTypeface(fragment.axisTypeface);
        axisLeft.setLabelCount(5, false);
        axisLeft.setSpaceTop(20.0F);
        axisLeft.setAxisMinimum(0.0F);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setTypeface(fragment.axisTypeface);
        axisRight.setLabelCount(5, false);
        axisRight.setSpaceTop(20.0F);
        axisRight.setAxisMinimum(0.0F);
        data.setValueTypeface(fragment.valueTypeface);
        data.setValueTextSize(12.0F);
        chart.setData(data);
        chart.setFitBars(true);
        chart.setVisibleXRangeMaximum(6.0F);
        chart.setVisibleXRangeMinimum(6.0F);
        chart.animateY(700);
        chart.invalidate();
    }

    public final void initHeader(View view) {}

    @Override
    public final void onAfterInit() {
        // Query button handler. The charts and the day list are cleared first, so old results
        // disappear even when the hour check below rejects the input.
        rootView.findViewById(2131362104).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewMonthViewFragment fragment = NewMonthViewFragment.this;
                BarChart first = fragment.chartFirst;
                first.setNoDataText(fragment.getString(2131952683));
                first.setData(null);
                first.invalidate();
                BarChart second = fragment.chartSecond;
                second.setNoDataText(fragment.getString(2131952683));
                second.setData(null);
                second.invalidate();
                fragment.dayItems.clear();
                fragment.adapter.notifyDataSetChanged();
                // An empty hour shows the field's own hint as the message and sends no request.
                String hour = ActionHandler.getTrimmedText(fragment.etHour);
                if (TextUtils.isEmpty(hour)) {
                    fragment.showMessage(fragment.etHour.getHint().toString().trim());
                    return;
                }
                //小时须在 0-23 之间
                int parseInt = Integer.parseInt(hour);
                // For example "7" passes and is sent, while "24" fails the range check and again
                // shows the hint.
                if (parseInt >= 0 && parseInt <= 23) {
                    // The validated hour text goes to MonthViewDayCallback together with the
                    // fragment, which handles the reply.
                    fragment.requestTypedObjectNoCache(true, new TypeToken<BaseObjectDataResult<DayViewData>>() {}.getType(),
                            CipherUtil.decodeXorUtf8(new byte[]{}),
                            new MonthViewDayCallback(fragment, hour));
                    return;
                }
                fragment.showMessage(fragment.etHour.getHint().toString().trim());
            }
        });
        // First client load, with no follow-up, so the client dialog usually has data before the
        // user taps the client field.
        RequestMaster.getAllClients(new LoadClientsCallback(this, null));
        tvClient.setOnClickListener(new ClientClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // The adapter wraps dayItems itself, so anything added to that list shows after
        // notifyDataSetChanged.
        MonthListAdapter listAdapter = new MonthListAdapter(dayItems, hostActivity, null);
        adapter = listAdapter;
        listAdapter.onGridClickListener = new MonthViewListAdapter.OnGridClickListener() {
            @Override
            public final void onGridClick(RawGridModel model) {
                NewMonthViewFragment fragment = NewMonthViewFragment.this;
                fragment.getClass();
                if (TextUtils.isEmpty(model.index)) {
                    return;
                }
                String[] methods = {};
                String[] suffixes = {};
                String method = methods[model.sign];
                String title = model.index + suffixes[model.sign];
                fragment.requestTypedObjectNoCache(true, new TypeToken<BaseObjectDataResult<ArrayList<RawGridModel>>>() {}.getType(),
                        method, new GridListCallback(fragment, title, model));
            }
        };
        // The header comes from the adapter and starts hidden to match the default segment 0,
        // where only the charts show.
        headerView = listAdapter.headerView;
        recyclerView.setAdapter(listAdapter);
        headerView.setVisibility(View.GONE);
        segmentControl = (SegmentControl) rootView.findViewById(2131363238);
        segmentControl.setText(getString(2131951915), getString(2131952491));
        // Text size is 16 when DeviceInfo2.endsWithLanguage returns true for the app context, and
        // 14 otherwise.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(ContextKeeper.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public final void onSegmentControlClick(int index) {
                NewMonthViewFragment fragment = NewMonthViewFragment.this;
                fragment.segmentIndex = index;
                // Tracing index 1: listContainer and headerView become VISIBLE and chartContainer
                // becomes GONE. Index 0 gives the opposite.
                fragment.listContainer.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
                fragment.headerView.setVisibility(fragment.segmentIndex == 0 ? View.GONE : View.VISIBLE);
                fragment.chartContainer.setVisibility(fragment.segmentIndex == 1 ? View.GONE : View.VISIBLE);
            }
        });
        // Runs the first query automatically. This must stay last, because the click handler uses
        // adapter, which is only assigned above.
        rootView.findViewById(2131362104).performClick();
    }

    @Override
    public final void onBeforeInit() {
        LinearLayout layout = (LinearLayout) rootView.findViewById(2131362783);
        titleBar = (CellTitleBar) rootView.findViewById(2131362208);
        tvMonth = (TextView) rootView.findViewById(2131362374);
        this.etHour = (EditText) rootView.findViewById(2131362345);
        tvClient = (TextView) rootView.findViewById(2131363665);
        chartFirst = (BarChart) rootView.findViewById(2131362152);
        chartSecond = (BarChart) rootView.findViewById(2131362153);
        UserEntity entity = UserSession.getCurrentUser();
        // With no current user, the hour field keeps whatever the layout gives it.
        if (entity != null) {
            this.etHour.setText(String.valueOf(entity.timeHour));
        }
        recyclerView = (RecyclerView) rootView.findViewById(2131363133);
        listContainer = (LinearLayout) rootView.findViewById(2131362780);
        chartContainer = (LinearLayout) rootView.findViewById(2131362749);
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(2131362732);
        tvClient.setHint(2131951942);
        valueTypeface = Typeface.createFromAsset(ContextKeeper.getContext().getResources().getAssets(),
                CipherUtil.decodeXorUtf8(new byte[]{}));
        axisTypeface = Typeface.createFromAsset(ContextKeeper.getContext().getResources().getAssets(),
                CipherUtil.decodeXorUtf8(new byte[]{}));
        // The month picker starts at today's start from DateUtils, and the YEAR_MONTH type means
        // it selects a year and month.
        long now = DateUtils.getTodayStart(true);
        DateFormatType type = DateFormatType.YEAR_MONTH;
        DateUtils.showDatePickerWithType(now, tvMonth, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), type);
        Button button = (Button) rootView.findViewById(2131362030);
        button.setText(getString(2131952017));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewMonthViewFragment.this.goBack();
            }
        });
    }

    /**
     * Turns the detail rows into one horizontal bar data set titled with title, and shows it in a
     * dialog whose back icon closes it. Bar i sits at x = i and carries its RawGridModel as entry
     * data for the label formatter. No value-selected listener is set on this chart, so its taps
     * do not call onValueSelected.
     */
    public final void showHorizontalChart(String title, ArrayList<RawGridModel> list) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RawGridModel model = list.get(i);
            entries.add(new BarEntry(i, model.value, model));
        }
        BarDataSet set = new BarDataSet(entries, title);
        set.setDrawIcons(false);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10.0F);
        data.setBarWidth(0.5F);
        data.setValueTypeface(valueTypeface);
        // This later call overrides the 10.0F set just above, so values are drawn at 12.
        data.setValueTextSize(12.0F);
        DialogBuilder popup = new DialogBuilder();
        BrickLinearLayout view = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(2131559040, null);
        view.setPadding(0, 0, 0, 0);
        CellTitleBar bar = (CellTitleBar) view.findViewById(2131362208);
        bar.setTitle(title);
        HorizontalBarChart chart = (HorizontalBarChart) view.findViewById(2131362150);
        // The listener captures popup, the same DialogBuilder that is shown at the end, so the
        // back icon dismisses exactly this dialog.
        bar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                popup.dismissDialog();
            }
        });
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(true);
        chart.setMinOffset(0.0F);
        chart.setExtraOffsets(15.0F, 10.0F, 40.0F, 15.0F);
        chart.setDrawGridBackground(false);
        BarLabelFormatter formatter = new BarLabelFormatter(data);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(axisTypeface);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(1.0F);
        xAxis.setValueFormatter(formatter);
        // One label per row; with granularity 1 the labels land only on whole bar positions.
        xAxis.setLabelCount(list.size());
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTypeface(axisTypeface);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setAxisMinimum(0.0F);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setTypeface(axisTypeface);
        axisRight.setDrawAxisLine(true);
        axisRight.setDrawGridLines(false);
        axisRight.setAxisMinimum(0.0F);
        chart.setFitBars(true);
        chart.animateY(800);
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);
        legend.setFormSize(8.0F);
        legend.setXEntrySpace(4.0F);
        chart.setData(data);
        // At most 15 bars are visible at once. For example, 20 rows show 15 and the rest are
        // reached by scrolling.
        chart.setVisibleXRangeMaximum(15.0F);
        chart.setVisibleXRangeMinimum(15.0F);
        popup.contentView = view;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        popup.params = params;
        popup.showDialog(getcontext(), null, false);
    }

    @Override
    public final String getExtraValue() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return getString(2131951661);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void onValueSelected(Entry entry, Highlight highlight) {
        //已选客户时不弹出明细
        if (entry.getData() == null || !(entry.getData() instanceof RawGridModel) || !TextUtils.isEmpty(clientCode)) {
            return;
        }
        final RawGridModel model = (RawGridModel) entry.getData();
        String method;
        if (model.sign == 0) {
            method = CipherUtil.decodeXorUtf8(new byte[]{63, 79, 43, 83, 18, 21, 92, 30, 63, 41, 13, 56, 51, 20, 31, 108, 41, 76, 44, 126, 27});
        } else {
            method = CipherUtil.decodeXorUtf8(new byte[]{63, 79, 43, 83, 18, 21, 92, 30, 63, 41, 13, 56, 51, 20, 31, 108, 41, 76, 44, 126, 15});
        }
        StringBuilder builder = new StringBuilder().append(model.index);
        String suffix;
        if (model.sign == 0) {
            suffix = CipherUtil.decodeXorUtf8(new byte[]{-100, -83, -8, -55, -33, -1});
        } else {
            suffix = CipherUtil.decodeXorUtf8(new byte[]{-109, -71, -49, -55, -33, -1});
        }
        final String title = builder.append(suffix).toString();
        // The request sends model.index as its one parameter in fillParams. The result is a list
        // of RawGridModel rows.
        requestTypedObjectNoCache(true, new TypeToken<BaseObjectDataResult<ArrayList<RawGridModel>>>() {}.getType(), method, new BaseDataFragment.ObjectErrorCallback() {
            @Override
            public final void onError(Exception e) {
                NewMonthViewFragment.this.showMessage(e);
            }

            @Override
            @SuppressWarnings("unchecked")
            public final void onSuccess(Object o) {
                ArrayList<RawGridModel> list = (ArrayList<RawGridModel>) o;
                // An empty result opens no dialog.
                if (StringUtils.isListEmpty(list)) {
                    return;
                }
                NewMonthViewFragment.this.showHorizontalChart(title, list);
            }

            @Override
            public final void fillParams(HashMap map) {
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.index);
            }

            @Override
            public final void onComplete() {
                NewMonthViewFragment fragment = NewMonthViewFragment.this;
                fragment.showMessage(fragment.getString(2131952155));
            }
        });
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(2131559041, null);
    }

    public final void initFooter(View view) {}

    public final boolean useRefreshLayout() {
        return false;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final void onNothingSelected() {}

    //客户选择
    public final class ClientClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            final NewMonthViewFragment fragment = NewMonthViewFragment.this;
            fragment.hideKeyboard();
            if (!StringUtils.isListEmpty(fragment.clients)) {
                new ChooseClientDialog(new ChooseClientDataProvider() {
                    @Override
                    public final void loadClient(Runnable runnable) {
                        RequestMaster.getAllClients(new LoadClientsCallback(fragment, runnable));
                    }

                    @Override
                    public final void onSuccessSelected(ArrayList list, String s) {
                        // An empty selection clears both the shown name and clientCode, which
                        // re-enables bar-tap details. Otherwise only the first selected client is
                        // used.
                        if (StringUtils.isListEmpty(list)) {
                            fragment.tvClient.setText("");
                            fragment.clientCode = "";
                            return;
                        }
                        ClientModel model = (ClientModel) list.get(0);
                        fragment.tvClient.setText(model.ClientName);
                        fragment.clientCode = model.Column1;
                    }

                    @Override
                    public final ArrayList<ClientModel> getClients() {
                        return fragment.clients;
                    }
                }, fragment.getResources().getString(2131951943))
                        .show(fragment.getFragmentManager(),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
            RequestMaster.getAllClients(new LoadClientsCallback(fragment, null));
        }
    }

    /**
     * Forwards every argument to MonthViewListAdapter unchanged. onAfterInit passes null as the
     * group.
     */
    public static final class MonthListAdapter extends MonthViewListAdapter {
        public MonthListAdapter(List list, Context context, ViewGroup group) {
            super(list, context, group);
        }
    }
}
