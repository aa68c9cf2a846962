/*
 * Handles the photos and notes for one task of the current user's craft step. The user types or
 * scans a keyword. GetTaskListForPic finds the matching tasks, and the user picks one, directly
 * when there is a single match or through a chooser dialog otherwise. GetOperationData then loads
 * that task's stored pictures, its flag and its memo. Locally picked photos wait in picInfoToSend
 * until submit. Submit sends SubmitMemo and then, if photos are pending, uploads them under
 * realKeyword. Preview results delete server pictures through RSDelFile, or drop pending ones
 * locally. entityNow, realKeyword, taskNoModel and the two image lists are state shared by all
 * these steps.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.util.BatchExecutor.imageupload.ImageUploadManager;
import com.quatatia.util.BatchExecutor.imageupload.UploadCallback;
import com.quatatia.util.BatchExecutor.imageupload.uploaderImpl.UploadFileUploader;
import com.quatatia.view.HeadUpDialog;
import com.quatatia.view.SmartChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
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
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import me.iwf.photopicker.PermissionRequestHelper;
import me.iwf.photopicker.PhotoPreview;

//入库
public class CargosPicFragment extends BSReturnFragment {

    Button btnQuery;
    Button btnScan;
    EditText etQuery;
    TextView tvInfo;
    NineGridView ngvSended;
    NineGridView ngvToSend;
    Button btnSubmit;
    View vLine;
    CellTitleBar ctb;
    /**
     * Request code for the scanner activity. onActivityResult treats any result under this code as
     * a scan and reads its "result" extra.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private BrickLinearLayout llSignFlag;
    private LinearLayout llRealSignFlag;
    private EditText etSignFlag;
    /**
     * Kept so directRefreshUi can detach the previous watcher before adding a new one, so each
     * task load leaves exactly one watcher on etSignFlag.
     */
    private TextWatcher memoWatcher;
    private TextView tvSignFlag;
    /**
     * Rebuilt on every successful GetOperationData response. Its callback writes the checkbox
     * state into taskNoModel.firstFlag.
     */
    private BrickLinearLayout.InputSection jiajiCheckSection;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget(View parentView) {

    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.good_recv);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_recv_cargos, null);
    }

    TextView tvProcess;
    TextView tvTask;
    /**
     * The task item last passed to directRefreshUi. After an upload, checkFailList reloads through
     * it, or re-runs the query when it is null.
     */
    GetLorneNixListItem entityNow;

    /**
     * Backing list of the chooser dialog's adapter. showdialog clears and refills it so the one
     * dialog instance can be reused.
     */
    ArrayList<GetLorneNixListItem> picList = new ArrayList<>();
    SmartChooseDialog craftPicker = null;
    /**
     * Task info from the latest successful GetOperationData response. It is null until then, and
     * submit does nothing while it is null.
     */
    private TaskEntity taskNoModel;

    /**
     * Sets entityNow and realKeyword right away, before the request. It also clears the server
     * pictures, shows submit and hides the flag/memo area until the response arrives. Upload and
     * delete read realKeyword, so they target this task even while the request is still pending.
     */
    private void directRefreshUi(GetLorneNixListItem entity) {
        entityNow = entity;
        realKeyword = entityNow.taskNo;
        picInfoSended.clear();
        refreshSend();
        btnSubmit.setVisibility(View.VISIBLE);
        llRealSignFlag.setVisibility(View.GONE);

        // With no stored user, the request falls back to craft code 0 and an empty employee guid.
        UserEntity user = SPUtil.getUserSafely();
        RequestInfo.instance().method("GetOperationData")
                .put("iCraftCode", user != null ? user.craftCode : 0)
                .put("sTaskNo", realKeyword)
                .put("sEmployeeGuid", user != null ? user.employeeGuid : "")
                .build()
                .execute(new SuperObjectCallback<CetCraftInfoEntity>(CetCraftInfoEntity.class) {
                @Override
                public void onError(Exception e) {
                    showMessage(new Throwable(e).toString());
                }

                @Override
                public void onResponse(final CetCraftInfoEntity e) {
                    if (e.result.isSuccess()) {
                        WaitDetailResultVo data = e.data;
                        ArrayList<PictureEntity> picInfo = data.picInfo;
                        taskNoModel = data.taskInfo;
                        // The header text is taken from the chosen list item, not from the
                        // response.
                        tvInfo.setText(entity.getShortString());
                        tvProcess.setText(DataUtil.getHtmlText(entity.craftStyle));
                        llSignFlag.removeAllViews();
                        llRealSignFlag.setVisibility(View.VISIBLE);

                        llSignFlag.setPadding(0, 0, 0, 0);
                        jiajiCheckSection = llSignFlag.addCheckSection();
                        // Both the checked state and the label follow firstFlag, and any nonzero
                        // value counts as set. For example, ticking the box stores 1 and switches
                        // the label to the requestjiaji string; unticking stores 0 and shows the
                        // weijiaji string.
                        jiajiCheckSection.bindCheckablePart(getString(R.string.requestjiaji) + ":",
                                taskNoModel.firstFlag != 0,
                                taskNoModel.firstFlag != 0 ? getString(R.string.requestjiaji) :
                                        getString(R.string.weijiaji),
                                new BrickLinearLayout.InputCallback<Boolean>() {

                                    @Override
                                    public void afterTextChangedNull() {
                                        // A null result is stored as 0, the same as unchecked.
                                        taskNoModel.firstFlag = 0;
                                    }

                                    @Override
                                    public void afterTextChanged(Boolean result) {
                                        taskNoModel.firstFlag = result ? 1 : 0;
                                        jiajiCheckSection.inputCb.setText(taskNoModel.firstFlag != 0 ?
                                                getString(R.string.requestjiaji) :
                                                getString(R.string.weijiaji));
                                    }
                                });
                        jiajiCheckSection.desc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                        // Without this removal, every reload would add one more watcher to the
                        // same EditText.
                        if (memoWatcher != null) etSignFlag.removeTextChangedListener(memoWatcher);
                        etSignFlag.addTextChangedListener(memoWatcher = new TextWatcher() {

                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {

                            }

                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {

                            }

                            public void afterTextChanged(Editable s) {
                                // The memo is trimmed on each edit. Submit later sends it under
                                // the key signFlag.
                                taskNoModel.memo = s.toString().trim();
                            }
                        });

                        tvSignFlag.setText(getString(R.string.beizhu) + ":");
                        tvSignFlag.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        etSignFlag.setSingleLine(false);
                        etSignFlag.setHorizontallyScrolling(false);
                        etSignFlag.setGravity(Gravity.TOP);
                        etSignFlag.setHint(getString(R.string.beizhu));
                        // The watcher is already attached, so this setText fires it and writes the
                        // trimmed text back into the memo. For example, "  ab " is stored as "ab".
                        etSignFlag.setText(TextUtils.isEmpty(taskNoModel.memo) ? "" : taskNoModel.memo);

                        tvTask.setText(entity.taskNo);
                        // The list is cleared again here so that it holds only this response's
                        // pictures.
                        picInfoSended.clear();
                        for (int i = 0; i < picInfo.size(); i++) {
                            PictureEntity model2 = picInfo.get(i);
                            // The display URL is the prefix plus "/uploadFile/" plus filePath.
                            // uuid keeps the bare filePath, and that is the name startDelete sends
                            // to RSDelFile.
                            String pic = Constans.getPicUrlPrefix() + "/uploadFile/" + model2.filePath;
                            ImageInfo info = new ImageInfo();
                            info.bigImageUrl = pic;
                            info.thumbnailUrl = pic;
                            info.uuid = model2.filePath;
                            picInfoSended.add(info);
                        }
                        refreshSend();
                    } else {
                        showMessage(e.result.message);
                    }
                }
            }, this);
    }

    /**
     * Drops a second query while one is pending. It is reset on both error and response, so a
     * failed request does not lock the query.
     */
    private boolean isInRequest = false;
    /**
     * Task number of the selected task. It stays empty until a task is chosen, and upload stops
     * with a hint while it is empty.
     */
    private String realKeyword = "";

    /**
     * Clears pending photos and hides the content and the pick button before the request. They
     * become visible again only when the result list is non-empty, so an empty or null list leaves
     * the page hidden with no message.
     */
    private void loadData(final String sKeyword) {
        if (isInRequest) {
            return;
        }
        picInfoToSend.clear();
        refreshToSend();
        llContent.setVisibility(View.INVISIBLE);
        mRootView.findViewById(R.id.btnChoosePic).setVisibility(View.GONE);
        isInRequest = true;
        UserEntity user = SPUtil.getUserSafely();
        picInfoSended.clear();
        RequestInfo.instance().method("GetTaskListForPic").put("sKeyWord", sKeyword).put("iCraftCode", user == null ? 0 : user.craftCode).build().execute(new SuperObjectCallback<GetTaskListPicEntity>(GetTaskListPicEntity.class) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
                isInRequest = false;
            }

            @Override
            public void onResponse(GetTaskListPicEntity e) {
                isInRequest = false;
                if (e.result.isSuccess()) {
                    GetLorneNixList data = e.data;
                    if (data != null && !DataUtil.isArrayEmpty(data.list)) {
                        final ArrayList<GetLorneNixListItem> list2 = data.list;
                        // One match loads straight away. Several matches go through the chooser,
                        // and that load starts only once the user picks one.
                        if (list2.size() == 1) {
                            directRefreshUi(list2.get(0));
                        } else {
                            showdialog(list2);
                        }
                        // These views are shown before directRefreshUi's own request has returned.
                        mRootView.findViewById(R.id.btnChoosePic).setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.VISIBLE);
                        ctb.tvRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    showMessage(e.result.message);
                }
            }
        }, this);
    }

    /**
     * The dialog is created on first use and reused after that. Each call refills picList and
     * notifies the dialog so it shows the new matches.
     */
    private void showdialog(ArrayList<GetLorneNixListItem> list2) {
        picList.clear();
        picList.addAll(list2);
        if (craftPicker == null) {
            craftPicker = new SmartChooseDialog<>(mContext, new SmartChooseDialog.SmartChooseCallbackClass<GetLorneNixListItem>() {
                @Override
                public BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> getRcvAdapter() {
                    return new BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem>(picList) {
                        @Override
                        public void bindText(int position, GetLorneNixListItem item, TextView tv1, BaseViewHolder helper) {
                            tv1.setText(item.getString());
                            tv1.setSelected(item.isSelected());

                            tv1.setBackgroundResource(R.drawable.slt_home_tab_top);
                            // The selected row gets the se_juse color and bold text; the other
                            // rows are gray and regular.
                            tv1.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                            tv1.setTextSize(17);
                            tv1.getPaint().setFakeBoldText(( item.isSelected()));
                        }

                        public boolean isShowOneItem() {
                            return true;
                        }
                    };
                }

                @Override
                public String getTitle() {
                    return getString(R.string.choosegongdan);
                }

                @Override
                public void onRcvItemClick(BaseQuickAdapter adapter, View view, int position, GetLorneNixListItem item) {

                }

                @Override
                public boolean isAllowMultiChoose() {
                    return false;
                }

                @Override
                public void onDimiss(List<GetLorneNixListItem> chooseNow, List<GetLorneNixListItem> selectedBefore) {
                    // Closing with no choice dismisses the menu and keeps the current task
                    // unchanged.
                    if (DataUtil.isArrayEmpty(chooseNow)) {
                        dismissMenu();
                        return;
                    }
                    final GetLorneNixListItem item = chooseNow.get(0);
                    directRefreshUi(item);
                }

                @Override
                public void onReset() {

                }

                @Override
                public boolean isShowTitleBar() {
                    return false;
                }

                @Override
                public boolean isShowTopLine() {
                    return true;
                }

                @Override
                public boolean isShowMiddleLine() {
                    return true;
                }

                @Override
                public boolean isShowButtomLine() {
                    return false;
                }

                @Override
                public void onSure() {

                }

                @Override
                public RecyclerView.LayoutManager getLayoutManager() {
                    return new LinearLayoutManager(mContext);
                }
            });

            craftPicker.showWay(new HeadUpDialog.ShowWay().pushUp().bottom().fullScreen().outCancel(false).outCancel(true));
        }
        craftPicker.notifyDataSetChanged();
        craftPicker.show(mContext);
    }

    LinearLayout llContent;

    /**
     * Request codes for the previews opened from the two grids. onActivityResult uses them to
     * route a preview result to server-side or local deletion.
     */
    public static final int CODE_PREVIEW_SENDED = 36656;
    public static final int CODE_PREVIEW_TO_SEND = 28999;
    private NineGridViewAdapter ngvSendedAdapter, ngvToSendAdapter;
    /**
     * Entries here use the server file path as uuid. Entries in picInfoToSend get a random ".jpg"
     * name instead.
     */
    private final ArrayList<ImageInfo> picInfoSended = new ArrayList<>(); //服务器图片
    private final ArrayList<ImageInfo> picInfoToSend = new ArrayList<>(); //待上传图片

    @Override
    public void initData(View rootView) {
        etQuery = (EditText) rootView.findViewById(R.id.etQuery);
        llSignFlag = rootView.findViewById(R.id.llSignFlag);
        llRealSignFlag = rootView.findViewById(R.id.llRealSignFlag);
        LinearLayout llJiaji = rootView.findViewById(R.id.llJiaji);
        llSignFlag.setVisibility(View.VISIBLE);
        llJiaji.setVisibility(View.VISIBLE);

        tvProcess = (TextView) rootView.findViewById(R.id.tvProcess);
        tvProcess.setVisibility(View.VISIBLE);
        tvTask = (TextView) rootView.findViewById(R.id.tvTask);
        btnQuery = (Button) rootView.findViewById(R.id.btn_query);
        btnScan = (Button) rootView.findViewById(R.id.btn_scan);
        tvInfo = (TextView) rootView.findViewById(R.id.tvInfo);
        ngvSended = (NineGridView) rootView.findViewById(R.id.ngvSended);
        ngvToSend = (NineGridView) rootView.findViewById(R.id.ngvToSend);
        btnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        vLine = rootView.findViewById(R.id.vLine);
        llContent = (LinearLayout) rootView.findViewById(R.id.llContent);
        ctb = (CellTitleBar) rootView.findViewById(R.id.ctb);
        tvSignFlag = rootView.findViewById(R.id.tvSignFlag);
        etSignFlag = rootView.findViewById(R.id.etSignFlag);
        setOnclick(rootView, new int[]{R.id.iv_back, R.id.btn_query, R.id.btn_scan, R.id.btn_submit});

        // When the caller passes a "tNo" argument, it is put into the query box and the query
        // click runs, so the page opens already loaded.
        final String tNo = mArguments.getString("tNo");

        NineGridView.setImageLoader(new GlideImageLoader());
        // Tapping a server picture opens a preview with a delete button. Its result comes back
        // under CODE_PREVIEW_SENDED.
        ngvSendedAdapter = new NineGridViewAdapter(mContext, picInfoSended) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfos) {
                super.onImageItemClick(context, nineGridView, index, imageInfos);
                ArrayList<String> photos = get(picInfoSended);
                PhotoPreview.builder()
                        .setPhotos(photos)
                        .setCurrentItem(index)
                        .setShowDeleteButton(true)
                        .start(mContext, CargosPicFragment.this, CODE_PREVIEW_SENDED);
            }
        };

        // Same as above for pending photos. The result goes to startDeleteLocal, so no server call
        // is made.
        ngvToSendAdapter = new NineGridViewAdapter(mContext, picInfoToSend) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index,
                                         List<ImageInfo> imageInfos) {
                super.onImageItemClick(context, nineGridView, index, imageInfos);
                ArrayList<String> photos = get(picInfoToSend);
                PhotoPreview.builder()
                        .setPhotos(photos)
                        .setCurrentItem(index)
                        .setShowDeleteButton(true)
                        .start(mContext, CargosPicFragment.this, CODE_PREVIEW_TO_SEND);
            }
        };
        ngvSended.setMode(3);
        ngvSended.setAdapter(ngvSendedAdapter);
        ngvSended.setMaxSize(3);

        ngvToSend.setMode(3);
        ngvToSend.setAdapter(ngvToSendAdapter);
        ngvToSend.setMaxSize(3);
        tvInfo.setMaxLines(10);

        ctb.ivRight.setVisibility(View.GONE);

        rootView.findViewById(R.id.btnChoosePic).setVisibility(View.GONE);
        rootView.findViewById(R.id.btnChoosePic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePic();
            }
        });

        if (!TextUtils.isEmpty(tNo)) {
            etQuery.setText(tNo);
            btnQuery.performClick();
        }

    }

    /**
     * Passes the current pending paths to the picker. The picked result later replaces
     * picInfoToSend as a whole, not adds to it.
     */
    public void choosePic() {
        ArrayList<String> strings = get(picInfoToSend);
        PermissionRequestHelper.openPickerWithPermission(getActivity(), strings);
    }

    //获取图片地址列表
    public ArrayList<String> get(ArrayList<ImageInfo> imageInfos){
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < imageInfos.size(); i++) {
            strings.add(imageInfos.get(i).bigImageUrl);
        }
        return strings;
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
        return ctb;
    }

    private String sKeyWord;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Server pictures are cleared and both grids redrawn before loadData. loadData itself
            // clears the pending photos.
            case R.id.btn_query:
                etQuery.clearFocus();
                sKeyWord = etQuery.getText().toString();
                picInfoSended.clear();
                refreshSend();
                refreshToSend();
                loadData(sKeyWord);
                break;
            case R.id.btn_scan:
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), REQUEST_CODE_QRCODE_PERMISSIONS);
                break;
            case R.id.btn_submit:
                // The third argument, picInfoToSend.size() == 0, is true only when no photos are
                // pending. On a SubmitMemo result with nothing pending, the task is queried again
                // by its number. Otherwise upload starts, and checkFailList reloads once the
                // upload is done.
                if (taskNoModel != null) {
                    loadBaseResultData(picInfoToSend.size() == 0, "SubmitMemo", new OnObjectCome<BaseResult>() {

                        @Override
                        public void setRequestMap(BSReturnFragment frag, Map<String, Object> map) {
                            map.put("sTaskNo", taskNoModel.taskNo);
                            map.put("signFlag", TextUtils.isEmpty(taskNoModel.memo) ? "" : taskNoModel.memo);
                            map.put("firstFlag", taskNoModel.firstFlag);
                        }

                        @Override
                        public void onListCome(BaseResult entity) {
                            if (picInfoToSend.isEmpty()) {
                                refreshSend();
                                refreshToSend();
                                // Reloading by task number runs the full query flow, so the
                                // chooser appears again if the number matches several tasks.
                                loadData(taskNoModel.taskNo);
                                showMessage(entity.result.message);
                            } else {
                                upload();
                            }
                        }
                    });
                }
                break;
            case R.id.iv_back:
                ((Activity) mContext).finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan branch runs whatever the resultCode, as long as data is present.
        if (requestCode == REQUEST_CODE_QRCODE_PERMISSIONS) {
            if (data != null) {
                String result = data.getStringExtra("result");
                etQuery.setText(result);
                btnQuery.performClick();
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 233) { //选择
                    if (data != null) {
                        // The picker result replaces the pending list. Each path gets a fresh
                        // random UUID plus ".jpg" as its uuid.
                        picInfoToSend.clear();
                        ArrayList<String> list11 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        for (int i = 0; i < list11.size(); i++) {
                            String path = list11.get(i);
                            ImageInfo info = new ImageInfo();
                            info.bigImageUrl = path;
                            info.thumbnailUrl = path;
                            info.uuid = UUID.randomUUID().toString() + ".jpg";
                            picInfoToSend.add(info);
                        }
                        refreshToSend();
                    }
                } else if (requestCode == CODE_PREVIEW_SENDED) {
                    if (data != null) {
                        ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        startDelete(list);
                    }
                } else if (requestCode == CODE_PREVIEW_TO_SEND) {
                    if (data != null) {
                        ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        startDeleteLocal(list);
                    }
                }
            }
        }

    }

    //准备删除已存在的图片
    private void startDelete(ArrayList<String> list) {
        if (DataUtil.isArrayEmpty(list)) {
            return;
        }
        final ArrayList<ImageInfo> imageInfosToDeleted = new ArrayList<>();
        for (ImageInfo imageInfo : picInfoSended) {
            if (list.contains(imageInfo.bigImageUrl)) {
                imageInfosToDeleted.add(imageInfo);
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < imageInfosToDeleted.size(); i++) {
            sb.append(imageInfosToDeleted.get(i).uuid);
            if (i != imageInfosToDeleted.size() - 1) {
                sb.append(",");
            }
        }
        loadObjectDataWithReturnRawResult(false,
                new TypeToken<BaseObjectDataResult<String>>() {
                }.getType(), "RSDelFile", new OnResultObjectCome<String>() {

                    @Override
                    public void setRequestMap(BSReturnFragment frag, Map<String, Object> map) {
                        map.put("sFileName", sb.toString());
                        map.put("sTaskNo", realKeyword);
                    }

                    @Override
                    public void onListCome(BaseObjectDataResult<String> result) {
                        showMessage(result.result.message);
                        if (result.result.isSuccess()) {
                            picInfoSended.removeAll(imageInfosToDeleted);
                            refreshSend();
                        } else {
                            String filePath = result.data;
                            if (TextUtils.isEmpty(filePath)) return;
                            ArrayList<ImageInfo> toDelete = new ArrayList<>();

                            for (ImageInfo model : picInfoSended) {
                                if (!filePath.contains(model.rawFilePath())) {
                                    toDelete.add(model);
                                }
                            }
                            picInfoSended.removeAll(toDelete);
                            refreshSend();
                        }
                    }
                });
    }

    //删除待上传的图片
    private void startDeleteLocal(ArrayList<String> list) {
        if (DataUtil.isArrayEmpty(list)) {
            return;
        }
        final ArrayList<ImageInfo> imageInfosToDeleted = new ArrayList<>();
        for (ImageInfo imageInfo : picInfoToSend) {
            if (list.contains(imageInfo.bigImageUrl)) {
                imageInfosToDeleted.add(imageInfo);
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < imageInfosToDeleted.size(); i++) {
            sb.append(imageInfosToDeleted.get(i).uuid);
            if (i != imageInfosToDeleted.size() - 1) {
                sb.append(",");
            }
        }
        picInfoToSend.removeAll(imageInfosToDeleted);
        refreshToSend();
    }

    /**
     * Setting the adapter again redraws the grid from picInfoSended's current contents.
     */
    private void refreshSend() {
        ngvSended.setAdapter(ngvSendedAdapter);
    }

    /**
     * The divider and the pending grid are hidden whenever no photos are pending.
     */
    private void refreshToSend() {
        if (picInfoToSend.size() > 0) {
            vLine.setVisibility(View.VISIBLE);
            ngvToSend.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
            ngvToSend.setVisibility(View.GONE);
        }
        ngvToSend.setAdapter(ngvToSendAdapter);
    }

    private static final int REQUEST_CODE_CHANGEPIC = 3;



    //开始上传
    private void upload() {
        if (picInfoToSend.size() == 0) {
            showMessage(getString(R.string.notif_noimg));
            return;
        }
        if (TextUtils.isEmpty(realKeyword)) {
            showMessage(getString(R.string.hint_input_number2));
            return;
        }
        startUpload();
    }

    /**
     * Re-enables submit and shows the first upload error, or the success text when there is none.
     * Then it reloads the task so the new server pictures appear.
     */
    private void checkFailList(String result) {
        refreshToSend();
        btnSubmit.setEnabled(true);
        btnSubmit.setClickable(true);
        if (TextUtils.isEmpty(result)) {
            showMessage(getString(R.string.uploadsuccess));
        } else {
            showMessage(result);
        }
        if (entityNow == null) {
            btnQuery.performClick();
        } else {
            directRefreshUi(entityNow);
        }
    }

    //开始上传
    private void startUpload() {
        showLoading(getString(R.string.picture_is_uploading), "startUpload");
        btnSubmit.setEnabled(false);
        btnSubmit.setClickable(false);
        final Map<String, String> map = new HashMap<>();
        map.put("sTaskNo", realKeyword);
        ImageUploadManager.get().uploadImages(picInfoToSend, map, 3, new UploadFileUploader(), new UploadCallback() {
            @Override
            public void onStart(int total) {

            }

            @Override
            public void onProgress(int completed, int total) {

            }

            // Only uploaded items are removed, so failed photos stay pending for the next submit.
            // Only the first error message is shown.
            @Override
            public void onComplete(List<ImageInfo> success, List<String> errorInfo) {
                if (!success.isEmpty()) {
                    picInfoToSend.removeAll(success);
                }
                String error = DataUtil.isArrayEmpty(errorInfo) ? "" : errorInfo.get(0);
                refreshToSend();
                dismissLoading("startUpload");
                checkFailList(error);
            }

            // On an overall error the pending list is kept and the task is not reloaded.
            @Override
            public void onError(Throwable e) {
                dismissLoading("startUpload");
                btnSubmit.setEnabled(true);
                btnSubmit.setClickable(true);
                showMessage(e.getMessage());
            }
        });
    }

}
