/*
 * A fragment page that takes a barcode, either typed into a text field or returned by a scanner
 * activity, and submits it through requestObject with a SubmitCallback holding the fragment and
 * the text. Shortly after the views are bound, the page opens the scanner on its own. A scan
 * result fills the field and then clicks the confirm button in code, so typed and scanned codes
 * take the same confirm path. The base class supplies hostActivity, click registration and
 * requestObject.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class BarcodeScanPage extends BaseDataFragment {

    /**
     * Scanner requests use INITIAL_CODE + 1, which is 1, and onActivityResult accepts only that
     * request code.
     */
    public static final int INITIAL_CODE = 0;

    public EditText inputField;

    public Button confirmButton;

    public CellTitleBar titleBar;

    @Override
    public final String getExtraValue() {
        return getResources().getString(R.string.UnlockWithBarcode);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return this.titleBar;
    }
    @Override
    public final void initViews(View view) {
        inputField = (EditText) view.findViewById(R.id.editTextBarcode);
        confirmButton = (Button) view.findViewById(R.id.buttonConfirm);
        Button scanButton = (Button) view.findViewById(R.id.buttonScan);
        titleBar = (CellTitleBar) view.findViewById(R.id.ctb);
        // Routes clicks on the back icon, the confirm button and the scan button to onClick; the
        // scan button stays a local variable because nothing else needs it.
        setClickListeners(view, new int[]{R.id.ctb_left_iv, R.id.buttonConfirm, R.id.buttonScan});
        confirmButton.setText(R.string.confirm);
        // The 400 ms delay postpones the automatic scanner launch. The isAdded check skips the
        // launch if the fragment has been detached by then, since startActivityForResult needs an
        // attached fragment. The literal 1 matches INITIAL_CODE + 1.
        confirmButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), 1);
            }
        }, 400L);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final boolean isSpecialFragment() {
        return true;
    }

    @Override
    public final void onPostCreateView(View view) {
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_barcode_scan, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with a null intent, for example a scan closed without data, is ignored and
        // leaves the field as it was.
        if (requestCode == INITIAL_CODE + 1 && intent != null) {
            ColorResolver.setRetData(new byte[]{}, intent, inputField);
            confirmButton.performClick();
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_left_iv:
                hostActivity.finish();
                return;
            case R.id.buttonScan:
                startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), INITIAL_CODE + 1);
                return;
            case R.id.buttonConfirm: {
                inputField.clearFocus();
                String input = inputField.getText().toString();
                // The text is read at click time, so edits made to the field later do not change
                // what SubmitCallback receives.
                requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new SubmitCallback(this, input));
                return;
            }
            default:
                return;
        }
    }
}
