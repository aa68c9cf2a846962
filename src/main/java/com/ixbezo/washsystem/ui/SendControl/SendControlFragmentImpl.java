/*
 * Screen for looking up a task by number and then toggling its control flag. A task number can be
 * typed, returned by a barcode scan in onActivityResult, or passed in a GetHandleItem extra of the
 * launching intent; the scan and the extra each fill the input and trigger the query button. The
 * query resets the screen and sends the trimmed number through RequestMaster. Once taskInfo is
 * set, the bottom button opens a confirm dialog. Its positive action hands off to
 * ControlToggleCallback, which resets the screen on success.
 */
package com.ixbezo.washsystem.ui.SendControl;

import app.dialog.ActionHandler;
import app.gallery.PhotoPicker;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.ImageLoader;
import app.crypto.CipherUtil;

import header.HeaderInflater;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.GetHandleItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.MultiResultCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import dialog.ConfirmDialog;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class SendControlFragmentImpl extends BaseLoadingEnjectActivity {
    public BrickLinearLayout brickLayout;
    public LinearLayout loadingLayout;
    public EditText taskNoInput;
    public Button queryButton;
    Button scanButton;
    public TextView hintText;
    public LinearLayout resultLayout;
    public TextView infoText, codeText;
    public NineGridView imageGrid, hiddenImageGrid;
    /**
     * Backs both the image grid's adapter and the photo viewer's URL list, so it is cleared in
     * place and never reassigned.
     */
    public final ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * The current task; null after resetViews, and the bottom button does nothing while it is
     * null.
     */
    public TaskInfo taskInfo;
    public Button controlButton;
    public TextView remarkView;
    public TextView emptyText;
    public EditText extraInput;
    public ImageActionBase adapter;
    public CellTitleBar titleBar;

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    /**
     * Returns the screen to its pre-query state; called at the start of every query and after a
     * successful control toggle. The grid gets its adapter again after the list behind it is
     * emptied. The result layout becomes INVISIBLE and keeps its space, while the other views
     * become GONE.
     */
    public void resetViews() {
        taskInfo = null;
        imageInfos.clear();
        imageGrid.setAdapter(adapter);
        resultLayout.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(View.GONE);
        extraInput.setVisibility(View.GONE);
        controlButton.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
    }

    @Override
    public int setRootView() {
        return R.layout.activity_sendcontrol;
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.submitControl);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isShowReturnButton() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.ll_currentui).setVisibility(View.GONE);
        brickLayout =  findViewById(R.id.click_layout);
        loadingLayout =  findViewById(R.id.LoadingPage);
        LinearLayout inputLayout =  findViewById(R.id.TaskNo_area);
        brickLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);

        taskNoInput = findViewById(R.id.TaskNo_);
        taskNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        infoText = findViewById(R.id.info);
        infoText.setVisibility(View.VISIBLE);
        codeText = findViewById(R.id.qrcode);
        hintText = findViewById(R.id.tv_hint);
        queryButton = findViewById(R.id.query_button);
        scanButton = findViewById(R.id.bt_scan);
        remarkView = findViewById(R.id.remark);
        imageGrid = findViewById(R.id.images);
        hiddenImageGrid = findViewById(R.id.images2);
        controlButton = findViewById(R.id.bottombtn);
        extraInput = findViewById(R.id.extra);
        resultLayout = findViewById(R.id.result);



        titleBar = findViewById(R.id.ll_barlayout);
        emptyText = findViewById(R.id.tv_image_empty);
        taskNoInput.setHint(R.string.editsendorder);
        hiddenImageGrid.setVisibility(View.GONE);

        NineGridView.setImageLoader(new ImageLoader());
        // The adapter wraps imageInfos directly, so later changes to that list reach the grid.
        adapter = new ImageActionBase(imageInfos) {
            @Override
            public void openImage(int index, Context context) {
                // Tapping image 2 of 3 opens the picker on the list of big-image URLs at index 2,
                // with delete enabled.
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < imageInfos.size(); i++) {
                    list.add(imageInfos.get(i).bigImageUrl);
                }
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(list);
                builder.setIndex(index);
                builder.setShowDelete(true);
                builder.startForResult(SendControlFragmentImpl.this, 36656);
            }
        };
        imageGrid.setMode(3);
        imageGrid.setAdapter(adapter);
        imageGrid.setMaxSize(3);
        remarkView.setMaxLines(10);
        setOnclick(new int[]{});
        titleBar.leftIcon.setVisibility(View.GONE);

        // When the screen is launched with a GetHandleItem extra, the query runs at once for its
        // task number; without it the screen waits for input.
        GetHandleItem handleItem = (GetHandleItem) getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (null != handleItem) {
            taskNoInput.setText(handleItem.taskNo);
            queryButton.performClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the scanner started from bt_scan; a null result intent leaves the
        // input unchanged.
        if (requestCode == 1) {
            if (data != null) {
                EditText barcodeEditText = taskNoInput;
                // ColorResolver writes the scanned value into the task-number field, and the
                // simulated click then queries it.
                ColorResolver.fillFromResult(new byte[]{}, data, barcodeEditText);
                queryButton.performClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.query_button:
                // Clearing focus and resetting first means that a failed validation still leaves
                // no old task or images on screen.
                taskNoInput.clearFocus();
                resetViews();
                // A non-empty result from firstEditHint is shown as the message and stops the
                // query before any request is sent.
                String editHint = StringUtils.firstEditHint(taskNoInput);
                if (!TextUtils.isEmpty(editHint)) {
                    showMessage(editHint);
                    return;
                }
                resultLayout.setVisibility(View.INVISIBLE);
                imageInfos.clear();
                String taskno = ActionHandler.getTrimmedText(taskNoInput);
                loadingLayout.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                // The callback parses the reply as a BaseTaskInfoListResult and also receives the
                // trimmed task number.
                RequestMaster.requestWithParam(null, taskno, new MultiResultCallback(this, new TypeToken<BaseTaskInfoListResult>() {
                }.getType(),taskno, 0x2));
                break;
            case R.id.bt_scan:
                Intent intent = new Intent(SendControlFragmentImpl.this, CustomViewFinderScannerActivity.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.PrintgetQrCodeScan));
                // Request code 1 routes the scan result back to onActivityResult.
                startActivityForResult(intent, 0x1);
                break;
            case R.id.bottombtn:
                // Acts only once a task has been loaded. An empty input field is then reported
                // with the field's own hint text as the message.
                if (null != taskInfo) {
                    if (HeaderInflater.isBlank(taskNoInput)) {
                        showMessage(taskNoInput.getHint().toString());
                        return;
                    }
                    ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
                    builder.setTitle(R.string.attention);
                    // The warning text depends on the current flag: 0 shows one prompt, and any
                    // other value shows the other.
                    builder.setMessage(taskInfo.controlFlag(false) == 0 ? R.string.ifReturnSubmit : R.string.confirmsubmitcontrol);
                    builder.setPositiveText(R.string.submit);
                    builder.setNegativeText(R.string.cancel);
                    builder.setPositiveColor(getResources().getColor(R.color.textColor99));
                    // The dialog is passed into ControlToggleCallback, so it stays open on failure
                    // and is dismissed only after a successful reply.
                    builder.onPositive = dialog -> loadBaseResultDataCommon(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ControlToggleCallback(this, dialog));
                    builder.onNegative = new DismissListener();
                    builder.show();
                }
                break;
        }
    }

}
