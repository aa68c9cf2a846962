/*
 * Activity that queries chemical records in two views chosen by a segment control: tab 0 is a
 * paged list in a vertical layout, and any other tab is a paged image grid of three columns. Both
 * views share one RecyclerView and one header container. Each view is driven by its own
 * HeaderedListHelper, whose callback builds request params from the spinner selection, the start
 * and end date fields, the search text and the chosen supplier. Tab taps are debounced by 300 ms
 * before refreshList swaps the layout manager and reloads. The title bar's input action navigates
 * onward carrying the same filter values.
 */
package com.ixbezo.washsystem.ui.RawList;

import com.ixbezo.washsystem.R;

import app.loadmore.HeaderedListHelper;

import app.util3.DateUtils;
import app.util3.ImageLoader;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import app.date.DateFormatType;

import app.crypto.CipherUtil;

import app.core.AppUpdater;

import navigation.RouteBuilder;

import router.RouteNavigator;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.RawList.adapter.RawListQueryAdapter;
import com.ixbezo.washsystem.ui.RepairQuery.adapter.RawListQueryPicAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.Stringext.NiceSpinnerExt;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import app.error.ViewHelper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;
import header.HeaderInflater;
import java.util.HashMap;
import app.callback.ListCallback;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;

public class RawListPage extends BaseLoadingEnjectActivity {
    public SegmentControl segmentControl;
    /**
     * Cleared at the start of every loadSupplierList call, so a reload does not stack onto the
     * previous results.
     */
    public final ArrayList<ChemicalSupplier> arrayList = new ArrayList<>();
    public ImageLoader requestParamsBuilder;
    /**
     * Null means no supplier is chosen; the request params and the route then send an empty string
     * in place of its SupplierGuid.
     */
    public ChemicalSupplier selectedSupplier;
    public HeaderedListHelper picLoadMoreHelper;
    public HeaderedListHelper listLoadMoreHelper;
    public TextView startDateText, endDateText, endTimeText;
    public EditText searchEdit;
    public CellTitleBar titleBar;
    /**
     * Holds 0 for the list view; any other value selects the image grid. It is written by the
     * segment control click handler.
     */
    public int currentTab = 0;
    public RawListQueryPicAdapter picAdapter;
    public RawListQueryAdapter listAdapter;
    public RecyclerView recyclerView;
    public FrameLayout listContainer;
    public ChooseDialog loadingDialog;
    /**
     * Both layout managers are created once when the activity is built and reused across tab
     * switches, instead of being made again on each switch.
     */
    public final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    public final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    public NiceSpinnerExt supplierSpinner;
    /**
     * The grid branch is the only one that touches listContainer: it hides it and removes its
     * children, including the header inflated in initData. The list branch leaves the container as
     * it is. In both branches the helper is set up with the manager before the RecyclerView takes
     * that manager, and only then is a refresh started.
     */
    public final void refreshList(int currentTab){
        if (currentTab == 0){
            getcontext();
            listLoadMoreHelper.setupWithManager(true, linearLayoutManager);
            recyclerView.setLayoutManager(linearLayoutManager);
            listLoadMoreHelper.refresh();
        } else {
            listContainer.setVisibility(View.GONE);
            listContainer.removeAllViews();
            getcontext();
            picLoadMoreHelper.setupWithManager(false, gridLayoutManager);
            recyclerView.setLayoutManager(gridLayoutManager);
            picLoadMoreHelper.refresh();
        }
    }
    @Override
    public final int setRootView() {return R.layout.activity_rawlist;}

    @Override
    public final boolean isShowReturnFlag() {return true;}

    /**
     * Clears the cached suppliers, then requests a NewBaseSimpleListResult of ChemicalSupplier.
     * The given runnable goes to SupplierListLoadCallback and may be null, as in initData.
     */
    public final void loadSupplierList(Runnable alistener) {
        arrayList.clear();
        loadDirectList(false, new TypeToken<NewBaseSimpleListResult<ChemicalSupplier>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                new SupplierListLoadCallback(this, alistener), false);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    /**
     * Besides returning the page name, each call also writes that name into the title bar
     * subtitle, so titleBar must already be assigned.
     */
    @Override
    public final String getPageName() {
        String pageName = getResources().getString(R.string.raw_ichemical_query);
        titleBar.setSubtitle(pageName);
        return pageName;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {return titleBar;}

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }


    @Override
    @SuppressLint("WrongViewCast")
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.cellTitleBar);
        startDateText = (findViewById(R.id.starttime));
        endDateText = (findViewById(R.id.endDate));
        endTimeText = (findViewById(R.id.endtime));
        TextView keywordT = (findViewById(R.id.keyword));
        TextView customerT = (findViewById(R.id.customertime));
        searchEdit = (findViewById(R.id.searchEdit));
        Button refreshB = (findViewById(R.id.refresh));
        recyclerView = (findViewById(R.id.palletList));
        LinearLayout outerLayout = (findViewById(R.id.group));
        listContainer = (findViewById(R.id.listContainer));
        supplierSpinner = (findViewById(R.id.supplierspinner));
        // The spinner offers three entries (all, laboratory and customer visit), each with an Id
        // from a decoded constant. The selected entry's Id is sent with every query and with the
        // route.
        ArrayList<IdTagEntityCommon> dataset = new ArrayList<>(Arrays.asList(new IdTagEntityCommon(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.upper_all)), new IdTagEntityCommon(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.laboratory)), new IdTagEntityCommon(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.customervisit_vm6))));
        supplierSpinner.setTextColor(ThemeValues.textColor);
        supplierSpinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17); // 添加字体大小
        supplierSpinner.setItems(dataset);
        supplierSpinner.setSingleLine();
        supplierSpinner.setGravity(Gravity.CENTER);
        supplierSpinner.setOnItemSelectedListener(new NiceSpinnerSelectionListener(supplierSpinner, dataset));
        supplierSpinner.setBackgroundResource(R.drawable.niceinputbg);

        // Inflating with listContainer as the root attaches the shared header directly to the
        // container.
        LayoutInflater.from(listContainer.getContext()).inflate(R.layout.adapter_head, listContainer);
        // Of these ids, onClick below acts only on refresh.
        setOnclick(new int[]{R.id.starttime, R.id.endtime, R.id.refresh});
        requestParamsBuilder = new ImageLoader();
        segmentControl = findViewById(R.id.segementcontrol);
        segmentControl.setText(getString(R.string.chemicalimg), getString(R.string.chemicallist));
        // The text size is 16 when DeviceInfo2.endsWithLanguage returns true for the app context,
        // and 14 otherwise.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                currentTab = index;
                // This drops every pending callback and message on the handler, not only earlier
                // tab refreshes. Several taps within 300 ms therefore produce one refresh, and the
                // runnable reads currentTab when it runs, so the last tapped tab wins.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshList(currentTab);
                    }
                }, 300);

            }
        });
        titleBar.setSubtitle(getResources().getString(R.string.raw_ichemical_query));
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("");

        // The start of today and the start of the next day become the initial values of the two
        // date pickers.
        long todayStart = DateUtils.getTodayStart(true);



        long nextDayStart = DateUtils.getNextDayStart();

        startDateText.setHint(R.string.register_date);
        endTimeText.setHint(R.string.register_date_end);

        // 86400000 ms is 24 × 60 × 60 × 1000, one day.
        DateUtils.setupDatePicker(todayStart, startDateText, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);

        DateUtils.setupDatePicker(nextDayStart, endTimeText, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);
        // The list adapter shares the page's ImageLoader.
        listAdapter = new RawListQueryAdapter(getcontext(), false);
        listAdapter.picHelper = requestParamsBuilder;
        // Both helpers share listContainer and recyclerView; refreshList decides which one drives
        // the view by installing its layout manager.
        listLoadMoreHelper = new HeaderedListHelper<>(listContainer, new ItemListCallback(this), listAdapter, recyclerView);



        picAdapter = new RawListQueryPicAdapter();
        picAdapter.setOnItemClickListener(new ChemicalImgClickListener(this));
        picLoadMoreHelper = new HeaderedListHelper<>(listContainer, new ImgListCallback(this), picAdapter, recyclerView);



        searchEdit.setHint(R.string.product_content);
        endDateText.setVisibility(View.VISIBLE);
        endDateText.setHint(R.string.supplier_select);
        // endDateText serves as the supplier selector: it is made visible, given the supplier
        // hint, and its clicks go to RawListRefreshClickListener.
        endDateText.setOnClickListener(new RawListRefreshClickListener(this));


        // With a null runnable, no follow-up step runs after the suppliers load.
        loadSupplierList(null);
        CellTitleBar bar = titleBar;
        bar.setInputVisible(true);
        bar.setInputHint(getString(R.string.chemical_new));
        bar.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing is selected in the spinner, the route gets a decoded default instead
                // of an Id. The date and search fields are sent trimmed.
                IdTagEntityCommon item = (IdTagEntityCommon) supplierSpinner.getSelectedItem();
                RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance()).withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})).withString(CipherUtil.decodeXorUtf8(new byte[]{}), startDateText.getText().toString().trim()).withString(CipherUtil.decodeXorUtf8(new byte[]{}), endTimeText.getText().toString().trim()).withString(CipherUtil.decodeXorUtf8(new byte[]{}), searchEdit.getText().toString().trim()).withString(CipherUtil.decodeXorUtf8(new byte[]{}), item == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : item.Id).withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedSupplier == null ? "" : selectedSupplier.SupplierGuid).navigation(RawListPage.this);
            }

        });
    }

    /**
     * Builds a bottom-anchored, full-screen, sliding ChooseDialog around
     * RawListSupplierSearchConfig, with the top layout hidden. It replaces any dialog already
     * stored in loadingDialog, so it must run before that field is used.
     */
    public static void initLoadingDialog(RawListPage page) {
        page.loadingDialog = new ChooseDialog<>(page, new RawListSupplierSearchConfig(page), 0);
        page.loadingDialog.chooseView.topLayout.setVisibility(View.GONE);
        page.loadingDialog.chooseView.cancelButton.setText(R.string.cancel);
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.dialogWindowAnimSlide;
        params.gravity = Gravity.BOTTOM;
        params.makeFullScreen();
        page.loadingDialog.params = params;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refresh) {
            refreshList(currentTab);
        }
    }

    /**
     * Loads pages of ChemicalImgItem for the image grid. It keeps an explicit page reference
     * because it is a static nested class.
     */
    public static final class ImgListCallback implements app.callback.ListCallback {
        public final RawListPage page;

        public ImgListCallback(RawListPage rawListPage) {
            this.page = rawListPage;
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onLoad(boolean firstPage, HeaderedListHelper helper) {
            RawListPage activity = this.page;
            // The spinner selection is read once, when the load starts, and is captured for
            // fillParams. The supplier and the text fields are read later, when fillParams runs.
            final IdTagEntityCommon idTagEntityCommon = (IdTagEntityCommon) activity.supplierSpinner.getSelectedItem();
            activity.loadObjectDataWithNoToast(firstPage, new TypeToken<BaseObjectDataResult<BaseSimpleListData<ChemicalImgItem>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<BaseSimpleListData<ChemicalImgItem>>() {

                @Override
                public final void onException(Exception ex) {
                    ImgListCallback.this.page.showMessage(ex);
                    // Marks the grid adapter's load-more as failed, so the footer leaves the
                    // loading state.
                    ImgListCallback.this.page.picAdapter.loadMoreFail();
                }

                @Override
                public final void onResult(BaseSimpleListData<ChemicalImgItem> chemicalListData) {
                    BaseSimpleListData chemicalListData2 = chemicalListData;
                    // Null data returns early and leaves the adapter's load-more state untouched.
                    if (chemicalListData2 == null) {
                        return;
                    }
                    // The helper is reset first, and the server Total is recorded only when
                    // helper.items is empty after that reset.
                    helper.reset();
                    if (helper.items.size() == 0) {
                        helper.total = chemicalListData2.Total;
                    }
                    ArrayList<ChemicalImgItem> list = chemicalListData2.list;
                    if (!StringUtils.isListEmpty(list)) {
                        // Each non-empty page goes to helper.addAll as a whole and then to
                        // helper.addItem one element at a time, in that order.
                        helper.addAll(list);

                        for (int i = 0; i < list.size(); i++) {
                            helper.addItem(list.get(i));
                        }
                        helper.nextPage();
                        ImgListCallback.this.page.picAdapter.notifyDataSetChanged();
                        ImgListCallback.this.page.picAdapter.loadMoreComplete();
                        // Load-more stays enabled until the helper reports everything loaded, so
                        // with Total 25 and pages of 10 it stays on after pages one and two.
                        ImgListCallback.this.page.picAdapter.setEnableLoadMore(!helper.isAllLoaded()); // 全部加载完成后关闭上拉加载
                    } else {
                        // An empty or null list ends load-more but does not disable it; onFailed
                        // below both ends and disables it.
                        ImgListCallback.this.page.picAdapter.loadMoreEnd();
                    }
                }

                @Override
                public final void onFailed() {
                    ImgListCallback.this.page.picAdapter.loadMoreEnd();
                    ImgListCallback.this.page.picAdapter.setEnableLoadMore(false);
                }

                @Override
                public final void fillParams(HashMap params) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntityCommon == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : idTagEntityCommon.Id);
                    HeaderInflater.putText(ImgListCallback.this.page.startDateText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(ImgListCallback.this.page.endTimeText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    ViewHelper.putTrimmedText(ImgListCallback.this.page.searchEdit, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), ImgListCallback.this.page.selectedSupplier == null ? "" : ImgListCallback.this.page.selectedSupplier.SupplierGuid);
                }
            });
        }
    }

    /**
     * Same flow as ImgListCallback, but for ChemicalItem pages read as NewBaseSimpleListData and
     * bound to listAdapter.
     */
    public static final class ItemListCallback implements app.callback.ListCallback {
        public final RawListPage page;

        public ItemListCallback(RawListPage rawListPage) {
            this.page = rawListPage;
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onLoad(boolean firstPage, HeaderedListHelper helper) {
            RawListPage activity = this.page;
            // As in the image callback, the spinner selection is captured when the load starts.
            final IdTagEntityCommon idTagEntityCommon = (IdTagEntityCommon) activity.supplierSpinner.getSelectedItem();
            activity.loadObjectDataWithNoToast(firstPage, new TypeToken<BaseObjectDataResult<NewBaseSimpleListData<ChemicalItem>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<NewBaseSimpleListData<ChemicalItem>>() {

                @Override
                public final void onException(Exception ex) {
                    ItemListCallback.this.page.showMessage(ex);
                    ItemListCallback.this.page.listAdapter.loadMoreFail();
                }

                @Override
                public final void onResult(NewBaseSimpleListData<ChemicalItem> chemicalListData) {
                    NewBaseSimpleListData chemicalListData2 = chemicalListData;
                    if (chemicalListData2 == null) {
                        return;
                    }
                    // The helper is reset first, and the server Total is recorded only when
                    // helper.items is empty after that reset.
                    helper.reset();
                    if (helper.items.size() == 0) {
                        helper.total = chemicalListData2.Total;
                    }
                    ArrayList<ChemicalItem> list = chemicalListData2.list;
                    if (!StringUtils.isListEmpty(list)) {
                        // This page is passed to helper.addItem item by item first and then to
                        // helper.addAll, the reverse of the order in ImgListCallback.
                        for (ChemicalItem chemicalItem : list) {
                            helper.addItem(chemicalItem);
                        }
                        helper.addAll(list);
                        helper.nextPage();

                        ItemListCallback.this.page.listAdapter.notifyDataSetChanged();
                        ItemListCallback.this.page.listAdapter.loadMoreComplete();
                        // Load-more stays enabled only while the helper reports that not
                        // everything is loaded.
                        ItemListCallback.this.page.listAdapter.setEnableLoadMore(!helper.isAllLoaded()); // 全部加载完成后关闭上拉加载
                    } else {
                        ItemListCallback.this.page.listAdapter.loadMoreEnd();
                    }
                }

                @Override
                public final void onFailed() {
                    // A failed request ends load-more and turns it off, so the list no longer asks
                    // for further pages.
                    ItemListCallback.this.page.listAdapter.loadMoreEnd();
                    ItemListCallback.this.page.listAdapter.setEnableLoadMore(false);
                }

                @Override
                public final void fillParams(HashMap params) {
                    // These are the same params as the image query: the spinner Id or a decoded
                    // default, both dates, the trimmed search text, one fixed pair, and the
                    // supplier GUID or "".
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntityCommon == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : idTagEntityCommon.Id);
                    HeaderInflater.putText(ItemListCallback.this.page.startDateText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    HeaderInflater.putText(ItemListCallback.this.page.endTimeText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    ViewHelper.putTrimmedText(ItemListCallback.this.page.searchEdit, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), ItemListCallback.this.page.selectedSupplier == null ? "" : ItemListCallback.this.page.selectedSupplier.SupplierGuid);
                }
            });
        }
    }
}
