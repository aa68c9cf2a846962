/*
 * Shows a list of search entries for one craft, employee and date range, and opens a dialog of
 * employees and tasks when an entry is tapped. The filters arrive as a sticky SearchDetailEvent.
 * onEvent clears the list, copies the filters into fields, removes the sticky event and calls
 * requestData, whose reply goes to SearchResultCallback. onEvent uses adapter, titleBar and
 * craftNameView, which bindViews sets. A tap loads compose data keyed by the entry's rGuid, and
 * the dialog is built inside that load's callback.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.EmployeeListBean;
import com.ixbezo.washsystem.entity.PieceSearchComposeData;
import com.ixbezo.washsystem.entity.SearchDetailEvent;
import com.ixbezo.washsystem.entity.SearchEntity;
import com.ixbezo.washsystem.entity.TaskListBean;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.imageupload.ColorResolver;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchComposeDetailPage extends BaseLoadingEnjectActivity implements BaseQuickAdapter.OnItemClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Wraps headerLayout once so that later header binding reuses the same holder and its view
     * lookups.
     */
    public BaseViewHolder viewHolder;
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    public TextView craftNameView;
    public BaseRawObjectListAdapter adapter;
    public FrameLayout headerLayout;
    /**
     * This field and the three below are copied from each event and sent as parameters by
     * requestData.
     */
    public String employeeGuid;
    public String endDate;
    public String startDate;
    public String craftCode;
    public int currentPage = 0;

    /**
     * The adapter is built on this same list, so clearing or filling it shows up after a notify.
     */
    public final ArrayList<SearchEntity> entities = new ArrayList<>();
    /**
     * Page number sent with each request; it starts at 1, and onEvent does not change it on this
     * page.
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
        // The list is emptied and redrawn before the new request, so rows from an earlier query do
        // not stay on screen while it loads.
        this.entities.clear();
        this.adapter.notifyDataSetChanged();
        this.craftCode = event.iCraftCode;
        this.employeeGuid = event.sEmployeeGuid;
        this.startDate = event.sStartDate;
        this.endDate = event.sEndDate;
        // Removing the sticky event stops it from being delivered again on a later registration,
        // which would repeat the request.
        EventBus.getDefault().removeStickyEvent(event);
        requestData();
        this.titleBar.setSubtitle(getString(R.string.clientTaskInfo));
        this.craftNameView.setText(event.craftCodeName);
    }

    /**
     * Builds a secure request bound to this page's lifecycle. It adds the four filters and the
     * page index under decoded parameter names, then sends the request with a loading indicator
     * and hands the reply to SearchResultCallback; unlike SearchDetailPage, it sends no task
     * number.
     */
    public final void requestData() {
        HttpRequest Ent = HttpRequest.newSecure();
        Ent.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.bindLifecycle(this);
        Ent.putParamRaw(this.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.employeeGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.startDate, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.endDate, CipherUtil.decodeXorUtf8(new byte[]{}));
        Ent.putParamRaw(this.pageIndex, CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(Ent).requestWithLoading(new SearchResultCallback(this), this, null);
    }

    @Override
    public final void initData(Bundle bundle) {
    }

    @Override
    public final void onItemClick(final BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The entry is captured as final because fillParams reads its rGuid later, when the
        // asynchronous load builds its parameters.
        final SearchEntity entity = (SearchEntity) baseQuickAdapter.getItem(i);
        // The type token tells the loader to parse a BaseObjectDataResult<PieceSearchComposeData>;
        // the anonymous callback below receives the parsed data, failures and exceptions.
        loadObjectData(false, new SearchComposeDataTypeToken().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
            @Override
            public void onResult(Object o) {
                PieceSearchComposeData pieceSearchComposeData = (PieceSearchComposeData) o;
                List<EmployeeListBean> employeeList = pieceSearchComposeData.employeeList;
                List<TaskListBean> taskList = pieceSearchComposeData.taskList;
                int i2 = SearchComposeDetailPage.DEFAULT_VALUE;
                DialogBuilder listDialog = new DialogBuilder();
                // Inflated without a parent, because the view becomes the dialog's content and is
                // not attached to this page.
                View inflate = LayoutInflater.from(SearchComposeDetailPage.this).inflate(R.layout.piecesearch_breakreason, (ViewGroup) null);
                BrickLinearLayout brickLinearLayout = (BrickLinearLayout) inflate.findViewById(R.id.contentBox);
                brickLinearLayout.setPadding(0, 0, 0, DeviceInfo2.dpToPx(5.0f));
                Button button = brickLinearLayout.findViewById(R.id.btOk);
                Button button2 = brickLinearLayout.findViewById(R.id.btCancel);
                ((TextView) brickLinearLayout.findViewById(R.id.titleName)).setText(CipherUtil.decodeXorUtf8(new byte[]{}));
                LinearLayout firstArea = brickLinearLayout.findViewById(R.id.llDelay);
                FrameLayout secondArea = brickLinearLayout.findViewById(R.id.tvDelayAdd);
                RecyclerView firstRecycler = brickLinearLayout.findViewById(R.id.recyclerView);
                LinearLayout thirdArea = brickLinearLayout.findViewById(R.id.piecesearch_couldselect);
                FrameLayout fourthArea = thirdArea.findViewById(R.id.tvCouldAdd);
                RecyclerView secondRecycler = thirdArea.findViewById(R.id.recyclerviewleft);
                DeviceInfo2.isSmallScreen();
                // Employees go to one adapter and tasks to another. Both adapters and the two
                // recyclers are handed to SearchComposeSetupRunnable, which is posted on firstArea
                // with a 300 ms delay.
                EmployeeListAdapter2 adapter = new EmployeeListAdapter2(SearchComposeDetailPage.this, employeeList);
                EmployeeRowAdapter adapter2 = new EmployeeRowAdapter(SearchComposeDetailPage.this, taskList);
                firstArea.postDelayed(new SearchComposeSetupRunnable(SearchComposeDetailPage.this, firstRecycler, adapter, secondRecycler, adapter2, secondArea, fourthArea), 300L);
                // OK gets DialogOkListener with the dialog; cancel gets DeleteConfirmClick, which
                // also receives the tapped entry.
                button.setOnClickListener(new DialogOkListener(listDialog));
                button2.setOnClickListener(new DeleteConfirmClick(SearchComposeDetailPage.this, listDialog, entity));
                listDialog.contentView = inflate;
                // The dialog uses the MessageBoxDialog animation and centered gravity, and
                // makeFullScreen is called on its params before it is shown in this activity.
                DialogBuilder.DialogParams lunarParams = new DialogBuilder.DialogParams();
                lunarParams.windowAnimations = R.style.MessageBoxDialog;
                lunarParams.gravity = Gravity.CENTER;
                lunarParams.makeFullScreen();
                listDialog.params = lunarParams;
                listDialog.showInContext(SearchComposeDetailPage.this);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onException(Exception ex) {
                showMessage(ex);
            }

            @Override
            public void fillParams(HashMap hashMap) {
                // The only parameter sent is the tapped entry's rGuid, under a decoded key.
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity.rGuid);
            }
        });
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        this.titleBar = findViewById(R.id.myTitle);
        this.recyclerView = findViewById(R.id.mRecyclerView);
        this.headerLayout = findViewById(R.id.headerLayout);
        this.craftNameView = findViewById(R.id.craftName);
        FrameLayout frameLayout = this.headerLayout;
        // Both header steps run only when the layout has headerLayout; without it the header is
        // left alone.
        if (frameLayout != null) {
            HeaderInflater.inflateInto(frameLayout, R.layout.non_search_patternedstar_tile, frameLayout);
        }
        FrameLayout frameLayout2 = this.headerLayout;
        if (frameLayout2 != null) {
            int a = ColorResolver.resolve(R.color.title);
            if (this.viewHolder == null) {
                this.viewHolder = new BaseViewHolder(this.headerLayout);
            }
            TextView tvReceiveTitle = viewHolder.getView(R.id.tvReceiveTitle);
            TextView tvSendTitle = viewHolder.getView(R.id.tvSendTitle);
            tvReceiveTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tvSendTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            viewHolder.setText(R.id.tvReceiveTitle, getString(R.string.tv_userName));
            viewHolder.setText(R.id.tvSendTitle, getString(R.string.siewing));
            // Both titles get a fill in the title color, and the client and style columns are
            // hidden, so two header columns remain over the two row cells.
            viewHolder.getView(R.id.tvReceiveTitle).setBackgroundDrawable(DrawableUtils.createFilledDrawable(a));
            viewHolder.getView(R.id.tvSendTitle).setBackgroundDrawable(DrawableUtils.createFilledDrawable(a));
            viewHolder.getView(R.id.tvClient).setVisibility(View.GONE);
            viewHolder.getView(R.id.tvStyle).setVisibility(View.GONE);
            tvReceiveTitle.getPaint().setFakeBoldText(true);
            tvSendTitle.getPaint().setFakeBoldText(true);
        }
        // Each row shows the entry's StartTime and Quantity in the first two cells, at 17sp in
        // gray.
        this.adapter = new BaseRawObjectListAdapter<SearchEntity>(R.layout.my_ts_order_row_new, this.entities) {
            @Override
            public final void convertItem(SearchEntity item, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5, TextView column6) {
                column1.setText(item.StartTime);
                column2.setText(String.valueOf(item.Quantity));
                column1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                column2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                column1.setGravity(Gravity.CENTER_VERTICAL);
                column2.setGravity(Gravity.CENTER_VERTICAL);
                column1.setTextColor(SearchComposeDetailPage.this.getResources().getColor(R.color.text_gray2));
                column2.setTextColor(SearchComposeDetailPage.this.getResources().getColor(R.color.text_gray2));
                // Only column1 is checked, since both cells get their default backgrounds together
                // and recycled rows keep them.
                if (column1.getBackground() == null) {
                    column1.setBackground(DrawableUtils.createDefaultDrawable());
                    column2.setBackground(DrawableUtils.createDefaultDrawable());
                }
                column1.setVisibility(View.VISIBLE);
                column2.setVisibility(View.VISIBLE);
            }
        };
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setEnableLoadMore(true);
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Fills a row container's cells from a list of strings. The layout is inflated only while the
     * container is empty, so repeated calls reuse the same cells.
     */
    public final void bindRowCells(FrameLayout container, ArrayList<String> data) {
        if (container.getChildCount() == 0) {
            HeaderInflater.inflateInto(container, 2131558645, container);
        }
        int color = ColorResolver.resolve(R.color.title);
        LinearLayout layoutTitle = (LinearLayout) container.findViewById(R.id.contentBox);
        // Every child of contentBox must be a TextView. Cells past data.size() are hidden: with 3
        // strings and 5 cells, cells 0 to 2 are shown and bold, and cells 3 and 4 are hidden.
        // Strings beyond the cell count are dropped.
        for (int i = 0; i < layoutTitle.getChildCount(); i++) {
            TextView childAt = (TextView) layoutTitle.getChildAt(i);
            if (i < data.size()) {
                childAt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                childAt.setText(data.get(i));
                childAt.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
                childAt.setVisibility(View.VISIBLE);
                childAt.getPaint().setFakeBoldText(true);
            } else {
                childAt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

}
