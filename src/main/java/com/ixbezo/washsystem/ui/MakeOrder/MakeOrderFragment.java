/*
 * Shows a list of orders filtered by a four-way segment control and lets the user edit or confirm
 * an order from an action sheet. showMode is the switch: for segment index 3 it hands the shared
 * RecyclerView and container to the HeaderedListHelper, whose HistoryListCallback builds paged
 * requests from the date fields, search text and current user; for any other index it wires the
 * MultiItemListHelper and order adapter. Both helpers share recyclerView and contentContainer, so
 * the mode last passed to showMode owns them. segmentIndex keeps the chosen segment and is
 * re-applied by the submit button and by activity results 15 and 45. onPostCreateView depends on
 * initViews having found every view first.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import app.util3.DateUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.sticky.StickyHeaderDecoration;
import dialog.ActionDialog;
import app.json.GsonHolder;
import ui.listener.ListSelectClickListener;
import app.loadmore.HeaderedListHelper;
import app.loadmore.MultiItemListHelper;
import theme.ThemeHelper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util3.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.MakeOrderHistoryListAdapter;
import com.ixbezo.washsystem.adapter.MakeOrderListAdapter;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.ReDanSearchAdapter;
import com.ixbezo.washsystem.view.ActionSheetDialog;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ReceiveOrderHistoryData;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import java.util.HashMap;
import java.util.List;
import app.callback.ListCallback;
import header.HeaderInflater;

public class MakeOrderFragment extends BaseDataFragment {
    public static final int defaultMode = 0;
    public RecyclerView recyclerView;
    public SegmentControl segmentControl;
    /**
     * Drives the non-history segments; it is created in onPostCreateView, so showMode must not run
     * before that.
     */
    public MultiItemListHelper listHelper;
    /**
     * Drives segment index 3 only, sharing the same container and RecyclerView as listHelper.
     */
    public HeaderedListHelper historyHelper;
    public MakeOrderListAdapter orderAdapter;
    public MakeOrderHistoryListAdapter historyAdapter;
    public Button submitButton;
    public EditText searchEdit;
    public TextView startDateText;
    public TextView filterText;
    public FrameLayout contentContainer;
    public TextView endDateText;
    public LinearLayout bottomBar;
    public CellTitleBar titleBar;
    /**
     * Filled from tags cached in UserSession when the view is created, and handed as the data list
     * to the filter dialog's adapter.
     */
    public final ArrayList<IdTagEntity> selectedTags;
    /**
     * Index of the selected segment, 0 to 3 in the order of the titles set in onPostCreateView; 3
     * means the history list.
     */
    public int segmentIndex;
    /**
     * Gson type for ArrayList<IdTagEntity>, needed because a plain class literal would lose the
     * element type when the cached tags are read back.
     */
    public final Type tagType;
    /**
     * Snapshot of searchEdit taken in HistoryListCallback.onReset and sent with every history page
     * request; starts empty so the first request has a defined value.
     */
    public String searchText;

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Only the final fields and defaults are set here; every view field stays null until initViews
     * runs.
     */
    public MakeOrderFragment() {
        new ArrayList<>();
        selectedTags = new ArrayList<>();
        segmentIndex = 0;
        new GsonHolder();
        tagType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();
        searchText = "";
    }

    @Override
    public final void onContentClick(View v) {

    }

    /**
     * Any mode other than 3 takes the same order-list path, so indexes 0, 1 and 2 are not told
     * apart inside this method; only mode 3 shows bottomBar.
     */
    public final void showMode(int mode) {
        bottomBar.setVisibility(mode != 3 ? View.GONE : View.VISIBLE);
        if (mode != 3) {
            MultiItemListHelper helper = listHelper;
            Activity activity = hostActivity;
            // The adapter, its data and a fresh vertical layout manager are re-attached on every
            // call because history mode may have put its own adapter on the shared RecyclerView.
            BaseQuickAdapter adapter = helper.adapter;
            adapter.setNewData(helper.items);
            RecyclerView list = helper.recyclerView;
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // Lets BaseQuickAdapter turn load-more off when the current items do not fill the
            // list.
            adapter.disableLoadMoreIfNotFullPage(list);
            // The decoration is stored on the helper as well as added to the list, so the helper
            // can reach it later.
            StickyHeaderDecoration decoration = new StickyHeaderDecoration();
            decoration.headerPosition = -1;
            decoration.headerViewType = 3;
            helper.decoration = decoration;
            list.addItemDecoration(decoration);
            adapter.getHeaderLayoutCount();
            // The container's click handler is swapped per mode, so it always matches the list
            // currently shown.
            contentContainer.setOnClickListener(new NoOpClickListener());
            // Reloads the order list from the start after the rewiring above.
            listHelper.refresh();
            return;
        }
        // Rebinds the shared RecyclerView to the history helper and adapter before refreshing,
        // replacing whatever the order list had set.
        historyHelper.setup(hostActivity, false);
        contentContainer.setOnClickListener(new EmptyClickListener());
        historyHelper.refresh();
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.title_activity_make_order);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Only looks views up; every listener and adapter is attached later in onPostCreateView.
     */
    @Override
    public final void initViews(View content) {
        titleBar = content.findViewById(R.id.cell_title_bar);
        segmentControl = content.findViewById(R.id.segmentControl);
        searchEdit = content.findViewById(R.id.search_edit);
        contentContainer = content.findViewById(R.id.content_container);
        recyclerView = content.findViewById(R.id.recyclerView);
        submitButton = content.findViewById(R.id.submit_button);
        LinearLayout refreshLayout = content.findViewById(R.id.refresh_button);
        startDateText = content.findViewById(R.id.start_date_edit);
        RelativeLayout filterContainer = content.findViewById(R.id.fitler_container);
        filterText = content.findViewById(R.id.fliter_text);
        endDateText = content.findViewById(R.id.end_date_edit);
        bottomBar = content.findViewById(R.id.ll_bottom_bar);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 45 comes from the new-order page opened from the title bar, 15 from the
        // change-order action; on RESULT_OK either one reloads the current segment, and a
        // cancelled result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 45) {
                showMode(segmentIndex);
            } else if (requestCode == 15) {
                showMode(segmentIndex);
            }
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_make_order, container, false);
    }

    @Override
    public final void onPostCreateView(View content) {
        // The order of these titles fixes the segment indexes, putting history at index 3 to match
        // the checks in showMode and the item click handler.
        String[] titles_recv = {getString(R.string.s_searchtoday), getString(R.string.s_searchweek), getString(R.string.s_searchmonth), getString(R.string.s_searchhistory)};
        segmentControl.setText(titles_recv);
        // Text size is 16 when DeviceInfo2.endsWithLanguage returns true for the app context,
        // otherwise 12.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 12);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public final void onSegmentControlClick(int index) {
                // Stored before showMode so the submit button and onActivityResult can reload the
                // same segment later.
                segmentIndex = index;
                showMode(segmentIndex);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                showMode(segmentIndex);
            }
        });
        // Default range runs from the start of today to the start of the next day.
        long startDate = DateUtils.getTodayStart(true);
        long endDate = DateUtils.getNextDayStart();
        endDateText.setHint(R.string.s_searchenddate);
        startDateText.setHint(R.string.s_searchstartdate);
        DateUtils.showDatePickerWithType(startDate, endDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
        DateUtils.showDatePickerWithType(endDate, startDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);

        // The cast is unchecked; a null or empty cache is skipped by the isListEmpty check,
        // leaving selectedTags empty.
        ArrayList<IdTagEntity> _tempCache = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), tagType);
        if (!StringUtils.isListEmpty(_tempCache)) selectedTags.addAll(_tempCache);

        orderAdapter = new MakeOrderListAdapter();
        // OrderRefreshListener is bound to this fragment so the list helper can call back into it
        // when loading.
        listHelper = new MultiItemListHelper<>(contentContainer, new OrderRefreshListener(this), orderAdapter, recyclerView);
        listHelper.setup(getcontext());

        historyAdapter = new MakeOrderHistoryListAdapter();
        historyHelper = new HeaderedListHelper<>(contentContainer, new HistoryListCallback(this), historyAdapter, recyclerView);
        // The listener sits on the shared RecyclerView and stays attached in every mode, which is
        // why it has to check the segment itself.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // In history mode the rows come from historyAdapter, so indexing orderAdapter with
                // this position would give the wrong order.
                if (segmentIndex == 3) return;
                MakeOrderModel order = (MakeOrderModel) orderAdapter.getItem(i);
                ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
                builder.addOption(getString(R.string.title_activity_change_order), new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The chosen order travels as an intent extra, and request code 15 makes
                        // onActivityResult reload the list when the page returns RESULT_OK.
                        Intent intent = new Intent(hostActivity, ChangeOrderImplPage.class);
                        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), order);
                        getHostActivity();
                        startActivityForResultWithExtras(15, intent);
                    }
                });
                builder.addOption(getString(R.string.make_confirm), new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Confirming needs a second dialog, so a single tap on the sheet option
                        // cannot confirm an order by itself.
                        ActionDialog.ActionDialogBuilder builder2 = new ActionDialog.ActionDialogBuilder(hostActivity);
                        builder2.setTitle(builder2.context.getResources().getString(R.string.order_confirm_title));
                        // The message joins the confirm label, the order's clientNo, a separator
                        // string and fromName.
                        StringBuilder confirmText = new StringBuilder().append(getString(R.string.make_confirm))
                                .append(order.clientNo).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                .append(order.fromName);
                        builder2.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, confirmText);
                        builder2.skinManager = ThemeHelper.getSkinManager(hostActivity);
                        builder2.addAction(R.string.ll_cancel, 1, new MakeOrderDismissListener());
                        // Cancel only dismisses; the confirm action gets this fragment and the
                        // order so the listener can act on that order.
                        builder2.addAction(R.string.class_confirm, 2, new MakeOrderConfirmListener(MakeOrderFragment.this, order));
                        builder2.create().show();
                    }
                });
                // A third option with no listener of its own.
                builder.addOption(getString(R.string.ll_cancel), null);
                builder.build();
                ActionSheetDialog sheet = builder.build();
                // The sheet's text color is taken from ThemeValues so it follows the current
                // theme.
                sheet.textColor = ThemeValues.textColor;
                sheet.showSafely(getFragmentManager());
            }
        });
        // The first load runs straight through listHelper without showMode, so bottomBar keeps the
        // visibility set in the layout until a segment is chosen.
        listHelper.refresh();
        titleBar.actionText.setVisibility(View.VISIBLE);
        titleBar.actionText.setText(2131952408);
        titleBar.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Request code 45 makes onActivityResult reload the current segment after a new
                // order is made.
                Intent intent = new Intent(hostActivity, MakeOrderImplPage.class);
                getHostActivity();
                startActivityForResultWithExtras(45, intent);
            }
        });
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The filter dialog is built by hand: a header taken from filterText's hint, a
                // one-column list over selectedTags, and a two-button row.
                DialogBuilder builder = new DialogBuilder();
                BrickLinearLayout brickLayout = new BrickLinearLayout(getcontext(), null);
                brickLayout.addDefaultHeader(filterText.getHint().toString().trim());
                RecyclerView recyclerView = brickLayout.addRecyclerView(new GridLayoutManager(getcontext(), 1), 1);
                recyclerView.setAdapter(new ReDanSearchAdapter(selectedTags, 1));
                recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
                BrickLinearLayout.ButtonRowViews buttons = brickLayout.addTwoButtonRow();
                // The left button closes the dialog through the builder; the right one is handled
                // by FirstTagClickListener with this fragment.
                buttons.setLeftText(getString(2131952017), new DialogCloseClickListener(builder));
                buttons.setRightText(getString(R.string.class_confirm), new FirstTagClickListener(MakeOrderFragment.this));
                // The dialog fills the screen both ways and is centered.
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                builder.params = params;
                builder.contentView = brickLayout;
                builder.showInContext(getcontext());
            }
        });
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    /**
     * Paging callback for the history helper; it keeps the fragment so it can read the date
     * fields, search text and historyAdapter on every page.
     */
    public static final class HistoryListCallback implements app.callback.ListCallback {
        public final MakeOrderFragment fragment;

        public HistoryListCallback(MakeOrderFragment makeOrderFragment) {
            this.fragment = makeOrderFragment;
        }

        @Override
        public final void onReset() {
            MakeOrderFragment makeOrderFragment = this.fragment;
            makeOrderFragment.searchText = makeOrderFragment.searchEdit.getText().toString();
        }

        @Override
        public final void onLoad(boolean forceCache, HeaderedListHelper headeredListHelper) {
            Type type = new TypeToken<BaseObjectDataResult<ReceiveOrderHistoryData>>() {}.getType();
            String method = CipherUtil.decodeXorUtf8(new byte[]{});
            BaseDataFragment.ObjectErrorCallback callback = new BaseDataFragment.ObjectErrorCallback() {
                @Override
                public final void onError(Exception exc) {
                    MakeOrderFragment makeOrderFragment = HistoryListCallback.this.fragment;
                    makeOrderFragment.showMessage(exc);
                    // loadMoreFail leaves the adapter able to try the same page again instead of
                    // ending the list.
                    makeOrderFragment.historyAdapter.loadMoreFail();
                }

                @Override
                public final void fillParams(HashMap hashMap) {
                    // With no logged-in user an empty id is sent rather than null.
                    UserEntity userEntity = UserSession.getCurrentUser();
                    MakeOrderFragment makeOrderFragment = HistoryListCallback.this.fragment;
                    // Both date fields are read as they are at request time, so changing a date
                    // affects the next page too unless the list is refreshed.
                    HeaderInflater.putTextParam(makeOrderFragment.endDateText, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putTextParam(makeOrderFragment.startDateText, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), headeredListHelper.page);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), makeOrderFragment.searchText);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), userEntity == null ? "" : userEntity.userId);
                    hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getDeviceId(makeOrderFragment.hostActivity));
                }

                @Override
                public final void onSuccess(Object obj) {
                    ReceiveOrderHistoryData receiveOrderHistoryData = (ReceiveOrderHistoryData) obj;
                    // A null result returns without touching adapter state.
                    if (receiveOrderHistoryData == null) {
                        return;
                    }
                    // The header and total are set only on the first page, when the helper holds
                    // no items yet; later pages skip this.
                    if (headeredListHelper.items.size() == 0) {
                        headeredListHelper.showHeader(receiveOrderHistoryData);
                        headeredListHelper.total = receiveOrderHistoryData.ts;
                    }
                    List list = receiveOrderHistoryData.list;
                    boolean empty = StringUtils.isListEmpty(list);
                    MakeOrderFragment makeOrderFragment = HistoryListCallback.this.fragment;
                    if (!empty) {
                        for (int i = 0; i < list.size(); i++) {
                            headeredListHelper.addItem((MakeOrderModel) list.get(i));
                        }
                        //这个才是更新datasource
                        headeredListHelper.addAll(list);
                        //这个才是更新page +1
                        headeredListHelper.nextPage();
                        // Once the helper reports everything loaded, loadMoreEnd stops further
                        // requests and the method returns.
                        if (headeredListHelper.isAllLoaded()) {
                            makeOrderFragment.historyAdapter.loadMoreEnd();
                            makeOrderFragment.historyAdapter.notifyDataSetChanged();
                            return;
                        }
                        //加载一次，还需要继续加载
                        makeOrderFragment.historyAdapter.loadMoreComplete();
                        makeOrderFragment.historyAdapter.setEnableLoadMore(!headeredListHelper.isAllLoaded());
                        makeOrderFragment.historyAdapter.notifyDataSetChanged();
                        return;
                    }
                    // A page with an empty list ends loading.
                    makeOrderFragment.historyAdapter.loadMoreEnd();
                }

                @Override
                public final void onComplete() {
                    HistoryListCallback.this.fragment.historyAdapter.loadMoreEnd();
                    HistoryListCallback.this.fragment.historyAdapter.setEnableLoadMore(false);
                }
            };
            // forceCache is passed through unchanged to the fragment's request method.
            this.fragment.requestTypedObjectNoCache(forceCache, type, method, callback);
        }
    }

    /**
     * Named TypeToken subclass describing a result whose payload is a list of MakeOrderModel, kept
     * as its own class so the generic type survives.
     */
    public static final class OrderListType extends TypeToken<BaseObjectDataResult<ArrayList<MakeOrderModel>>> {
        public OrderListType() {}
    }
}
