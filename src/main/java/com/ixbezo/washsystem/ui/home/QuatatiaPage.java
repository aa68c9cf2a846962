/*
 * Activity that inflates activity_quatatia. initData looks up the title bar, list, status text and
 * scan button, and bindViews puts an OpenGuardedClickListener on the scan button. submitTagInfo
 * sends a secure request, bound to this activity, with the device id and app version. It runs with
 * a loading indicator and hands the reply to ResultHandler. printDanInfoSheets sends sheets to the
 * BTP printer in list order. The two nested classes only pair this page with a sheet list or a
 * string.
 */
package com.ixbezo.washsystem.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.qr.demo.BTP;
import com.qr.demo.SNBCPrintSheet;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;

/**
 * Station screen: logs this device in by its id tag and shows the worker's tag info.
 */
public class QuatatiaPage extends BaseLoadingEnjectActivity {
    /**
     * Static, so one value is shared by every instance of this page.
     */
    public static int pageMode;
    /**
     * The anonymous TypeToken subclass keeps the ArrayList<IdTagEntity> type argument available at
     * runtime for Gson.
     */
    public final Type idTagListType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();
    /**
     * Refers to the same Type object as idTagListType.
     */
    public final Type tagListType = idTagListType;
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    public TextView infoText;
    public View scanButton;

    @Override
    public int setRootView() {
        return R.layout.activity_quatatia;
    }

    @Override
    public void initData(Bundle savedInstance) {
        // bindViews reads scanButton, so this lookup must already have run when it is called.
        titleBar = findViewById(R.id.ctb);
        recyclerView = findViewById(R.id.rcv);
        infoText = findViewById(R.id.tvStatus);
        scanButton = findViewById(R.id.scanButton);
    }

    @Override
    public void bindViews(Bundle savedInstance) {
        scanButton.setOnClickListener(new OpenGuardedClickListener(this));
    }

    @Override
    public String getPageName() {
        return getString(R.string.app_name);
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Empty. The scan button's clicks go to the listener attached in bindViews.
     */
    @Override
    public void onClick(View v) {
    }

    public void submitTagInfo() {
        HttpRequest httpRequest = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
        httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        httpRequest.bindLifecycle(this);
        httpRequest.putParamRaw(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        httpRequest.putParamRaw(DeviceInfo2.getAppVersion(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(httpRequest).requestWithLoading(new ResultHandler(this), null, new ConstantTimingPolicy(0));
    }

    public void printDanInfoSheets(ArrayList<SNBCPrintSheet> sheets) {
        for (SNBCPrintSheet sheet : sheets) {
            // Each sheet is sent on its own call, in list order. An empty list sends nothing.
            BTP.btp().sendSNBCPrintSheet(sheet, null, 1);
        }
    }

    /**
     * Holds a page and the sheets meant for it; it has no behavior.
     */
    public static final class PrintConfirmListener {
        public final QuatatiaPage page;
        public final ArrayList<SNBCPrintSheet> sheets;

        public PrintConfirmListener(QuatatiaPage page, ArrayList<SNBCPrintSheet> sheets) {
            this.page = page;
            this.sheets = sheets;
        }
    }

    /**
     * Pairs a page with one string value; it has no behavior.
     */
    public static final class SubmitRequest {
        public final QuatatiaPage page;
        public final String value;

        public SubmitRequest(QuatatiaPage page, String value) {
            this.page = page;
            this.value = value;
        }
    }
}
