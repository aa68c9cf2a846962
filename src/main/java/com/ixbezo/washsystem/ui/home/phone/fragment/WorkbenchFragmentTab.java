/*
 * Fragment on BaseDataFragment that inflates workbench_tab. initViews binds the views, hides the
 * title bar, wires the print button to startPrintRequest and starts that button disabled. If the
 * fragment is still attached with a context, initViews also sends a secure request with device id,
 * app version and language, answered through PageCallback. startPrintRequest sends device id and
 * app version, answered through ResponseHandler. sendPrintSheets passes each sheet to the BTP
 * printer. Both requests are bound to this fragment and show loading.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DeviceInfo2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.PageCallback;
import com.ixbezo.washsystem.ui.Velnedor.fragment.ResponseHandler;
import com.ixbezo.washsystem.ui.home.ConstantTimingPolicy;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.WorkbenchSearchView;
import com.qr.demo.BTP;
import com.qr.demo.SNBCPrintSheet;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Workbench tab: greets the worker of this station and logs the station in by its id tag.
 */
public class WorkbenchFragmentTab extends BaseDataFragment {
    public CellTitleBar titleBar;
    public TextView greetingText;
    public View infoView;
    public View printButton;
    public RecyclerView recyclerView;
    public WorkbenchSearchView searchView;
    /**
     * The anonymous TypeToken subclass keeps the ArrayList<IdTagEntity> type argument at runtime
     * for Gson.
     */
    public final Type tagListType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();

    /**
     * Stores data under the key given as tabName. A reader must use that same name to get it back.
     */
    public static WorkbenchFragmentTab newInstance(String tabName, String data) {
        WorkbenchFragmentTab fragment = new WorkbenchFragmentTab();
        Bundle bundle = new Bundle();
        bundle.putString(tabName, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getExtraValue() {
        return getString(R.string.dept_tab_title);
    }

    /**
     * Gives no title bar to the base class. The title bar in the layout is hidden in initViews.
     */
    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public void initViews(View view) {
        titleBar = view.findViewById(R.id.titleBar);
        // greetingText is bound to the infoText id, while infoView gets the tvStatus id.
        greetingText = view.findViewById(R.id.infoText);
        infoView = view.findViewById(R.id.tvStatus);
        printButton = view.findViewById(R.id.btn_print);
        recyclerView = view.findViewById(R.id.recyclerView);
        titleBar.setVisibility(View.GONE);
        printButton.setOnClickListener(v -> startPrintRequest());
        // Printing stays disabled until refreshPrintButton(true) is called.
        refreshPrintButton(false);

        Context context = getSafeContext();
        // The views above are bound even if this returns early. Only the request is skipped when
        // there is no context or the fragment is not added.
        if (context == null || !isAdded()) return;
        HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(DeviceInfo2.getDeviceId(context), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getAppVersion(context), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(request).requestWithLoading(new PageCallback(this), null, new ConstantTimingPolicy(2));
    }

    /**
     * The null check lets this be called before initViews has found the button.
     */
    public final void refreshPrintButton(boolean enabled) {
        if (printButton != null) {
            printButton.setEnabled(enabled);
        }
    }

    public void startPrintRequest() {
        Context context = getSafeContext();
        // Returns without a request when the fragment has no context or is not added.
        if (context == null || !isAdded()) return;
        HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(DeviceInfo2.getDeviceId(context), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getAppVersion(context), CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(request).requestWithLoading(new ResponseHandler(this), null, new TimeoutPolicy(1));
    }

    /**
     * Sheets are sent one call each, in list order. An empty list sends nothing.
     */
    public final void sendPrintSheets(ArrayList<SNBCPrintSheet> sheets) {
        for (SNBCPrintSheet sheet : sheets) {
            BTP.btp().sendSNBCPrintSheet(sheet, null, 1);
        }
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup contentPanel) {
        return inflater.inflate(R.layout.workbench_tab, contentPanel);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
