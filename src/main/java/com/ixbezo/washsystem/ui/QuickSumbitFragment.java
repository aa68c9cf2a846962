/*
 * Quick write-back page that submits a scanned or typed task number. It opens the barcode scanner
 * by itself shortly after setup. The scanned text returned under "result" fills the field and is
 * submitted through a simulated click on the query button, which is relabelled as submit. sumbit
 * posts the number as "QuickSumbitProcess", shows the server message, and clears the field only on
 * success. The back button finishes the host activity.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * 快速回写页面
 */

public class QuickSumbitFragment extends BSReturnFragment {
    EditText etQuery;
    Button btnQuery;
    Button btnScan;
    CellTitleBar ctb;

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    @Override
    public String getPageName() {
        return getResources().getString(R.string.QuickSumbit);
    }

    @Override
    public boolean isShowReturnButton() {
        return true;
    }

    public static final int CODE_PREVIEW_SENDED = 0x8F30;
    public static final int CODE_PREVIEW_TO_SEND = 0x7147;
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initData(View view) {
        etQuery = (EditText)view.findViewById( R.id.etQuery );
        btnQuery = (Button)view.findViewById( R.id.btn_query );
        btnScan = (Button) view.findViewById(R.id.btn_scan);
        ctb = (CellTitleBar)view.findViewById( R.id.ctb );

        // iv_back, btn_query and btn_scan all go to onClick below.
        setOnclick(view, new int[]{R.id.iv_back, R.id.btn_query, R.id.btn_scan});
        // The query button is relabelled as submit, since here it sends the entered number instead
        // of searching.
        btnQuery.setText(R.string.submit);

        // The scanner opens by itself 400 ms after setup, unless the page has been left by then.
        // Posting on the button runs it on the UI thread.
        btnQuery.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
            }
        },400);

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.page_quicksubmit,null);
        return view;
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 that carry data are used; the result code itself is not
        // checked.
        if(requestCode == REQUEST_CODE_QRCODE_PERMISSIONS && data != null){
            // 处理扫描结果（在界面上显示）
            etQuery.setText(data.getStringExtra("result"));
            // A simulated click routes the scan through onClick, so it takes exactly the same path
            // as a manual tap, clearFocus included.
            btnQuery.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                etQuery.clearFocus();
                sumbit(etQuery.getText().toString());
                break;
            case R.id.btn_scan:
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
                break;
            case R.id.iv_back:
                ((Activity)mContext).finish();
                break;
            default:
                break;
        }
    }

    /**
     * The text is sent exactly as entered, so an empty field still makes a request; the server
     * message is shown whatever the outcome.
     */
    private void sumbit(String workflowNo)
    {
        loadBaseResultData(true, "QuickSumbitProcess",new OnObjectCome<BaseResult>() {
            @Override
            public void setRequestMap(BSReturnFragment fg, Map<String, Object> map) {
                map.put("sTaskNo", workflowNo);
            }

            @Override
            public void onListCome(BaseResult list) {
                showMessage(list.result.message);

                // The field is cleared only on success, so a failed number stays in place to be
                // corrected or resent.
                if(list.result.isSuccess())
                {
                    etQuery.setText("");
                }

            }
        });
    }
}
