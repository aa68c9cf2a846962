/*
 * BaseBTPPage activity on receipt_input_layout. initData finds the views, hooks up the client
 * picker and the refresh button, requests every client through RequestMaster with
 * ClientListLoadCallback, and starts the row list with one blank DriverInputItem shown by
 * RcvToSendAdapter. Its views and lists are public fields that its listener and callback classes
 * read and write; AddRowClickListener, for one, inserts into factories and sets factory. Printing
 * goes through the BTP printer, reconnecting first when it reports any state other than 2.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.driverinput.adapter.RcvToSendAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

/**
 * Temporary order input by a driver: client, factory and drivers are picked, rows are added and
 * submitted, and the returned sheets are printed.
 */
public class DriverInputNewTempPage extends BaseBTPPage {
    public static int initialIndex = 0;

    public CellTitleBar titleBar;
    public TextView clientView;
    /**
     * AddRowClickListener writes the chosen factory's name into dateView.
     */
    public TextView dateView;
    public TextView tipView;
    public View emptyView;
    public Button actionButton;
    public Button submitButton;
    public RecyclerView itemList;
    public RcvToSendAdapter adapter;
    /**
     * Null until setupFactoryChooser runs.
     */
    public ChooseDialog factoryChooser;
    public ChooseDialog actionDialog;

    public ClientModel client;
    public FactoryEntity factory;
    public String tagKey;

    /**
     * Page-wide lists are final and changed in place, so adapters and dialogs built on them keep
     * seeing the current contents.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    public final ArrayList<FactoryEntity> factories = new ArrayList<>();
    public final ArrayList<DriverEntity> drivers = new ArrayList<>();
    public final ArrayList<GetStyleItem> topStyles = new ArrayList<>();
    public final ArrayList<GetStyleItem> subStyles = new ArrayList<>();
    /**
     * Backs RcvToSendAdapter directly, so rows added here appear after a notify.
     */
    public final ArrayList<DriverInputItem> items = new ArrayList<>();
    public final ArrayList<DanInfo> danInfos = new ArrayList<>();
    public final ArrayList records = new ArrayList<>();
    /** The row whose pictures are being picked (set by the row's picture click). */
    public com.ixbezo.washsystem.entity.DriverInputItem pendingItem;
    /** The class picker filled from the class-model answer (PageResultCallback kind 13). */
    public org.angmarch.views.Stringext.NiceSpinnerExt classSpinner;

    /**
     * Static helper that takes the page explicitly; each call replaces any earlier chooser.
     */
    public static void setupFactoryChooser(DriverInputNewTempPage page) {
        page.factoryChooser = new ChooseDialog(page, new FactoryPickerConfig(page));
    }

    /**
     * Null-safe because adapter is only set at the end of initData.
     */
    public static void refreshRecords(DriverInputNewTempPage page) {
        if (page.adapter != null) {
            page.adapter.notifyDataSetChanged();
        }
    }

    /** Prints the sheets of the submitted rows, connecting the printer first when needed. */
    public static void postPrintEvent(final DriverInputNewTempPage page) {
        // Copied at call time so rows added or cleared while the printer reconnects do not change
        // what gets printed.
        final ArrayList<DanInfo> sheets = new ArrayList<>(page.danInfos);
        Runnable print = new Runnable() {
            @Override
            public void run() {
                for (DanInfo sheet : sheets) {
                    // Prints each sheet once, with count 1, in list order.
                    BTP.btp().sendSNBCPrintSheet(sheet, null, 1);
                }
            }
        };
        // Only state 2 prints right away; any other state goes through autoReconnect with print
        // passed along.
        if (BTP.btp().hasPrinterConnectWithReturnStateString().state == 2) {
            print.run();
        } else {
            page.autoReconnect(print, true);
        }
    }

    /**
     * Appends an empty row; callers must notify the adapter themselves once it exists.
     */
    public final void addBlankItem() {
        items.add(new DriverInputItem());
    }

    @Override
    public final int setRootView() {
        return R.layout.receipt_input_layout;
    }

    /**
     * Empty: all setup happens in initData.
     */
    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final String getPageName() {
        return getString(R.string.driver_input);
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public void onClick(View view) {
        // the page's buttons carry their own listeners
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Base setup runs first, before this page's views are looked up.
        super.initData(savedInstanceState);
        titleBar = findViewById(R.id.ctb_page_bar);
        clientView = findViewById(R.id.driver_input_hint_text);
        tipView = findViewById(R.id.driver_input_total);
        dateView = findViewById(R.id.driver_input_list_count);
        emptyView = findViewById(R.id.driver_input_hidden_input);
        actionButton = findViewById(R.id.driver_input_op_order_bt);
        submitButton = findViewById(R.id.driver_input_op_save_bt);
        itemList = findViewById(R.id.driver_input_item_rv);

        clientView.setOnClickListener(new ClientPickerClick(this));
        actionButton.setOnClickListener(new RefreshListClick(this));
        // Started before adapter exists; refreshRecords tolerates a null adapter.
        RequestMaster.getAllClients(new ClientListLoadCallback(this, null));

        // The blank row is added before the adapter is created, so it shows on the first layout
        // without a notify.
        addBlankItem();
        adapter = new RcvToSendAdapter(R.layout.receipt_input_item, items);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        itemList.setAdapter(adapter);
    }
}
