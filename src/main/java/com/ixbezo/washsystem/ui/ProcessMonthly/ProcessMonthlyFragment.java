/*
 * A monthly process screen made of a month field, two checkboxes that act as a pair, and three
 * RecyclerViews, each backed by its own item list. initViews must run first, because it creates
 * the adapters, the calculator and the listeners. onPostCreateView attaches a year-month picker to
 * the month field and loads once, and each later pick loads again. loadData clears all data,
 * footers and lists, then issues a typed request. ProcessMonthlyCallback handles that request,
 * fills amtData and qtyData, and calls refreshAdapters. refreshAdapters rebuilds the first and
 * second lists from records 0 and 1 of one data set, adding a header row and a footer to each.
 */
package com.ixbezo.washsystem.ui.ProcessMonthly;

import app.util2.StringUtils;

import calc.PercentCalculator;

import app.util3.DateUtils;
import app.util3.ThemeValues;

import android.animation.ArgbEvaluator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyAmt;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyData;
import com.ixbezo.washsystem.entity.ProcessMonthly.ProcessMonthlyQty;
import com.ixbezo.washsystem.entity.ProcessMonthlyHeader;
import com.ixbezo.washsystem.ui.ProcessMonthly.adapter.ProcessMonthlyAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import picker.DatePickListener;

import java.util.ArrayList;

public class ProcessMonthlyFragment extends BaseDataFragment {
    /**
     * The callback's fillParams reads this view's text, so whatever month it shows is the month
     * requested.
     */
    public TextView monthView;

    /**
     * The callback appends these data lists and refreshAdapters reads them, and loadData and the
     * callback's onComplete empty them.
     */
    public final ArrayList<ProcessMonthlyAmt> amtData = new ArrayList<>();
    public final ArrayList<ProcessMonthlyQty> qtyData = new ArrayList<>();
    public ProcessMonthlyAdapter firstAdapter, secondAdapter, thirdAdapter;
    public RecyclerView recyclerFirst, recyclerThird, recyclerSecond;
    /**
     * This calculator is shared with the callback, which resets it between records while computing
     * item percents.
     */
    public PercentCalculator percentCalc;
    public CellTitleBar titleBar;
    public UnClickCheckBox checkBoxAmt, checkBoxQty;

    /**
     * refreshAdapters and loadData change these lists directly and then notify the matching
     * adapter.
     */
    public final ArrayList<BaseSeletable> firstItems = new ArrayList<>();
    public final ArrayList<BaseSeletable> secondItems = new ArrayList<>();
    public final ArrayList<BaseSeletable> thirdItems = new ArrayList<>();

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.month_monthlycount);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void initViews(View initedView) {
        LinearLayout topLayout = initedView.findViewById(R.id.top_layout);
        titleBar = initedView.findViewById(R.id.cell_title);
        checkBoxAmt = initedView.findViewById(R.id.check_box_amout);
        checkBoxQty = initedView.findViewById(R.id.check_box_qty);
        recyclerFirst = initedView.findViewById(R.id.recycler_first);
        recyclerThird = initedView.findViewById(R.id.recycler_third);
        recyclerSecond = initedView.findViewById(R.id.recycler_sexond);
        monthView = initedView.findViewById(R.id.month_view);
        //初始化color
        PercentCalculator percentCalculator = new PercentCalculator();
        new ArgbEvaluator();
        percentCalculator.endValue = ThemeValues.strokeWidth;
        percentCalculator.startValue = ThemeValues.paddingMedium;
        percentCalculator.baseValue = 30;
        percentCalc = percentCalculator;

        View actionView = initedView.findViewById(R.id.action_bar);
        actionView.setVisibility(View.GONE);
        // All three adapters use the same row layout and differ only in their item list and
        // container.
        firstAdapter = new ProcessMonthlyAdapter(R.layout.adapter_process_monthly, firstItems);
        secondAdapter = new ProcessMonthlyAdapter(R.layout.adapter_process_monthly, secondItems);
        thirdAdapter= new ProcessMonthlyAdapter(R.layout.adapter_process_monthly, thirdItems);
        // Each adapter gets its own container view from the fragment layout.
        firstAdapter.container = initedView.findViewById(R.id.first_container);
        secondAdapter.container = initedView.findViewById(R.id.second_container);
        thirdAdapter.container = initedView.findViewById(R.id.third_container);
        recyclerSecond.setAdapter(secondAdapter);
        recyclerSecond.setLayoutManager(new LinearLayoutManager(getcontext()));
        recyclerFirst.setAdapter(firstAdapter);
        recyclerFirst.setLayoutManager(new LinearLayoutManager(getcontext()));
        recyclerThird.setAdapter(thirdAdapter);
        recyclerThird.setLayoutManager(new LinearLayoutManager(getcontext()));
        // The screen starts with the amount box checked and the quantity box unchecked.
        checkBoxQty.setChecked(false);
        checkBoxAmt.setChecked(true);

        // Each handler sets both boxes explicitly, so one is checked after any click, even a click
        // on the box that was already checked. Each handler then redraws.
        checkBoxQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxQty.setChecked(true);
                checkBoxAmt.setChecked(false);
                refreshAdapters(ProcessMonthlyFragment.this, true);
            }
        });

        checkBoxAmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxQty.setChecked(false);
                checkBoxAmt.setChecked(true);
                refreshAdapters(ProcessMonthlyFragment.this, false);
            }
        });
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_header, null);
    }

    /**
     * This method is static and takes the fragment as an argument, which lets
     * ProcessMonthlyCallback call it. All three lists are emptied, footers are unbound, and then
     * the first two lists are refilled when enough data exists.
     */
    public static void refreshAdapters(ProcessMonthlyFragment fragment, boolean showAmt) {
        // 1. 内存清空：告诉 Adapter 旧数据没了，清空页脚
        fragment.firstItems.clear();
        fragment.secondItems.clear();
        fragment.thirdItems.clear();

        // The adapters are notified right after clearing so the RecyclerViews drop their old rows
        // before the footers are unbound.
        fragment.firstAdapter.notifyDataSetChanged();
        fragment.secondAdapter.notifyDataSetChanged();
        fragment.thirdAdapter.notifyDataSetChanged();
        fragment.firstAdapter.bindFooter(null);
        fragment.secondAdapter.bindFooter(null);
        fragment.thirdAdapter.bindFooter(null);

        // Both data sets need at least two records, because index 0 and index 1 are read. For
        // example, two amount records with one quantity record return here and leave every list
        // empty.
        if (StringUtils.isListEmpty(fragment.amtData) || StringUtils.isListEmpty(fragment.qtyData) || fragment.amtData.size() < 2 || fragment.qtyData.size() < 2) {
            return;
        }
        // The header is added before any items so it stays at position 0 above the record's rows.
        fragment.firstItems.add(new ProcessMonthlyHeader());

        fragment.secondItems.add(new ProcessMonthlyHeader());
        // 2. Footer 绑定与数据填充
        if (!showAmt) {
            // --- 显示数量模式 ---
            fragment.firstItems.addAll(fragment.qtyData.get(0).list);
            // The second list mirrors the first but takes record 1.
            fragment.secondItems.addAll(fragment.qtyData.get(1).list);
            // 绑定总计
            fragment.firstAdapter.bindFooter(fragment.qtyData.get(0));
            // The footer receives the whole record, so its totals come from the same record as the
            // rows above it.
            fragment.secondAdapter.bindFooter(fragment.qtyData.get(1));
        } else {
            // --- 显示金额模式 ---
            fragment.firstItems.addAll(fragment.amtData.get(0).list);
            // The second list takes record 1 of the amount data.
            fragment.secondItems.addAll(fragment.amtData.get(1).list);
            // 绑定总计
            fragment.firstAdapter.bindFooter(fragment.amtData.get(0));
            fragment.secondAdapter.bindFooter(fragment.amtData.get(1));
        }

        // 通知刷新列表内容
        fragment.firstAdapter.notifyDataSetChanged();
        // The lists were cleared and refilled after the earlier notify, so a second notify is
        // needed to show the new rows.
        fragment.secondAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final void onPostCreateView(View rootView) {
        // The hint shows until a month is picked and the view's text is set.
        monthView.setHint(getString(R.string.month_choose_mothly));
        // The picker opens at the start of today in year-month mode. Each pick formats the chosen
        // millis as year-month, writes that into monthView, and reloads, so fillParams sends the
        // new month.
        DateUtils.showDatePickerWithListener(
                DateUtils.getTodayStart(true),
                monthView,
                getFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                DateFormatType.YEAR_MONTH,
                new DatePickListener() {
                    @Override
                    public void onDatePicked(long until) {
                        String date = DateUtils.formatDate(until, DateFormatType.YEAR_MONTH);
                        monthView.setText(date);
                        loadData();
                    }
                });
        // The first load runs straight away with whatever text monthView holds.
        loadData();
    }

    public final void loadData() {
        // Both data lists must be emptied before the request, because the callback appends to them
        // with addAll.
        amtData.clear();
        qtyData.clear();
        // 清理页脚
        firstAdapter.bindFooter(null);
        secondAdapter.bindFooter(null);
        thirdAdapter.bindFooter(null);

        firstItems.clear();
        secondItems.clear();
        thirdItems.clear();
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.notifyDataSetChanged();
        // The TypeToken's anonymous subclass captures ProcessMonthlyData as the response type,
        // which matches the cast made in the callback's onSuccess.
        requestTypedObjectWithError(
                true,
                new TypeToken<ProcessMonthlyData>() {
                }.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new ProcessMonthlyCallback(this)
        );
    }
}
