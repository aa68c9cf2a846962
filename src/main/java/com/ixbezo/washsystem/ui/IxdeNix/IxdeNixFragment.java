/*
 * Shows the IxdeNix list and prints receipts for its rows. onPostCreateView builds an
 * IxdeNixAdapter over the shared items list, gives it an IxdeNixOwner as its row listener and
 * starts the first load. loadData refills items from the server, sending the static status value
 * with the request. printReceipt fetches one DanInfo or a list of them for a row.
 * checkPrinterAndPrint then prints at once, reconnects, or asks the user first, handing the dans
 * to a DispatchRunnable for printing afterwards.
 */
package com.ixbezo.washsystem.ui.IxdeNix;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.qr.demo.PrinterState;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.ixdenix.IxdeNixModel;
import com.ixbezo.washsystem.ui.CancelDialogListener;
import com.ixbezo.washsystem.ui.IxdeNix.adapter.IxdeNixAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util3.DispatchRunnable;
import app.util3.LogHelper;
import dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class IxdeNixFragment extends BaseDataFragment {
    /**
     * Static, so every instance of this fragment shares it and sends the same value with its list
     * requests. It starts at 0.
     */
    public static int status = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The adapter is built over this same list, so loadData refills it in place. Replacing it with
     * a new list would not reach the adapter.
     */
    public final ArrayList<IxdeNixModel> items = new ArrayList<>();
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    public IxdeNixAdapter adapter;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_new_receiveorder_list, container, false);
    }

    @Override
    public final void initViews(View rootView) {
        titleBar = rootView.findViewById(R.id.titleBar);
        recyclerView = rootView.findViewById(R.id.rvList);
    }

    @Override
    public final void onPostCreateView(View rootView) {
        // The adapter is built after initViews has found the list view, and before loadData, whose
        // success path calls notifyDataSetChanged on it.
        adapter = new IxdeNixAdapter(items);
        adapter.clickListener = new IxdeNixOwner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The first load passes true as showLoading. The reload after a row's confirm action
        // passes false.
        loadData(true);
    }

    public final void loadData(boolean showLoading) {
        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed into
        // IxdeNixModel rows inside BaseObjectDataResult.
        requestTypedObject(showLoading, new TypeToken<BaseObjectDataResult<ArrayList<IxdeNixModel>>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectCallback<ArrayList<IxdeNixModel>>() {
            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(status));
            }

            @Override
            public void onSuccess(ArrayList<IxdeNixModel> result) {
                // Clearing before adding means a null result empties the list instead of leaving
                // old rows.
                items.clear();
                if (result != null) items.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Fetches the receipt(s) of one row and prints them. */
    public final void printReceipt(int keyId, boolean all) {
        // One callback serves both response shapes, so onSuccess has to accept either a single
        // DanInfo or a list.
        ObjectCallback<Object> callback = new ObjectCallback<Object>() {
            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(keyId));
            }

            @Override
            public void onSuccess(Object result) {
                ArrayList<DanInfo> dans = new ArrayList<>();
                // A single sheet is wrapped in a list, and any other non-null result is cast to a
                // list. An empty result leads to no printer check and no printing.
                if (result instanceof DanInfo) dans.add((DanInfo) result);
                else if (result != null) dans.addAll((ArrayList<DanInfo>) result);
                if (!dans.isEmpty()) checkPrinterAndPrint(dans);
            }
        };
        // all selects the list response type and otherwise a single DanInfo. Both requests send
        // the same keyId through the shared callback.
        if (all) {
            requestTypedObject(true, new TypeToken<BaseObjectDataResult<ArrayList<DanInfo>>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), callback);
        } else {
            requestTypedObject(true, new TypeToken<BaseObjectDataResult<DanInfo>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), callback);
        }
    }

    public final void checkPrinterAndPrint(ArrayList<DanInfo> dans) {
        // The state is read once and captured by the dialog listener below, so the button acts on
        // the state seen when the dialog opened.
        PrinterState state = BTP.btp().hasPrinterConnectWithReturnStateString();
        FragmentActivity host = getActivity();
        // Reconnecting and choosing a device both need the host activity to be a BaseBTPPage.
        BaseBTPPage btpPage = host instanceof BaseBTPPage ? (BaseBTPPage) host : null;
        // State 2 prints at once, even when the host is not a BaseBTPPage.
        if (state.state == 2) {
            printAllDans(dans);
            return;
        }
        // For any other state, a host that is not a BaseBTPPage ends the call with no print and no
        // message.
        if (btpPage == null) return;
        // State 3 reconnects without asking. The dans travel in a kind-3 DispatchRunnable along
        // with a PrintConfirmListener.
        if (state.state == 3) {
            btpPage.autoReconnect(new DispatchRunnable(3, new PrintConfirmListener(this), dans), true);
            return;
        }
        // Every other state asks first. The dialog shows the state's text and cannot be closed by
        // back or by touching outside it, so one of its buttons must be pressed.
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
        builder.setTitle(2131952707);
        builder.message = state.string;
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setPositiveText(2131953183);
        builder.setNegativeText(2131951879);
        builder.onNegative = new CancelDialogListener();
        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(@NonNull ConfirmDialog dialog) {
                // On confirm, state 0 opens the device list and any other state reconnects. Both
                // pass the same dans on for printing afterwards.
                if (state.state == 0) {
                    btpPage.startDeviceList(new DispatchRunnable(3, new PrintConfirmListener(IxdeNixFragment.this), dans), true);
                } else {
                    btpPage.autoReconnect(new DispatchRunnable(3, new PrintConfirmListener(IxdeNixFragment.this), dans), true);
                }
                // The dialog is closed only after the printer action has been started.
                dialog.dismiss();
            }
        };
        builder.show();
    }

    public final void printAllDans(ArrayList<DanInfo> dans) {
        // The message is shown once, before any sheet is sent.
        showMessage(getString(R.string.printsuccess));
        for (DanInfo dan : dans) {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + dan.toString());
            // Sheets are sent in list order, one call each, and each is logged before it goes out.
            BTP.btp().sendSNBCPrintSheet(dan, null, 1);
        }
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.IxdeNix);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onContentClick(View view) {
    }

    /** The adapter's row listener: owns the row actions. */
    public static final class IxdeNixOwner {
        public final IxdeNixFragment fragment;

        public IxdeNixOwner(IxdeNixFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Menu item: print the row's receipt. */
    public static final class PrintClickListener implements View.OnClickListener {
        public final IxdeNixOwner owner;
        public final int keyId;

        public PrintClickListener(IxdeNixOwner owner, int keyId) {
            this.owner = owner;
            this.keyId = keyId;
        }

        @Override
        public final void onClick(View v) {
            // false requests only the row's single receipt.
            owner.fragment.printReceipt(keyId, false);
        }
    }

    /** Menu item: print all the row's receipt sheets. */
    public static final class PrintAllClickListener implements View.OnClickListener {
        public final IxdeNixOwner owner;
        public final int keyId;

        public PrintAllClickListener(IxdeNixOwner owner, int keyId) {
            this.owner = owner;
            this.keyId = keyId;
        }

        @Override
        public final void onClick(View v) {
            // true requests the list of all of the row's receipt sheets.
            owner.fragment.printReceipt(keyId, true);
        }
    }

    /** After the printer reconnects (DispatchRunnable kind 3): prints the dans. */
    public static final class PrintConfirmListener {
        public final IxdeNixFragment ixdeNixFragment;

        public PrintConfirmListener(IxdeNixFragment ixdeNixFragment) {
            this.ixdeNixFragment = ixdeNixFragment;
        }
    }

    /** Target of app.dialog.DanPrintTask: prints its dans one by one on the handler. */
    public static final class PrintTask {
        public final IxdeNixFragment outer;

        public PrintTask(IxdeNixFragment outer) {
            this.outer = outer;
        }
    }
}
