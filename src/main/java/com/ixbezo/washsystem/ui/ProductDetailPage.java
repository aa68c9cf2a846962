/*
 * Shows a list of ListItem rows that arrives as a sticky EventBus event instead of through the
 * intent. initData attaches the adapter to the items list. onEvent then appends the posted rows on
 * the main thread, refreshes the list and removes the sticky event so it is not delivered again.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.bosscontrol.ProductDetailAdapter;
import com.ixbezo.washsystem.entity.boss.production.ListItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailPage  extends BaseLoadingEnjectActivity{
    ImageView backButton;

    RecyclerView recyclerView;

    CellTitleBar titleBar;

    private ProductDetailAdapter adapter;
    /**
     * Holds the adapter's data; it is filled only by onEvent.
     */
    ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        recyclerView = (RecyclerView) findViewById(R.id.swipeToLoadLayout);
        titleBar = (CellTitleBar) findViewById(R.id.ctb);

        adapter = new ProductDetailAdapter(items,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public java.lang.String getPageName() {
        return getString(R.string.detail);
    }

    /**
     * Uses the adapter, so it must arrive after initData has run. The rows are copied into this
     * page's own list, and then the posted list is removed from EventBus's sticky store so a later
     * subscriber does not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<ListItem> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(items);
    }

    @Override
    public int setRootView() {
        return R.layout.pg_productdetail;
    }
}
