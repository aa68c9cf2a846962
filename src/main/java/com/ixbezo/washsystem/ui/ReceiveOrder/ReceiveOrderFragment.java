/*
 * Fragment that lists orders to receive, split by a two-segment control into orders that cannot
 * and can be completed. onPostCreateView wires a ReceiveOrderListHelper to a
 * ReceiveOrderPresenter, a ReceiveOrderNewAdapter and the RecyclerView, then calls reset on the
 * helper. Picking a segment stores its index in orderStatus and rebuilds the list through
 * refreshList. ReceiveOrderLoadCallback reads orderStatus when it fills request parameters and
 * stamps it on each loaded order. Coming back from the detail page with request code 18 and
 * RESULT_OK also refreshes, and showOrderPics fetches one order's picture URLs and passes them on
 * for display.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import header.HeaderInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;
import com.ixbezo.washsystem.entity.PicData;
import com.ixbezo.washsystem.entity.PicListItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.ui.ReceiveOrder.adapter.ReceiveOrderNewAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.json.GsonHolder;
import app.loadmore.ReceiveOrderListHelper;
import app.gallery.PhotoPicker;
import model.ReceiveOrderItem;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.sticky.StickyHeaderDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ReceiveOrderFragment extends BaseDataFragment {
    /**
     * Created in onPostCreateView. refreshList dereferences it, so refreshList must not run before
     * that.
     */
    public ReceiveOrderListHelper listHelper;
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public SegmentControl segmentControl;
    public FrameLayout headerContainer;
    /**
     * Holds the segment index, 0 or 1. It goes to the server as orderStatus + 1, so segment 0 is
     * sent as 1 and segment 1 as 2.
     */
    public int orderStatus = DEFAULT_STATUS;
    public static final int DEFAULT_STATUS = 0;
    /**
     * Created in onPostCreateView. ReceiveOrderLoadCallback drives its load-more state and calls
     * notifyDataSetChanged on it.
     */
    public ReceiveOrderNewAdapter adapter;

    public ReceiveOrderFragment() {
        new GsonHolder();
    }

    @Override
    public final void initViews(View rootView) {
        // onPostCreateView uses segmentControl, headerContainer, recyclerView and titleBar, so
        // these lookups must happen before it.
        titleBar = rootView.findViewById(R.id.titleBar);
        segmentControl = rootView.findViewById(R.id.segmentControl);
        EditText search = rootView.findViewById(R.id.llSearch);
        headerContainer = rootView.findViewById(R.id.llHeaderContainer);
        recyclerView = rootView.findViewById(R.id.rvList);
        LinearLayout ll = rootView.findViewById(R.id.ll);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.frag_new_receiveorder_list, container, false);
        return rootView;
    }

    @Override
    public final void onPostCreateView(View rootView) {
        // Segment 0 is the cannot-complete list and segment 1 the can-complete list; the clicked
        // index becomes orderStatus.
        segmentControl.setText(getString(R.string.cannotCompleteOrder), getString(R.string.canCompleteOrder));
        // The text size is 16 when DeviceInfo2.endsWithLanguage returns true for the app context,
        // otherwise 14.
        int textSize = DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14;
        segmentControl.setTextSize(textSize);
        // orderStatus is set before refreshList, so the next load sends the new status.
        segmentControl.setOnSegmentControlClickListener(index -> {
            orderStatus = index;
            refreshList();
        });
        adapter = new ReceiveOrderNewAdapter();
        // The back reference lets the adapter reach this fragment.
        adapter.fragment = this;

        ReceiveOrderListHelper helper = new ReceiveOrderListHelper<>(headerContainer, new ReceiveOrderPresenter(this), adapter, recyclerView);
        listHelper = helper;
        Context context = getcontext();
        // A list is created only when the helper has none, so an existing list is kept.
        if (helper.items == null) {
            helper.items = new ArrayList<>();
        }
        BaseQuickAdapter listAdapter = helper.adapter;
        // The header part is initialised only when the adapter implements HeaderIndependent and
        // the helper has a header view; otherwise the header is left alone.
        if (listAdapter instanceof HeaderIndependent) {
            FrameLayout header = helper.headerView;
            if (header != null) {
                ((HeaderIndependent) listAdapter).initHeaderPart(header);
            }
        }
        // The adapter is given the helper's items list, which ReceiveOrderLoadCallback later
        // appends to before calling notifyDataSetChanged.
        listAdapter.setNewData(helper.items);
        RecyclerView list = helper.recyclerView;
        list.setAdapter(listAdapter);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // This runs after the adapter and layout manager are set, since it checks the list against
        // them.
        listAdapter.disableLoadMoreIfNotFullPage(list);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        decoration.headerPosition = -1;
        decoration.headerViewType = 3;
        // The decoration is kept on the helper as well as added to the list, so the helper can
        // reach it.
        helper.decoration = decoration;
        list.addItemDecoration(decoration);
        listAdapter.getHeaderLayoutCount();
        listHelper.reset();
        titleBar.actionText.setVisibility(View.GONE);
    }
    /**
     * Rebuilds the list with the same adapter, layout manager and sticky decoration setup as
     * onPostCreateView, without the header initialisation. It then calls reset on the helper.
     */
    public final void refreshList() {
        ReceiveOrderListHelper helper = this.listHelper;
        Activity host = hostActivity;
        BaseQuickAdapter listAdapter = helper.adapter;
        listAdapter.setNewData(helper.items);
        RecyclerView list = helper.recyclerView;
        list.setAdapter(listAdapter);
        list.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false));
        listAdapter.disableLoadMoreIfNotFullPage(list);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        decoration.headerPosition = -1;
        decoration.headerViewType = 3;
        helper.decoration = decoration;
        list.addItemDecoration(decoration);
        listAdapter.getHeaderLayoutCount();
        // An empty listener makes the header container clickable, so taps on it are consumed
        // rather than passed to views behind it.
        headerContainer.setOnClickListener(view -> {
        });
        this.listHelper.reset();
    }
    @Override
    public final void onContentClick(View view) {
    }
    /**
     * The order must be a MakeOrderModel2; any other ReceiveOrderItem throws ClassCastException at
     * the cast below.
     */
    public final void showOrderPics(final ReceiveOrderItem order) {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can parse the
        // nested PicData result.
        Type type = new TypeToken<BaseObjectDataResult<PicData>>() {
        }.getType();
        MakeOrderModel2 modelNew2 = (MakeOrderModel2) order;
        requestTypedObject(true, type, CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectCallback<PicData>() {

            @Override
            public void fillParams(HashMap params) {
                // The only request parameter is the order's id.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), modelNew2.id);
            }

            @Override
            public void onSuccess(PicData result) {
                // A null result or an empty picture list ends the call quietly, with nothing
                // shown.
                if (result == null || StringUtils.isListEmpty(result.pic))
                    return;
                ArrayList<PicListItem> array = result.pic;
                ArrayList<String> picUrl = new ArrayList<>();
                if (array != null && array.size() != 0) {
                    for (int i = 0; i < array.size(); i++) {
                        PicListItem item = array.get(i);
                        // Each URL joins the legacy base URL, a fixed decoded segment and the
                        // item's filePath. For example, three PicListItem entries give three URLs
                        // in the same order.
                        picUrl.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + item.filePath);
                    }
                }
                int defaultIndex = PhotoPicker.defaultSpan;
                // The URL list is passed with index 0, so display starts at the first picture.
                HeaderInflater.create(picUrl, 0, false).start(getHostActivity());
            }
        });
    }
    @Override
    public final String getExtraValue() {
        return getString(R.string.receiveOrder);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 18, the code OpenOrderDetailClickListener uses,
        // triggers a refresh; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 18:
                    refreshList();
                    break;
            }
        }
    }
}
