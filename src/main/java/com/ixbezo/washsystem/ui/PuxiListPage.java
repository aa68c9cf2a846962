/*
 * Activity that lists entries for a chosen client over a start and end date. initData binds the
 * views, seeds the two date pickers, hides the keyword and hidden inputs, requests all clients
 * through RequestMaster.getAllClients and attaches PuxiClientPickListener to the client selector.
 * The PagedListLoader from createDataHolder sends the dates and the selected client's ClientName
 * and Column1 with each request. PuxiListAdapter shows the rows, with load-more turned off both in
 * createAdapter and through isLoadEnabled. Pressing query resets the loader and sends a fresh
 * request.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.crypto.CipherUtil;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import spinner.SpinnerItem;
import app.util2.StringUtils;
import app.util3.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLegacyListActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class PuxiListPage extends BaseLegacyListActivity<PuxiListPage.PuxiListEntity> {
    public CellTitleBar titleBar;
    public TextView startTimeView;
    public TextView endTimeView;
    public EditText keywordInput;
    public TextView clientSelector;
    public RecyclerView recyclerView8;
    public FrameLayout adapterContainer;
    public static final int defaultFlag = 0;
    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    /**
     * Stays null until a client is picked. While it is null, fillParams sends an empty string for
     * both client values.
     */
    public ClientModel selectedClient = null;

    @Override
    public final BaseQuickAdapter<PuxiListEntity, BaseViewHolder> createAdapter(ArrayList<PuxiListEntity> list) {
        // adapterContainer is passed to the adapter as its root container. It is only bound in
        // initData, so the adapter has to be created after those lookups.
        BaseQuickAdapter adapter = new PuxiListAdapter(list, getcontext(), adapterContainer);
        adapter.setEnableLoadMore(false);
        return adapter;
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        // Returning null leaves rows with no tap action.
        return null;
    }

    @Override
    public final RecyclerView createRecyclerView() {
        return recyclerView8;
    }

    @Override
    public final PagedListLoader<PuxiListEntity> createDataHolder() {
        return new PagedListLoader(this) {
            @Override
            public final void onParamsAdded(String msg, RequestBuilder builder) {
                // Loader messages are shown to the user through showMessage.
                showMessage(msg);
            }

            @Override
            public final void onResultHandled(RequestBuilder helper, boolean isLastPage) {
                // Redraws the list and marks the load-more round complete. On the last page
                // load-more is disabled again, matching createAdapter.
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                if(isLastPage) {
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public final void fillParams(RequestBuilder helper, HashMap params) {
                ActionHandler.putText(startTimeView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                ActionHandler.putText(endTimeView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                // Both client values are taken from the same selectedClient, so they always
                // describe one client or are both empty.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedClient != null ? selectedClient.ClientName : "");
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedClient != null ? selectedClient.Column1 : "");
            }
        };
    }

    @Override
    public final boolean isLoadEnabled() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }
    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }
    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar)this.findViewById(R.id.title_bar);
        startTimeView = (TextView)this.findViewById(R.id.start_time);
        RelativeLayout startTimeLayout = (RelativeLayout)this.findViewById(R.id.start_time_layout);
        endTimeView = (TextView)this.findViewById(R.id.end_time);
        RelativeLayout endTimeLayout = (RelativeLayout)this.findViewById(R.id.end_time_layout);
        keywordInput = (EditText)this.findViewById(R.id.keyword_input);
        clientSelector = (TextView)this.findViewById(R.id.client_selector);
        RelativeLayout clientLayout = (RelativeLayout)this.findViewById(R.id.client_layout);
        Button queryButton = (Button)this.findViewById(R.id.query_button);
        // Views are bound before super.initData, so base setup that calls createRecyclerView or
        // createAdapter finds recyclerView8 and adapterContainer already set.
        recyclerView8 = (RecyclerView)this.findViewById(R.id.recycler_list);
        TextView tableTitle = (TextView)this.findViewById(R.id.table_title);
        LinearLayout filterLayout = (LinearLayout)this.findViewById(R.id.filter_layout);
        adapterContainer = (FrameLayout)this.findViewById(R.id.adapter_container);
        this.setOnclick(new int[]{R.id.query_button});
        super.initData(savedInstanceState);
        long startOfToday = DateUtils.getTodayStart(true);
        long startOfTomorrow = DateUtils.getNextDayStart();
        startTimeView.setHint(R.string.start_date);
        endTimeView.setHint(R.string.stop_date);
        // Each date view gets a picker seeded with its own start value: the start view from
        // getTodayStart(true), the end view from getNextDayStart().
        DateUtils.showDatePicker(startOfToday, startTimeView, this.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(startOfTomorrow, endTimeView, this.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        clientSelector.setHint(R.string.select_bag_label);
        // The title action text starts empty, and each query clears it again.
        titleBar.actionText.setText("");
        keywordInput.setVisibility(View.GONE);
        AllClientCallback callback = new AllClientCallback(this, null);
        // The client list request starts here. From this point, taps on the selector are handled
        // by PuxiClientPickListener.
        RequestMaster.getAllClients(callback);
        this.clientSelector.setOnClickListener(new PuxiClientPickListener(this));
        this.findViewById(R.id.hidden_input).setVisibility(View.GONE);
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }
    @Override
    public final String getPageName() {
        return this.getString(R.string.pushi_list);
    }
    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }
    @Override
    public final int setRootView() {
        return R.layout.puxi_list_page;
    }

    @Override
    public void onClick(View v) {
        dataHolder.reset();
        titleBar.actionText.setText("");
        adapter.notifyDataSetChanged();
        dataHolder.send(true);
    }

    @Override
    public final Type type() {
        return new PuxiListEntityToken().getType();
    }

    public final class PuxiListEntity extends BaseEntity implements SpinnerItem {
        @Override
        public final String getString() {
            Integer zero = 0;
            return StringUtils.joinTrimmed(null, zero, zero, zero);
        }
    }

}
