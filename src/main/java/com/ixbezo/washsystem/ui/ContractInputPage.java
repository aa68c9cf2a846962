/*
 * Hand-entry screen for a contract: the user picks a client from a loaded list, a year-month and
 * up to five photos, then submits. Clients load at startup and again when the client field is
 * tapped while the list is empty, and the chooser dialog reads that same clients list. The btNext
 * button opens the photo picker and btPhotoPicker runs submit; picker and preview results both
 * return through onActivityResult, which rebuilds selectedImages and the grid. Submit posts
 * HandInput first; only on success with photos does uploadImages send each photo tied to the
 * returned id, closing the page once every upload succeeds.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ClientModel;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.util.Base64Encoder;
import com.ixbezo.washsystem.util.FileUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

//手工录入合同单
public class ContractInputPage extends BaseLoadingEnjectActivity {

    /**
     * Shared by the loader and the chooser dialog; getClients refills this same list in place, so
     * the dialog provider, which returns this reference, sees each reload.
     */
    protected ArrayList<ClientModel> clients = new ArrayList<>();
    private TextView clientText;
    private TextView dateText;
    private EditText memoText;
    private NineGridView photoGrid;

    private Button submitButton;
    private EditText priceText;

    /**
     * Request code for the preview screen; onActivityResult handles its result the same way as the
     * picker's code 233.
     */
    public static final int CODE_PREVIEW_TO_SEND = 28999;
    public static final int CODE_PREVIEW_SENDED = 36656;
    private NineGridViewAdapter photoAdapter;
    /**
     * Photos chosen for upload, rebuilt from each picker or preview result; it is handed to
     * photoAdapter at construction, and refreshPhotoGrid re-sets that adapter after the list
     * changes.
     */
    private ArrayList<ImageInfo> selectedImages;

    private CellTitleBar titleBar;
    private GlideImageLoader imageLoader;

    @Override
    public String getPageName() {
        return getString(R.string.inputcontract);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayout rootView = findViewById(R.id.rootView);
        titleBar = findViewById(R.id.titleBar);
        LinearLayout ll = findViewById(R.id.ll);
        priceText = findViewById(R.id.unitPrice);
        dateText = findViewById(R.id.et_date);
        clientText = findViewById(R.id.et_client);
        submitButton = findViewById(R.id.btNext);
        memoText = findViewById(R.id.memo);
        photoGrid = findViewById(R.id.photo_grid);
        Button btPhotoPicker = findViewById(R.id.btPhotoPicker);

        selectedImages = new ArrayList<>();
        HashMap<String, String> urlProcessedDic = new HashMap<>();
        // Clicks on btPhotoPicker reach the onClick override below, which submits the form.
        setOnclick(new int[]{R.id.btPhotoPicker});

        imageLoader = new GlideImageLoader();
        NineGridView.setImageLoader(imageLoader);
        // Tapping a grid image opens a preview of all selected paths at that index with deletion
        // allowed; its result comes back under CODE_PREVIEW_TO_SEND and replaces selectedImages.
        photoAdapter = new NineGridViewAdapter(getcontext(), selectedImages) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, nineGridView, index, imageInfo);
                ArrayList<String> photos = ContractInputPage.this.get(selectedImages);

                me.iwf.photopicker.PhotoPreview.Builder previewBuilder = me.iwf.photopicker.PhotoPreview.builder();
                previewBuilder.setPhotos(photos);
                previewBuilder.setCurrentItem(index);
                previewBuilder.setShowDeleteButton(true);
                previewBuilder.start(ContractInputPage.this, CODE_PREVIEW_TO_SEND);
            }
        };
        photoGrid.setAdapter(photoAdapter);

        // This button is relabelled to pick pictures and opens the photo picker; submission is
        // wired to btPhotoPicker instead.
        submitButton.setText(getString(R.string.choosepicture));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = ContractInputPage.this.get(selectedImages);
                me.iwf.photopicker.PhotoPicker.Builder pickerBuilder = me.iwf.photopicker.PhotoPicker.builder();
                // At most five photos; the current selection is passed in so reopening keeps
                // earlier choices, and the result returns under request code 233.
                pickerBuilder.setPhotoCount(5);
                pickerBuilder.setShowCamera(true);
                pickerBuilder.setShowGif(true);
                pickerBuilder.setSelected(photos);
                pickerBuilder.setPreviewEnabled(false);
                pickerBuilder.start(ContractInputPage.this, 233);
            }
        });

        //客户列表处理
        clientText.setHint(R.string.chooseclient);
        // Starts the first client load now, before any tap on the client field.
        setupClientPicker();

        // Today's date and the YEAR_MONTH type go to the picker helper bound to dateText, whose
        // text is later sent as sSelectYM.
        long currentDate = SuperDateUtil.today();
        dateText.setHint(R.string.scanwithclick);
        SuperDateUtil.getTimePickerDialogWithType(currentDate, dateText, getSupportFragmentManager(), "start", com.jzxiang.pickerview.data.Type.YEAR_MONTH);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btPhotoPicker) {
            // Keyboard is hidden before submit shows its loading state.
            hideSoftInput();
            submit();
        }
    }

    @Override
    public void bindViews(Bundle view) {
    }

    @Override
    public int setRootView() {
        return R.layout.input_contract;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 only returns early here; no other handling is done for it.
        if (requestCode == 1) {
            if (data == null) return;
        } else {
            // Cancelled picker or preview results leave selectedImages as it was.
            if (resultCode == RESULT_OK) {
                if (requestCode == 233 || requestCode == CODE_PREVIEW_TO_SEND) {
                    if (data == null) return;

                    // The returned list replaces the old selection rather than adding to it; if
                    // SELECTED_PHOTOS holds two paths, selectedImages ends with exactly two items.
                    selectedImages.clear();
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        String url = selectedPhotos.get(i);
                        ImageInfo imageItem = new ImageInfo();
                        // The local path serves as both the full and the thumbnail URL;
                        // uploadImages later reads the file at bigImageUrl.
                        imageItem.bigImageUrl = url;
                        imageItem.thumbnailUrl = url;
                        // A random UUID plus .jpg becomes sFileName on upload; it is regenerated
                        // on every result, so a photo picked again gets a new name.
                        imageItem.uuid = UUID.randomUUID().toString() + ".jpg";
                        selectedImages.add(imageItem);
                    }
                    refreshPhotoGrid();
                }
            }
        }
    }

    /**
     * Overloads Activity.getString(int) for views; the text is trimmed, so whitespace-only input
     * becomes an empty string.
     */
    public String getString(TextView text) {
        return text.getText().toString().trim();
    }

    private void setupClientPicker() {
        getClients();
        clientText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // With no clients loaded, the tap only retries the load and shows no dialog; the
                // user must tap again after it completes.
                if (StringUtils.isEmpty(clients)) {
                    getClients();
                    return;
                }
                ChooseClientDialog chooseClientDialog = new ChooseClientDialog(new ChooseClientDataProvider() {
                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> clientEntities, String summary) {
                        // An empty selection clears the field, otherwise the first chosen client's
                        // name is shown; only the field text is set here.
                        if (StringUtils.isEmpty(clientEntities)) {
                            clientText.setText("");
                        } else {
                            ClientModel client = clientEntities.get(0);
                            clientText.setText(client.ClientName);
                        }
                    }

                    @Override
                    public ArrayList<ClientModel> getClients() {
                        return clients;
                    }

                    @Override
                    public void loadClient(Runnable callback) {
                        // Reloads clients into the shared list; the given callback is not invoked.
                        ContractInputPage.this.getClients();
                    }
                }, getResources().getString(R.string.chooseclientfirst));

                chooseClientDialog.show(getSupportFragmentManager(), "ChooseClientDialog");
            }
        });
    }

    /**
     * Successful loads replace the contents of clients; status 1 means success, any other
     * status shows the server message.
     */
    private void getClients() {
        RequestMaster.getAllClients(new ResponseCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                // Wrapping the exception makes the shown text start with java.lang.Throwable
                // followed by the original exception's class and message.
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity allClientEntity) {
                ResultEntity result = allClientEntity.result;
                if (result.status == 1) {
                    // Clearing before addAll keeps repeated loads from the picker from duplicating
                    // entries.
                    clients.clear();
                    clients.addAll(allClientEntity.data.clientList);
                } else {
                    showMessage(result.message);
                }
            }
        });
    }


    /**
     * Collects bigImageUrl from each item in order, the path list that the picker and preview
     * take; an empty input gives an empty list.
     */
    public ArrayList<String> get(ArrayList<ImageInfo> selectedImages) {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < selectedImages.size(); i++) {
            photos.add(selectedImages.get(i).bigImageUrl);
        }
        return photos;
    }

    private void refreshPhotoGrid() {
        //刷新图片
        if (selectedImages.size() > 0) {
            photoGrid.setVisibility(View.VISIBLE);
        } else {
            photoGrid.setVisibility(View.GONE);
        }
        // Re-setting the same adapter makes the grid rebuild from the changed selectedImages.
        photoGrid.setAdapter(photoAdapter);
    }


    /**
     * Parses each upload response string into a BaseResult inside uploadImages.
     */
    GsonParser jsonParser = new GsonParser();

    private void submit() {
        // Loading is shown before validation, so every early exit below must dismiss it.
        showLoading(getString(R.string.loading), null);
        //检测一下
        String message = StringUtils.checkEmpty(new TextView[]{
                clientText,
                dateText});
        if (!TextUtils.isEmpty(message)) {
            showMessage(message);
            dismissLoading(null);
            return;
        }

        SuperRequestInfo requestInfo = SuperRequestInfo.gen().method("HandInput");
        // Guid and name come from the first item StringUtils.getSelected returns from clients;
        // with none, both are sent as empty strings even though the client field passed the check.
        ArrayList<ClientModel> clientEntities = StringUtils.getSelected(clients);
        requestInfo.put("sClientGuid", StringUtils.isEmpty(clientEntities) ? "" : clientEntities.get(0).Column1);
        requestInfo.put("sClientName", StringUtils.isEmpty(clientEntities) ? "" : clientEntities.get(0).ClientName);
        requestInfo.put("sSelectYM", StringUtils.nullToEmpty(getString(dateText)));
        requestInfo.put("sMemo", StringUtils.nullToEmpty(getString(memoText)));
        // A blank price is sent as "0"; any other text is sent as typed.
        requestInfo.put("unitPrice", TextUtils.isEmpty(getString(priceText)) ? "0" : getString(priceText));

        requestInfo.build()
                .execute(new ResponseCallback<BaseObjectDataResult<String>>(
                        new TypeToken<BaseObjectDataResult<String>>() {
                        }.getType()
                ) {
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                        dismissLoading(null);
                    }

                    @Override
                    public void onResponse(BaseObjectDataResult<String> result) {
                        // The server message is shown on both success and failure.
                        showMessage(result.result.message);
                        if (result.result.isSuccess()) {
                            // With no photos the contract is complete and the page closes;
                            // otherwise loading stays up and uploadImages uses result.data as
                            // sKeyId.
                            if (selectedImages.size() == 0) {
                                showTestMessage(getString(R.string.successcontract));
                                dismissLoading(null);
                                finish();
                            } else {
                                uploadImages(result.data);
                            }
                        } else {
                            dismissLoading(null);
                        }
                    }
                }, this);
    }


    private void uploadImages(final String keyId) {
        // Repeats the check made in submit; on this path the page stays open.
        if (selectedImages.size() == 0) {
            showTestMessage(getString(R.string.successcontract));
            return;
        }
        showLoading(getString(R.string.uploadfile), null);
        // Each photo is read, Base64-encoded and uploaded by a blocking call inside map on the io
        // scheduler, one after another; toList gathers every result so the consumer runs once on
        // the main thread.
        Observable.fromIterable(selectedImages)
                .map(new io.reactivex.functions.Function<ImageInfo, BaseResult>() {
                    @Override
                    public BaseResult apply(ImageInfo info) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("sFileName", info.uuid);
                        map.put("sKeyId", keyId);
                        // The whole file is read into memory and encoded before sending, so one
                        // photo's bytes and its Base64 text are held at the same time.
                        map.put("sFileContent", Base64Encoder.encode(FileUtil.getFileBytes(info.bigImageUrl)));
                        String url = SuperWebServiceTask.execute("UploadHandFile", map, false);
                        // The raw response string is parsed into BaseResult; any exception thrown
                        // in map ends the stream in the error consumer below.
                        BaseResult result = jsonParser.strToObject(url, BaseResult.class);
                        return result;
                    }
                })
                .toList()
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<BaseResult>>() {
                    @Override
                    public void accept(List<BaseResult> results) {
                        // One failed upload marks the whole batch failed; with three results where
                        // the second is unsuccessful, success ends false and the page stays open.
                        boolean success = true;
                        for (BaseResult result : results) {
                            if (!result.result.isSuccess()) {
                                success = false;
                                break;
                            }
                        }
                        dismissLoading(null);

                        // A count that differs from selectedImages is also treated as failure and
                        // shown as a failed upload.
                        if (results.size() != selectedImages.size()) {
                            showMessage(R.string.uploadfailedlink);
                            success = false;
                        }

                        // Only a full success closes the page; on failure it stays open even
                        // though HandInput has already succeeded.
                        if (success) {
                            finish();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error while reading, encoding, uploading or parsing lands here, and
                        // none of the earlier upload results are kept.
                        dismissLoading(null);
                        showMessage(R.string.uploadfailedlink);
                    }
                });
    }

}
