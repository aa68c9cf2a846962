/*
 * Fragment, routed at /func/weightsubmit/query, that lists weight-submit records for a start and
 * end date and a keyword, one page at a time. initViews wires the date pickers, the adapter and a
 * HeaderedListHelper, then clicks the search button once so the first page loads.
 * QueryListCallback, handed to the helper, loads each page: it reads the date and keyword fields,
 * sends one request, and feeds a summary header, day rows and detail rows into the helper. Tapping
 * a deletable detail row opens a confirm dialog, whose confirm action posts a delete that
 * DeleteResultCallback handles.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import app.loadmore.HeaderedListHelper;

import app.util3.DateUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.WeightDetailEntity;
import com.ixbezo.washsystem.ui.WeightSumbit.fragment.adapter.WeightSubmitAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.dialog.ActionHandler;
import app.date.DateFormatType;
import app.crypto.CipherUtil;
import dialog.ActionDialog;
import app.request.HttpRequest;
import theme.ThemeHelper;
import app.base.BaseDataFragment;
import page.FragmentPage;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.WeightDayEntity;
import com.ixbezo.washsystem.entity.WeightSumEntity;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.callback.ListCallback;

/**
 * 按日期查询称重提交记录，允许删除的记录可点击删除
 */
@Route(path = "/func/weightsubmit/query")
public class WeightSubmitQuery extends BaseDataFragment implements FragmentPage, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set by the ARouter injector from the fragment arguments. It keeps its prior value, 0 by
     * default for an int, when the argument is missing.
     */
    @Autowired
    public int defaultIndex;

    /**
     * onLoad reads the displayed text of these two fields and sends it as the start and end of the
     * date range for every page request.
     */
    public TextView startTimeView, endTimeView;
    /**
     * Its trimmed text is sent as the keyword parameter, and each search clears its focus first.
     */
    public EditText keywordEdit;
    public Button queryButton;
    public FrameLayout listContainer;
    public RecyclerView recyclerView;

    /**
     * The adapter renders the rows. listHelper holds the loaded items, the page number and the
     * total, and it is reset after a successful delete.
     */
    public WeightSubmitAdapter adapter;
    public HeaderedListHelper<WeightDetailEntity> listHelper;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup holder) {
        // The layout is inflated with a null parent, so the root's XML layout parameters are not
        // resolved against a container here.
        return inflater.inflate(R.layout.layout_left_date_search, null);
    }

    /**
     * Only looks up views and stores them in fields. initViews dereferences these fields, so they
     * must be set before it runs.
     */
    @Override
    public final void setupViews(View view) {
        LinearLayout layout = view.findViewById(R.id.date_layout);
        startTimeView = view.findViewById(R.id.xTime);
        endTimeView = view.findViewById(R.id.yTime);
        keywordEdit = view.findViewById(R.id.qmui_sticky_student_name);
        queryButton = view.findViewById(R.id.search);
        TextView tabTitle = view.findViewById(R.id.key_title);
        listContainer = view.findViewById(R.id.head_list_container);
        RelativeLayout contentLayout = view.findViewById(R.id.content_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // Registers the search button, whose id onContentClick handles.
        setClickListeners(view, new int[]{R.id.search});
        long begin = DateUtils.getMonthStart();
        long end = DateUtils.getNextDayStart();
        startTimeView.setHint(R.string.start_time);
        endTimeView.setHint(R.string.end_time);
        // Both pickers get the same decoded format key and DateFormatType.ALL. The final argument,
        // 86,400,000 ms, equals one day.
        DateUtils.setupDatePicker(begin, startTimeView, getParentFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.ALL, DateFormatType.ALL, null, 86400000L);
        DateUtils.setupDatePicker(end, endTimeView, getParentFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.ALL, DateFormatType.ALL, null, 86400000L);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WeightSubmitAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // The helper gets the container, the page-loading callback, the adapter and the list.
        // setup runs next, so the helper is ready before the first search below.
        listHelper = new HeaderedListHelper<>(listContainer, new QueryListCallback(this), adapter, recyclerView);
        listHelper.setup(hostActivity, true);

        // performClick fires the search button's click listener, so the first load takes the same
        // path as a user tap.
        queryButton.performClick();
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            SerializationService service = ActionHandler.findProvider(SerializationService.class);
        }
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final void onContentClick(View v) {
        // Focus leaves the keyword box before listHelper.refresh() starts a query from the current
        // field values.
        switch (v.getId()) {
            case R.id.search:
                keywordEdit.clearFocus();
                listHelper.refresh();
                break;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows mix WeightDayEntity and WeightDetailEntity items. Only detail rows react to a tap,
        // and any other row is ignored.
        Object t = adapter.getItem(position);
        if (t instanceof WeightDetailEntity) {
            WeightDetailEntity item = (WeightDetailEntity) t;
            // 允许删除的记录先弹出确认框，确认后删除并重新加载列表
            if (item.allowDelete()) {
                // The first action closes the dialog with DismissListener and does nothing more.
                // The second action sends the delete request.
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(hostActivity);
                builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
                builder.message = item.deleteConfirmInfo();
                builder.skinManager = ThemeHelper.getSkinManager(getContext());
                builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissListener());
                builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                    @Override
                    public final void onClick(ActionDialog dialog) {
                        dialog.dismiss();
                        // The dialog closes before the request is built. The request is bound to
                        // this fragment's lifecycle and carries the row's pGuid with a decoded
                        // key.
                        HttpRequest request = HttpRequest.newSecure();
                        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.bindLifecycle(WeightSubmitQuery.this);
                        String key = CipherUtil.decodeXorUtf8(new byte[]{});
                        request.putParam(item.pGuid, key);
                        // The reply is parsed as a plain BaseObjectDataResult, which is the type
                        // DeleteResultCallback casts to before it reads result.
                        request.responseType = new TypeToken<BaseObjectDataResult>() {}.getType();
                        request.callback = new DeleteResultCallback(WeightSubmitQuery.this);
                        request.execute();
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * Loads pages for listHelper. DeleteResultCallback also calls onLoad(true, helper) after a
     * successful delete.
     */
    public static final class QueryListCallback implements app.callback.ListCallback {
        public final WeightSubmitQuery fragment;

        public QueryListCallback(WeightSubmitQuery fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onLoad(boolean isMore, HeaderedListHelper helper) {
            WeightSubmitQuery fragment = this.fragment;
            // The dates and keyword are captured once here, and fillParams uses these captured
            // values rather than reading the views again.
            String start = fragment.startTimeView.getText().toString();
            String end = fragment.endTimeView.getText().toString();
            String trimmedText = ActionHandler.getTrimmedText(fragment.keywordEdit);
            // Uncached typed request whose reply is a BaseObjectDataResult wrapping a FlowSumList:
            // a list of WeightDayEntity plus a WeightSumEntity sum. isMore is passed straight
            // through.
            fragment.requestTypedObjectNoCache(isMore, new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<WeightDayEntity>, WeightSumEntity>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback() {
                @Override
                public final void onSuccess(Object obj) {
                    FlowSumList list = (FlowSumList) obj;
                    if (list != null) {
                        HeaderedListHelper pageHelper = helper;
                        // The header and total are set only while the helper holds no items, which
                        // after a reset means the first page. For example, page 1 sets total to
                        // sum.qty, and page 2 skips this because items are already loaded.
                        if (pageHelper.items.size() == 0 && list.sum != null) {
                            pageHelper.showHeader((Tablizable) list.sum);
                            pageHelper.total = ((WeightSumEntity) list.sum).qty;
                        }
                        ArrayList dayList = (ArrayList) list.list;
                        // An empty day list ends paging with loadMoreEnd and returns before
                        // nextPage, so the page number stays where it was.
                        if (StringUtils.isListEmpty(dayList)) {
                            QueryListCallback.this.fragment.adapter.loadMoreEnd();
                            return;
                        }
                        // Each day entry goes into the helper ahead of its detail rows, so day
                        // headings and their records sit together in one flat list.
                        for (int i = 0; i < dayList.size(); i++) {
                            WeightDayEntity entity = (WeightDayEntity) dayList.get(i);
                            pageHelper.addItem(entity);
                            List<WeightDetailEntity> details = entity.details;
                            if (!StringUtils.isListEmpty(details)) {
                                pageHelper.addAll(details);
                                for (int j = 0; j < details.size(); j++) {
                                    pageHelper.addItem(details.get(j));
                                }
                            }
                        }
                        // Only a non-empty page advances the page number. Load-more then stays
                        // enabled only while the helper's isAllLoaded() is false.
                        pageHelper.nextPage();
                        WeightSubmitAdapter adapter = QueryListCallback.this.fragment.adapter;
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                        QueryListCallback.this.fragment.adapter.setEnableLoadMore(!pageHelper.isAllLoaded());
                    }
                }

                @Override
                public final void onError(Exception e) {
                    QueryListCallback.this.fragment.showMessage(e.getMessage());
                    QueryListCallback.this.fragment.adapter.loadMoreFail();
                }

                @Override
                public final void onComplete() {
                    QueryListCallback.this.fragment.adapter.loadMoreEnd();
                    QueryListCallback.this.fragment.adapter.setEnableLoadMore(false);
                }

                @Override
                public final void fillParams(HashMap hashMap) {
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), trimmedText);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), start);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), end);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                }
            });
        }
    }
}
