/*
 * Lets a user find a task by typed or scanned number, load its craft details and server pictures,
 * edit its memo and first flag, then save and upload newly picked pictures. A search button tap
 * runs reset, then searchTask, which either loads a single hit through loadTask or fills taskItems
 * and shows a chooser dialog. loadTask sets selectedItem, taskNo and task, which the memo watcher,
 * the flag row and the save path read. serverImages and pendingImages back two picture grids.
 * Picture viewers report removed URLs through onActivityResult, which deletes them on the server
 * or drops them from the pending list.
 */
package com.ixbezo.washsystem.ui;

import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import static app.crypto.CipherUtil.decodeXorUtf8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.GetTaskListPicEntity;
import com.ixbezo.washsystem.entity.GetLorneNixList;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util3.LogHelper;
import app.util3.UserSession;
import app.error.ViewHelper;
import app.gallery.MediaHelper;
import app.gallery.PhotoPicker;
import callback.ResponseCallback;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.imageupload.ImageUserSignedUploader;
import upload.ImageUploader;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * When tNo arrives non-empty, initData fills the search field with it and simulates a search tap.
 */
@Route(path = "/home/cargospic/")
public class CargosPicPage extends ArouterActivity {
    public CellTitleBar titleBar; //顶部标题
    public LinearLayout searchResultLayout;
    public LinearLayout flagLayout;
    public TextView taskNoText, craftNameText, craftStyleText, memoLabel;
    public EditText searchEdit, memoEdit;
    public Button searchButton, uploadButton;
    public BrickLinearLayout flagContainer;
    public ChooseDialog taskPopup = null;
    public LinearLayout infoLayout;
    /**
     * Holds the results of a search that returned more than one task; it is cleared and refilled
     * before the chooser dialog is refreshed and shown.
     */
    public final ArrayList<GetLorneNixListItem> taskItems = new ArrayList<>();
    /**
     * Stops searchTask from sending a second request while one is in flight; both callbacks set it
     * back to false.
     */
    public boolean loading = false;
    /**
     * Task details from the last successful loadTask; null after reset, and the save button does
     * nothing while it is null.
     */
    public TaskEntity task;
    public GetLorneNixListItem selectedItem;

    /**
     * Task number passed in through the route's extras; only initData reads it, to start a search.
     */
    @Autowired
    public String tNo;
    public String keyword;
    public Button saveButton;

    //图片相关
    private final static int REQUEST_COLOR_SAMPL_EPICTURES = 28999;
    /**
     * Request codes for the two picture viewers: this one is for server pictures, where removal
     * sends a delete request, and 28999 is for pending pictures, where removal is local only.
     */
    private final static int REQUEST_COLOR_SAMPLE_REMOVE_PICTURES = 0x8F30;
    public RecyclerView sourceRecycler, pendingRecycler;
    /**
     * Pictures already stored for the loaded task, rebuilt from each loadTask response and shown
     * in sourceRecycler.
     */
    public final ArrayList<ImageInfo> serverImages = new ArrayList<>();
    /**
     * Local pictures picked but not yet uploaded; shown in pendingRecycler and sent when saving.
     */
    public final ArrayList<ImageInfo> pendingImages = new ArrayList<>();
    public ImageAdapter sourceAdapter, pendingAdapter;
    public View uploadEmptyView;
    /**
     * Number of the selected task, set by loadTask and cleared to an empty string by reset; the
     * upload step refuses to run while it is empty.
     */
    public String taskNo = "";

    @Override
    public int setRootView() {
        return R.layout.pics_upload;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public void bindViews(Bundle bundle) {
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        // Views are looked up here because bindViews is empty.
        titleBar = (CellTitleBar) findViewById(R.id.titleBar);
        searchResultLayout = (LinearLayout) findViewById(R.id.searchResultLayout);
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        flagLayout = (LinearLayout) findViewById(R.id.flagLayout);
        memoEdit = (EditText) findViewById(R.id.memoEdit);
        searchButton = (Button) findViewById(R.id.searchButton);
        Button smallBox = (Button) findViewById(R.id.smallBox);
        taskNoText = (TextView) findViewById(R.id.taskNoText);
        craftNameText = (TextView) findViewById(R.id.craftNameText);
        uploadButton = (Button) findViewById(R.id.uploadButton);
        craftStyleText = (TextView) findViewById(R.id.craftStyleText);
        flagContainer = (BrickLinearLayout) findViewById(R.id.flagContainer);
        infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        memoLabel = (TextView) findViewById(R.id.memoLabel);
        uploadEmptyView = findViewById(R.id.uploadEmptyView);
        saveButton = (Button) findViewById(R.id.saveButton);
        sourceRecycler = (RecyclerView) findViewById(R.id.sourceRecycler);
        pendingRecycler = (RecyclerView) findViewById(R.id.pendingRecycler);
        flagContainer.setVisibility(View.VISIBLE);
        flagLayout.setVisibility(View.VISIBLE);
        craftStyleText.setVisibility(View.VISIBLE);
        setOnclick(new int[]{});
        //图片初始化
        sourceRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Server grid, three columns; tapping a cell opens the viewer over every server picture
        // URL at the tapped index with delete enabled, so removals come back under the server
        // request code.
        sourceAdapter = new ImageAdapter(serverImages);
        sourceRecycler.setAdapter(sourceAdapter);
        sourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer gets bigImageUrl values, and onActivityResult matches the returned
                // removals against these same URLs.
                ArrayList<ImageInfo> sourceData = serverImages;
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < sourceData.size(); i++) {
                    photos.add(sourceData.get(i).bigImageUrl);
                }
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(photos);
                builder.setIndex(position);
                builder.setShowDelete(true);
                builder.startForResult(CargosPicPage.this, REQUEST_COLOR_SAMPLE_REMOVE_PICTURES);
            }
        });

        pendingRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Pending grid, built the same way but returning under the pending request code, so
        // removals there need no request.
        pendingAdapter = new ImageAdapter(pendingImages);
        pendingRecycler.setAdapter(pendingAdapter);
        pendingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<ImageInfo> sourceData = pendingImages;
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < sourceData.size(); i++) {
                    photos.add(sourceData.get(i).bigImageUrl);
                }
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos(photos);
                builder.setIndex(position);
                builder.setShowDelete(true);
                builder.startForResult(CargosPicPage.this, REQUEST_COLOR_SAMPL_EPICTURES);
            }
        });

        craftNameText.setMaxLines(10);
        titleBar.leftIcon.setVisibility(View.GONE);
        // The upload button stays hidden until a search returns at least one task.
        uploadButton.setVisibility(View.GONE);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPictures();
            }
        });

        // Simulating the tap instead of calling searchTask directly makes the route-supplied
        // number go through the same reset as a manual search.
        if (!TextUtils.isEmpty(tNo)) {
            searchEdit.setText(tNo);
            searchButton.performClick();
        }
    }

    /**
     * Clears all task state, both image lists and the task views, and hides the result, info,
     * save, upload and pending areas; runs before every search and after a save with nothing
     * pending.
     */
    public void reset() {
        task = null;
        selectedItem = null;
        taskNo = "";
        //图片
        serverImages.clear();
        pendingImages.clear();
        //data
        craftNameText.setText("");
        taskNoText.setText("");
        craftStyleText.setText("");
        memoEdit.setText("");
        flagContainer.removeAllViews();
        // INVISIBLE rather than GONE keeps the result area's space in the layout while it is
        // empty.
        searchResultLayout.setVisibility(View.INVISIBLE);
        infoLayout.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        uploadButton.setVisibility(View.GONE);

        uploadEmptyView.setVisibility(View.GONE);
        pendingRecycler.setVisibility(View.GONE);
        // Both lists were cleared above, so the adapters must be told, or they would keep drawing
        // old rows.
        notifySourceChanged();
        refreshPendingList();
    }

    public void loadTask(final GetLorneNixListItem it) {
        // taskNo is set before the request, so the upload check has the new number even before the
        // response arrives.
        selectedItem = it;
        taskNo = it.taskNo;
        // Old server thumbnails are cleared at once, so they do not show under the new task while
        // its pictures load.
        serverImages.clear();
        notifySourceChanged();
        saveButton.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest params = HttpRequest.newSecure();
        params.setRequestKey(decodeXorUtf8(new byte[]{}));
        params.bindLifecycle(this);
        params.putParamRaw(user != null ? user.craftCode : 0, decodeXorUtf8(new byte[]{}));
        params.putParamRaw(taskNo, decodeXorUtf8(new byte[]{}));
        androidx.appcompat.graphics.drawable.a_2.d(params, decodeXorUtf8(new byte[]{}), user != null ? user.employeeGuid : "", params).requestWithLoading(new ResponseCallback<CetCraftInfoEntity>(CetCraftInfoEntity.class) {
            @Override
            public void onSuccess(CetCraftInfoEntity response) {
                // A failed result only shows its message; the info area stays hidden and the grid
                // stays empty.
                if (response.result.isSuccess()) {
                    ArrayList<PictureEntity> pics = response.data.picInfo;
                    task = response.data.taskInfo;
                    craftNameText.setText(it.getShortString());
                    craftStyleText.setText(StringUtils.fromHtml(it.craftStyle));
                    flagContainer.removeAllViews();
                    infoLayout.setVisibility(View.VISIBLE);
                    flagContainer.setPadding(0, 0, 0, 0);
                    // The flag row is rebuilt on each load after removeAllViews, so only one
                    // checkbox row exists; it is checked when task.firstFlag is non-zero, and its
                    // caption depends on that same value.
                    final BrickLinearLayout.RowViews firstFlag = flagContainer.addClickableCheckBoxRow();
                    firstFlag.bindCheck(androidx.appcompat.graphics.drawable.a_2.g(new byte[]{64}, new StringBuilder().append(getString(R.string.firstProduceBuy))), task.firstFlag != 0, task.firstFlag == 0 ? getString(R.string.codeFirstBuy) : getString(R.string.firstProduceBuy), new FirstFlagSwitchListener(CargosPicPage.this, firstFlag));
                    firstFlag.label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    memoLabel.setText(getString(R.string.memo) + decodeXorUtf8(new byte[]{}));
                    memoLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    memoEdit.setSingleLine(false);
                    memoEdit.setHorizontallyScrolling(false);
                    memoEdit.setGravity(Gravity.TOP);
                    memoEdit.setHint(getString(R.string.memo));
                    // The watcher is detached while the server memo is put in, so filling the
                    // field does not pass through afterTextChanged; it is reattached so that
                    // typing updates task.memo.
                    memoEdit.removeTextChangedListener(memoWatcher);
                    memoEdit.setText(TextUtils.isEmpty(task.memo) ? "" : task.memo);
                    memoEdit.addTextChangedListener(memoWatcher);
                    taskNoText.setText(it.taskNo);
                    serverImages.clear();
                    for (int i = 0; i < pics.size(); i++) {
                        PictureEntity pe = pics.get(i);
                        // Each stored path becomes a full URL on the legacy base URL; that URL
                        // serves as both thumbnail and big image, and the raw filePath is kept in
                        // uuid as the id sent when deleting.
                        String bigUrl = Constans.getLegacyBaseUrl() + decodeXorUtf8(new byte[]{}) + pe.filePath;
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = bigUrl;
                        imageInfo.thumbnailUrl = bigUrl;
                        imageInfo.uuid = pe.filePath;
                        serverImages.add(imageInfo);
                    }
                    notifySourceChanged();

                    //图片
                    pendingImages.clear();
                    // Pending pictures from an earlier task are dropped on each load, so they
                    // cannot be uploaded to the newly chosen task.
                    refreshPendingList();
                } else {
                    showMessage(response.result.message);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Network or parse failures show a readable message, and the page keeps its
                // cleared state.
                String s = ViewHelper.describeException(e);
                showMessage(s);
            }
        }, this, null);
    }

    //region 搜索
    public void searchTask(String keyword) {
        // A tap while a search is running is ignored rather than queued.
        if (loading) return;
        searchResultLayout.setVisibility(View.INVISIBLE);
        uploadButton.setVisibility(View.GONE);
        //搜索
        loading = true;
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest search = HttpRequest.newSecure();
        search.setRequestKey(decodeXorUtf8(new byte[]{}));
        search.bindLifecycle(this);
        search.putParamRaw(keyword, decodeXorUtf8(new byte[]{}));
        search.putParamRaw(user != null ? user.craftCode : "", decodeXorUtf8(new byte[]{}));
        new RequestHelper<GetTaskListPicEntity>(search).requestWithLoading(new ResponseCallback<GetTaskListPicEntity>(GetTaskListPicEntity.class) {
            @Override
            public void onSuccess(GetTaskListPicEntity response) {
                // Cleared before the result check, so a failed result still allows a new search.
                loading = false;
                if (response.result.isSuccess()) {
                    GetLorneNixList info = response.data;
                    // A missing or empty list shows nothing and leaves the result area hidden.
                    if (info != null && !StringUtils.isListEmpty(info.list)) {
                        ArrayList<GetLorneNixListItem> listItems = info.list;
                        // Example: one hit loads at once; three hits fill taskItems and open the
                        // chooser, whose delegate gets this page to handle the pick.
                        if (listItems.size() == 1) {
                            loadTask(listItems.get(0));
                        } else {
                            taskItems.clear();
                            taskItems.addAll(listItems);
                            // The dialog is built once with its bottom, full-screen settings and
                            // reused; later searches only refresh and show it again.
                            if (taskPopup == null) {
                                taskPopup = new ChooseDialog<>(CargosPicPage.this, new PicPickerDelegate(CargosPicPage.this));
                                DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
                                dialogParams.windowAnimations = R.style.rhpopCommonDialog;
                                dialogParams.gravity = Gravity.BOTTOM;
                                dialogParams.makeFullScreen();
                                taskPopup.params = dialogParams;
                            }
                            taskPopup.refresh();
                            taskPopup.show(CargosPicPage.this);
                        }
                        // These are shown once any hit exists, before the task details finish
                        // loading.
                        uploadButton.setVisibility(View.VISIBLE);
                        searchResultLayout.setVisibility(View.VISIBLE);
                        titleBar.rightButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    showMessage(response.result.message);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures clear loading too, so the user can retry.
                String s = ViewHelper.describeException(e);
                showMessage(s);
                loading = false;
            }
        }, this, null);

    }
    //endregion

    public final TextWatcher memoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps task.memo trimmed and in step with the field; typing before a task loads is
            // ignored because task is null.
            if (task != null) {
                task.memo = s.toString().trim();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Search reads the field, then resets before searching, so stale state is gone before
        // results arrive.
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.searchButton:
                searchEdit.clearFocus();
                keyword = searchEdit.getText().toString();
                reset();
                searchTask(keyword);
                break;
            case R.id.smallBox:
                // Request code 1 marks the scanner; onActivityResult puts its result in the search
                // field and searches again.
                startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), 1);
                break;
            case R.id.saveButton: {
                // Saving needs a loaded task.
                if (task == null) {
                    return;
                }
                // Copies the number into a local so the callback reloads the task that was saved,
                // even if the fields change meanwhile.
                final String taskNo = task.taskNo;
                // The first argument is true only when no pictures are pending, matching the
                // branch taken in onResult.
                loadBaseResultData(pendingImages.size() == 0, decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
                    @Override
                    public void fillParams(HashMap param) {
                        // Sends task number, memo (an empty string when blank) and first flag, the
                        // values the memo watcher and the flag row edit.
                        param.put(decodeXorUtf8(new byte[]{}), taskNo);
                        param.put(decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(task.memo) ? "" : task.memo);
                        param.put(decodeXorUtf8(new byte[]{}), task.firstFlag);
                    }

                    @Override
                    public void onResult(Object o) {
                        BaseResult result = (BaseResult) o;
                        // With nothing pending the save alone finishes the job: the page is reset
                        // and searched again by the saved number, so it reloads fresh data, then
                        // shows the server's message.
                        if (pendingImages.size() == 0) {
                            reset();
                            searchTask(taskNo);
                            showMessage(result.result.message);
                            return;
                        }
                        if (pendingImages.size() == 0) {
                            showMessage(getString(R.string.pleaseSelectPicture));
                            return;
                        }
                        // The upload params carry the selected task number, so an empty one stops
                        // here with a message.
                        if (TextUtils.isEmpty(CargosPicPage.this.taskNo)) {
                            showMessage(getString(R.string.noTaskNoPleaseConfirm));
                            return;
                        }
                        //开始上传
                        LogHelper.logInfo(decodeXorUtf8(new byte[]{}), decodeXorUtf8(new byte[]{}) + pendingImages.size());
                        showLoading(getString(R.string.uploadinPictures), decodeXorUtf8(new byte[]{}));
                        // Save is disabled so a second tap cannot start another upload while this
                        // one runs.
                        saveButton.setEnabled(false);
                        saveButton.setClickable(false);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put(decodeXorUtf8(new byte[]{}), CargosPicPage.this.taskNo);
                        // Uploads every pending picture with the task number in params; the
                        // outcome goes to PicUploadCallback, which is given this page.
                        ImageUploader.upload(pendingImages, params, new ImageUserSignedUploader(0), new PicUploadCallback(CargosPicPage.this));
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner code is handled whatever the result code, as long as data came back; the two
        // viewer codes need RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            //扫码
            if (data != null) {
                ColorResolver.setScanResult(new byte[]{}, data, searchEdit);
                searchButton.performClick();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_COLOR_SAMPLE_REMOVE_PICTURES) {//删除服务器上的
                if (data == null) return;
                // The viewer returns the URLs the user removed, not the ones kept.
                final ArrayList<String> list = data.getStringArrayListExtra(decodeXorUtf8(new byte[]{})); //除去的元素
                if (StringUtils.isListEmpty(list)) return;

                // Removed URLs are matched back to serverImages by bigImageUrl, then their uuid
                // values (stored file paths) are joined with a separator. Example: removing two of
                // five pictures gives pathA, separator, pathB, with no trailing separator.
                ArrayList<ImageInfo> delelist = new ArrayList<>();
                for (ImageInfo info : serverImages) {
                    if (list.contains(info.bigImageUrl)) {
                        delelist.add(info);
                    }
                }
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < delelist.size(); i++) {
                    sb.append(delelist.get(i).uuid);
                    if (i != delelist.size() - 1) {
                        sb.append(decodeXorUtf8(new byte[]{}));
                    }
                }


                Type type = new TypeToken<BaseObjectDataResult<String>>() {
                }.getType();
                // The delete request goes out with the joined ids; serverImages is not changed
                // here, and CargoDeleteCallback gets the matched items and the joined string.
                loadObjectDataWithReturnRawResult(false, type, decodeXorUtf8(new byte[]{}), new CargoDeleteCallback(this, delelist, sb));


            } else if (requestCode == REQUEST_COLOR_SAMPL_EPICTURES) {//删除拟上传的
                if (data == null) return;
                ArrayList<String> list = data.getStringArrayListExtra(decodeXorUtf8(new byte[]{}));  //除去的元素
                if (StringUtils.isListEmpty(list)) return;
                ArrayList<ImageInfo> delelist = new ArrayList<>();
                for (ImageInfo info : pendingImages) {
                    if (list.contains(info.bigImageUrl)) {
                        delelist.add(info);
                    }
                }
                // Pending pictures exist only on the device, so removing them needs no request;
                // refreshPendingList redraws the grid and hides it when it becomes empty.
                pendingImages.removeAll(delelist);
                refreshPendingList();
            }
        }
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    //region 图片相关
    public void uploadPictures() {
        // Asks for media permissions through MediaHelper, then keeps only picked files that exist
        // on disk and are non-empty.
        LogHelper.logInfo(decodeXorUtf8(new byte[]{}), decodeXorUtf8(new byte[]{}));
        MediaHelper.requestMediaPermissions(9, CargosPicPage.this, new MediaHelper.PhotoPickerCallback() {
            @Override
            public void onImagesReady(final ArrayList<ImageInfo> result) {
                LogHelper.logInfo(decodeXorUtf8(new byte[]{}), decodeXorUtf8(new byte[]{}) + result.size() + decodeXorUtf8(new byte[]{}));
                // An empty pick changes nothing.
                if (result.isEmpty()) {
                    LogHelper.logWarn(decodeXorUtf8(new byte[]{}), decodeXorUtf8(new byte[]{}));
                    return;
                }
                ArrayList<ImageInfo> realImages = new ArrayList<>();
                boolean hasPathError = false;
                // Example: three picks with one missing path put two images in realImages and set
                // hasPathError.
                for (int i = 0; i < result.size(); i++) {
                    ImageInfo imageInfo = result.get(i);
                    File imgFile = new File(imageInfo.bigImageUrl);
                    if (!imgFile.exists() || imgFile.length() <= 0) {
                        LogHelper.logError(decodeXorUtf8(new byte[]{}), String.format(decodeXorUtf8(new byte[]{}), i, imageInfo.bigImageUrl));
                        hasPathError = true;
                    } else {
                        LogHelper.logInfo(decodeXorUtf8(new byte[]{}), String.format(decodeXorUtf8(new byte[]{}), i, imgFile.length() / 1024));
                        realImages.add(imageInfo);
                    }
                }
                // On the first path error recorded in preferences, the flag is saved and the
                // picker reopens after 500 ms, discarding this pick; on later errors the valid
                // files are kept and a message is shown.
                if (hasPathError) {
                    SharedPreferences prefs = ContextKeeper.getContext().getSharedPreferences(decodeXorUtf8(new byte[]{}), Context.MODE_PRIVATE);
                    boolean hasShownDialog = prefs.getBoolean(decodeXorUtf8(new byte[]{}), false);

                    if (!hasShownDialog) {
                        ContextKeeper.getContext().getSharedPreferences(decodeXorUtf8(new byte[]{}), Context.MODE_PRIVATE).edit().putBoolean(decodeXorUtf8(new byte[]{}), true).apply();
                        LogHelper.logError(decodeXorUtf8(new byte[]{}), decodeXorUtf8(new byte[]{}));
                        showMessage(decodeXorUtf8(new byte[]{}));
                        if (titleBar != null) {
                            // titleBar only serves to post the delayed retry, so without it the
                            // pick is dropped with no retry.
                            titleBar.postDelayed(new Runnable() { @Override public void run() { uploadPictures(); } }, 500);
                        }
                        return;
                    }
                    showMessage(decodeXorUtf8(new byte[]{}));
                    pendingImages.addAll(realImages);
                    refreshPendingList();
                } else {
                    // Picked images are added to what is already pending, not swapped in.
                    pendingImages.addAll(realImages);
                    refreshPendingList();
                }
            }
        });
    }

    /**
     * Does nothing until initData has created the adapter.
     */
    public void notifySourceChanged() {
        if (sourceAdapter != null) {
            sourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the pending grid and uploadEmptyView only while pictures are pending, then redraws;
     * call after every change to pendingImages.
     */
    public void refreshPendingList() {
        if (pendingImages.size() > 0) {
            uploadEmptyView.setVisibility(View.VISIBLE);
            pendingRecycler.setVisibility(View.VISIBLE);
        } else {
            uploadEmptyView.setVisibility(View.GONE);
            pendingRecycler.setVisibility(View.GONE);
        }

        if (pendingAdapter != null) {
            pendingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Empties a subfolder of the external cache folder when the page closes; any exception is
        // logged rather than thrown.
        super.onDestroy();
        try {
            // 获取缓存目录
            File cacheDir = new File(getExternalCacheDir(), decodeXorUtf8(new byte[]{}));

            if (cacheDir.exists() && cacheDir.isDirectory()) {
                File[] files = cacheDir.listFiles();
                // listFiles returns null on an I/O error, which skips the loop.
                if (files != null) {
                    for (File file : files) {
                        // Deletes only direct children; a nested non-empty folder is left in
                        // place, since delete fails on it.
                        file.delete();
                    }
                    LogHelper.logInfo(decodeXorUtf8(new byte[]{}), decodeXorUtf8(new byte[]{}));
                }
            }
        } catch (Exception e) {
            LogHelper.logErrorWithStack(decodeXorUtf8(new byte[]{}), decodeXorUtf8(new byte[]{}), e);
        }
    }

    //圖片
    public final class ImageAdapter extends BaseQuickAdapter {
        /**
         * Grid adapter used for both lists; each cell loads the item's thumbnailUrl into the photo
         * view with Glide.
         */
        public ImageAdapter(ArrayList data) {
            super(R.layout.photo_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // Items are cast to ImageInfo, so both lists must hold only ImageInfo objects.
            ImageInfo imageInfo = (ImageInfo) item;
            ImageView imageView = (ImageView) helper.getView(R.id.iv);
            Glide.with(CargosPicPage.this).load(imageInfo.thumbnailUrl).into(imageView);
        }
    }
    //endregion

}
