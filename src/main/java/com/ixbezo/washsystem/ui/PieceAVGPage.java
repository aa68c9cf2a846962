/*
 * Lists weight-average records for the current user and lets the operator check rows and send them
 * through one of two dialogs. initData wires the views and builds an Average1Adapter over the
 * entities list. It hooks the filter field to the adapter's searchWatcher and gives the adapter a
 * CheckedItemCallback and an ItemDataCallback, both pointing back at this page. reloadData empties
 * the adapter and sends a paged request built from the user, keyword, page index and date range,
 * with a ResponseHandler on this page taking the reply. The search button and a RefreshEvent reset
 * paging and reload, while the title bar's select-all toggle flips allChecked across all loaded
 * rows.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResponseCallback;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.Average1Adapter;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.AverageResultVo;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.event.RefreshEvent;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.Velnedor.fragment.ResponseHandler;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util2.StringUtils;

import app.crypto.CipherUtil;


import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

import provider.ContextProvider;

import app.request.HttpRequest;
import app.task.RequestHelper;

import app.imageupload.ColorResolver;

import app.util3.DateUtils;
import app.util3.DrawableUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

public class PieceAVGPage extends BaseLoadingEnjectActivity {
    public TextView startDateView;
    public TextView endDateView;
    public EditText searchInput;
    public EditText filterInput;
    public Button scanButton;
    public Button printButton;
    public Button submitButton;
    public TextView emptyView;
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    public Average1Adapter adapter;
    /**
     * Rows handed to the adapter in initData; both the submit and the clear buttons pick their
     * checked rows from this list.
     */
    public ArrayList<AverageEntity> entities;
    /**
     * The clear button only opens its dialog when this is non-null.
     */
    public AverageResultVo resultVo;
    /**
     * Search text sent with every request; it is copied from searchInput in initData and on each
     * search click.
     */
    public String keyword = "";
    /**
     * Toggled by the title bar's select-all and reset to false on search and in
     * CheckedItemCallback.uncheckAll; while it is true the submit button is hidden.
     */
    public boolean allChecked = false;  // 是否全选
    /**
     * Page number sent to the server; every reload path in this class resets it to 1 first.
     */
    public int pageIndex = 1;

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public int setRootView() {
        return R.layout.activity_page_average_1;
    }
    @Override
    public String getPageName() {
        return getString(R.string.weightAverage);
    }
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return this.titleBar;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }
    /**
     * Sets up views, listeners and the adapter, then runs the same reset-and-load steps as a
     * search click, so the list is filled on first open.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        TextView textView = findViewById(2131363697);
        this.emptyView = findViewById(R.id.pageEmptyView);
        this.recyclerView = findViewById(R.id.page_average_rv);
        this.titleBar = findViewById(R.id.page_average_title);
        //吊牌编号输入框
        this.searchInput = findViewById(R.id.page_average_et_pb_no);
        this.filterInput = findViewById(R.id.feedback_et_input_msg_no);
        //搜索按钮
        Button searchButton = findViewById(R.id.page_average_btn_search);
        //清分按钮
        this.printButton = findViewById(R.id.page_average_btn_clear);
        //提交按钮
        this.submitButton = findViewById(R.id.page_average_btn_submit);
        //扫码按钮
        this.scanButton = findViewById(R.id.feedback_scan_img_input);

        //时间设置
        this.startDateView = findViewById(R.id.page_average_tv_sdate);
        this.endDateView = findViewById(R.id.page_average_tv_edate);
        emptyView.setVisibility(View.GONE);
        submitButton.setText(R.string.confirm);
        // The pickers start at today's start and the next day's start, but both text fields are
        // then emptied, so the first request sends empty date strings until the user picks dates.
        long todayStartMillis = DateUtils.getTodayStart(true);
        long nextDayStartMillis = DateUtils.getNextDayStart();
        startDateView.setHint(R.string.selectStartDate);
        endDateView.setHint(R.string.endDatePrompt);
        DateUtils.showDatePicker(todayStartMillis, startDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(nextDayStartMillis, endDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        startDateView.setText("");
        endDateView.setText("");
        // Cancel, search and scan clicks are routed to this activity's onClick.
        setOnclick(new int[]{R.id.pageCancel, R.id.page_average_btn_search, R.id.feedback_scan_img_input});
        // Keeps an existing list rather than replacing it, so rows already held are not dropped.
        if(entities == null) entities = new ArrayList<>();
        adapter = new Average1Adapter( entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // 设置过滤器
        filterInput.addTextChangedListener(adapter.searchWatcher);
        adapter.callback = new CheckedItemCallback(this);
        printButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        adapter.selectListener = new ItemDataCallback(this);
        // searchInput stays hidden, so the keyword read from it keeps whatever text it holds,
        // empty at first.
        searchInput.setVisibility(View.GONE);
        filterInput.setVisibility(View.VISIBLE);
        filterInput.setHint(R.string.filter_keyword);
        scanButton.setVisibility(View.GONE);
        titleBar.setTitleExtraVisibly(View.VISIBLE);
        titleBar.setTitleExtra(R.string.select_all);
        titleBar.setTitleExtraOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only when the adapter has rows; with no rows allChecked keeps its value,
                // but the buttons and adapter are still refreshed. With two unchecked rows, the
                // first tap checks both and hides submit, and the second unchecks both and shows
                // it again.
                List<AverageEntity> data = adapter.getData();
                if(!StringUtils.isListEmpty(data)){
                    allChecked = !allChecked;
                    for(int i = 0; i < data.size(); i++){
                        data.get(i).setChecked(allChecked);
                    }
                }
                // Clear stays visible either way; submit is shown only when the rows are not all
                // selected.
                if(allChecked){
                    printButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                } else {
                    printButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Styles the select-all label as a stroked, rounded background with 15dp left and 10dp
        // right margins.
        titleBar.setTitleExtraBackground(DrawableUtils.createStrokedDrawable(getResources().getColor(R.color.my_config), 1, DeviceInfo2.dpToPx(15),getResources().getColor(R.color.theme_button)));
        LinearLayout.LayoutParams layoutParams = titleBar.getTitleExtraLayoutParam();
        layoutParams.leftMargin = DeviceInfo2.dpToPx(15);
        layoutParams.rightMargin = DeviceInfo2.dpToPx(10);
        layoutParams.topMargin = DeviceInfo2.dpToPx(0);
        layoutParams.bottomMargin = DeviceInfo2.dpToPx(0);
        titleBar.setTitleExtraLayoutParam(layoutParams);
        int padding = DeviceInfo2.dpToPx(10);
        padding = DeviceInfo2.dpToPx(15);
        titleBar.setTitleExtraPadding(padding);
        keyword = searchInput.getText().toString();
        pageIndex = 1;
        allChecked = false;
        // Clearing adapter.data and passing it back to setNewData empties the displayed list
        // before loading.
        adapter.data.clear();
        adapter.setNewData(adapter.data);
        reloadData();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit works only on the checked rows; with none checked it shows a prompt and
                // stops.
                final ArrayList<AverageEntity> filteredData = StringUtils.filterChecked(entities);
                if(StringUtils.isListEmpty(filteredData)){
                    showMessage(R.string.select_need_submit_data);
                    return;
                }
                // Goes on for a single row, or for several rows that all share one EndQuantity.
                // Rows with 5 and 5 pass, while rows with 5 and 6 make the click do nothing.
                if(filteredData.size() <= 1 || (filteredData.size() > 1 && isSameEndQuantity(filteredData))){
                    // The employee list is fetched first and the dialog opens only on success; a
                    // failed fetch is ignored.
                    RequestMaster.getCraftEmployees(new ResponseCallback() {
                        @Override
                        public void onFailure(Exception e) {

                        }

                        @Override
                        public void onSuccess(Object result) {
                            List<NewCraftEntity> data = (List<NewCraftEntity>) result;
                            // When the dialog reports success, AverageClearTask's refresh runs
                            // through asCallback.
                            UICommonLogic.showPieceAvgInputDialogWithMultiSameListNewForPiceAvg(CipherUtil.decodeXorUtf8(new byte[]{}), PieceAVGPage.this, handler, data, asCallback(new AverageClearTask(PieceAVGPage.this, filteredData)), filteredData);
                        }
                    },(ContextProvider) getcontext());
                }
            }
        });
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same checked-row selection as submit, but with no EndQuantity check.
                final ArrayList<AverageEntity> filteredData = StringUtils.filterChecked(entities);
                if(StringUtils.isListEmpty(filteredData)){
                    showMessage(R.string.select_need_submit_data);
                    return;
                }
                if(filteredData.size() > 0 && resultVo != null){
                    RequestMaster.getCraftEmployees(new ResponseCallback() {
                        @Override
                        public void onFailure(Exception e) {

                        }

                        @Override
                        public void onSuccess(Object result) {
                            List<NewCraftEntity> data = (List<NewCraftEntity>) result;
                            // When the dialog reports success, AverageListClearer's refresh runs
                            // through asCallback.
                            UICommonLogic.showCraftManualInputDialogFromPieceAvgWithSameQuantityList(CipherUtil.decodeXorUtf8(new byte[]{}), PieceAVGPage.this, handler, data, asCallback(new AverageListClearer(PieceAVGPage.this, filteredData)), filteredData);
                        }
                    },(ContextProvider) getcontext());
                }
            }
        });

        // For users flagged by specialHandleInPieceSubmit, submit starts hidden, although the
        // select-all toggle can show it again.
        UserEntity userEntity = UserSession.getCurrentUser();
        if(userEntity != null && userEntity.specialHandleInPieceSubmit()) {
            submitButton.setVisibility(View.GONE);
        }
    }

    /** Runs the page's refresh task once the dialog's submit succeeds. */
    private static UIInteractCallback asCallback(final Refreshable onSuccess) {
        return new UIInteractCallback() {
            @Override
            public void success() {
                onSuccess.refresh();
            }

            // A failed dialog leaves the page unchanged; only success triggers the refresh.
            @Override
            public void fail() {
            }
        };
    }

    /**
     * Collects the distinct EndQuantity values and stops once a second one appears; an empty list
     * returns true. For quantities 3, 3, 4 the set goes {3}, {3}, {3,4}, so it breaks and returns
     * false.
     */
    public static boolean isSameEndQuantity( final ArrayList<AverageEntity> filteredData) {
        boolean bool = true;
        ArrayList<Integer> quantities = new ArrayList<>();
        for(int i = 0; i < filteredData.size(); i++){
            int quantity = filteredData.get(i).EndQuantity;
            boolean contained = false;
            for(int j = 0; j < quantities.size(); j++){
                // The stored Integer is unboxed against the int, so this compares values, not
                // object identity.
                if(quantities.get(j) == quantity){
                    contained = true;
                    break; //找到则跳出
                }
            }
            if(!contained){
                quantities.add(quantity);
            }
            bool = quantities.size() == 1;
            if(!bool){
                break;
            }
        }
        return bool;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No intent comes back, for example when the scanner is left without a result, so there is
        // nothing to write.
        if(data == null) {
            return;
        }
        // The scan result from the returned intent is written into searchInput.
        ColorResolver.setScanResult(new byte[]{}, data, searchInput);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pageCancel) {
            this.finish();
        } else if (id == R.id.feedback_scan_img_input) {
            // 点击扫描时，打开扫码页面
            Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
            // Opens the scanner with request code 1; its result arrives in onActivityResult.
            showActivityForResult(intent, 1);
        } else if (id == R.id.page_average_btn_search) {
            // Search resets the keyword, page and select-all state, empties the list, then loads
            // again.
            keyword = searchInput.getText().toString();
            pageIndex = 1;
            allChecked = false;
            adapter.data.clear();
        adapter.setNewData(adapter.data);
            reloadData();
        }

    }

    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        // Resets to the first page, empties the row list and filter text, then reloads.
        if(event != null){
            pageIndex = 1;
            entities.clear();
            adapter.notifyDataSetChanged();
            filterInput.setText("");
            reloadData();
        }
    }

    public void reloadData() {
        UserEntity userEntity = UserSession.getCurrentUser();
        // The displayed rows are emptied before the request, so old results are gone while the new
        // page loads.
        adapter.data.clear();
        adapter.setNewData(adapter.data);
        // The request is tied to this activity's lifecycle through bindLifecycle.
        HttpRequest params = HttpRequest.newSecure();
        params.bindLifecycle(this);
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // With no current user, the user id and craft code are sent as empty strings.
        params.putParamRaw(userEntity == null ? "" : userEntity.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(userEntity == null ? "" : userEntity.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(keyword, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(pageIndex, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Dates are sent trimmed and stay empty until the user picks them.
        params.putParamRaw(startDateView.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(endDateView.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        // The reply is handled by a ResponseHandler built on this page.
        new RequestHelper<>(params).requestWithLoading(new ResponseHandler(this), this, null);
    }
}
