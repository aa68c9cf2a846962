/*
 * Shows a filterable list of records with their tasks and a grid of images, both loaded page by
 * page from the server. initViews finds the filter views, starts a client fetch, wires the date
 * pickers and the segment control, and builds two HeaderedListHelper loaders that share one
 * RecyclerView and header container; switchTab hands the view to one of them. Both loaders take
 * their request parameters from fillListParams, so the same date range, client, barcode and
 * incomplete filter apply on either tab, and the request key comes from getKey, which a subclass
 * overrides.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.UnClickCheckBox;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ReceiptDataNew;
import com.ixbezo.washsystem.entity.RecImg;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.SendReceiveListEntityNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceiveAdapter;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceivePicAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.loadmore.HeaderedListHelper;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;

/**
 * 收发单list_call_spend
 */
public class CommuFragment extends BaseDataFragment {

    public static final int DEFAULT_ID = 0;

    /**
     * Its checked state is sent as "1" or "0" in each list and image request; the click listener
     * set in initViews is what flips it.
     */
    public UnClickCheckBox checkBox;
    public CellTitleBar titleBar;
    /**
     * Sent as the client filter in every list and image request; starts empty.
     */
    public String clientGuid = "";
    public TextView startDateView;
    public TextView endDateView;
    public TextView clientNameView;
    public RecyclerView recyclerView;
    public String clientCode = "";
    public SegmentControl segmentControl;
    /**
     * 0 selects the list tab and any other value selects the image grid; the value is also sent as
     * a request parameter.
     */
    public int selectedTab = 0;
    /**
     * Each loader has its own layout manager instance because switchTab swaps them on the one
     * RecyclerView.
     */
    public final LinearLayoutManager listLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
    public final GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 3);
    /**
     * Read by the client picker opened from the client name; while it is empty, tapping the name
     * starts a fetch instead of opening the picker.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    public ReceiveAdapter receiveAdapter;
    public EditText barcodeEditText;
    public ReceivePicAdapter picAdapter;
    public FrameLayout picContainer;
    /**
     * Both helpers share picContainer and recyclerView; switchTab decides which one is set up and
     * refreshed.
     */
    public HeaderedListHelper listLoader;
    public HeaderedListHelper picLoader;

    @Override
    public final boolean isSpecialFragment() {
        return false;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Wires up the screen once the root view exists; only the list loader is set up here, which
     * matches selectedTab starting at 0.
     */
    @Override
    public final void initViews(View view) {
        checkBox = rootView.findViewById(R.id.cb_todf);
        titleBar = rootView.findViewById(R.id.ctb_list_receive_or_send);
        startDateView = rootView.findViewById(R.id.tv_date_start);
        RelativeLayout startDateLayout = rootView.findViewById(R.id.rl_date_start);
        endDateView = rootView.findViewById(R.id.tv_date_end);
        RelativeLayout endDateLayout = rootView.findViewById(R.id.rl_date_end);
        clientNameView = rootView.findViewById(R.id.tv_client_name);
        RelativeLayout clientLayout = rootView.findViewById(R.id.rl_client);
        Button listButton = rootView.findViewById(R.id.btn_list_receive_or_send_get_list_call_spend);
        recyclerView = rootView.findViewById(R.id.rv_list_receive_or_send);
        Button scanButton = rootView.findViewById(R.id.iv_receive_or_send_scan);
        barcodeEditText = rootView.findViewById(R.id.et_receive_or_send_order_number);
        picContainer = rootView.findViewById(R.id.fl_pic_container_send_record);
        setClickListeners(view, new int[]{R.id.btn_list_receive_or_send_get_list_call_spend, R.id.iv_receive_or_send_scan});
        checkBox.setText(AppUpdater.getContext().getResources().getString(R.string.not_complete));
        // The listener toggles the checked state itself, so each tap flips the incomplete filter
        // used by the next load.
        checkBox.setOnClickListener(v -> {
            checkBox.setChecked(!checkBox.isChecked());
        });
        // Starts the all-clients fetch at once, with no follow-up runnable.
        RequestMaster.getAllClients(new ClientListCallback.ForCommu(this, null));
        clientNameView.setOnClickListener(new ReceiveChooseClientListener(this));
        // The start date is seeded with the start of today and the end date with the start of the
        // next day, and each value is handed to the picker for its date view.
        final long mStartTimestamp = DateUtils.getTodayStart(true);
        final long mEndTimestamp = DateUtils.getNextDayStart();
        DateUtils.showDatePicker(mStartTimestamp, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(mEndTimestamp, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        segmentControl = rootView.findViewById(R.id.sc_send_or_receive);
        SegmentControl.OnSegmentControlClickListener segmentListener = new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public final void onSegmentControlClick(int index) {
                selectedTab = index;
                switchTab(selectedTab);
            }
        };
        segmentControl.setText(getString(R.string.title_list), getString(R.string.title_grid));
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(segmentListener);
        // For the subclass, the adapter's colour flag is turned off and the segment control is
        // hidden below, leaving only the list tab.
        boolean isPdfFragment = this instanceof PdfCommuFragment;
        ReceiveAdapter adapter0 = new ReceiveAdapter(null);
        adapter0.colorFlag = !isPdfFragment;
        // Types 2, 3 and 4 share one layout, so rows of those types are drawn the same way; types
        // 5 to 8, 10 and 11 each have their own layout.
        adapter0.addItemType(2, R.layout.item_collect_call_send);
        adapter0.addItemType(4, R.layout.item_collect_call_send);
        adapter0.addItemType(3, R.layout.item_collect_call_send);

        adapter0.addItemType(5, R.layout.item_collect_receive);
        adapter0.addItemType(6, R.layout.item_receive_add_client);
        adapter0.addItemType(7, R.layout.item_receive_add_factory);
        adapter0.addItemType(8, R.layout.item_receive_add_wash_process);
        adapter0.addItemType(10, R.layout.item_tianyi);
        adapter0.addItemType(11, R.layout.item_jiahao);
        receiveAdapter = adapter0;
        // Task-row taps from the adapter reach ItemActionListener, which toggles that row's
        // expansion.
        adapter0.fragment = new ItemActionListener(this);
        // ReceiveListCallback starts each list request; ReceiveLoadCallback then appends the
        // results through this helper.
        listLoader = new HeaderedListHelper<>(picContainer, new ReceiveListCallback(this), adapter0, recyclerView);
        picAdapter = new ReceivePicAdapter();
        picAdapter.setOnItemClickListener(new ReceivePicClickListener(this));
        picLoader = new HeaderedListHelper<>(picContainer, new PicListCallback(this), picAdapter, recyclerView);
        // Only the list loader is set up here; the image loader is first set up when the grid tab
        // is chosen.
        listLoader.setup(getSafeContext(), true);
        barcodeEditText.setHint(R.string.hint_send_barcode_edittext);
        if (isPdfFragment) {
            segmentControl.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.tv_receive_number).setVisibility(View.GONE);
    }

    /**
     * Sets up the chosen loader with its layout manager and refreshes it; the search button also
     * calls this to apply the current filters to the tab being shown.
     */
    public final void switchTab(int selectedTab) {
        if (selectedTab == 0) {
            getSafeContext();
            listLoader.setupWithManager(true, listLayoutManager);
            listLoader.refresh();
        } else {
            // The grid loader shows no header, so the shared header container is hidden and
            // emptied of any list header shown earlier.
            picContainer.setVisibility(View.GONE);
            picContainer.removeAllViews();
            getSafeContext();
            picLoader.setupWithManager(false, gridLayoutManager);
            picLoader.refresh();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent leaves the barcode field and the list as they are.
        if (data != null) {
            // Request code 1 is the scanner started from onClick; its text goes into the barcode
            // field and then the list loader is refreshed.
            if (requestCode == 1) {
                ColorResolver.setExtraText(new byte[]{}, data, barcodeEditText);
                listLoader.refresh();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_receive_or_send_scan) {
            startActivityForResult(new Intent(getHostActivity(), CustomViewFinderScannerActivity.class), 1);
        } else if (i == R.id.btn_list_receive_or_send_get_list_call_spend) {
            // The search button reloads the selected tab with the current filters.
            switchTab(selectedTab);
        }
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_common_list_noheader, null);
    }

    @Override
    public void onPostCreateView(View view) {
        titleBar.setSubtitle(getString(R.string.subtitle_receive));
    }

    /**
     * Request key passed with every list and image request; PdfCommuFragment overrides it.
     */
    public String getKey() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Handler the adapter calls for task rows; it holds the fragment in order to reach
     * receiveAdapter.
     */
    public static final class ItemActionListener {
        public final CommuFragment fragment;

        public ItemActionListener(CommuFragment fragment) {
            this.fragment = fragment;
        }

        /** A tapped task row opens or closes its records. */
        public final void onTaskClick(com.ixbezo.washsystem.entity.ReceiveSendTaskListNew task, int position) {
            // toggleExpand is given the row's current expanded state so it can flip that state.
            fragment.receiveAdapter.toggleExpand(position, task.isExpanded());
        }
    }

    /**
     * Fills the parameters shared by both tabs' requests: the two date texts, the client guid, the
     * barcode text, the helper's current page, the incomplete flag and the selected tab. Text
     * fields are trimmed, so stray spaces don't change the query.
     */
    public final void fillListParams(HashMap params, HeaderedListHelper helper) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), startDateView.getText().toString().trim());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), endDateView.getText().toString().trim());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), clientGuid);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), barcodeEditText.getText().toString().trim());
        // The page number comes from the calling helper, so list paging and grid paging stay
        // separate.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), checkBox.isChecked() ? "1" : "0");
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedTab);
    }

    /**
     * Starts a list page load: each request is uncached, decoded as a BaseObjectDataResult of
     * ReceiptDataNew, and answered through a new ReceiveLoadCallback bound to the helper.
     */
    public static final class ReceiveListCallback implements app.callback.ListCallback {
        public final CommuFragment fragment;

        public ReceiveListCallback(CommuFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onLoad(boolean isLoadMore, HeaderedListHelper helper) {
            fragment.requestTypedObjectNoCache(isLoadMore, new TypeToken<BaseObjectDataResult<ReceiptDataNew>>() {
            }.getType(), fragment.getKey(), new ReceiveLoadCallback(this, helper));
        }
    }

    /**
     * Feeds one list page into the helper and the adapter, keeping the helper so paging and the
     * total land on the list loader.
     */
    public static final class ReceiveLoadCallback implements BaseDataFragment.ObjectErrorCallback {
        public final ReceiveListCallback outer;
        public final HeaderedListHelper helper;

        public ReceiveLoadCallback(ReceiveListCallback outer, HeaderedListHelper helper) {
            this.outer = outer;
            this.helper = helper;
        }

        @Override
        public final void fillParams(HashMap params) {
            outer.fragment.fillListParams(params, helper);
        }

        @Override
        public final void onSuccess(Object result) {
            ReceiptDataNew data = (ReceiptDataNew) result;
            // A null body leaves the list and its load-more state unchanged.
            if (data == null) {
                return;
            }
            ReceiveAdapter adapter = outer.fragment.receiveAdapter;
            // An empty helper means this is the first page, so the header and the total count (tc)
            // are taken from that page only.
            if (helper.items.size() == 0) {
                helper.showHeader(data);
                helper.total = data.tc;
            }
            ArrayList<SendReceiveListEntityNew> list = data.list;
            if (list != null && !list.isEmpty()) {
                helper.addAll(list);
                // Rows are flattened in order, each record followed by its tasks: record A with
                // tasks t1 and t2, then record B with a null task list, gives the items A, t1, t2,
                // B.
                for (SendReceiveListEntityNew entity : list) {
                    helper.addItem(entity);
                    List<ReceiveSendTaskListNew> taskList = entity.taskList;
                    for (int j = 0; taskList != null && j < taskList.size(); j++) {
                        helper.addItem(taskList.get(j));
                    }
                }
                // The page advances only when rows arrived, and load more stays on until the
                // helper reports that everything is loaded.
                helper.nextPage();
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(!helper.isAllLoaded());
            } else {
                // An empty page ends load more without advancing the page.
                adapter.loadMoreEnd();
            }
        }

        /**
         * Shows the error and marks the current load-more attempt as failed.
         */
        @Override
        public final void onError(Exception e) {
            outer.fragment.showMessage(e);
            outer.fragment.receiveAdapter.loadMoreFail();
        }

        @Override
        public final void onComplete() {
            outer.fragment.receiveAdapter.loadMoreEnd();
            outer.fragment.receiveAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Grid counterpart of ReceiveListCallback: it decodes a BaseSimpleListData of RecImg and
     * answers through PicLoadCallback.
     */
    public static final class PicListCallback implements app.callback.ListCallback {
        public final CommuFragment fragment;

        public PicListCallback(CommuFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onLoad(boolean isLoadMore, HeaderedListHelper helper) {
            fragment.requestTypedObjectNoCache(isLoadMore, new TypeToken<BaseObjectDataResult<BaseSimpleListData<RecImg>>>() {
            }.getType(), fragment.getKey(), new PicLoadCallback(this, helper));
        }
    }

    /**
     * Follows the same paging steps as ReceiveLoadCallback, but shows no header and takes the
     * total from Total rather than tc.
     */
    public static final class PicLoadCallback implements BaseDataFragment.ObjectErrorCallback {
        public final PicListCallback outer;
        public final HeaderedListHelper helper;

        public PicLoadCallback(PicListCallback outer, HeaderedListHelper helper) {
            this.outer = outer;
            this.helper = helper;
        }

        @Override
        public final void fillParams(HashMap params) {
            outer.fragment.fillListParams(params, helper);
        }

        @Override
        public final void onSuccess(Object result) {
            BaseSimpleListData<RecImg> data = (BaseSimpleListData<RecImg>) result;
            if (data == null) {
                return;
            }
            ReceivePicAdapter adapter = outer.fragment.picAdapter;
            if (helper.items.size() == 0) {
                helper.total = data.Total;
            }
            ArrayList<RecImg> list = data.list;
            // Each image becomes one grid item in server order, which lets ReceivePicClickListener
            // match a tapped position to its image.
            if (list != null && !list.isEmpty()) {
                helper.addAll(list);
                for (RecImg img : list) {
                    helper.addItem(img);
                }
                helper.nextPage();
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(!helper.isAllLoaded());
            } else {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public final void onError(Exception e) {
            outer.fragment.showMessage(e);
            outer.fragment.picAdapter.loadMoreFail();
        }

        @Override
        public final void onComplete() {
            outer.fragment.picAdapter.loadMoreEnd();
            outer.fragment.picAdapter.setEnableLoadMore(false);
        }
    }
}
