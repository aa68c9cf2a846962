/*
 * Lists net income rows filtered by client and by a start and end month. initData wires the views,
 * requests the client list, prepares the two month pickers, builds the adapter with a header row
 * and then clicks the search button itself, so the first query runs as the screen opens. Each
 * search clears the table and calls fetchIncomeData, whose fillParams reads the current filter
 * texts and chosen client and whose onResult refills the list the adapter shares. The client
 * filter opens a selection dialog only once the client list has loaded.
 */
package com.ixbezo.washsystem.ui.netincome;

import app.util2.StringUtils;

import app.util3.DateUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatType;

import header.HeaderInflater;

import app.crypto.CipherUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.NetIncome;
import com.ixbezo.washsystem.entity.NetIncomeData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class NetIncomePage extends BaseLoadingEnjectActivity {
    public static final int INITIAL_PAGE = 0;
    private final String TAG = CipherUtil.decodeXorUtf8(new byte[]{});

    public FrameLayout containerLayout;
    public NetIncomeAdapter adapter;
    /**
     * The adapter is built on this same list, so the page edits it in place and then notifies the
     * adapter.
     */
    public final ArrayList<NetIncome> incomeList = new ArrayList<>();
    public TextView clientNameView, startDateView, endDateView;
    public RecyclerView recyclerView;

    public Button queryButton;
    /**
     * Filled by ClientListCallback; while it is empty, tapping the client filter requests it again
     * instead of opening the dialog.
     */
    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    /**
     * Null means no client filter, which sends an empty client value.
     */
    public ClientModel selectedClient;
    public CellTitleBar titleBar;

    @Override
    public final String getPageName() {
        return getString(R.string.ActName_NetIncomePage);
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_net_income;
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
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titlebar);
        clientNameView = findViewById(R.id.client_filter);
        startDateView = findViewById(R.id.start_date_filter);
        endDateView = findViewById(R.id.end_date_filter);
        queryButton = findViewById(R.id.search_btn);
        LinearLayout filterContainer = findViewById(R.id.filter_options);
        containerLayout = findViewById(R.id.list_content);
        recyclerView = findViewById(R.id.rv_list);

        LinearLayout clientFilterRow = findViewById(R.id.content);

        setOnclick(new int[]{R.id.search_btn, R.id.client_filter});


        // Requested up front so the client dialog has data by the time the filter is tapped.
        RequestMaster.getAllClients(new ClientListCallback(this, null));

        // Default range: from six months ago up to the start of the next day
        Calendar calendar = Calendar.getInstance();
        // clear wipes all fields before the current time is set; subtracting six months clamps the
        // day of month when the target month is shorter.
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MONTH, -6);

        long startMills = calendar.getTimeInMillis();
        long endMills = DateUtils.getNextDayStart();

        startDateView.setHint(R.string.word_selectstart_month);
        endDateView.setHint(R.string.word_chooseend_month);

        // Both pickers are set up with the computed millisecond values and the year-month format.
        DateUtils.showDatePickerWithType(startMills, startDateView,getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH);
        DateUtils.showDatePickerWithType(endMills, endDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH);

        // The texts are then blanked, so the hints show and the fields start empty, and these
        // texts are what fillParams reads.
        startDateView.setText("");
        endDateView.setText("");

        adapter = new NetIncomeAdapter(R.layout.item_income, incomeList);

        // The header row uses the item layout, filled with column titles
        LayoutInflater inflater = LayoutInflater.from(this);
        View headerView = inflater.inflate(R.layout.item_income, null);
        // Without a separate container the header scrolls inside the list as an adapter header;
        // with one it sits fixed above the list, full width and wrapping its height.
        if (containerLayout == null)
            adapter.addHeaderView(headerView);
        else
            containerLayout.addView(headerView, new ViewGroup.LayoutParams(-1, -2));

        // Passing null data with isHeader true fills the header with column titles.
        adapter.bindColumns(new BaseViewHolder(headerView), null, true);


        // Load-more paging is off; each query replaces the whole list.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(null);


        // Must come after the adapter is set, because the search branch of onClick notifies the
        // adapter; this triggers the first fetch.
        queryButton.performClick();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.search_btn) {
            // Rows are cleared before the request, so old results are gone even if the new query
            // fails.
            incomeList.clear();
            adapter.notifyDataSetChanged();
            fetchIncomeData();
        } else if (viewId == R.id.client_filter) {
            hideSoftInput();
            // With no clients loaded yet, the tap only re-requests them with no follow-up; the
            // dialog opens on a later tap.
            if (StringUtils.isListEmpty(clientList)) {
                RequestMaster.getAllClients(new ClientListCallback(this, null));
            } else {
                ClientChooser chooser = new ClientChooser() {
                    @Override
                    public void syncClients(Runnable callback) {
                        RequestMaster.getAllClients(new ClientListCallback(NetIncomePage.this, callback));
                    }

                    @Override
                    public void onClientsChosen(String value, ArrayList<ClientModel> clients) {
                        // An empty choice clears the filter; otherwise only the first chosen
                        // client is used.
                        if (StringUtils.isListEmpty(clients)) {
                            clientNameView.setText("");
                            selectedClient = null;
                        }
                        else {
                            ClientModel client = clients.get(0);

                            clientNameView.setText(client.ClientName);
                            selectedClient = client;
                        }

                    }

                    @Override
                    public ArrayList<ClientModel> getSelectedClients() {
                        // Hands the dialog the whole loaded client list.
                        return clientList;
                    }
                };
                ClientSelectDialog selectDialog = new ClientSelectDialog(chooser, getResources().getString(R.string.word_chooseclientname), false, true);
                selectDialog.show(getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }else if (viewId == R.id.scan_btn) {
            // Opens the barcode scanner for a result under request code 1.
            startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), 1);
        }
    }

    private void fetchIncomeData() {
        // The type token describes the response as a BaseObjectDataResult wrapping NetIncomeData
        // of NetIncome, and onResult casts what it receives to NetIncomeData.
        loadObjectData(false, new TypeToken<BaseObjectDataResult<NetIncomeData<NetIncome>> >(){}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectDataCallback() {
            @Override
            public void onException(Exception e) {
                showMessage(e);
            }

            @Override
            public void fillParams(HashMap param)
            {
                // The two month texts go into the request parameters through HeaderInflater, and
                // the client is sent by its Column1 value, or an empty string when none is chosen.
                HeaderInflater.fillText(startDateView, param, CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.fillText(endDateView, param, CipherUtil.decodeXorUtf8(new byte[]{}));
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedClient == null ? "" : selectedClient.Column1);
            }

            @Override
            public void onResult(Object obj) {
                NetIncomeData<NetIncome> data = (NetIncomeData<NetIncome>) obj;

                List<NetIncome> resultList = data.list;
                // The result replaces the list contents rather than being appended.
                incomeList.clear();
                incomeList.addAll(resultList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
