/*
 * Shows completed craft work for a date range in four views picked by a segment control: by piece,
 * by time, a completed list and a per-style sum, all sharing one RecyclerView and one container.
 * initData finds the views, sets up the date pickers, client loading and the two filter pickers,
 * and bindViews builds one adapter/helper pair per view, opens view 0 and fetches the filter tag
 * lists. Each helper is given a nested load callback that reads the keyword, dates, user,
 * typeCode, styleId and craftId from the activity, posts a request and feeds the reply back into
 * the helper. Search clicks, filter picks and Reload events all call showSegment with the stored
 * segmentIndex, so those fields must be set before it runs.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CompleteAdapterNew;
import com.ixbezo.washsystem.adapter.CompleteDetailAdapterNew;
import com.ixbezo.washsystem.adapter.CompleteDetailByTimeAdapter;
import com.ixbezo.washsystem.adapter.CompleteStyleSumAdapterNew;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.PieceSearchComposeData;
import com.ixbezo.washsystem.entity.Reload;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.craftover.CompleteDetailModel;
import com.ixbezo.washsystem.entity.craftover.CraftOverDeptEmp;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.loadmore.CraftOverListHelper;
import app.loadmore.HeaderedListHelper;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import navigation.RouteBuilder;
import router.RouteNavigator;
import app.util3.DateUtils;
import app.util3.DrawableUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import header.HeaderInflater;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.craftover.CraftOverDataByTime;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import app.util2.StringUtils;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupDetailEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;
import app.request.HttpRequester;
import com.ixbezo.washsystem.entity.craftover.CraftOverData;
import com.ixbezo.washsystem.entity.craftover.CraftOverListModel;
import com.ixbezo.washsystem.entity.craftover.CraftOverDetailsBean;
import com.ixbezo.washsystem.entity.craftover.CraftOverDayModel;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSum;
import com.ixbezo.washsystem.entity.home.viewdata.FlowSumList;

public class CraftOverDetailPageNew extends BaseLoadingEnjectActivity {
    /**
     * View references are filled in initData and stay null until it has run; bindViews reads
     * contentContainer and recyclerView, so initData must come first.
     */
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public TextView startDateView;
    public TextView endDateView;
    public EditText searchInput;
    public Button searchButton;
    public TextView actionView;
    public TextView filterView1;
    public TextView filterView2;
    public SegmentControl segmentControl;
    public FrameLayout contentContainer;

    /**
     * One adapter/helper pair per segment, built in bindViews; all four helpers are given the same
     * contentContainer and recyclerView, and showSegment calls setup on the chosen helper before
     * refreshing it.
     */
    public CompleteDetailAdapterNew pieceAdapter;
    public HeaderedListHelper pieceListHelper;
    public CompleteDetailByTimeAdapter timeAdapter;
    public HeaderedListHelper timeListHelper;
    public CompleteAdapterNew completeAdapter;
    public CraftOverListHelper completeHelper;
    public CompleteStyleSumAdapterNew styleSumAdapter;
    public CraftOverListHelper styleSumHelper;

    /**
     * Options for the style and craft filter pickers, filled by the request in bindViews and
     * passed to the picker routes; while a list is empty its filter view stays hidden.
     */
    public ArrayList<StringIdTag> styleTags;
    public ArrayList<StringIdTag> craftTags;

    /**
     * Sent with every list request; no shown code sets it, so it goes out empty.
     */
    public String typeCode = "";
    /**
     * Set from the picker results in onActivityResult; while styleId or craftId is empty, every
     * request sends a fixed default value in its place.
     */
    public String styleId = "";
    public String styleName = "";
    public String craftId = "";
    /**
     * Segment shown now, 0 to 3; segment clicks update it, and search, filter picks and Reload
     * reuse it so they refresh the same view.
     */
    public int segmentIndex = 0;
    /**
     * Group rows from the latest reply; every callback clears it in onReset, and the piece,
     * complete and style-sum callbacks replace it only when the reply has a non-empty groupList.
     */
    public final ArrayList<CompleteDetailModel> details = new ArrayList<>();

    public static final int DEFAULT_MODE = 0;
    /**
     * onClick copies the raw search text here, but each load callback overwrites it with the
     * trimmed text before building params, so the trimmed value is what gets sent.
     */
    public String searchKeyword = "";
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Filter view whose picker is open; set just before navigating and cleared in onActivityResult
     * once its label has been updated.
     */
    public TextView pendingFilterView;

    @Override
    public final int setRootView()
    {
        return R.layout.activity_pagecraftoverdetailnew;
    }

    @Override
    public final void initData(Bundle savedInstanceState)
    {
        this.recyclerView = ((RecyclerView)this.findViewById(R.id.recyclerview));
        this.titleBar = ((CellTitleBar)this.findViewById(R.id.title));
        this.startDateView = ((TextView)this.findViewById(R.id.tvStartDate));
        this.endDateView = ((TextView)this.findViewById(R.id.tvEndDate));
        this.searchInput = ((EditText)this.findViewById(R.id.etSearch));
        this.searchButton = ((Button)this.findViewById(R.id.btnSearch));
        this.actionView = ((TextView)this.findViewById(R.id.tvAction));
        this.filterView1 = ((TextView)this.findViewById(R.id.filter1));
        this.filterView2 = ((TextView)this.findViewById(R.id.filter2));
        this.contentContainer = ((FrameLayout)this.findViewById(R.id.container));
        // Only the search button and back view go through this activity's onClick; the segment,
        // filter and action views get their own listeners below.
        this.setOnclick(new int[]{R.id.btnSearch, R.id.tvBack});
        this.styleTags = new ArrayList<>();
        this.craftTags = new ArrayList<>();
        ((TextView)this.findViewById(R.id.tvStyleTitle)).setText(this.getString(R.string.arrangemesaage_style_number));
        // The default range runs from the start of today to the start of the next day; each value
        // is handed to showDatePicker with its text view, and the list requests later read the
        // dates back from those views.
        long startTime = DateUtils.getTodayStart(true);
        long endTime = DateUtils.getNextDayStart();
        this.startDateView.setHint(R.string.hint_start);
        this.endDateView.setHint(R.string.hint_end);
        DateUtils.showDatePicker(startTime, this.startDateView, this.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(endTime, this.endDateView, this.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        this.titleBar.actionText.setVisibility(View.GONE);
        // The client list is requested here on its own, apart from the segment lists; actionView's
        // listener is set separately.
        RequestMaster.getAllClients(new CraftOverClientLoadCallback(this, null));
        this.actionView.setOnClickListener(new ClientChooseClickListener2(this));
        this.searchInput.clearFocus();
        this.endDateView.requestFocus();
        this.segmentControl = ((SegmentControl)this.findViewById(R.id.segment));
        // Labels are in segment index order, and showSegment maps 0, 1, 2 and anything else to the
        // piece, time, complete and style-sum helpers, so the two must stay in the same order.
        this.segmentControl.setText(
            this.getString(R.string.tab_by_piece),
            this.getString(R.string.craftover_title4),
            this.getString(R.string.craftover_title3),
            this.getString(R.string.sum_by_style));
        this.segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The index is stored before the refresh so that later searches and Reload events
                // reopen this same segment.
                CraftOverDetailPageNew.this.segmentIndex = index;
                CraftOverDetailPageNew.this.showSegment(index);
            }
        });
        // Text size is 16 when DeviceInfo2.endsWithLanguage returns true for the app context,
        // otherwise 14.
        this.segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(ContextKeeper.getContext()) ? 16 : 14);
        this.filterView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is remembered first so onActivityResult knows which label to update;
                // the route gets the current styleId and styleTags and request code 22, which
                // onActivityResult treats as a style pick.
                CraftOverDetailPageNew.this.pendingFilterView = CraftOverDetailPageNew.this.filterView1;
                RouteNavigator navigator = RouteNavigator.getInstance();
                RouteBuilder.build(new byte[]{}, navigator)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew.this.styleId)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                    .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew.this.styleTags)
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4).navigation(CraftOverDetailPageNew.this, 22);
            }
        });
        this.filterView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the style filter, but with craftId, craftTags and request code 23,
                // which onActivityResult treats as a craft pick.
                CraftOverDetailPageNew.this.pendingFilterView = CraftOverDetailPageNew.this.filterView2;
                RouteNavigator navigator = RouteNavigator.getInstance();
                RouteBuilder.build(new byte[]{}, navigator)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew.this.craftId)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                    .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), CraftOverDetailPageNew.this.craftTags)
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                    .navigation(CraftOverDetailPageNew.this, 23);
            }
        });
    }

    @Override
    public final String getPageName()
    {
        return this.getResources().getString(R.string.craftover_title);
    }

    /**
     * Inflates head_craftover2 only when the frame has no children, so repeated calls reuse the
     * same header. Cells of lvHead take the strings by position and are shown bold on a gray fill,
     * while cells past the end of the list are hidden. Example: 3 strings and 5 cells show cells 0
     * to 2 and hide 3 and 4; strings past the cell count are never shown.
     */
    public final void fillHeader(FrameLayout headerView, ArrayList<String> content)
    {
        if (headerView.getChildCount() == 0) {
            HeaderInflater.inflate(headerView, R.layout.head_craftover2, headerView);
        }

        int color = ColorResolver.getColor(R.color.colorGray);
        LinearLayout groupView = headerView.findViewById(R.id.lvHead);

        for(int i = 0; i < groupView.getChildCount(); ++i) {
            TextView view = ((TextView)groupView.getChildAt(i));
            if(i < content.size()){
                view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                view.setText(content.get(i));
                view.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
                view.setVisibility(View.VISIBLE);
                view.getPaint().setFakeBoldText(true);
            }
            else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Index 3 and any value outside 0 to 2 fall to the style-sum branch. Each branch calls setup
     * on its helper so it takes over the shared list, replaces the container's click listener,
     * then refreshes the helper. The piece and time helpers use setup(this, false), while the
     * other two use setupWithActivity.
     */
    public final void showSegment(int segment) {
        if (segment == 0) {
            this.pieceListHelper.setup(this, false);
            this.contentContainer.setOnClickListener(new EmptyClickListener());
            this.pieceListHelper.refresh();
        } else if (segment == 1) {
            this.timeListHelper.setup(this, false);
            this.contentContainer.setOnClickListener(new NoOpClickListener4());
            this.timeListHelper.refresh();
        } else if (segment == 2) {
            this.completeHelper.setupWithActivity(this);
            this.contentContainer.setOnClickListener(new EmptyClickListener3());
            this.completeHelper.refresh();
        } else {
            this.styleSumHelper.setupWithActivity(this);
            this.contentContainer.setOnClickListener(new NoopClickListener());
            this.styleSumHelper.refresh();
        }
    }

    public static void selectOrLoad(CraftOverDetailPageNew CODP, String code, String structCode, String structType) {
        // An empty code opens a bottom-sheet chooser; a non-empty code skips it and loads the
        // compose data for that code.
        if (TextUtils.isEmpty(code)) {
            View layout = LayoutInflater.from(CODP).inflate(R.layout.layout_cellreturn, null);
            RecyclerView view = layout.findViewById(R.id.lv);
            String[] arrangeList;
            // Users for whom isCraftCodePiece is true get a second option; everyone else sees one.
            if (!UserSession.getUserOrNotify().isCraftCodePiece()) {
                arrangeList = new String[]{ContextKeeper.getContext().getString(2131951995)};
            } else {
                arrangeList = new String[]{ContextKeeper.getContext().getString(2131951995), ContextKeeper.getContext().getString(2131951996)};
            }

            List<IdTagEntityCommon> arrs = new ArrayList<>();

            int i;
            // Entry ids are the list positions as strings, so the first option has id "0" and the
            // second "1".
            for(i = 0; i < arrangeList.length; ++i) {
                IdTagEntityCommon idt = new IdTagEntityCommon(String.valueOf(i), arrangeList[i]);
                arrs.add(idt);
            }

            DialogBuilder dialog = new DialogBuilder();
            view.setLayoutManager(new LinearLayoutManager(CODP.getcontext()));
            BaseQuickAdapter<IdTagEntityCommon, BaseViewHolder> adapter = new IdTagListAdapter(arrs);
            view.setAdapter(adapter);
            // The click listener is given the labels, structType, structCode and the dialog it
            // belongs to.
            adapter.setOnItemClickListener(new CraftOverItemClickListener(CODP, arrangeList, structType, structCode, dialog));
            dialog.contentView = layout;
            // The sheet spans the full screen width, sits at the bottom and uses the bottom
            // animation style.
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(DeviceInfo2.getScreenWidth(), -2);
            params.windowAnimations = R.style.BottomAnimation;
            params.gravity = Gravity.BOTTOM;
            dialog.params = params;
            dialog.showFullScreen(CODP.getcontext(), null);
        } else {
            // The reply is parsed as PieceSearchComposeData and passed to CraftOverDetailCallback
            // together with the code.
            CODP.loadObjectData(false, new TypeToken<BaseObjectDataResult<PieceSearchComposeData>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new CraftOverDetailCallback(CODP, code));
        }

    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return this.titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 22 (style picker) or 23 (craft picker) is handled; any
        // other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            SerializationService serializationService = ActionHandler.findProvider(SerializationService.class);
            if (requestCode == 22) {
                // The picked name and id are read only when a SerializationService provider is
                // found; otherwise the old selection stays.
                if (serializationService != null) {
                    String styleName = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    this.styleId = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    // styleName is also kept on the activity, while the craft branch below keeps
                    // only craftId and the label.
                    this.styleName = styleName;
                    if (this.pendingFilterView != null) {
                        this.pendingFilterView.setText(styleName);
                    }
                }

                // The pending view is cleared and a search is run even when no provider was found,
                // so the list refreshes after every picker result.
                this.pendingFilterView = null;
                // performClick goes through onClick, which reloads the current segment with the
                // new filter id.
                this.searchButton.performClick();
            } else if (requestCode == 23) {
                if (serializationService != null) {
                    String craftName = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    this.craftId = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    if (this.pendingFilterView != null) {
                        this.pendingFilterView.setText(craftName);
                    }
                }

                this.pendingFilterView = null;
                this.searchButton.performClick();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before handling either the search or the back click.
        this.hideSoftInput();
        int id = v.getId();
        if (id == R.id.btnSearch) {
            this.searchKeyword = this.searchInput.getText().toString();
            // A search reloads whichever segment is showing rather than going back to segment 0.
            this.showSegment(this.segmentIndex);
        } else if (id == R.id.tvBack) {
            this.finish();
        }

    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // Each adapter gets listener objects that point back to this activity; row expand taps
        // reach PieceExpandListener or TimeExpandListener, which fetch split details when needed.
        this.pieceAdapter = new CompleteDetailAdapterNew();
        this.pieceAdapter.listener = new CraftOverTaskSubClickListener(this);
        this.pieceAdapter.pageCallback = new PieceExpandListener(this);
        this.pieceListHelper = new HeaderedListHelper(this.contentContainer, new PieceListCallback(this), this.pieceAdapter, this.recyclerView);
        this.timeAdapter = new CompleteDetailByTimeAdapter();
        this.timeAdapter.detailPage = new CraftOverDetailSubClickListener(this);
        this.timeAdapter.detailPageNew = new TimeExpandListener(this);
        this.timeListHelper = new HeaderedListHelper(this.contentContainer, new TimeListCallback(this), this.timeAdapter, this.recyclerView);
        // The complete and style-sum adapters are built with null data and use
        // CraftOverListHelper, while the piece and time adapters use HeaderedListHelper.
        this.completeAdapter = new CompleteAdapterNew(null, this, null);
        this.completeHelper = new CraftOverListHelper(this.contentContainer, new CompleteLoadCallback(this), this.completeAdapter, this.recyclerView);
        this.styleSumAdapter = new CompleteStyleSumAdapterNew(null, this, null);
        this.styleSumHelper = new CraftOverListHelper(this.contentContainer, new StyleSumLoadCallback(this), this.styleSumAdapter, this.recyclerView);
        // The piece helper gets setup(this, true) once here; showSegment(0) then calls setup(this,
        // false) on it and refreshes it.
        this.pieceListHelper.setup(this, true);
        this.showSegment(0);
        // The tag lists are cleared and both filters hidden before the request, so a filter
        // appears only when the reply brings a non-empty list for it.
        this.styleTags.clear();
        this.craftTags.clear();
        this.filterView1.setVisibility(View.GONE);
        this.filterView2.setVisibility(View.GONE);
        HttpRequest params = HttpRequest.newSecure();
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The request is bound to this activity's lifecycle.
        params.bindLifecycle(this);
        params.responseType = (new TypeToken<BaseObjectDataResult<CraftOverDeptEmp>>() {
        }).getType();
        params.callback = new callback.ResultCallback() {
            @Override
            public void onResult(Object result) {
                BaseObjectDataResult<CraftOverDeptEmp> response = (BaseObjectDataResult<CraftOverDeptEmp>) result;
                // A null reply, a missing or unsuccessful result, or missing data returns quietly
                // with both filters still hidden; only onError shows a message.
                if (response == null || response.result == null || !response.result.isSuccess() || response.data == null) {
                    return;
                }
                if (response.data.empList != null) {
                    // empList fills the style tags used by filterView1, and craftList fills the
                    // craft tags used by filterView2.
                    styleTags.addAll(response.data.empList);
                }
                if (response.data.craftList != null) {
                    craftTags.addAll(response.data.craftList);
                }
                filterView1.setVisibility(styleTags.isEmpty() ? View.GONE : View.VISIBLE);
                filterView2.setVisibility(craftTags.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }
        };
        params.execute();
    }

    /**
     * Runs on the main thread and reloads the current segment. Because it is sticky, a Reload
     * posted earlier is also delivered when this subscriber registers.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void onEvent(Reload so) {
        this.showSegment(this.segmentIndex);
    }

    /**
     * Load callback for segment 2 that works with CraftOverListHelper and completeAdapter. A
     * single request returns all rows, and load-more is switched off after every result.
     */
    public static final class CompleteLoadCallback implements app.loadmore.LoadCallback {
        public final CraftOverDetailPageNew activity;
        public CompleteLoadCallback(CraftOverDetailPageNew activity) {
            this.activity = activity;
        }

        @Override
        public final void onReset() {
            // The shared details list is cleared on reset, whichever segment triggers it.
            this.activity.details.clear();
        }

        @Override
        public final void onLoad(final boolean reset, final CraftOverListHelper listHelper) {
            this.activity.searchKeyword = ActionHandler.getTrimmedText(this.activity.searchInput);
            activity.loadObjectDataWithNoToast(reset, new TypeToken<BaseObjectDataResult<CraftOverDataByTime>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
                @Override
                public final void onException(Exception e) {
                    CompleteLoadCallback.this.activity.showMessage(e);
                    CompleteLoadCallback.this.activity.completeAdapter.loadMoreFail();
                }

                @Override
                public final void fillParams(HashMap params) {
                    UserEntity user = UserSession.getUserOrNotify();
                    // The trimmed keyword set in onLoad is the one sent here.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CompleteLoadCallback.this.activity.searchKeyword);

                    HeaderInflater.putText(CompleteLoadCallback.this.activity.startDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(CompleteLoadCallback.this.activity.endDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    // A null user sends an empty userId instead of failing.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CompleteLoadCallback.this.activity.typeCode);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    // Empty styleId or craftId values are replaced by a fixed default, so both
                    // params are always present.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(CompleteLoadCallback.this.activity.styleId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : CompleteLoadCallback.this.activity.styleId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(CompleteLoadCallback.this.activity.craftId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : CompleteLoadCallback.this.activity.craftId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                }

                @Override
                public final void onResult(Object data) {
                    CraftOverDataByTime craftOverData = (CraftOverDataByTime)data;
                    if (craftOverData != null) {
                        // The header is filled only while the helper has no items, which is only
                        // on the first result after a reset, and only if the adapter implements
                        // HeaderIndependent; otherwise it is hidden.
                        if (listHelper.items.size() == 0 && listHelper.headerView != null) {
                            BaseQuickAdapter mAdapter = listHelper.adapter;
                            if (mAdapter instanceof HeaderIndependent) {
                                ((HeaderIndependent)mAdapter).setHeaderPart(craftOverData, listHelper.headerView);
                                listHelper.headerView.setVisibility(View.VISIBLE);
                            } else {
                                listHelper.headerView.setVisibility(View.GONE);
                            }
                        }

                        // Group rows are added to the helper and mirrored into details; an empty
                        // or missing groupList adds nothing and leaves details as onReset left it.
                        if (!StringUtils.isListEmpty(craftOverData.groupList)) {
                            CompleteLoadCallback.this.activity.details.clear();
                            for(int i = 0; i < craftOverData.groupList.size(); ++i) {
                                listHelper.addItem(craftOverData.groupList.get(i));
                            }

                            CompleteLoadCallback.this.activity.details.addAll(craftOverData.groupList);
                        }

                        CompleteLoadCallback.this.activity.completeAdapter.notifyDataSetChanged();
                        CompleteLoadCallback.this.activity.completeAdapter.loadMoreComplete();
                        // Load-more is disabled after each result, so the adapter never asks for a
                        // second page.
                        CompleteLoadCallback.this.activity.completeAdapter.setEnableLoadMore(false);
                    }
                }

                @Override
                public final void onFailed() {
                    CompleteLoadCallback.this.activity.completeAdapter.loadMoreEnd();
                    CompleteLoadCallback.this.activity.completeAdapter.setEnableLoadMore(false);
                }
            });
        }
    }

    /**
     * Load callback for segment 3. It sends the same params and reads the same CraftOverDataByTime
     * reply as CompleteLoadCallback, but drives styleSumAdapter, so a change to one usually needs
     * the same change in the other.
     */
    public static final class StyleSumLoadCallback implements app.loadmore.LoadCallback {
        public final CraftOverDetailPageNew activity;
        public StyleSumLoadCallback(CraftOverDetailPageNew activity) {
            this.activity = activity;
        }

        @Override
        public final void onReset() {
            this.activity.details.clear();
        }

        @Override
        public final void onLoad(final boolean reset, final CraftOverListHelper listHelper) {
            this.activity.searchKeyword = ActionHandler.getTrimmedText(this.activity.searchInput);
            activity.loadObjectDataWithNoToast(reset, new TypeToken<BaseObjectDataResult<CraftOverDataByTime>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
                @Override
                public final void onException(Exception e) {
                    StyleSumLoadCallback.this.activity.showMessage(e);
                    StyleSumLoadCallback.this.activity.styleSumAdapter.loadMoreFail();
                }

                @Override
                public final void fillParams(HashMap params) {
                    UserEntity user = UserSession.getUserOrNotify();
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StyleSumLoadCallback.this.activity.searchKeyword);
                    HeaderInflater.putText(StyleSumLoadCallback.this.activity.startDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(StyleSumLoadCallback.this.activity.endDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StyleSumLoadCallback.this.activity.typeCode);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(StyleSumLoadCallback.this.activity.styleId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : StyleSumLoadCallback.this.activity.styleId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(StyleSumLoadCallback.this.activity.craftId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : StyleSumLoadCallback.this.activity.craftId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                }

                @Override
                public final void onResult(Object data) {
                    CraftOverDataByTime craftOverData = (CraftOverDataByTime)data;
                    if (craftOverData != null) {
                        if (listHelper.items.size() == 0 && listHelper.headerView != null) {
                            BaseQuickAdapter mAdapter = listHelper.adapter;
                            if (mAdapter instanceof HeaderIndependent) {
                                ((HeaderIndependent)mAdapter).setHeaderPart(craftOverData, listHelper.headerView);
                                listHelper.headerView.setVisibility(View.VISIBLE);
                            } else {
                                listHelper.headerView.setVisibility(View.GONE);
                            }
                        }

                        if (!StringUtils.isListEmpty(craftOverData.groupList)) {
                            // details is replaced only when groupList has rows, as in the complete
                            // callback.
                            StyleSumLoadCallback.this.activity.details.clear();

                            for(int i = 0; i < craftOverData.groupList.size(); ++i) {
                                listHelper.addItem(craftOverData.groupList.get(i));
                            }

                            StyleSumLoadCallback.this.activity.details.addAll(craftOverData.groupList);
                        }

                        StyleSumLoadCallback.this.activity.styleSumAdapter.notifyDataSetChanged();
                        StyleSumLoadCallback.this.activity.styleSumAdapter.loadMoreComplete();
                        // Like segment 2, the style sum comes back in one request with load-more
                        // turned off.
                        StyleSumLoadCallback.this.activity.styleSumAdapter.setEnableLoadMore(false);
                    }
                }

                @Override
                public final void onFailed() {
                    StyleSumLoadCallback.this.activity.styleSumAdapter.loadMoreEnd();
                    StyleSumLoadCallback.this.activity.styleSumAdapter.setEnableLoadMore(false);
                }
            });
        }
    }

    public static final class PieceExpandListener {
        public final CraftOverDetailPageNew activity;

        public PieceExpandListener(CraftOverDetailPageNew paramCraftOverDetailPageNew) {
            this.activity = paramCraftOverDetailPageNew;
        }

        /**
         * For a craft-code-piece user whose row has null divideDetails, the first tap fetches the
         * split details by item id, stores them on the row and calls autoLoadList before
         * expandModel. expandModel also runs on error and finish, so the row opens even when the
         * fetch fails. Once divideDetails exists, or for other users, the tap only toggles by
         * adapter position: an expanded row collapses, any other row expands.
         */
        public final void toggleExpand(final CraftOverTaskListModel item, int paramInt) {
            UserEntity user = UserSession.getCurrentUser();
            if ((item.divideDetails == null) && (user != null) && (user.isCraftCodePiece())) {
              HashMap paramMap = new HashMap();
              paramMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.id);
              this.activity.getNetworkDelegate().requestList(true, new TypeToken<NewBaseSimpleListResult<PieceSearchStyleGroupDetailEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), paramMap, new HttpRequester.ListCallback<PieceSearchStyleGroupDetailEntity>()
            {
              @Override
              public final void onList(List<PieceSearchStyleGroupDetailEntity> paramAnonymousList)
              {
                if (item.divideDetails == null) {
                  item.divideDetails = new ArrayList<>();
                }
                // The list is cleared before filling, so a repeated reply replaces the old details
                // rather than adding to them.
                item.divideDetails.clear();
                item.divideDetails.addAll(paramAnonymousList);
                item.autoLoadList();
                activity.pieceAdapter.expandModel(item);
              }

              @Override
              public final void onError(Exception paramAnonymousException)
              {
                activity.pieceAdapter.expandModel(item);
              }

              @Override
              public final void onFinish()
              {
                activity.pieceAdapter.expandModel(item);
              }
            }, false);
            return;
          }
          if (item.isExpanded())
          {
            this.activity.pieceAdapter.collapse(paramInt);
            return;
          }
          this.activity.pieceAdapter.expand(paramInt);
        }
    }

    /**
     * Paged load callback for segment 0. Each reply appends parent rows each followed by their
     * task rows, and load-more stays on until the helper reports that everything is loaded.
     */
    public static final class PieceListCallback implements app.callback.ListCallback {
        public final CraftOverDetailPageNew activity;
        public PieceListCallback(CraftOverDetailPageNew activity) {
            this.activity = activity;
        }

        @Override
        public final void onReset() {
            this.activity.details.clear();
        }

        @Override
        public final void onLoad(final boolean reset, final HeaderedListHelper listHelper) {
            this.activity.searchKeyword = ActionHandler.getTrimmedText(this.activity.searchInput);
            this.activity.loadObjectDataWithNoToast(reset, new TypeToken<BaseObjectDataResult<CraftOverData>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
                @Override
                public final void onException(Exception e) {
                    PieceListCallback.this.activity.showMessage(e);
                    PieceListCallback.this.activity.pieceAdapter.loadMoreFail();
                }

                @Override
                public final void fillParams(HashMap params) {
                    UserEntity user = UserSession.getUserOrNotify();
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), PieceListCallback.this.activity.searchKeyword);
                    HeaderInflater.putText(PieceListCallback.this.activity.startDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(PieceListCallback.this.activity.endDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), PieceListCallback.this.activity.typeCode);
                    // The helper's current page number goes with each request; nextPage advances
                    // it after every non-empty reply.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), listHelper.page);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(PieceListCallback.this.activity.styleId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : PieceListCallback.this.activity.styleId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(PieceListCallback.this.activity.craftId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : PieceListCallback.this.activity.craftId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                }

                @Override
                public final void onResult(Object data) {
                    CraftOverData craftOverData = (CraftOverData)data;
                    if (craftOverData != null) {
                        ArrayList<CraftOverListModel> listItems = craftOverData.list;
                        // Only the first reply after a reset fills the header and sets total by
                        // parsing td as an int.
                        if (listHelper.items.size() == 0) {
                            listHelper.showHeader(craftOverData);
                            listHelper.total = Integer.parseInt(craftOverData.td);
                        }

                        if (!StringUtils.isListEmpty(craftOverData.groupList)) {
                            PieceListCallback.this.activity.details.clear();
                            PieceListCallback.this.activity.details.addAll(craftOverData.groupList);
                        }

                        if (!StringUtils.isListEmpty(listItems)) {
                            for(int i = 0; i < listItems.size(); ++i) {
                                CraftOverListModel item = listItems.get(i);
                                listHelper.addItem(item);
                                // parentIndexInRealList is the helper's item count just after the
                                // parent was added. Example: with an empty helper the parent goes
                                // in first, the count is 1, so all its tasks get 1. parentIndex is
                                // the parent's position within this reply only and starts again at
                                // 0 on every page.
                                int parentIndex = listHelper.items.size();
                                List<CraftOverTaskListModel> subList = item.taskList;
                                listHelper.addAll(subList);

                                for(int j = 0; j < subList.size(); ++j) {
                                    CraftOverTaskListModel detail = subList.get(j);
                                    detail.parentIndex = i;
                                    detail.subIndex = j;
                                    detail.parentIndexInRealList = parentIndex;
                                    listHelper.addItem(detail);
                                }
                            }

                            listHelper.nextPage();
                            PieceListCallback.this.activity.pieceAdapter.notifyDataSetChanged();
                            PieceListCallback.this.activity.pieceAdapter.loadMoreComplete();
                            // Load-more stays enabled only while isAllLoaded is false; a reply
                            // with an empty list ends paging through loadMoreEnd.
                            PieceListCallback.this.activity.pieceAdapter.setEnableLoadMore(!listHelper.isAllLoaded());
                        } else {
                            PieceListCallback.this.activity.pieceAdapter.loadMoreEnd();
                        }
                    }
                }

                @Override
                public final void onFailed() {
                    PieceListCallback.this.activity.pieceAdapter.loadMoreEnd();
                    PieceListCallback.this.activity.pieceAdapter.setEnableLoadMore(false);
                }
            });
        }
    }

    public static final class TimeExpandListener {
        public final CraftOverDetailPageNew activity;

        public TimeExpandListener(CraftOverDetailPageNew paramCraftOverDetailPageNew) {
            this.activity = paramCraftOverDetailPageNew;
        }

        /**
         * Same flow as PieceExpandListener, but for a time-view CraftOverDetailsBean and
         * timeAdapter: a null divideDetails for a craft-code-piece user triggers a fetch by bean
         * id, and expandItem runs on success, error and finish.
         */
        public final void toggleExpand(final CraftOverDetailsBean bean, int paramInt) {
            UserEntity user = UserSession.getCurrentUser();
            if ((bean.divideDetails == null) && (user != null) && (user.isCraftCodePiece())) {
              HashMap paramMap = new HashMap();
              paramMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), bean.id);
              this.activity.getNetworkDelegate().requestList(true, new TypeToken<NewBaseSimpleListResult<PieceSearchStyleGroupDetailEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), paramMap, new HttpRequester.ListCallback<PieceSearchStyleGroupDetailEntity>()
            {
              @Override
              public final void onList(List<PieceSearchStyleGroupDetailEntity> paramAnonymousList)
              {
                if (bean.divideDetails == null) {
                  bean.divideDetails = new ArrayList<>();
                }
                bean.divideDetails.clear();
                bean.divideDetails.addAll(paramAnonymousList);
                bean.autoLoadList();
                activity.timeAdapter.expandItem(bean);
              }

              @Override
              public final void onError(Exception paramAnonymousException)
              {
                activity.timeAdapter.expandItem(bean);
              }

              @Override
              public final void onFinish()
              {
                activity.timeAdapter.expandItem(bean);
              }
            }, false);
            return;
          }
          if (bean.isExpanded())
          {
            this.activity.timeAdapter.collapse(paramInt);
            return;
          }
          this.activity.timeAdapter.expand(paramInt);
        }
    }

    /**
     * Load callback for segment 1. The reply holds a list of day models plus a FlowSum total, and
     * the day rows are shown with their detail rows beneath them.
     */
    public static final class TimeListCallback implements app.callback.ListCallback {
        public final CraftOverDetailPageNew activity;
        public TimeListCallback(CraftOverDetailPageNew activity) {
            this.activity = activity;
        }

        @Override
        public final void onReset() {
            this.activity.details.clear();
        }

        @Override
        public final void onLoad(final boolean reset, final HeaderedListHelper listHelper) {
            this.activity.searchKeyword = ActionHandler.getTrimmedText(this.activity.searchInput);
            activity.loadObjectDataWithNoToast(reset,
                    new TypeToken<BaseObjectDataResult<FlowSumList<ArrayList<CraftOverDayModel>, FlowSum>>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
                @Override
                public final void onException(Exception e) {
                    TimeListCallback.this.activity.showMessage(e);
                    TimeListCallback.this.activity.timeAdapter.loadMoreFail();
                }

                // No page number is sent here, unlike the piece callback, and the params end after
                // the style and craft ids.
                @Override
                public final void fillParams(HashMap params) {
                    UserEntity user = UserSession.getUserOrNotify();
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TimeListCallback.this.activity.searchKeyword);
                    HeaderInflater.putText(TimeListCallback.this.activity.startDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(TimeListCallback.this.activity.endDateView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TimeListCallback.this.activity.typeCode);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(TimeListCallback.this.activity.styleId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : TimeListCallback.this.activity.styleId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(TimeListCallback.this.activity.craftId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : TimeListCallback.this.activity.craftId);
                }

                @Override
                public final void onResult(Object data) {
                    FlowSumList<ArrayList<CraftOverDayModel>, FlowSum> craftOverData =
                            (FlowSumList<ArrayList<CraftOverDayModel>, FlowSum>)data;
                    if (craftOverData != null) {
                        ArrayList<CraftOverDayModel> dayModels = craftOverData.list;
                        FlowSum sum = craftOverData.sum;
                        // On the first reply after a reset, the header is built from the FlowSum
                        // and total is set to sum.qty.
                        if (listHelper.items.size() == 0) {
                            listHelper.showHeader(sum);
                            listHelper.total = sum.qty;
                        }
                        // details is cleared on every reply and never refilled by this callback,
                        // so while this segment is showing it stays empty.
                        TimeListCallback.this.activity.details.clear();
                        if (!StringUtils.isListEmpty(dayModels)) {
                            for(int i = 0; i < dayModels.size(); ++i) {
                                CraftOverDayModel item = dayModels.get(i);
                                // Each day row is followed by its detail beans; unlike the piece
                                // view, no parent or sub indexes are set on them.
                                listHelper.addItem(item);
                                List<CraftOverDetailsBean> subList = item.details;
                                listHelper.addAll(subList);

                                for(int j = 0; j < subList.size(); ++j) {
                                    listHelper.addItem(subList.get(j));
                                }
                            }

                            listHelper.nextPage();
                            TimeListCallback.this.activity.timeAdapter.notifyDataSetChanged();
                            TimeListCallback.this.activity.timeAdapter.loadMoreComplete();
                            // Load-more is turned off after the first non-empty reply, so the
                            // whole range comes back in one request; an empty day list leaves the
                            // adapter's load state unchanged.
                            TimeListCallback.this.activity.timeAdapter.setEnableLoadMore(false);
                        }
                    }
                }

                @Override
                public final void onFailed() {
                    // On failure the list is marked as fully loaded and load-more is turned off.
                    TimeListCallback.this.activity.timeAdapter.loadMoreEnd();
                    TimeListCallback.this.activity.timeAdapter.setEnableLoadMore(false);
                }
            });
        }
    }
}
