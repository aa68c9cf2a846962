/*
 * Activity screen for one rule, passed in as a SearchRuleListEntity intent extra. It shows
 * first-table rows in a vertical list and second-table entries in a Flexbox flow, and loads its
 * data through base-class loaders with callbacks that hold the page. Static helpers build dialogs
 * that read and refill the page's shared lists: one lists the second-table rows for a chosen
 * entry, one edits small, medium and large quantities on a clone of the first table1 row, and
 * submitRule validates the selected rows and posts them joined into one parameter.
 */
package com.ixbezo.washsystem.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewSearchRuleTable2;
import com.ixbezo.washsystem.entity.SearchRuleListEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable1;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import app.error.ViewHelper;

import java.util.ArrayList;
import java.util.Map;

import com.ixbezo.washsystem.entity.SearchRuleEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

/**
 * Static helpers take the page as an explicit argument, so listener and callback classes can call
 * them with the page they captured.
 */
@Deprecated
public class PartRulePage extends BaseLoadingEnjectActivity {
    public CellTitleBar titleBar;
    public TextView titleText;
    public RecyclerView table1Recycler;
    public TextView tipText;
    public Button confirmButton;
    public PartRuleTableAdapter table1Adapter;
    public RecyclerView table2Recycler;
    public TypedItemAdapter table2Adapter;
    public TextView emptyText1;
    public TextView emptyText2;
    /**
     * Stays null when the intent has no matching extra; initData then stops before any adapter or
     * load is set up.
     */
    public SearchRuleListEntity ruleEntity;

    public final ArrayList<SearchRuleTable1> table1List = new ArrayList<>();
    /**
     * Rows shown in the second-table dialog and sent by submitRule; showTable2Dialog clears and
     * refills this same instance, so adapters bound to it keep a live reference.
     */
    public final ArrayList<SearchRuleTable2> selectedTable2List = new ArrayList<>();
    public final ArrayList<NewSearchRuleTable2> newTable2List = new ArrayList<>();
    /**
     * Source rows for the dialog; showTable2Dialog only reads it and builds its working list from
     * clone() of each entry.
     */
    public final ArrayList<SearchRuleTable2> allTable2List = new ArrayList<>();
    /**
     * Working copies whose selection flag and usages are set by showTable2Dialog for the dialog
     * that is open.
     */
    public final ArrayList<SearchRuleTable2> workingTable2List = new ArrayList<>();

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    /**
     * titleBar is assigned in initData, so this returns null if it is called before initData runs.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.part_rule);
    }


    @Override
    public final int setRootView() {
        return R.layout.page_search_rule;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        titleText = findViewById(R.id.title_text);
        TextView summaryText = findViewById(2131363645);
        table1Recycler = findViewById(R.id.jqlist);
        tipText = findViewById(R.id.hassclist);
        confirmButton = findViewById(R.id.save);
        table2Recycler = findViewById(R.id.rypq2);
        emptyText1 = findViewById(R.id.noassclist);
        emptyText2 = findViewById(R.id.noypelist);
        ruleEntity = (SearchRuleListEntity) getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

        // Returning here leaves table1Adapter and table2Adapter null and starts no request.
        if (ruleEntity == null) return;

        titleText.setText(ruleEntity.getString());
        // The single-float setTextSize is read in sp, so the title scales with the user's font
        // setting.
        titleText.setTextSize(17);

        table1Adapter = new PartRuleTableAdapter(this, table1List);
        table1Recycler.setLayoutManager(new LinearLayoutManager(getcontext(), RecyclerView.VERTICAL, false));
        table1Recycler.setAdapter(table1Adapter);
        // Item taps on the first list go through ItemClickDispatcher2, which receives the page and
        // index 0.
        table1Recycler.addOnItemTouchListener(new ItemClickDispatcher2(this, 0));

        // The flow adapter is backed by newTable2List, so whatever fills that list is what this
        // view shows.
        table2Adapter = new TypedItemAdapter(R.layout.textview_flowlayout, 1, newTable2List);
        table2Recycler.setLayoutManager(new FlexboxLayoutManager(this));
        table2Recycler.setAdapter(table2Adapter);
        table2Recycler.addOnItemTouchListener(new PartRuleItemClickListener2(this));

        // Expects a BaseObjectDataResult wrapping one SearchRuleEntity; the result is handled by
        // PartRuleLoadCallback2, which holds this page.
        loadObjectData(true, new TypeToken<BaseObjectDataResult<SearchRuleEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                new PartRuleLoadCallback2(this));

        // Runs straight after the request is started, before any result arrives: both empty texts
        // are hidden and the second list is shown.
        emptyText2.setVisibility(View.GONE);
        emptyText1.setVisibility(View.GONE);
        table2Recycler.setVisibility(View.VISIBLE);

        tipText.setText(R.string.unselect_all_rule);
        // dpToPx turns 15dp into pixels, so the drawable's size scales with screen density.
        GradientDrawable borderDrawable = ViewHelper.createStrokedDrawable(R.color.small_round_dot_color, ContextKeeper.getContext().getResources().getColor(R.color.small_round_dot_color), 1, DeviceInfo2.dpToPx(15f));
        confirmButton.setBackgroundDrawable(borderDrawable);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    /**
     * Requests a plain list of SearchRuleTable2; PartRuleLoadCallback3 receives the page and r
     * with the result.
     */
    public final void loadTable2List(EmptyRunnable r) {
        loadDirectList(false, new TypeToken<NewBaseSimpleListResult<SearchRuleTable2>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new PartRuleLoadCallback3(this, r), true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests an object result whose data is a list of SearchRuleTable2; PartRuleLoadCallback
     * keeps table2 so the result can be tied to that entry.
     */
    public static void loadRuleData(PartRulePage page, NewSearchRuleTable2 table2) {
        page.loadObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<SearchRuleTable2>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                new PartRuleLoadCallback(page, table2));
    }

    /**
     * uuids is a raw list that must hold SearchRuleTable2 items, since each element is cast; any
     * other element type throws ClassCastException.
     */
    public static void showTable2Dialog(PartRulePage page, ArrayList uuids, NewSearchRuleTable2 table2) {
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(page, null);
        layout.setPadding(0, 0, 0, 0);

        String title = StringUtils.joinTrimmed(table2.taskNo, table2.craftCodeName, page.getString(R.string.rcp_use_deal));
        layout.addTitleText(title);
        View searchView = layout.addSearchBar(16, page.getResources().getColor(2131099729), page.getResources().getColor(R.color.page_background),
                page.getResources().getColor(R.color.chectv_end_color),
                page.getString(R.string.phy_or_chem_name), page.getString(R.string.input_search));

        // Both page lists are cleared first, so a previous dialog's state never carries over.
        ArrayList<SearchRuleTable2> currentRawList = page.selectedTable2List;
        currentRawList.clear();
        ArrayList<SearchRuleTable2> datasetList = page.workingTable2List;
        datasetList.clear();

        // The working list gets clone() of each entry of allTable2List, in the same order.
        for (int i = 0; i < page.allTable2List.size(); i++) {
            datasetList.add(page.allTable2List.get(i).clone());
        }

        // For each passed item, only the first working row with the same rawGuid is updated,
        // because of the break. With rawGuids [A, B, A] in the working list and one item A passed,
        // only index 0 is marked. TextUtils.equals also treats two null rawGuids as equal, and a
        // repeated rawGuid in uuids updates the same row again, so the last one wins.
        if (!StringUtils.isListEmpty(uuids)) {
            for (int i = 0; i < uuids.size(); i++) {
                SearchRuleTable2 initialUuid = (SearchRuleTable2) uuids.get(i);
                for (int j = 0; j < datasetList.size(); j++) {
                    SearchRuleTable2 item = datasetList.get(j);
                    if (TextUtils.equals(initialUuid.rawGuid, item.rawGuid)) {
                        item.keyId = initialUuid.keyId;
                        item.smallUsage = initialUuid.smallUsage;
                        item.mediumUsage = initialUuid.mediumUsage;
                        item.largeUsage = initialUuid.largeUsage;
                        item.setSelected(true);
                        break;
                    }
                }
            }
        }

        // The shared selected list is replaced with what filterSelected returns for the working
        // copies; the dialog's adapter and submitRule both read this list.
        java.util.List<SearchRuleTable2> filter = StringUtils.filterSelected(datasetList);
        currentRawList.clear();
        currentRawList.addAll(filter);

        layout.addDivider();
        RecyclerView recyclerView = layout.addRecyclerView(null, LinearLayout.VERTICAL);
        // The list gets its layout manager from FlexLayoutRunnable, posted 300 ms later instead of
        // being set here.
        recyclerView.postDelayed(new FlexLayoutRunnable(page, recyclerView), 300);

        RuleAdapter itemAdapter = new RuleAdapter(R.layout.primary_specfication, 1, currentRawList);
        recyclerView.setAdapter(itemAdapter);
        // Row taps and the search view's clicks go through listeners that hold the page, so they
        // work on its shared lists and carry table2.
        recyclerView.addOnItemTouchListener(new PartRuleItemClickListener(page, table2));
        searchView.setOnClickListener(new PartRuleClickListener(page, itemAdapter, table2));

        BrickLinearLayout.ButtonRowViews footer = layout.addTwoButtonRow();
        footer.setLeftText(page.getString(R.string.btn_close), new DialogCloseListener(dialog));
        // Only the left Close button stays visible; the right half of the row is hidden.
        footer.rightLayout.setVisibility(View.GONE);

        dialog.contentView = layout;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.dialog;
        params.gravity = Gravity.CENTER;
        // The dialog fills the whole window in both directions.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.params = params;
        dialog.showInContext(page);
    }

    /**
     * Needs table1List to be non-empty, since get(0) throws on an empty list. Editing happens on a
     * clone, and the three input listeners write into that clone.
     */
    public static void showQuantityDialog(PartRulePage page, PartRuleItemClickListener2.PartRuleItemRunnable runnable) {
        DialogBuilder dialog = new DialogBuilder();
        SearchRuleTable1 table1 = page.table1List.get(0).clone();
        BrickLinearLayout layout = new BrickLinearLayout(page.getcontext(), null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addTitleText(page.getString(R.string.product_usage));

        layout.addMultilineInputRow(60).bindPasswordInput(page.getString(R.string.small_round_dot), page.getString(R.string.small_round_dot),
                table1.smallQty == 0 ? "" : String.valueOf(table1.smallQty), new SmallQtyListener(table1));
        layout.addMultilineInputRow(60).bindPasswordInput(page.getString(R.string.middle_round_dot), page.getString(R.string.middle_round_dot),
                table1.mediumQty == 0 ? "" : String.valueOf(table1.mediumQty), new MediumQtyListener(table1));
        layout.addMultilineInputRow(60).bindPasswordInput(page.getString(R.string.large_round_dot), page.getString(R.string.large_round_dot),
                table1.largeQty == 0 ? "" : String.valueOf(table1.largeQty), new LargeQtyListener(table1));

        BrickLinearLayout.ButtonRowViews actions = layout.addTwoButtonRow();
        // Every button gets the dismiss listener first, and the right button's listener is set
        // afterwards to PartRuleSaveClick, which receives the edited clone, the runnable and the
        // dialog.
        actions.setAllClickListeners(new DismissClickListener(dialog));
        actions.setRightClickListeners(new PartRuleSaveClick(page, table1, runnable, dialog));

        dialog.contentView = layout;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(
                (int) (DeviceInfo2.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = R.style.dialog;
        params.gravity = Gravity.BOTTOM;
        dialog.params = params;
        dialog.showDialog(page.getcontext(), null, true);
    }

    public static void submitRule(PartRulePage page, Runnable runnable, NewSearchRuleTable2 table2) {
        // Needs table1List to be non-empty. Submission stops with a message when isAllZero is true
        // on the first row, or when nothing is selected.
        if (page.table1List.get(0).isAllZero()) {
            page.showMessage(R.string.assisant_not_zero);
            return;
        }
        ArrayList<SearchRuleTable2> selected = page.selectedTable2List;
        if (StringUtils.isListEmpty(selected)) {
            page.showMessage(R.string.output_item_err);
            return;
        }

        HttpRequest params = HttpRequest.newSecure();
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Binding to the page ties the request to the page's lifecycle.
        params.bindLifecycle(page);
        Map<String, String> requestParams = params.params;

        StringBuilder sb = new StringBuilder();
        // The separator goes only between entries, never after the last: three rows give s0, sep,
        // s1, sep, s2.
        for (int i = 0; i < selected.size(); i++) {
            sb.append(selected.get(i).getSumbitString());
            if (i != selected.size() - 1) sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }

        requestParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), table2.taskNo);
        // This one parameter combines craftCode and craftCodeName through joinWithPlaceholders.
        requestParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.joinWithPlaceholders(CipherUtil.decodeXorUtf8(new byte[]{}), table2.craftCode, table2.craftCodeName));
        requestParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), sb.toString());
        // The response goes to DynamicTack.ResultCallback with the page and the runnable passed
        // in, while requestWithLoading shows loading on the page.
        new RequestHelper<>(params).requestWithLoading(new com.ixbezo.washsystem.ui.DynamicTack.ResultCallback(page, runnable), page, null);
    }
}
