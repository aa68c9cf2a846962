/*
 * Drives a screen for cancelling the check (and the export mark) of a wash task that is found by
 * keyword or by scanning a code. A query sends GetTaskListForPic with the keyword. One hit goes
 * straight to directRefreshUi, and several hits open a single-choice picker whose pick goes there
 * too. directRefreshUi calls GetOperationData, stores the task in taskNoModel, fills the info
 * text, the sent-picture grid and the check and export labels, and shows the action buttons.
 * Submit and revoke send CheckCraftCancel or CheckExportCancel with that task's number, and
 * success clears the screen through resetUI.
 */
package com.ixbezo.washsystem.ui.CheckCancel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import me.iwf.photopicker.PhotoPreview;

public class CheckCancelFragment extends BSReturnFragment {
    private static final int REQUEST_CODE_CHANGEPIC = 3;
    public static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    Button btnQuery;
    Button btnRevokeExport;
    Button btnScan;
    Button btnSubmit;
    CellTitleBar ctb;
    EditText etQuery;
    LinearLayout llContent;
    NineGridView ngvSended;
    NineGridView ngvToSend;
    View vLine;

    private String sKeyWord;

    /**
     * Backing list for the picker. It is refilled in place by showdialog each time several tasks
     * match.
     */
    ArrayList<GetLorneNixListItem> picList = new ArrayList<>();
    /**
     * Built lazily on the first multi-result query, then reused for later ones.
     */
    SmartChooseDialog<GetLorneNixListItem> craftPicker = null;
    /**
     * Pictures already uploaded for the current task, filled from GetOperationData and shown in
     * ngvSended.
     */
    private final ArrayList<ImageInfo> picInfoSended = new ArrayList<>();
    private NineGridViewAdapter ngvSendedAdapter;
    /**
     * Set while a GetTaskListForPic request is pending so loadData ignores repeated queries; both
     * callbacks reset it.
     */
    private boolean isInRequest = false;

    /**
     * Null until the first successful GetOperationData response; submit and revoke do nothing
     * while it is null.
     */
    private TaskEntity taskNoModel;
    /**
     * Task number of the last item passed to directRefreshUi.
     */
    private String realKeyword = "";
    private BrickLinearLayout llSignFlag;
    private LinearLayout llRealSignFlag;
    TextView tvExportFlag;
    TextView tvFlag;
    TextView tvInfo;
    TextView tvProcess;
    TextView tvTask;
    private TextView tvSignFlag;
    private EditText etSignFlag;
    private BrickLinearLayout.InputSection jiajiCheckSection;

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.good_recv);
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
    public View initView(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the layout's root params are not resolved against a
        // container.
        return layoutInflater.inflate(R.layout.page_checkcancel, null);
    }

    @Override
    public void initData(View root) {
        etQuery = root.findViewById(R.id.etQuery);
        llSignFlag = root.findViewById(R.id.llSignFlag);
        llRealSignFlag = root.findViewById(R.id.llRealSignFlag);
        tvExportFlag=root.findViewById(R.id.tvExportFlag);
        View pbShelve = root.findViewById(R.id.llJiaji);
        llSignFlag.setVisibility(View.VISIBLE);
        pbShelve.setVisibility(View.VISIBLE);
        tvProcess = root.findViewById(R.id.tvProcess);
        tvProcess.setVisibility(View.VISIBLE);
        tvTask = root.findViewById(R.id.tvTask);
        tvFlag = root.findViewById(R.id.tvFlag);
        btnQuery = root.findViewById(R.id.btn_query);
        btnScan = root.findViewById(R.id.btn_scan);
        tvInfo = root.findViewById(R.id.tvInfo);
        ngvSended = root.findViewById(R.id.ngvSended);
        ngvToSend = root.findViewById(R.id.ngvToSend);
        btnSubmit = root.findViewById(R.id.btn_submit);
        vLine = root.findViewById(R.id.vLine);
        llContent = root.findViewById(R.id.llContent);
        ctb = root.findViewById(R.id.ctb);
        tvSignFlag = root.findViewById(R.id.tvSignFlag);
        etSignFlag = root.findViewById(R.id.etSignFlag);
        btnRevokeExport = root.findViewById(R.id.btnRevokeExport);

        // Routes clicks on these five ids to the handler below; performClick on btnQuery relies on
        // this registration.
        setOnclick(root, new int[]{R.id.iv_back, R.id.btn_query, R.id.btn_scan, R.id.btn_submit,R.id.btnRevokeExport});
        btnSubmit.setText(R.string.CheckCancel);
        // Only the grid of already-sent pictures is used on this screen.
        ngvToSend.setVisibility(View.GONE);
        // Optional task number handed in by the caller; when present it triggers an immediate
        // query further down.
        String sTaskNo = mArguments.getString("tNo");

        // Class-level loader call, so it applies to every NineGridView, not just the two here.
        NineGridView.setImageLoader(new GlideImageLoader());

        ngvSendedAdapter = new NineGridViewAdapter(mContext, picInfoSended) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, nineGridView, index, imageInfo);
                ArrayList<String> picUrl = ImageInfo.get(picInfoSended);
                // Previews all sent pictures starting at the tapped one; the result arrives under
                // CODE_PREVIEW_SENDED, which onActivityResult does not handle beyond the super
                // call.
                PhotoPreview.builder().setPhotos(picUrl).setCurrentItem(index).setShowDeleteButton(true).start(mContext, CheckCancelFragment.this, CODE_PREVIEW_SENDED);
            }
        };
        ngvSended.setMode(3);
        ngvSended.setAdapter(ngvSendedAdapter);
        // Caps the grid at three pictures.
        ngvSended.setMaxSize(3);
        tvInfo.setMaxLines(10);
        ctb.ivRight.setVisibility(View.GONE);

        // Prefills the field and simulates the query button, so an argument-driven load follows
        // the same path as a manual query.
        if (!TextUtils.isEmpty(sTaskNo)) {
            etQuery.setText(sTaskNo);
            btnQuery.performClick();
        }
    }

    /**
     * Loads the full detail of one chosen list item. The item supplies the task number, the
     * summary text and the process style, and the response supplies the pictures and the check and
     * export states.
     */
    private void directRefreshUi(GetLorneNixListItem entity) {
        String realKeyword = entity.taskNo;
        this.realKeyword = realKeyword;
        // Hides the state labels before the request so stale values from a previous task are not
        // shown while it loads.
        llRealSignFlag.setVisibility(View.GONE);
        tvFlag.setVisibility(View.GONE);
        tvExportFlag.setVisibility(View.GONE);
        UserEntity userSafely = SPUtil.getUserSafely();
        RequestInfo request = RequestInfo.instance().method("GetOperationData");
        // Without a stored user the request still goes out, with craft code 0 and a null employee
        // guid.
        request.put("iCraftCode", userSafely == null ? 0 : userSafely.craftCode);
        request.put("sTaskNo", realKeyword);
        request.put("sEmployeeGuid", userSafely == null ? null : userSafely.employeeGuid);
        request.build().execute(new SuperObjectCallback<CetCraftInfoEntity>(CetCraftInfoEntity.class) {
            @Override
            public void onError(Exception exc) {
                showMessage(new Throwable(exc).toString());
            }

            @Override
            public void onResponse(CetCraftInfoEntity response) {
                // On a failed result only the server message is shown, and the hidden labels stay
                // hidden.
                if (!response.result.isSuccess()) {
                    showMessage(response.result.message);
                    return;
                }

                WaitDetailResultVo data = response.data;
                ArrayList<PictureEntity> picInfo = data.picInfo;
                taskNoModel = data.taskInfo;
                // The info and process texts come from the list item, not from the response.
                tvInfo.setText(entity.getShortString());
                tvProcess.setText(DataUtil.getHtmlText(entity.craftStyle));

                // Clears any flag views left from an earlier task.
                llSignFlag.removeAllViews();

                tvSignFlag.setVisibility(View.GONE);
                etSignFlag.setVisibility(View.GONE);
                tvTask.setText(entity.taskNo);
                // Each picture URL is the configured prefix plus "/uploadFile/" plus the file
                // path, so a path "a.jpg" becomes prefix + "/uploadFile/a.jpg"; the same URL
                // serves as both thumbnail and full image.
                for (int i = 0; i < picInfo.size(); i++) {
                    PictureEntity pictureEntity = picInfo.get(i);
                    String picuuid = pictureEntity.filePath;
                    String pic = Constans.getPicUrlPrefix() + "/uploadFile/" + picuuid;
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.bigImageUrl = pic;
                    imageInfo.thumbnailUrl = pic;
                    imageInfo.uuid = picuuid;
                    picInfoSended.add(imageInfo);
                }
                refreshSend();
                // Cancelling the check is offered only for a task that is currently checked.
                btnSubmit.setVisibility(taskNoModel.isChecked() ? View.VISIBLE : View.GONE);

                tvFlag.setText(taskNoModel.isChecked() ? getString(R.string.hasauth) : getString(R.string.toauth));
                // Checked tasks get a white badge and unchecked ones light gray; both use a 1px
                // green stroke and 8dp corners.
                int commitFlagColor = taskNoModel.isChecked() ? AppColors.se_bai : AppColors.se_graylight;
                int defRadius = DeviceUtil.dip2px(8);
                int Strokecolor = AppColors.btn_green_noraml;
                GradientDrawable shape = ViewUtil.getGradientDrawable(commitFlagColor, 1, defRadius, Strokecolor);
                tvFlag.setBackgroundDrawable(shape);
                tvFlag.setVisibility(View.VISIBLE);

                // Revoke is offered only when the task is marked exported; the label next to it
                // shows the exported or not-exported text with the same white-or-gray scheme.
                btnRevokeExport.setVisibility(taskNoModel.isCheckedExport()?View.VISIBLE:View.GONE);

                tvExportFlag.setText(taskNoModel.isCheckedExport()?"已导出":"未导出");
                shape=ViewUtil.getGradientDrawable(taskNoModel.isCheckedExport() ? AppColors.se_bai : AppColors.se_graylight, 1, DeviceUtil.dip2px(8), Strokecolor);
                tvExportFlag.setBackgroundDrawable(shape);
                tvExportFlag.setVisibility(View.VISIBLE);

            }
        }, this);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 1 is the one the scan button uses; the scanned text comes back in the
        // "result" extra and is queried right away.
        if (i == 1 && intent != null) {
            etQuery.setText(intent.getStringExtra("result"));
            btnQuery.performClick();
        }
    }


    /**
     * Searches tasks by keyword. The content area stays invisible unless at least one task comes
     * back, so an empty or failed search leaves the screen blank.
     */
    private void loadData(String sKeyWord) {
        if (isInRequest) return;
        llContent.setVisibility(View.INVISIBLE);
        isInRequest = true;
        UserEntity userSafely = SPUtil.getUserSafely();
        // Drops pictures of the previous task before new ones are added in directRefreshUi.
        picInfoSended.clear();
        RequestInfo.instance().method("GetTaskListForPic").put("sKeyWord", sKeyWord).put("iCraftCode", userSafely == null ? 0 : userSafely.craftCode).
                build().execute(new SuperObjectCallback<GetTaskListPicEntity>(GetTaskListPicEntity.class) {
            @Override
            public void onError(Exception exc) {
                showMessage(new Throwable(exc).toString());
                isInRequest = false;
            }

            @Override
            public void onResponse(GetTaskListPicEntity entity) {
                isInRequest = false;
                if (!entity.result.isSuccess()) {
                    showMessage(entity.result.message);
                    return;
                }

                GetLorneNixList data = entity.data;
                // A null data block or an empty list counts as no match, and nothing else happens.
                if (data != null && !DataUtil.isArrayEmpty(data.list)) {
                    ArrayList<GetLorneNixListItem> list = data.list;

                    // With exactly one match the picker is skipped; two or more matches let the
                    // user choose.
                    if (list.size() == 1) {
                        directRefreshUi(list.get(0));
                    } else
                        showdialog(list);

                    llContent.setVisibility(View.VISIBLE);
                }
            }
        }, this);
    }

    public static final int CODE_PREVIEW_TO_SEND = 28999;
    public static final int CODE_PREVIEW_SENDED = 36656;


    /**
     * Reassigning the same adapter is how this class makes the grid redraw after picInfoSended
     * changes.
     */
    private void refreshSend() {
        ngvSended.setAdapter(ngvSendedAdapter);
    }

    /**
     * Returns the screen to its empty state after a successful cancel: it clears the field and the
     * pictures, hides the content, and hides both action buttons and both state labels.
     */
    private void resetUI() {
        etQuery.setText("");

        picInfoSended.clear();
        refreshSend();

        llContent.setVisibility(View.INVISIBLE);
        tvSignFlag.setVisibility(View.GONE);

        etSignFlag.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        btnRevokeExport.setVisibility(View.GONE);


        tvFlag.setVisibility(View.GONE);
        tvExportFlag.setVisibility(View.GONE);

    }

    /**
     * Copies the matches into the field list that the picker displays. The parameter shadows that
     * field, so the copy goes through this.picList.
     */
    private void showdialog(ArrayList<GetLorneNixListItem> picList) {
        this.picList.clear();
        this.picList.addAll(picList);
        // The picker and its callback are created only once. Later calls only refresh the data and
        // show it again.
        if (craftPicker == null) {
            craftPicker = new SmartChooseDialog<>(mContext, new SmartChooseDialog.SmartChooseCallbackClass<GetLorneNixListItem>() {
                @Override
                public boolean isShowTopLine() {
                    return true;
                }

                @Override
                public boolean isAllowMultiChoose() {
                    return false;
                }

                @Override
                public boolean isShowTitleBar() {
                    return false;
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
                public String getTitle() {
                    return getString(R.string.choosegongdan);
                }

                @Override
                public RecyclerView.LayoutManager getLayoutManager() {
                    return new LinearLayoutManager(mContext);
                }

                @Override
                public BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> getRcvAdapter() {
                    return new BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem>(CheckCancelFragment.this.picList) {
                        
                        // One item per row in the picker list.
                        public boolean isShowOneItem() {
                            return true;
                        }

                        @Override
                        public void bindText(int position, GetLorneNixListItem item, TextView tv, BaseViewHolder holder) {
                            // Selected rows are drawn in the highlight color with fake-bold text,
                            // and the others in dark gray; the selected state also drives the tab
                            // background drawable.
                            tv.setText(item.getString());
                            tv.setSelected(item.isSelected());
                            tv.setBackgroundResource(R.drawable.slt_home_tab_top);
                            tv.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);

                            tv.setTextSize(17);
                            tv.getPaint().setFakeBoldText(item.isSelected());
                        }
                    };
                }

                @Override
                public void onSure() {

                }

                @Override
                public void onReset() {

                }

                @Override
                public void onDimiss(List<GetLorneNixListItem> selectedList, List<GetLorneNixListItem> selectedPostionList) {
                    // Closing with nothing selected just dismisses, and no task is loaded.
                    if (DataUtil.isArrayEmpty(selectedList)) {
                        dismissMenu();
                        return;
                    }

                    // Multi-choice is off, so the first selected entry is the only one.
                    GetLorneNixListItem entity = selectedList.get(0);
                    directRefreshUi(entity);
                }

                @Override
                public void onRcvItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i, GetLorneNixListItem toSend) {

                }
            });
            craftPicker.showWay(new HeadUpDialog.ShowWay().pushUp().bottom().fullScreen().outCancel(false).outCancel(true));
        }
        // Required on every call because the list was refilled above, including when the picker
        // already existed.
        craftPicker.notifyDataSetChanged();
        craftPicker.show(mContext);
    }

    @Override
    public void initWidget(View root) {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRevokeExport:
                // Needs a task loaded by directRefreshUi; without one the click is ignored.
                if(taskNoModel==null)break;
                // An empty query field blocks the request, and its hint text is shown as the
                // message instead.
                if (TextUtils.isEmpty(etQuery.getText().toString().trim())) {
                    showMessage(etQuery.getHint().toString());
                    return;
                }
                // The task number is taken from taskNoModel, not from the field, so the request
                // targets the loaded task even if the text was edited afterwards.
                loadBaseResultData(true, "CheckExportCancel", new OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment bsReturnFragment, Map<String, Object> map) {
                        map.put("sTaskNo", taskNoModel.taskNo);
                    }

                    @Override
                    public void onListCome(BaseResult getArrangeListResult) {
                        showMessage(getArrangeListResult.result.message);
                        // The server message is shown either way, and only success clears the
                        // screen.
                        if (getArrangeListResult.result.isSuccess()) {
                            resetUI();
                        }
                    }
                });
                break;

            // Clears the old pictures and redraws the grid before the new search, so they are not
            // shown during the request.
            case R.id.btn_query:
                etQuery.clearFocus();
                sKeyWord = etQuery.getText().toString();
                picInfoSended.clear();
                refreshSend();
                loadData(sKeyWord);
                return;
            case R.id.btn_scan:
                // Request code 1 matches the branch in onActivityResult that reads the scanned
                // value.
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
                return;
            case R.id.btn_submit:
                // Same guards as revoke: it needs a loaded task and a non-empty query field.
                if(taskNoModel==null)break;
                if (TextUtils.isEmpty(etQuery.getText().toString().trim())) {
                    showMessage(etQuery.getHint().toString());
                    return;
                }
                // Sends the loaded task's number to cancel its check, and success clears the
                // screen through resetUI.
                loadBaseResultData(true, "CheckCraftCancel", new OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment bsReturnFragment, Map<String, Object> map) {
                        map.put("sTaskNo", taskNoModel.taskNo);
                    }

                    @Override
                    public void onListCome(BaseResult getArrangeListResult) {
                        showMessage(getArrangeListResult.result.message);
                        if (getArrangeListResult.result.isSuccess()) {
                            resetUI();
                        }
                    }
                });
                break;

            // Assumes the fragment's context is an Activity and closes it.
            case R.id.iv_back:
                ((Activity) mContext).finish();
                break;
        }
    }
}
