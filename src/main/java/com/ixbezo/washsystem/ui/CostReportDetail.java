/*
 * Shows the detail screen for one cost report that arrives in the launching intent. initData binds
 * the header, quantity and cost views, fills them from that report, and sends a lifecycle-bound
 * request keyed by the report's task number to load price-table rows into a RecyclerView under two
 * tabs. The title-bar action icon fetches the task's picture records and opens them in a photo
 * viewer. populateCostViews fills the cost cells from the same report and makes the unit-price
 * cell clickable when the intent grants editing.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.util.ContextKeeper;
import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.imageupload.ColorResolver;
import app.util3.DrawableUtils;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.gallery.PhotoPicker;
import app.request.HttpRequest;
import text.TextAppender;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CostPriceEntity;
import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.entity.CostTableEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.CostResultSimpleListData;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Keeps the report entity and every bound view in public fields so the static populateCostViews
 * can read and style them through the activity instance it receives.
 */
public class CostReportDetail extends BaseLoadingEnjectActivity {
    public CostPriceTableAdapter mainAdapter;
    public CostPriceTableAdapter secondaryAdapter;
    /**
     * Row list handed to mainAdapter; initData clears it and notifies the adapter before the table
     * request is sent, so the screen starts with an empty table.
     */
    public final ArrayList mainItems = new ArrayList();
    public final ArrayList secondaryItems = new ArrayList();
    public TextView taskNoView;
    public TextView clientNoView;
    public TextView clientNameView;
    public TextView orderQuantityView;
    public TextView receivedQuantityView;
    public TextView sendQuantityView;
    public TextView unitPriceView;
    public TextView humanCostView;
    public TextView humanCostPercentView;
    public TextView chemicalCostView;
    public TextView chemicalCostPercentView;
    public TextView totalCostView;
    public TextView totalCostPercentView;
    public SegmentTabLayout tabLayout;
    public String[] tabTitles;
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    /**
     * Stays null until initData reads it from the intent, and stays null if the intent carries no
     * report; populateCostViews dereferences it without a null check.
     */
    public CostReportEntity reportEntity = null;

    @Override
    public final int setRootView() {
        return R.layout.activity_cost_report_detail;
    }

    @Override
    public final String getPageName() {
        // The title is the report label directly followed by the detail label, with no separator
        // added between them.
        return getResources().getString(R.string.report_form) + getResources().getString(R.string.title_detail);
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Runs the screen's whole setup in order: bind views, read the report, fill the header, attach
     * adapters, request table data, set up tabs, then wire the title-bar picture action.
     */
    @Override
    public final void initData(Bundle bundle) {
        ArrayList data = this.mainItems;
        LinearLayout resultFindTask = findViewById(R.id.id_cost_report_detail);
        tabLayout = findViewById(R.id.idpur_tiem_task);
        tabTitles = new String[]{getString(R.string.main_work), getString(R.string.secondary_work)};

        titleBar = findViewById(R.id.cost_report_title_bar);
        LinearLayout linearLayout = findViewById(R.id.ll_task_find);
        taskNoView = findViewById(R.id.tv_pur_task_no_title);
        clientNoView = findViewById(R.id.tv_pur_task_client_no_title);
        clientNameView = findViewById(R.id.tv_pur_task_client_name_title);
        LinearLayout count1Long = findViewById(R.id.ll_cost_report_count1_long);
        orderQuantityView = findViewById(R.id.tv_cost_report_order_quantity_title);
        receivedQuantityView = findViewById(R.id.tv_cost_report_received_quantity_title);
        sendQuantityView = findViewById(R.id.tv_cost_report_send_quantity_title);
        LinearLayout count2Long = findViewById(R.id.ll_cost_report_count2_long);
        unitPriceView = findViewById(R.id.tv_cost_report_unit_price);
        humanCostView = findViewById(R.id.tv_human_cost);
        humanCostPercentView = findViewById(R.id.tv_human_cost_percent);
        chemicalCostView = findViewById(R.id.tv_chemical_cost);
        chemicalCostPercentView = findViewById(R.id.tv_chemical_cost_percent);
        totalCostView = findViewById(R.id.tv_total_cost);
        totalCostPercentView = findViewById(R.id.tv_total_cost_percent);
        recyclerView = findViewById(R.id.dhcw_recycler_utiliz_view_inside);
        getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        // The report is the only input the screen is built from; the cast assumes the extra, when
        // present, is a CostReportEntity.
        reportEntity = (CostReportEntity) getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Without a report the method stops here, so the header stays blank and no adapter, table
        // request, tab data or picture action is set up.
        if (reportEntity == null) return;

        String clientNo = reportEntity.ClientNo;
        // An empty or null client number is shown as the "no customer" string rather than as a
        // blank cell.
        if (TextUtils.isEmpty(clientNo)) clientNo = getResources().getString(R.string.no_cusomer);

        // Values are paired with the views array below by index, so the two arrays must keep the
        // same order and length; the last three entries prefix each quantity with its label.
        String[] values = new String[]{
                reportEntity.taskNo,
                clientNo,
                reportEntity.ClientName,
                getString(R.string.work_order_quantity) + CipherUtil.decodeXorUtf8(new byte[]{}) + reportEntity.OrderQuantity,
                getString(R.string.received_quantity_title) + CipherUtil.decodeXorUtf8(new byte[]{}) + reportEntity.totalReviceQuantity,
                getString(R.string.send_quantity_title) + CipherUtil.decodeXorUtf8(new byte[]{}) + reportEntity.realSend,
        };

        TextView[] views = new TextView[]{taskNoView, clientNoView, clientNameView, orderQuantityView, receivedQuantityView, sendQuantityView};
        for (int i = 0; i < values.length; i++) {
            views[i].setText(values[i]);
            views[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Every header cell gets the same stroked background, built from fixed colour resource
            // ids, plus the same grey text colour set on the next line.
            views[i].setBackground(DrawableUtils.createStrokedDrawable(
                    ColorResolver.resolveColor(2131100731),
                    1,
                    DeviceInfo2.dpToPx(0),
                    ContextKeeper.getContext().getResources().getColor(2131099703)
            ));
            views[i].setTextColor(getResources().getColor(R.color.color_888888));
        }

        // The boolean argument is the only difference between the two adapters: true for the
        // main-work list, false for the secondary one; only mainAdapter is attached to the
        // RecyclerView here.
        mainAdapter = new CostPriceTableAdapter(data, this, true);
        mainAdapter.setEnableLoadMore(false);
        secondaryAdapter = new CostPriceTableAdapter(secondaryItems, this, false);
        mainAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Clearing and notifying before the request means rows left over from an earlier state are
        // not shown while the new data loads.
        data.clear();
        mainAdapter.notifyDataSetChanged();

        // The TypeToken keeps the full generic response shape at runtime so the response can be
        // parsed into a result wrapping a simple list of cost tables of price entities.
        Type type = new com.google.gson.reflect.TypeToken<BaseObjectDataResult<CostResultSimpleListData<CostTableEntity<CostPriceEntity, CostPriceEntity>>>>() {
        }.getType();
        // The request is bound to this activity's lifecycle and given a request key before it is
        // built and sent.
        HttpRequest params = HttpRequest.newSecure();
        params.bindLifecycle(this);
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));

        // The report's task number is the request's parameter; the callback receives this
        // activity, the response type, the report and 0, and a loading indicator is shown while
        // the request runs.
        androidx.appcompat.graphics.drawable.a_2.d(params, CipherUtil.decodeXorUtf8(new byte[]{}), reportEntity.taskNo, params)
                .requestWithLoading(new MultiResultCallback(this, type, reportEntity, 0), null, null);
        // Tab titles come from the main-work and secondary-work strings set into tabTitles above,
        // and selection is handled by a CostReportTabListener holding this activity.
        tabLayout.setTabData(tabTitles);
        tabLayout.setOnTabSelectListener(new CostReportTabListener(this));

        CellTitleBar titleBar = this.titleBar;
        titleBar.actionIcon.setVisibility(View.VISIBLE);
        titleBar.setActionIconDefault();
        // Each tap on the action icon sends a new task-info request for the same task number;
        // nothing is cached between taps.
        titleBar.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseActivity context = CostReportDetail.this;
                RequestMaster.requestWithParam(context, reportEntity.taskNo, new ResponseCallback(new TypeToken<BaseTaskInfoListResult>() {
                }.getType()) {
                    @Override
                    public final void onSuccess(Object obj) {
                        BaseTaskInfoListResult result = (BaseTaskInfoListResult) obj;
                        if (result != null) {
                            // A result with no data or an empty task-info list counts as "no
                            // pictures" and shows that message; a null result does nothing at all.
                            if (result.data == null || StringUtils.isListEmpty(result.data.taskInfo)) {
                                context.showMessage(ContextKeeper.getContext().getString(R.string.no_picture_need_upload));
                                return;
                            }
                            ArrayList<PictureEntity> hismodels = result.data.picInfo;
                            // Task info can be present while its picture list is empty, which
                            // leads to the same message.
                            if (StringUtils.isListEmpty(hismodels)) {
                                context.showMessage(ContextKeeper.getContext().getString(R.string.no_picture_need_upload));
                                return;
                            }

                            // Only each picture's URL is passed on, in the order the server
                            // returned them.
                            ArrayList urls = new ArrayList();
                            for (int j = 0; j < hismodels.size(); j++) {
                                urls.add(hismodels.get(j).getUrl());
                            }
                            // The viewer opens on the first photo with deletion hidden, so it is
                            // view-only.
                            PhotoPicker.Builder builder = new PhotoPicker.Builder();
                            builder.setPhotos(urls);
                            builder.setIndex(0);
                            builder.setShowDelete(false);
                            builder.start(context);
                        }
                    }


                    @Override
                    public final void onError(Exception e) {
                    }
                });
            }
        });
    }

    // Fills the cost rows; the unit price row becomes clickable when editing is allowed.
    public static void populateCostViews(CostReportDetail detail) {
        // This intent flag alone decides whether the unit-price cell is shown as editable and
        // given a click handler.
        boolean hasEditPermission = detail.getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        TextView[] views = new TextView[]{detail.orderQuantityView, detail.unitPriceView, detail.humanCostView, detail.humanCostPercentView, detail.chemicalCostView, detail.chemicalCostPercentView, detail.totalCostView, detail.totalCostPercentView};
        // Each percentage is the cost divided by the unit price times 100; for example, a human
        // cost of 96 over a unit price of 48 gives 96 / 48 * 100 = 200. When either the cost or
        // the unit price is 0, the cell is set to an empty string instead, so no division by a
        // zero price happens.
        String[] texts = new String[]{
                detail.getString(R.string.work_order_quantity) + CipherUtil.decodeXorUtf8(new byte[]{}) + detail.reportEntity.OrderQuantity,
                hasEditPermission
                        ? TextAppender.appendText(new byte[]{112}, new StringBuilder().append(detail.getString(R.string.unit_price_label)).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(StringUtils.formatNumber(detail.reportEntity.unitprice)), R.string.need_edit)
                        : detail.getString(R.string.unit_price_label) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.formatNumber(detail.reportEntity.unitprice),
                detail.getString(R.string.human_cost_price_label) + detail.getString(R.string.cost_label) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.formatNumber(detail.reportEntity.totalHumanCost),
                detail.reportEntity.totalHumanCost == 0 || detail.reportEntity.unitprice == 0 ? "" : androidx.appcompat.graphics.drawable.a_2.g(new byte[]{95}, new StringBuilder().append(detail.getString(R.string.work_percent)).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(StringUtils.formatNumber(detail.reportEntity.totalHumanCost / detail.reportEntity.unitprice * 100))),
                detail.getString(R.string.chemical_label_yuan) + detail.getString(R.string.cost_label) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.formatNumber(detail.reportEntity.totalChemicalCost),
                detail.reportEntity.totalChemicalCost == 0 || detail.reportEntity.unitprice == 0 ? "" : androidx.appcompat.graphics.drawable.a_2.g(new byte[]{95}, new StringBuilder().append(detail.getString(R.string.work_percent)).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(StringUtils.formatNumber(detail.reportEntity.totalChemicalCost / detail.reportEntity.unitprice * 100))),
                detail.getString(R.string.fjordersprice_total) + detail.getString(R.string.cost_label) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.formatNumber(detail.reportEntity.totalCost),
                detail.reportEntity.totalCost == 0 || detail.reportEntity.unitprice == 0 ? "" : androidx.appcompat.graphics.drawable.a_2.g(new byte[]{95}, new StringBuilder().append(detail.getString(R.string.work_percent)).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(StringUtils.formatNumber(detail.reportEntity.totalCost / detail.reportEntity.unitprice * 100))),
        };
        // The texts and views arrays are paired by index, so their order must match; this also
        // writes orderQuantityView again with the same labelled quantity initData set.
        for (int i = 0; i < views.length; i++) {
            views[i].setText(texts[i]);
            views[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Index 1 is the unit-price cell. Its background and stroke colour ids swap places
            // when editing is allowed, and its text colour switches from the grey used by the
            // other cells.
            if (i == 1) {
                views[i].setBackground(DrawableUtils.createStrokedDrawable(ColorResolver.resolveColor(hasEditPermission ? 2131099703 : 2131100731), 1, DeviceInfo2.dpToPx(0), ContextKeeper.getContext().getResources().getColor(hasEditPermission ? 2131100731 : 2131099703)));
                views[i].setTextColor(hasEditPermission ? ThemeValues.largeTextSize : detail.getResources().getColor(R.color.color_888888));
                // The listener is only added, never removed, so a cell that was made clickable
                // stays clickable after a later call without permission.
                if (hasEditPermission) views[i].setOnClickListener(new CostReportEditClickListener(detail));
            } else {
                // All other cells get the same styling as the header cells in initData.
                views[i].setBackground(DrawableUtils.createStrokedDrawable(ColorResolver.resolveColor(2131100731), 1, DeviceInfo2.dpToPx(0), ContextKeeper.getContext().getResources().getColor(2131099703)));
                views[i].setTextColor(detail.getResources().getColor(R.color.color_888888));
            }
        }
    }

    @Override
    public final void bindViews(Bundle bundle) {
    }

    /**
     * Returns the title bar found in initData; before initData has run this field is still null.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public void onClick(View view) {
    }
}
