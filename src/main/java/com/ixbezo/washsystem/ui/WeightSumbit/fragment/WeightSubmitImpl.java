/*
 * Weight-submit page: the user either types a barcode and weight or scans a barcode, and the page
 * requests the matching craft task and shows its attributes. A submit button then opens a
 * confirmation dialog built from that task. loadCraftTask hides the attribute text and submit
 * button before each request and shows them again only on a successful response, so a pending or
 * failed lookup leaves the submit button hidden. craftTask and scannedCode are shared by the click
 * handler, the scan result handler and the request callback.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTask;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import callback.ResultCallback;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import page.FragmentPage;
import dialog.ActionDialog;
import app.request.HttpRequest;
import theme.ThemeHelper;
import app.util3.LogHelper;

import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

@Route(path = "/func/weightsubmit/impl")
/**
 * 称重提交的实现
 */
public class WeightSubmitImpl extends BaseDataFragment implements FragmentPage, BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled from the fragment arguments by the generated injector; its value here is the default
     * when the argument is missing.
     */
    @Autowired
    public int defaultIndex;
    /**
     * Ties the scanner activity's result back to handleActivityResult; results with any other code
     * are ignored there.
     */
    private static final int REQUEST_CODE = 65501;
    // ==================== 控件引用区 ====================
    public EditText etBarcode;
    public EditText etWeight;
    public TextView txtAttr;
    public Button btnSubmit;
    public LinearLayout line2;
    /**
     * Code from the last scan; cleared when the manual lookup runs and replaced on each scan that
     * returns RESULT_OK.
     */
    public String scannedCode;
    /**
     * Task from the last successful lookup; a submit tap does nothing while it is null.
     */
    public CraftTask craftTask;

    @Override
    public final String getExtraValue() {
        return null;
    }


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.weightsumbitimpl,null);
        return view;
    }

    @Override
    public final CellTitleBar getTitleBar() {
       return null;
    }

    @Override
    public final void setupViews(View rootView) {
        // 初始化所有View引用
        etBarcode = rootView.findViewById(R.id.etBarcode);
        etWeight = rootView.findViewById(R.id.etWeight);


        // These two buttons are found only locally; their clicks are wired by id in initViews.
        Button btnClearAll = rootView.findViewById(R.id.btnClearAll);
        Button btnScanBarcode = rootView.findViewById(R.id.btnScanBarcode);

        txtAttr = rootView.findViewById(R.id.txtAttr);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);

        line2 = rootView.findViewById(R.id.line2);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void initViews(View rootView) {
        // All three buttons route through onContentClick, which dispatches on the view id.
        setClickListeners(rootView, new int[]{R.id.btnClearAll, R.id.btnScanBarcode, R.id.btnSubmit});
        // Nothing in this class makes this row visible again.
        line2.setVisibility(View.GONE);
    }

    @Override
    public final void onContentClick(View rootView) {
        int id = rootView.getId();
        switch (id) {
            case R.id.btnClearAll:
                // Manual lookup: the text from both fields must be non-empty, otherwise a message
                // is shown and no request is sent.
                String text = ActionHandler.getTrimmedText(etBarcode);
                String text1 = ActionHandler.getTrimmedText(etWeight);
                // Cleared before the check, so the manual request sends an empty scan code next to
                // the typed barcode and weight.
                scannedCode = "";
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text1)) {
                    showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }

                loadCraftTask(Map.of(CipherUtil.decodeXorUtf8(new byte[]{}), scannedCode, CipherUtil.decodeXorUtf8(new byte[]{}), text, CipherUtil.decodeXorUtf8(new byte[]{}), text1));
                break;

            case R.id.btnScanBarcode:
                // The scan result comes back through onActivityResult with REQUEST_CODE.
                Intent intent = new Intent(hostActivity, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            break;
            case R.id.btnSubmit:
                if (craftTask==null)return;
                ActionDialog.ActionDialogBuilder actionDialogBuilder = new ActionDialog.ActionDialogBuilder(hostActivity);
                actionDialogBuilder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
                // The dialog text comes from the task itself, so it reflects the last successful
                // lookup.
                actionDialogBuilder.message = craftTask.showConfirmMessage();
                actionDialogBuilder.actionColor = ThemeHelper.getPrimaryColor(getActivity());

                // Two actions with ids 1 and 2: the first uses a PlainDismissListener, the second
                // a DeleteConfirmListener that is given this fragment.
                actionDialogBuilder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}),1,new PlainDismissListener());
                actionDialogBuilder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}),2,new DeleteConfirmListener(this));
                ActionDialog actionDialog = actionDialogBuilder.create();
                actionDialog.show();
                break;


        }
    }

    /**
     * Requests the craft task for the given parameters and updates the attribute text and submit
     * button from the response; the request is tied to this fragment through bindLifecycle.
     */
    public final void loadCraftTask(Map<String, String> params) {
        // Hidden first so an older task cannot be submitted while the new lookup is pending or
        // after it fails.
        txtAttr.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        HttpRequest httpRequest = HttpRequest.newSecure();
        httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        httpRequest.bindLifecycle(this);
        httpRequest.params = params;
        // Typed token so the response's data is parsed as CraftTask, which the callback then
        // casts.
        httpRequest.responseType = new TypeToken<BaseObjectDataResult<CraftTask>>() {}.getType();
        httpRequest.callback = new ResultCallback() {
            @Override
            public void onResult(Object result) {

                BaseObjectDataResult res = (BaseObjectDataResult) result;
                // On success the task is stored and the views are shown; a failed result only
                // shows the server message and leaves the views hidden.
                if (res.result.isSuccess()) {
                    craftTask = (CraftTask) res.data;
                    txtAttr.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    txtAttr.setText(craftTask.attrContent());
                } else {
                    showMessage(res.result.message);
                }
            }

            @Override
            public void onError(Exception e) {
                // Request errors are turned into readable text and shown; the views stay hidden.
                String errMsg = ViewHelper.describeException(e);
                showMessage(errMsg);
            }
        };
        httpRequest.execute();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), requestCode + CipherUtil.decodeXorUtf8(new byte[]{}));
        // After the base call and a debug log, all handling is done in handleActivityResult.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), requestCode + CipherUtil.decodeXorUtf8(new byte[]{}));
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                LogHelper.logDebug(CipherUtil.decodeXorUtf8(new byte[]{}), requestCode + CipherUtil.decodeXorUtf8(new byte[]{}));
                // A RESULT_OK reply must carry an Intent, since data is read directly.
                scannedCode = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                // The typed fields are cleared in either case, and an empty scan sends no request.
                boolean isPrinting = TextUtils.isEmpty(scannedCode);
                etWeight.setText("");
                etBarcode.setText("");
                if (!isPrinting) {
                    // A scan lookup sends the trimmed code with empty barcode and weight values.
                    loadCraftTask(Map.of(CipherUtil.decodeXorUtf8(new byte[]{}), scannedCode.trim(), CipherUtil.decodeXorUtf8(new byte[]{}), "", CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                }
            }
        }
    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }
}
