/*
 * Screen for splitting a task. The user enters or scans a barcode and queries the task, which
 * shows its details and total quantity. Typing a split count updates the remaining-quantity label
 * live. A confirm dialog then sends the split request. The query sets taskInfo, which
 * QuantityWatcher and SplitResultCallback both read. A scan result goes into the barcode field and
 * triggers the query again.
 */
package com.ixbezo.washsystem.ui.TaskSplit;

import app.util2.StringUtils;

import callback.ResponseCallback;

import app.imageupload.ColorResolver;

import app.dialog.ActionHandler;

import app.crypto.CipherUtil;

import app.base.BaseDataFragment;

import dialog.ConfirmDialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class TaskSplitFragment extends BaseDataFragment   {
    public CellTitleBar titleBar;
    public LinearLayout resultLayout;
    public TextView infoText;
    public EditText barcodeInput;
    public EditText quantityInput;
    public EditText splitCountInput;
    public Button queryButton;
    public TextView totalQuantityText;
    public TextView remainingText;
    /**
     * Set only after a successful query. Both typing a count and submitting rely on it.
     */
    public TaskInfo taskInfo;

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflated without a parent view.
        return inflater.inflate(2131559092, null);
    }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final String getExtraValue() {
        return getString(2131951718);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        titleBar = view.findViewById(2131362208);
        LinearLayout rootView = view.findViewById(2131362783);
        resultLayout = view.findViewById(2131362707);
        infoText = view.findViewById(2131363505);
        barcodeInput = view.findViewById(2131362374);
        quantityInput = view.findViewById(2131362379);
        splitCountInput = view.findViewById(2131362364);
        queryButton = view.findViewById(2131362104);
        Button submitButton = view.findViewById(2131362080);
        Button scanButton = view.findViewById(2131362108);
        totalQuantityText = view.findViewById(2131363540);
        remainingText = view.findViewById(2131363530);
        TextView remainingLabel = view.findViewById(2131363531);

        int[] buttonIds = new int[]{2131362104, 2131362080, 2131362108};
        // Registers the query, submit and scan buttons. onClick below matches the same three ids,
        // so the two lists must stay in sync.
        setClickListeners(view, buttonIds);

        // The result area starts hidden until a query returns a task.
        resultLayout.setVisibility(View.GONE);
    }

    public final void onClick(View v) {
        int id = v.getId();
        if (id == 2131362104) { // queryButton.getId()
            querySingleTask();
        } else if (id == 2131362080) { // submitButton.getId()
            submitSplitCount();
        } else if (id == 2131362108) { // scanButton.getId()
            scanBarcode();
        }
    }

    /**
     * 查询单个任务
     */
    private void querySingleTask() {
        String shortCode = ActionHandler.getTrimmedText(barcodeInput);

        // 隐藏结果区域
        resultLayout.setVisibility(View.GONE);

        // Hiding the area first means stale task details never remain visible. An empty code shows
        // a prompt and sends no request.
        if (TextUtils.isEmpty(shortCode)) {
            showMessage(2131952146);
            return;
        }

        // 调用API获取任务信息
        Type type = new TypeToken<BaseTaskInfoListResult>(){}.getType();
        // Asynchronous lookup by short code. The callback deserializes into BaseTaskInfoListResult
        // using the TypeToken type.
        RequestMaster.requestWithParam(null, shortCode,
                new ResponseCallback<BaseTaskInfoListResult>(type) {
                    @Override
                    public final void onFailure(Exception exception) {
                        // A failed request leaves the area hidden and shows no message.
                        resultLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public final void onSuccess(BaseTaskInfoListResult data) {
                        resultLayout.setVisibility(View.GONE);

                        // A null body ends the callback with the area still hidden.
                        if (null == data) {
                            return;
                        }

                        // An unsuccessful result or an empty task list shows the server's message
                        // instead of details.
                        if (!data.result.isSuccess() || StringUtils.isListEmpty(data.data.taskInfo)) {
                            resultLayout.setVisibility(View.GONE);
                            showMessage(data.result.message);
                            return;
                        }

                        // Only the first task in the list is used.
                        taskInfo = data.data.taskInfo.get(0);
                        resultLayout.setVisibility(View.VISIBLE);

                        StringBuilder sb = new StringBuilder();
                        // Joins the non-empty values among code, client name, client number and
                        // style with a separator. The craft style, when present, follows after
                        // another separator with one substring replaced.
                        sb.append(StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),
                                        shortCode,
                                        taskInfo.getClientName(),
                                        taskInfo.getClientNo(),
                                        taskInfo.getStyleName()))
                                .append(TextUtils.isEmpty(taskInfo.getCraftStyle())
                                        ? ""
                                        : CipherUtil.decodeXorUtf8(new byte[]{}) + taskInfo.getCraftStyle()
                                        .replace(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})));

                        // Converts the total to text for the label.
                        String quantity = taskInfo.getQuantity() + "";
                        infoText.setText(sb.toString());
                        totalQuantityText.setText(getString(2131952733) + CipherUtil.decodeXorUtf8(new byte[]{}) + quantity);

                        // 添加数量输入监听
                        splitCountInput.addTextChangedListener(new QuantityWatcher(TaskSplitFragment.this));
                    }
                });
    }


    /**
     * 提交拆分数量
     */
    private void submitSplitCount() {
        String splitCountStr = ActionHandler.getTrimmedText(splitCountInput);

        if (TextUtils.isEmpty(splitCountStr)) {
            showMessage(getString(2131952913));
            return;
        }

        // The trimmed count is also compared exactly against a second rejected value, which gives
        // the same prompt.
        if (TextUtils.equals(splitCountStr, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            showMessage(getString(2131952913));
            return;
        }

        // 显示确认对话框
        String message = getString(2131952100);

        // Cancelable and touch-outside are both off, so only the two buttons close this dialog.
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
        builder.setTitle(2131952083);
        builder.message = message;
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setPositiveText(2131953183);
        builder.setNegativeText(2131951879);
        // 取消按钮点击监听器
        builder.onNegative = new DismissClickListener();

        // 确认对话框，点击确定执行最终提交
        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public final void onClick(@NonNull ConfirmDialog dialog) {
                // The key and callback are built at click time. splitCountStr is captured as it
                // was when submit was pressed.
                String requestKey = CipherUtil.decodeXorUtf8(new byte[]{});

                SplitResultCallback callback = new SplitResultCallback(TaskSplitFragment.this, splitCountStr, dialog);

                // Sends the request through the base class. The callback supplies the parameters
                // and handles the reply, and the dialog stays open until success.
                TaskSplitFragment.this.requestObjectShowingMessage(true, requestKey, callback);

            }
        };

        builder.show();
    }

    /**
     * 扫描条码
     */
    private void scanBarcode() {
        Intent intent = new Intent(getcontext(), CustomViewFinderScannerActivity.class);
        // Request code 1 links the scan result back to onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled scans, missing data and other request codes are ignored.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                byte[] emptySplitter = new byte[]{};
                // The scanned text goes into the barcode field, then the query runs as if its
                // button were tapped.
                ColorResolver.applyScanResult(emptySplitter, intent, barcodeInput);
                queryButton.performClick();
            }
        }
    }
     
}
