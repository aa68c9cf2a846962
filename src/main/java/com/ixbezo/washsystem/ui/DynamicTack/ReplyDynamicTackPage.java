/*
 * Screen for sending either a task reply or a task-dynamic entry with photos, switched by a
 * segment control whose index is kept in mode. initData binds the views, reads intent extras and,
 * when a type extra is present, applies that mode at once. onClick then drives three paths: the
 * commit button posts the typed reply text, the scan button opens a barcode scanner whose result
 * fills the text and submits it, and the confirm button posts the dynamic entry and then uploads
 * the selected images under the id it gets back. Photos chosen in the picker arrive in
 * onActivityResult and are redrawn by refreshImages.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import app.dialog.ActionHandler;

import app.util3.UserSession;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;

import android.app.Activity;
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

import app.gallery.MediaHelper;
import app.gallery.PhotoPicker;

import app.core.AppUpdater;

import app.request.HttpRequest;

import app.task.RequestHelper;

import app.util2.StringUtils;

import app.error.ViewHelper;

import app.crypto.CipherUtil;

import app.imageupload.ColorResolver;
import app.imageupload.ImageUserUploader;

import app.zalritix.ActionCallback;

import header.HeaderInflater;

import upload.ImageUploader;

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

public class ReplyDynamicTackPage extends BaseLoadingEnjectActivity implements SegmentControl.OnSegmentControlClickListener {

    public static final int MAX_IMAGES;
    public SegmentControl segmentControl;
    public LinearLayout segmentPanel;
    public EditText contentInput;
    public CellTitleBar titleBar;
    public Button submitButton;
    public LinearLayout actionPanel;
    public TextView taskTypeText;
    public TextView taskNoText;
    public TextView remarkText;
    public ImageActionBase imageAdapter;
    public Button confirmButton;
    public NineGridView imageGrid;
    public View imageContainer;
    /**
     * List shared with imageAdapter; onActivityResult replaces its content, and the preview,
     * camera and upload paths read bigImageUrl or uuid from each entry.
     */
    public final ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    public String replyText;
    /**
     * When non-null, it receives the dynamic editor's text in its dynamic field, and it also lets
     * the confirm path run in reply mode.
     */
    public TaskEntity taskEntity;
    public final ArrayList<GetLorneNixListItem> lorneNixItems = new ArrayList<>();
    public ChooseDialog loadingDialog = null;
    /**
     * Index from the segment control: 0 is reply, any other value takes the dynamic layout. It is
     * sent with the confirm request and decides whether the reply text is included.
     */
    public int mode = 0;
    /**
     * Set before the commit request is sent, so later commit clicks, including the automatic ones
     * after scanning or switching mode, return early.
     */
    public boolean submitting = false;
    public BrickLinearLayout dynamicEditor;
    /**
     * Edit row inside dynamicEditor, looked up by showDynamicEditor; its input supplies the
     * dynamic text that the confirm path checks and sends.
     */
    public BrickLinearLayout.RowViews dynamicEditorListener;

    static {
        MAX_IMAGES = 0;
    }

    /**
     * Static helper that takes the activity explicitly. It shows the confirm button and builds a
     * secure request bound to the activity's lifecycle, with the user's craft code (0 without a
     * user) and the item's task number as parameters. The request, a further decoded key and the
     * user's employee guid (empty without a user) then go through a_2.d, and the returned helper
     * runs the request behind a loading indicator. ResultCallback receives the response together
     * with the item.
     */
    public static void selectTask(ReplyDynamicTackPage activity, GetLorneNixListItem item) {
        String taskNo = item.taskNo;
        activity.confirmButton.setVisibility(View.VISIBLE);
        // The user can be missing, so every user field read below has a fallback.
        UserEntity currentUser = UserSession.getUserOrNotify();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(activity);
        String craftKey = CipherUtil.decodeXorUtf8(new byte[]{});
        request.putParamRaw(currentUser != null ? currentUser.craftCode : 0, craftKey);
        request.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        androidx.appcompat.graphics.drawable.a_2.d(
                        request,
                        CipherUtil.decodeXorUtf8(new byte[]{}),
                        currentUser == null ? "" : currentUser.employeeGuid,
                        request
                )
                .requestWithLoading(new ResultCallback(activity, item), activity, null);
    }

    /**
     * Makes the dynamic editor visible and binds its text row with the dynamic hint. Each edit is
     * copied into taskEntity.dynamic and a clear stores an empty string; both are skipped while
     * taskEntity is null.
     */
    public final void showDynamicEditor() {
        dynamicEditor.setVisibility(View.VISIBLE);
        dynamicEditorListener = dynamicEditor.findOwnEditRow();
        dynamicEditorListener.bindTextInput("", getString(R.string.TaskDynamicHint), "", new BrickLinearLayout.ValueListener() {
            @Override
            public final void onChanged(Object object) {
                String value = (String) object;
                if (taskEntity != null) {
                    taskEntity.dynamic = value;
                }
            }

            @Override
            public final void onCleared() {
                if (taskEntity != null) {
                    taskEntity.dynamic = "";
                }
            }
        });
        EditText editText = dynamicEditorListener.input;
        editText.setGravity(Gravity.LEFT | Gravity.CENTER);
    }

    /**
     * Shows the image container and the grid only when at least one image is selected, and resets
     * the adapter so the grid redraws from selectedImages. It runs after picker results and on
     * every commit click.
     */
    public final void refreshImages() {
        if (selectedImages.size() > 0) {
            imageContainer.setVisibility(View.VISIBLE);
            imageGrid.setVisibility(View.VISIBLE);
        } else {
            imageContainer.setVisibility(View.GONE);
            imageGrid.setVisibility(View.GONE);
        }
        imageGrid.setAdapter(imageAdapter);
    }

    // 模式切换：0 任务答复，1 任务动态
    @Override
    public final void onSegmentControlClick(int index) {
        mode = index;

        // Index 0 shows the task info views with cleared texts and hides the camera, the confirm
        // button and the action panel. If the reply box already holds text, it is submitted at
        // once through the commit button. Any other index, including 2 from the third label, shows
        // the action panel, camera, confirm button and dynamic editor instead.
        if (index == 0) {
            segmentPanel.setVisibility(View.VISIBLE);
            taskNoText.setVisibility(View.VISIBLE);
            remarkText.setVisibility(View.VISIBLE);
            taskTypeText.setVisibility(View.VISIBLE);
            findViewById(R.id.m_container_btn_camera).setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            taskNoText.setText("");
            taskTypeText.setText("");
            remarkText.setText("");
            actionPanel.setVisibility(View.GONE);
            if (!HeaderInflater.isEmpty(contentInput)) {
                submitButton.performClick();
            }
        } else {
            segmentPanel.setVisibility(View.GONE);
            taskNoText.setVisibility(View.GONE);
            remarkText.setVisibility(View.GONE);
            taskTypeText.setVisibility(View.GONE);
            actionPanel.setVisibility(View.VISIBLE);
            findViewById(R.id.m_container_btn_camera).setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            showDynamicEditor();
        }
    }

    @Override
    public final String getPageName() {
        return getResources().getString(R.string.page_name_replydynamictask);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Views are looked up first because the segment setup and the type-driven
        // onSegmentControlClick at the end touch most of these fields.
        contentInput = (EditText) findViewById(R.id.et_dynamic_tack);
        dynamicEditor = (BrickLinearLayout) findViewById(R.id.blv_task_dynamic);
        LinearLayout dynamicContainer = (LinearLayout) findViewById(R.id.ll_container_dynamic);
        segmentPanel = (LinearLayout) findViewById(R.id.ll_task_msg);
        dynamicContainer.setVisibility(View.VISIBLE);
        taskTypeText = findViewById(R.id.tv_task_type);
        taskTypeText.setVisibility(View.VISIBLE);
        taskNoText = (TextView) findViewById(R.id.tv_task_no);
        submitButton = (Button) findViewById(R.id.btn_commit);
        Button btnScanRemark = (Button) findViewById(R.id.btn_scan_remark);
        remarkText = findViewById(R.id.tv_task_remark);
        imageGrid = (NineGridView) findViewById(R.id.image_grid);
        confirmButton = (Button) findViewById(R.id.btn_commit_scan);
        imageContainer = findViewById(R.id.item_image);
        actionPanel = (LinearLayout) findViewById(R.id.ll_text_msg);
        titleBar = (CellTitleBar) findViewById(R.id.celltitle);
        segmentControl = (SegmentControl) findViewById(R.id.segment);
        segmentControl.setText(
                getString(R.string.string_word_reply),
                getString(R.string.string_word_dynamic1),
                getString(R.string.string_label_outsource_back_info)

        );
        // Text size is 16 when DeviceInfo2.endsWithLanguage is true for the app context, and 14
        // otherwise.
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
        segmentControl.setOnSegmentControlClickListener(this);
        // The control stays hidden here, so the mode comes from the type extra further down rather
        // than from taps.
        segmentControl.setVisibility(View.GONE);

        String text = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        String type = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The text extra fills the reply box only when the type extra equals the decoded value it
        // is compared against.
        if (TextUtils.equals(type, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            contentInput.setText(text);
        }

        setOnclick(new int[]{});
        NineGridView.setImageLoader(new ImageLoader());
        // Tapping a grid image opens the photo viewer at that position over the bigImageUrl of
        // every selected image, with delete hidden. Request code 28999 brings the viewer's result
        // back through onActivityResult.
        imageAdapter = new ImageActionBase(selectedImages) {

            @Override
            public final void openImage(int position, Context context) {
                ArrayList<ImageInfo> imageInfo = selectedImages;
                ArrayList<String> urlList = new ArrayList<>();
                for (int loop = 0; loop < imageInfo.size(); loop++) {
                    urlList.add(imageInfo.get(loop).bigImageUrl);
                }
                int previewCode = PhotoPicker.REQUEST_CODE;
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(urlList);
                builder.setIndex(position);
                builder.setShowDelete(false);
                builder.startForResult(ReplyDynamicTackPage.this, 28999);
            }
        };
        imageGrid.setMode(3);
        imageGrid.setAdapter(imageAdapter);
        // The grid runs in mode 3 and shows at most 3 images.
        imageGrid.setMaxSize(3);
        remarkText.setMaxLines(10);
        titleBar.rightView.setVisibility(View.GONE);
        findViewById(R.id.m_container_btn_camera).setVisibility(View.GONE);
        // The camera button gathers the current image paths and hands them, with 5, to
        // MediaHelper.requestStoragePermission.
        findViewById(R.id.m_container_btn_camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<ImageInfo> imageInfo = selectedImages;
                ArrayList<String> paths = new ArrayList<>();
                for (int loop = 0; loop < imageInfo.size(); loop++) {
                    paths.add(imageInfo.get(loop).bigImageUrl);
                }
                MediaHelper.requestStoragePermission(getcontext(), paths, 5);
            }
        });

        // A non-empty type must be a decimal integer, or parseInt throws NumberFormatException.
        // For example, "1" selects index 1 and builds the dynamic layout immediately.
        if (!TextUtils.isEmpty(type)) {
            mode = Integer.parseInt(type);
            segmentControl.setSelectedIndex(mode);
            onSegmentControlClick(mode);
        }
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_reply_dynamic_page;
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the scanner. Whenever data comes back, ColorResolver.setTextFromResult
        // writes it into the reply box and the commit button is clicked, whatever the result code.
        if (requestCode == 1) {
            if (data != null) {
                ColorResolver.setTextFromResult(new byte[]{}, data, contentInput);
                submitButton.performClick();
            }
        } else if (resultCode == Activity.RESULT_OK &&
                (requestCode == 233 || requestCode == 28999)
                && data != null) {

            // Picker results replace the whole selection rather than appending to it. Each
            // returned path serves as both the big and the thumbnail URL, so two paths give two
            // ImageInfo entries and the grid becomes visible.
            selectedImages.clear();
            ArrayList<String> result = data
                    .getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

            for (int loop = 0; loop < result.size(); loop++) {
                String imagePath = result.get(loop);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.bigImageUrl = imagePath;
                imageInfo.thumbnailUrl = imagePath;
                selectedImages.add(imageInfo);
            }
            refreshImages();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_scan_remark) {
            startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), 1);
        } else if (viewId == R.id.my_back) {
            finish();
        } else if (viewId == R.id.btn_commit) {
            // Commit path: the text is stored in replyText and the images are refreshed before the
            // submitting check, so repeated clicks still do that part. After the check it hides
            // the action panel, camera and dynamic editor and sends the text and craft code, with
            // ReplyTaskCallback handling the reply.
            contentInput.clearFocus();
            String text = contentInput.getText().toString();
            replyText = text;

            refreshImages();
            if (submitting) {
                return;
            }

            actionPanel.setVisibility(View.INVISIBLE);
            findViewById(R.id.m_container_btn_camera).setVisibility(View.GONE);
            dynamicEditor.setVisibility(View.GONE);

            submitting = true;
            UserEntity currentUser = UserSession.getCurrentUser();
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            request.putParamRaw(text, CipherUtil.decodeXorUtf8(new byte[]{}));
            String craftKey = CipherUtil.decodeXorUtf8(new byte[]{});
            // The craft code is boxed as an Integer, or is an empty string without a user, whereas
            // selectTask falls back to 0.
            request.putParamRaw(currentUser != null ? Integer.valueOf(currentUser.craftCode) : "", craftKey);
            new RequestHelper<>(request).requestWithLoading(new ReplyTaskCallback(this), this, null);
        } else if (viewId == R.id.btn_commit_scan) {
            // The confirm path runs in any non-reply mode, or in reply mode once taskEntity is
            // set; it stops with the hint as a message when the dynamic text is empty.
            if (mode != 0 || taskEntity != null) {
                if (HeaderInflater.isEmpty(dynamicEditorListener.input)) {
                    showMessage(getString(R.string.TaskDynamicHint));
                    return;
                }

                // The reply is parsed as BaseObjectDataResult<Integer>, and its data is the id
                // later sent with the image upload.
                loadRawObjectData(false, new TypeToken<BaseObjectDataResult<Integer>>() {
                        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                        new ObjectDataCallback() {

                            @Override
                            public final void onResult(Object object) {
                                BaseObjectDataResult<Integer> resultData = (BaseObjectDataResult<Integer>) object;
                                if (resultData.result.isSuccess()) {
                                    Integer taskId = resultData.data;
                                    // RESULT_OK is set as soon as the post succeeds. With no
                                    // images, the server's message is shown and the page closes
                                    // without uploading.
                                    setResult(RESULT_OK);
                                    if (selectedImages.size() == 0) {
                                        showMessage(resultData.result.message);
                                        finish();
                                        return;
                                    }

                                    if (selectedImages.size() == 0) {
                                        showMessage(getString(R.string.upload_pic_null));
                                        return;
                                    }

                                    // Each image that has no uuid gets a key from
                                    // ColorResolver.appendUniqueId passed through a_2.g. Images
                                    // that already have one keep it, so a second confirm on the
                                    // same selection reuses those keys.
                                    for (int loop = 0; loop < selectedImages.size(); loop++) {
                                        ImageInfo imageInfo = selectedImages.get(loop);
                                        if (TextUtils.isEmpty(imageInfo.uuid)) {
                                            StringBuilder keyBuilder = new StringBuilder();
                                            ColorResolver.appendUniqueId(keyBuilder);
                                            String key = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, keyBuilder);
                                            if (loop != selectedImages.size() - 1) {
                                                CipherUtil.decodeXorUtf8(new byte[]{});
                                            }
                                            imageInfo.uuid = key;
                                        }
                                    }

                                    if (!StringUtils.isListEmpty(selectedImages)) {
                                        showLoading(getString(R.string.upload_pictures), CipherUtil.decodeXorUtf8(new byte[]{}));
                                        // The confirm button is disabled and made unclickable
                                        // before the upload to stop a second post. The task id
                                        // goes in as a string parameter, and ActionCallback
                                        // receives this page for the upload outcome.
                                        confirmButton.setEnabled(false);
                                        confirmButton.setClickable(false);
                                        HashMap params = new HashMap<>();
                                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(taskId));
                                        ImageUploader.upload(
                                                selectedImages,
                                                params,
                                                new ImageUserUploader(0),
                                                new ActionCallback(ReplyDynamicTackPage.this)
                                        );
                                    }
                                }
                            }

                            @Override
                            public final void fillParams(HashMap params) {
                                // The reply text is sent only in mode 0, and an empty string
                                // otherwise. The trimmed dynamic text, the mode and an intent
                                // extra are added every time.
                                params.put(
                                        CipherUtil.decodeXorUtf8(new byte[]{}),
                                        mode == 0 ? ActionHandler.getTrimmedText(contentInput) : ""
                                );
                                ViewHelper.putTrimmedText(
                                        dynamicEditorListener.input,
                                        params,
                                        CipherUtil.decodeXorUtf8(new byte[]{})
                                );
                                params.put(
                                        CipherUtil.decodeXorUtf8(new byte[]{}),
                                        mode
                                );
                                params.put(
                                        CipherUtil.decodeXorUtf8(new byte[]{}),
                                        getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}))
                                );
                            }

                            @Override
                            public final void onFailed() {
                            }

                            @Override
                            public final void onException(Exception exception) {
                                // Request exceptions are shown to the user as a message.
                                showMessage(exception);
                            }
                        });
            }
        }
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        // Title bar handed to the base class for placing the return flag.
        return this.titleBar;
    }

    @Override
    public final boolean isShowReturnButton() {
        return true;
    }
}
