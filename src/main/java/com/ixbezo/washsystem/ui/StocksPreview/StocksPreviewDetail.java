/*
 * Detail screen for one stock record. It shows summary fields from the first task row and three
 * switchable tables of received, sent and process rows under a shared header. initData creates the
 * four lists and the adapters that wrap them. bindViews requests the data with parameters from the
 * intent, refills those same lists, works out each process row's percentage and redraws the
 * selected tab. showTab relabels the header, sets its column weights and swaps the RecyclerView
 * adapter; both the segment control and the data callback go through it.
 */
package com.ixbezo.washsystem.ui.StocksPreview;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.util3.DeviceInfo2;

import app.crypto.CipherUtil;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseWrapTextItemAdapter;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreviewDetailData;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreviewProcess;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreviewReceive;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreviewSend;
import com.ixbezo.washsystem.entity.stockspreview.StocksPreviewTask;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.receiveview.view.TextPercentView;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class StocksPreviewDetail extends BaseLoadingEnjectActivity {
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public FrameLayout container;
    public TextView sendCraftText, clientNoText, styleNameText,
            quantityText, realSendText, balanceText,
            clientNameText;
    public SegmentControl segmentControl;
    /**
     * Index of the tab last picked; it starts at 0, so the first data load shows the received
     * table.
     */
    public int selectedIndex;
    /**
     * The four lists are created once in initData and afterwards only cleared and refilled,
     * because the adapters keep references to these exact instances.
     */
    public ArrayList<StocksPreviewReceive> receiveList;
    public ArrayList<StocksPreviewSend> sendList;
    public ArrayList<StocksPreviewTask> taskList;
    public ArrayList<StocksPreviewProcess> processList;

    public ReceiveAdapter2 receiveAdapter;
    public SendAdapter sendAdapter;
    public BaseWrapTextItemAdapter processAdapter;
    /**
     * Wraps the header container so the header's tv1 and tv2 cells can be looked up the same way
     * as a row's.
     */
    public BaseViewHolder headerHolder;

    /**
     * Tabs 0 and 1 give the two header columns equal 1:1 weights, and tab 2 uses 2:3 for craft
     * versus percentage. After relabelling, the matching adapter is attached and told to redraw,
     * so the table reflects any list refill done just before.
     */
    public static void showTab(StocksPreviewDetail activity, int whichTab) {
        TextView col = activity.headerHolder.getView(R.id.tv1);
        TextView col2 = activity.headerHolder.getView(R.id.tv2);

        if (whichTab == 0) {
            activity.applyWeights(new View[]{col, col2}, new int[]{1, 1});
            col.setText(AppUpdater.getContext().getString(R.string.column1164));
            col2.setText(AppUpdater.getContext().getString(R.string.column1138));
        } else if (whichTab == 1) {
            activity.applyWeights(new View[]{col, col2}, new int[]{1, 1});
            col.setText(AppUpdater.getContext().getString(R.string.column1294));
            col2.setText(AppUpdater.getContext().getString(R.string.column1138));
        } else if (whichTab == 2) {
            activity.applyWeights(new View[]{col, col2}, new int[]{2, 3});
            col.setText(AppUpdater.getContext().getString(R.string.craft));
            col2.setText(AppUpdater.getContext().getString(R.string.processPercent));
        }
        col.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        col2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());

        if (whichTab == 0) {
            activity.recyclerView.setAdapter(activity.receiveAdapter);
        } else if (whichTab == 1) {
            activity.recyclerView.setAdapter(activity.sendAdapter);
        } else if (whichTab == 2) {
            activity.recyclerView.setAdapter(activity.processAdapter);
        }

        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Pairs views and weights by index, so weights needs at least as many entries as views. Each
     * view is made visible. Its weight changes only when it already has layout params, which are
     * cast to LinearLayout.LayoutParams and so must come from a LinearLayout parent.
     */
    public void applyWeights(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View col = views[i];
            int weight = weights[i];
            col.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams updatedParams = (LinearLayout.LayoutParams) col.getLayoutParams();
            if (updatedParams != null) {
                updatedParams.weight = weight;
                col.setLayoutParams(updatedParams);
            }
        }
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        // Loads the detail object and rebuilds all tables from it; the callback depends on the
        // lists and adapters from initData existing by the time a result arrives.
        loadRawObjectData(false, new TypeToken<BaseObjectDataResult<StocksPreviewDetailData>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void onResult(Object result) {
                BaseObjectDataResult<StocksPreviewDetailData> res = (BaseObjectDataResult<StocksPreviewDetailData>) result;
                // On a failed result nothing is touched, so the screen keeps whatever it showed
                // before.
                if (res.result.isSuccess()) {
                    // The lists' contents are replaced rather than the lists reassigned, which
                    // keeps the adapters bound to the same data.
                    receiveList.clear();
                    taskList.clear();
                    sendList.clear();
                    processList.clear();
                    receiveList.addAll(res.data.dtReceive);
                    taskList.addAll(res.data.dtTask);
                    sendList.addAll(res.data.dtSend);
                    processList.addAll(res.data.dtProcess);
                    // The first task row's quantity is the total that every process row is
                    // measured against; with no task rows it is 0.
                    int totalTaskNum = StringUtils.isListEmpty(taskList) ? 0 : taskList.get(0).quantity;
                    if (!StringUtils.isListEmpty(processList)) {
                        for (StocksPreviewProcess process : processList) {
                            int num = process.quantity;
                            // Integer percentage, capped at 100 and zero when there is no total:
                            // 50 of 200 gives 25, 33 of 200 gives 16 after truncation, and 250 of
                            // 200 gives 100.
                            int percent = totalTaskNum == 0 ? 0 : num <= totalTaskNum ? num * 100 / totalTaskNum : 100;
                            process.percent = percent;
                            process.totalQuantity = totalTaskNum;
                        }
                    }
                    // Summary fields are filled only when a task row exists; otherwise they keep
                    // their previous text.
                    if (!StringUtils.isListEmpty(taskList)) {
                        StocksPreviewTask task = taskList.get(0);
                        sendCraftText.setText(task.SendCraftStyle);
                        clientNoText.setText(task.ClientNo);
                        styleNameText.setText(task.StyleName);
                        quantityText.setText(task.quantity + "");
                        realSendText.setText(task.realSend + "");
                        balanceText.setText(task.balance + "");
                        clientNameText.setText(task.ClientName);
                    }
                    // Redraws whichever tab is selected so its adapter picks up the refilled list.
                    showTab(StocksPreviewDetail.this, selectedIndex);

                }
            }

            @Override
            public void fillParams(HashMap map) {
                // The three request parameters are copied straight from string extras of the
                // launching intent.
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
            }
        });
    }

    @Override
    public int setRootView() {
        return R.layout.activity_stockspreview_detail;
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.column923);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv);
        titleBar = findViewById(R.id.ll_barlayout);
        container = findViewById(R.id.statics);
        sendCraftText = findViewById(R.id.tv_sentcraft);
        clientNoText = findViewById(R.id.tv_clientno);
        styleNameText = findViewById(R.id.tv_stylename);
        quantityText = findViewById(R.id.tv_quantity);
        realSendText = findViewById(R.id.tv_realsend);
        balanceText = findViewById(R.id.tv_balance);
        clientNameText = findViewById(R.id.tv_clientname);
        titleBar.actionText.setVisibility(View.GONE);
        receiveList = new ArrayList<>();
        sendList = new ArrayList<>();
        taskList = new ArrayList<>();
        processList = new ArrayList<>();
        segmentControl = findViewById(R.id.segment_control);
        segmentControl.setText(getString(R.string.received), getString(R.string.send), getString(R.string.process));
        // The text size is 16 or 14, depending on DeviceInfo2.endsWithLanguage for the app
        // context.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 0x10 : 0xE);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Remembering the index lets a later data load redraw the same tab.
                selectedIndex = index;
                showTab(StocksPreviewDetail.this, index);
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(StocksPreviewDetail.this));
        int id = R.layout.brick_twocell;
        // The same two-cell layout is inflated once as the header and used again below as the row
        // layout for the received and sent adapters, so header and row columns line up.
        container.addView(LayoutInflater.from(this).inflate(id, null));
        headerHolder = new BaseViewHolder(container);


        // The adapters are built over the lists just created, which is why those lists must exist
        // first.
        receiveAdapter = new ReceiveAdapter2(id, receiveList);
        sendAdapter = new SendAdapter(id, sendList);
        // Process rows use their own layout, with a craft cell, a percentage bar and three further
        // columns.
        processAdapter = new BaseWrapTextItemAdapter(R.layout.col_3and4cell2and4, processList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, Object item) {
                StocksPreviewProcess model = (StocksPreviewProcess)item;
                TextView craftText = helper.getView(R.id.tv1);
                TextPercentView percentView = helper.getView(2131363739);
                TextView quantityText = percentView.textView;
                TextView column3Text = helper.getView(2131363401);
                TextView column4Text = helper.getView(2131363402);
                TextView column5Text = helper.getView(2131363403);
                craftText.setText(model.CraftCodeName);
                // The bar's text shows the row quantity and the shared total, joined by a string
                // from CipherUtil.
                quantityText.setText(model.quantity + CipherUtil.decodeXorUtf8(new byte[]{}) + model.totalQuantity);
                quantityText.setGravity(Gravity.CENTER);
                craftText.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
                percentView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(ThemeValues.getDimen(2131100714)));
                // setPercent gets the value worked out in the data callback, which lies between 0
                // and 100.
                percentView.setPercent(model.percent);
                percentView.textView.setBackgroundColor(ThemeValues.strokeWidth);
                applyWeights(new View[]{craftText, percentView, column3Text, column4Text, column5Text}, new int[]{0, 0, 0, 0, 0});

            }
        };
    }

    @Override
    public void onClick(View v) {
    }
}
