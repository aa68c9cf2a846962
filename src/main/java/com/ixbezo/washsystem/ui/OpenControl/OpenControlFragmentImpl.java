/*
 * A page that looks up a task by number and lets the user toggle its control flag. initData binds
 * the views, fills the number from the launching intent and clicks the query button. A query
 * resets the page, checks the input and sends the number through RequestMaster with a
 * RequestCallback. A scanned code returns through onActivityResult and triggers a new query. The
 * control button opens a confirm dialog; its positive listener sends the request that
 * ControlFlagCallback handles. The page's taskInfo and imageInfos are cleared by resetViews, and
 * the callback reads and changes taskInfo.
 */
package com.ixbezo.washsystem.ui.OpenControl;

import app.dialog.ActionHandler;

import app.gallery.PhotoPicker;

import app.imageupload.ColorResolver;

import app.request.RequestCallback;

import app.util2.StringUtils;

import app.util3.ImageLoader;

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

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.GetHandleItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import header.HeaderInflater;

import dialog.ConfirmDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class OpenControlFragmentImpl extends BaseLoadingEnjectActivity
{
    public EditText numberInput;
    public CellTitleBar titleBar;
    public TextView statusText;
    public TextView emptyText;
    public LinearLayout infoLayout;
    public LinearLayout resultLayout;
    public TextView infoText;
    public Button queryButton;
    public Button controlButton;
    public NineGridView imageGrid;
    public NineGridView secondImageGrid;
    public ImageActionBase imageAdapter;
    public BrickLinearLayout brickLayout;
    public TextView detailText;
    public TextView noticeText;
    public EditText remarkInput;
    private final ArrayList<ImageInfo> attachInfos  = new ArrayList<>();
    /**
     * Backs imageAdapter; openImage reads it when tapped, so the viewer gets the list's contents
     * at that moment.
     */
    public final ArrayList<ImageInfo> imageInfos=new ArrayList<>();
    /**
     * The control button does nothing while this is null, and ControlFlagCallback reads and flips
     * its flag.
     */
    public TaskInfo taskInfo;



    /**
     * Runs before each query and after a successful toggle. Reattaching the adapter makes the grid
     * redraw from the now empty list. The result area is made INVISIBLE, so it keeps its space,
     * while the other views are removed with GONE.
     */
    public void resetViews() {
        taskInfo = null;
        imageInfos.clear();
        imageGrid.setAdapter(imageAdapter);
        resultLayout.setVisibility(View.INVISIBLE);
        noticeText.setVisibility(View.GONE);
        remarkInput.setVisibility(View.GONE);
        controlButton.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the scanner started from the scan button. When the scanner returns no
        // data, nothing happens.
        if (requestCode == 1 && data != null) {
            ColorResolver.applyResult(new byte[]{}, data,numberInput);
            // The new number goes through the same path as a manual query, via onClick.
            queryButton.performClick();
        }

    }

    @Override
    public int setRootView() {
        return R.layout.layout_opencontrol;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.opencontrol);
    }

    @Override
    public boolean isShowReturnButton() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public void initData(final Bundle savedInstanceState)
    {
        numberInput = findViewById(R.id.taskinput);
        brickLayout = findViewById(R.id.brick_Concent);
        infoLayout=findViewById(R.id.infoLayout);

        LinearLayout concentLayout = findViewById(R.id.ll_Concent);
        brickLayout.setVisibility(View.VISIBLE);
        concentLayout.setVisibility(View.VISIBLE);

        LinearLayout ll_imgConten = findViewById(R.id.ll_imgConten);
        ll_imgConten.setVisibility(View.GONE);


        statusText  = findViewById(R.id.status_text);
        detailText=findViewById(R.id.detail_text);
        statusText.setVisibility(View.VISIBLE);
        emptyText=findViewById(R.id.empty_text);

        queryButton=findViewById(R.id.buttonTaskNo);
        Button b2=findViewById(R.id.jiamianbutton2);

        infoText=findViewById(R.id.info_text);

        imageGrid = findViewById(R.id.imagegrid);
        secondImageGrid=findViewById(R.id.imagegrid2);
        controlButton=findViewById(R.id.ControlOpenButton);

        findViewById(R.id.xiuhui);
        resultLayout=findViewById(R.id.result);

        titleBar=findViewById(R.id.TitleBar);
        noticeText= findViewById(R.id.notice_text);
        remarkInput=findViewById(R.id.remark_input);

        setOnclick(new int[]{});

        // Limits the soft keyboard to digits.
        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberInput.setHint(R.string.hint_control_number);

        secondImageGrid.setVisibility(View.GONE);

        ImageLoader imageLoader = new ImageLoader();
        NineGridView.setImageLoader(imageLoader);

        // A tapped thumbnail opens the photo viewer on the list of big image URLs in grid order.
        // The tapped position is used as the start index, so the viewer opens on that image.
        imageAdapter = new ImageActionBase(imageInfos) {

            @Override
            public void openImage(int position, Context mContext) {

                //打开图片
                ArrayList<ImageInfo> imageInfos=OpenControlFragmentImpl.this.imageInfos;

                ArrayList<String> arrayList = new ArrayList<>();

                for (int i = 0; i < imageInfos.size(); i++) {
                    ImageInfo imageInfo = imageInfos.get(i);
                    arrayList.add(imageInfo.bigImageUrl);
                }

                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(arrayList);
                builder.setIndex(position);
                builder.setShowDelete(true);
                // The viewer is started for a result with request code 36656, with deletion
                // enabled.
                builder.startForResult(OpenControlFragmentImpl.this, 36656);
            }

        };
        imageGrid.setMode(3);

        imageGrid.setAdapter(imageAdapter);

        imageGrid.setMaxSize(3);

        infoText.setMaxLines(10);

        titleBar.leftIcon.setVisibility(View.GONE);


        // The launching intent must carry a GetHandleItem extra; if it is missing, handleItem is
        // null and reading taskNo throws. The task number is filled in and queried right away.
        GetHandleItem handleItem = (GetHandleItem) getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        numberInput.setText(handleItem.taskNo);
        queryButton.performClick();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back://返回
                this.finish();
                break;
            case R.id.buttonTaskNo:
                numberInput.clearFocus();
                // The page is reset before validation, so an old task and its images are cleared
                // even if the new input is rejected.
                resetViews();
                // 检查输入是否为空
                String message = StringUtils.firstEditHint(new EditText[]{numberInput});
                // A non-empty message means the input failed the check; the message is shown and
                // no request is sent.
                if (!TextUtils.isEmpty(message)) {
                    showMessage(message);
                    return;
                }

                resultLayout.setVisibility(View.INVISIBLE);

                imageInfos.clear();

                String number = ActionHandler.getTrimmedText(numberInput);

                infoLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);

                      // TypeToken keeps the generic type, so the callback can parse the reply as a
                      // BaseTaskInfoListResult.
                      Type type= new TypeToken<BaseTaskInfoListResult>() {}.getType();

                      RequestCallback requestCallback = new RequestCallback(this, type, number,2);

                    RequestMaster.requestWithParam(null, number, requestCallback);


                break;

            case R.id.jiamianbutton2:
                // The scanner gets a hint text, and its result comes back to onActivityResult
                // under request code 1.
                Intent lc = new Intent(this, CustomViewFinderScannerActivity.class);
                lc.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.scan_qr_hint));
                startActivityForResult(lc, 1);
                break;
            case R.id.ControlOpenButton:
                // Without a loaded task there is nothing to toggle, so the click is ignored.
                if (taskInfo == null) {
                    break;
                }
                // If the number field is empty, its hint text is shown as the error message.
                if (HeaderInflater.isEmptyInput(numberInput)) {
                    String hint = numberInput.getHint().toString();
                    showMessage(hint);
                    return;
                }
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
                builder.setTitle(R.string.controltips);
                // The dialog text depends on the current flag: 0 shows controltips2, any other
                // value shows controltips1.
                builder.setMessage(taskInfo.controlFlag(true)==0? R.string.controltips2:R.string.controltips1);
                builder.setPositiveText(R.string.yes);
                builder.setNegativeText(R.string.no);
                builder.setPositiveColor(getResources().getColor(R.color.colorPrimaryDark));
                builder.onPositive = new ConfirmListener();
                // The negative button only closes the dialog.
                builder.onNegative = new DismissListener();
                builder.show();
                break;

        }//end switch

    }

    /**
     * Holds a reference to the page so ControlFlagCallback can reach its task, views and messages.
     * The dialog is passed along so the callback can close it once the toggle succeeds.
     */
    public final class ConfirmListener implements ConfirmDialog.ConfirmDialogListener {
        final OpenControlFragmentImpl host = OpenControlFragmentImpl.this;

        @Override
        public void onClick(@NonNull ConfirmDialog dialog) {
            String url = CipherUtil.decodeXorUtf8(new byte[]{});
            loadBaseResultDataCommon(true, url,
                    new ControlFlagCallback(this, dialog));
        }
    }

    /**
     * Static because it needs no page state; it only closes the dialog.
     */
    public static final class DismissListener implements ConfirmDialog.ConfirmDialogListener {
        @Override
        public void onClick(@NonNull ConfirmDialog dialog) {
            dialog.dismiss();
        }
    }

}//end class
