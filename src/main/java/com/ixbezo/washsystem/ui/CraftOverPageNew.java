/*
 * Shows the grouped results of a GetCraftOverList request for a date range and keyword, with a
 * total count. Two DatePicker popups set startTime and endTime. The query button checks the range
 * again and calls loadCraftOverList, which passes the response through handleResult to updateList.
 * A sticky CraftOverDetailEvent, when delivered, fills the list and copies its range and keyword
 * into the same fields, so a later query reuses them. Both paths share one adapter, created for
 * the first list and reused afterwards.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CompleteAdapter;
import com.ixbezo.washsystem.entity.CompleteGroupItem;
import com.ixbezo.washsystem.entity.CraftOverDetailEvent;
import com.ixbezo.washsystem.entity.CraftOverListEntity;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.CompleteResultVo;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import com.ixbezo.washsystem.util.UIUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CraftOverPageNew extends BaseLoadingEnjectActivity {

    TextView tvDateStart;
    TextView tvDateEnd;
    EditText etQuery;
    Button btnQuery;
    RecyclerView orderList;
    TextView tvTotal;
    LinearLayout layoutFull;
    LinearLayout llControl;
    CellTitleBar titleBar;
    /**
     * Shared popup helper; date clicks and each picker's cancel and confirm dismiss its menu
     * first.
     */
    UIUtil popupHelper;
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;

    private CompleteAdapter adapter;
    /**
     * Query state read by loadCraftOverList; picker confirms add a time-of-day suffix, and onEvent
     * can overwrite all three values.
     */
    private java.lang.String startTime = "";
    private java.lang.String endTime = "";
    private java.lang.String keyWord = "";
    /**
     * Last Total returned by the server, shown in tvTotal.
     */
    private int total;

    @Override
    public void bindViews(Bundle savedInstanceState) {
        initViews();
        // Keeps the soft keyboard hidden when the window first appears, even though etQuery is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initViews() {
        tvDateStart = (TextView) findViewById(R.id.tv_date_start);
        tvDateEnd = (TextView) findViewById(R.id.tv_date_end);
        etQuery = (EditText) findViewById(R.id.et_query);
        btnQuery = (Button) findViewById(R.id.btn_query);
        orderList = (RecyclerView) findViewById(R.id.lv_order);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        layoutFull = (LinearLayout) findViewById(R.id.layout_full);
        llControl = (LinearLayout) findViewById(R.id.llControl);
        titleBar = (CellTitleBar) findViewById(R.id.ctb);
        // Sends taps on the two date labels and the query button to onClick.
        setOnclick(R.id.tv_date_start, R.id.tv_date_end, R.id.btn_query);
        popupHelper = new UIUtil(this);
        startDatePicker = new DatePicker(this);
        startDatePicker.setMode(0);
        startDatePicker.setTitle(getResources().getString(R.string.complete_select_start_time));
        startDatePicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        startDatePicker.setOnCancelListener(new DateCancelListener() {

            @Override
            public void onCancel() {
                popupHelper.dismissMenu();
            }
        });
        startDatePicker.setOnConfirmListener(new DateConfirmListener() {

            @Override
            public boolean onConfirm() {
                popupHelper.dismissMenu();
                // The start picker does no range check; a confirmed date becomes the start of that
                // day, the yyyy-MM-dd date followed by " 00:00:00".
                startTime = startDatePicker.getSelectedDate() + " 00:00:00";
                tvDateStart.setText(startDatePicker.getSelectedDate());
                return true;
            }
        });

        endDatePicker = new DatePicker(this);
        endDatePicker.setMode(0);
        endDatePicker.setTitle(getResources().getString(R.string.complete_select_end_time));
        endDatePicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        endDatePicker.setOnCancelListener(new DateCancelListener() {

            @Override
            public void onCancel() {
                popupHelper.dismissMenu();
            }
        });
        endDatePicker.setOnConfirmListener(new DateConfirmListener() {

            @Override
            public boolean onConfirm() {
                popupHelper.dismissMenu();

                // A non-empty message means the range is invalid; onConfirm then returns false,
                // and endTime and the label keep their earlier values.
                java.lang.String message = DatePicker.checkDateRange(startDatePicker, endDatePicker);
                if (!TextUtils.isEmpty(message)) {
                    showMessage(message);
                    return false;
                }
                // A valid end date covers the whole day by ending at 23:59:59.
                endTime = endDatePicker.getSelectedDate() + " 23:59:59";
                tvDateEnd.setText(endDatePicker.getSelectedDate());
                return true;
            }
        });

        titleBar.tvRight.setVisibility(View.GONE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Defaults to today: endTime gets the " 23:59:59" suffix, startTime holds the bare
        // yyyy-MM-dd date, and both labels show today.
        startTime = sdf.format(new Date());

        endTime = sdf.format(new Date()) + " 23:59:59";
        tvDateStart.setText(sdf.format(new Date()));
        tvDateEnd.setText(sdf.format(new Date()));

        orderList.setLayoutManager(new LinearLayoutManager(this));
        llControl.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Every click hides the keyboard first.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.tv_date_start:
                popupHelper.dismissMenu();
                startDatePicker.show();
                break;
            case R.id.tv_date_end:
                popupHelper.dismissMenu();
                endDatePicker.show();
                break;
            case R.id.btn_query:
                keyWord = etQuery.getText().toString();
                // The range is checked again here because only the end picker validates on
                // confirm, so a start date changed later can fall after the end date.
                java.lang.String message = DatePicker.checkDateRange(startDatePicker, endDatePicker);
                if (!TextUtils.isEmpty(message)) {
                    showMessage(message);
                    return;
                }
                loadCraftOverList();
                break;
        }
    }

    private void loadCraftOverList() {
        UserEntity userEntity = SPUtil.getUser();
        // Always asks for page index 1 with the current keyword, the range and the stored user's
        // id.
        RequestInfo requestInfo = RequestInfo.gen().method("GetCraftOverList");
        requestInfo.put("sKeyWord", keyWord);
        requestInfo.put("sStartTime", startTime);
        requestInfo.put("sEndTime", endTime);
        requestInfo.put("sUserID", userEntity.userId);
        requestInfo.put("iPageIndex", 1);
        requestInfo.build().execute(new ResponseCallback(CraftOverListEntity.class) {
            @Override
            public void onResponse(Object response) {
                // The callback was built with CraftOverListEntity.class, so the response is cast
                // to that type.
                handleResult((CraftOverListEntity) response);
            }

            @Override
            public void onError(Exception e) {
                // Wrapping gives text such as "java.lang.Throwable: " followed by the cause's own
                // toString.
                showMessage(new Throwable(e).toString());
            }

            public void handleResult(CraftOverListEntity entity) {
                // Status 1 means success; any other status shows the server's message, and the
                // list keeps its previous contents.
                if (entity.result.status == 1) {
                    CompleteResultVo resultVo = entity.data;
                    total = resultVo.Total;
                    // For example, Total 12 shows the complete_total text followed by 12.
                    tvTotal.setText(getResources().getString(R.string.complete_total) + total);
                    ArrayList<CompleteGroupItem> list = resultVo.groupList;
                    updateList(list);
                } else {
                    showMessage(entity.result.message);
                }
            }
        }, this);
    }

    private void updateList(ArrayList<CompleteGroupItem> list) {
        // The adapter is created only for the first list; later lists replace its data, and both
        // paths end with a full redraw.
        if (adapter == null) {
            adapter = new CompleteAdapter(list, this);
            orderList.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.ac_complete_new;
    }

    @Override
    public java.lang.String getPageName() {
        return getString(R.string.sumup);
    }

    /**
     * Sticky delivery means an event posted before this page subscribes still reaches it, on the
     * main thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(CraftOverDetailEvent event) {
        updateList(event.groupList);
        endTime = event.endTime;
        keyWord = event.mSkeWord;
        startTime=event.startTime;
        // The count goes into tvRight, which initViews set to GONE.
        titleBar.tvRight.setText("" + event.totalCount);
        // Removing the sticky event stops it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
