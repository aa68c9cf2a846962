/*
 * Activity that shows one process task passed in through the launching Intent, fetches its print
 * detail from the server, and sends that detail to a printer through BTP. initData builds the list
 * from a header row plus the passed ProcessPrintModel, then requests the detail list by taskNo.
 * The first record returned fills the craft style, sign flag and date views, and only then is the
 * print button shown. Tapping print runs startPrint, which branches on the printer state: 2 prints
 * at once, 3 reconnects first, and any other value shows a retry dialog.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.qr.demo.PrinterState;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.process.PrintProcessHead;
import com.ixbezo.washsystem.entity.process.ProcessPrintDetail;
import com.ixbezo.washsystem.entity.process.ProcessPrintModel;
import com.ixbezo.washsystem.ui.MakeProcess.adapter.PrintProcessAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import dialog.ConfirmDialog;
import dialog.ConfirmDialog.ConfirmDialogBuilder;
import dialog.ConfirmDialog.ConfirmDialogListener;
import label.ClientLabelBinder;
import app.util3.LogHelper;
import app.util2.StringUtils;

public class PrintProcessDetailPage extends BaseBTPPage {
  /**
   * Index of the detail record taken from the result list; only the first record is shown and
   * printed.
   */
  public static final int defaultIndex = 0;
    public CellTitleBar titleBar;
    /**
     * Set only when the detail request returns at least one record. The print button becomes
     * visible at the same moment.
     */
    public ProcessPrintDetail printDetail;
    public TextView craftStyleText;
    public ImageView signImageView;
    public TextView signFlagText;
    public TextView dateText;
    public Button printButton;
    public RecyclerView recyclerView;
    public PrintProcessAdapter processAdapter;
    public ProcessPrintModel printModel;
    /**
     * Backing list shared with processAdapter, holding the header row followed by the task row.
     */
    public final ArrayList<Tablizable> items=new ArrayList<>();

    @Override
    public final int setRootView() {
        return R.layout.activity_print_process_detail_page;
    }
    @Override
    public final String getPageName() {
        return getString(R.string.title_process_management);
    }
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Views are looked up in initData, so nothing is bound here.
     */
    @Override
    public final void bindViews(@Nullable Bundle savedInstanceState) {



    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleBar=findViewById(R.id.titleBar);
        FrameLayout frameLayout=findViewById(R.id.framelayout);
        recyclerView=findViewById(R.id.recyclerview);
        craftStyleText=findViewById(R.id.craftStyle);
        signImageView=findViewById(R.id.signImage);
        dateText=findViewById(R.id.date);
        signFlagText=findViewById(R.id.signFlag);
        Button cancel=findViewById(R.id.cancel);
        printButton=findViewById(R.id.print);

        // Both cancel and print are routed to onClick below.
        setOnclick(new int[]{R.id.cancel,R.id.print});

        // Kept hidden until the detail has loaded, so printing cannot start without data.
        printButton.setVisibility(View.GONE);

        // The adapter holds this same items list, so rows added after construction appear once the
        // adapter is attached below.
        processAdapter = new PrintProcessAdapter(items);
        items.add(new PrintProcessHead());
        // Reads the serialized ProcessPrintModel from the Intent. When it is null, the detail
        // request below is skipped.
        printModel = (ProcessPrintModel) getIntent().getSerializableExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        items.add(printModel);

        recyclerView.setAdapter(processAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if(printModel!=null) {
            // TypeToken keeps the generic type, so the response is parsed into a list of
            // ProcessPrintDetail.
            Type type = new TypeToken<BaseObjectDataResult<ArrayList<ProcessPrintDetail>>>(){}.getType();
            loadObjectDataWithNoToast(true, type, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
                @Override
                public void onException(Exception e) {
                    // A request exception marks the adapter's load-more as failed.
                    processAdapter.loadMoreFail();
                }

                @Override
                public void fillParams(HashMap params) {
                    // The passed model's task number is the only request parameter.
                    params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),printModel.taskNo);
                }

                @Override
                public void onResult(Object obj) {
                    ArrayList data = (ArrayList) obj;
                    if(!StringUtils.isListEmpty(data)) {
                        // Only the first record is used. An empty list leaves the views blank and
                        // the print button hidden.
                        ProcessPrintDetail detail = (ProcessPrintDetail) data.get(defaultIndex);
                        printDetail = detail;
                        // craftStyle holds HTML and is rendered as styled text.
                        craftStyleText.setText(Html.fromHtml(detail.craftStyle));
                        ClientLabelBinder.appendAndSet(new StringBuilder(getString(R.string.tag_employeename)).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})),printDetail.signFlag,signFlagText);
                        // The printed date is the device time at load, formatted with Locale.US so
                        // the output does not change with the device locale.
                        dateText.setText(getString(R.string.printDate)+app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})+new SimpleDateFormat(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US).format(new Date()));
                        // QrLayoutRunnable runs 400 ms later on the UI thread, posted through the
                        // sign image view.
                        signImageView.postDelayed(new  QrLayoutRunnable(PrintProcessDetailPage.this),400);

                        // The button appears only after printDetail is set, and startPrint needs
                        // that value.
                        printButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.print:
                // Passes the detail field set by the request in initData.
                startPrint(printDetail);
                break;
        }
    }


    public final void startPrint(final ProcessPrintDetail printDetail) {
        if(printModel==null||printDetail==null) {
            showMessage(getString(R.string.printFailed));
        }

        // The loading indicator stays up until sendPrintJob dismisses it.
        showLoading(getString(R.string.state_search_printer), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

        final PrinterState state = BTP.btp().hasPrinterConnectWithReturnStateString();

        // State 3 goes to auto reconnect, state 2 prints directly, and every other value,
        // including 0, shows a dialog with state.string.
        switch (state.state) {
            case 3:
                LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                // The first Runnable prints after updating the loading text. The second calls
                // startPrint again, which repeats the state check.
                autoReconnect(new Runnable() {
                    @Override
                    public void run() {
                        LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        updateLoadingText(getString(R.string.title_print), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        sendPrintJob(printDetail);
                    }
                }, new Runnable() {

                    @Override
                    public void run() {
                        LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        startPrint(printDetail);
                    }
                }, true);
                break;
            case 2:
                sendPrintJob(printDetail);
                break;
            default:
                LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                // The dialog cannot be dismissed by the back key or by touching outside it, so the
                // user must choose retry or cancel.
                ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
                builder.setTitle(R.string.notification);
                builder.message = state.string;
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                builder.setPositiveText(R.string.Retry);
                builder.setNegativeText(R.string.cancel);
                builder.onNegative = new ConfirmDialogListener() {
                    @Override
                    public void onClick(@NonNull ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                };
                builder.onPositive = new ConfirmDialogListener() {
                    @Override
                    public void onClick(@NonNull ConfirmDialog dialog) {
                        // Retry uses the state captured when the dialog was built: 0 opens the
                        // device list, and any other value tries to reconnect. Both paths carry
                        // this page and the detail in a PrintDetailTaskHolder.
                        if (state.state == 0) {
                            LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                            startDeviceList(new ShowPrintLoadingTask(new PrintDetailTaskHolder(PrintProcessDetailPage.this, printDetail)), true);
                        } else {
                            autoReconnect(new ShowPrintLoadingTaskAlt(new PrintDetailTaskHolder(PrintProcessDetailPage.this, printDetail)), true);
                        }
                        // The dialog closes after the retry path has been started.
                        dialog.dismiss();
                    }
                };
                builder.show();
                break;

        }
    }

    public final void sendPrintJob(final ProcessPrintDetail printDetail) {
        // Loading is dismissed and the success message is shown before the sheet is handed to BTP.
        dismissLoading(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        showMessage(getString(R.string.title_printSuccess));
        LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // Hands the detail to BTP's sheet print call.
        BTP.btp().sendSNBCPrintSheet(printDetail, null, 1);

    }

    /**
     * Bundles the page and the detail for the retry tasks that startPrint creates.
     */
    public static final class PrintDetailTaskHolder {
        public final PrintProcessDetailPage page;
        public final ProcessPrintDetail printDetail;

        public PrintDetailTaskHolder(PrintProcessDetailPage page, ProcessPrintDetail printDetail) {
            this.page = page;
            this.printDetail = printDetail;
        }
    }
}
