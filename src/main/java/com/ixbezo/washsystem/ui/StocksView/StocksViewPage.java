/*
 * Shows a stock list page: a horizontal strip of per-client summary cards above a paged list of
 * stock rows, reloaded by a CountdownTimer and optionally by an AutoScroller. initData finds the
 * views and reads saved settings, and bindViews wires the adapters, the column header and the
 * listeners. resetSearch or loadData then send the request, and each successful response fills
 * stockItems and sumItems, after which applyFilter copies the rows matching the selected client
 * guids into the list helper. loadData stops the countdown and auto-scroll, calls
 * HttpCanceller.cancelAll and arms a 30-second timeout. The response, an error or that timeout
 * then reaches handleTimeout or resumeTimers, which restart them. lastRequestTime, retryCount and
 * the shared main-thread handler tie these steps together, and onPause, onResume and onDestroy
 * stop or restart the same timers.
 */
package com.ixbezo.washsystem.ui.StocksView;

import app.autoscroll.AutoScroller;
import app.autoscroll.CountdownTimer;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.loadmore.CraftOverListHelper;
import app.loadmore.LoadCallback;
import app.request.HttpRequest;
import app.request.RequestCallback;
import callback.ResultCallback;
import app.task.HttpCanceller;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.ScreenCapture;
import app.util3.ThemeValues;
import app.util3.UserSession;
import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;
import label.ClientLabelBinder;
import text.TextAppender;
import navigation.RouteBuilder;
import router.RouteNavigator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;
import com.ixbezo.washsystem.entity.StocksView.ItemViewStockView;
import com.ixbezo.washsystem.entity.StocksView.StockViewData;
import com.ixbezo.washsystem.entity.StocksView.SumItemStockView;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetResponseHandler;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.base.LabelHolder;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NewCellTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;

/**
 * bindViews reads views and the sumItems list that initData creates, so initData must have run
 * before bindViews for the adapters and listeners to attach to real objects.
 */
public class StocksViewPage extends BaseLoadingEnjectActivity {

    public static final int ZERO;

    static {
        ZERO = 0;
        CipherUtil.decodeXorUtf8(new byte[] {});
    }

    /**
     * Set in initData from DeviceInfo2 and handed to StocksSumAdapter in bindViews, so it has to
     * be known before the summary adapter is built.
     */
    public boolean largeLayout;
    public CountdownTimer countdownTimer;
    public AutoScroller autoScroller;
    /**
     * Only this field changes when the check box is tapped; the scroller picks it up the next time
     * setEnabled(autoScrollEnabled) runs, in onResume, in resumeTimers or 300 ms after
     * applyFilter.
     */
    public boolean autoScrollEnabled;
    //显示空框
    public FrameLayout emptyContainer;
    public NewCellTitleBar titleBar;
    public RecyclerView recyclerView;
    public RecyclerView sumRecyclerView;
    public StocksViewAdapter viewAdapter;
    public LinearLayout filterLayout;
    public EditText searchInput;
    public TextView clientView;
    public TextView statusText;
    public RadioGroup typeGroup;
    public Button queryButton;
    /**
     * Holds the rows actually displayed; applyFilter clears its items and refills them from
     * stockItems on every filter change or response.
     */
    public CraftOverListHelper<ItemViewStockView> listHelper;
    public ArrayList<SumItemStockView> sumItems;
    public StocksSumAdapter sumAdapter;
    public UnClickCheckBoxNew checkBox;
    public BaseViewHolder headerHolder;
    /**
     * Saved id tags read from UserSession in bindViews, deduplicated and converted, used to
     * restore clientGuid and clientName.
     */
    public final ArrayList<StringIdTag> idTags = new ArrayList<>();
    public String keyword = "";

    /**
     * Elapsed-realtime stamp of the request in flight, or 0 when none is pending; loadData ignores
     * calls while it is non-zero and younger than 30 seconds.
     */
    public long lastRequestTime = 0L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 30 seconds after each request starts; it treats a request that has not been cleared
     * by then as failed.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            // A zero stamp means the response arrived or a reset cleared it, so a timeout that
            // fires late does nothing.
            if (lastRequestTime == 0L) {
                return;
            }
            handleTimeout(StocksViewPage.this);
        }
    };
    /**
     * Counts automatic retries of the current load; loadData(false) resets it and handleTimeout
     * allows exactly one retry before giving up.
     */
    public int retryCount = 0;

    /**
     * Full, unfiltered rows of the last successful response; the visible list is always a filtered
     * copy of this.
     */
    public final ArrayList<ItemViewStockView> stockItems = new ArrayList<>();

    /**
     * Client guids chosen in the summary strip; an empty set means no filter, so every row is
     * shown.
     */
    public final HashSet<String> selectedGuids = new HashSet<>();

    /**
     * Cleared at the start of each loadClients call before a new client request is sent;
     * openClientPicker passes it to the picker as id tags.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    public String clientName = "";
    public String clientGuid = "";
    /**
     * True only when the current user reports userGendan(); it picks the request variant in
     * loadClients and loadData and shows the title-bar input.
     */
    public boolean gendanMode = false;

    /**
     * Request code passed by openClientPicker and matched in onActivityResult to read the picked
     * client.
     */
    private static final int RC_SELECT_DATA = 20;

    /**
     * Builds both adapters, the list helper, the nine-column header, the auto-scroller and
     * countdown, restores the saved client and sets the radio, query and client listeners.
     */
    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // 创建并初始化 Adapter
        viewAdapter = new StocksViewAdapter(getcontext());
        // The empty-state frame starts hidden.
        emptyContainer.setVisibility(View.GONE);

        // 设置Adapter
        sumAdapter = new StocksSumAdapter(sumItems, largeLayout);
        // The summary adapter shares the sumItems list object, so clearing or refilling sumItems
        // changes what it shows once it is notified.
        sumRecyclerView.setAdapter(sumAdapter);
        // A tap on a summary card toggles that client in the selection and refilters the list.
        sumAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // Positions outside the list, such as a stale index after sumItems was cleared, are
            // only logged.
            if (pos >= 0 && pos < sumItems.size()) {
                SumItemStockView item = sumItems.get(pos);
                // A null card is logged with its position and ignored.
                if (item == null) {
                    logMessage(CipherUtil.decodeXorUtf8(new byte[] {}) + pos);
                    return;
                }
                StringBuilder clickMsg = new StringBuilder();
                ClientLabelBinder.appendWithNumber(new byte[] {}, clickMsg, pos);
                logMessage(clickMsg.append(CipherUtil.decodeXorUtf8(new byte[] {})).append(item.clientGuid)
                        .append(CipherUtil.decodeXorUtf8(new byte[] {})).append(item.clientName).toString());
                // A card without a guid works as "show all": it empties the selection and skips
                // refiltering when nothing was selected. Otherwise add returns false for a guid
                // already present, so the guid is removed; for example, starting from {A}, tapping
                // A gives {} and tapping B gives {B}.
                if (TextUtils.isEmpty(item.clientGuid)) {
                    if (selectedGuids.isEmpty()) return;
                    selectedGuids.clear();
                } else if (!selectedGuids.add(item.clientGuid)) {
                    selectedGuids.remove(item.clientGuid);
                }
                // The adapter gets the selection before applyFilter runs, so the highlighted cards
                // and the listed rows come from the same set.
                sumAdapter.setSelectedGuids(selectedGuids);
                applyFilter();
            } else {
                StringBuilder rangeMsg = new StringBuilder();
                ClientLabelBinder.appendWithNumber(new byte[] {}, rangeMsg, pos);
                logMessage(rangeMsg.append(CipherUtil.decodeXorUtf8(new byte[] {})).append(sumItems.size()).toString());
            }
        });


        // Every load request from the helper, load-more included, calls loadData(false), which
        // fetches the whole list again and resets retryCount; onReset does nothing.
        listHelper = new CraftOverListHelper<>(null, new app.loadmore.LoadCallback() {
            @Override
            public void onLoad(boolean isLoadMore, CraftOverListHelper cs) {
                loadData(false);
            }

            @Override
            public void onReset() {

            }
        }, viewAdapter, recyclerView);
        // Attaches a vertical LinearLayoutManager to the main list through the helper.
        listHelper.setup(getcontext(),new LinearLayoutManager(this));

        // 添加列标题
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.simple_return_list_header, null);
        // The header holder is created only when none exists yet.
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(headerView);
        }
        // The nine header views pair by index with the nine strings below, so both arrays must
        // keep the same length and order.
        TextView[] headers = {
                headerHolder.getView(R.id.tv_header_goodsName),
                headerHolder.getView(R.id.tv_header_color),
                headerHolder.getView(R.id.tv_header_salesName),
                headerHolder.getView(R.id.tv_header_orderGuid),
                headerHolder.getView(R.id.tv_header_minus),
                headerHolder.getView(R.id.tv_header_plus),
                headerHolder.getView(R.id.tv_header_returnNumber),
                headerHolder.getView(R.id.tv_header_produceRate),
                headerHolder.getView(R.id.tv_header_kc)
        };

        String[] headerTexts = {
                AppUpdater.getContext().getString(R.string.header_style),
                AppUpdater.getContext().getString(R.string.header_color),
                AppUpdater.getContext().getString(R.string.header_duedate),
                AppUpdater.getContext().getString(R.string.header_order),
                AppUpdater.getContext().getString(R.string.stockView_xixin),
                AppUpdater.getContext().getString(R.string.stockView_jiejin),
                AppUpdater.getContext().getString(R.string.stockView_cntCanFa),
                AppUpdater.getContext().getString(R.string.stockView_daifa),
                AppUpdater.getContext().getString(R.string.stockView_returnRate)
        };

        // Each header gets its text and a 15 sp size.
        for (int i = 0; i < headers.length; i++) {
            headers[i].setText(headerTexts[i]);
            headers[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        }
        // The ninth column is hidden, leaving eight visible headers.
        headers[8].setVisibility(View.GONE);
        // One weight per header, all equal, so the header columns share the width evenly, with the
        // two colour resources passed along.
        viewAdapter.applyColumnWeightsWithBackground(headers,new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1} , R.color.bg_section_header, R.color.colorGreen);
        viewAdapter.addHeaderView(headerView);

        // Reaching the end of the page while auto-scrolling and the countdown finishing both
        // trigger a full reload through loadData(false).
        autoScroller = new AutoScroller(recyclerView);
        autoScroller.setEnabled(autoScrollEnabled);
        autoScroller.pageEndListener = () -> loadData(false);
        countdownTimer = new CountdownTimer(() -> loadData(false));

        // 从本地获取角色,若果是跟单人员,标题栏出现输入框
        UserEntity user = UserSession.getCurrentUser();
        // gendanMode is only switched on here, never off, so it stays false when no user is
        // stored.
        if (user != null && user.userGendan()) {
            gendanMode = user.userGendan();

        }
        // The TypeToken keeps the generic element type so the stored list deserializes as
        // IdTagEntity objects.
        Type type = new TypeToken<ArrayList<IdTagEntity>>() {
        }.getType();
        ArrayList<IdTagEntity> locals = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[] {}), type);
        ArrayList<IdTagEntity> locals2 = new ArrayList<>();
        // Duplicates are dropped with contains, so equality follows IdTagEntity.equals and first
        // occurrences keep their order; for example, [A, B, A] becomes [A, B]. The cleaned list is
        // then written back to the session.
        if (!StringUtils.isListEmpty(locals)) {
            for (int i = 0; i < locals.size(); i++) {
                IdTagEntity idTagEntity = locals.get(i);
                if (!locals2.contains(idTagEntity)) {
                    locals2.add(idTagEntity);
                }
            }
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[] {}), locals2);
        }
        // idTags is rebuilt from the cleaned list, so it is empty when nothing was stored.
        idTags.clear();

        for (IdTagEntity goods : locals2) {
            idTags.add(goods.toStringIdTag());
        }

        // 从本地读取数据
        if (!StringUtils.isListEmpty(idTags)) {
            // The saved id is matched against idString; if no tag matches, clientGuid and
            // clientName keep their current values.
            String id = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[] {}));


            if (!TextUtils.isEmpty(id)) {
                StringIdTag data = null;
                for (StringIdTag tmp : idTags) {
                    if (TextUtils.equals(tmp.idString, id)) {
                        data = tmp;
                        break;
                    }
                }
                if (data != null) {
                    clientGuid = data.idString;
                    clientName = data.name;
                }

                // Users in gendan mode get a clickable input in the title bar that opens the same
                // client listener as the client text view.
                if (gendanMode) {
                    titleBar.setInputVisible(true);
                    titleBar.setInputHint(CipherUtil.decodeXorUtf8(new byte[] {}));
                    titleBar.setInputClickListener(new ClientClickListener(this));
                }
            }
        }

        // The summary strip scrolls horizontally, one card after another.
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(getcontext());
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        sumRecyclerView.setLayoutManager(layoutManager5);
        // A RadioGroup keeps one change listener, so this one replaces the one set in initData. It
        // rewrites the header texts for the chosen type and then runs the query through
        // performClick.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            final boolean salesQuery = checkedId == R.id.simple_return_kh_rb;

            //修改表头
            viewAdapter.setHeaderTexts(headerHolder, salesQuery);

            //查询按钮
            queryButton.performClick();
        });
        // A query always starts from scratch through resetSearch, not a plain reload.
        queryButton.setOnClickListener(v -> {
            resetSearch();
        });

        // Shows the placeholder label until a client is picked in onActivityResult.
        clientView.setText(getResources().getString(R.string.ziliao_select_client));
        clientView.setOnClickListener(new ClientClickListener(this));
    }

    /**
     * Opens the client picker with the current keyword, a fixed flag pair, the loaded clients as
     * id tags and the value 4; the picked result comes back to onActivityResult under
     * RC_SELECT_DATA.
     */
    public static void openClientPicker(StocksViewPage page) {
        RouteNavigator navigator = RouteNavigator.getInstance();
        RouteBuilder.build(new byte[] {}, navigator)
                .withString(CipherUtil.decodeXorUtf8(new byte[] {}), CipherUtil.decodeXorUtf8(new byte[] {}))
                .withString(CipherUtil.decodeXorUtf8(new byte[] {}), CipherUtil.decodeXorUtf8(new byte[] {}))
                .withString(CipherUtil.decodeXorUtf8(new byte[] {}), page.keyword)
                .withBoolean(CipherUtil.decodeXorUtf8(new byte[] {}), false)
                .withBoolean(CipherUtil.decodeXorUtf8(new byte[] {}), false)
                .withObject(CipherUtil.decodeXorUtf8(new byte[] {}), ClientModel.toStringIdTags(page.clients))
                .withInt(CipherUtil.decodeXorUtf8(new byte[] {}), 4)
                .navigation(page, RC_SELECT_DATA);
    }

    /**
     * Layout inflated for this page.
     */
    @Override
    public final int setRootView() {
        return R.layout.page_stocks_viewpage;
    }

    /**
     * Looks up the views, creates sumItems, reads the layout size and auto-scroll preference, and
     * sets the default radio choice; bindViews builds on all of these.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.toolbar_titleBar);
        checkBox = findViewById(R.id.cb_auto);
        titleBar.backIcon.setVisibility(View.VISIBLE);
        emptyContainer = findViewById(R.id.simple_return_frame_container);
        recyclerView = findViewById(R.id.simple_return_listView);
        sumRecyclerView = findViewById(R.id.simple_return_menu);
        filterLayout = findViewById(R.id.ll_filter_panel);

        sumItems = new ArrayList<>();

        titleBar.inputText.setNextFocusDownId(R.id.simple_return_query);

        LinearLayout searchFrame = findViewById(R.id.simple_return_search_frame);
        searchInput = findViewById(R.id.simple_return_search);
        clientView = findViewById(R.id.cb_client);
        typeGroup = findViewById(R.id.rg_simple_return_type_group);
        queryButton = findViewById(R.id.simple_return_query);
        TextView emptyTips = findViewById(R.id.tv_simple_return_empty_tips);
        statusText = findViewById(R.id.simple_return_status_mes);
        RadioButton rb = findViewById(R.id.simple_return_zyd_rb);
        // The default choice is set before the change listener is attached below, so it does not
        // trigger a query.
        rb.setChecked(true);
        // A long press on the query button opens the client picker instead of querying.
        queryButton.setOnLongClickListener(v -> {
            openClientPicker(this);
            return true;
        });
        emptyContainer.setNextFocusUpId(R.id.dialogGender);

        // largeLayout decides the summary card layout and is logged with the screen metrics below.
        largeLayout = DeviceInfo2.isLargeLayout(this, new StringBuffer());
        // The saved auto-scroll preference defaults to false when nothing is stored.
        autoScrollEnabled = UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[] {}), false);
        String info = CipherUtil.decodeXorUtf8(new byte[] {});
        DisplayMetrics s = this.getResources().getDisplayMetrics();
        logMessage(CipherUtil.decodeXorUtf8(new byte[] {}) + info + CipherUtil.decodeXorUtf8(new byte[] {}) + s.widthPixels + CipherUtil.decodeXorUtf8(new byte[] {}) + s.heightPixels + CipherUtil.decodeXorUtf8(new byte[] {}) + s.density + CipherUtil.decodeXorUtf8(new byte[] {}) + s.scaledDensity + CipherUtil.decodeXorUtf8(new byte[] {}) + largeLayout + CipherUtil.decodeXorUtf8(new byte[] {}) + autoScrollEnabled + CipherUtil.decodeXorUtf8(new byte[] {}) + gendanMode + CipherUtil.decodeXorUtf8(new byte[] {}) + clientGuid);
        // The check box only mirrors the preference at start; later taps flip the field through
        // the listener below.
        checkBox.setChecked(autoScrollEnabled);
        checkBox.setOnClickListener(view -> {
            autoScrollEnabled = !autoScrollEnabled;
        });
        // Any change of report type runs the query button, which resetSearch handles.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            //查询按钮
            queryButton.performClick();
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the title, restarts the paused countdown, reapplies the auto-scroll setting, logs the
     * strip layout and schedules a screenshot.
     */
    @Override
    public final void onResume() {
        super.onResume();

        logMessage(CipherUtil.decodeXorUtf8(new byte[] {}) + largeLayout + CipherUtil.decodeXorUtf8(new byte[] {}) + autoScrollEnabled);
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.setTitleMargin();
        titleBar.setTitle(getString(R.string.xyff));
        titleBar.setBackgroundColor(ThemeValues.paddingSmall);
        
        // 恢复倒计时
        if (countdownTimer != null && !countdownTimer.running) {
            // Only a countdown stopped by onPause or loadData is restarted; a running one is left
            // alone so it does not tick twice.
            countdownTimer.running = true;
            int remaining = countdownTimer.remainingSeconds;
            Handler timerHandler = countdownTimer.handler;
            Runnable task = countdownTimer.countdownTask;
            // An expired countdown runs its task at once; otherwise the next tick comes after one
            // second.
            if (remaining <= 0) {
                timerHandler.post(task);
            } else {
                timerHandler.postDelayed(task, 1000L);
            }
        }
        if (autoScroller != null) {
            // Reapplies the preference, which onPause had switched off.
            autoScroller.setEnabled(autoScrollEnabled);
        }
        if (sumRecyclerView != null) {
            // Posting to the view delays the log until after the pending layout pass, so the sizes
            // are real.
            sumRecyclerView.post(() -> {
                logViewState(CipherUtil.decodeXorUtf8(new byte[] {}));
            });
        }
        // Removing first keeps a single pending capture, three seconds after the most recent
        // resume.
        handler.removeCallbacks(saveTask);
        handler.postDelayed(saveTask, 3000L);
    }

    /**
     * Cancels calls, stops scrolling, empties the list helper, both data lists and the selection,
     * restarts the countdown from its full length and then reloads data and clients.
     */
    public final void resetSearch() {
        HttpCanceller.cancelAll();
        if (autoScroller != null) {
            autoScroller.setEnabled(false);
        }
        // Stopping the scroll before the helper reset keeps the list from moving over rows that
        // are being removed.
        recyclerView.stopScroll();
        listHelper.reset(false, false);
        sumItems.clear();
        stockItems.clear();
        selectedGuids.clear();
        if (sumAdapter != null) {
            sumAdapter.setSelectedGuids(selectedGuids);
        }
        // The summary strip is redrawn empty until the new response arrives.
        sumAdapter.notifyDataSetChanged();
        if (countdownTimer != null) {
            Handler timerHandler = countdownTimer.handler;
            Runnable task = countdownTimer.countdownTask;
            timerHandler.removeCallbacks(task);
            // The countdown restarts from its full length; for example, minutes = 5 gives 300
            // seconds.
            countdownTimer.remainingSeconds = countdownTimer.minutes * 60;
            countdownTimer.running = true;
            timerHandler.post(task);
        }
        // Clearing the stamp and the timeout lets the following loadData run instead of being
        // throttled.
        lastRequestTime = 0L;
        handler.removeCallbacks(timeoutRunnable);
        loadData(false);
        loadClients(null);
    }

    /**
     * Stops the countdown and auto-scroll while the page is hidden; onResume restarts them.
     */
    @Override
    public final void onPause() {
        super.onPause();
        logMessage(CipherUtil.decodeXorUtf8(new byte[] {}));
        // 暂停倒计时
        if (countdownTimer != null) {
            countdownTimer.running = false;
            countdownTimer.handler.removeCallbacks(countdownTimer.countdownTask);
        }
        if (autoScroller != null) {
            autoScroller.setEnabled(false);
        }
    }

    @Override
    public final void onDestroy() {
        // Logged before any cleanup happens.
        logMessage(CipherUtil.decodeXorUtf8(new byte[] {}));
        
        // 取消所有未完成的任务
        handler.removeCallbacksAndMessages(null);
        
        // 停止并清理倒计时器
        if (countdownTimer != null) {
            // The countdown is stopped, all its posted tasks removed and its listener dropped so
            // it no longer calls back into this page.
            countdownTimer.running = false;
            countdownTimer.handler.removeCallbacksAndMessages(null);
            countdownTimer.listener = null;
        }
        
        // 清理自动滚动器
        if (autoScroller != null) {
            // Both scroller flags are cleared and its task and scroll listeners removed from the
            // list before the page-end listener is dropped.
            autoScroller.enabled = false;
            autoScroller.scrolling = false;
            Runnable scrollTask = autoScroller.scrollTask;
            RecyclerView scrollView = autoScroller.recyclerView;
            scrollView.removeCallbacks(scrollTask);
            scrollView.clearOnScrollListeners();
            autoScroller.pageEndListener = null;
        }
        
        // 取消所有 HTTP 请求
        HttpCanceller.cancelAll();
        
        // The superclass is called last, after all timers and requests of this page are stopped.
        super.onDestroy();
    }

    /**
     * Every log line of this page goes through LogHelper.logWarn with one shared tag.
     */
    public static void logMessage(String message) {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[] {}), message);
    }


    /**
     * Logs the width, height, visibility and on-screen position of the summary strip, the filter
     * panel and the main list, with the titled event; a missing view gets a short line instead.
     */
    public final void logViewState(String title) {
        int[] location = new int[2];
        if (sumRecyclerView != null) {
            // getLocationOnScreen fills the two-element array with the x and y of the view's
            // top-left corner.
            sumRecyclerView.getLocationOnScreen(location);
            Rect rect = new Rect();
            boolean visible = sumRecyclerView.getGlobalVisibleRect(rect);

            // 输出详细状态信息
            StringBuilder sb = new StringBuilder();
            TextAppender.append(new byte[] {}, sb, title);
            sb.append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(sumRecyclerView.getWidth()).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(sumRecyclerView.getHeight()).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(sumRecyclerView.getVisibility()).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(sumAdapter == null ? -1 : sumAdapter.getItemCount())
                    .append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(location[0]).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(location[1]).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(visible);
            String rectText;
            // The visible rectangle is only appended when getGlobalVisibleRect reports the view as
            // visible; otherwise nothing is added.
            if (visible) {
                StringBuilder rectBuilder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[] {}))
                        .append(rect.left).append(CipherUtil.decodeXorUtf8(new byte[] {})).append(rect.top)
                        .append(CipherUtil.decodeXorUtf8(new byte[] {})).append(rect.right).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                        .append(rect.bottom);
                rectText = rectBuilder.append(CipherUtil.decodeXorUtf8(new byte[] { 83 })).toString();
            } else {
                rectText = "";
            }

            logMessage(sb.append(rectText).toString());
        } else {
            StringBuilder sb = new StringBuilder();
            TextAppender.append(new byte[] {}, sb, title);
            sb.append(CipherUtil.decodeXorUtf8(new byte[] {}));
            logMessage(sb.toString());
        }

        // 记录筛选面板的状态信息
        if (filterLayout != null) {
            // Same position lookup for the filter panel.
            int[] loc = new int[2];
            filterLayout.getLocationOnScreen(loc);

            StringBuilder sb = new StringBuilder();
            TextAppender.append(new byte[] {}, sb, title);
            sb.append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(filterLayout.getWidth()).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(filterLayout.getHeight()).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(filterLayout.getVisibility()).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(loc[0]).append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(loc[1]).append(CipherUtil.decodeXorUtf8(new byte[] {}));

            logMessage(sb.toString());
        } else {
            StringBuilder sb = new StringBuilder();
            TextAppender.append(new byte[] {}, sb, title);
            sb.append(CipherUtil.decodeXorUtf8(new byte[] {}));
            logMessage(sb.toString());
        }

        // 记录主列表的状态
        if (recyclerView != null) {
            // The main list logs only its height and visibility.
            StringBuilder sb = new StringBuilder();
            TextAppender.append(new byte[] {}, sb, title);
            sb.append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(recyclerView.getHeight())
                    .append(CipherUtil.decodeXorUtf8(new byte[] {}))
                    .append(recyclerView.getVisibility());

            logMessage(sb.toString());
        }
    }

    /**
     * Besides the base handling, a LabelHolder event whose label matches one of four tags restarts
     * the timers and reloads the data.
     */
    @Override
    @Subscribe
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof LabelHolder) {
            LabelHolder holder = (LabelHolder) event;
            String tag = holder.label;

            // TextUtils.equals also accepts a null label and then simply matches nothing.
            if (TextUtils.equals(tag, CipherUtil.decodeXorUtf8(new byte[] {})) ||
                    TextUtils.equals(tag, CipherUtil.decodeXorUtf8(new byte[] {})) ||
                    TextUtils.equals(tag, CipherUtil.decodeXorUtf8(new byte[] {})) ||
                    TextUtils.equals(tag, CipherUtil.decodeXorUtf8(new byte[] {}))) {

                // 恢复所有定时器
                resumeTimers();

                // 加载数据
                loadData(false);
            }
        }
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    /**
     * The title bar is where the base class places its return flag.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Ends the current request state and, only when the page is at least RESUMED, restarts the
     * countdown from full length and reapplies the auto-scroll preference.
     */
    public final void resumeTimers() {
        // Clearing the stamp and the timeout ends the request window even if the page is not
        // visible.
        lastRequestTime = 0L;
        handler.removeCallbacks(timeoutRunnable);
        
        // When the page is not resumed, the timers stay stopped; onResume later restarts the
        // countdown with the time it had left.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            logMessage(CipherUtil.decodeXorUtf8(new byte[] {}));
            return;
        }
        
        // 重新开始倒计时
        if (countdownTimer != null) {
            // Same full-length countdown restart as in resetSearch.
            Handler timerHandler = countdownTimer.handler;
            Runnable task = countdownTimer.countdownTask;
            timerHandler.removeCallbacks(task);
            countdownTimer.remainingSeconds = countdownTimer.minutes * 60;
            countdownTimer.running = true;
            timerHandler.post(task);
        }
        if (autoScroller != null) {
            autoScroller.setEnabled(autoScrollEnabled);
            // The strip state is logged 300 ms later, after the list has had time to lay out.
            recyclerView.postDelayed(() -> {
                logViewState(CipherUtil.decodeXorUtf8(new byte[] {}));
            }, 300L);
        }
    }

    /**
     * Sends the client list request; outside gendan mode a plain request goes through
     * RequestCallback, while in gendan mode a request for clientGuid carrying the user id and
     * device id goes through ReworkSetResponseHandler. The callback argument is handed on to
     * whichever handler is used.
     */
    public final void loadClients(Runnable clientsCallback) {
        // The old clients are cleared before sending, so the list stays empty when the request
        // fails.
        clients.clear();
        //使用原来的接口
        if (!gendanMode) {
            CipherUtil.decodeXorUtf8(new byte[] {});
            // The plain branch expects a NewBaseObjectResult wrapper, while the gendan branch
            // expects BaseObjectDataResult.
            RequestCallback clientsAfterCallback = new RequestCallback(StocksViewPage.this, new TypeToken<NewBaseObjectResult<ArrayList<ClientModel>>>() {
            }.getType(), clientsCallback, 4);
            HttpRequest request = HttpRequest.newPlain();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[] {}));
            String user = CipherUtil.decodeXorUtf8(new byte[] {});
            request.putParam(CipherUtil.decodeXorUtf8(new byte[] {}), user);
            RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[] {}), request, clientsAfterCallback, null, true);
            // The plain branch stops here so the gendan request below is not sent as well.
            return;
        }
        // The request key includes clientGuid, so requests for different clients get different
        // keys.
        String request_key = CipherUtil.decodeXorUtf8(new byte[] {}) + clientGuid;
        ReworkSetResponseHandler callback = new ReworkSetResponseHandler(this, new TypeToken<BaseObjectDataResult<ArrayList<ClientModel>>>() {
        }.getType(), clientsCallback, 1);
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newPlainFor(clientGuid);
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[] {}));
        // The gendan request is tied to this page's lifecycle.
        request.bindLifecycle(this);
        String userKey = CipherUtil.decodeXorUtf8(new byte[] {});
        // A missing user sends an empty user id instead of failing.
        request.putParam(user == null ? "" : user.userId, userKey);
        String pd = CipherUtil.decodeXorUtf8(new byte[] {});
        request.putParam(DeviceInfo2.getDeviceId(this), pd);
        RequestHelper.execute(request_key, request, callback, null, true);
    }

    /**
     * Sends the stock query for the chosen report type, search text and keyword, and handles the
     * response through the ResultCallback below.
     */
    public final void loadData(final boolean loadMore) {
        // Throttles calls while a request is pending. For example, a request stamped at 10,000 ms
        // blocks a call at 25,000 ms (15,000 < 30,000), but a call at 41,000 ms clears the stale
        // stamp and goes ahead.
        if (lastRequestTime != 0L) {
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastRequestTime < 30000L) {
                return;
            }
            lastRequestTime = 0L;
            handler.removeCallbacks(timeoutRunnable);
        }
        
        // A fresh load resets the retry budget; the retry from handleTimeout passes true and keeps
        // the count.
        if (!loadMore) {
            retryCount = 0;
        }
        
        // The new stamp and a fresh 30-second timeout mark this request as in flight.
        lastRequestTime = SystemClock.elapsedRealtime();
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 30000L);
        // Auto-scroll, scrolling and the countdown are stopped for the duration of the request;
        // resumeTimers restarts them afterwards.
        if (autoScroller != null) {
            autoScroller.setEnabled(false);
        }
        recyclerView.stopScroll();
        if (countdownTimer != null) {
            countdownTimer.running = false;
            countdownTimer.handler.removeCallbacks(countdownTimer.countdownTask);
        }
        // HttpCanceller.cancelAll is called before the new request is built.
        HttpCanceller.cancelAll();
        // 动态获取选项的值
        final int type = typeGroup.getCheckedRadioButtonId();
        String typeString;
        // The search text is read trimmed when the request is built, so later edits only count on
        // the next query.
        final String condition = ActionHandler.getTrimmedText(searchInput);
        // The checked radio button chooses one of three type strings; any button other than the
        // first two falls to the last case.
        if (type == R.id.simple_return_kh_rb) {
            typeString = CipherUtil.decodeXorUtf8(new byte[] {});
        } else if (type == R.id.simple_return_fyd_rb) {
            typeString = CipherUtil.decodeXorUtf8(new byte[] {});
        } else {
            typeString = CipherUtil.decodeXorUtf8(new byte[] {});
        }
        // The user is looked up once and used for both the log line and the gendan parameters; a
        // missing user gives an empty id.
        final UserEntity user = UserSession.getCurrentUser();
        StringBuilder paramMsg = new StringBuilder();
        paramMsg.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        paramMsg.append(loadMore);
        paramMsg.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        paramMsg.append(gendanMode ? CipherUtil.decodeXorUtf8(new byte[] {}) : CipherUtil.decodeXorUtf8(new byte[] {}));
        TextAppender.append(new byte[] {}, paramMsg, condition);
        paramMsg.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        paramMsg.append(keyword);
        TextAppender.append(new byte[] {}, paramMsg, typeString);
        paramMsg.append(CipherUtil.decodeXorUtf8(new byte[] {})).append(clientGuid)
                .append(CipherUtil.decodeXorUtf8(new byte[] {}));
        logMessage(paramMsg.append(user == null ? "" : user.userId).toString());

        HttpRequest request;
        // Gendan users query for clientGuid with their user id and device id; other users send a
        // plain request.
        if (gendanMode) {
            request = HttpRequest.newPlainFor(clientGuid);
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[] {}));
            request.bindLifecycle(this);
            String pd = CipherUtil.decodeXorUtf8(new byte[] {});
            request.putParam(user != null ? user.userId : "", pd);
            String pm = CipherUtil.decodeXorUtf8(new byte[] {});
            request.putParam(DeviceInfo2.getDeviceId(this), pm);
        } else {
            request = HttpRequest.newPlain();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[] {}));
        }
        // 确保Activity生命周期绑定
        request.bindLifecycle(this);
        // The search text, keyword and type are added to both variants.
        request.putParam(condition, CipherUtil.decodeXorUtf8(new byte[] {}));
        request.putParam(keyword, CipherUtil.decodeXorUtf8(new byte[] {}));
        request.putParam(typeString, CipherUtil.decodeXorUtf8(new byte[] {}));
        // The response is parsed as BaseObjectDataResult wrapping StockViewData, which the
        // callback below casts to.
        request.responseType = new TypeToken<BaseObjectDataResult<StockViewData>>() {
        }.getType();
        // Handles both the error and the result, and in each case ends with handleTimeout or
        // resumeTimers, which restart the timers.
        request.callback = new ResultCallback() {
            @Override
            public void onError(Exception e) {
                // An error counts the same as a timeout, so it uses the same single retry.
                handleTimeout(StocksViewPage.this);
            }

            @Override
            public void onResult(Object o) {
                // The cast matches the responseType set above.
                BaseObjectDataResult<StockViewData> result = (BaseObjectDataResult<StockViewData>) o;
                logMessage(CipherUtil.decodeXorUtf8(new byte[] {}) + result.result.status + CipherUtil.decodeXorUtf8(new byte[] {}) + result.result.message + CipherUtil.decodeXorUtf8(new byte[] {}) + (result.data == null) + CipherUtil.decodeXorUtf8(new byte[] {}) + ((result.data == null || result.data.list == null) ? -1 : result.data.list.size()) + CipherUtil.decodeXorUtf8(new byte[] {}) + ((result.data == null || result.data.sumlist == null) ? -1 : result.data.sumlist.size()));
                // Each summary entry is logged with its index, guid, name and amounts, with null
                // entries marked.
                if (result.data != null && result.data.sumlist != null) {
                    for (int i = 0; i < result.data.sumlist.size(); i++) {
                        SumItemStockView item = result.data.sumlist.get(i);
                        StringBuilder itemMsg = new StringBuilder();
                        ClientLabelBinder.appendWithNumber(new byte[] {}, itemMsg, i);
                        itemMsg.append(CipherUtil.decodeXorUtf8(new byte[] {})).append(item == null)
                                .append(CipherUtil.decodeXorUtf8(new byte[] {})).append(item == null ? "" : item.clientGuid)
                                .append(CipherUtil.decodeXorUtf8(new byte[] {})).append(item == null ? "" : item.clientName)
                                .append(CipherUtil.decodeXorUtf8(new byte[] {})).append(item == null ? "" : item.dan)
                                .append(CipherUtil.decodeXorUtf8(new byte[] {})).append(item == null ? "" : item.balance)
                                .append(CipherUtil.decodeXorUtf8(new byte[] {})).append(item == null ? "" : item.quantity);
                        logMessage(itemMsg.toString());
                    }
                }
                // Lists are replaced only when the call succeeded and carried data; otherwise the
                // old rows stay and the server message is shown.
                if (result.result.isSuccess() && result.data != null) {
                    StockViewData responseData = result.data;
                    // 清空旧数据
                    stockItems.clear();
                    // An empty or missing row list leaves stockItems empty.
                    if (!StringUtils.isListEmpty(responseData.list)) {
                        // Each row gets the shared rs value and a fill colour blended by its
                        // position: with 4 rows the fractions are 0, 0.25, 0.5 and 0.75, so the
                        // last row never reaches the second colour.
                        float maxruntimes = responseData.list.size() * 1.0F;
                        for (int i = 0; i < responseData.list.size(); i++) {
                            ItemViewStockView item = responseData.list.get(i);
                            item.rs = responseData.rs;
                            // 按行位置在两种颜色之间渐变
                            item.fillColor = PercentCalculator.getCurrentColor(i / maxruntimes, ThemeValues.strokeWidth, ThemeValues.paddingMedium);
                            // Rows are added in response order.
                            stockItems.add(item);
                        }
                    }
                    // 清空明细数据
                    sumItems.clear();
                    // sumItems is the list the summary adapter holds, so it is refilled in place.
                    if (!StringUtils.isListEmpty(responseData.sumlist)) {
                        sumItems.addAll(responseData.sumlist);
                    }
                    // Guids no longer present in the new summary are dropped, so a client that
                    // vanished cannot hide every row.
                    if (!selectedGuids.isEmpty()) {
                        HashSet<String> validGuids = new HashSet<>();
                        for (SumItemStockView item : sumItems) {
                            if (item == null || TextUtils.isEmpty(item.clientGuid)) continue;
                            validGuids.add(item.clientGuid);
                        }
                        selectedGuids.retainAll(validGuids);
                    }
                    // The adapter is told about the pruned selection before refiltering.
                    sumAdapter.setSelectedGuids(selectedGuids);
                    applyFilter();
                    if (sumRecyclerView != null) {
                        sumRecyclerView.post(() -> logViewState(CipherUtil.decodeXorUtf8(new byte[] {})));
                    }
                } else {
                    // A failed call logs a line and shows the server message.
                    logMessage(CipherUtil.decodeXorUtf8(new byte[] {}));
                    showMessage(result.result.message);
                }
                // The timers restart after every result, successful or not, and this also clears
                // lastRequestTime.
                resumeTimers();
            }
        };
        // Sending is the last step, after every parameter, the response type and the callback are
        // set.
        request.execute();
    }

    /**
     * Rebuilds the visible list from stockItems: rows are kept by guid, or, when a row has no
     * guid, by the names of the selected summary cards.
     */
    public final void applyFilter() {
        int totalWithClient = 0;
        for (SumItemStockView item : sumItems) {
            if (item == null || TextUtils.isEmpty(item.clientGuid)) continue;
            totalWithClient++;
        }
        // Selecting every client counts as no filter. For example, with 3 cards holding guids, a
        // selection of 3 shows all rows, while a selection of {A} shows only rows with guid A or,
        // when a row has no guid, a name matching card A's.
        boolean all = selectedGuids.isEmpty() || selectedGuids.size() >= totalWithClient;
        // Names are collected only when filtering, from cards whose guid is selected and whose
        // name is not empty.
        HashSet<String> selectedNames = new HashSet<>();
        if (!all) {
            for (SumItemStockView item : sumItems) {
                if (item == null || !selectedGuids.contains(item.clientGuid)) continue;
                if (!TextUtils.isEmpty(item.clientName)) {
                    selectedNames.add(item.clientName);
                }
            }
        }
        // The helper's items are rebuilt from scratch each time, so no earlier filter result stays
        // behind.
        listHelper.items.clear();
        for (ItemViewStockView item : stockItems) {
            if (item == null) continue;
            if (!all) {
                // A row with a guid is matched by guid alone; its name is not checked.
                if (!TextUtils.isEmpty(item.clientGuid)) {
                    if (!selectedGuids.contains(item.clientGuid)) continue;
                } else {
                    if (!selectedNames.contains(item.clientName)) continue;
                }
            }
            listHelper.addItem(item);
        }
        // Logs the selection size against the card count, whether all rows are shown, the card
        // count and the number of rows shown.
        StringBuilder filterMsg = new StringBuilder();
        filterMsg.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        filterMsg.append(selectedGuids.size());
        ClientLabelBinder.appendWithNumber(new byte[] {}, filterMsg, totalWithClient);
        filterMsg.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        filterMsg.append(all);
        filterMsg.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        filterMsg.append(sumAdapter == null ? -1 : sumAdapter.getItemCount());
        filterMsg.append(CipherUtil.decodeXorUtf8(new byte[] {}));
        filterMsg.append(listHelper.items.size());
        logMessage(filterMsg.toString());
        // One full refresh after the rebuild, then the list jumps back to the top.
        viewAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        // Auto-scroll stays off for 300 ms so it restarts from the top of the refreshed list.
        if (autoScroller != null) {
            autoScroller.setEnabled(false);
            recyclerView.postDelayed(() -> {
                autoScroller.setEnabled(autoScrollEnabled);
            }, 300L);
        }

    }

    @Override
    public final String getPageName() {
        return getString(R.string.stocksViewPage);
    }

    /**
     * Two results are handled when they return RESULT_OK and a SerializationService provider is
     * found. The client picker result sets the keyword and the label, while the gendan result
     * switches clientGuid and clientName and clears the keyword; both end in resetSearch.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            SerializationService serializationService = ActionHandler.findProvider(SerializationService.class);
            if (requestCode == RC_SELECT_DATA) {
                if (serializationService != null) {
                    // The picked name only updates the label, while the keyword goes into the next
                    // request.
                    String selectedName = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[] {}));
                    keyword = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[] {}));
                    // 更新客户端显示
                    clientView.setText(selectedName);
                    // 重置列表
                    resetSearch();
                    // The return skips the gendan branch.
                    return;
                }
            } else if (requestCode == RC_SELECT_GENDAN && serializationService != null) {
                // The returned name and guid replace the current client and the name becomes the
                // title-bar subtitle.
                String name = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[] {}));
                clientGuid = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[] {}));
                clientName = name;
                if (titleBar != null) {
                    titleBar.setSubtitle(name);
                }
                // Changing the client clears the previous keyword and its label before the reload.
                keyword = "";
                clientView.setText("");
                loadClients(null);
                resetSearch();
            }
        }
    }

    /**
     * Request code matched in onActivityResult for the gendan client result.
     */
    private static final int RC_SELECT_GENDAN = 22;

    // 保存页面截图到日志目录
    public final Runnable saveTask = new Runnable() {
        // Saves a screenshot next to the log file. It first deletes every file accepted by
        // PrefixSuffixFilter in that folder, so only the newest capture stays, then writes the new
        // one under a name built from the current time.
        @Override
        public final void run() {

            try {
                byte[] data = ScreenCapture.captureScreenshot(StocksViewPage.this);
                // A null or empty capture is logged and nothing is written.
                if (data == null || data.length == 0) {
                    logMessage(CipherUtil.decodeXorUtf8(new byte[] {}));
                    return;
                }
                // The capture goes in the folder that holds the log file; without a parent folder
                // nothing is saved.
                File logDir = LogHelper.getLogFile(AppUpdater.getContext()).getParentFile();
                if (logDir != null) {
                    // listFiles returns null when the folder can't be read, which skips the
                    // deletion.
                    File[] oldFiles = logDir.listFiles(new PrefixSuffixFilter());
                    if (oldFiles != null) {
                        for (File f : oldFiles) {
                            f.delete();
                        }
                    }
                    // Using currentTimeMillis in the name gives each capture its own file name.
                    String name = CipherUtil.decodeXorUtf8(new byte[] {}) + System.currentTimeMillis() + CipherUtil.decodeXorUtf8(new byte[] {});
                    File out = new File(logDir, name);
                    FileOutputStream fos = new FileOutputStream(out);
                    // The finally block closes the stream even when the write throws.
                    try {
                        fos.write(data);
                    } finally {
                        fos.close();
                    }
                    logMessage(CipherUtil.decodeXorUtf8(new byte[] {}) + out.getName() + CipherUtil.decodeXorUtf8(new byte[] {}) + data.length + CipherUtil.decodeXorUtf8(new byte[] {}));
                }
            } catch (Throwable e) {
                // Any failure, I/O or otherwise, is caught and logged, so a failed capture cannot
                // stop the page.
                logMessage(CipherUtil.decodeXorUtf8(new byte[] {}) + e);
            }
        }
    };

    /**
     * Shared by the timeout runnable and the request error callback. It clears the request state,
     * and then either schedules one retry or restarts the timers.
     */
    public static void handleTimeout(StocksViewPage page) {
        logMessage(CipherUtil.decodeXorUtf8(new byte[] {}) + page.retryCount);
        // Clearing the stamp and the pending timeout lets the retry pass loadData's 30-second
        // check.
        page.lastRequestTime = 0L;
        Handler handler = page.handler;
        handler.removeCallbacks(page.timeoutRunnable);
        
        // 自动重试逻辑
        int retryCount = page.retryCount;
        // One retry is allowed: a first failure with retryCount 0 sets it to 1 and reloads after
        // one second, and a second failure with retryCount 1 falls through to resumeTimers.
        if (retryCount < 1) {
            page.retryCount = retryCount + 1;
            // The retry passes loadMore = true so loadData keeps retryCount instead of resetting
            // it.
            handler.postDelayed(() -> page.loadData(true), 1000L);
            return;
        }
        // 重试次数用完后，恢复定时器
        page.resumeTimers();
    }
}
