package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.HeaderedListHelper;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.GetTodoAdapterNew;
import com.ixbezo.washsystem.adapter.GetTodoAdapterNewByReceive;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.CraftTodoByReceiveItemData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.pending.PendingCraftSumPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import input.BackgroundSaver;
import input.KeyInputBuffer;

import codec.TextCodec;
import collection.CollectionUtil;
import core.AppContext;
import scan.HtmlUtil;
import app.util3.LogHelper;
import util.NetworkUtil;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

public class GetToDoCraftPage extends BaseLoadingEnjectActivity implements Reloadable {
    public RecyclerView recyclerView;
    public EditText searchEdit;
    public Button queryButton;
    public Button scanButton;
    public CellTitleBar titleBar;
    public TextView clientNameView;
    public FrameLayout footerLayout;

    public String clientCode = "";
    public CraftTodoItemData selectedItem = null;
    public GetTodoAdapterNew adapter;
    public GetTodoAdapterNewByReceive receiveAdapter;
    public HeaderedListHelper craftPager;
    public HeaderedListHelper receivePager;
    public SegmentControl segmentControl;
    public static final int DEFAULT_VALUE = 0;

    public final ArrayList<ClientModel> clients = new ArrayList<>();

    public KeyInputBuffer scanHandler;
    public CraftTodoByReceiveItemData selectedReceiveItem = null;
    public int segmentIndex = 0;
    public String searchKeyword = "";

    @Override
    public final boolean isSendReturnFlag() {
        return true;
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
    public final boolean enableChangeScanDevice() {
        return true;
    }

    @Override
    public final void refresh() {
        showActivity(this, new Intent(this, PendingCraftSumPage.class));
    }

    @Override
    public final int setRootView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_receiver_list;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        RequestMaster.getUserCraftInfo(null);
        tag= GetToDoCraftPage.class.getName();

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv_content_list);
        searchEdit = findViewById(R.id.edt_search_content);
        queryButton = findViewById(R.id.btn_search);
        scanButton = findViewById(R.id.scan);
        titleBar = findViewById(R.id.title_bar);
        clientNameView = findViewById(R.id.clientName);
        footerLayout = findViewById(R.id.flt_load_more);
        segmentControl = findViewById(R.id.a_segmentControl);
        segmentControl.setText(this.getString(com.ixbezo.washsystem.R.string.byCraft), this.getString(com.ixbezo.washsystem.R.string.getTodoByReceiveOrder));
        segmentControl.setTextSize(NetworkUtil.endsWithLanguage(AppContext.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(index -> {
            segmentIndex = index;
            loadList(index);
        });
        RequestMaster.getAllClients(new ClientListCallback6(this, null));
        clientNameView.setOnClickListener(new GetToDoCraftPage$ClientNameClickListener(this));
        queryButton.setOnClickListener(v -> loadList(segmentIndex));
        scanButton.setOnClickListener(v -> startActivityForResult(new Intent(GetToDoCraftPage.this, CustomViewFinderScannerActivity.class), 1));
        adapter = new GetTodoAdapterNew(this);
        adapter.listener = new GetToDoCraftPage$10(this);
        craftPager = new HeaderedListHelper<>(footerLayout, new GetToDoCraftPage$11(this), adapter, recyclerView
        );
        receiveAdapter = new GetTodoAdapterNewByReceive(this);
        receivePager = new HeaderedListHelper<>(footerLayout, new GetToDoCraftPage$8(this), receiveAdapter, recyclerView
        );
        receiveAdapter.pageAdapter = new TodoCraftSubClickListener(this);

        craftPager.setup(this, true);
        loadList(0);
        scanHandler = new KeyInputBuffer(new KeyInputBuffer.InputListener() {
            @Override
            public void onResult(String strInput) {
                LogHelper.logWarn(TextCodec.decode(new byte[]{}), strInput);

                searchEdit.setInputType(524432);
                searchEdit.setText("");
                searchEdit.requestFocus();
                searchEdit.setText(strInput);
                searchEdit.setSelection(searchEdit.getText().toString().trim().length());
                BackgroundSaver.launchInBackground(GetToDoCraftPage.this, TextCodec.decode(new byte[]{}) + strInput);
                queryButton.performClick();
            }


        });

    }
    public final void loadList(int segmentIndex){
        this.selectedItem=null;
        this.selectedReceiveItem=null;
        if(segmentIndex==0){
            //0按工艺
            craftPager.setup(this, false);
            footerLayout.setOnClickListener(new BlankClickListener());
            craftPager.refresh();
        }else{
            //1按接单
            receivePager.setup(this, false);
            footerLayout.setOnClickListener(new NoOpClickListener());
            receivePager.refresh();
        }

    }

    @Override
    public final String getPageName() {
        return getString(R.string.pending_craft);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (scanHandler != null && scanHandler.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK && requestCode == 1) {
            HtmlUtil.handleResult(new byte[]{}, data, searchEdit);
            loadList(segmentIndex);
        }
    }

    @Override
    public final void onDestroy() {
        // 清理所有待执行的消息
        if (scanHandler != null) {
            scanHandler.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof WaitRefureshEvent) {
            if(segmentIndex==0){
                if (!CollectionUtil.isListEmpty(craftPager.items) && selectedItem != null) {
                    craftPager.items.remove(selectedItem);
                } else {
                    craftPager.refresh();
                }
                adapter.notifyDataSetChanged();
            }else{
                if (!CollectionUtil.isListEmpty(receivePager.items) && selectedReceiveItem != null) {
                    receivePager.items.remove(selectedReceiveItem);
                } else {
                    receivePager.refresh();
                }
                receiveAdapter.notifyDataSetChanged();
            }

        } else {
            super.onEvent(event);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
