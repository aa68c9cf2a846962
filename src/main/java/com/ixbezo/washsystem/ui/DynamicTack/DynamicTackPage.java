/*
 * Lets the user look up an entry by keyword or by scanned code, and post a text entry with images.
 * A segment control switches between two modes. Query mode (index 0) shows the looked-up title,
 * subtitle and content. Publish mode (any other index) shows a text input row and the image
 * button. Saving sends the text, the keyword (in query mode only) and the mode index; on success
 * the activity returns RESULT_OK and, if images were picked, uploads them with the Integer the
 * save returned. imageList is shared by the grid adapter, the picker results and the upload, while
 * segmentIndex and brickItem link the current mode to what Save sends.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import app.dialog.ActionHandler;
import app.callback.PageResultCallback;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import app.gallery.MediaHelper;
import app.gallery.PhotoPicker;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUserUploader;
import app.request.HttpRequest;
import app.task.RequestHelper;
import upload.ImageUploader;
import app.util3.ImageLoader;
import app.core.AppUpdater;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class DynamicTackPage extends BaseLoadingEnjectActivity {

    /**
     * Editable row bound by showBrickInput. Save reads its input, so the row must have been bound
     * before Save can send anything.
     */
    public BrickLinearLayout.RowViews brickItem;
    public TextView titleView,subtitleView;

    public TextView contentView;
    public NineGridView imageGrid;

    public EditText keywordEdit;

    public Button submitButton;
    public ImageActionBase imageAdapter;
    /**
     * Images the user selected. Picker results replace the whole list, imageAdapter shows it, and
     * it is uploaded after a successful save.
     */
    public final ArrayList<ImageInfo> imageList = new ArrayList<>();

    public final ArrayList<GetLorneNixListItem> picItems = new ArrayList<>();
    public View imageArea;
    /**
     * Looked-up entry. While it is set, the input listener copies typed text into its dynamic
     * field; while it is null, Save in query mode returns early.
     */
    public TaskEntity task;

    public ChooseDialog loadingDialog = null;
    public CellTitleBar titleBar;
    public LinearLayout searchArea;
    /**
     * Set when a search request is sent. While it is true, further query clicks return before a
     * request is built.
     */
    public boolean searching = false;
    public String keyword;
    public LinearLayout listArea;
    public Button searchButton;
    public final static int defaultFlag = 0;
    public BrickLinearLayout brickLayout;

    public SegmentControl segmentControl;

    public int segmentIndex=defaultFlag;//0动态查询 1动态发布


    @Override
    public final String getPageName() {
        return getResources().getString(R.string.app_add);

    }

    @Override
    public final int setRootView() {
        return R.layout.act_dynamic_create;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        //init view
        keywordEdit = findViewById(R.id.query_keyword);
        brickLayout = findViewById(R.id.dynamic_detail);
        LinearLayout queryArea = findViewById(R.id.query_area);
        listArea = findViewById(R.id.query_result);
        queryArea.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setVisibility(View.VISIBLE);
        subtitleView = (TextView) findViewById(R.id.tvSubTitle);
        searchButton = (Button) findViewById(R.id.query_button);


        Button cameraButton = (Button) findViewById(R.id.qrcode_button);
        contentView = (TextView) findViewById(R.id.tvContent);
        imageGrid = (NineGridView) findViewById(R.id.imgs);
        submitButton = (Button) findViewById(R.id.main_save_button);
        imageArea = findViewById(R.id.images_area);
        searchArea = findViewById(2131362707);
        titleBar = findViewById(R.id.titlebar);
        keywordEdit.setHint(R.string.inputkeyword);
        segmentControl=findViewById(R.id.segment_control);
        // Three labels are set, but the click listener only tells position 0 apart from every
        // other position.
        segmentControl.setText(getString(R.string.Query), getString(R.string.publish), getString(R.string.title_dynamic));
        // Text size is 16 when DeviceInfo2.endsWithLanguage is true for the app context, and 14
        // otherwise.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int currentPosition) {
                segmentIndex = currentPosition;
                if(currentPosition==0){
                    listArea.setVisibility(View.VISIBLE);

                    subtitleView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    findViewById(R.id.img_button).setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);

                    // Clears the previous lookup. The search runs again only when the keyword
                    // field has text.
                    subtitleView.setText("");
                    titleView.setText("");
                    contentView.setText("");


                    searchArea.setVisibility(View.GONE);

                    if(!HeaderInflater.isEmpty(keywordEdit)) {
                        searchButton.performClick();
                    }

                }else{
                    listArea.setVisibility(View.GONE);
                    subtitleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    searchArea.setVisibility(View.VISIBLE);
                    findViewById(R.id.img_button).setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    // Binds the input row again each time publish mode is chosen, which also
                    // replaces brickItem.
                    showBrickInput();
                }
            }
        });


        // Sends the query, back, scan and save buttons to onClick below.
        setOnclick(new int[]{R.id.query_button, R.id.back_button, R.id.qrcode_button, R.id.main_save_button});
        // A keyword passed in the intent is applied at the end of initData, once all views and the
        // image adapter exist, because the search it starts uses them.
        String defaultKeyword = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

        NineGridView.setImageLoader(new ImageLoader());
        // Grid adapter over the shared imageList. Tapping an image opens all of their big URLs in
        // PhotoPicker at that index with deleting off, under request code 28999.
        imageAdapter = new ImageActionBase(imageList) {
            @Override
            public void openImage(int index, Context mContext) {
                ArrayList<ImageInfo> imageInfos = imageList;
                ArrayList<String> images = new ArrayList<>();

                for(int i=0;i<imageInfos.size();i++){
                    images.add(imageInfos.get(i).bigImageUrl);
                }
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(images);
                builder.setIndex(index);
                builder.setShowDelete(false);
                builder.startForResult(DynamicTackPage.this, 28999);

            }
        };
        // The grid shows at most three images, and the content text shows at most ten lines.
        imageGrid.setMode(3);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setMaxSize(3);
        contentView.setMaxLines(10);

        titleBar.leftIcon.setVisibility(View.GONE);

        // The image button stays hidden until publish mode is chosen.
        findViewById(R.id.img_button).setVisibility(View.GONE);

        findViewById(R.id.img_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageInfo> imageInfos = imageList;
                ArrayList<String> images = new ArrayList<>();
                for(int i=0;i<imageInfos.size();i++){
                    images.add(imageInfos.get(i).bigImageUrl);
                }
                MediaHelper.requestStoragePermission(getcontext(), images, 5);
            }
        });


        if (!TextUtils.isEmpty(defaultKeyword)) {
            keywordEdit.setText(defaultKeyword);
            searchButton.performClick();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {//扫码结果
            // The scan result is handled for any result code, as long as data came back. The
            // scanned value fills the keyword field and starts a search.
            if (data != null) {
                ColorResolver.copyExtraToEdit(new byte[]{}, data, keywordEdit);
                searchButton.performClick();
            }
        } else if (resultCode == RESULT_OK) {
            // Picker results under 233 or 28999 replace imageList completely. Each returned path
            // serves as both the big and the thumbnail URL, and the list extra must be present for
            // the loop to run.
            if ((requestCode == 233|| requestCode == 28999) && data != null) {
                ArrayList<ImageInfo> imageInfos = imageList;
                imageInfos.clear();
                ArrayList<String> images = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                for(int i=0;i<images.size();i++){
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.bigImageUrl = images.get(i);
                    imageInfo.thumbnailUrl = images.get(i);
                    imageInfos.add(imageInfo);
                }
                refreshImages();
            }
        }
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.query_button) {

            // The keyword is read and the image area updated before the busy check, so a click
            // during a running search still updates keyword.
            keywordEdit.clearFocus();
            keyword = keywordEdit.getText().toString();
            refreshImages();

            final String queryKeyword = keyword;

            if (searching) {
                return;
            }

            // INVISIBLE hides the search area but keeps its space in the layout. The image button
            // and the input row are removed from the layout during the lookup.
            searchArea.setVisibility(View.INVISIBLE);
            findViewById(R.id.img_button).setVisibility(View.GONE);
            brickLayout.setVisibility(View.GONE);
            searching = true;

            UserEntity userEntity = UserSession.getCurrentUser();
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            request.putParamRaw(queryKeyword, CipherUtil.decodeXorUtf8(new byte[]{}));
            // craftCode is sent as a boxed Integer, or as an empty string when there is no current
            // user.
            request.putParamRaw(userEntity != null ? Integer.valueOf(userEntity.craftCode) : "", CipherUtil.decodeXorUtf8(new byte[]{}));
            new RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), this, null);
        } else if (viewId == R.id.back_button) {
            finish();
        } else if (viewId == R.id.qrcode_button) {
            startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), 1);
        } else if (viewId == R.id.main_save_button) {

            // In query mode Save needs a looked-up task. In either mode the bound input row must
            // hold text.
            if(segmentIndex==0&&task==null){
                return;
            }
            if(HeaderInflater.isEmpty(brickItem.input)){
                showMessage(getString(R.string.inputcontent));
                return;
            }
            loadRawObjectData(false, new TypeToken<BaseObjectDataResult<Integer>>() {
                    }.getType(),
                    CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectDataCallback() {
                        @Override
                        public void onException(Exception ex) {
                            showMessage(ex);
                        }

                        @Override
                        public void fillParams(HashMap parameters) {
                            // The keyword is sent as trimmed text only in query mode; publish mode
                            // sends an empty string instead. The trimmed content and the mode
                            // index are sent with it.
                            parameters.put(CipherUtil.decodeXorUtf8(new byte[]{}), segmentIndex==0?ActionHandler.getTrimmedText(keywordEdit):"");
                            ViewHelper.putTrimmedText(brickItem.input, parameters, CipherUtil.decodeXorUtf8(new byte[]{}));
                            parameters.put(CipherUtil.decodeXorUtf8(new byte[]{}), segmentIndex);
                        }

                        @Override
                        public void onResult(Object result) {
                            BaseObjectDataResult res = (BaseObjectDataResult) result;
                            if (res.result.isSuccess()) {
                                Integer data = (Integer) res.data;
                                // RESULT_OK is set before any upload, so the list page that opened
                                // this one with code 6549 refreshes when this page closes, even if
                                // the upload later fails.
                                setResult(RESULT_OK);

                                //檢查是否需要上傳圖片
                                ArrayList<ImageInfo> images = imageList;
                                // With no images, saving ends here: the returned message is shown
                                // and the page closes.
                                if (images.size() == 0) {
                                    showMessage(res.result.message);
                                    finish();
                                    return;
                                } else if (images.size() == 0) {
                                    showMessage(getString(R.string.noselectimages));
                                    return;
                                }
                                for (int i = 0; i < images.size(); i++) {
                                    ImageInfo image = images.get(i);
                                    // Only images without a uuid get a new one, so an image keeps
                                    // its uuid if Save runs again while this page is open.
                                    if (TextUtils.isEmpty(image.uuid)) {

                                        StringBuilder sb = new StringBuilder();
                                        ColorResolver.appendUuidPart(sb);
                                        String uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, sb);
                                        if(i!=images.size()-1){
                                            CipherUtil.decodeXorUtf8(new byte[]{});
                                        }
                                        image.uuid = uuid;
                                    }

                                }
                                if(!StringUtils.isListEmpty(images)) {
                                    showLoading(getString(R.string.loading), CipherUtil.decodeXorUtf8(new byte[]{}));
                                    // Submit is disabled while the upload runs so it cannot be
                                    // started twice; both upload callbacks enable it again.
                                    submitButton.setEnabled(false);
                                    submitButton.setClickable(false);
                                    HashMap<String, String> extras = new HashMap<>();
                                    // The Integer returned by the save is sent with the images as
                                    // a string extra.
                                    extras.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(data));
                                    ImageUploader.upload(images, extras, new ImageUserUploader(0), new upload.ResultCallback() {
                                        @Override
                                        public void onResult(ArrayList uploaded, ArrayList messages) {
                                            dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                                            submitButton.setEnabled(true);
                                            submitButton.setClickable(true);
                                            // Only the last message is checked. If it is missing
                                            // or empty, a string resource is shown and the page
                                            // closes; any other message is shown and the page
                                            // stays open.
                                            String lastMessage = messages.isEmpty() ? null : (String) ActionHandler.getFromEnd(1, messages);
                                            if (TextUtils.isEmpty(lastMessage)) {
                                                showMessage(getString(2131953255));
                                                finish();
                                                return;
                                            }
                                            showMessage(lastMessage);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                                            submitButton.setEnabled(true);
                                            submitButton.setClickable(true);
                                            // Shows the throwable's message, or a fixed fallback
                                            // text when no throwable was given.
                                            showMessage(throwable != null ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailed() {

                        }
                    });

        }
    }

    /**
     * Makes the input row visible and binds it with an empty value and the content hint. The text
     * is aligned to the left and centred vertically.
     */
    public final void showBrickInput() {
        brickLayout.setVisibility(View.VISIBLE);
        brickItem = brickLayout.findOwnEditRow();
        brickItem.bindTextInput("", getString(R.string.inputcontent), "",
                new BrickLinearLayout.ValueListener() {
            @Override
            public void onCleared() {
                // Edits are copied into task.dynamic only when a task was looked up; clearing the
                // input sets the field to an empty string.
                if (task != null) task.dynamic = "";
            }

            @Override
            public void onChanged(Object value) {
                String valueStr = (String) value;
                if (task != null) task.dynamic = valueStr;
            }
        });
        brickItem.input.setGravity( Gravity.CENTER | Gravity.LEFT);
    }

    public final void refreshImages(){

        // The image area and the grid are shown only while imageList has entries. Setting the
        // adapter again makes the grid redraw from the current list.
        if (imageList.size()>0) {
            imageArea.setVisibility(View.VISIBLE);
            imageGrid.setVisibility(View.VISIBLE);
        } else {
            imageArea.setVisibility(View.GONE);
            imageGrid.setVisibility(View.GONE);

        }

        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Static entry point that makes the submit button visible and requests task data for the
     * entry's taskNo. The request also carries the user's craftCode (0 with no user) and
     * employeeGuid (empty with no user). The response goes to a TaskResponseCallback built with
     * the activity and the entry.
     */
    public static void uploadLorneNix(final DynamicTackPage activity, final GetLorneNixListItem entity) {
        String taskNo = entity.taskNo;
        activity.submitButton.setVisibility(View.VISIBLE);
        UserEntity userEntity = UserSession.getUserOrNotify();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(activity);
        request.putParamRaw(userEntity != null ? userEntity.craftCode : 0, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}), userEntity != null ? userEntity.employeeGuid : "", request)
                .requestWithLoading(new TaskResponseCallback(activity, entity), activity, null);
    }

    @Override
    public final boolean isShowReturnButton() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }
}
