/*
 * A log query screen. Two date pickers and a keyword box set the filters that loadLogs sends, and
 * a successful response fills logs, the list LoggerListAdapter draws. The result container starts
 * hidden. It becomes visible after a successful query and invisible after a server error.
 * initViews must run before loadLogs, which reads the views and adapter it binds. Activity results
 * are received but not acted on.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import app.request.HttpRequest;

import app.util3.DateUtils;
import app.util3.DrawableUtils;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.LoggerListBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.contracttool.adapter.LoggerListAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.task.RequestHelper;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import picker.DatePickListener;
import callback.ResponseCallback;
import page.FragmentPage;

import java.util.ArrayList;
import java.util.UUID;
import com.google.gson.reflect.TypeToken;

/**
 * This path lets the router create this fragment; the generated injector fills defaultIndex from
 * its arguments.
 */
@Route(path = "/tools/contract/showlog")
public class ContractToolsShowlogManage extends BaseDataFragment implements FragmentPage {
    public static final int DEFAULT_CODE = 0;
    public RecyclerView recyclerView;
    public TextView endDateView;
    public LoggerListAdapter adapter;
    public EditText keywordEdit;
    public TextView startDateView;
    public Button queryButton;

    /**
     * This is the backing list of the adapter, so clear/addAll followed by notifyDataSetChanged is
     * how rows are redrawn.
     */
    public final ArrayList<LoggerListBean> logs = new ArrayList<>();

    /**
     * It has three visibility states: GONE before the first response, VISIBLE after a success, and
     * INVISIBLE after a server error.
     */
    public LinearLayout resultContainer;
    public TextView startLabel;
    public TextView endLabel;


    /**
     * Filled by the generated injector; it stays 0 when no value is passed.
     */
    @Autowired
    public int defaultIndex;


    public ContractToolsShowlogManage() {
        UUID.randomUUID().toString();
    }

    @Override
    public void onPostCreateView(View rootView) {

    }

    @Override
    public void initViews(View rootView) {
        startDateView = rootView.findViewById(R.id.tv_query_contract_date_start);
        endDateView = rootView.findViewById(R.id.tv_query_contract_date_e);
        queryButton = rootView.findViewById(R.id.to_query);
        keywordEdit = rootView.findViewById(R.id.edt_query_contract_keyword);
        resultContainer = rootView.findViewById(R.id.ll_content_query);
        recyclerView = rootView.findViewById(R.id.view_query_group);
        startLabel = rootView.findViewById(R.id.tv_start_date_label);
        endLabel = rootView.findViewById(R.id.tv_end_date_label);

        // The results area is hidden until a query succeeds; GONE means it takes no layout space.
        resultContainer.setVisibility(View.GONE);
        startLabel.setBackground(DrawableUtils.createDefaultDrawable());
        endLabel.setBackground(DrawableUtils.createDefaultDrawable());
        adapter = new LoggerListAdapter(R.layout.item_logger_list, logs);
        recyclerView.setAdapter(adapter);

        // The pickers are seeded with DateUtils.getStartOfRange and the start of tomorrow.
        long start = DateUtils.getStartOfRange();
        long end = DateUtils.getTomorrowStart();
        startDateView.setHint(com.ixbezo.washsystem.R.string.start_time);
        endDateView.setHint(com.ixbezo.washsystem.R.string.end_time);
        // Each picked date is written as year-month-day text, which loadLogs reads back as the
        // start-date parameter.
        DateUtils.showDatePickerWithListener(start, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new DatePickListener() {
            @Override
            public void onDatePicked(long dateLong) {
                String dateFormat = DateUtils.formatDate(dateLong, DateFormatType.YEAR_MONTH_DAY);
                startDateView.setText(dateFormat);
            }
        });
        DateUtils.showDatePickerWithListener(end, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new DatePickListener() {
            @Override
            public void onDatePicked(long dateLong) {
                String dateFormat = DateUtils.formatDate(dateLong, DateFormatType.YEAR_MONTH_DAY);
                endDateView.setText(dateFormat);
            }
        });

        // The first query runs as soon as the views are ready, and the button reruns it with the
        // current filters.
        loadLogs();
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLogs();
            }
        });
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Clears and redraws the list before sending the request, so old rows disappear even if the
     * request then fails. Start date, end date and keyword are sent as the raw view text.
     */
    public void loadLogs() {
        logs.clear();
        adapter.notifyDataSetChanged();
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(url);
        request.bindLifecycle(this);
        request.putParamRaw(startDateView.getText().toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(endDateView.getText().toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(keywordEdit.getText().toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<BaseObjectDataResult<ArrayList<LoggerListBean>>>(request).requestWithLoading(new ResponseCallback<BaseObjectDataResult<ArrayList<LoggerListBean>>>(new TypeToken<BaseObjectDataResult<ArrayList<LoggerListBean>>>() {}.getType()) {
            @Override
            public void onFailure(Exception e) {

            }
            @Override
            public void onSuccess(BaseObjectDataResult<ArrayList<LoggerListBean>> result) {
                if (result.result.isSuccess()) {
                    logs.addAll(result.data);
                    resultContainer.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the area's layout space, unlike the GONE set at startup.
                    resultContainer.setVisibility(View.INVISIBLE);
                    showMessage(result.result.message);
                }
                adapter.notifyDataSetChanged();
            }

        }, ContractToolsShowlogManage.this, null);
    }

    /**
     * A refresh reruns the query with the current filters.
     */
    @Override
    public void onRefresh() {
        loadLogs();
    }

    @Override
    public void onContentClick(View v) {
        switch (v.getId()) {
            case R.id.contractToolBack:
                break;
        }
    }

    @Override
    public String getExtraValue() {
        return null;
    }

    @Override
    public CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(com.ixbezo.washsystem.R.layout.fragment_contract_showlog, null);
    }
}
