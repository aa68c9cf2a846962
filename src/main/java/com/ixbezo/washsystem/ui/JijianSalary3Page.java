/*
 * Paged list screen of JijianSalary3 records filtered by craft, keyword, employee, date range and
 * craft code. initData binds the views, lets the base class set up the list, hides the scan,
 * search, filter and summary bars, builds two bottom pickers and sends the loadData request. When
 * the launching intent carries a JiJianSalaryEntity, its filters are copied into the page fields
 * and the first page is sent. On each request the PagedListLoader reads those fields in
 * fillParams. onResultHandled refreshes the adapter and removes the load-more listener once the
 * last page arrives.
 */
package com.ixbezo.washsystem.ui;

import app.imageupload.ColorResolver;
import app.error.ViewHelper;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.JiJianSalaryEntity;
import com.ixbezo.washsystem.entity.JijianSalary3;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.ui.Velnedor.fragment.ResponseHandler;
import com.ixbezo.washsystem.ui.base.BaseLegacyListActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import form.ParamUtils;
import app.request.HttpRequest;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class JijianSalary3Page extends BaseLegacyListActivity<JijianSalary3> {
    public CellTitleBar titleBar;
    public RecyclerView recyclerView4;
    public LinearLayout filterLayout;
    public LinearLayout summaryLayout;
    public EditText codeEdit;
    public EditText keywordEdit;
    public Button scanButton;
    public Button hideButton;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView filterLeftView;
    public TextView filterRightView;
    public TextView summaryView;
    public ChooseDialog leftPicker;
    public ChooseDialog rightPicker;
    /**
     * Emptied at the start of each loadData call; a click on filterLeftView reloads instead of
     * showing leftPicker while it is empty.
     */
    public final ArrayList leftItems = new ArrayList();
    /**
     * filterRightView opens rightPicker only when this list has entries; with an empty list the
     * click does nothing.
     */
    public final ArrayList rightItems = new ArrayList();
    /**
     * Filter values read by fillParams on every page request. keyword, employeeGuid and craftCode
     * start empty and are replaced from the intent's entity; keyword is also replaced from
     * keywordEdit when the hide button is clicked.
     */
    public String keyword = "";
    public String employeeGuid = "";
    public String craft = CipherUtil.decodeXorUtf8(new byte[]{});
    public String craftCode = "";
    /**
     * Single listener shared by createAdapter and onResultHandled. send(false) is the load-more
     * call, in contrast with send(true), which is used for the first page.
     */
    public final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public final void onLoadMoreRequested() {
            JijianSalary3Page.this.dataHolder.send(false);
        }
    };


    @Override
    public final RecyclerView createRecyclerView() {
        // Returns the view looked up at the start of initData, so it is null if the base class
        // asks before that lookup.
        return this.recyclerView4;
    }

    @Override
    public final PagedListLoader createDataHolder() {


        return new PagedListLoader(this) {
            @Override
            public final void onParamsAdded(String message, RequestBuilder builder) {
            }

            @Override
            public final void fillParams(RequestBuilder requestBuilder, HashMap paramsMap) {
                JijianSalary3Page activity = JijianSalary3Page.this;
                paramsMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), activity.craft);
                paramsMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), activity.keyword);
                paramsMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), activity.employeeGuid);
                ParamUtils.putText(activity.endTimeView, paramsMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                ParamUtils.putText(activity.startTimeView, paramsMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                paramsMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), 2);
                paramsMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), activity.craftCode);
            }

            @Override
            public final void onResultHandled(RequestBuilder requestBuilder, boolean isLastPage) {
                JijianSalary3Page activity = JijianSalary3Page.this;
                activity.adapter.notifyDataSetChanged();
                BaseQuickAdapter adapter = activity.adapter;
                // Ends the adapter's current load-more state so the next scroll to the bottom can
                // request again.
                adapter.loadMoreComplete();
                if (isLastPage) {
                    activity.adapter.setEnableLoadMore(false);
                    activity.adapter.setOnLoadMoreListener(null);

                } else {
                    activity.adapter.setOnLoadMoreListener(activity.loadMoreListener);
                }
            }
        };
    }



    @Override
    public final BaseQuickAdapter createAdapter(ArrayList dataSource) {
        // Three-column table adapter: multi-line rows with a header row, no index column and no
        // row selection, using text size 15.
        BaseQuickAdapter<JijianSalary3, BaseViewHolder> adapter = new BaseRawObjectListAdapter<JijianSalary3>(R.layout.item_simple_table_title, dataSource, this, null) {

            public final boolean isMultiLine() {
                return true;
            }

            @Override
            public final void resetTextColors(TextView view1, TextView view2, TextView view3, TextView view4, TextView view5) {
                setWeights(new View[]{view1, view2, view3, view4, view5}, new int[]{});
                view1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            public final boolean isIndexVisible() {
                return false;
            }

            public final boolean isHeaderVisible() {
                return true;
            }

            @Override
            public final boolean isSelectable() {
                return false;
            }

            @Override
            public final void convertItem(JijianSalary3 entity, TextView view1, TextView view2, TextView view3, TextView view4, TextView view5, TextView view6) {
                JijianSalary3 item = entity;
                ViewHelper.flushToTextView(new StringBuilder().append(item.TaskNo).append(CipherUtil.decodeXorUtf8(new byte[]{})), item.StartTime, view1);
                view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                view1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view2.setText(item.StyleName + CipherUtil.decodeXorUtf8(new byte[]{}) + item.ClientNo);
                view2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                view2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view3.setText(StringUtils.formatFixed(item.UnitPrice, 3) + CipherUtil.decodeXorUtf8(new byte[]{}) + item.Quantity);
                view3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                view3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);
                view6.setVisibility(View.GONE);
                setWeights(new View[]{view1, view2, view3, view4, view5}, new int[]{});
            }

            @Override
            public final int getTextSize() {
                return 15;
            }

            // Three header titles, each joining two strings, matching the three visible cells
            // filled in convertItem.
            @Override
            public final String[] getColumnTitles() {
                return new String[]{getString(R.string.rukushijian) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.shiji), getString(R.string.danjian) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.dangqianfeilei), getString(R.string.renshu) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.sl)};
            }
        };

        // Load-more starts enabled; onResultHandled turns it off when the last page arrives.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this.loadMoreListener);
        return adapter;
    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        // Views are bound before super.initData so that createRecyclerView and the later setup
        // lines find them.
        recyclerView4 = (RecyclerView)this.findViewById(R.id.recyclerView4);
        filterLayout = (LinearLayout)this.findViewById(R.id.filterLayout);
        summaryLayout = (LinearLayout)this.findViewById(R.id.summaryLayout);
        titleBar = (CellTitleBar) findViewById(R.id.titleBar);
        keywordEdit = (EditText) findViewById(R.id.keywordEdit);
        Button button = (Button) findViewById(R.id.hideButton);
        hideButton = (Button) findViewById(2131362109);
        scanButton = (Button) findViewById(R.id.scanButton);
        codeEdit = (EditText) findViewById(R.id.codeEdit);
        startTimeView = (TextView) findViewById(R.id.startTimeView);
        endTimeView = (TextView) findViewById(R.id.endTimeView);
        filterLeftView = (TextView) findViewById(R.id.filterLeftView);
        filterRightView = (TextView) findViewById(R.id.filterRightView);
        summaryView = (TextView) findViewById(R.id.summaryView);

        // Routes clicks of these four controls to this activity's onClick, whose switch handles
        // each id.
        setOnclick(new int[]{R.id.hideButton, R.id.scanButton, R.id.filterLeftView, R.id.filterRightView});

        //call super initData before override the behavior
        super.initData(savedInstanceState);

        scanButton.setVisibility(View.GONE);

        codeEdit.setHint(R.string.filter_custom);
        codeEdit.setVisibility(View.GONE);
        // Each date view is set up through DateUtils.showDatePicker from a start-of-day timestamp:
        // today for the start and the next day for the end. Values from the intent below replace
        // the shown text.
        long todayStart = DateUtils.getTodayStart(true);
        long tomorrowStart = DateUtils.getNextDayStart();
        startTimeView.setHint(R.string.start_time);
        endTimeView.setHint(R.string.end_time);
        DateUtils.showDatePicker(todayStart, startTimeView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(tomorrowStart, endTimeView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Initialize right picker
        rightPicker = new ChooseDialog<>(this, new EmployeeSelectorDelegate(this));
        // Both pickers open from the bottom in full screen with the same window animation.
        // rightPicker is driven by EmployeeSelectorDelegate and leftPicker by CraftListPicker.
        DialogBuilder.DialogParams rightParams = new DialogBuilder.DialogParams();
        rightParams.windowAnimations = 2132018660;
        rightParams.gravity = Gravity.BOTTOM;
        rightParams.makeFullScreen();
        rightPicker.params = rightParams;

        leftPicker = new ChooseDialog<>(this, new CraftListPicker(this));
        DialogBuilder.DialogParams leftParams = new DialogBuilder.DialogParams();
        leftParams.windowAnimations = 2132018660;
        leftParams.gravity = Gravity.BOTTOM;
        leftParams.makeFullScreen();
        leftPicker.params = leftParams;
        // Runs loadData once at start; a click on filterLeftView repeats it while leftItems is
        // empty.
        loadData();


        filterLeftView.setHint(R.string.craft);
        filterRightView.setHint(R.string.employee);
        // Hides the hide button, the filter bar and the summary bar.
        hideButton.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.GONE);

        // Without this extra, no filters are copied and initData sends no first page.
        JiJianSalaryEntity entity = (JiJianSalaryEntity) getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        if(entity != null){
            ViewHelper.flushToTextView(new StringBuilder().append(entity.CraftCodeName).append(CipherUtil.decodeXorUtf8(new byte[]{})), entity.sEmployeeName, summaryView);
            titleBar.setSubtitle(getString(R.string.jijian_entry));
            craft = entity.sCraft;
            keyword = entity.sKeyWord;
            employeeGuid = entity.sEmployeeGuid;
            startTimeView.setText(entity.startTimePicker);
            endTimeView.setText(entity.endTimePicker);
            craftCode = entity.CraftCode;
            // Missing totals default to 0.0 and 0 in the summary text.
            double totalSalary = getIntent().getDoubleExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0.0);
            int totalQty = getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
            summaryView.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + entity.CraftCodeName + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.sEmployeeName+ CipherUtil.decodeXorUtf8(new byte[]{})+ getResources().getString(R.string.gongzi)+ CipherUtil.decodeXorUtf8(new byte[]{})+ totalSalary+ CipherUtil.decodeXorUtf8(new byte[]{})+ getResources().getString(R.string.sl)+ CipherUtil.decodeXorUtf8(new byte[]{})+ totalQty);
            // send(true) requests the first page with the filters just copied.
            dataHolder.send(true);
        }
        titleBar.titleView.getLayoutParams();
        // Caps the title width at 250 dp, converted to pixels.
        titleBar.titleView.setMaxWidth(DeviceInfo2.dpToPx(250));

    }

    /**
     * Clears leftItems, then sends a secure request bound to this activity's lifecycle, with a
     * loading indicator, and passes the response to ResponseHandler.
     */
    public final void loadData() {
        leftItems.clear();
        HttpRequest httpRequest= HttpRequest.newSecure();
        httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        httpRequest.bindLifecycle(this);
        RequestHelper requestHelper = new RequestHelper<>(httpRequest);
        requestHelper.requestWithLoading(new ResponseHandler(this), null,null );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the launched activity gives back no Intent.
        if (data == null)
            return;
        // Passes the returned data to ColorResolver.setScanResult together with keywordEdit.
        ColorResolver.setScanResult(new byte[]{}, data, keywordEdit);
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_higthsearch;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hideButton:
                // Takes the typed keyword, resets the loader and asks for the first page again, so
                // results of the old search are not mixed with the new ones.
                keyword = keywordEdit.getText().toString();
                dataHolder.reset();
                dataHolder.send(true);
                break;

            case R.id.scanButton:
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                // Request code 1. onActivityResult does not check the code, so any returned data
                // is handled as a scan.
                startActivityForResult(intent, 1);
                break;
            case R.id.filterLeftView:
                if (leftItems == null || leftItems.isEmpty()) {
                    loadData();
                } else {
                    leftPicker.show(this);
                }
                break;
            case R.id.filterRightView:
                if (rightItems == null || rightItems.isEmpty()) {
                    break;
                } else {
                    rightPicker.show(this);
                }
                break;
        }
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final Type type() {
        // Gson TypeToken that keeps the generic type BaseSimpleListResult<JijianSalary3>, which
        // type erasure would otherwise drop during parsing.
        return new TypeToken<BaseSimpleListResult<JijianSalary3>>() {}.getType();
    }

    @Override
    public final com.chad.library.adapter.base.listener.OnItemClickListener createItemClickListener() {
        // No item click listener is supplied for rows.
        return null;
    }

    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getPageName() {
        return getResources().getString(R.string.jijian_entry);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }
}
