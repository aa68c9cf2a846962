/*
 * Drives a tabbed screen whose single RecyclerView is fed by one of three HeaderedListHelpers,
 * with filter fields that every page request reads. initViews finds the views and builds the three
 * helpers with ListLoader modes 0, 1 and 2. It then selects tab 1 and starts the client fetch.
 * selectTab is the common reload path, reached from segment clicks, the query button, onRefresh,
 * result code 12 and SubmitResultCallback. Filter picks come back from routed pages through
 * onActivityResult and handleActivityResult and are stored in fields that ListLoader.fillParams
 * reads when each request is built.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import app.base.BaseDataFragment;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import app.loadmore.HeaderedListHelper;
import navigation.RouteBuilder;
import page.FragmentPage;
import app.request.HttpRequest;
import router.RouteNavigator;
import app.util2.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.Velnedor.adapter.EmbeliishManagerMultiItemAdapter;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorPicAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.HashMap;
import java.util.List;
import java.lang.reflect.Type;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerData;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSumHeaderItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorPicUnit;
import com.ixbezo.washsystem.entity.velnedor.VelnedorSumData;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

/**
 * 绣花管理 Fragment（路由 "/tools/velnedor/manager"）。
 *
 * <p>关键点：</p>
 * <ul>
 *   <li>SegmentControl 分段切换，切换时通过 {@link #selectTab(int)} 更换 helper 与 LayoutManager；</li>
 *   <li>列表/网格/大图各自一个 {@link HeaderedListHelper}，共享同一个 RecyclerView；</li>
 *   <li>启动时通过 {@link RequestMaster#getAllClients} 拉取 {@link #clients}，
 *       用户选客户后保存 {@link ClientModel#Column1} 与客户名；</li>
 *   <li>筛选项：开始/结束日期、搜索词、客户、标签、订单。</li>
 * </ul>
 */
@Route(path = "/tools/velnedor/manager")
public class VelnedorManagerFragment extends BaseDataFragment
        implements FragmentPage {

    /**
     * TAB_ALL is 0. The code uses TAB_ALL + 1, tab 1, as the tab chosen at startup and after
     * result code 12.
     */
    public static final int TAB_ALL = 1 - 1;

    // 筛选项
    public TextView tvStartDate;
    public TextView tvEndDate;
    public EditText etSearch;
    /** 客户代号 / 姓名（用于 UI 显示）。 */
    public String clientCode = "";
    public String clientName = "";
    public TextView tvClient;
    public TextView tvTag;
    public TextView tvCustomer;
    public String selectedTagIds; // 标签 ID（来自 StringUtils.joinIds）
    public String selectedCustomerId;
    public String selectedOrderId;
    public String selectedOrderName;
    public String searchKeyword = "";
    /** 当前选中的 Tab。 */
    public int tabIndex = TAB_ALL;

    // 列表/网格 helper + adapter
    public HeaderedListHelper listLoader;
    /**
     * All three helpers share loadingContainer and recyclerView. selectTab attaches a layout
     * manager to only one of them at a time and refreshes that one.
     */
    public HeaderedListHelper gridLoader;
    public HeaderedListHelper picLoader;
    public EmbeliishManagerMultiItemAdapter listAdapter;
    public EmbeliishManagerMultiItemAdapter gridAdapter;
    public VelnedorPicAdapter picAdapter;

    // 控件
    public SegmentControl segmentTab;
    public TextView tvOrderFilter;
    public FrameLayout loadingContainer;
    public RecyclerView recyclerView;

    // 已加载的客户列表
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    // LayoutManager
    public final LinearLayoutManager listLayoutManager;
    /**
     * The grid manager has three spans and is used only in selectTab's picture branch. The single
     * vertical LinearLayoutManager serves tabs 0, 1 and 2.
     */
    public final GridLayoutManager gridLayoutManager;

    public VelnedorManagerFragment() {
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        tabIndex = 0;
        // Both layout managers are created once and reused on every tab switch instead of being
        // rebuilt per switch.
        listLayoutManager = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(hostActivity, 3);
        // The order filter starts empty, so requests send empty order values until a pick comes
        // back with code 22.
        selectedOrderId = "";
        selectedOrderName = "";
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final String getExtraValue() {
        return "";
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final boolean isSpecialFragment() {
        return true;
    }

    @Override
    public final boolean isDeliveryManage() {
        return true;
    }

    /**
     * Reloads whichever tab is current through selectTab, the same path as the query button.
     */
    @Override
    public final void onRefresh() {
        selectTab(tabIndex);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558968, container, false);
    }

    @Override
    public final void onPostCreateView(View rootView) {
    }

    /**
     * Order matters here. The adapters and helpers must exist before the first selectTab, because
     * selectTab writes headerStyle on both multi-item adapters and calls setupWithManager and
     * refresh on a helper. tabIndex is set to 1 before that call so the first request asks for tab
     * 1.
     */
    @Override
    public final void initViews(View rootView) {
        LinearLayout llDateRange = rootView.findViewById(2131362826);
        LinearLayout llTag = rootView.findViewById(2131362716);
        tvStartDate = rootView.findViewById(2131363661);
        TextView tvDateSeparator = rootView.findViewById(2131363627);
        tvEndDate = rootView.findViewById(2131363660);
        etSearch = rootView.findViewById(2131362374);
        LinearLayout llClient = rootView.findViewById(2131362708);
        tvClient = rootView.findViewById(2131363435);
        tvTag = rootView.findViewById(2131363572);
        tvCustomer = rootView.findViewById(2131363571);
        Button button = rootView.findViewById(2131362104);
        segmentTab = rootView.findViewById(2131363238);
        tvOrderFilter = rootView.findViewById(2131363644);
        loadingContainer = rootView.findViewById(2131362732);
        recyclerView = rootView.findViewById(2131363102);

        String tab0Label = CipherUtil.decodeXorUtf8(new byte[]{});
        String tab1Label = CipherUtil.decodeXorUtf8(new byte[]{});
        String tab2Label = CipherUtil.decodeXorUtf8(new byte[]{});
        String tab3Label = getString(2131953274);
        segmentTab.setText(tab0Label, tab1Label, tab2Label, tab3Label);
        boolean useLargeText = DeviceInfo2.endsWithLanguage(AppUpdater.getContext());
        segmentTab.setTextSize(useLargeText ? 16 : 14);
        segmentTab.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public final void onSegmentControlClick(int index) {
                // The index is stored before reloading so that later reloads from the query
                // button, onRefresh or SubmitResultCallback reuse this tab.
                tabIndex = index;
                selectTab(index);
            }
        });
        // Tab 1 is the starting tab. The segment control is moved to match, so the highlighted
        // segment and tabIndex agree.
        tabIndex = TAB_ALL + 1; // = 1
        segmentTab.setSelectedIndex(TAB_ALL + 1);
        loadingContainer = rootView.findViewById(2131362732);
        setClickListeners(rootView, new int[]{});

        // 日期选择
        long monthStart = DateUtils.getMonthStart();
        long tomorrow = DateUtils.getNextDayStart();
        tvStartDate.setHint(2131953135);
        tvEndDate.setHint(2131952224);
        // The start date defaults to DateUtils.getMonthStart and the end date to getNextDayStart.
        // 86400000L is 24 × 60 × 60 × 1000 milliseconds, one day. Whatever text these pickers put
        // in tvStartDate and tvEndDate is read and trimmed by fillParams on the next load.
        DateUtils.setupDatePicker(
                monthStart,
                tvStartDate,
                getParentFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                DateFormatType.YEAR_MONTH_DAY,
                DateFormatType.YEAR_MONTH_DAY,
                null,
                86400000L
        );
        DateUtils.setupDatePicker(
                tomorrow,
                tvEndDate,
                getParentFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                DateFormatType.YEAR_MONTH_DAY,
                DateFormatType.YEAR_MONTH_DAY,
                null,
                86400000L
        );

        // 列表 helper
        listAdapter = new EmbeliishManagerMultiItemAdapter();
        // The mode number must match the adapter given here, because ListLoader.onLoad picks its
        // adapter by mode rather than from the helper. Mode 0 pairs with listAdapter.
        listLoader = new HeaderedListHelper<>(
                loadingContainer,
                new ListLoader(this, 0),
                listAdapter,
                recyclerView
        );
        listAdapter.setOnItemClickListener(new VelnedorItemClickListener(VelnedorManagerFragment.this));

        // 网格 helper
        gridAdapter = new EmbeliishManagerMultiItemAdapter();
        // Mode 1 pairs with gridAdapter and parses responses as VelnedorSumData.
        gridLoader = new HeaderedListHelper<>(
                loadingContainer,
                new ListLoader(this, 1),
                gridAdapter,
                recyclerView
        );

        // 大图 helper
        picAdapter = new VelnedorPicAdapter();
        picAdapter.setOnItemClickListener(new VelnedorPicClickListener(VelnedorManagerFragment.this));
        // Mode 2 pairs with picAdapter and parses responses as a list of VelnedorPicUnit.
        picLoader = new HeaderedListHelper<>(
                loadingContainer,
                new ListLoader(this, 2),
                picAdapter,
                recyclerView
        );

        // 选中某一 tab 时，根据 tab 切入对应的 (helper + LayoutManager)。
        selectTab(tabIndex);

        // Fetches clients with no onDone so the list is usually ready for the first tap on
        // tvClient. A tap before the list is filled makes ChooseClientClickListener run its own
        // fetch and then retry.
        RequestMaster.getAllClients(new ClientListCallback(VelnedorManagerFragment.this, null));

        tvClient.setOnClickListener(new ChooseClientClickListener(VelnedorManagerFragment.this));

        String requestKey = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(requestKey);
        request.bindLifecycle(VelnedorManagerFragment.this);
        // The anonymous TypeToken subclass keeps the generic parameter at runtime, so the response
        // is parsed as BaseObjectDataResult<ArrayList> for PageResultCallback.
        RequestHelper.execute(requestKey, request,
                new PageResultCallback(
                        this,
                        new TypeToken<BaseObjectDataResult<ArrayList>>() {}.getType(),
                        0
                ),
                null, true);

        listLoader.setup(getcontext(), true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are ignored, so earlier filter values stay as they were.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        SerializationService ser = ActionHandler.findProvider(SerializationService.class);
        // Code 6465 refreshes listLoader whatever tabIndex is.
        if (requestCode == 6465) {
            // 重新拉取列表
            listLoader.refresh();
        } else if (requestCode == 22 && ser != null) {
            // This branch runs only when a SerializationService provider is found; otherwise the
            // order result is dropped. Storing the order does not reload anything, and it takes
            // effect on the next selectTab, such as the query button.
            String name = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            String id = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            selectedOrderId = id;
            selectedOrderName = name;
            tvOrderFilter.setText(name);
        }
    }

    // 处理选择页返回的结果（requestCode 19/20/21/12）
    @Override
    public final void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles codes 19 and 20 from the tag and customer pickers opened in onContentClick, code
        // 21 for the client, and code 12. Codes 19, 20 and 21 need a SerializationService provider
        // and only store values, so new filters apply on the next reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        SerializationService ser = ActionHandler.findProvider(SerializationService.class);
        if (requestCode == 19) {
            if (ser == null) return;
            String json = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            // An empty JSON extra clears both the tag ids and the tag label.
            if (TextUtils.isEmpty(json)) {
                selectedTagIds = "";
                tvTag.setText("");
                return;
            }
            // StringIdTagListType supplies the generic ArrayList<StringIdTag> Type for the
            // provider's parser. A null parse result is treated as no tags.
            ArrayList<StringIdTag> tags = (ArrayList<StringIdTag>) ser.parseObject(json, new StringIdTagListType().getType());
            if (tags == null) tags = new ArrayList<>();
            String ids = StringUtils.joinIds(CipherUtil.decodeXorUtf8(new byte[]{}), tags);
            String names = StringUtils.joinNames(CipherUtil.decodeXorUtf8(new byte[]{}), tags);
            // The joined ids go to selectedTagIds, which fillParams sends and the tag picker
            // receives back in onContentClick. The joined names are only shown on screen.
            selectedTagIds = ids;
            tvTag.setText(names);
        } else if (requestCode == 20) {
            if (ser == null) return;
            String name = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            String id = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            // selectedCustomerId is also passed to the customer picker in onContentClick as its
            // current value.
            selectedCustomerId = id;
            tvCustomer.setText(name);
        } else if (requestCode == 21) {
            if (ser == null) return;
            String name = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            String code = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            // Code 21 writes the same clientCode and clientName fields as the client dialog, so
            // whichever answers last decides the client filter.
            clientCode = code;
            clientName = name;
            tvClient.setText(name);
        } else if (requestCode == 12) {
            // Code 12 returns to tab 1, moves the segment control to match and reloads, the same
            // state as at startup.
            tabIndex = TAB_ALL + 1; // = 1
            segmentTab.setSelectedIndex(TAB_ALL + 1);
            selectTab(tabIndex);
        }
    }

    @Override
    public final void onContentClick(View v) {
        // Clicks are dispatched by view id. The customer, tag and order labels open routed picker
        // pages for result codes 20, 19 and 22, each passing the current selection value, and the
        // query button reloads the current tab.
        int id = v.getId();
        if (id == 2131363571) {
            // requestCode=20，结果由 handleResult 回填
            RouteNavigator navigator = RouteNavigator.getInstance();
            RouteBuilder.build(new byte[]{}, navigator)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedCustomerId)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                    .navigation(hostActivity, 20);
        } else if (id == 2131363572) {
            // 选择标签 → requestCode=19，结果由 handleResult 回填
            RouteNavigator navigator = RouteNavigator.getInstance();
            RouteBuilder.build(new byte[]{}, navigator)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedTagIds)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 3)
                    .navigation(hostActivity, 19);
        } else if (id == 2131362104) {
            // 查询按钮：刷新当前 tab
            selectTab(tabIndex);
        } else if (id == 2131363644) {
            // 订单选择 → requestCode=22，结果由 onActivityResult 回填
            RouteNavigator navigator = RouteNavigator.getInstance();
            RouteBuilder.build(new byte[]{}, navigator)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedOrderId)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), 1 < 1)
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                    .navigation(hostActivity, 22);
        }
    }

    /**
     * 切 Tab：设置两个 adapter 的 headerStyle，为对应 helper 绑定 LayoutManager 并刷新。
     * tab 0、1 用 listLoader，tab 2 用 gridLoader，均为竖向列表；其它 tab 用 picLoader 的三列网格。
     */
    public final void selectTab(int tab) {
        // Both multi-item adapters get the tab number as headerStyle on every switch, including a
        // switch to the picture tab.
        gridAdapter.headerStyle = tab;
        listAdapter.headerStyle = tab;

        LinearLayoutManager vertical = listLayoutManager;
        GridLayoutManager grid = gridLayoutManager;

        // Tabs 0 and 1 share listLoader and mode 0; they differ only in headerStyle and in the
        // tabIndex value that fillParams sends.
        if (tab == 0 || tab == 1) {
            getcontext();
            listLoader.setupWithManager(true, vertical);
            recyclerView.setLayoutManager(vertical);
            // The loading container is shown for the list-style tabs and hidden in the picture
            // branch below.
            loadingContainer.setVisibility(View.VISIBLE);
            listLoader.refresh();
        } else if (tab == 2) {
            getcontext();
            gridLoader.setupWithManager(true, vertical);
            recyclerView.setLayoutManager(vertical);
            loadingContainer.setVisibility(View.VISIBLE);
            gridLoader.refresh();
        } else {
            // Tab 3, and any index above 2, takes this branch: the picture helper in the
            // three-column grid, set up with false where the list tabs pass true.
            loadingContainer.setVisibility(View.GONE);
            getcontext();
            picLoader.setupWithManager(false, grid);
            recyclerView.setLayoutManager(grid);
            picLoader.refresh();
        }
    }

    /** Pages of one tab: mode 0 the embroidery list (tabs 0 and 1), 1 the summary (tab 2), 2 the pictures. */
    public static final class ListLoader implements app.callback.ListCallback {
        public final VelnedorManagerFragment fragment;
        /**
         * mode chooses the adapter, the response Type, the request key and the way results are
         * handled. 0 and 1 have their own branches, and every other value takes the picture
         * branch.
         */
        public final int mode;

        public ListLoader(VelnedorManagerFragment fragment, int mode) {
            this.fragment = fragment;
            this.mode = mode;
        }

        /**
         * Each call sends one request built from the fragment's current filter fields and the
         * helper's page number. The page advances only after a non-empty page comes back.
         */
        @Override
        public void onLoad(boolean isRefresh, final HeaderedListHelper helper) {
            final BaseQuickAdapter adapter = mode == 0 ? fragment.listAdapter : mode == 1 ? fragment.gridAdapter : fragment.picAdapter;
            // Anonymous TypeToken subclasses keep the full generic type, so the parser yields the
            // object type that the matching cast in onSuccess expects.
            Type type = mode == 0 ? new TypeToken<BaseObjectDataResult<VelnedorManagerData>>() {
            }.getType() : mode == 1 ? new TypeToken<BaseObjectDataResult<VelnedorSumData>>() {
            }.getType() : new TypeToken<BaseObjectDataResult<ArrayList<VelnedorPicUnit>>>() {
            }.getType();
            String key = mode == 0 ? CipherUtil.decodeXorUtf8(new byte[]{}) : mode == 1 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{});
            fragment.requestTypedObjectNoCache(isRefresh, type, key, new BaseDataFragment.ObjectErrorCallback() {
                @Override
                public void onError(Exception e) {
                    fragment.showMessage(e.getMessage());
                    // Marks the adapter's load-more state as failed after showing the error
                    // message.
                    adapter.loadMoreFail();
                }

                @Override
                public void fillParams(HashMap params) {
                    // Values are read when the request is built, so edits to the dates, search
                    // text or picked filters apply on the next load without any extra step.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.tvStartDate.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.tvEndDate.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.etSearch.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.clientCode);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.selectedTagIds);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.selectedCustomerId);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.selectedOrderId);
                    // tabIndex is sent rather than mode, which is how the server tells tab 0 from
                    // tab 1 even though both use mode 0.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.tabIndex);
                    // helper.page is read here, and onSuccess moves it forward with nextPage after
                    // each non-empty page.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                }

                @Override
                public void onSuccess(Object result) {
                    List list;
                    if (mode == 0) {
                        VelnedorManagerData data = (VelnedorManagerData) result;
                        // A null data object or a null mainlist is treated as an empty page.
                        list = data == null ? null : data.mainlist;
                        if (list != null) {
                            // sonList is handed, together with mainlist, to autoFilterSonsToMain
                            // before the main rows are added to the helper.
                            VelnedorManagerMainlistItem.autoFilterSonsToMain(data.mainlist, data.sonList);
                        }
                    } else if (mode == 1) {
                        VelnedorSumData data = (VelnedorSumData) result;
                        list = data == null ? null : data.mainlist;
                        // The summary header is added only while the helper holds no items, so a
                        // later page, which finds items present, does not add it again.
                        if (helper.items.size() == 0) {
                            helper.showHeader(new VelnedorManagerSumHeaderItem());
                        }
                    } else {
                        // In picture mode the result is the list itself, and a null result counts
                        // as an empty page.
                        list = (List) result;
                    }
                    // Example: a page of 20 rows adds 20 items, advances the page, notifies the
                    // adapter and completes load-more. An empty or null page only ends load-more,
                    // and the page number stays where it was.
                    if (list != null && !list.isEmpty()) {
                        for (Object item : list) {
                            // Every element must implement Tablizable, or this cast throws.
                            helper.addItem((Tablizable) item);
                        }
                        helper.nextPage();
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

                @Override
                public void onComplete() {
                    adapter.loadMoreEnd();
                    adapter.setEnableLoadMore(false);
                }
            });
        }
    }
}
