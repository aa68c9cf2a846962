/*
 * Paged, searchable list of order price items. initData finds the views and registers the button
 * ids, then runs the base list setup, loads all clients and hooks up the client picker. The search
 * button resets the PagedListLoader and requests the first page. That request carries the trimmed
 * search text and orderNo when each is non-empty, and a scan result is written into the search box
 * and triggers the same search. Each loaded page refreshes the adapter and turns load-more on or
 * off. Tapping an item opens OrderPriceSumbitPage with that item in the intent.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.OrderPriceListAdapter;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.sample.OrderPriceItem;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLegacyListActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.imageupload.ColorResolver;
import app.request.PagedListLoader;
import app.request.RequestBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

// 订单价格列表页
public class OrderPricePage extends BaseLegacyListActivity {
    public RecyclerView recyclerView5;
    public EditText searchEdit;
    public Button submitButton;
    /**
     * This holds the search text from the last request. fillParams overwrites it each time.
     */
    public String searchKey;
    public CellTitleBar titleBar;
    public TextView nameText;
    /**
     * Sent as a filter only when it is non-empty.
     */
    public String orderNo;
    public static final int NO_POSITION = 0;
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    @Override
    public int setRootView() {
        return R.layout.layout_query_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar3);
        searchEdit = findViewById(R.id.edit_search);
        nameText = findViewById(R.id.btn_name);
        submitButton = findViewById(R.id.btn_sumbit);
        Button btn_qrcode = findViewById(R.id.btn_qrcode);
        recyclerView5 = findViewById(R.id.recyclerView3);
        // btn_name is registered here, but its listener is replaced by ClientPickClickListener
        // below, and onClick has no case for it.
        setOnclick(new int[]{R.id.btn_sumbit, R.id.btn_qrcode, R.id.btn_name});
        // The views are found first because createRecyclerView hands recyclerView5 to the base
        // list setup.
        super.initData(savedInstanceState);
        RequestMaster.getAllClients(new ClientListCallback3(this, null));
        nameText.setOnClickListener(new ClientPickClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumbit:
                // Calling reset and then send(true) starts again from the first page using the
                // current search text.
                dataHolder.reset();
                dataHolder.send(true);
                break;
            case R.id.btn_qrcode:
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                // This uses request code 1. onActivityResult checks neither the request code nor
                // the result code.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The scanned text fills the search box, and the search button is then clicked in code so
        // the list reloads with that text.
        ColorResolver.applyIntentText(new byte[]{}, data, searchEdit);
        submitButton.performClick();
    }

    @Override
    public String getPageName() {
        return getString(R.string.title_activity_order_price);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public PagedListLoader createDataHolder() {
        return new PagedListLoader(this) {
            @Override
            public void onParamsAdded(String response, RequestBuilder request) {
                PagedListLoader dataholder = (PagedListLoader) request;
                // The response text is shown and the pending load-more is marked as failed.
                showMessage(response);
                adapter.loadMoreFail();
            }

            @Override
            public void onResultHandled(RequestBuilder request, boolean isTail) {
                adapter.notifyDataSetChanged();
                // On the last page, load-more ends and its listener is removed. Otherwise,
                // reaching the end of the list calls send(false) for the next page.
                if (isTail) {
                    adapter.loadMoreEnd();
                    adapter.setEnableLoadMore(true);
                    adapter.setOnLoadMoreListener(null);
                } else {
                    adapter.loadMoreComplete();
                    adapter.setOnLoadMoreListener(() -> dataHolder.send(false));
                }
            }

            @Override
            public void fillParams(RequestBuilder request, HashMap params) {
                PagedListLoader dataholder = (PagedListLoader) request;
                // Reading the box here means each request uses the text present at send time,
                // including load-more pages.
                searchKey = ActionHandler.getTrimmedText(searchEdit);
                if (!TextUtils.isEmpty(searchKey)) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchKey);
                }
                if (!TextUtils.isEmpty(orderNo)) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), orderNo);
                }
            }
        };
    }

    @Override
    public RecyclerView createRecyclerView() {
        return recyclerView5;
    }

    @Override
    public BaseQuickAdapter createAdapter(ArrayList data) {
        BaseQuickAdapter<OrderPriceItem, BaseViewHolder> adapter = new OrderPriceListAdapter(data);
        adapter.setEnableLoadMore(false);
        adapter.setEnableLoadMore(true);
        // Load-more is enabled from the start, and reaching the end of the list requests the next
        // page.
        adapter.setOnLoadMoreListener(() -> dataHolder.send(false));
        return adapter;
    }

    @Override
    public OnItemClickListener createItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is read from dataHolder.items and sent as an extra.
                // OrderPriceSumbitPage reads an OrderPriceItem back through getSerializableExtra.
                OrderPriceItem item = (OrderPriceItem) dataHolder.items.get(position);
                Intent intent = new Intent(OrderPricePage.this, OrderPriceSumbitPage.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item);
                showActivity(OrderPricePage.this, intent);
            }
        };
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public Type type() {
        return new OrderPriceItemListType().getType();
    }

    @Override
    public String method() {
        // Method string handed to the base list activity, decoded on each call.
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
