/*
 * Shows a paged list of send and receive records, filtered by date range, client, keyword and a
 * checkbox flag. bindViews starts a client fetch and wires the client chooser and date pickers. It
 * then builds a HeaderedListHelper whose load callback reads the current filter views into request
 * params and flattens each returned page into rows. It finishes by clicking the search button,
 * which loads the first page. The camera button opens a scanner whose result fills the search
 * field and refreshes the list, and taps on record rows open the record's remote file.
 */
package com.ixbezo.washsystem.ui.ESendReceipt;

import app.core.AppUpdater;

import app.loadmore.HeaderedListHelper;

import app.callback.ListCallback;

import app.util2.StringUtils;

import app.util3.DateUtils;
import app.util3.MediaUtils;

import app.crypto.CipherUtil;

import app.dialog.ActionHandler;

import header.HeaderInflater;

import app.imageupload.ColorResolver;

import app.click.ItemClickCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ReceiptDataNew;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.SendReceiveListEntityNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.ESendReceipt.adapter.ESendAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

@Route(path = "/sendsave/esendreceipt")
public class ESendReceiptPage extends ArouterActivity implements
        ItemClickCallback {
    /**
     * Shared with AllClientCallback, which appends fetched clients, and with
     * ChooseClientClickListener, which hands the list to the chooser dialog.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Overwritten from the search field at the start of every load and sent as a request param.
     */
    public String keyword = "";
    public UnClickCheckBox checkBox;
    public CellTitleBar titleBar;
    public TextView startDateView;
    public TextView endDateView;
    public TextView clientView;
    /**
     * Empty when no client is picked. It is set from the chosen model's Column1 and sent with
     * every load.
     */
    public String clientCode = "";
    public Button searchButton;
    public RecyclerView recyclerView;
    public ESendAdapter adapter;
    public EditText searchEdit;
    /**
     * Handed to the loader again on each search click.
     */
    public final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    public HeaderedListHelper pageLoader;
    public FrameLayout listContainer;
    /**
     * Constant 0, sent with every list request.
     */
    public static final int noneId = 0;

    @Override
    public int setRootView() {
        return R.layout.esendreceipt_activity;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        checkBox=findViewById(R.id.checkbox_eSendReceiptActivity);
        titleBar = findViewById(R.id.titleBar_eSendReceiptActivity);
        startDateView = findViewById(R.id.tv_start_data_eSendReceiptActivity);
        RelativeLayout startDateContainer = findViewById(R.id.rl_start_data_eSendReceiptActivity);
        endDateView = findViewById(R.id.tv_end_data_eSendReceiptActivity);
        RelativeLayout endDataContainer = findViewById(R.id.rl_end_data_eSendReceiptActivity);
        clientView = findViewById(R.id.client_eSendReceiptActivity);
        RelativeLayout clientContainer = findViewById(R.id.rl_client_eSendReceiptActivity);
        searchButton = findViewById(R.id.search_eSendReceiptActivity);
        recyclerView = findViewById(R.id.recyclerView_eSendReceiptActivity);
        Button cameraButton = findViewById(R.id.camera_eSendReceiptActivity);
        searchEdit = findViewById(R.id.search_edit_eSendReceiptActivity);
        listContainer = findViewById(R.id.listcontainer);
        setOnclick(R.id.search_eSendReceiptActivity,R.id.camera_eSendReceiptActivity);
//==zone_1 start==
//==zone_2 start==
        checkBox.setText(AppUpdater.getContext().getResources().getString(R.string.ESend_esendreceiptpage_xxmxxdqsj));
        // The checkbox flips its own state here. Its value is read only when a load builds its
        // params, so toggling it has no effect until the next search or page.
        checkBox.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));

        //获取所有客户
        RequestMaster.getAllClients(new AllClientCallback(this,null));
        //客户选择框
        clientView.setOnClickListener(new ChooseClientClickListener(this));



        //日期控件初始化
        long startTime = DateUtils.getTodayStart(true);
        // The range defaults to the start of today through the start of the next day. Both pickers
        // write into the text views that fillParams reads later.
        long endTime = DateUtils.getNextDayStart();
        DateUtils.showDatePicker(startTime, startDateView,
                getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(endTime, endDateView,
                getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));

        adapter = new ESendAdapter(this);
        // onLoad runs for the first page and for each load-more, which isLoadMore tells apart. The
        // helper's page counter picks the page to request.
        pageLoader = new HeaderedListHelper<>(listContainer, new app.callback.ListCallback() {
            @Override
            public void onReset() {

            }

            @Override
            public void onLoad(boolean isLoadMore, HeaderedListHelper helper1) {
                // The field is re-read on every load, including load-more, so editing it between
                // pages changes the filter partway through the list.
                keyword = ActionHandler.getTrimmedText(searchEdit);

                // The response is parsed as BaseObjectDataResult<ReceiptDataNew> and handed to the
                // callback below.
                loadObjectDataWithNoToast(isLoadMore,new TypeToken<BaseObjectDataResult<ReceiptDataNew>>() {
               }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback<ReceiptDataNew>() {
                   @Override
                   public void onException(Exception e) {
                       showMessage(e);
                       // Tells the adapter that this load attempt failed.
                       adapter.loadMoreFail();
                   }

                   @Override
                   public void fillParams(HashMap params) {
                       // Params come entirely from current views and fields: both dates, the
                       // client code (empty when none is picked), the keyword, the helper's page
                       // counter, the checkbox flag and noneId.
                       HeaderInflater.putDateParam(startDateView,params,CipherUtil.decodeXorUtf8(new byte[]{}));
                       HeaderInflater.putDateParam(endDateView,params,CipherUtil.decodeXorUtf8(new byte[]{}));
                       params.put(CipherUtil.decodeXorUtf8(new byte[]{}), clientCode);
                       params.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyword);
                       params.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper1.page);
                       // The checkbox state selects one of two single-byte encoded flag values.
                       params.put(CipherUtil.decodeXorUtf8(new byte[]{}), checkBox.isChecked()? CipherUtil.decodeXorUtf8(new byte[]{75}):CipherUtil.decodeXorUtf8(new byte[]{74}));
                       params.put(CipherUtil.decodeXorUtf8(new byte[]{}), noneId);
                   }

                   @Override
                   public void onResult(ReceiptDataNew data) {
                       if (data == null) return;
                       // An empty item list means this is the first page after a refresh. Only
                       // then is the header shown and the total taken from tc.
                       if (helper1.items.size() == 0) {
                           helper1.showHeader(data);
                           helper1.total = data.tc;
                       }
                       // Entries are flattened in order: the entry, then each task row followed by
                       // its records. Two entries with one task and three records each add 2 × (1
                       // + 1 + 3) = 10 items.
                       ArrayList<SendReceiveListEntityNew> list = data.list;
                       if (!StringUtils.isListEmpty(list)) {
                           for (int i = 0; i < list.size(); i++) {
                               SendReceiveListEntityNew en = list.get(i);
                               helper1.addItem(en);
                               List<ReceiveSendTaskListNew> tl = en.taskList;
                               for (int j = 0; j < tl.size(); j++) {
                                   ReceiveSendTaskListNew tk = tl.get(j);

                                   //没有发料就显示收
                                   ArrayList<ReceiveItem> rc = tk.record=tk.sendRecords;
                                   if(StringUtils.isListEmpty(rc)){
                                       rc = tk.record=tk.receRecords;
                                   }

                                   // Runs after record is chosen and before the task row is added.
                                   tk.autoIndex();
                                   helper1.addItem(tk);

                                   if (!StringUtils.isListEmpty(rc)) {
                                       for (ReceiveItem x :rc) {
                                           helper1.addItem(x);
                                       }
                                   }
                               }
                           }
                           // After the flattened rows, the raw entry list is also passed to the
                           // helper.
                           helper1.addAll(list);
                           // The page counter advances only on a non-empty page, so an empty page
                           // leaves it unchanged.
                           helper1.nextPage();
                           adapter.notifyDataSetChanged();
                           adapter.loadMoreComplete();
                           // Re-evaluated after each non-empty page, so load-more turns off once
                           // the helper reports that everything is loaded.
                           adapter.setEnableLoadMore(!helper1.isAllLoaded());
                       } else {
                           // An empty page ends load-more without advancing the page or adding
                           // items.
                           adapter.loadMoreEnd();
                       }
                   }

                    @Override
                    public void onFailed() {
                        // A failed request both ends load-more and turns it off.
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(false);
                    }
                });
            }

        }, adapter, recyclerView);
        pageLoader.setup(getcontext(), true);

        // Runs onClick for the search button, which sets up the loader and refreshes it, so the
        // first page loads as soon as the page opens. It must stay after pageLoader is built
        // above, because onClick uses it.
        searchButton.performClick();

//==zone_2 end==

        //将输入框的默认提示文字改成扫码
        searchEdit.setHint(R.string.moreunit_moreunitselectpage_sm);
//==zone_1 end==
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }


    @Override
    public void onItemChildClick(int viewType, View view, Object data) {
        // Every clickable child must carry an Integer tag naming the operation. Only operation 1
        // on a viewType 7 row, whose data is a ReceiveItem, does anything.
        int operation = (int) view.getTag();
        switch (viewType) {
            case 7://允许查看文件
                if (operation == 1) {
                    ReceiveItem item = (ReceiveItem) data;
                    String fileFullName = item.fullUrl();
                    // Rows without a file URL are ignored.
                    if (!TextUtils.isEmpty(fileFullName)) {
                        MediaUtils.openRemoteFile(this, fileFullName);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Code 3 is the scanner started by the camera button. A null intent skips this block
            // entirely.
            if (requestCode == 3) {
                // Copies the scan result from the returned intent into the search field. The
                // refresh then reloads, and onLoad reads the new text as the keyword.
                ColorResolver.setTextFromExtra(new byte[]{}, data, searchEdit);
                pageLoader.refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_eSendReceiptActivity:
                // Each search re-runs the loader setup with the shared layoutManager and then
                // refreshes. The new load reads whatever filters are set at that moment.
                pageLoader.setupWithManager(true,layoutManager);
                pageLoader.refresh();
                break;
            case R.id.camera_eSendReceiptActivity:
                // Request code 3 sends the result to onActivityResult above.
                startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), 3);
                break;
        }
    }
}
