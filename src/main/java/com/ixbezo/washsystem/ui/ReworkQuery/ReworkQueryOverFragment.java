/*
 * Shows finished rework tasks grouped by client, filtered by a date range and search text.
 * initViews seeds the two date pickers, requests the client list and wires the submit handler.
 * onPostCreateView builds the adapter and a HeaderedListHelper, and its OverListCallback issues
 * each request. OverLoadCallback fills parameters from the date views, keyword, searchText and the
 * current page. It then flattens each result page into client rows, each followed by its task
 * rows, and merges a client that spans two pages. The search button, a sticky Reload event and
 * load-more all lead to a new request.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import app.base.BaseDataFragment;

import app.crypto.CipherUtil;

import app.loadmore.HeaderedListHelper;

import app.util3.DateUtils;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ReworkQueryOverAdapter;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.Reload;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.text.TextUtils;
import app.dialog.ActionHandler;
import header.HeaderInflater;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.ReworkOverDataNew;
import com.ixbezo.washsystem.entity.ReworkOverListEntity;
import com.ixbezo.washsystem.entity.ReworkOverTaskList;
import java.util.HashMap;
import app.callback.ListCallback;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

@SuppressLint("NonConstantResourceId")
public class ReworkQueryOverFragment extends BaseDataFragment {

    /**
     * fillParams reads the text of the two date views as the range of the query.
     */
    public TextView endDateView,startDateView,submitView;
    public RecyclerView recyclerView;
    public FrameLayout container;
    public EditText searchEdit;
    public static final int initialIndex = 0;

    public ReworkQueryOverAdapter adapter;
    public HeaderedListHelper loader;

    @Override
    public final String getExtraValue() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onContentClick(View v) {
    }

    /**
     * Sent as a request parameter next to searchText by fillParams.
     */
    public String keyword = "";
    public CellTitleBar titleBar;

    @Override
    public final void initViews(View layout) {
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        titleBar = (CellTitleBar) layout.findViewById(R.id.base_titlebar);
        startDateView = (TextView) layout.findViewById(R.id.tv_begin_time);
        endDateView = (TextView) layout.findViewById(R.id.tv_end_time);
        searchEdit = (EditText) layout.findViewById(R.id.et_search);
        Button searchBt = (Button) layout.findViewById(R.id.bt_search);
        submitView = (TextView) layout.findViewById(R.id.submit);
        container = (FrameLayout) layout.findViewById(R.id.container);

        setClickListeners(layout, new int[]{R.id.tv_begin_time, R.id.tv_end_time, R.id.bt_search});
        // The shared title bar is hidden, and the screen title goes into textView8 instead.
        titleBar.setVisibility(View.GONE);
        TextView title = (TextView) layout.findViewById(R.id.textView8);
        title.setText(getString(R.string.reworkquery_FinishedTaskQuery));

        // These two timestamps seed the pickers, and whatever the views then show becomes the
        // range sent by fillParams.
        long start = DateUtils.getTodayStart(true);
        long end = DateUtils.getNextDayStart();
        startDateView.setHint(R.string.otherres_BeginTime);
        endDateView.setHint(R.string.productionquery_EndTime);
        DateUtils.showDatePicker(start, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(end, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));

        // The fragment hides its own segment control; ReworkQueryPage switches tabs with its own
        // control.
        layout.findViewById(R.id.segmentControl).setVisibility(View.GONE);
        RequestMaster.getAllClients(new ReworkQueryClientCallback(this, null));
        submitView.setOnClickListener(new ReworkQueryOverClickListener(this));

        searchEdit.clearFocus();
        endDateView.requestFocus();
    }

    public String searchText = "";
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    @Override
    public final void onClick(View v) {
        hideKeyboard();
        int id = v.getId();
        if (id == R.id.bt_search) {
            // searchText is captured before the refresh, and onLoad also re-reads it, trimmed, on
            // every load.
            searchText = searchEdit.getText().toString();
            loader.refresh();
        } else if (id == R.id.iv_back) {
            getHostActivity().finish();
        }
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * The event is sticky, so a Reload posted before registration is still delivered, and the
     * reload runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Reload reload) {
        loader.refresh();
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_task_over_list, null);
    }

    @Override
    public final void onPostCreateView(View view) {
        adapter = new ReworkQueryOverAdapter();
        // The helper keeps the page, items and pendingItems that OverLoadCallback reads and
        // updates.
        loader = new HeaderedListHelper<>(container, new OverListCallback(this), adapter, recyclerView);
        loader.setup(getcontext(), true);
    }

    /**
     * Handles one page of the finished-task query for the given helper. As a static class, it
     * reaches the fragment through listener.fragment.
     */
    public static final class OverLoadCallback implements BaseDataFragment.ObjectErrorCallback {
        public final OverListCallback listener;
        public final HeaderedListHelper helper;

        public OverLoadCallback(OverListCallback listener, HeaderedListHelper helper) {
            this.listener = listener;
            this.helper = helper;
        }

        @Override
        public final void onError(Exception exception) {
            ReworkQueryOverFragment fragment = listener.fragment;
            fragment.showMessage(exception);
            fragment.adapter.loadMoreFail();
        }

        @Override
        public final void fillParams(HashMap map) {
            ReworkQueryOverFragment fragment = listener.fragment;
            // Start and end values come straight from the date views' text.
            HeaderInflater.putViewText(fragment.startDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
            HeaderInflater.putViewText(fragment.endDateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
            map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.keyword);
            map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.searchText);
            // onSuccess advances helper.page with nextPage after each non-empty page, so the next
            // load-more asks for the following page.
            map.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
        }

        @Override
        public final void onSuccess(Object object) {
            ReworkOverDataNew<ReworkOverListEntity<ReworkOverTaskList>> result = (ReworkOverDataNew<ReworkOverListEntity<ReworkOverTaskList>>) object;
            if (result == null) return;
            HeaderedListHelper listHelper = helper;
            // The header and total come only from a page that lands in an empty list, so later
            // pages keep the first total.
            if (listHelper.items.size() == 0) {
                listHelper.showHeader(result);
                listHelper.total = result.td;
            }
            ArrayList<ReworkOverListEntity<ReworkOverTaskList>> listA = result.list;
            if (!StringUtils.isListEmpty(listA)) {
                for (int i = 0; i < listA.size(); i++) {
                    ReworkOverListEntity<ReworkOverTaskList> row = listA.get(i);
                    ArrayList<ReworkOverListEntity> pendingItems = listHelper.pendingItems;
                    // A page may begin with the same client that ended the previous one, and only
                    // the first row is checked against the last pending client. Example: page 1
                    // ends with client A (td 3, tq 10) and page 2 starts with A (td 2, tq 4). The
                    // pending entry becomes td 5, tq 14 and gains page 2's tasks, and no second A
                    // row is added.
                    if (i == 0 && !StringUtils.isListEmpty(pendingItems) && TextUtils.equals(ActionHandler.getFromEnd(1, pendingItems).clientName, row.clientName)) {
                        // Same client continues from the previous page: merge into the last entry
                        ReworkOverListEntity<ReworkOverTaskList> pendingOne = (ReworkOverListEntity<ReworkOverTaskList>) ActionHandler.getFromEnd(1, pendingItems);
                        pendingOne.td += row.td;
                        pendingOne.tq += row.tq;
                        ArrayList<ReworkOverTaskList> pendingTasks = pendingOne.taskList;
                        // The merged tasks are also added as rows below, right after the earlier
                        // tasks of that client, which ended the previous page.
                        pendingTasks.addAll(row.taskList);
                    } else {
                        // A new client becomes both a pending group and a visible row before its
                        // tasks.
                        listHelper.addPending(row);
                        listHelper.addItem(row);
                    }
                    ArrayList<ReworkOverTaskList> listB = row.taskList;
                    // Each task is added as its own row under its client row.
                    for (int j = 0; j < listB.size(); j++) {
                        ReworkOverTaskList task = listB.get(j);
                        listHelper.addItem(task);
                    }
                    listHelper.addAll(listB);
                }
                // The page counter moves on only after a non-empty page; an empty page ends
                // load-more without advancing it.
                listHelper.nextPage();
                ReworkQueryOverFragment fragment = listener.fragment;
                fragment.adapter.notifyDataSetChanged();
                fragment.adapter.loadMoreComplete();
                boolean isAllLoaded = listHelper.isAllLoaded();
                // Load-more stays on while isAllLoaded reports false.
                fragment.adapter.setEnableLoadMore(!isAllLoaded);
            } else {
                listener.fragment.adapter.loadMoreEnd();
            }
        }

        @Override
        public final void onComplete() {
            ReworkQueryOverFragment fragment = listener.fragment;
            fragment.adapter.loadMoreEnd();
            fragment.adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Connects the helper's load requests to the fragment's network call; onReset does nothing.
     */
    @SuppressLint("NonConstantResourceId") public final class OverListCallback implements app.callback.ListCallback {
        public final ReworkQueryOverFragment fragment;

        public OverListCallback(ReworkQueryOverFragment fragmentArg) {
            fragment = fragmentArg;
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onLoad(boolean isLoadMore, HeaderedListHelper listHelper) {
            ReworkQueryOverFragment fragment = this.fragment;
            // searchText is re-read, trimmed, from the search box on every load, load-more
            // included, so edits made without pressing search still apply to the next page.
            fragment.searchText = ActionHandler.getTrimmedText(fragment.searchEdit);
            // The TypeToken makes Gson parse the response as a BaseObjectDataResult that wraps a
            // ReworkOverDataNew of client entities with task lists. Each load builds a new
            // OverLoadCallback for the current helper.
            fragment.requestTypedObjectNoCache(isLoadMore, new TypeToken<BaseObjectDataResult<ReworkOverDataNew<ReworkOverListEntity<ReworkOverTaskList>>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkQueryOverFragment.OverLoadCallback(this, listHelper));
        }
    }
}
