/*
 * Searches submission totals over a date range, with popups that pick a parent entry and an
 * employee, and shows the results in a paged list split over two tabs. The search button calls
 * refreshData(true), which resets paging and the stored lists. Scrolling to the end calls
 * refreshData(false) for the next page. Responses go to SearchRequestCallback. The tab control
 * only copies itemsTabOne or itemsTabTwo into displayItems, the list the adapter holds. Parent
 * entries are loaded once in initData, and the employee popup refuses to open while emps is empty.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import app.util2.StringUtils;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import ui.listener.ListSelectClickListener;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.EmpParent;
import com.ixbezo.washsystem.entity.ProductClientEmpModel;
import com.ixbezo.washsystem.entity.TotalSubmissionModel;
import com.ixbezo.washsystem.entity.TotalSubmissionTListModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;
import com.ixbezo.washsystem.ui.MultiTypeRawAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TotalSubmissionSearchPage extends BaseLoadingEnjectActivity {

    // 数据源
    public final ArrayList<EmpParent> empParents = new ArrayList<>();
    /**
     * Employee choices for the employee popup; while it is empty, showEmpPopup shows a message
     * instead.
     */
    public final ArrayList<Emp> emps = new ArrayList<>();
    // 筛选条件视图
    public TextView startDateView;
    public TextView endDateView;
    public TextView craftView;

    // 列表视图
    public RecyclerView recyclerView;
    public TextView totalView; // 显示总计文本
    public TextView empView;   // 员工选择框

    // UI 组件
    public CellTitleBar titleBar;
    public SegmentControl segmentControl;
    public ProductEmpListAdapter adapter;

    // 数据模型
    public ArrayList<ProductClientEmpModel> allItems;
    /**
     * Tab 0 uses itemsTabOne and every other index uses itemsTabTwo.
     */
    public ArrayList<ProductClientEmpModel> itemsTabOne;  // Tab 0 数据
    public ArrayList<ProductClientEmpModel> itemsTabTwo;  // Tab 1 数据
    /**
     * The adapter's own list. Tab switches clear and refill it rather than swapping the reference,
     * so the adapter keeps seeing it.
     */
    public ArrayList<ProductClientEmpModel> displayItems; // 当前展示数据

    // 分页与状态
    public TotalSubmissionTListModel lastResult; // 上次查询结果
    /**
     * Reset to null on each new search.
     */
    public int mode;
    public int selectedTab = 0; // 当前选中的 Tab 索引
    /**
     * Reset to 1 on each new search; load-more requests leave it unchanged here.
     */
    public int pageNo = 1;      // 当前页码

    // -------------------------------------------------------------------------
    // 生命周期与初始化
    // -------------------------------------------------------------------------

    @Override
    public final String getPageName() {
        return getString(R.string.total_submission);
    }

    @Override
    public final int setRootView() {
        return R.layout.total_submission_search_page;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // 1. 查找视图 ID
        startDateView = (TextView) findViewById(R.id.startTimeTView);
        endDateView = (TextView) findViewById(R.id.endTimeTView);
        craftView = (TextView) findViewById(R.id.parentEmpTView);
        Button searchButton = (Button) findViewById(R.id.searchButton);

        recyclerView = (RecyclerView) findViewById(R.id.recylerView);
        totalView = (TextView) findViewById(R.id.totalTextView);
        empView = (TextView) findViewById(R.id.empNamesTextView);

        titleBar = (CellTitleBar) findViewById(R.id.titleBar);
        segmentControl = (SegmentControl) findViewById(R.id.segment);

        // 2. 初始化数据容器
        allItems = new ArrayList<>();
        itemsTabOne = new ArrayList<>();
        itemsTabTwo = new ArrayList<>();
        displayItems = new ArrayList<>();

        // 3. 初始化 Tab
        segmentControl.setText(getString(R.string.last_level), getString(R.string.self_evaluation));
        // Uses a larger text size of 16 instead of 14 when DeviceInfo2.endsWithLanguage returns
        // true for the app context.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public final void onSegmentControlClick(int index) {
                selectedTab = index;
                displayItems.clear();
                // Switching tabs only changes what is displayed, with no new request. Any index
                // other than 0 shows itemsTabTwo.
                displayItems.addAll(selectedTab == 0 ? itemsTabOne : itemsTabTwo);
                adapter.notifyDataSetChanged();
            }
        });

        // 4. 设置点击监听
        setOnclick(new int[]{R.id.searchButton, R.id.parentEmpTView, R.id.empNamesTextView});

        // 5. 日期初始化
        long todayStart = DateUtils.getTodayStart(true);
        long todayEnd = DateUtils.getNextDayStart();

        startDateView.setHint(R.string.scan_time);
        endDateView.setHint(R.string.select_date);
        DateUtils.showDatePicker(todayStart, startDateView, getSupportFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(todayEnd, endDateView, getSupportFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}));

        // 6. UI 模式配置
        titleBar.actionText.setVisibility(View.GONE);
        titleBar.inputText.setVisibility(View.GONE);

        // 7. 加载上级数据
        UserEntity currentUser = UserSession.getCurrentUser();
        // Uses craft code 0 when no user is logged in. The code is appended to the URL path and
        // also added as a raw parameter.
        int craftCode = 0;
        if (currentUser != null) {
            craftCode = currentUser.craftCode;
        }
        StringBuilder strGetParentUrl = new StringBuilder();
        strGetParentUrl.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftCode);

        Type type = new TypeToken<BaseObjectDataResult<ArrayList<EmpParent>>>() {
        }.getType();
        // The parent list response is handled by PageResultCallback with code 5.
        PageResultCallback loadParentCallback = new PageResultCallback(this, type, 5);

        // 使用统一请求构建器
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper.execute(strGetParentUrl.toString(), request, loadParentCallback, null, true);

        // 8. 列表初始化
        adapter = new ProductEmpListAdapter(R.layout.item_total_submission_list, displayItems, getcontext(), null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 9. 加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshData(false);
            }
        }, recyclerView);
        // A BaseQuickAdapter setting that turns off load-more when the first page does not fill
        // the screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // 留空
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }


    // -------------------------------------------------------------------------
    // 数据加载与请求
    // -------------------------------------------------------------------------

    /**
     * 刷新数据
     *
     * @param isRefresh true: 重置页码，重新请求；false: 加载更多
     */
    public final void refreshData(boolean isRefresh) {
        if (isRefresh) {
            itemsTabTwo.clear();
            itemsTabOne.clear();
            allItems.clear();
            pageNo = 1;
            lastResult = null;
            totalView.setVisibility(View.GONE);
            segmentControl.setVisibility(View.GONE); // 搜索时隐藏 Tab
        }


        Type type = new TypeToken<BaseObjectDataResult<TotalSubmissionModel>>() {
        }.getType();
        // isRefresh is passed on to loadObjectDataWithNoToast, and SearchRequestCallback receives
        // this page to handle the response.
        loadObjectDataWithNoToast(
                isRefresh,
                type,
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new SearchRequestCallback(this)
        );
    }

    // -------------------------------------------------------------------------
    // 交互事件处理
    // -------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before any of the actions below.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.searchButton:
                refreshData(true);
                break;
            case R.id.parentEmpTView:
                showEmpParentPopup();
                break;
            case R.id.empNamesTextView:
                showEmpPopup();
                break;
        }
    }

    /**
     * 显示员工选择弹窗 (上级)
     */
    private void showEmpParentPopup() {
        final DialogBuilder dialogBuilder = new DialogBuilder();

        // 1. 构建 UI
        BrickLinearLayout contentLayout = new BrickLinearLayout(this, null);
        contentLayout.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);

        // Header: 使用控件文字作为标题 (例如 "选择上级")
        contentLayout.addDefaultHeader(craftView.getHint().toString());
        contentLayout.addDivider();

        // List
        RecyclerView recyclerList = contentLayout.addRecyclerView(new GridLayoutManager(getcontext(), 3), 1);
        recyclerList.setAdapter(new MultiTypeRawAdapter(R.layout.item_hook_check_list_popup, 3, empParents));
        recyclerList.addOnItemTouchListener(new ListSelectClickListener<>(new ParentSearchSelectListener(this, dialogBuilder)));

        BrickLinearLayout.ButtonRowViews buttonRow = contentLayout.addTwoButtonRow();
        // Every button in the row uses DialogCloseListener. The right half is hidden, so one
        // button remains.
        buttonRow.setAllClickListeners(new DialogCloseListener(dialogBuilder));
        buttonRow.rightLayout.setVisibility(View.GONE);

        dialogBuilder.contentView = contentLayout;

        // 2. 设置显示参数（右侧弹出）
        DialogBuilder.DialogParams dialogParams = ActionHandler.createPopup();
        dialogParams.windowAnimations = R.style.AppTheme_PopupFromRight_Animation;
        dialogParams.gravity = Gravity.RIGHT;
        dialogBuilder.params = dialogParams;

        dialogBuilder.showDialog(getcontext(), null, false);
    }

    /**
     * 显示员工选择弹窗 (操作员)
     */
    private void showEmpPopup() {
        if (StringUtils.isListEmpty(emps)) {
            // The list is empty, so it shows the hint of craftView, the parent box, as the message
            // instead of opening an empty popup.
            showMessage(craftView.getHint().toString().trim());
            return;
        }

        final DialogBuilder dialogBuilder = new DialogBuilder();

        // 1. 构建 UI
        BrickLinearLayout contentLayout = new BrickLinearLayout(this, null);
        contentLayout.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);

        // Header: 使用控件文字作为标题
        contentLayout.addDefaultHeader(empView.getHint().toString());
        contentLayout.addDivider();

        // List
        RecyclerView recyclerList = contentLayout.addRecyclerView(new GridLayoutManager(getcontext(), 3), 1);
        recyclerList.setAdapter(new EmpRawListAdapter(R.layout.item_hook_check_list_popup, emps));
        recyclerList.addOnItemTouchListener(new ListSelectClickListener<>(new EmpSearchSelectListener(this, dialogBuilder)));

        BrickLinearLayout.ButtonRowViews buttonRow = contentLayout.addTwoButtonRow();
        // The buttons here use DialogOkListener, and only the left button stays visible.
        buttonRow.setAllClickListeners(new DialogOkListener(dialogBuilder));
        buttonRow.rightLayout.setVisibility(View.GONE);

        dialogBuilder.contentView = contentLayout;

        // 2. 设置显示参数（右侧弹出）
        DialogBuilder.DialogParams dialogParams = ActionHandler.createPopup();
        dialogParams.windowAnimations = R.style.AppTheme_PopupFromRight_Animation;
        dialogParams.gravity = Gravity.RIGHT;
        dialogBuilder.params = dialogParams;

        dialogBuilder.showDialog(getcontext(), null, false);
    }
}
