/*
 * Shows records under four segments, each loaded page by page from the server into one shared
 * RecyclerView and container. initViews wires the views and date pickers, builds three adapter and
 * loader pairs, then selects the starting tab and requests the client list. selectTab decides
 * which pair drives the RecyclerView. Every ListLoader request reads the same filter state from
 * this fragment (dates, number, tags, selected guid, tab, page), so a changed filter takes effect
 * on the next reload. Pages opened for result report back through handleActivityResult and
 * onActivityResult, which store the chosen tags or selection, or reload a list.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.loadmore.HeaderedListHelper;
import navigation.RouteBuilder;
import page.FragmentPage;
import app.request.HttpRequest;
import router.RouteNavigator;
import app.dialog.ActionHandler;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;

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
import com.ixbezo.washsystem.ui.Velnedor.adapter.EmbeliishOperatorMultiItemAdapter;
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

@Route(path = "/tools/velnedor/operator")
public class VelnedorOperatorFragment extends BaseDataFragment implements FragmentPage {
    public static final int ZERO_INDEX;
    public TextView tvStartDate;
    public TextView tvEndDate;
    public EditText etNo;
    public TextView tvFilter;
    public TextView tvTags;
    public TextView tvSummary;
    public SegmentControl segmentControl;
    public FrameLayout rlContainer;
    public RecyclerView recyclerView;
    public EmbeliishOperatorMultiItemAdapter mainAdapter;
    /**
     * Loader for tabs 0 and 1. The second and picture loaders share rlContainer and recyclerView
     * with it, so the view shows whichever loader selectTab last set up.
     */
    public HeaderedListHelper mainLoader;
    public VelnedorPicAdapter picAdapter;
    public HeaderedListHelper picLoader;
    public EmbeliishOperatorMultiItemAdapter secondAdapter;
    public HeaderedListHelper secondLoader;
    public TextView tvRemark;
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Joined ids of the tags chosen on the tag page (request 19). It is null until the first tag
     * result, empty after the tags are cleared, and sent with every list request.
     */
    public String tagJson;
    public String searchText = "";
    public String lastQuery = "";
    public String statusText = "";
    /**
     * Selected segment index, changed by the segment listener and by request 12. ListLoader sends
     * it with each request, and VelnedorItemClickListener2 offers actions only while it is 0.
     */
    public int currentTab;
    /**
     * Built once and handed to the RecyclerView again on every tab switch: the linear one for list
     * tabs, the three-column grid for pictures.
     */
    public final LinearLayoutManager listLayoutManager;
    public final GridLayoutManager gridLayoutManager;
    /**
     * Guid picked on the selection page (request 22). It starts empty, filters every list request,
     * and is passed to that page when it is opened again.
     */
    public String selectedGuid;
    public String selectedName;

    static {
        ZERO_INDEX = 0;
    }

    public VelnedorOperatorFragment() {
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
        currentTab = 0;
        listLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(hostActivity, 3);
        selectedGuid = "";
        selectedName = "";
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(2131558968, container, false);
        return root;
    }

    /**
     * Order matters: every view is found and all three loaders are built before selectTab runs,
     * because selectTab uses both list adapters and all three loaders.
     */
    @Override
    public final void initViews(View root) {
        LinearLayout llDImport = root.findViewById(2131362826);
        LinearLayout llFilter = root.findViewById(2131362716);
        tvStartDate = root.findViewById(2131363661);
        TextView tvTitle = root.findViewById(2131363627);
        tvEndDate = root.findViewById(2131363660);
        etNo = root.findViewById(2131362374);
        LinearLayout llSearch = root.findViewById(2131362708);
        tvFilter = root.findViewById(2131363435);
        tvTags = root.findViewById(2131363572);
        tvSummary = root.findViewById(2131363571);
        Button btnImpliment = root.findViewById(2131362104);
        segmentControl = root.findViewById(2131363238);
        rlContainer = root.findViewById(2131362732);
        recyclerView = root.findViewById(2131363102);
        tvRemark = root.findViewById(2131363644);

        tvSummary.setVisibility(View.GONE);

        segmentControl.setText(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), getString(2131953274));
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public final void onSegmentControlClick(int index) {
                // Stored before selectTab so that fillParams and the item click listener already
                // see the new tab.
                currentTab = index;
                selectTab(index);
            }
        });

        rlContainer = rootView.findViewById(2131362732);

        setClickListeners(root, new int[]{});

        long start = DateUtils.getMonthStart();
        long end = DateUtils.getNextDayStart();
        tvStartDate.setHint(2131953135);
        tvEndDate.setHint(2131952224);

        // The last argument is 24*3600*1000 = 86,400,000 ms, one day.
        DateUtils.setupDatePicker(start, tvStartDate, getParentFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 24L*3600*1000);
        DateUtils.setupDatePicker(end, tvEndDate, getParentFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 24L*3600*1000);

        // Each ListLoader's mode (0, 1, 2) must match the adapter it is paired with here, since
        // onLoad picks the adapter from mode, not from the helper.
        EmbeliishOperatorMultiItemAdapter adapter = mainAdapter = new EmbeliishOperatorMultiItemAdapter();
        mainLoader = new HeaderedListHelper<>(rlContainer, new ListLoader(this, 0), adapter, recyclerView);
        // Only the main list gets the action sheet; the summary list has no item click and the
        // picture grid opens the pager.
        mainAdapter.setOnItemClickListener(new VelnedorItemClickListener2(this));

        EmbeliishOperatorMultiItemAdapter adapter1 = secondAdapter = new EmbeliishOperatorMultiItemAdapter();
        secondLoader = new HeaderedListHelper<>(rlContainer, new ListLoader(this, 1), adapter1, recyclerView);

        (picAdapter = new VelnedorPicAdapter()).setOnItemClickListener(new VelnedorPicClickListener2(this));
        picLoader = new HeaderedListHelper<>(rlContainer, new ListLoader(this, 2), picAdapter, recyclerView);

        // On a fresh fragment currentTab is 0, so the main list loads first.
        selectTab(currentTab);

        RequestMaster.getAllClients(new AllClientLoadCallback(this, null));
        tvFilter.setOnClickListener(new ClientChooseClickListener(this));

        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.bindLifecycle(this);
        request.setRequestKey(key);
        request.bindLifecycle(this);

        // The reply is parsed as a BaseObjectDataResult holding an ArrayList and handed to
        // ResponseHandler with code 0.
        RequestHelper.execute(key, request, new ResponseHandler(this, new TypeToken<BaseObjectDataResult<ArrayList>>() {}.getType(), 0), null, true);
        mainLoader.setup(getcontext(), true);
    }

    // Tabs 0 and 1 share the main list, tab 2 uses the second list, any other tab shows the picture grid.
    public final void selectTab(int tab) {
        // Both list adapters get the tab as header mode before any refresh, so the one about to
        // load already carries the new tab.
        secondAdapter.headerMode = tab;
        mainAdapter.headerMode = tab;
        LinearLayoutManager lm;
        lm = listLayoutManager;
        switch (tab) {
            case 0:
            case 1:
                getcontext();
                mainLoader.setupWithManager(true, lm);
                recyclerView.setLayoutManager(lm);
                // The container is shown for list tabs and hidden for the picture grid.
                rlContainer.setVisibility(View.VISIBLE);
                // Reselecting the same tab reruns this refresh, which is how onRefresh, the filter
                // button and ConfirmResultCallback reload with the current filters.
                mainLoader.refresh();
                break;
            case 2:
                getcontext();
                secondLoader.setupWithManager(true, lm);
                recyclerView.setLayoutManager(lm);
                rlContainer.setVisibility(View.VISIBLE);
                secondLoader.refresh();
                break;
            default:
                rlContainer.setVisibility(View.GONE);
                getcontext();
                picLoader.setupWithManager(false, gridLayoutManager);
                recyclerView.setLayoutManager(gridLayoutManager);
                picLoader.refresh();
                break;
        }
    }

    /**
     * Reloads by reselecting the stored tab rather than refreshing one loader directly, so the
     * right loader and layout are used.
     */
    @Override
    public final void onRefresh() {
        selectTab(currentTab);
    }

    @Override
    public final boolean isSpecialFragment() {
        return true;
    }

    @Override
    public final boolean isDeliveryManage() {
        return true;
    }

    @Override
    public final void onContentClick(View v) {
        int id = v.getId();
        // Tag field: opens the tag page with the current tagJson under request code 19;
        // handleActivityResult turns its reply back into tagJson and tvTags.
        if (id == 2131363572) {
            RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), tagJson)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 3)
                    .navigation(hostActivity, 19);
        } else if (id == 2131363644) {
            // Remark field: opens the selection page with the current selectedGuid under code 22;
            // onActivityResult stores the returned name and guid.
            RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedGuid)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                    .navigation(hostActivity, 22);
        } else if (id == 2131362104) {
            // The button reruns the current tab's query with whatever filters are now entered.
            selectTab(currentTab);
        }
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled results change nothing.
        if (resultCode != Activity.RESULT_OK) return;
        SerializationService gson = ActionHandler.findProvider(SerializationService.class);
        if (requestCode == 19) { // choose tag
            // The provider is needed to parse the tag JSON; without it the result is dropped.
            if (gson == null) return;
            String json = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            // An empty reply clears the tag filter, so later requests no longer send the old ids.
            if (TextUtils.isEmpty(json)) {
                tagJson = "";
                tvTags.setText("");
                return;
            }
            ArrayList<StringIdTag> tags = gson.parseObject(json, new StringIdTagListType().getType());
            // A null parse is treated as an empty list so the joins below still run.
            if (tags == null) tags = new ArrayList<>();
            // Ids go into tagJson for requests, while names are only shown in tvTags.
            tagJson = StringUtils.joinIds(CipherUtil.decodeXorUtf8(new byte[]{}), tags);
            String text = StringUtils.joinNames(CipherUtil.decodeXorUtf8(new byte[]{}), tags);
            tvTags.setText(text);
        } else if (requestCode == 12) {
            // Code 12 comes back from the detail page opened by VelnedorDetailClickListener2. Both
            // the segment control and currentTab move to tab 0, and that tab reloads.
            currentTab = 0;
            segmentControl.setSelectedIndex(currentTab);
            selectTab(currentTab);
        }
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
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onPostCreateView(View root) {
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            SerializationService gson = ActionHandler.findProvider(SerializationService.class);
            // Code 6465 refreshes only the main list, whatever tab is showing.
            if (reqCode == 6465) {
                mainLoader.refresh();
            } else if (reqCode == 22) {
                if (gson == null) return;
                // The name is shown in tvRemark, and the guid becomes a filter on the next list
                // request.
                selectedName = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                selectedGuid = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                tvRemark.setText(selectedName);
            }
        }
    }

    /** Pages of one tab: mode 0 the embroidery list (tabs 0 and 1), 1 the summary (tab 2), 2 the pictures. */
    public static final class ListLoader implements app.callback.ListCallback {
        public final VelnedorOperatorFragment fragment;
        /**
         * 0, 1 or 2 as passed by initViews; any value other than 0 or 1 is treated as the picture
         * list.
         */
        public final int mode;

        public ListLoader(VelnedorOperatorFragment fragment, int mode) {
            this.fragment = fragment;
            this.mode = mode;
        }

        @Override
        public void onLoad(boolean isRefresh, final HeaderedListHelper helper) {
            // Adapter, result type and request key are all picked from mode; for example, mode 1
            // gives secondAdapter, VelnedorSumData and the second key.
            final BaseQuickAdapter adapter = mode == 0 ? fragment.mainAdapter : mode == 1 ? fragment.secondAdapter : fragment.picAdapter;
            Type type = mode == 0 ? new TypeToken<BaseObjectDataResult<VelnedorManagerData>>() {
            }.getType() : mode == 1 ? new TypeToken<BaseObjectDataResult<VelnedorSumData>>() {
            }.getType() : new TypeToken<BaseObjectDataResult<ArrayList<VelnedorPicUnit>>>() {
            }.getType();
            String key = mode == 0 ? CipherUtil.decodeXorUtf8(new byte[]{}) : mode == 1 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{});
            fragment.requestTypedObjectNoCache(isRefresh, type, key, new BaseDataFragment.ObjectErrorCallback() {
                @Override
                public void onError(Exception e) {
                    // A failed page shows the exception message and marks load-more as failed on
                    // this mode's adapter.
                    fragment.showMessage(e.getMessage());
                    adapter.loadMoreFail();
                }

                @Override
                public void fillParams(HashMap params) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.tvStartDate.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.tvEndDate.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.etNo.getText().toString().trim());
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.lastQuery);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.tagJson);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.selectedGuid);
                    // Tabs 0 and 1 share mode 0, so this value is what sets their requests apart.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.currentTab);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                }

                @Override
                public void onSuccess(Object result) {
                    List list;
                    if (mode == 0) {
                        VelnedorManagerData data = (VelnedorManagerData) result;
                        // A null body or missing mainlist leaves list null, which ends loading
                        // below.
                        list = data == null ? null : data.mainlist;
                        if (list != null) {
                            VelnedorManagerMainlistItem.autoFilterSonsToMain(data.mainlist, data.sonList);
                        }
                    } else if (mode == 1) {
                        VelnedorSumData data = (VelnedorSumData) result;
                        list = data == null ? null : data.mainlist;
                        // The summary header is added only while helper.items is empty, so later
                        // pages do not repeat it.
                        if (helper.items.size() == 0) {
                            helper.showHeader(new VelnedorManagerSumHeaderItem());
                        }
                    } else {
                        // In picture mode the result is the list itself.
                        list = (List) result;
                    }
                    // A non-empty page appends every row, advances the helper's page and marks
                    // this load complete so more can follow; a null or empty page ends loading.
                    if (list != null && !list.isEmpty()) {
                        for (Object item : list) {
                            // Every row must implement Tablizable, or this cast throws
                            // ClassCastException.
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
