/*
 * Activity listing process tasks for printing. A search text, typed in or filled from a scanner
 * result, is sent to the server, and the results fill a paged list below a header row.
 * HeaderedListHelper drives loading: refresh leads to onLoad, whose callback adds the results,
 * moves to the next page and ends load-more. Tapping a row's sub view opens PrintProcessDetailPage
 * with that ProcessPrintModel as an Intent extra. The scan button starts the scanner for a result,
 * and onActivityResult only writes the scanned text into the search box.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.process.PrintProcessHead;
import com.ixbezo.washsystem.entity.process.ProcessPrintModel;
import com.ixbezo.washsystem.ui.MakeProcess.adapter.PrintProcessAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ListCallback;
import app.loadmore.HeaderedListHelper;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import app.util2.StringUtils;

public class PrintProcessPage extends BaseLoadingEnjectActivity {
    public CellTitleBar titleBar;
    public EditText searchEdit;
    public FrameLayout listContainer;
    public PrintProcessAdapter processAdapter;
    public RecyclerView recyclerView;
    /**
     * Paging helper created in initData; it holds the listed items and triggers onLoad.
     */
    public HeaderedListHelper pageLoader;
    
    @Override
    public final int setRootView() {
        return R.layout.activity_print_process_page;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.title_process_management);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final void bindViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        LinearLayout llSearch = findViewById(R.id.ll);

        searchEdit = findViewById(R.id.search);
        Button searchButton = findViewById(R.id.searchBtn);
        Button refreshButton = findViewById(R.id.refreshbutton);
        listContainer = findViewById(R.id.framelayout);
        RelativeLayout relativeLayout = findViewById(R.id.relativelayout);
        recyclerView = findViewById(R.id.recyclerview);

        // Only the search and scan buttons are routed to onClick.
        setOnclick(new int[]{R.id.searchBtn, R.id.refreshbutton});

        // The adapter starts with no list, and the helper created below fills its rows.
        processAdapter = new PrintProcessAdapter(null);

        pageLoader = new HeaderedListHelper<>(listContainer, new app.callback.ListCallback() {
            @Override
            public void onReset() {

            }

            @Override
            public void onLoad(final boolean initOrRefresh, final HeaderedListHelper helper) {
                // The search text is read when the load starts, so edits made during a request do
                // not change its parameter.
                final String s = searchEdit.getText().toString();
                Type type = new TypeToken<BaseObjectDataResult<ArrayList<ProcessPrintModel>>>() {
                }.getType();
                BaseLoadingEnjectActivity.ObjectDataCallback callback = new BaseLoadingEnjectActivity.ObjectDataCallback() {
                    @Override
                    public void onException(Exception e) {

                        processAdapter.loadMoreFail();
                    }

                    @Override
                    public void fillParams(HashMap params) {
                        // The search text is the only request parameter and is sent even when
                        // empty.
                        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), s);
                    }

                    @Override
                    public void onResult(Object obj) {
                        ArrayList data = (ArrayList) obj;
                        // A null result returns before any load-more state is changed.
                        if(data==null) {
                            return;
                        }
                        // The header row is added only while the helper has no items, so it
                        // appears once, above the first page of results.
                        if (helper.items.size() == 0) {
                            helper.showHeader(new PrintProcessHead());
                        }
                        boolean listEmpty = StringUtils.isListEmpty(data);
                        if(!listEmpty){
                            helper.addAll(data);
                            for(int i=0;i<data.size();i++) {
                                helper.addItem((ProcessPrintModel) data.get(i));
                            }
                            // Moves the helper to the next page after each non-empty result.
                            helper.nextPage();

                            // Load-more is ended after every response, whether or not rows came
                            // back.
                            processAdapter.loadMoreEnd();
                            processAdapter.notifyDataSetChanged();
                        }else {
                            processAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFailed() {
                        // A failed response ends load-more and also disables it on the adapter.
                        processAdapter.loadMoreEnd();
                        processAdapter.setEnableLoadMore(false);
                    }
                };
                loadObjectDataWithNoToast(initOrRefresh, type, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), callback);
            }
        }, processAdapter, recyclerView);
        pageLoader.setup(getcontext(), true);
        
        processAdapter.clickListener = new MultiTypeItemSubClick() {
            @Override
            public void subViewClickClick(Tablizable item, View subView) {
                // Only task rows open the detail page; clicks on the header or other row types are
                // ignored.
                if (!(item instanceof ProcessPrintModel))
                    return;
                ProcessPrintModel detail = (ProcessPrintModel) item;

                Intent intent = new Intent(PrintProcessPage.this, PrintProcessDetailPage.class);
                intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), detail);
                showActivity(PrintProcessPage.this, intent);

            }
        };

        // Loads the first page as soon as the page opens, using whatever text is in the search
        // box.
        pageLoader.refresh();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here, and a result without an Intent leaves the search text
        // unchanged.
        if (data == null) {
            return;
        }

        String result = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

        // Only fills the box; the list reloads when the user taps search.
        searchEdit.setText(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refreshbutton:
                // The button with the refreshbutton id opens the scanner with request code 1
                // instead of reloading the list. Its result comes back in onActivityResult.
                startActivityForResult(new Intent(PrintProcessPage.this, CustomViewFinderScannerActivity.class), 1);
                break;
            case R.id.searchBtn:
                // Starts a new load through the helper using the current search text.
                pageLoader.refresh();
                break;
        }

    }

}
