/*
 * Shows a paged cost report list filtered by a date range, a type choice, a keyword and a selected
 * client, built on BaseLegacyRecyclerPage. onPostCreateView sets up the date pickers, the type
 * spinner, the client field and the query button. The button resets the PagedListLoader and sends
 * a new request, and fillParams builds that request's parameters from the header views. Each
 * response passes through onResultHandled, which re-marks the current selection, refreshes
 * CostReportQueryAdapter and turns load-more on or off. Scrolling to the bottom sends follow-up
 * requests through the same loader, so later pages use whatever the header views show at that
 * moment.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import app.request.PagedListLoader;
import app.request.RequestBuilder;

import app.util3.DateUtils;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLegacyRecyclerPage;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.ListDividerDecoration;

import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.DataUtil;
import app.util3.ThemeValues;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.angmarch.views.Stringext.NiceSpinnerExt;

/**
 * initViews assigns the view fields before it calls super.initViews, so they are already set if
 * the base page calls createRecyclerView or getTitleBar from there.
 */
public class CostReportQuery extends BaseLegacyRecyclerPage<CostReportEntity>{
    public CellTitleBar titleBar;
    public TextView startDateView;
    public TextView endDateView;
    public Button queryButton;
    public RecyclerView recyclerView13;


    public EditText keywordEdit;
    public TextView clientView;
    /**
     * Client choices. fillParams sends only the first entry that DataUtil.filterSelected returns,
     * or an empty string when none is selected.
     */
    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    /**
     * Sent as a request parameter exactly as it is. It starts empty and nothing in this class
     * changes it.
     */
    public String filterText = "";
    public NiceSpinnerExt typeSpinner;

    @Override
    public void onContentClick(View v) {

    }

    @Override
    public BaseQuickAdapter createAdapter(ArrayList<CostReportEntity> items) {
        // Load-more starts enabled so the first page can ask for the next one. onResultHandled
        // then enables or disables it after each response.
        CostReportQueryAdapter adapter = new CostReportQueryAdapter(this, items);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This path passes false, while the query button passes true after resetting the
                // loader.
                dataHolder.send(false);
            }
        });
        return adapter;
    }

    @Override
    public OnItemClickListener createItemClickListener() {
        // Rows get no whole-row click handler; the adapter sets listeners on individual cells
        // instead.
        return null;
    }

    @Override
    public RecyclerView createRecyclerView() {
        // Returns the view found in initViews, or null if this is called before that.
        return  recyclerView13;
    }

    @Override
    public PagedListLoader<CostReportEntity> createDataHolder() {
        return new PagedListLoader(this) {
            @Override
            public void onParamsAdded(String payLoad, RequestBuilder builder) {
                showMessage(payLoad);
            }

            @Override
            public void onResultHandled(RequestBuilder builder, boolean isEnd) {
                // The cast assumes the builder passed back is a PagedListLoader; its items list is
                // the one scanned below.
                ArrayList<CostReportEntity> arrayList = ((PagedListLoader)builder).items;
                // The scan runs only when something is selected and the loaded list is non-empty;
                // otherwise the adapter is just refreshed.
                if (selectedItem != null && !StringUtils.isListEmpty(arrayList)) {
                    for (int i = 0, size = arrayList.size(); i < size; i++) {
                        CostReportEntity entity = arrayList.get(i);
                        // sync is called only on this path, so items loaded while nothing is
                        // selected are never synced here.
                        entity.sync();
                        if (selectedItem.equals(entity)) {
                            entity.setSelected(true);
                            // Points selectedItem at the freshly loaded instance. For example,
                            // with items A, B, C and a selection equal to B, the new B is flagged
                            // and becomes selectedItem; if several items are equal, the last one
                            // wins.
                            selectedItem = entity;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Ends the current load-more spinner before deciding whether more pages follow.
                adapter.loadMoreComplete();
                // When isEnd is true, load-more is switched off and reaching the bottom sends
                // nothing. Otherwise it is switched back on and the listener is replaced with
                // CostReportQueryLoadMoreListener.
                if (isEnd) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.setOnLoadMoreListener(new CostReportQueryLoadMoreListener(CostReportQuery.this));
                }
            }

            @Override
            public void fillParams(RequestBuilder b, HashMap p) {
                ArrayList<ClientModel> tmpList = DataUtil.filterSelected(clientList);
                // The spinner holds the IdTagEntityCommon items built in onPostCreateView. With no
                // selection, a fixed fallback value is sent in place of an Id.
                IdTagEntityCommon obj = (IdTagEntityCommon) typeSpinner.getSelectedItem();
                p.put(CipherUtil.decodeXorUtf8(new byte[]{}), obj == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : obj.Id);
                p.put(CipherUtil.decodeXorUtf8(new byte[]{}), filterText);
                // Both date bounds are written by HeaderInflater from the text the two date views
                // currently show.
                HeaderInflater.putDateParam(startDateView, p, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putDateParam(endDateView, p, CipherUtil.decodeXorUtf8(new byte[]{}));
                // The keyword is trimmed, so a keyword of only spaces is sent as an empty string.
                p.put(CipherUtil.decodeXorUtf8(new byte[]{}), keywordEdit.getText().toString().trim());
                // Only the first selected client counts; with two selected, the second is ignored.
                // With none selected, an empty value is still put under the key.
                if (!StringUtils.isListEmpty(tmpList)) {
                    p.put(CipherUtil.decodeXorUtf8(new byte[]{}), tmpList.get(0).Column1);
                } else {
                    p.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                }
            }
        };
    }

    @Override
    public String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public final static int START_PAGE = 0;



    @Override
    public String getExtraValue() {
        return getString(R.string.cost_report);
    }

    @Override
    public CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void initViews(View v) {

        titleBar = rootView.findViewById(R.id.cell_title);
        startDateView = rootView.findViewById(R.id.search_start);
        RelativeLayout rlSearchStart = rootView.findViewById(R.id.rl_search_start);
        endDateView = rootView.findViewById(R.id.search_end);
        RelativeLayout rlSearchEnd = rootView.findViewById(R.id.rl_search_end);
        queryButton = rootView.findViewById(R.id.query_consume);
        recyclerView13 = rootView.findViewById(R.id.order_report_recyclerview);
        LinearLayout makeNoticeBar = rootView.findViewById(R.id.make_notice_bar);
        RelativeLayout rlKeyword = rootView.findViewById(R.id.rl_date_end);
        keywordEdit = rootView.findViewById(R.id.keyword_edit);
        TextView textView = rootView.findViewById(R.id.tv_content);
        clientView = rootView.findViewById(R.id.client_spinner);
        CheckBox checkBox = rootView.findViewById(R.id.cb_select);
        typeSpinner = rootView.findViewById(R.id.type_spinner);
        super.initViews(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A matching request code with RESULT_OK re-runs the query through the button's click
        // handler, so the list is reset and requested again just as in a manual query. Any other
        // code or result does nothing.
        if (requestCode == 0x112f) {
            if (resultCode == Activity.RESULT_OK) {
                queryButton.performClick();
            }
        }
    }

    @Override
    public boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public View createFallbackView(LayoutInflater detector) {
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // here.
        return detector.inflate(R.layout.recycler_common_titlebar_query_new, null);
    }

    @Override
    public Type type() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so the response can be read as a list result of CostReportEntity.
        return new TypeToken<BaseSimpleListResult<CostReportEntity>>() {
        }.getType();
    }

    @Override
    public void onPostCreateView(View mContentView) {
        // The default range runs from the start of today to the start of the next day.
        long startTime = DateUtils.getTodayStart(true);
        long endTime = DateUtils.getNextDayStart();
        startDateView.setHint(R.string.start_date);
        endDateView.setHint(R.string.end_date);
        DateUtils.showDatePicker(startTime, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(endTime, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting and then notifying empties the visible list at once; send(true) then
                // starts a new query with the current header values.
                dataHolder.reset();
                adapter.notifyDataSetChanged();
                dataHolder.send(true);
            }
        });

        // values and names are parallel: entry i pairs values[i] with names[i]. The loop runs over
        // values.length, so names must have at least as many entries.
        String[] values = new String[]{
                CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})
        };
        String[] names = new String[]{
                getString(R.string.noticeType_else), getString(R.string.sumsingth_item_allsend), getString(R.string.noticeType_pack)
        };
        ArrayList<IdTagEntityCommon> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            list.add(new IdTagEntityCommon(values[i], names[i]));
        }
        typeSpinner.setTextColor(ThemeValues.smallTextSize);
        typeSpinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        typeSpinner.setItems(list);
        typeSpinner.setSingleLine();
        typeSpinner.setGravity(Gravity.CENTER);
        typeSpinner.setOnItemSelectedListener(new ClientSpinnerListener(typeSpinner, list));
        typeSpinner.setBackgroundResource(R.drawable.bottom_conerline);
        clientView.setHint(R.string.search_clientNo);
        // Client data is requested each time the view is created, and the callback is given this
        // page.
        RequestMaster.getAllClients(new AllClientLoadCallback(this, null));
        clientView.setOnClickListener(new CostReportQueryClientClickListener(this));
        // Draws dividers between rows in the dividerColor resource.
        recyclerView13.addItemDecoration(new ListDividerDecoration(hostActivity, getResources().getColor(R.color.dividerColor)));
    }
}
