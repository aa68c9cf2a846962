/*
 * Shows a supplier payment summary. It takes a date range, keyword, supplier id and payment filter
 * from its launch extras, sends them in one secure request and lists the returned SupplierSumItem
 * rows through RawListSupplierSumAdapter. initData finds the views and creates the empty items
 * list. bindViews then builds the adapter over that list and sends the request, and the success
 * callback appends rows and refreshes the adapter.
 */
package com.ixbezo.washsystem.ui.RawList;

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
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SupplierSumItem;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.view.CellTitleBar;

import callback.ResponseCallback;

import java.util.ArrayList;

@Route(path = "/supplier/sum")
public class RawListSupplierSumPage extends ArouterActivity {



    public CellTitleBar titleBar;
    public FrameLayout container;
    public RecyclerView recyclerView;
    public RawListSupplierSumAdapter adapter;
    public ArrayList<SupplierSumItem> items;
    @Autowired
    public String sStartDate;
    @Autowired
    public String sKeyWord;
    @Autowired
    public String sEndDate;
    @Autowired
    public String sSupplierGuid;
    @Autowired
    public String iPay;
    @Override
    public final int setRootView() {
        // Every id looked up in initData must exist in this layout.
        return R.layout.activity_chemical_supplier;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        LinearLayout llBottom =findViewById(R.id.llBottom);
        titleBar = findViewById(R.id.titleBar);
        container = findViewById(R.id.container);
        recyclerView = findViewById(R.id.recyclerView);

        Button btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         // The success callback adds into this list and then notifies the adapter that bindViews
         // builds from it.
         items = new ArrayList<>();


    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // Relies on initData having run first, because recyclerView, container and items are all
        // assigned there.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RawListSupplierSumAdapter(items, getcontext(), container);
        recyclerView.setAdapter(adapter);



        HttpRequest req = HttpRequest.newSecure();
        req.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        req.bindLifecycle(this);
        // the value comes first, the parameter name second
        req.putParamRaw(sStartDate, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParamRaw(sEndDate, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParamRaw(sKeyWord, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParamRaw(iPay, CipherUtil.decodeXorUtf8(new byte[]{}));
        req.putParamRaw(sSupplierGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The TypeToken carries the full generic type so the response parses into
        // BaseSimpleListResult of SupplierSumItem; the activity and null are passed as the last
        // two arguments.
        new RequestHelper(req).requestWithLoading(new ResponseCallback<BaseSimpleListResult<SupplierSumItem>>(
                new TypeToken<BaseSimpleListResult<SupplierSumItem>>(){}.getType()
        ) {
            @Override
            public final void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public final void onSuccess(BaseSimpleListResult<SupplierSumItem> baseSimpleListResult) {
                // Rows are added only when the result succeeds and both data and list are
                // non-null. A successful response with no list leaves the table blank with no
                // message, while a failed result shows its message.
                if (baseSimpleListResult.result.isSuccess()) {
                    if(baseSimpleListResult.data != null && baseSimpleListResult.data.list != null){
                        // addAll appends rather than replaces, so every successful response grows
                        // the list.
                        items.addAll(baseSimpleListResult.data.list);
                        adapter.notifyDataSetChanged();
                    }
                }
                else {
                    showMessage(baseSimpleListResult.result.message);
                }
            }
        },  this, null);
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
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public void onClick(View v) {

    }




}
