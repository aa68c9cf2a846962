/*
 * Shows a table of supplier totals fetched from the server with the keyword, date range, supplier
 * and pay strings that arrived as route extras. initData looks up the views and creates the empty
 * item list. bindViews needs both of these: it attaches a SupplierSumAdapter over that list to the
 * RecyclerView and sends one secure request tied to the page's lifecycle. On success the returned
 * rows are appended to the shared list and the adapter is refreshed, while a failed result or an
 * exception shows a message instead. The search button only closes the page.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import callback.ResponseCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SupplierSumItem;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

@Route(path = "/good/sum")
public class GoodSupplierSumPage extends ArouterActivity {


    /**
     * Filled by the generated injector from intent extras and left null when an extra is absent;
     * bindViews sends these values as request parameters.
     */
    @Autowired public String sKeyWord;
    @Autowired public String sStartDate;
    @Autowired public String sEndDate;
    @Autowired public String sSupplierGuid;
    @Autowired public String iPay;

    public FrameLayout contentContainer;
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    /**
     * The adapter is handed this list, and the response handler appends to it, so both work on one
     * list.
     */
    public ArrayList<SupplierSumItem> items;
    public SupplierSumAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

        LinearLayout root = findViewById(R.id.content_ll);
        titleBar = (CellTitleBar) findViewById(R.id.titleBar);
        contentContainer = findViewById(R.id.content_container);
        recyclerView = findViewById(R.id.main_content);

        Button searchBtn = findViewById(R.id.btn_search);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not search; it just finishes the page and returns to the caller.
                GoodSupplierSumPage.this.finish();
            }
        });


        items = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Relies on initData having already created items and found contentContainer.
        adapter = new SupplierSumAdapter(items, getcontext(), contentContainer);
        recyclerView.setAdapter(adapter);


        HttpRequest req = HttpRequest.newSecure();
        req.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Binds the request to this page's lifecycle.
        req.bindLifecycle(this);
        req.putParamRaw(sStartDate, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParamRaw(sEndDate, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParamRaw(sKeyWord, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParamRaw(iPay, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParamRaw(sSupplierGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(req).requestWithLoading(new ResponseCallback(new TypeToken<BaseSimpleListResult<SupplierSumItem>>() {}.getType()) {
            @Override
            public void onSuccess(Object o) {
                BaseSimpleListResult<SupplierSumItem> result = (BaseSimpleListResult<SupplierSumItem>) o;
                // A successful result with no data or no list adds nothing and shows no message.
                if (result.result.isSuccess()) {
                    if (result.data != null && result.data.list != null) {
                        // Rows are appended rather than replacing the list, then the whole adapter
                        // is redrawn.
                        items.addAll(result.data.list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed result shows the server's message and leaves the table unchanged.
                    showMessage(result.result.message);
                }
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }
        }, this, null);
    }

    @Override
    public String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }


    @Override
    public int setRootView() {
        return R.layout.article_cost_page;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        // The return flag is shown in the title bar that initData looked up.
        return titleBar;
    }


    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }
}
