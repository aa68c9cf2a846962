/*
 * Reporting screen with three segment tabs, bar charts and a tabular list of received and
 * delivered counts. onBeforeInit binds views and typefaces, and onAfterInit builds the adapters,
 * the date pickers and the tab switch. Every tab change, single-date pick or confirm tap calls
 * refreshData, which clears both charts and lists and then sends one of two requests: a per-client
 * list for tab 2, or a DayViewData object for tabs 0 and 1. A tapped grid cell in the list, or a
 * chart bar with no client selected, goes to showGridChart, which fetches detail points and shows
 * them in a full-screen horizontal bar chart dialog.
 */
package com.ixbezo.washsystem.ui.DayView;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.chart.RawBarLabelFormatter;
import app.base.BaseDataFragment;
import app.base.ListCallbackAdapter;
import app.dialog.ActionHandler;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import picker.DatePickListener;

import com.quatatia.view.DialogBuilder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.DayViewListAdapter;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.RawGridModel;
import com.ixbezo.washsystem.entity.dayview.DayViewClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DayViewData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

/**
 * Implements the chart value listener so that configureChart can register the fragment itself on
 * each chart it styles.
 */
@Route(path = "/home/boss/everyday")
public class DayViewFragment extends BSArouterFragment implements OnChartValueSelectedListener {

    /** Taps on a row of the day list (dayAdapter.listener). */
    public interface GridClickListener {
        void onQrCodeClick(View view, int position);

        void onImageClick(View view, int position);

        void onContentClick(int position);

        void onAnchorClickListener(View view, int position);

        /** A tapped grid cell of a row; model.sign says which column. */
        void onGridClick(RawGridModel model);
    }

    /**
     * Shared by reference with clientAdapter, so it is cleared in place and then notified, never
     * replaced.
     */
    public final ArrayList<DayViewClientModel> clientRows = new ArrayList<>();
    /**
     * Wraps the item_raw_row view inflated into containerLayout; in tab 2, refreshData binds the
     * bold summary row into it.
     */
    public BaseViewHolder summaryHolder;
    /**
     * Segment index as reported by the segment control: 2 switches refreshData to the single-date
     * list request, and 0 or 1 load DayViewData.
     */
    public int selectedTab = 0;
    public DayViewListAdapter dayAdapter;
    public BaseRawObjectListAdapter clientAdapter;
    public SegmentControl segmentControl;
    public BarChart dayChart;
    public BarChart clientChart;
    public TextView startDateText;
    public TextView endDateText;
    public TextView singleDateText;
    public TextView clientNameText;
    public LinearLayout rangeLayout;
    public LinearLayout monthLayout;
    public LinearLayout dayLayout;
    public LinearLayout customLayout;
    public LinearLayout filterLayout;
    public FrameLayout containerLayout;
    public RecyclerView dayRecycler;
    public RecyclerView clientRecycler;
    public CellTitleBar titleBar;
    /**
     * Set by ClientChooserCallback to the chosen client's Column1, or to empty; while it is
     * non-empty, chart taps in onValueSelected are ignored.
     */
    public String clientId;
    /**
     * Header view of dayAdapter; shown only while tab 1 is selected.
     */
    public View headerView;
    /**
     * When this list has entries, a tap on the client name opens the selection dialog instead of
     * only requesting clients.
     */
    public final ArrayList<ClientModel> selectedClients = new ArrayList<>();
    /**
     * Backing list of dayAdapter; refreshData clears it in place before every request.
     */
    public final ArrayList<DayViewItem> dayItems = new ArrayList<>();
    /**
     * Both typefaces are loaded from assets in onBeforeInit and used for chart values and axis
     * labels in configureChart and showGridChart.
     */
    public Typeface valueTypeface;
    public Typeface axisTypeface;

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_day_view, null);
    }

    @Override
    public final void onBeforeInit() {
        LinearLayout monthLayout = rootView.findViewById(R.id.day_view_all);
        titleBar = rootView.findViewById(R.id.day_view_title_bar);
        dayChart = rootView.findViewById(R.id.chart1_temp);
        clientChart = rootView.findViewById(R.id.chart2);
        dayRecycler = rootView.findViewById(R.id.month_date_recycler);
        clientNameText = rootView.findViewById(R.id.month_search_text);
        valueTypeface = Typeface.createFromAsset(AppUpdater.getContext().getResources().getAssets(), CipherUtil.decodeXorUtf8(new byte[]{}));
        axisTypeface = Typeface.createFromAsset(AppUpdater.getContext().getResources().getAssets(), CipherUtil.decodeXorUtf8(new byte[]{}));

        startDateText = rootView.findViewById(R.id.month_search_start_date);
        endDateText = rootView.findViewById(R.id.month_search_end_date);
        singleDateText = rootView.findViewById(R.id.single_date);
        rangeLayout = rootView.findViewById(R.id.month_date_range_filter);
        // The field is assigned here, not the local declared above, and the tab switch in
        // onAfterInit toggles this field.
        this.monthLayout = rootView.findViewById(R.id.day_view_month);
        this.dayLayout = rootView.findViewById(R.id.day_view_today);
        FrameLayout todayLayout = rootView.findViewById(R.id.month_bar);
        filterLayout = rootView.findViewById(R.id.filter_layout);
        this.containerLayout = rootView.findViewById(R.id.custom_single_view);
        clientRecycler = rootView.findViewById(R.id.client_recycler);
        customLayout = rootView.findViewById(R.id.custom_all);
        // The right-hand title button is reused as a back button that calls goBack.
        Button backButton = rootView.findViewById(R.id.button_right);
        backButton.setText(getString(R.string.back_step));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(view -> goBack());


    }


    @Override
    public final void onContentClick(View v) {

    }

    @Override
    public final void onPostCreateView(View view) {
        refreshData();
    }

    @Override
    public final void onAfterInit() {
        dayRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
        clientRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
        dayAdapter = new DayViewListAdapter(dayItems, hostActivity, null);
        headerView = dayAdapter.headerView;
        dayRecycler.setAdapter(dayAdapter);
        // Only onGridClick reacts: a tapped cell opens the same detail dialog that a tapped chart
        // bar opens through onValueSelected.
        dayAdapter.listener = new GridClickListener() {
            @Override
            public void onQrCodeClick(View view, int position) {

            }

            @Override
            public void onImageClick(View view, int position) {

            }

            @Override
            public void onContentClick(int position) {

            }

            @Override
            public void onAnchorClickListener(View view, int position) {

            }

            @Override
            public void onGridClick(RawGridModel model) {
                showGridChart(model);
            }
        };

        // Hidden at first to match the starting selectedTab of 0; the tab switch shows it again
        // only for tab 1.
        headerView.setVisibility(View.GONE);
        // Client rows go through bindRowViews with last set to false, so only the tab 2 summary
        // row is drawn bold.
        clientAdapter = new BaseRawObjectListAdapter(R.layout.item_raw_row, clientRows) {
            @Override
            public final void convertItem(Object model, TextView item1, TextView item2, TextView item3, TextView item4, TextView item5, TextView item6) {
                bindRowViews((DayViewClientModel) model, item1, item2, item3, item4, item5, item6, false);
            }

            @Override
            public final void convert(BaseViewHolder helper, Object item) {
                super.convert(helper, (DayViewClientModel) item);
                // Gives every client row a minimum height of 40 dp, converted to pixels for the
                // device.
                helper.getView(R.id.month_client_item).setMinimumHeight(DeviceInfo2.dpToPx(40));
            }
        };
        clientRecycler.setAdapter(clientAdapter);
        containerLayout.setVisibility(View.GONE);
        // The summary row is inflated straight into containerLayout and kept in summaryHolder, so
        // refreshData can rebind it without inflating again; it stays hidden until tab 2.
        View summaryView = LayoutInflater.from(hostActivity).inflate(R.layout.item_raw_row, containerLayout);
        summaryHolder = new BaseViewHolder(summaryView);

        segmentControl = rootView.findViewById(R.id.custom_month_day);
        // Text size is 16 when DeviceInfo2.endsWithLanguage is true for the app context, otherwise
        // 14.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setText(getString(R.string.custom), AppUpdater.getContext().getString(R.string.monthly), getString(R.string.day));
        // Each index shows exactly one body: dayLayout for 0, monthLayout plus the list header for
        // 1, customLayout for 2. Tab 2 also swaps the date-range and filter rows for the single
        // date field and the summary container, and then it reloads.
        segmentControl.setOnSegmentControlClickListener(index -> {
            selectedTab = index;
            monthLayout.setVisibility(selectedTab == 1 ? View.VISIBLE : View.GONE);
            headerView.setVisibility(selectedTab == 1 ? View.VISIBLE : View.GONE);
            dayLayout.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
            customLayout.setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
            rangeLayout.setVisibility(selectedTab == 2 ? View.GONE : View.VISIBLE);
            filterLayout.setVisibility(selectedTab == 2 ? View.GONE : View.VISIBLE);
            containerLayout.setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
            singleDateText.setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
            refreshData();
        });

        // The values from getStartOfRange and getTomorrowStart are the initial times of the start
        // and end pickers; the single date picker also starts from the second one.
        long tomorrow = DateUtils.getStartOfRange();
        long dayAfterTomorrow = DateUtils.getTomorrowStart();
        startDateText.setHint(R.string.date_start);
        endDateText.setHint(R.string.date_end);
        // After a start pick, the start field gets the full formatted value. The end field is then
        // rebuilt from its own split part 0 and the picked value's split part 1, so both fields
        // end up with the same part 1. Indexing [1] requires the formatted value to split into at
        // least two parts.
        DateUtils.showDatePickerWithListener(tomorrow, startDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY_HOUR_HIDDEN_MIN, new DatePickListener() {
            @Override
            public void onDatePicked(long millSeconds) {
                String nowTimeStr = DateUtils.formatDate(millSeconds, DateFormatType.YEAR_MONTH_DAY_HOUR_HIDDEN_MIN);
                startDateText.setText(nowTimeStr);
                String date = nowTimeStr.split(CipherUtil.decodeXorUtf8(new byte[]{}))[1];
                String oldEndDate = ActionHandler.getTrimmedLabel(endDateText).split(CipherUtil.decodeXorUtf8(new byte[]{}))[0];
                endDateText.setText(ColorResolver.newBuilder(oldEndDate).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(date).toString());
            }
        });
        // Mirror of the start picker: the end field takes the full value, and the start field
        // keeps its own part 0 but takes part 1 from the picked end. The local named oldEndDate
        // here holds the start field's part.
        DateUtils.showDatePickerWithListener(dayAfterTomorrow, endDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY_HOUR_HIDDEN_MIN, new DatePickListener() {
            @Override
            public void onDatePicked(long millSeconds) {
                String nowTimeStr = DateUtils.formatDate(millSeconds, DateFormatType.YEAR_MONTH_DAY_HOUR_HIDDEN_MIN);
                endDateText.setText(nowTimeStr);
                String date = nowTimeStr.split(CipherUtil.decodeXorUtf8(new byte[]{}))[1];
                String oldEndDate = ActionHandler.getTrimmedLabel(startDateText).split(CipherUtil.decodeXorUtf8(new byte[]{}))[0];
                startDateText.setText(ColorResolver.newBuilder(oldEndDate).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(date).toString());
            }
        });

        singleDateText.setHint(R.string.date);
        // Unlike the range pickers, which wait for button_enter, a single-date pick reloads at
        // once.
        DateUtils.showDatePickerWithListener(dayAfterTomorrow, singleDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new DatePickListener() {
            @Override
            public void onDatePicked(long millSeconds) {
                String nowTimeStr = DateUtils.formatDate(millSeconds, DateFormatType.YEAR_MONTH_DAY);
                singleDateText.setText(nowTimeStr);
                refreshData();
            }
        });


        // Confirm button for tabs 0 and 1, which have no auto-reload on a date pick.
        rootView.findViewById(R.id.button_enter).setOnClickListener(v -> refreshData());

        // Initial client list request with no follow-up runnable; the name field's tap handler is
        // attached right after.
        RequestMaster.getAllClients(new ClientListCallback(this, null));
        clientNameText.setOnClickListener(new ClientClickListener(this));
    }


    /**
     * Empties both charts and both lists before any request, so data from the previous tab or date
     * never stays on screen while a new request is pending.
     */
    public final void refreshData() {
        dayChart.setNoDataText(getString(R.string.tip_end));
        dayChart.setData(null);
        dayChart.invalidate();
        clientChart.setNoDataText(getString(R.string.tip_end));
        clientChart.setData(null);
        clientChart.invalidate();
        dayItems.clear();
        dayAdapter.notifyDataSetChanged();
        clientRows.clear();
        clientAdapter.notifyDataSetChanged();
        if (selectedTab == 2) {
            String currentText = ActionHandler.getTrimmedLabel(singleDateText);
            // With no single date chosen yet, tab 2 stops after clearing and sends no request.
            if (TextUtils.isEmpty(currentText)) {
                return;
            }
            // the day before the selected date
            String singlePreDate = DateUtils.formatDate(DateUtils.parseDate(currentText, DateFormatType.YEAR_MONTH_DAY) - 86400000L, DateFormatType.YEAR_MONTH_DAY);
            // The summary row labels its columns with split part 2 of each date plus the received
            // or delivered text: the previous day goes in pr and ps, and the selected day in cr
            // and cs. Part 2 requires each date to split into at least three parts.
            DayViewClientModel dayViewClientModel = new DayViewClientModel();
            dayViewClientModel.clientName = getString(R.string.summary);
            dayViewClientModel.pr = singlePreDate.split(CipherUtil.decodeXorUtf8(new byte[]{}))[2] + getString(R.string.received);
            dayViewClientModel.ps = singlePreDate.split(CipherUtil.decodeXorUtf8(new byte[]{}))[2] + getString(R.string.delivered);
            dayViewClientModel.cr = currentText.split(CipherUtil.decodeXorUtf8(new byte[]{}))[2] + getString(R.string.received);
            dayViewClientModel.cs = currentText.split(CipherUtil.decodeXorUtf8(new byte[]{}))[2] + getString(R.string.delivered);
            bindRowViews(dayViewClientModel, summaryHolder.getView(R.id.item1), summaryHolder.getView(R.id.item2), summaryHolder.getView(R.id.item3), summaryHolder.getView(R.id.item4), summaryHolder.getView(R.id.item5), summaryHolder.getView(R.id.item6), true);
            // fillParams is called directly here to build the parameter map, and the same
            // callback, wrapped in ListCallbackAdapter, is then given the list result.
            DayViewClientCallback clientCallback = new DayViewClientCallback(this);
            HashMap map = new HashMap<>();
            clientCallback.fillParams(map);
            getRequestHelper().requestList(true, new TypeToken<BaseSimpleListResult<DayViewClientModel>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), map, new ListCallbackAdapter(clientCallback), false);
        } else {
            // Tabs 0 and 1 share one object request; DayViewDataCallback receives the DayViewData
            // result.
            requestTypedObjectWithError(true, new TypeToken<BaseObjectDataResult<DayViewData>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new DayViewDataCallback(this));
        }
    }

    /**
     * Writes clientName, pr, ps, cr and cs into the first five cells and hides item6. The weights
     * 1,1,1,1,1,0 split the row into five equal fifths. When last is true, all five cells get fake
     * bold, which is how the summary row stands out.
     */
    public final void bindRowViews(DayViewClientModel dayViewClientModel, TextView item1, TextView item2, TextView item3, TextView item4, TextView item5, TextView item6, boolean last) {
        item1.setText(dayViewClientModel.clientName);
        item2.setText(dayViewClientModel.pr);
        item3.setText(dayViewClientModel.ps);
        item4.setText(dayViewClientModel.cr);
        item5.setText(dayViewClientModel.cs);
        item6.setVisibility(View.GONE);

        applyWeights(new View[]{
                item1,
                item2,
                item3,
                item4,
                item5,
                item6
        }, new int[]{1, 1, 1, 1, 1, 0});
        item1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Each cell gets its own drawable from createDefaultDrawable rather than sharing one
        // instance.
        item1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        item2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        item3.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        item4.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        item5.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        if (last) {
            item1.getPaint().setFakeBoldText(true);
            item2.getPaint().setFakeBoldText(true);
            item3.getPaint().setFakeBoldText(true);
            item4.getPaint().setFakeBoldText(true);
            item5.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Applies the shared styling to a bar chart and then sets its data. The fragment supplies the
     * no-data text and typefaces, and it is registered as the value-selected listener, so taps on
     * bars reach onValueSelected.
     */
    public static void configureChart(DayViewFragment fragment, BarData data, BarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setNoDataText(fragment.getString(R.string.tip_end));
        chart.setOnChartValueSelectedListener(fragment);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(fragment.axisTypeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Bottom axis labels come from a RawBarLabelFormatter built over the same data; they are
        // rotated -45 degrees, with a step of 1 so each bar index gets at most one label.
        xAxis.setValueFormatter(new RawBarLabelFormatter(data));
        xAxis.setLabelRotationAngle(-45);
        xAxis.setLabelCount(6, false);
        xAxis.setGranularity(1f);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(fragment.axisTypeface);
        leftAxis.setLabelCount(5, false);
        // Both Y axes start at 0 and leave 20 percent headroom above the tallest bar for the value
        // labels.
        leftAxis.setSpaceTop(20f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(fragment.axisTypeface);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMinimum(0f);
        data.setValueTypeface(fragment.valueTypeface);
        data.setValueTextSize(12f);
        chart.setData(data);
        chart.setFitBars(true);
        // The visible range calls come after setData because they are computed against the chart's
        // current x range; the max and min are both 6, which fixes the window at six bars and
        // leaves the rest to scrolling.
        chart.setVisibleXRangeMaximum(6);
        chart.setVisibleXRangeMinimum(6);
        chart.animateY(700);
        chart.invalidate();
    }

    @Override
    public final String getExtraValue() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return getString(R.string.query);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }


    @Override
    public final void onValueSelected(Entry e, Highlight h) {

        if (e.getData() == null) {
            return;
        }
        if (!(e.getData() instanceof RawGridModel)) {
            return;
        }
        if (!TextUtils.isEmpty(clientId)) {
            return;
        }

        RawGridModel rawGridModel = (RawGridModel) e.getData();
        showGridChart(rawGridModel);
    }

    /**
     * Fetches the detail points for one grid cell and shows them in a full-screen dialog.
     * gridModel.sign is used as an array index to pick both the request URL and the legend suffix,
     * and an empty gridModel.index stops everything before any request.
     */
    public final void showGridChart(RawGridModel gridModel) {
        if (TextUtils.isEmpty(gridModel.index)) {
            return;
        }
        String[] urls = new String[]{};
        String[] hintUnits = new String[]{};
        String url = urls[gridModel.sign];
        String hint = gridModel.index + hintUnits[gridModel.sign];
        requestTypedObjectWithError(true, new TypeToken<BaseObjectDataResult<ArrayList<RawGridModel>>>() {}.getType(), url, new BaseDataFragment.ObjectErrorCallback() {
            @Override
            public void fillParams(HashMap params) {
                // The parameter joins the cell index with split part 1 of the start-date text, so
                // the detail follows the range start field, not the single date.
                String time = ActionHandler.getTrimmedLabel(startDateText).split(CipherUtil.decodeXorUtf8(new byte[]{}))[1];
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), gridModel.index + CipherUtil.decodeXorUtf8(new byte[]{}) + time);
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onSuccess(Object result) {
                ArrayList<RawGridModel> model = (ArrayList<RawGridModel>) result;
                // A null or empty result shows no dialog.
                if (StringUtils.isListEmpty(model)) {
                    return;
                }
                ArrayList<BarEntry> dayVals = new ArrayList<>();
                // Each point becomes a bar at x equal to its position (0, 1, 2, and so on), with
                // its value as the height and the model kept as the entry's data.
                for (int i = 0; i < model.size(); i++) {
                    RawGridModel t = model.get(i);
                    BarEntry barEntry = new BarEntry(i, t.value, t);
                    dayVals.add(barEntry);
                }
                BarDataSet newDaySet = new BarDataSet(dayVals, hint);
                newDaySet.setDrawIcons(false);
                ArrayList<IBarDataSet> newDaySets = new ArrayList<>();
                newDaySets.add(newDaySet);
                BarData newData = new BarData(newDaySets);
                newData.setValueTextSize(10f);
                newData.setValueTypeface(axisTypeface);
                newData.setBarWidth(0.5f);

                DialogBuilder dialogBuilder = new DialogBuilder();
                BrickLinearLayout gridDetailView = null;
                gridDetailView = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.lastgrid_month_layout, null);
                gridDetailView.setPadding(0, 0, 0, 0);
                CellTitleBar gridTitle = (CellTitleBar) gridDetailView.findViewById(R.id.day_view_title_bar);
                gridTitle.setSubtitle(hint);
                HorizontalBarChart gridChart = gridDetailView.findViewById(R.id.chart1);
                // The title bar click goes to a DayViewDialogDismissListener that holds this same
                // dialogBuilder, which is created before the view so the listener can refer to it.
                gridTitle.setClickListener(new DayViewDialogDismissListener(dialogBuilder));
                gridChart.setDrawBarShadow(false);
                gridChart.setDrawValueAboveBar(true);
                gridChart.getDescription().setEnabled(false);
                gridChart.setMaxVisibleValueCount(60);
                gridChart.setPinchZoom(false);
                gridChart.setScaleXEnabled(false);
                // Only vertical scaling is allowed; pinch zoom and X scaling are off.
                gridChart.setScaleYEnabled(true);
                gridChart.setDrawGridBackground(false);
                gridChart.setMinOffset(0f);
                // The large right offset of 40 leaves room for the value labels drawn past the end
                // of each bar.
                gridChart.setExtraOffsets(15f, 10f, 40f, 15f);
                RawBarLabelFormatter formatter = new RawBarLabelFormatter(newData);
                XAxis xAxis = gridChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setTypeface(axisTypeface);
                xAxis.setDrawAxisLine(true);
                xAxis.setDrawGridLines(true);
                xAxis.setGranularity(1f);
                xAxis.setValueFormatter(formatter);
                // The label count equals the number of points, so every bar can get its own label.
                xAxis.setLabelCount(model.size());
                YAxis leftAxis = gridChart.getAxisLeft();
                leftAxis.setTypeface(axisTypeface);
                leftAxis.setDrawAxisLine(true);
                leftAxis.setDrawGridLines(true);
                leftAxis.setAxisMinimum(0f);
                YAxis rightAxis = gridChart.getAxisRight();
                rightAxis.setTypeface(axisTypeface);
                rightAxis.setDrawAxisLine(true);
                rightAxis.setDrawGridLines(false);
                rightAxis.setAxisMinimum(0f);
                gridChart.setFitBars(true);
                gridChart.animateY(800);
                Legend legend = gridChart.getLegend();
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(true);
                legend.setFormSize(8f);
                legend.setXEntrySpace(4f);
                gridChart.setData(newData);
                // The max and min are both 15, which fixes the window at 15 bars; longer lists are
                // reached by scrolling.
                gridChart.setVisibleXRangeMaximum(15f);
                gridChart.setVisibleXRangeMinimum(15f);
                dialogBuilder.contentView = gridDetailView;
                // The dialog fills the screen in both directions, is centered, and uses the
                // full_dialog_animator style for its window animations.
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.windowAnimations = R.style.full_dialog_animator;
                params.gravity = Gravity.CENTER;
                dialogBuilder.params = params;
                dialogBuilder.showFullScreen(getcontext(), null);
            }

            @Override
            public void onComplete() {
                // The success tip is shown from the completion callback, not from onSuccess.
                showMessage(getString(R.string.tip_success));
            }
        });
    }

    @Override
    public final void onNothingSelected() {

    }

}
