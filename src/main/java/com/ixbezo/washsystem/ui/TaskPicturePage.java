/*
 * Fragment page for looking up a task by a typed, scanned or passed-in code and attaching pictures
 * to it. The query button clears the page through resetPage and calls loadTaskByNo, whose
 * PageResultCallback handles the response; loadTask sends a second request for a chosen list item.
 * Picked images go into extraImages and show in a three-column grid, and previews of either grid
 * come back through onActivityResult. Submitting first sends the task number, memo and firstFlag
 * through requestObject. Its success callback then uploads extraImages and reloads the task.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.base.BaseDataFragment;
import app.callback.PageResultCallback;
import app.util2.StringUtils;
import app.gallery.MediaHelper;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUserSignedUploader;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import header.HeaderInflater;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.crypto.CipherUtil;
import app.util3.LogHelper;
import app.util3.UserSession;
import label.ClientLabelBinder;
import upload.ImageUploader;

public class TaskPicturePage extends BaseDataFragment {
    public LinearLayout actionPanel;
    public BrickLinearLayout picContainer;
    /**
     * Final constant that the static initializer sets to 0.
     */
    public static final int defaultIndex;

    public BrickLinearLayout.RowViews brickCallback;
    public ImageAdapter extraImageAdapter;
    public View extraSection;
    public TextView nameView;
    public ImageAdapter imageAdapter;
    public EditText memoInput;
    public LinearLayout infoPanel;
    /**
     * Text of scanInput, captured each time the query button is pressed.
     */
    public String inputCode;
    public Button submitButton;
    public EditText scanInput;
    public Button queryButton;
    public TextView codeView;
    public final ArrayList<GetLorneNixListItem> lorneNixItems;
    public TextView taskNoView;
    public ChooseDialog loadingDialog;
    /**
     * Backing list handed to imageAdapter in initViews; it is final and changed in place, so every
     * change needs notifyMainAdapter to reach the grid.
     */
    public final ArrayList<ImageInfo> mainImages;
    /**
     * Locally picked images not yet uploaded; backing list of extraImageAdapter, shrunk by preview
     * deselection or by a successful upload.
     */
    public final ArrayList<ImageInfo> extraImages;
    public RecyclerView mainRecycler;
    public RecyclerView extraRecycler;
    /**
     * Loaded task; null until a load completes and after resetPage, and submit does nothing while
     * it is null.
     */
    public TaskEntity task;
    /**
     * Guard for loadTaskByNo: while true, further lookups return without sending a request.
     */
    public boolean busy;
    /**
     * Task number of the item given to loadTask; reset to an empty string by resetPage, and the
     * upload step refuses to run while it is empty.
     */
    public String currentTaskNo;
    public TextView subtitleView;
    public GetLorneNixListItem selectedItem;
    public CellTitleBar titleBar;
    /**
     * Writes the trimmed memo text into task after each edit; edits made while task is null are
     * not stored.
     */
    public final TextWatcher memoWatcher;

    /**
     * Grid adapter that loads each ImageInfo's thumbnailUrl with Glide into the item layout; both
     * grids use it, each over its own list.
     */
    public final class ImageAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
        public ImageAdapter(ArrayList<ImageInfo> dataList) {
            super(R.layout.fragment_brick_img_item, dataList);
        }
        @Override
        public final void convert(BaseViewHolder helper, ImageInfo item) {
            ImageView imageView = helper.getView(R.id.iv_mesAttach);
            Glide.with(mContext).load(item.thumbnailUrl).into(imageView);
        }
    }

    /**
     * Lists are created here, before any view exists, so that initViews can wrap the same
     * instances in adapters.
     */
    public TaskPicturePage() {
        this.lorneNixItems = new ArrayList<>();
        this.loadingDialog = null;
        this.mainImages = new ArrayList<>();
        this.extraImages = new ArrayList<>();
        this.busy = false;
        this.currentTaskNo = "";
        this.memoWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                if (task != null) {
                    task.memo = s.toString().trim();
                }
            }
        };
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onContentClick(View v) {
    }

    /**
     * Asks MediaHelper for permissions and a photo pick, passing 9 as the count argument; the
     * callback filters the returned images and appends the usable ones to extraImages.
     */
    public final void pickImages() {
        LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        MediaHelper.requestMediaPermissions(9, getHostActivity(), new MediaHelper.PhotoPickerCallback() {
            @Override
            public final void onImagesReady(ArrayList<ImageInfo> imageInfos) {
                LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + imageInfos.size() + CipherUtil.decodeXorUtf8(new byte[]{}));
                // An empty pick leaves extraImages untouched.
                if (imageInfos.isEmpty()) {
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }
                ArrayList<ImageInfo> validImages = new ArrayList<>();
                boolean hasInvalidImages = false;
                // Each returned path is checked on disk, and a missing or zero-length file is
                // dropped and flagged; for example, three picks with one empty file yield two
                // valid images and hasInvalidImages set.
                for (int i = 0; i < imageInfos.size(); i++) {
                    ImageInfo imageInfo = imageInfos.get(i);
                    File file = new File(imageInfo.bigImageUrl);
                    if (!file.exists() || file.length() <= 0) {
                        LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), String.format(CipherUtil.decodeXorUtf8(new byte[]{}), Integer.valueOf(i), imageInfo.bigImageUrl));
                        hasInvalidImages = true;
                    } else {
                        // Size is logged in whole kilobytes by integer division, so 2,500 bytes
                        // logs as 2.
                        LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), String.format(CipherUtil.decodeXorUtf8(new byte[]{}), Integer.valueOf(i), Long.valueOf(file.length() / 1024)));
                        validImages.add(imageInfo);
                    }
                }

                // Invalid files trigger a one-time notice tracked by a boolean in private
                // SharedPreferences. The first time, the flag is saved, a message is shown, the
                // valid images are dropped and the picker reopens; later times show a different
                // message and add only the valid images.
                if (hasInvalidImages) {
                    boolean hasShownWarning = ContextKeeper.getContext()
                            .getSharedPreferences(CipherUtil.decodeXorUtf8(new byte[]{}), Context.MODE_PRIVATE)
                            .getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false);

                    if (!hasShownWarning) {
                        ContextKeeper.getContext()
                                .getSharedPreferences(CipherUtil.decodeXorUtf8(new byte[]{}), Context.MODE_PRIVATE)
                                .edit().putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true).apply();
                        LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                        if (getView() != null) {
                            // The retry is posted on the root view with a 500 ms delay, and if the
                            // view is already gone no retry is scheduled.
                            getView().postDelayed(new Runnable() { @Override public void run() { pickImages(); } }, 500);
                        }
                        return;
                    } else {
                        showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                        extraImages.addAll(validImages);
                        refreshExtraList();
                    }
                } else {
                    extraImages.addAll(validImages);
                    refreshExtraList();
                }
            }
        });
    }

    /**
     * Switches the page to the given list item: records it and its task number, empties the main
     * grid, shows submit and hides the action panel. It then sends a secure request with craftCode
     * (0 without a user), the task number and employeeGuid, and passes the response and the item
     * to CraftInfoLoadCallback2.
     */
    public final void loadTask(GetLorneNixListItem item) {
        selectedItem = item;
        currentTaskNo = item.taskNo;
        mainImages.clear();
        notifyMainAdapter();
        submitButton.setVisibility(View.VISIBLE);
        actionPanel.setVisibility(View.GONE);
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest params = HttpRequest.newSecure();
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        params.bindLifecycle(this);
        params.putParamRaw(user != null ? user.craftCode : 0, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(item.taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        androidx.appcompat.graphics.drawable.a_2.d(params, CipherUtil.decodeXorUtf8(new byte[]{}), user.employeeGuid, params)
                .requestWithLoading(new CraftInfoLoadCallback2(this, item), this, null);
    }

    /**
     * Looks up a task by number with the task number and craftCode (0 when no user is signed in),
     * and hands the response to PageResultCallback. This method sets busy but never clears it.
     */
    public final void loadTaskByNo(String taskNo) {
        if (busy) return;
        busy = true;
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest params = HttpRequest.newSecure();
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        params.bindLifecycle(this);
        params.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(user == null ? 0 : user.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper request = new RequestHelper<>(params);
        request.requestWithLoading(new PageResultCallback(this), this, null);
    }

    /**
     * Does nothing when called before initViews has created the adapter.
     */
    public final void notifyMainAdapter() {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the extra section and its grid only while extraImages is non-empty, then notifies the
     * adapter; call it after every change to extraImages.
     */
    public final void refreshExtraList() {
        if (extraImages.size() > 0) {
            extraSection.setVisibility(View.VISIBLE);
            extraRecycler.setVisibility(View.VISIBLE);
        } else {
            extraSection.setVisibility(View.GONE);
            extraRecycler.setVisibility(View.GONE);
        }
        if (extraImageAdapter != null) {
            extraImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the page to its empty state before a new query or after a submit. It clears the
     * task, the selection, both image lists and the text fields, empties the picture container and
     * hides the panels.
     */
    public final void resetPage() {
        task = null;
        selectedItem = null;
        currentTaskNo = "";
        mainImages.clear();
        extraImages.clear();
        taskNoView.setText("");
        codeView.setText("");
        nameView.setText("");
        memoInput.setText("");
        picContainer.removeAllViews();
        // INVISIBLE rather than GONE keeps the info panel's space in the layout.
        infoPanel.setVisibility(View.INVISIBLE);
        actionPanel.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        // This is the same add-picture view that initViews hides and binds to pickImages.
        rootView.findViewById(2131362036).setVisibility(View.GONE);
        extraSection.setVisibility(View.GONE);
        extraRecycler.setVisibility(View.GONE);
        notifyMainAdapter();
        // Runs after the lists are cleared, so it hides the extra views again and refreshes the
        // adapter.
        refreshExtraList();
    }

    @Override
    public final String getExtraValue() {
        return getResources().getString(R.string.MPS_CARGOS_PICTURE);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Binds the views and routes clicks on the image button, query, scan and submit buttons to
     * onClick. It builds both three-column grids with preview-on-tap, and if the fragment
     * arguments carry a code, it fills scanInput and starts a query.
     */
    @Override
    public final void initViews(View view) {
        this.scanInput = view.findViewById(R.id.txt_code);
        this.picContainer = view.findViewById(R.id.ll_pictures);
        this.actionPanel = view.findViewById(2131362773);
        LinearLayout contentPanel = view.findViewById(2131362745);
        picContainer.setVisibility(View.VISIBLE);
        contentPanel.setVisibility(View.VISIBLE);
        nameView = view.findViewById(R.id.txt_packNumber);
        nameView.setVisibility(View.VISIBLE);
        codeView = view.findViewById(R.id.tv_cargoCode);
        queryButton = view.findViewById(R.id.btn_query);
        Button scanButton = view.findViewById(R.id.btn_scan);
        taskNoView = view.findViewById(R.id.tv_total);
        mainRecycler = view.findViewById(R.id.iv_record);
        extraRecycler = view.findViewById(R.id.iv_picture_details);
        submitButton = view.findViewById(R.id.btn_comit);
        extraSection = view.findViewById(R.id.ll_detail);
        infoPanel = view.findViewById(R.id.ll_header);
        titleBar = view.findViewById(R.id.titleBar);
        subtitleView = view.findViewById(2131363594);
        memoInput = view.findViewById(2131362387);

        setClickListeners(view, new int[]{
                R.id.imageBtn, R.id.btn_query, R.id.btn_scan, R.id.btn_comit
        });

        // Null when the fragment has no arguments; it is read here but used only at the end, once
        // every view and adapter exists.
        String initialValue = getArguments() == null ? null : getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));

        mainRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        imageAdapter = new ImageAdapter(mainImages);
        mainRecycler.setAdapter(imageAdapter);
        // Tapping a main image opens a preview of all main image URLs at that position; request
        // code 36656 routes the result to the main branch of onActivityResult.
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<ImageInfo> dataList = mainImages;
                ArrayList<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    imageUrls.add(dataList.get(i).bigImageUrl);
                }
                int previewFlags = me.iwf.photopicker.PhotoPreview.REQUEST_CODE;
                HeaderInflater.build(imageUrls, position, true)
                        .startForResult(hostActivity, TaskPicturePage.this, 36656);
            }
        });

        extraRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        extraImageAdapter = new ImageAdapter(extraImages);
        extraRecycler.setAdapter(extraImageAdapter);
        // Same preview for the extra grid; request code 28999 routes the result to the branch that
        // removes the returned images from extraImages.
        extraImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<ImageInfo> dataList = extraImages;
                ArrayList<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    imageUrls.add(dataList.get(i).bigImageUrl);
                }
                int previewFlags = me.iwf.photopicker.PhotoPreview.REQUEST_CODE;
                HeaderInflater.build(imageUrls, position, true)
                        .startForResult(hostActivity, TaskPicturePage.this, 28999);
            }
        });

        taskNoView.setMaxLines(10);
        titleBar.leftIcon.setVisibility(View.GONE);
        // Starts hidden, and resetPage hides it again; tapping it runs pickImages.
        View addPicContainer = view.findViewById(2131362036);
        addPicContainer.setVisibility(View.GONE);
        addPicContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                pickImages();
            }
        });

        // performClick goes through onClick, so a preset code takes the same reset-and-load path
        // as a manual query.
        if (!TextUtils.isEmpty(initialValue)) {
            scanInput.setText(initialValue);
            queryButton.performClick();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the scanner started from onClick. With data present, the scan result
        // is written into scanInput and a query starts, whatever the resultCode is.
        if (requestCode == 1) {
            if (data != null) {
                ColorResolver.setScanResult(new byte[]{}, data, scanInput);
                queryButton.performClick();
            }
            return;
        }

        // Every other request code is handled only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;

        ArrayList<String> selectedUrls;
        // Main-grid preview result: images whose bigImageUrl is in the returned list are
        // collected, their uuids are joined into a buffer, and a request is sent whose String
        // result goes to ImageUploadCallback along with those images and the buffer.
        if (requestCode == 36656) {
            // Handle main image selection
            if (data != null) {
                selectedUrls = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (!StringUtils.isListEmpty(selectedUrls)) {
                    ArrayList<ImageInfo> selectedImages = new ArrayList<>();
                    for (ImageInfo img : mainImages) {
                        if (selectedUrls.contains(img.bigImageUrl)) {
                            selectedImages.add(img);
                        }
                    }

                    StringBuffer uidsBuffer = new StringBuffer();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        // After ClientLabelBinder.appendAndLastIndex appends the uuid, the
                        // separator is added only when i differs from the index it returns.
                        if (i != ClientLabelBinder.appendAndLastIndex(uidsBuffer, selectedImages.get(i).uuid, selectedImages, 1)) {
                            uidsBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    }

                    requestResult(new com.google.gson.reflect.TypeToken<com.ixbezo.washsystem.entity.base.BaseObjectDataResult<String>>() {
                            }.getType(),
                            CipherUtil.decodeXorUtf8(new byte[]{}),
                            new ImageUploadCallback(this, selectedImages, uidsBuffer));
                }
            }
        } else if (requestCode == 28999) {
            // Handle extra image selection
            if (data != null) {
                selectedUrls = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (!StringUtils.isListEmpty(selectedUrls)) {
                    // Matches are collected first and removed afterwards, because removing inside
                    // the for-each over extraImages would throw ConcurrentModificationException;
                    // for example, extras A, B and C with B returned leave A and C.
                    ArrayList<ImageInfo> toRemove = new ArrayList<>();
                    for (ImageInfo img : extraImages) {
                        if (selectedUrls.contains(img.bigImageUrl)) {
                            toRemove.add(img);
                        }
                    }
                    extraImages.removeAll(toRemove);
                    refreshExtraList();
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageBtn) {
            hostActivity.finish();
        } else if (id == R.id.btn_query) {
            // inputCode is captured before resetPage, which clears other fields but leaves
            // scanInput's text in place.
            scanInput.clearFocus();
            inputCode = scanInput.getText().toString();
            resetPage();
            loadTaskByNo(inputCode);
        } else if (id == R.id.btn_scan) {
            Intent intent = new Intent(hostActivity, CustomViewFinderScannerActivity.class);
            startActivityForResult(intent, 1);
        }  else if (id == R.id.btn_comit) {
            // Submit picture to server
            if (task == null) {
                return;
            }

            final String taskNo = task.taskNo;
            // Passed as the first argument of requestObject below.
            boolean hasNoNewImages = extraImages.size() == 0;
            // fillParams adds the task number, the memo (an empty string when blank) and
            // firstFlag; onSuccess then either finishes by reloading or uploads the extra images.
            ObjectCallback submitCallback = new ObjectCallback() {
                @Override
                public final void fillParams(HashMap args) {
                    args.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo);
                    String memo = TextUtils.isEmpty(task.memo) ? "" : task.memo;
                    args.put(CipherUtil.decodeXorUtf8(new byte[]{}), memo);
                    args.put(CipherUtil.decodeXorUtf8(new byte[]{}), task.firstFlag);
                }

                @Override
                public final void onSuccess(Object result) {
                    BaseResult baseResult = (BaseResult) result;
                    ArrayList<ImageInfo> imagesToUpload = extraImages;

                    // With no extra images the submit is complete: the page resets, reloads the
                    // same task and shows the server's message.
                    if (imagesToUpload.isEmpty()) {
                        resetPage();
                        loadTaskByNo(taskNo);
                        showMessage(baseResult.result.message);
                        return;
                    } else if (imagesToUpload.size() == 0) {
                        showMessage(getString(R.string.MPS_NO_PIC_UPLOAD));
                        return;
                    } else if (TextUtils.isEmpty(currentTaskNo)) {
                        showMessage(getString(R.string.MPS_NO_CARGO_FOR_PIC));
                        return;
                    }

                    LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + imagesToUpload.size());
                    showLoading(getString(R.string.MPS_UPLOADING_IMAGE), CipherUtil.decodeXorUtf8(new byte[]{}));
                    // Submit stays disabled during the upload and is re-enabled in both onResult
                    // and onError, so it cannot be tapped again mid-upload.
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);

                    HashMap<String, String> extraParams = new HashMap<>();
                    extraParams.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentTaskNo);
                    ImageUserSignedUploader imageUploader = new ImageUserSignedUploader(0);
                    upload.ResultCallback uploadCallback = new upload.ResultCallback() {
                        @Override
                        public void onResult(ArrayList uploaded, ArrayList messages) {
                            dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                            submitButton.setEnabled(true);
                            submitButton.setClickable(true);
                            extraImages.removeAll(uploaded);
                            refreshExtraList();
                            if (!StringUtils.isListEmpty(messages)) {
                                showMessage((String) messages.get(0));
                                return;
                            }
                            resetPage();
                            loadTaskByNo(taskNo);
                            showMessage(getString(R.string.file_upload_complete));
                        }

                        @Override
                        public void onError(Throwable t) {
                            dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                            submitButton.setEnabled(true);
                            submitButton.setClickable(true);
                            // Falls back to the no-picture string when no Throwable is supplied.
                            showMessage(t != null ? t.getMessage() : getString(R.string.MPS_NO_PIC_UPLOAD));
                        }
                    };
                    ImageUploader.upload(imagesToUpload, extraParams, imageUploader, uploadCallback);
                }
            };
            requestObject(hasNoNewImages, CipherUtil.decodeXorUtf8(new byte[]{}), submitCallback);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (hostActivity != null) {
                File dir = new File(hostActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), CipherUtil.decodeXorUtf8(new byte[]{}));
                if (dir.exists() && dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    // File.listFiles returns null on an I/O error or for a non-directory, so the
                    // loop is skipped in that case.
                    if (files != null) {
                        for (File f : files) {
                            f.delete();
                        }
                        LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logErrorWithStack(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), e);
        }
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflated with a null parent, so no parent layout params are applied to the root.
        return inflater.inflate(R.layout.layout_taskpicture, null);
    }

    @Override
    public final void onPostCreateView(View rootView) {
    }

    static {
        defaultIndex = 0;
    }
}
