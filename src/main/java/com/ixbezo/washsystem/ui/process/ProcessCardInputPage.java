/*
 * Activity for entering a new process card: the client comes from a chooser dialog, the date from
 * a picker, and three type fields from a server type list grouped by name, plus up to five photos.
 * Submitting checks the card type and client, then sends ProcessCardInput. When it succeeds and
 * photos are present, each photo is uploaded under the key the server returned, and the page
 * closes only after every upload succeeds. The images list is shared by the photo picker and
 * preview results, the grid adapter and the upload. typeGroups is filled by TypeLoadCallback
 * before any type field can open its picker.
 */
package com.ixbezo.washsystem.ui.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import app.json.GsonHolder;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chooseclient.ChooseYangbanClientDialog;
import com.ixbezo.washsystem.ui.chooseclient.ProcessCardAddCallback;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.util.Base64Encoder;
import com.ixbezo.washsystem.util.FileUtil;
import com.ixbezo.washsystem.util.DataUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.SuperDateUtil;
import app.util3.DeviceInfo2;
import com.ixbezo.washsystem.util.GlideImageLoader;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.iwf.photopicker.PhotoPreview;

/**
 * 新增流程卡
 */
public class ProcessCardInputPage extends BaseLoadingEnjectActivity {
    public final static  int CODE_PREVIEW_SENDED = 36656;
    /**
     * 图片预览 requestCode
     */
    public final static int CODE_PREVIEW_TO_SEND = 28999;
    /**
     * Client picked in the chooser dialog, or null until one is chosen or after the dialog returns
     * an empty selection. Its Column1 is sent as clientGuid and handed back to the dialog as the
     * current selection.
     */
    protected ClientModel selectedClient;
    /**
     * Card type options copied from typeGroups once the list loads. They are the same entity
     * objects the picker renders, so their selected flags are shared.
     */
    ArrayList<ProcessTypeEntity> cardTypes ;
    ArrayList<ProcessTypeEntity> styleTypes;
    ArrayList<ProcessTypeEntity> fabricTypes;
    /**
     * Package-private because TypeLoadCallback writes the default card type name into it.
     */
    TextView cardTypeView;
    private TextView clientView;
    private TextView dateView;
    private EditText sampleCodeInput;
    private TextView styleView ;
    private EditText acceptQtyInput;
    private TextView fabricView ;
    private EditText costCodeInput;
    private EditText processRouteInput;
    private CellTitleBar titleBar;
    private NineGridView imageGrid;
    /**
     * Loaded type options keyed by the three type names from loadTypeOptions. TypeLoadCallback
     * fills it and showTypePicker reads it by dialog title.
     */
    HashMap<String, ArrayList<ProcessTypeEntity>> typeGroups;

    /**
     * Photos currently chosen, in picker order. Each picker or preview result replaces the whole
     * list, imageAdapter displays it, and uploadImages sends it after a successful submit.
     */
    private ArrayList<ImageInfo> images;
    private NineGridViewAdapter imageAdapter;
    private GlideImageLoader imageLoader;

    /**
     * Used on the io thread to turn each upload response into a BaseResult.
     */
    GsonHolder jsonParser = new GsonHolder();

    /**
     * 校验必填项后提交流程卡，成功后再上传已选图片
     */
    private void submit() {
        // Loading is shown before validation, so every early return below must dismiss it again.
        showLoading(getString(R.string.string_processing), "");

        // A non-empty result is treated as a message for the user: it is shown and no request is
        // sent.
        String allChecked = DataUtil.checkEts(new TextView[]{cardTypeView, clientView});
        if (!TextUtils.isEmpty(allChecked)) {
            showMessage(allChecked);
            dismissLoading("");
            return;
        }

        SuperRequestInfo requestInfo = SuperRequestInfo.gen().method("ProcessCardInput");
        requestInfo.put("keyId", "0");
        requestInfo.put("title1",StringUtils.nullToEmpty(getString(cardTypeView)));
        // clientGuid comes from the stored selection, while clientName comes from the visible text
        // of the client field.
        requestInfo.put("clientGuid",selectedClient.Column1);
        requestInfo.put("clientName",clientView.getText().toString().trim());
        requestInfo.put("inputDate",StringUtils.nullToEmpty(getString(dateView)));
        requestInfo.put("ybkh",StringUtils.nullToEmpty(getString(sampleCodeInput)));
        // An empty quantity is sent as "1", and any other text is sent unchanged, e.g. "12" stays
        // "12" with no numeric check.
        requestInfo.put("acceptQty",TextUtils.isEmpty(getString(acceptQtyInput)) ? "1" : getString(acceptQtyInput));
        requestInfo.put("ks",StringUtils.nullToEmpty(getString(styleView)));
        requestInfo.put("bz",StringUtils.nullToEmpty(getString(fabricView)));
        requestInfo.put("dhkh", "");
        requestInfo.put("cbkh",StringUtils.nullToEmpty(getString(costCodeInput)));
        requestInfo.put("gylc",StringUtils.nullToEmpty(getString(processRouteInput)));
        // On success the response data string is the key that every image upload is attached to.
        requestInfo.build().execute(new ResponseCallback<BaseObjectDataResult<String>>(new com.google.gson.reflect.TypeToken<BaseObjectDataResult<String>>(){}.getType()) {
            @Override
            public void onError(Exception e) {
                showMessage(e);
                dismissLoading("");
            }

            @Override
            public void onResponse(BaseObjectDataResult<String> baseObjectDataResult) {
                dismissLoading("");
                if (baseObjectDataResult.result.isSuccess()) {
                    // With no photos the card is complete, so the server message is shown and the
                    // page closes. Otherwise the page stays open until uploadImages reports back.
                    if (images.size() == 0) {
                        showMessage(baseObjectDataResult.result.message);
                        finish();
                        return;
                    }
                    uploadImages(baseObjectDataResult.data);
                } else {
                    // On failure the form keeps its values, so the user can correct them and
                    // submit again.
                    showMessage(baseObjectDataResult.result.message);
                }
            }
        },null);
    }

    private void initClient() {
        clientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // The current client's Column1, or an empty string when none is chosen, is passed
                // as the dialog's preselection.
                ChooseYangbanClientDialog clientDialog = new ChooseYangbanClientDialog(getResources().getString(R.string.string_choose_client), false, true, true, new ProcessCardAddCallback<ClientModel>() {
                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> clients, String noClientSaid) {
                        // An empty result clears both the text and selectedClient, keeping the
                        // field and the stored selection in step.
                        if (StringUtils.isListEmpty(clients)) {
                            clientView.setText("");
                            selectedClient = null;
                            return;
                        }

                        // Only the first returned client is kept, even if several come back.
                        clientView.setText(clients.get(0).ClientName);
                        selectedClient = clients.get(0);
                    }
                }, null == selectedClient ? "" : selectedClient.Column1);

                clientDialog.show(getSupportFragmentManager(), "ChooseClientDialog");
            }
        });
    }

    /**
     * Maps images to their bigImageUrl paths in the same order, the form the picker and the
     * preview take as the current selection.
     */
    public ArrayList<String> get(ArrayList<ImageInfo> infos) {
        ArrayList<String> strings = new ArrayList();
        for (int index = 0; index < infos.size(); index++) {
            ImageInfo imageInfo = infos.get(index);
            strings.add(imageInfo.bigImageUrl);
        }

        return strings;
    }

    @Override
    public String getPageName() {
        return getString(R.string.process_stream_input);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Trimmed text of any field; the submit code relies on it to treat whitespace-only input as
     * empty.
     */
    public String getString(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        cardTypes = new ArrayList<>();
        styleTypes = new ArrayList<>();
        fabricTypes = new ArrayList<>();
        LinearLayout rootView = (LinearLayout) findViewById(R.id.root_view);
        titleBar = (CellTitleBar) findViewById(R.id.title_bar);
        imageGrid = (NineGridView) findViewById(R.id.ngv_input);
        // The submit button's clicks reach onClick through setOnclick with this id.
        Button submit = (Button) findViewById(R.id.switch_qr_mode);
        images = new ArrayList<>();
        typeGroups = new HashMap<>();
        
        setOnclick(new int[]{R.id.switch_qr_mode});
        imageLoader = new GlideImageLoader();
        NineGridView.setImageLoader(imageLoader);
        imageAdapter = new NineGridViewAdapter(getcontext(), images) {
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> mImageInfo) {
                super.onImageItemClick(context, nineGridView, index, mImageInfo);
                ArrayList<String> list =get(ProcessCardInputPage.this.images);
                // The preview starts at the tapped index with deleting enabled, using request code
                // 28999 (the value of CODE_PREVIEW_TO_SEND). The photos left after deleting come
                // back through onActivityResult.
                PhotoPreview.builder().setPhotos(list).setCurrentItem(index).setShowDeleteButton(true).start(ProcessCardInputPage.this, 28999);
            }
        };
        imageGrid.setAdapter(imageAdapter);

        titleBar.ivRight.setImageResource(R.drawable.camera);
        titleBar.ivRight.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View v) {
                    ArrayList<String> list=get(ProcessCardInputPage.this.images);
                    // The picker allows up to 5 photos and preselects the current ones. It returns
                    // under request code 233, whose result replaces images.
                    me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(5).setShowCamera(true).setShowGif(true).setSelected(list).setPreviewEnabled(false).start(ProcessCardInputPage.this, 233);
                }
            }
        );

        // Starts the type list request; the three type fields get click listeners only when the
        // list arrives.
        loadTypeOptions();
        initClient();
        // Binds a year-month-day picker to dateView, starting from today.
        SuperDateUtil.getTimePickerDialogWithType(SuperDateUtil.today(), dateView, getSupportFragmentManager(), "end", com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY);

    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }
    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_create_order_input_page;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent backIntent) {
        super.onActivityResult(requestCode, resultCode, backIntent);
        // Request code 1 returns without any effect, whatever the result code.
        if (requestCode == 1) {
            if (backIntent == null) return;
            return;
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 233: {
                    if (backIntent == null) return;
                    // The returned list is the full new selection, so images is cleared rather
                    // than appended to. Each photo gets a fresh random UUID plus ".jpg", which is
                    // later sent as its upload file name.
                    images.clear();
                    ArrayList<String> resultList = backIntent.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (int index = 0; index < resultList.size(); index++) {
                        String imageUrl = resultList.get(index);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = imageUrl;
                        imageInfo.thumbnailUrl = imageUrl;
                        imageInfo.uuid = UUID.randomUUID().toString() + ".jpg";
                        images.add(imageInfo);
                    }
                    refreshImageGrid();
                    break;
                }

                // The preview returns the same extra after deletions, so the list is rebuilt the
                // same way and every photo gets a new file name.
                case 28999: {
                    if (backIntent == null) return;
                    images.clear();
                    ArrayList<String> resultList = backIntent.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (int index = 0; index < resultList.size(); index++) {
                        String imageUrl = resultList.get(index);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = imageUrl;
                        imageInfo.thumbnailUrl = imageUrl;
                        imageInfo.uuid = UUID.randomUUID().toString() + ".jpg";
                        images.add(imageInfo);
                    }
                    refreshImageGrid();
                    break;
                }


            }


        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.switch_qr_mode) {
            hideSoftInput();
            submit();
        }
    }

    private void loadTypeOptions() {
        // These names are both the hints of the three fields and the keys that loaded types are
        // grouped under by typeValue. Their order must match views, because the index links a name
        // to its field.
        final String[] typeNames = {"流程卡类型",
                "款式",
                "布种"
        };

        TextView[] views = {cardTypeView, styleView, fabricView};

        for (int index = 0; index < typeNames.length; index++) {
            views[index].setHint(typeNames[index]);
        }

        // The GetTypeInfoList result goes to TypeLoadCallback, which fills typeGroups and then
        // wires the three fields.
        loadDirectList(true,
                new com.google.gson.reflect.TypeToken<NewBaseSimpleListResult<ProcessTypeEntity>>() {
                }.getType(),
                "GetTypeInfoList",
                new TypeLoadCallback(this, typeNames, views),
                true);
    }

    /**
     * The grid is hidden when there are no photos. The adapter wraps this same list instance and
     * is set again after every change.
     */
    private void refreshImageGrid() {
        if (images.size() > 0) {
            imageGrid.setVisibility(View.VISIBLE);
        } else {
            imageGrid.setVisibility(View.GONE);
        }

        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * 弹出类型选择框，选中后写入对应的输入框
     *
     * @param index     [0] = 流程卡类型 [1] = 款式 [2] = 布种
     */
    final void showTypePicker(final TextView[] textViews, String[] array, HashMap<String, ArrayList<ProcessTypeEntity>> groups, final int index) {
        final DialogBuilder dialog = new DialogBuilder();
        String title = array[index];
        // The title doubles as the typeGroups key. No field has a listener before TypeLoadCallback
        // has filled the map, so this lookup runs only after loading.
        ArrayList<ProcessTypeEntity> cards = groups.get(title);
        BrickLinearLayout rootView = new BrickLinearLayout(getcontext(), null);
        rootView.addTitleText(title);
        rootView.addLine();
        // Options appear four per row.
        RecyclerView recyclerView = rootView.addRecyclerView(new GridLayoutManager(getcontext(), 4), 1);
        BaseRawObjectListAdapterExt cardAdapter = new BaseRawObjectListAdapterExt<ProcessTypeEntity>(cards) {
            public void bindItem(int index, ProcessTypeEntity data, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView textBottom, View drawableView) {
                // The selected option is drawn bold and in the theme's selected color; all others
                // use the normal color.
                text1.getPaint().setFakeBoldText(data.isSelected());
                text1.setText(data.typeName);
                text1.setTextSize(19);
                text1.setTextColor(data.isSelected() ? ThemeValues.selectedColor : ThemeValues.normalColor);
            }

            public boolean isShowOneItem() {
                return true;
            }
        };

        recyclerView.setAdapter(cardAdapter);
        OnlyAllowSingleClick.OnClickCallBack callback = new OnlyAllowSingleClick.OnClickCallBack<ProcessTypeEntity>() {
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, ProcessTypeEntity item) {
                // An item whose selected flag is off writes an empty string, clearing the field.
                // The dialog closes in either case.
                String selectMessage = item.isSelected() ? item.typeName : "";
                textViews[index].setText(selectMessage);
                dialog.dismissDialog();
            }
        };

        OnlyAllowSingleClick<ProcessTypeEntity> listener = new OnlyAllowSingleClick<ProcessTypeEntity>(callback);

        recyclerView.addOnItemTouchListener(listener);

        // Width is 80% of the screen, e.g. 1080 px gives 864 px. A height of -2 is Android's
        // WRAP_CONTENT.
        DialogBuilder.DialogParams attr0 = new DialogBuilder.DialogParams((int) ((double) DeviceInfo2.getScreenWidth() * 0.8d), -2);
        attr0.gravity = android.view.Gravity.CENTER;
        dialog.setParams(attr0);
        dialog.contentView = rootView;
        dialog.showInContext(getcontext());
    }

    private void uploadImages(final String keyId) {
        // Repeats the check made in submit; with no photos, nothing is sent.
        if (images.size() == 0) {
            showTestMessage(getString(R.string.string_pick_one_image));
            return;
        }

        showLoading(getString(R.string.string_uploading), "");
        // Each photo is read from its path, Base64-encoded and posted synchronously one after
        // another on the io scheduler, keyed by keyId and using its uuid as the file name. toList
        // holds the results until all are done, then passes them to the main-thread consumer.
        io.reactivex.Observable.fromIterable(images).map(new io.reactivex.functions.Function<ImageInfo, BaseResult>() {
            @Override
            public BaseResult apply(ImageInfo info) throws Exception {
                HashMap<String, String> params = new HashMap<>();
                params.put("sFileName", info.uuid);
                params.put("sKeyId", keyId);
                params.put("sFileContent", Base64Encoder.encode(FileUtil.getFileBytes(info.bigImageUrl)));
                String url = app.task.RequestHelper.requestSync("UploadProcessDataFile", params, false, null);
                BaseResult result = (BaseResult) jsonParser.fromJson(url,
                        BaseResult.class);
                return result;
            }
        })
        .toList()
        .toObservable()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<List<BaseResult>>() {
            @Override
            public void accept(List<BaseResult> response) throws Exception {
                // Success needs every response to report success and the count to match
                // images.size(). For example, three photos with only two results counts as a
                // failure.
                boolean allSuccess = true;
                for(BaseResult result:response) {
                    if (!result.result.isSuccess()) {
                        allSuccess = false;
                        break;
                    }
                }

                dismissLoading("");

                if (response.size() != images.size()) {
                    allSuccess = false;
                }

                // On failure the page stays open. The card itself was already accepted, so
                // pressing submit again sends ProcessCardInput again.
                if (allSuccess) finish();
                else showMessage(R.string.start_upload_image_failed);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any exception while reading, encoding, requesting or parsing ends the whole
                // stream here, with no per-photo result.
                dismissLoading("");
                showMessage(R.string.start_upload_image_failed);
            }
        });
    }
}
