/*
 * Screen for browsing chemical usage by date range, client and group tag. initData finds the
 * views, sets up date pickers, starts loading clients, and builds the usage list and tag adapters.
 * Searching calls loadUsageList, whose loader fills the four tab lists; refreshListByTab copies
 * the chosen tab's list into displayList, which the row adapter shows. The group tag popup reruns
 * loadUsageList with the selected tags applied, while the search button ignores them.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import label.ClientLabelBinder;

import com.flyco.tablayout.listener.OnTabSelectListener;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.ItemClickDispatcher2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.ChemicalUsageData;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalUsageDetailEntity;
import com.ixbezo.washsystem.entity.TotalListData;

@Deprecated
public class ChemicalUsageManagerPage extends BaseLoadingEnjectActivity {
    public TextView startDateView;
    public TextView endDateView;
    public TextView filterView;
    public TextView clientView;
    public TextView chooseClientView;
    public Button searchButton;
    public RecyclerView recyclerView;
    /**
     * The list the usage adapter shows; it is refilled in place from one of the tab lists.
     */
    public ArrayList<ChemicalUsageItem> displayList;
    public LinearLayout topPanel;
    public LinearLayout bottomPanel;
    public SegmentTabLayout tabLayout;
    public CellTitleBar titleBar;
    public BaseQuickAdapter tagAdapter;

    public ChemicalUsageRowAdapter usageAdapter;

    /**
     * One list per tab, in the same order as the tab titles built in initData.
     */
    public ArrayList<ChemicalUsageItem> tabItems0;
    public ArrayList<ChemicalUsageItem> tabItems1;
    public ArrayList<ChemicalUsageItem> tabItems2;
    public ArrayList<ChemicalUsageItem> tabItems3;

    public String keyword = "";
    public final ArrayList<ClientModel> clientModels = new ArrayList();
    /** Code (Column1) of the client chosen in the client dialog; empty for all clients. */
    public String clientId = "";

    /**
     * Group tags shown by tagAdapter and by the group filter popup; the popup only opens when this
     * is non-empty.
     */
    public final ArrayList<IdTagEntity> groupTags = new ArrayList();

    public static final int DEFAULT_TAB = 0;

    @Override
    public final String getPageName() {
        return getResources().getString(R.string.chemical_usage_manager);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Views are looked up first because the listeners and adapters set up later use them.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        LinearLayout filterBar = findViewById(R.id.filterBar);
        tabLayout = findViewById(R.id.ruleSwitcher);
        titleBar = findViewById(R.id.titleBar);
        startDateView = findViewById(R.id.startDateView);
        endDateView = findViewById(R.id.endDateView);
        filterView = findViewById(R.id.filterView);
        clientView = findViewById(R.id.clientFilterView);
        chooseClientView = findViewById(R.id.chooseClientView);
        searchButton = findViewById(R.id.searchCard);
        recyclerView = findViewById(R.id.contentList);
        topPanel = findViewById(R.id.topPanel);
        bottomPanel = findViewById(R.id.bottomPanel);

        tabItems0 = new ArrayList<>();
        tabItems1 = new ArrayList<>();
        tabItems2 = new ArrayList<>();
        tabItems3 = new ArrayList<>();
        displayList = new ArrayList<>();

        filterView.setBackground(DrawableUtils.createStrokedDrawable(getResources().getColor(R.color.white),
                1, DeviceInfo2.dpToPx(15.0F), getResources().getColor(R.color.colorText)));
        filterView.setTextColor(getResources().getColor(R.color.colorText));
        filterView.setOnClickListener(new GroupFilterClickListener(this));

        // The start picker begins at today's start and the end picker at the next day's start.
        long startMillis = DateUtils.getTodayStart(true);
        long endMillis = DateUtils.getNextDayStart();

        startDateView.setHint(R.string.remind_choose_start_time);
        endDateView.setHint(R.string.remind_choose_end_time);

        DateUtils.setupDatePicker(startMillis, startDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}),
                DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);
        DateUtils.setupDatePicker(endMillis, endDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}),
                DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);



        // Clients are requested at once so the client chooser has data when tapped.
        RequestMaster.getAllClients( new ClientListLoadCallback(this, null));

        chooseClientView.setOnClickListener(new ChooseClientClickListener(this));
        chooseClientView.setHint(R.string.hint_choose_x_list);

        // Both panels stay hidden until a load shows them again.
        topPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        // The adapter is built around displayList, so refreshListByTab only needs to change that
        // list and notify.
        usageAdapter = new ChemicalUsageRowAdapter(R.layout.item_chemical_usage, displayList
                , this.getcontext(), null);

        recyclerView.setAdapter(usageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new ItemClickDispatcher2(this, 1));

        // The four titles match tab indexes 0 to 3 used by refreshListByTab.
        String[] titles = new String[]{
                getString(R.string.chemical_record_type_all),
                getString(R.string.chemical_record_type_depot),
                getString(R.string.chemical_record_type_others),
                getString(R.string.chemical_record_type_my_depot)
        };
        tabLayout.setTabData(titles);

        // Selecting and reselecting a tab both rebuild the list, so tapping the current tab
        // refreshes it too.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                refreshListByTab();
            }

            @Override
            public void onTabReselect(int position) {
                refreshListByTab();
            }
        });
        tabLayout.setTabWidth(-1);

        new Handler();

        // Each tag cell uses white text on a stroked background when selected and g1 text
        // otherwise.
        tagAdapter = new BaseQuickAdapter<IdTagEntity, BaseViewHolder>(R.layout.item_selection_listview, groupTags) {
            @Override
            public void convert(BaseViewHolder helper, IdTagEntity item) {
                TextView supplierName = helper.getView(R.id.tvSelection);
                supplierName.setText(item.getString());
                supplierName.setTextSize(12.0f);
                supplierName.setTextColor(getResources().getColor((item).isSelected() ? R.color.white : R.color.g1));
                int textColor;
                int backgroundId;
                textColor = (item).isSelected() ? 2131100691 : R.color.white;
                backgroundId = (item).isSelected() ? 2131100691 : R.color.black;
                ViewHelper.setStrokedBackground(supplierName, backgroundId, ColorResolver.getColor(textColor), 1, 50);
            }
        };

        // A search always passes true, so no selected group tags are sent.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUsageList(true);
            }
        });

        tabLayout.setVisibility(View.GONE);
    }

    /**
     * viewIds drives the loop, so values and weights must be at least as long or an
     * ArrayIndexOutOfBoundsException is thrown; a view without layout params keeps its weight but
     * still gets text, background and zero padding.
     */
    public static void fillTitleColumns(LinearLayout container, int[] viewIds, String[] values, int[] weights) {
        for (int i = 0; i < viewIds.length; i++) {
            TextView textView = container.findViewById(viewIds[i]);
            textView.setText(values[i]);
            int weight = weights[i];
            textView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                textView.setLayoutParams(params);
            }
            Drawable drawable = DrawableUtils.createDefaultDrawable();
            textView.setBackgroundDrawable(drawable);
            textView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_details;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * With false, each selected tag's Id goes into clientIds through ClientLabelBinder, with a
     * separator added unless i equals the index it returns; with true, no ids are collected. The
     * flag and both buffers go to the loader.
     */
    public final void loadUsageList(boolean clearTagsOnFailure) {
        StringBuffer clientIds = new StringBuffer();
        StringBuffer groupTagIds = new StringBuffer();
        topPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        if (!clearTagsOnFailure) {
            ArrayList<IdTagEntity> selectedTags = StringUtils.filterSelected(tagAdapter.getData());
            for (int i = 0; i < selectedTags.size(); i++) {
                IdTagEntity tag = selectedTags.get(i);
                int lastIndex = ClientLabelBinder.appendAndLastIndex(clientIds, tag.Id, selectedTags, 1);
                if (i != lastIndex) {
                    clientIds.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            }
        }
        tabLayout.setVisibility(View.GONE);
        loadObjectDataWithNoToast(true,
                new TypeToken<BaseObjectDataResult<ChemicalUsageData>>() {}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new ChemicalUsageSummaryLoader(this, clearTagsOnFailure, clientIds, groupTagIds));
    }

    /**
     * Unlike loadUsageList, this uses loadObjectData and expects a paged detail list; the loader
     * gets the attribute, name, payload and bom id.
     */
    public final void loadUsageDetail(String payload, String bomId, String attributeId, String displayName) {
        loadObjectData(true,
                new TypeToken<BaseObjectDataResult<TotalListData<ChemicalUsageDetailEntity>>>() {}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new ChemicalUsageDetailLoader(this, attributeId, displayName, payload, bomId));
    }

    /**
     * Tab 0, 1 and 2 pick their own list; any other index, e.g. 3, falls to tabItems3.
     */
    public final void refreshListByTab() {
        displayList.clear();
        int selectedTab = tabLayout.getCurrentTab();
        ArrayList<ChemicalUsageItem> sourceList = (selectedTab == 0)
                ? tabItems0
                : (selectedTab == 1)
                ? tabItems1
                : (selectedTab == 2)
                ? tabItems2
                : tabItems3;
        displayList.addAll(sourceList);
        usageAdapter.notifyDataSetChanged();
    }

}
