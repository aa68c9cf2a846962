/*
 * Shows a list of task entries matching the craft, employee, date range, task number and page
 * index carried by a sticky SearchDetailEvent. onEvent resets the list, copies those values, drops
 * the sticky event and calls requestData. requestData sends the values with a loading indicator
 * and hands the reply to SearchDetailLoadCallback. Rows come from an anonymous adapter over the
 * shared entities list, which packs task, client and style details into three cells.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.SearchDetailEvent;
import com.ixbezo.washsystem.entity.SearchEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DrawableUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDetailPage extends BaseLoadingEnjectActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public TextView craftNameView;
    public BaseRawObjectListAdapter adapter;
    public String employeeGuid;
    public String endDate;
    public String startDate;
    public String craftCode;
    public String taskNo;
    public int currentPage = 0;
    /**
     * The adapter is built on this same list, so it shows whatever the list holds after a notify.
     */
    public final ArrayList<SearchEntity> entities = new ArrayList<>();
    /**
     * Starts at 1, but each event overwrites it, so the caller chooses the page.
     */
    public int pageIndex = 1;

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_search_detail_page;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return this.titleBar;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SearchDetailEvent event) {
        // The old rows are cleared and redrawn before the new request starts.
        this.entities.clear();
        this.adapter.notifyDataSetChanged();
        this.craftCode = event.iCraftCode;
        this.employeeGuid = event.sEmployeeGuid;
        this.startDate = event.sStartDate;
        this.endDate = event.sEndDate;
        this.taskNo = event.sTaskNo;
        this.pageIndex = event.iPageIndex;
        // Removing the sticky event stops it from being delivered again, which would repeat the
        // request.
        EventBus.getDefault().removeStickyEvent(event);
        requestData();
        this.titleBar.setSubtitle(getString(R.string.task_query_title));
        this.craftNameView.setText(event.craftCodeName);
    }

    /**
     * Sends the same filters as the compose page plus the task number, each under a decoded
     * parameter name, with the page bound to the request's lifecycle.
     */
    public final void requestData() {
        HttpRequest Ent = HttpRequest.newSecure();
        Ent.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.bindLifecycle(this);
        Ent.putParamRaw(this.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.employeeGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.startDate, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.endDate, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.pageIndex, CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(Ent).requestWithLoading(new SearchDetailLoadCallback(this), this, null);
    }

    @Override
    public final void initData(Bundle bundle) {
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        this.titleBar = findViewById(R.id.myTitle);
        this.recyclerView = findViewById(R.id.mRecyclerView);
        this.craftNameView = findViewById(R.id.craftName);
        this.adapter = new BaseRawObjectListAdapter<SearchEntity>(R.layout.task_back_list_item, this.entities) {
            @Override
            public final void convertItem(SearchEntity item, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5, TextView column6) {
                SearchEntity searchEntity = item;
                // The chain appends taskNo, clientName, styleName and quantity with decoded
                // separators. Along the way it passes the builder, first with startTime and
                // column1 and then with clientNo and column2, through ViewHelper.flushToTextView,
                // and keeps appending to the builder it returns. The finished string is set on
                // column3.
                column3.setText(ViewHelper.flushToTextView(ViewHelper.flushToTextView(new StringBuilder().append(searchEntity.taskNo).append(CipherUtil.decodeXorUtf8(new byte[]{})), searchEntity.startTime, column1).append(searchEntity.clientName).append(CipherUtil.decodeXorUtf8(new byte[]{})), searchEntity.clientNo, column2).append(searchEntity.styleName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(searchEntity.quantity).toString());
                column1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                column2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                column3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                column1.setGravity(Gravity.CENTER_VERTICAL);
                column2.setGravity(Gravity.CENTER_VERTICAL);
                column3.setGravity(Gravity.CENTER_VERTICAL);
                column1.setTextColor(SearchDetailPage.this.getResources().getColor(R.color.text_gray2));
                column2.setTextColor(SearchDetailPage.this.getResources().getColor(R.color.text_gray2));
                column3.setTextColor(SearchDetailPage.this.getResources().getColor(R.color.text_gray2));
                // Only column1's background is checked, since the three cells get their default
                // drawables together and recycled rows keep them.
                if (column1.getBackground() == null) {
                    column1.setBackground(DrawableUtils.createDefaultDrawable());
                    column2.setBackground(DrawableUtils.createDefaultDrawable());
                    column3.setBackground(DrawableUtils.createDefaultDrawable());
                }
                column1.setVisibility(View.VISIBLE);
                column2.setVisibility(View.VISIBLE);
                column3.setVisibility(View.VISIBLE);
                // This layout uses only three cells, so the other three are hidden on every bind,
                // which keeps a recycled row from showing any of them.
                column4.setVisibility(View.GONE);
                column5.setVisibility(View.GONE);
                column6.setVisibility(View.GONE);
            }

            @Override
            public final boolean isSelectable() {
                return true;
            }
        };
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setEnableLoadMore(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View view) {
    }

}
