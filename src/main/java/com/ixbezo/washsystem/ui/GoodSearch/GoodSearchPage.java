/*
 * Runs a two-tab search screen: a segment control switches between a vertical list of chemical
 * items and a three-column grid of chemical images, which share one RecyclerView and one status
 * container. initData finds the views, sets default date pickers, builds an adapter and a
 * HeaderedListHelper for each tab, and starts a supplier load. Segment taps and the query button
 * both go through switchList, which changes the layout manager and refreshes the matching loader.
 * ItemLoadMore and ImgLoadMore build each request from the shared filter views and
 * selectedSupplier at the moment of loading, so both depend on initData having assigned those
 * fields first.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import app.date.DateFormatType;

import app.loadmore.HeaderedListHelper;

import navigation.RouteBuilder;

import router.RouteNavigator;

import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import com.qr.demo.route.ArouterActivity;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.ChooseDialog;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;
import com.ixbezo.washsystem.ui.RawList.adapter.RawListQueryAdapter;
import com.ixbezo.washsystem.ui.RepairQuery.adapter.RawListQueryPicAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import org.angmarch.views.Stringext.NiceSpinnerExt;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import app.error.ViewHelper;
import header.HeaderInflater;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import java.util.HashMap;
import java.util.List;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListData;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalItem;

public class GoodSearchPage extends ArouterActivity {
    /**
     * Index 0 selects the item list in switchList; any other index selects the image grid.
     */
    static public final int DEFAULT_INDEX = 0;
    /**
     * Written by segment taps and read later by the delayed switch and by the query button, so
     * both always use the latest tab chosen.
     */
    public int segmentIndex = DEFAULT_INDEX;
    public SegmentControl segmentControl;
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public FrameLayout container;
    public RawListQueryPicAdapter picAdapter;
    public RawListQueryAdapter listAdapter;
    public HeaderedListHelper listLoader;
    public HeaderedListHelper picLoader;
    public TextView startDateView;
    public TextView endDateView;
    public TextView supplierView;
    public EditText keywordEdit;
    ArrayList<ChemicalImgItem> picCache = new ArrayList<>();

    /**
     * Final, so reloads reuse the same list object; loadSupplierList empties it before each
     * request.
     */
    public final ArrayList<ChemicalSupplier> supplierList = new ArrayList<>();
    /**
     * Null means no supplier filter: both loaders and the title bar search then send an empty
     * string, otherwise this supplier's SupplierGuid.
     */
    public ChemicalSupplier selectedSupplier;
    /**
     * Created in initData and handed to listAdapter as its picHelper.
     */
    public ImageLoader queryParams;

    /**
     * Both managers are fields so that switching tabs back and forth reattaches the same instances
     * instead of building new ones.
     */
    public final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    public final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

    /**
     * Index 0 sets up the list loader with the linear manager, attaches that manager and
     * refreshes. Any other index hides and empties the container, which also removes the status
     * panel inflated in initData, then does the same steps with the grid loader. Each loader is
     * configured before the RecyclerView's manager changes, and refresh comes last.
     */
    public final void switchList(int index) {
        if (index == 0) {
            listLoader.setupWithManager(true, linearLayoutManager);
            recyclerView.setLayoutManager(linearLayoutManager);
            listLoader.refresh();
        } else {
            container.setVisibility(View.GONE);
            container.removeAllViews(); // 清除容器内旧内容
            picLoader.setupWithManager(false, gridLayoutManager);
            recyclerView.setLayoutManager(gridLayoutManager);
            picLoader.refresh();
        }
    }

    /**
     * Empties supplierList, then requests a NewBaseSimpleListResult of ChemicalSupplier through
     * loadDirectList; the response and the optional callback, which initData passes as null, go to
     * SupplierListCallback together with this page.
     */
    public final void loadSupplierList(Runnable callback ) {
        supplierList.clear();
        loadDirectList(
                false,
                new TypeToken<NewBaseSimpleListResult<ChemicalSupplier>>() {}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                new SupplierListCallback(this, callback),
                false
        );
    }

    /**
     * Left empty; all view setup happens in initData.
     */
    @Override
    public final void bindViews(Bundle saved) {

    }

    /**
     * 传递当前页面的title监听
     *
     * @return 返回页面标题
     */
    @Override
    public final String getPageName() {
        // Besides returning the title, this also writes it onto titleBar as its subtitle, so
        // titleBar must already be assigned when this runs.
        String pageName = getResources().getString(R.string.raw_query);
        titleBar.setSubtitle(pageName);
        return pageName;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        // The title bar found in initData; null if the base class asks before initData has run.
        return titleBar;
    }

    /**
     * Sets up the whole page in order: views first, then the segment control, date pickers, both
     * adapters and loaders, the supplier field and the title bar search. queryParams and both
     * adapters must exist before the loaders are built, because the loaders receive those
     * adapters.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public final void initData(Bundle saved) {
        titleBar = findViewById(R.id.returndetail);
        startDateView = findViewById(R.id.startDate);
        supplierView = findViewById(R.id.supplierView);
        endDateView = findViewById(R.id.endDate);
        TextView resetButton = findViewById(R.id.tv_reset);
        TextView searchButton = findViewById(R.id.tv_confirm);
        keywordEdit = findViewById(R.id.keyword);
        Button query = findViewById(R.id.query);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayout filterContent = findViewById(R.id.filterContent);
        container = findViewById(R.id.container);
        NiceSpinnerExt summaryBar = findViewById(R.id.summaryBar);
        summaryBar.setVisibility(View.GONE);
        // The status panel goes into the same container that both loaders receive; the grid branch
        // of switchList removes it again.
        LayoutInflater.from(container.getContext()).inflate(R.layout.layout_id_status_panel, container);
        // These ids send their clicks to onClick, which acts only on the query button.
        setOnclick(new int[]{
                R.id.startDate,
                R.id.endDate,
                R.id.query
        });
        queryParams = new ImageLoader();
        segmentControl = findViewById(R.id.segmentcontrol_card);
        segmentControl.setText(getString(R.string.report_title), getString(R.string.msds_title));
        // 根据语言设置字体大小
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(s -> {
            segmentIndex = s;
            // 使用 Handler 延迟执行 switchList
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> switchList(segmentIndex), 300L);
        });
        titleBar.setSubtitle(getResources().getString(R.string.raw_query));
        titleBar.actionText.setVisibility(View.VISIBLE);
        // The action text is made visible but left blank.
        titleBar.actionText.setText("");
        // Defaults for the two pickers below come from DateUtils' month-start and next-day-start
        // helpers.
        long start = DateUtils.getMonthStart();
        long end = DateUtils.getNextDayStart();
        startDateView.setHint(R.string.startdate);
        endDateView.setHint(R.string.enddate);
        DateFormatType type = DateFormatType.YEAR_MONTH_DAY;
        // 86400000L 为一天的毫秒数
        DateUtils.setupDatePicker(start, startDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), type, type, null, 86400000L);
        DateUtils.setupDatePicker(end, endDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), type, type, null, 86400000L);
        listAdapter = new RawListQueryAdapter(getcontext(), true);
        listAdapter.picHelper = queryParams;
        // Both loaders use the same container and RecyclerView, so which one the user sees depends
        // on the last switchList call.
        listLoader = new HeaderedListHelper<>(
                container,
                new ItemLoadMore(this),
                listAdapter,
                recyclerView
        );
        picAdapter = new RawListQueryPicAdapter();
        // Taps on grid cells are handled by ItemImagePreviewListener, which holds this page.
        picAdapter.setOnItemClickListener(new ItemImagePreviewListener(this));
        picLoader = new HeaderedListHelper<>(
                container,
                new ImgLoadMore(this),
                picAdapter,
                recyclerView
        );

        keywordEdit.setHint(R.string.input_product_keyword);
        supplierView.setVisibility(View.VISIBLE);
        supplierView.setHint(R.string.input_supplier_keyword);
        // Tapping the supplier field is handled by SearchBoxClickListener, which gets this page;
        // suppliers start loading right away with no follow-up callback.
        supplierView.setOnClickListener(new SearchBoxClickListener(this));
        loadSupplierList(null);

        titleBar.setInputVisible(true);
        titleBar.setInputHint(getString(R.string.search));
        titleBar.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a route and passes the current date texts, the trimmed keyword and the
                // selected supplier's guid, or an empty string if none is chosen. All values are
                // read at tap time, not when the page opened.
                RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), startDateView.getText().toString().trim())
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), endDateView.getText().toString().trim())
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), keywordEdit.getText().toString().trim())
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedSupplier == null ? "" : selectedSupplier.SupplierGuid)
                        .navigation(GoodSearchPage.this);
            }
        });
    }

    @Override
    public final boolean isShowReturnFlag() {
        // The return flag is always shown on this page.
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        // This page never sends the return flag back.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the query button is handled: it reloads the current tab at once, without the 300 ms
        // delay used for segment taps. The date ids registered in initData fall through with no
        // action.
        switch (v.getId()) {
            case R.id.query:
                switchList(segmentIndex);
                break;
        }
    }

    /**
     * Builds a supplier chooser around a SupplierSearchPanel, hides its button row, sets its title
     * and gives it bottom-gravity, full-screen params with a bottom slide animation. The dialog is
     * stored on the activity but not shown here.
     */
    public static void showLoadingDialog(GoodSearchPage activity) {
        activity.supplierDialog = new ChooseDialog<>(activity, new SupplierSearchPanel(activity), 0);
        activity.supplierDialog.chooseView.buttonLayout.setVisibility(View.GONE);
        activity.supplierDialog.chooseView.titleText.setText(R.string.choose_supplier_name);
        DialogBuilder dialog = activity.supplierDialog;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.BottomDialog_Animation;
        params.gravity = Gravity.BOTTOM;
        params.makeFullScreen();
        dialog.params = params;
    }

    /**
     * Assigned by showLoadingDialog; null until that has run.
     */
    public ChooseDialog supplierDialog;

    @Override
    public final int setRootView() {
        return 2131559061;
    }

    /**
     * Loader callback for the image tab; keeps the page so it can read the filter views and drive
     * picAdapter.
     */
    public static final class ImgLoadMore implements app.callback.ListCallback {
            public final GoodSearchPage outer;

            public ImgLoadMore(GoodSearchPage owner) {
                outer = owner;
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onLoad(boolean isRefresh, HeaderedListHelper baseList) {
                // Each load asks for a BaseObjectDataResult wrapping a BaseSimpleListData of
                // ChemicalImgItem with no toast, and passes isRefresh through unchanged.
                outer.loadObjectDataWithNoToast(isRefresh, new TypeToken<BaseObjectDataResult<BaseSimpleListData<ChemicalImgItem>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<BaseSimpleListData<ChemicalImgItem>>() {

                    @Override
                    public void fillParams(HashMap hashMap) {
                        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        HeaderInflater.putText(outer.startDateView, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                        HeaderInflater.putText(outer.endDateView, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                        ViewHelper.putTrimmedText(outer.keywordEdit, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), outer.selectedSupplier == null ? "" : outer.selectedSupplier.SupplierGuid);
                    }

                    @Override
                    public void onResult(BaseSimpleListData<ChemicalImgItem> data) {
                        // A null result returns before any adapter call, so the load-more state
                        // stays as it was.
                        if (data == null) return;
                        baseList.reset();
                        // 获取服务器返回的总记录数
                        int totalCount = data.Total;
                        // The server total is stored only while the helper holds no items, which
                        // is the first page after a reset; with Total 45, baseList.total becomes
                        // 45, and later pages leave it unchanged.
                        if (baseList.items.size() == 0) {
                            // 设置总记录数
                            baseList.total = totalCount;
                        }
                        List<ChemicalImgItem> projectArticleItems = data.list;
                        if (!StringUtils.isListEmpty(projectArticleItems)) {
                            baseList.addAll(projectArticleItems);
                            for (int i = 0; i < projectArticleItems.size(); i++) {
                                ChemicalImgItem imgItem = projectArticleItems.get(i);
                                baseList.addItem(imgItem);
                            }
                            // The page counter advances before the adapter is told to redraw;
                            // load-more stays enabled until isAllLoaded reports that every record
                            // has arrived.
                            baseList.nextPage();
                            outer.picAdapter.notifyDataSetChanged();
                            outer.picAdapter.loadMoreComplete();
                            outer.picAdapter.setEnableLoadMore(!baseList.isAllLoaded());
                        } else {
                            // An empty or missing list marks the end of loading without changing
                            // the stored total.
                            outer.picAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        // An exception shows its message and marks this load as failed, but unlike
                        // onFailed it does not disable load-more.
                        outer.showMessage(e);
                        outer.picAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFailed() {
                        outer.picAdapter.loadMoreEnd();
                        outer.picAdapter.setEnableLoadMore(false);
                    }

                });
            }
        }

    /**
     * Loader callback for the item list tab; it follows the same steps as ImgLoadMore, but with
     * ChemicalItem data and listAdapter.
     */
    public static final class ItemLoadMore implements app.callback.ListCallback {

            public final GoodSearchPage page;

            public ItemLoadMore(GoodSearchPage owner) {

                page = owner;
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onLoad(boolean isRefresh, HeaderedListHelper baseList) {
                // Requests a BaseObjectDataResult wrapping a NewBaseSimpleListData of ChemicalItem
                // with no toast, using the same parameter layout as the image tab.
                page.loadObjectDataWithNoToast(isRefresh, new TypeToken<BaseObjectDataResult<NewBaseSimpleListData<ChemicalItem>>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<NewBaseSimpleListData<ChemicalItem>>() {

                    @Override
                    public void fillParams(HashMap hashMap) {
                        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        HeaderInflater.putText(page.startDateView, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                        HeaderInflater.putText(page.endDateView, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                        ViewHelper.putTrimmedText(page.keywordEdit, hashMap, CipherUtil.decodeXorUtf8(new byte[]{}));
                        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        // When no supplier is chosen this key carries an empty string, not a
                        // missing entry.
                        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.selectedSupplier == null ? "" : page.selectedSupplier.SupplierGuid);
                    }

                    @Override
                    public void onResult(NewBaseSimpleListData<ChemicalItem> data) {
                        if (data == null) return;
                        baseList.reset();
                        // 获取服务器返回的总记录数
                        int totalCount = data.Total;
                        // As in the image tab, the server total is kept only when the helper is
                        // empty, so only the first page of a refresh sets it.
                        if (baseList.items.size() == 0) {
                            // 设置总记录数
                            baseList.total = totalCount;
                        }
                        List<ChemicalItem> projectArticleItems = data.list;
                        if (!StringUtils.isListEmpty(projectArticleItems)) {
                            for (ChemicalItem l : projectArticleItems) {
                                baseList.addItem(l);
                            }
                            baseList.addAll(projectArticleItems);
                            baseList.nextPage();
                            page.listAdapter.notifyDataSetChanged();
                            page.listAdapter.loadMoreComplete();
                            // Load-more stays enabled until isAllLoaded reports that every record
                            // has arrived.
                            page.listAdapter.setEnableLoadMore(!baseList.isAllLoaded());
                        } else {
                            page.listAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        page.showMessage(e);
                        // Shows the error and marks this load as failed; load-more stays enabled.
                        page.listAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFailed() {
                        // Ends loading and disables load-more, so no further pages are requested
                        // until the next refresh.
                        page.listAdapter.loadMoreEnd();
                        page.listAdapter.setEnableLoadMore(false);
                    }

                });
            }
        }
}
