/*
 * Activity that shows a live production schedule: task rows under a column header, a horizontal
 * summary strip, and a title-bar craft picker that filters the request. Data comes from one
 * ScheduleTask request, issued by the list helper's onLoad or by ReloadRunnable. Every result or
 * failure passes through applyTask, which rebuilds both lists. RefreshTimerTask reads the public
 * autoRefresh, loading and refreshCountdown fields to advance rows and call reloadData. bindViews
 * relies on the views and sumList that initData assigns, so initData has to run first.
 */
package com.ixbezo.washsystem.ui.ScheduleTask;

import app.util2.StringUtils;

import app.loadmore.CraftOverListHelper;

import app.loadmore.LoadCallback;

import app.util3.UserSession;

import app.util3.ThemeValues;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;

import com.quatatia.view.DialogBuilder;

import com.google.gson.reflect.TypeToken;

import com.ixbezo.washsystem.R;

import com.ixbezo.washsystem.ui.ResultHandler;

import com.ixbezo.washsystem.ui.base.LabelHolder;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTask;
import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTaskModel;
import com.ixbezo.washsystem.entity.ScheduleTask.ScheduleTaskSumModel;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.ScheduleTask.adapter.ScheduleSumAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class ScheduleTaskPage extends BaseLoadingEnjectActivity {
    /**
     * While true, RefreshTimerTask advances each row; onLoad turns it off when a request starts,
     * and applyTask turns it back on only when a task arrives.
     */
    public boolean autoRefresh = true;

    public CellTitleBar titleBar;
    public FrameLayout loadingLayout;
    public RecyclerView recyclerView;
    public RecyclerView sumRecyclerView;
    public ArrayList<ScheduleTaskSumModel> sumList;

    public ScheduleTaskPageAdapter adapter;
    public ScheduleSumAdapter sumAdapter;
    public CraftOverListHelper<ScheduleTaskModel> listHelper;
    /**
     * Crafts for the title-bar picker; the first entry StringUtils.filterSelected returns becomes
     * the request filter.
     */
    public ArrayList<CraftList2> selectedCrafts;
    public Timer refreshTimer;
    public String pageDesc;
    /**
     * Set by ReloadRunnable and cleared by ReloadCallback; while set, RefreshTimerTask skips its
     * row updates.
     */
    public boolean loading = false;
    /**
     * Timer runs left before RefreshTimerTask calls reloadData; starting at 0 makes the first run
     * reload immediately.
     */
    public int refreshCountdown = 0;

    @Override
    public final void onDestroy() {
        // Cleared before the timer is cancelled, so a run already in progress skips the row update
        // branch.
        autoRefresh = false;
        // 取消定时器任务
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge(); // 清除已取消的任务
            refreshTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Resets the list helper and asks its callback to load again. The work is posted through the
     * page's handler, or the list view when there is none, instead of running on the caller's
     * thread, which for RefreshTimerTask is the timer thread.
     */
    public final void reloadData() {
        Runnable runnable = () -> {
            listHelper.callback.onReset();
            // Without a header view the reset still happens, but no new load starts.
            if (listHelper.headerView == null) return;
            //重新刷新页面
            listHelper.callback.onLoad(false, listHelper);
        };
        if (handler != null) {
            handler.postDelayed(runnable, 2);
        } else {
            // With neither a handler nor a list view, nothing is posted and the reload is dropped.
            if (recyclerView != null) {
                recyclerView.postDelayed(runnable, 2);
            }
        }
    }


    /**
     * 用任务数据刷新列表、表头和汇总
     */
    public static void applyTask(ScheduleTaskPage page, ScheduleTask task) {
        // Does nothing until bindViews has created both adapters and the list helper, so an
        // earlier response leaves the page untouched.
        if (page.adapter == null || page.sumAdapter == null || page.listHelper == null) return;
        // Both lists are emptied first, so a null task from a failure leaves no rows and no
        // summary on screen.
        page.sumList.clear();
        page.listHelper.items.clear();
        if (task != null) {
            ArrayList<ScheduleTaskModel> tasks = task.list;
            ArrayList<ScheduleTaskSumModel> sumlist = task.sumlist;
            if (tasks != null) {
                for (int i = 0; i < tasks.size(); i++) {
                    FrameLayout headerView = page.listHelper.headerView;
                    // The header is shown on the first row only; after that it is visible and the
                    // branch is skipped, and with no rows it stays hidden.
                    if (headerView != null && headerView.getVisibility() != View.VISIBLE) {
                        BaseQuickAdapter ada = page.listHelper.adapter;
                        if (ada instanceof HeaderIndependent) {
                            ((HeaderIndependent) ada).setHeaderPart(null, headerView);
                            headerView.setVisibility(View.VISIBLE);
                        }
                    }
                    ScheduleTaskModel scheduleTaskModel = tasks.get(i);
                    page.listHelper.addItem(scheduleTaskModel);
                }
            }
            if (sumlist != null) {
                page.sumList.addAll(sumlist);
            }
            ArrayList<ScheduleTaskModel> taskModels = page.listHelper.items;
            for (int i = 0; i < taskModels.size(); i++) {
                ScheduleTaskModel orderModelLis = taskModels.get(i);
                orderModelLis.setLimit(task.rs);
                // Color position is the row's fraction of the list: with 4 rows the fractions are
                // 0, 0.25, 0.5 and 0.75, so the last row never reaches 1.0.
                orderModelLis.fillColor = PercentCalculator.getCurrentColor(1.0f * i / (taskModels.size() * 1.0f), ThemeValues.strokeWidth, ThemeValues.paddingMedium);
                orderModelLis.autoSync();
            }
        }
        page.adapter.notifyDataSetChanged();
        page.sumAdapter.notifyDataSetChanged();
        // Auto-refresh resumes only after a real task; a failure keeps the timer from touching
        // rows.
        page.autoRefresh = task != null;
    }

    @Override
    public final int setRootView() {
        // This layout must provide titleBar, layoutLoading, recyclerView and sumRecyclerView,
        // which initData looks up by id.
        return R.layout.base_craft_recyclerview;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        loadingLayout = findViewById(R.id.layoutLoading);
        recyclerView = findViewById(R.id.recyclerView);
        sumRecyclerView = findViewById(R.id.sumRecyclerView);

        sumList = new ArrayList<>();
        //读取本地储存
        Type type1 = new TypeToken<ArrayList<IdTagEntity>>() {
        }.getType();
        // Stored page descriptions are read under a decoded key. The entry whose Id equals the
        // current server supplies pageDesc, the last match winning; with no match, pageDesc stays
        // null.
        ArrayList<IdTagEntity> SchedulePageIdTags = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), type1);
        String currentServer = Constans.getCurrentServer();
        if (!StringUtils.isListEmpty(SchedulePageIdTags)) {
            for (int i = 0; i < SchedulePageIdTags.size(); i++) {
                IdTagEntity idLabelEntity = SchedulePageIdTags.get(i);
                if (TextUtils.equals(idLabelEntity.Id, currentServer)) {
                    pageDesc = idLabelEntity.desc;
                }
            }
        }
        // Title-bar changes are deferred by 1000 ms, and pageDesc is read when the delayed task
        // runs, not when it is posted.
        titleBar.postDelayed(() -> {
            titleBar.setSubtitle(pageDesc);
            titleBar.backIcon.setImageDrawable(null);
            titleBar.backIcon.setVisibility(View.GONE);
            titleBar.titleText.setVisibility(View.VISIBLE);
            titleBar.setTitleMargin();
            titleBar.setTitle(getString(R.string.string_planGo_text));
            titleBar.setBackgroundColor(ThemeValues.paddingSmall);
        }, 1000);
    }


    @Override
    public final void bindViews(Bundle savedInstanceState) {
        selectedCrafts = new ArrayList<>();
        adapter = new ScheduleTaskPageAdapter(getcontext());
        sumAdapter = new ScheduleSumAdapter((ArrayList) sumList);
        sumRecyclerView.setAdapter(sumAdapter);
        // The helper is given loadingLayout, the adapter and recyclerView. Its onLoad issues the
        // same ScheduleTask request as ReloadRunnable, with the same craft filter, after pausing
        // auto-refresh and emptying the summary strip.
        listHelper = new CraftOverListHelper<>(loadingLayout, new app.loadmore.LoadCallback() {
            @Override
            public final void onReset() {
            }

            @Override
            public final void onLoad(boolean reload, CraftOverListHelper helper) {
                //自动刷新除非对接口的结果进行判断
                autoRefresh = false;
                sumList.clear();
                sumAdapter.notifyDataSetChanged();
                loadObjectData(
                        reload,
                        new TypeToken<BaseObjectDataResult<ScheduleTask>>() {
                        }.getType(),
                        CipherUtil.decodeXorUtf8(new byte[]{}),
                        new BaseLoadingEnjectActivity.ObjectDataCallback() {
                            @Override
                            public final void onException(Exception e) {
                                autoRefresh = false;
                            }

                            @Override
                            public final void fillParams(HashMap params) {
                                ArrayList<CraftList2> filterSelected = StringUtils.filterSelected(selectedCrafts);
                                if (!StringUtils.isListEmpty(filterSelected)) {
                                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), filterSelected.get(0).craftCode);
                                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), filterSelected.get(0).craftName);
                                }
                            }


                            @Override
                            public final void onResult(Object object) {
                                ScheduleTask scheduleTask = (ScheduleTask) object;
                                // Result and failure both go through applyTask, which also decides
                                // whether auto-refresh resumes.
                                applyTask(ScheduleTaskPage.this, scheduleTask);
                            }

                            @Override
                            public final void onFailed() {
                                applyTask(ScheduleTaskPage.this, null);
                            }
                        }
                );
            }
        }, adapter, recyclerView);
        listHelper.setup(getcontext(), null);
        recyclerView.setItemAnimator(null);
        titleBar.setInputHint(getString(R.string.SelCraft));
        titleBar.setInputVisible(true);
        titleBar.setInputClickListener(v -> {
            // 工序列表为空时先加载，否则弹出工序选择
            boolean listEmpty = StringUtils.isListEmpty(selectedCrafts);
            if(listEmpty){
                selectedCrafts.clear();
                RequestMaster.getCraftList(new ResultHandler(this, 8), null);
            } else {
                DialogBuilder builder = new DialogBuilder();
                BrickLinearLayout contentView = new BrickLinearLayout(getcontext(), null);
                // The dialog header reuses the input's hint text, trimmed.
                contentView.addDefaultHeader(titleBar.inputText.getHint().toString().trim());
                GridLayoutManager layoutManager = new GridLayoutManager(getcontext(), 4);
                // Four-column grid of crafts; CraftSelectAdapter receives the selection list and
                // the builder that shows the dialog.
                contentView.addRecyclerView(layoutManager, 1).setAdapter(new CraftSelectAdapter(this, selectedCrafts, builder));
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -1);
                params.gravity = Gravity.CENTER;
                builder.params = params;
                builder.contentView = contentView;
                builder.showInContext(getcontext());
            }
        });
        // On bind, the selection is cleared and the craft list is requested once, the same request
        // a tap repeats while the selection is still empty.
        selectedCrafts.clear();
        RequestMaster.getCraftList(new ResultHandler(this, 8), null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getcontext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sumRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof LabelHolder) {
            // A LabelHolder with the matching decoded label turns auto-refresh back on and
            // reloads; every event has already been passed to the base class.
            if (TextUtils.equals(((LabelHolder) o).label, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                autoRefresh = true;
                reloadData();
            }
        }
    }


    /**
     * Both return-flag switches answer true, with the title bar as the anchor.
     */
    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.string_an1);
    }


    /**
     * Views here use the listeners set in bindViews, so this click hook does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
