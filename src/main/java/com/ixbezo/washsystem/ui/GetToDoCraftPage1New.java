package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.HeaderedListHelper;
import scan.Bitmap;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.GetTodoAdapterNew;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

public class GetToDoCraftPage1New extends BaseLoadingEnjectActivity {

    public static final int DEFAULT_FLAG;

    public RecyclerView recyclerView;
    public EditText searchEdit;
    public Button confirmButton;
    public Button scanButton;
    public CellTitleBar titleBar;
    public FrameLayout emptyContainer;

    public GetTodoAdapterNew adapter;
    public HeaderedListHelper pager;

    public CraftTodoItemData selectedItem = null;
    public String keyword = "";

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final int setRootView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_get_to_do_craft_page1_new;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.get_to_do);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        tag = GetToDoCraftPage1New.class.getName();
    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        searchEdit = findViewById(R.id.ed_search);
        confirmButton = findViewById(R.id.button_submit);
        scanButton = findViewById(R.id.button_scan);
        titleBar = findViewById(R.id.titlebar);
        emptyContainer = findViewById(R.id.empty_container);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.refresh();
            }
        });

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetToDoCraftPage1New.this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 456);
            }
        });

        adapter = new GetTodoAdapterNew(null);
        adapter.onTodoAction = new GetToDoCraftPage1New$3(this);

        pager = new HeaderedListHelper<>(emptyContainer, new GetToDoCraftPage1New$4(this), adapter, recyclerView);
        pager.setup(this, true);
        pager.refresh();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            if (requestCode == 456) {
                // Put the scanned content into the search box
                Bitmap.SetContent(new byte[]{}, data, searchEdit);
                pager.refresh();
                return;
            }
            pager.refresh();
        }

    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof WaitRefureshEvent) {
            if (!StringUtils.isListEmpty(pager.items)
                    && selectedItem != null) {
                pager.items.remove(selectedItem);
            } else {
                pager.refresh();
            }

            adapter.notifyDataSetChanged();
        } else
            super.onEvent(event);

    }


}
