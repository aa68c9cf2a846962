package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CraftViewAdapterNew;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class CraftViewPageNew extends BaseLoadingEnjectActivity {
    RecyclerView plv;
    EditText etQuery;
    Button btnQuery;
    Button btnScan;
    /**
     * Request code for the scanner activity; onActivityResult only accepts results that carry this
     * same code.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    CellTitleBar ctb;
    FrameLayout llHeader;
    public CraftViewAdapterNew mAdapter;

    @Override
    public void bindViews(Bundle bundle) {
        tag = CraftViewPageNew.class.getName();
    }

    private PageLizeRequest pageRequest;
    /**
     * Keyword sent with every page request; it stays empty until resetOutterViarbles copies the
     * query box text into it.
     */
    private java.lang.String sKeyWord = "";

    @Override
    public java.lang.String getPageName() {
        return getString(R.string.craftView);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }


    @Override
    public void initData(Bundle saveInstanceState) {
        plv = (RecyclerView) findViewById(R.id.recycler_view);
        etQuery = (EditText) findViewById(R.id.etQuery);
        btnQuery = (Button) findViewById(R.id.btn_query);
        btnScan = (Button) findViewById(R.id.btn_scan);
        ctb = (CellTitleBar) findViewById(R.id.ctb);
        llHeader = (FrameLayout) findViewById(R.id.llHeader);
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts paging through the page request, so a new keyword replaces the old
                // results.
                pageRequest.newRequest();
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CraftViewPageNew.this, CustomViewFinderScannerActivity.class);
                // The scanned text comes back through onActivityResult, matched by
                // REQUEST_CODE_QRCODE_PERMISSIONS.
                startActivityForResult(intent, REQUEST_CODE_QRCODE_PERMISSIONS);
            }
        });


        mAdapter = new CraftViewAdapterNew();
        mAdapter.pageListener = new TodoItemListener(this);
        pageRequest = new PageLizeRequest<>(llHeader,new PageLizable() {

            @Override
            public void loadData(boolean isOnRefersh, PageLizeRequest request) {
                loadObjectDataWithNoToast(isOnRefersh,new TypeToken<BaseObjectDataResult<CraftTodoData>>() {
                }.getType(),"GetCraftFlagList_2021", new OnObjectComeWithError<CraftTodoData>() {

                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        // Marks the load-more step as failed, so the adapter's footer shows the
                        // failure instead of waiting.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void setRequestMap(BaseLoadingEnjectActivity context, Map<java.lang.String, Object> map) {
                        // The page request supplies the page number, which addPageIndex advances
                        // after each non-empty page.
                        map.put("iPageIndex", request.pageIndex());
                        map.put("sKeyWord",sKeyWord);
                    }

                    @Override
                    public void onListCome() {
                        // The no-argument callback ends paging and turns load-more off.
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(CraftTodoData result) {
                        if (result == null) return;
                        // The summary header and total count are set only while the list is still
                        // empty, that is on the first page; later pages skip them, and this branch
                        // reads result.sumInfo.tc without a null check.
                        if(request.listSize() == 0){
                            request.addHeaderPartData(result.sumInfo);
                            request.setTotalQuantity(result.sumInfo.tc);
                        }
                        List<CraftTodoListItem> list = result.list;
                        if (!DataUtil.isArrayEmpty(list)) {
                            // The raw list keeps whole CraftTodoListItem records, while the flat
                            // list gets each item followed by its tasks; two items with 3 and 1
                            // tasks give 6 rows: item, task, task, task, item, task.
                            request.addTablizeIntoRawList(list);
                            for (int i = 0; i < list.size(); i++) {
                                CraftTodoListItem listItem = list.get(i);
                                request.addTablizeIntoList(listItem);
                                List<CraftTodoItemData> taskList = listItem.taskList;
                                // taskList is read without an empty or null check, so every item
                                // from the server is expected to carry a list.
                                for (int j = 0; j < taskList.size(); j++) {
                                    CraftTodoItemData itemData = taskList.get(j);
                                    request.addTablizeIntoList(itemData);
                                }

                            }
                            request.addPageIndex();
                            mAdapter.notifyDataSetChanged();
                            mAdapter.loadMoreComplete();
                            // Load-more stays on until the page request reports the list is over,
                            // for example once the row count reaches the total set from
                            // sumInfo.tc.
                            mAdapter.setEnableLoadMore(!request.isListOver());
                        } else {
                            // An empty page ends paging without advancing the page index.
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
            }

            @Override
            public void resetOutterViarbles(PageLizeRequest request) {
                // Copies the current query text into sKeyWord, so the next request map sends it.
                sKeyWord = etQuery.getText().toString();
            }
        },mAdapter, plv);
        pageRequest.init(this);
        mAdapter.pageListener.itemClick = new MultiTypeItemSubClick() {
            @Override
            public void subViewClickClick(Tablizable o, View v) {
                // Only task rows react; a tap on any other Tablizable is ignored.
                if(!(o instanceof CraftTodoItemData))return;
                CraftTodoItemData entity = (CraftTodoItemData) o;
                // The content names the target state: flag 0 shows "confirmed", any other value
                // shows "toconfirm". autoDismiss(false) keeps the dialog open until a callback
                // dismisses it.
                new MaterialDialog.Builder(getcontext())
                        .title(R.string.reconfirm)
                        .content(ContextKeeper.getContext().getString(R.string.changto) + ((entity.craftFlag == 0) ? ContextKeeper.getContext().getString(R.string.confirmed) : ContextKeeper.getContext().getString(R.string.toconfirm)))
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.submit)
                        .positiveColor(getResources().getColor(R.color.colorAccent))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                loadBaseResultDataCommon(true, "UpdateCraftFlag", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {
                                    @Override
                                    public void setRequestMap(Map<java.lang.String, Object> map) {
                                        map.put("sTaskNo", entity.tNo);
                                        // Sends the opposite flag: 0 becomes 1, and any other
                                        // value becomes 0.
                                        map.put("iCraftFlag", (entity.craftFlag == 0) ? 1 : 0);
                                    }

                                    @Override
                                    public void onListCome(BaseResult result) {
                                        showMessage(result.result.message);
                                        if (result.result.isSuccess()) {
                                            // The local flag flips only on success, so it matches
                                            // the server. On failure the dialog stays open after
                                            // the message is shown.
                                            entity.craftFlag = (entity.craftFlag == 0) ? 1 : 0;
                                            mAdapter.notifyDataSetChanged();
                                            materialDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                materialDialog.dismiss();
                            }
                        }).autoDismiss(false).show();
            }
        };

        // Loads the first page once all the wiring above is in place.
        pageRequest.newRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is dropped before the codes are checked.
        if (data == null) return;
        // Result code 1 is what this page expects from the scanner; the scanned text replaces the
        // query and a new request reloads from the first page.
        if (resultCode == 1 && requestCode == REQUEST_CODE_QRCODE_PERMISSIONS) {
            java.lang.String scanResult = data.getStringExtra("result");
            etQuery.setText(scanResult);
            pageRequest.newRequest();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void setText(TextView tv, java.lang.String s) {
        tv.setText(s);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public int setRootView() {
        // Keeps the soft keyboard hidden when the screen opens, even though the query box is on
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.ac_todo_public_submit;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    /** Gives the adapter's row actions their page. */
    public static final class TodoItemListener {
        /**
         * The page this listener belongs to.
         */
        public final CraftViewPageNew page;
        // the page's handler for a tap on a task row
        public MultiTypeItemSubClick itemClick;

        public TodoItemListener(CraftViewPageNew page) {
            this.page = page;
        }

        /**
         * Forwards a task tap to the page's handler with a null view, and does nothing until
         * itemClick has been set.
         */
        public final void onItemClick(CraftTodoItemData item, int index) {
            if (itemClick != null) {
                itemClick.subViewClickClick(item, null);
            }
        }
    }
}
