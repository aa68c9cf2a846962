/*
 * Shows the price lines of one order and submits edited prices. initData takes the OrderPriceItem
 * from the intent, uses its taskNo as orderNo, shows its summary text and requests the lines for
 * that order, with load-more turned off in the adapter. Whenever lines arrive, every tempPrice is
 * reset to its Price. The submit button joins the task number, craft code and tempPrice of every
 * line into one delimited string, posts it, shows the server message and closes the page on
 * success.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.OrderPriceInfoListAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.PriceInfoItem;
import com.ixbezo.washsystem.entity.sample.OrderPriceItem;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLegacyListActivity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util2.StringUtils;
import app.util3.ThemeValues;

import com.ixbezo.washsystem.view.ListDividerDecoration;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class OrderPriceSumbitPage extends BaseLegacyListActivity {
    public RecyclerView recyclerView6;
    public EditText searchEdit;
    public CellTitleBar titleBar;
    public TextView nameText;
    /**
     * Set from the intent item's taskNo. The line request sends it only when it is non-empty.
     */
    public String orderNo;
    public static final int NO_POSITION = 0;
    public TextView totalText;
    public final ArrayList<ClientModel> clients = new ArrayList<>();


    @Override
    public int setRootView() {
        return R.layout.layout_order_price_submit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar3);
        searchEdit = findViewById(R.id.edit_search);

        nameText = findViewById(R.id.btn_name);
        totalText = findViewById(R.id.text_total);

        Button submitButton = findViewById(R.id.btn_sumbit);
        Button qrcodeButton = findViewById(R.id.btn_qrcode);
        Button btn_submit = findViewById(R.id.bt_submit);
        recyclerView6 = findViewById(R.id.recyclerView3);

        setOnclick(new int[]{R.id.btn_sumbit, R.id.btn_qrcode, R.id.bt_submit});
        // Without this intent extra the page stops here, so no divider, base list setup, request
        // or client picker is set up.
        OrderPriceItem data = (OrderPriceItem) (this.getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        if (data == null) {
            return;
        }
        recyclerView6.addItemDecoration(new ListDividerDecoration(this, ThemeValues.marginSmall));
        // orderNo is set before the base setup and the first send, so the first request is already
        // filtered to this order.
        orderNo = data.taskNo;
        super.initData(savedInstanceState);
        totalText.setText(data.getString());
        dataHolder.send(true);

        RequestMaster.getAllClients(new OrderClientLoadCallback(this, null));
        nameText.setOnClickListener(new OrderClientChooseClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumbit:
                // Reloads the first page. This page's loader sends only orderNo, not the search
                // text.
                dataHolder.reset();
                dataHolder.send(true);
                break;
            case R.id.btn_qrcode:
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (dataHolder == null) {
            return;
        }
        // An empty list still sends the submit request, with an empty string as its value.
        ArrayList<PriceInfoItem> list = dataHolder.items;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            PriceInfoItem item = list.get(i);
            // tempPrice is reset to Price after each load, so it differs from Price only if it was
            // changed afterwards.
            double value = item.tempPrice;
            // 拼接任务号、工艺代码与待提交价格
            buffer.append(StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), item.TaskNo, item.CraftCode, value));
            if (i != list.size() - 1) {
                buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        // The joined string is the only parameter sent with this request.
        loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {

            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), buffer.toString());
            }

            @Override
            public void onResult(Object data) {
                // The reply is read as a BaseResult. Its message is shown whether or not the call
                // succeeded, and only success closes the page.
                BaseResult result = (BaseResult) data;
                String s = result.result.message;
                showMessage(s);
                if (result.result.isSuccess()) {
                    finish();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Unlike the list page, a scan here only fills the search box and starts no reload.
        ColorResolver.applyIntentText(new byte[]{}, data, searchEdit);
    }

    @Override
    public String getPageName() {
        return getString(R.string.title_activity_order_price_submit);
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
                showMessage(response);
                adapter.loadMoreFail();
            }

            @Override
            public void onResultHandled(RequestBuilder request, boolean isTail) {
                // This runs after each response. Resetting every item in items discards any
                // earlier tempPrice edits when the list reloads.
                ArrayList<PriceInfoItem> temp = items;
                // 待提交价格初始为原价
                for (int i = 0; i < temp.size(); i++) {
                    PriceInfoItem item = temp.get(i);
                    item.tempPrice = item.Price;
                }
                adapter.notifyDataSetChanged();
                if (isTail) {
                    // Load-more was turned off in createAdapter, so here this only updates the
                    // adapter's load-more state.
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void fillParams(RequestBuilder request, HashMap params) {
                PagedListLoader dataholder = (PagedListLoader) request;
                if (!TextUtils.isEmpty(orderNo)) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), orderNo);
                }
            }
        };
    }

    @Override
    public RecyclerView createRecyclerView() {
        return recyclerView6;
    }

    @Override
    public BaseQuickAdapter createAdapter(ArrayList data) {
        OrderPriceInfoListAdapter adapter = new OrderPriceInfoListAdapter(R.layout.item_order_price_info, data);
        // The price display pattern comes from a decoded string.
        adapter.priceFormat = new DecimalFormat(CipherUtil.decodeXorUtf8(new byte[]{}));
        adapter.priceSubmitListener = new OrderPriceInfoListAdapter.OnPriceSubmitListener() {
        };
        adapter.setEnableLoadMore(false);
        return adapter;
    }

    @Override
    public OnItemClickListener createItemClickListener() {
        return null;
    }

    @Override
    public boolean isLoadEnabled() {
        // This matches setEnableLoadMore(false) in createAdapter, so the list holds the lines from
        // the order request.
        return false;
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
        // Used to parse the price line responses.
        return new PriceInfoItemListType().getType();
    }

    @Override
    public String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
