/*
 * Tally entry screen: the user types or scans a code, queryTask looks up the matching tally task
 * and fills the task text and quantity, and submit sends the quantity after a confirmation dialog.
 * A scan runs in a scanner activity whose result arrives in onActivityResult, is written into
 * codeInput and triggers the same lookup. The view fields set in initViews are shared with
 * TallyCallback, which reads and clears them, so initViews must run before any click or result
 * handling. The result row stays hidden until a lookup returns a task.
 */
package com.ixbezo.washsystem.ui.TallyManage;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.util2.StringUtils;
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
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TallyTask;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.MessageFormat;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * Tally entry screen: scan or type a code, look up its tally task and submit the quantity.
 */
public class TallyManageFragment extends BaseDataFragment {
    /**
     * Shared zero constant, also read by OpenMockPageListener.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Request code for the scanner activity; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_CAMERA_SCAN = 1;

    // UI
    public CellTitleBar titleBar;
    /**
     * Public so that TallyCallback can read and reset these views directly.
     */
    public EditText codeInput;
    public TextView taskText;
    public EditText quantityInput;
    public LinearLayout resultLayout;


    @Override
    public final void onPostCreateView(View contentView) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout root's own layout params are not applied here.
        return inflater.inflate(R.layout.tallymanage_more, null);
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.periodical_tally);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void initViews(View contentView) {
        // Title bar
        titleBar = contentView.findViewById(R.id.titlebar);

        // Content
        LinearLayout layoutContent = contentView.findViewById(R.id.layout_content);

        // Code row
        codeInput = contentView.findViewById(R.id.et_codeorname);
        Button resetBtn = contentView.findViewById(R.id.btn_reset);
        Button scanBtn = contentView.findViewById(R.id.btn_code);

        // Result row
        taskText = contentView.findViewById(R.id.tv_tally_task);
        quantityInput = contentView.findViewById(R.id.et_piececount);
        Button submitBtn = contentView.findViewById(R.id.actionBtn);

        // Result container (hidden initially)
        resultLayout = contentView.findViewById(R.id.layout_result);
        // Hidden until queryTask gets a task back, so the quantity and submit controls stay out of
        // view after an empty lookup.
        resultLayout.setVisibility(View.GONE);

        codeInput.setHint(R.string.inputcode);
        titleBar.setInputHint(getString(R.string.please_input_outsourcing_code));
        titleBar.setInputVisible(true);
        // Taps on the title-bar input go to OpenMockPageListener, which opens MockPage.
        titleBar.setInputClickListener(new OpenMockPageListener(this));

        // These ids are exactly the ones handled by onClick below; adding a button means adding
        // both an id here and a case there.
        setClickListeners(contentView, new int[]{
                R.id.btn_reset,
                R.id.btn_code,
                R.id.actionBtn
        });
    }

    @Override
    public final void onContentClick(View view) {
        // No-op
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing intent is ignored, leaving the current code and task
        // untouched.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA_SCAN:
                // The scanned text is read under a decoded extra key, put into the code field, and
                // then looked up exactly as a typed code would be.
                String code = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                codeInput.setText(code);
                queryTask();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Reset clears the task text and quantity and hides the result row, then re-runs
                // the lookup with the code still in codeInput; the code field itself is kept.
                taskText.setText("");
                quantityInput.setText("");
                quantityInput.setHint("");
                resultLayout.setVisibility(View.GONE);
                queryTask();
                break;
            case R.id.btn_code:
                // The scanned code comes back through onActivityResult under REQUEST_CAMERA_SCAN.
                Intent scanner = new Intent(hostActivity, CustomViewFinderScannerActivity.class);
                startActivityForResult(scanner, REQUEST_CAMERA_SCAN);
                break;
            case R.id.actionBtn:
                final String quantity = ActionHandler.getTrimmedText(quantityInput);
                // An empty quantity stops the submit, and the field's current hint is shown as the
                // message instead.
                if (TextUtils.isEmpty(quantity)) {
                    showMessage(quantityInput.getHint().toString().trim());
                    return;
                }

                // Confirm tally
                ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
                confirmDialogBuilder.setTitle(R.string.attention);
                // The message pattern is decoded at runtime and formatted with the quantity as its
                // only argument.
                confirmDialogBuilder.message = MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), quantity);
                confirmDialogBuilder.setPositiveText(R.string.submit);
                confirmDialogBuilder.setNegativeText(R.string.cancel);
                confirmDialogBuilder.setPositiveColor(getResources().getColor(R.color.blue));

                // The quantity was captured as a final local when submit was tapped, so edits made
                // while the dialog is open are not sent.
                confirmDialogBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(@NonNull ConfirmDialog dialog) {
                        dialog.dismiss();
                        // The dialog closes before the request starts; TallyCallback receives the
                        // quantity as its second value and clears the form on success.
                        requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new TallyCallback(TallyManageFragment.this, quantity));
                    }
                };

                confirmDialogBuilder.onNegative = new DismissDialogListener();

                confirmDialogBuilder.show();

                break;
            default:
                break;
        }
    }

    /**
     * Sends the trimmed code to the task lookup and fills the result row from the first returned
     * task. Any further tasks in the list are ignored, and an empty list leaves the row as it was.
     */
    public final void queryTask() {
        // The TypeToken keeps the generic element type so Gson parses the data into TallyTask
        // items rather than plain maps.
        requestTypedObject(true, new TypeToken<NewBaseSimpleListResult<TallyTask>>() {
                }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                new ObjectCallback() {
                    @Override
                    public void fillParams(HashMap map) {
                        String key = CipherUtil.decodeXorUtf8(new byte[]{});
                        ViewHelper.putTrimmedText(codeInput, map, key);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        NewBaseSimpleListResult result = (NewBaseSimpleListResult) o;
                        // A failed result shows the server message and keeps whatever task is
                        // already on screen.
                        if (!result.result.isSuccess()) {
                            showMessage(result.result.message);
                            return;
                        }

                        // When no task matches the code, nothing changes, so a hidden row stays
                        // hidden.
                        if (StringUtils.isListEmpty(result.data)) {
                            return;
                        }

                        TallyTask data = (TallyTask) result.data.get(0);
                        taskText.setText(data.getString());
                        // Appending an empty string turns the quantity into text, for example 12
                        // becomes "12", which the user can edit before submitting.
                        quantityInput.setText(data.quantity + "");
                        resultLayout.setVisibility(View.VISIBLE);
                    }
                });
    }
}
