/*
 * Shows the signed-in user's pending tasks and lets them close process steps on the server.
 * initData binds the views, builds the list adapter and calls getWaitList, which fills the shared
 * craftDataList from the GetCodeEndList request. Tapping a task opens a dialog for picking its
 * steps. A step's detail link leads to its code groups (GetcodeGroupPiece) and then to their
 * pieces (GetcodePieceList). Long-pressing a task ends the steps of every loaded task. Every
 * submit sends SumbitProcessCodeEnd with an "||"-joined idList and, on success, calls getWaitList
 * again, so the list always reflects server state after a change.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CraftDataListEntity;
import com.ixbezo.washsystem.entity.CraftGxEntity;
import com.ixbezo.washsystem.entity.PartEndEntity;
import com.ixbezo.washsystem.entity.PartEndJijianEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

@Deprecated
public class PartEndPage extends BSReturnFragment {
    /**
     * Request code handed to startActivityForResult when the scanner is opened; onActivityResult
     * acts only when both its requestCode and resultCode equal this value.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    /**
     * View references are bound by findViewById in initData, so they are null until initData has
     * run.
     */
    EditText etQuery;
    Button btnQuery;
    Button btnScan;
    TextView tvNumber;
    RecyclerView lvWait;

    /**
     * Backing list of the main adapter, emptied and refilled by getWaitList. The dialogs work on
     * the same entity objects, so selection and expand flags set there stay on the entities until
     * the next reload replaces them.
     */
    private final List<CraftDataListEntity> craftDataList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Set while a GetCodeEndList request is in flight and cleared in both onError and onResponse.
     * A getWaitList call made while it is true returns at once, so overlapping refreshes never
     * run.
     */
    private boolean isInRequest = false;
    private final CraftDataListEntity lastItem = null;

    /**
     * Title bar handed to the base class through getReturnFlagPosition.
     */
    CellTitleBar ctb;
    CheckBox cbDoing;
    CheckBox cbIsALL;

    @Override
    public String getPageName() {
        return getString(R.string.PartEnd);
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pg_part_start,null);
    }

    /**
     * Builds the outer task adapter over craftDataList and attaches it to lvWait. It must run
     * after lvWait is bound and before getWaitList, whose callback calls
     * adapter.notifyDataSetChanged.
     */
    private void initAdapter(){
        adapter = new BaseQuickAdapter<CraftDataListEntity, BaseViewHolder>(R.layout.item_wait_qrcode_start, craftDataList){
            @Override
            public void convert(BaseViewHolder helper, CraftDataListEntity item) {
                final CraftDataListEntity entity = item;
                // Subtracts header rows so the first data row shows "1、". With no header, layout
                // position 0 gives number 1.
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                TextView tvTitleNumber = helper.getView(R.id.tv_title_number);
                TextView tvTitle = helper.getView(R.id.tv_title);
                ImageView ivRight = helper.getView(R.id.iv_right);
                RecyclerView rvProcess = helper.getView(R.id.rcv_process1);
                LinearLayout llRoot = helper.getView(R.id.llRoot);

                int number = position + 1;
                tvTitleNumber.setText(number + "、");
                tvTitle.setText(DataUtil.getHtmlText(entity.Title));

                // A short tap opens the step-selection dialog for this task, and a long tap ends
                // all loaded steps.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTaskEnd(entity);
                    }
                });

                // Returning true consumes the long press, so the short-click listener is not fired
                // for the same gesture.
                helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        endAll(entity);
                        return true;
                    }
                });

                // A new nested adapter is built on every bind. It wraps entity.gx directly, so
                // selection changes made elsewhere show up here on the next rebind.
                rvProcess.setAdapter(new BaseQuickAdapter<CraftGxEntity, BaseViewHolder>(R.layout.item_wait_process, entity.gx) {
                    @Override
                    public void convert(BaseViewHolder helper, CraftGxEntity item) {
                        // The index is taken at bind time and later used as the index into
                        // entity.gx by onTaskEnd(int, entity).
                        final int subPosition = helper.getLayoutPosition() - getHeaderLayoutCount();

                        TextView tvTitleSub = helper.getView(R.id.tv_title);
                        TextView tvTitleContent2 = helper.getView(R.id.tv_title_content);

                        tvTitleContent2.setVisibility(View.GONE);
                        tvTitleSub.setText(item.toString());

                        Resources resources = getResources();
                        // The colour comes from the parent task's colorFlag, not from the step. A
                        // value of 0 gives gray, 1 gives red, and any other value gives blue.
                        tvTitleSub.setTextColor(resources.getColor(entity.colorFlag == 0? R.color.gray : entity.colorFlag == 1? R.color.google_red: R.color.blue));
                        tvTitleSub.setHeight(DeviceUtil.dip2px(43));
                        tvTitleSub.setGravity(Gravity.CENTER_VERTICAL);
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a step row skips the selection dialog and goes straight
                                // to the code-group lookup for that step.
                                onTaskEnd(subPosition, entity);
                            }
                        });
                    }
                });

                rvProcess.setLayoutManager(new LinearLayoutManager(mContext));

                // Selected tasks get a bordered background. The else branch clears it so a
                // recycled row does not keep another task's border.
                if(entity.isSelected()) {
                    llRoot.setBackground(ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.bg_cash), 1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(R.color.white)));
                } else {
                    llRoot.setBackground(null);
                }

                // isShow drives both the arrow icon and whether the step list is visible. The two
                // are set together so they always agree.
                if(entity.isShow) {
                    ivRight.setImageResource(R.drawable.icon_arrow_open);
                    rvProcess.setVisibility(View.VISIBLE);
                } else {
                    ivRight.setImageResource(R.drawable.icon_arrow_close);
                    rvProcess.setVisibility(View.GONE);
                }

                // The toggle is attached only when the task has steps. Otherwise the listener is
                // cleared, so a recycled row cannot toggle an entity it no longer shows.
                // notifyDataSetChanged rebinds every row to apply the new isShow.
                if (!DataUtil.isArrayEmpty(entity.gx)) {
                    ivRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            entity.isShow = !entity.isShow;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    ivRight.setOnClickListener(null);
                }
            }
        };

        lvWait.setAdapter(adapter);
        lvWait.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void onQueryClick(){
        // Clears the visible list first, so the old rows disappear even if getWaitList returns
        // early because a request is already running.
        craftDataList.clear();
        adapter.notifyDataSetChanged();

        getWaitList();
    }

    /**
     * 任务列表的点击结束扫码
     */
    private void onTaskEnd(final CraftDataListEntity entity) {
        //没有工艺
        if (DataUtil.isArrayEmpty(entity.gx)) {
            // A task with no steps only gets a message, and no dialog is built.
            showMessage(getString(R.string.noendcraft));
            return;
        }

        // Adapter for the dialog's step list. Tapping a row flips that step's selected flag, and
        // the extra tvHurry link jumps to the code-group lookup for that step.
        BaseQuickAdapter adapter1 = new BaseQuickAdapter<CraftGxEntity, BaseViewHolder>(R.layout.item_wait_process, entity.gx) {
            @Override
            public void convert(BaseViewHolder helper, final CraftGxEntity item) {
                // Captured per bind and used by the tvHurry listener as the index into entity.gx.
                int subPosition = helper.getLayoutPosition() - getHeaderLayoutCount();

                TextView tvTitleSub = helper.getView(R.id.tv_title);
                TextView tvHurry = helper.getView(R.id.tvHurry);
                TextView tvTitleContent2 = helper.getView(R.id.tv_title_content);

                tvTitleContent2.setVisibility(View.GONE);
                tvTitleSub.setText(item.toString());
                // Red marks a selected step and blue an unselected one. The flag lives on the
                // shared CraftGxEntity, so selections persist after the dialog is closed.
                tvTitleSub.setTextColor(getResources().getColor(item.isSelected() ? R.color.google_red : R.color.blue));
                tvTitleSub.setHeight(DeviceUtil.dip2px(43));
                tvTitleSub.setGravity(Gravity.CENTER_VERTICAL);
                tvTitleSub.setWidth(DeviceUtil.dip2px(120));

                tvHurry.setVisibility(View.VISIBLE);
                tvHurry.setText(getString(R.string.checkpiecesummary));
                tvHurry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTaskEnd(subPosition, entity);
                    }
                });

                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelected(!item.isSelected());
                        notifyDataSetChanged();
                    }
                });
            }
        };

        //头上的弹出层
        HeadUpDialog show = new HeadUpDialog();

        // Assembles the dialog content: a title of task number and title, the step list, and a
        // three-button submit section.
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mContext, null);
        brickLinearLayout.setPadding(0,0,0,0);
        brickLinearLayout.addTitleText(entity.taskNo + "-" + entity.Title);
        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new LinearLayoutManager(mContext), 1);
        recyclerView.setAdapter(adapter1);
        BrickLinearLayout.TriSubmitSection brickLinearLayoutSection = brickLinearLayout.addSumbitSectionTri();

        //全选
        brickLinearLayoutSection.bindCenter(getString(R.string.allchoose), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every step of this task to selected. No control here clears them again
                // except tapping each row.
                for(int i = 0; i < entity.gx.size(); i++){
                    entity.gx.get(i).setSelected(true);
                }
                adapter1.notifyDataSetChanged();
            }
        });

        // Closes the dialog without submitting anything.
        brickLinearLayoutSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the processIds of the selected steps with "||". For example, selected ids
                // 12 and 15 give "12||15". With nothing selected the string is empty, and the
                // confirmation dialog still appears.
                final StringBuffer stringBuffer = new StringBuffer();

                ArrayList<CraftGxEntity> gxEntityArrayList = DataUtil.filterSelected(entity.gx);
                for (int i = 0; i < gxEntityArrayList.size(); i++) {
                    CraftGxEntity gx = gxEntityArrayList.get(i);
                    stringBuffer.append(gx.processId);

                    if(i != gxEntityArrayList.size() - 1){
                        stringBuffer.append("||");
                    }
                }

                // autoDismiss(false) keeps the buttons from closing the dialog on their own. The
                // positive path closes it only after a successful submit, so a failed submit
                // leaves it open for another try.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.notice)
                        .content(R.string.confirm_noerror)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.submit)
                        .positiveColor(getResources().getColor(R.color.colorAccent))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                loadBaseResultData(true, "SumbitProcessCodeEnd", new OnObjectCome<BaseResult>() {
                                    @Override
                                    public void setRequestMap(BSReturnFragment page, Map<String, Object> map) {
                                        // If no user is stored, the employee id falls back to 0
                                        // and the name to an empty string.
                                        UserEntity userSafely = SPUtil.getUserSafely();
                                        map.put("iEmployeeID", userSafely == null ? 0: userSafely.employeeID);
                                        map.put("sEmployeeName", userSafely == null ? "" : userSafely.employeeName);
                                        map.put("sTaskNo", entity.taskNo);
                                        map.put("idList", stringBuffer.toString());
                                    }

                                    @Override
                                    public void onListCome(BaseResult baseResult) {
                                        showMessage(baseResult.result.message);
                                        if(baseResult.result.isSuccess()) {
                                            // On success, the list is reloaded, then the head-up
                                            // dialog and the confirmation are both closed.
                                            getWaitList();
                                            if(show != null){
                                                show.dismiss();
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).autoDismiss(false).show();
            }
        });

        // Shows the assembled view as a centred head-up dialog that slides in from the left.
        show.customView(brickLinearLayout).showWay(new HeadUpDialog.ShowWay(-1,-1).leftIn().center()).show(mContext, null, false);
    }

    /**
     * Looks up the code groups of one step. position must be a valid index into entity.gx, and the
     * callers pass the bind-time row index.
     */
    private void onTaskEnd(int position, final CraftDataListEntity entity) {
        //没有工艺
        if (DataUtil.isArrayEmpty(entity.gx)) {
            showMessage(R.string.noendcraft);
            return;
        }

        /**
         * 查询出来工序对应的码可以选择了
         */
        final CraftGxEntity gxEntity = entity.gx.get(position);
        // There are three outcomes. A non-empty list opens the code-group page. An empty list in
        // onListCome does nothing. onNoListDataCome instead asks whether to end the step outright.
        // Errors are ignored here.
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<PartEndEntity>>() {}.getType(), "GetcodeGroupPiece", new OnListCome<PartEndEntity>(){
            @Override
            public void onListCome(List<PartEndEntity> list) {
                if(DataUtil.isArrayEmpty(list)) {
                    return;
                }

                showGxQrcodeListPage(entity, gxEntity, list);
            }

            @Override
            public void onNoListDataCome() {
                // The step's processId becomes a one-element idList, with no "||" separator.
                final String finalProcessId = gxEntity.processId + "";
                final String contentNoData = getString(R.string.barcodemayinvaild);
                confirmToEnd(finalProcessId,contentNoData,entity,gxEntity,null);
            }

            @Override
            public void onErrorHappen(Exception ex) {
            }

            @Override
            public void setRequestMap(BSReturnFragment page, Map<String, Object> requestMap) {
                requestMap.put("processId", gxEntity.processId);
            }
        }, true);
    }

    /**
     * Shared confirmation that submits the given idList for the task. show is null on the no-data
     * path, or the code-group dialog, which is then closed on success.
     */
    private void confirmToEnd(String finalProcessId, String contentNoData, CraftDataListEntity entity, CraftGxEntity gxEntity, HeadUpDialog show) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.notice)
                .content(contentNoData)
                .negativeText(R.string.cancel)
                .positiveText(R.string.submit)
                .positiveColor(getResources().getColor(R.color.colorAccent))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {

                        loadBaseResultData(true, "SumbitProcessCodeEnd", new OnObjectCome<BaseResult>() {
                            @Override
                            public void setRequestMap(BSReturnFragment page, Map<String, Object> map) {
                                UserEntity userSafely = SPUtil.getUserSafely();
                                map.put("iEmployeeID", userSafely == null ? 0 : userSafely.employeeID);
                                map.put("sEmployeeName", userSafely == null ? "" : userSafely.employeeName);
                                map.put("sTaskNo", entity.taskNo);
                                map.put("idList", finalProcessId);
                            }

                            @Override
                            public void onListCome(BaseResult baseResult) {
                                showMessage(baseResult.result.message);
                                if(baseResult.result.isSuccess()) {
                                    getWaitList();
                                    if(show != null){
                                        show.dismiss();
                                    }
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancelling clears the step's selected flag, so it shows as unselected
                        // the next time the step list is bound.
                        gxEntity.setSelected(false);
                        dialog.dismiss();
                    }
                }).autoDismiss(false).show();
    }

    /**
     * Shows a screen-wide dialog sliding up from the bottom. It lists the step's code groups with
     * ended/total counts and offers a finish button that ends the whole step.
     */
    private void showGxQrcodeListPage(final CraftDataListEntity entity, final CraftGxEntity gxEntity, List<PartEndEntity> list) {
        HeadUpDialog show = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mContext, null);
        brickLinearLayout.setPadding(0,0,0,0);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        CellTitleBar cellTitleBar = brickLinearLayout.addCellTitleBar(getString(R.string.fengangbarcode));
        cellTitleBar.ivBack.setVisibility(View.VISIBLE);
        cellTitleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        brickLinearLayout.addTitleText(DataUtil.getHtmlText(entity.Title));
        // Second title line describes the step through gxEntity.getString().
        brickLinearLayout.addTitleText(gxEntity.getString());

        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new LinearLayoutManager(mContext), 1);
        recyclerView.setAdapter(new BaseQuickAdapter<PartEndEntity, BaseViewHolder>(R.layout.item_piecesearch_clientno, list) {
            @Override
            public void convert(BaseViewHolder helper, PartEndEntity item) {
                TextView tv1 = helper.getView(R.id.tv1);
                TextView tv2 = helper.getView(R.id.tv2);

                // tv1 shows the group order followed by a suffix string, and tv2 shows
                // endQty/codeQty. For example, 3 ended of 10 reads "3/10".
                tv1.setText(item.qrOrder + getString(R.string.gang));
                tv2.setText(item.endQty + "/" + item.codeQty);

                // One drawable instance is built per bind and shared by both text views of the
                // row.
                GradientDrawable gradientDrawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));

                tv1.setBackgroundDrawable(gradientDrawable);
                tv2.setBackgroundDrawable(gradientDrawable);
            }
        });

        // Tapping a code group loads its piece detail, using the row position within this dialog's
        // adapter.
        recyclerView.addOnItemTouchListener(new OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                showJijianDetailList(adapter, position, gxEntity);
            }
        });

        brickLinearLayout.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(getString(R.string.finish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish ends the whole step by its processId. The dialog is passed along so it
                // closes once the submit succeeds.
                String finalProcessId = gxEntity.processId + "";

                String contentNoData = getString(R.string.finalconfirmtoendcraft);
                confirmToEnd(finalProcessId,contentNoData,entity,gxEntity,show);
            }
        });

        show.customView(brickLinearLayout).showWay(new HeadUpDialog.ShowWay(-1,-1).pushUp().bottom()).show(mContext, null);
    }

    private void showJijianDetailList(BaseQuickAdapter adapter, int position, CraftGxEntity gxEntity) {
        // Reads the tapped row back from the adapter's data by position, so position must match
        // the adapter's list.
        final PartEndEntity partEntity = (PartEndEntity) adapter.getData().get(position);
        final String codeGuid = partEntity.codeGuid;
        final int processId = gxEntity.processId;

        // Loads the group's pieces using the group's codeGuid and the step's processId. An empty
        // result, no data or an error each end without showing anything.
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<PartEndJijianEntity>>(){}.getType(), "GetcodePieceList", new OnListCome<PartEndJijianEntity>(){
            @Override
            public void onListCome(List<PartEndJijianEntity> list) {
                if(DataUtil.isArrayEmpty(list)) {
                    return;
                }
                showJijianDetailListDialog(partEntity, list);
            }

            @Override
            public void setRequestMap(BSReturnFragment page, Map<String, Object> requestMap) {
                requestMap.put("codeGuid", codeGuid);
                requestMap.put("processId", processId);
            }

            @Override
            public void onNoListDataCome() {
            }

            @Override
            public void onErrorHappen(Exception ex) {
            }
        }, true);
    }

    private void showJijianDetailListDialog(PartEndEntity partEntity, List<PartEndJijianEntity> list) {
        HeadUpDialog show = new HeadUpDialog();

        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mContext, null);
        brickLinearLayout.setPadding(0,0,0,0);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        // The title is the group's order, code quantity and ended quantity combined by
        // DataUtil.chain, followed by the detail label.
        String title = DataUtil.chain(partEntity.qrOrder, partEntity.codeQty, partEntity.endQty) + getString(R.string.piecedetail);

        brickLinearLayout.addTitleText(title, getResources().getColor(R.color.black), getResources().getColor(R.color.super_light_gray));

        // A four-column grid. Each cell shows the employee name and quantity on two lines, and tv2
        // is hidden.
        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(mContext, 4), 1);
        recyclerView.setAdapter(new BaseQuickAdapter<PartEndJijianEntity, BaseViewHolder>(R.layout.item_piecesearch_clientno, list) {
            @Override
            public void convert(BaseViewHolder helper, PartEndJijianEntity item) {
                TextView tv1 = helper.getView(R.id.tv1);
                TextView tv2 = helper.getView(R.id.tv2);

                tv1.setText(item.EmployeeName + "\r\n" + item.Quantity);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                tv2.setVisibility(View.GONE);
            }
        });

        // Only a close button is offered, and the right half of the section is hidden.
        BrickLinearLayout.SubmitSection brickLinearLayoutSection = brickLinearLayout.addSumbitSection().bindLeft(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });

        brickLinearLayoutSection.rightParent.setVisibility(View.GONE);

        // Sized to 80% of the screen in each direction. For example, 1080×1920 gives 864×1536,
        // truncated to int.
        show.customView(brickLinearLayout).showWay(new HeadUpDialog.ShowWay((int)(DeviceUtil.getScreenWidth() * 0.8d ), (int)(DeviceUtil.getScreenHeight() * 0.8d)).rightIn().center()).show(mContext, null);
    }

    /**
     * Collects the processId of every step of every loaded task, not only the pressed one, in list
     * order. The pressed entity supplies just sTaskNo.
     */
    private void endAll(final CraftDataListEntity entity){
        final StringBuffer sbIds = new StringBuffer();

        for (int i = 0; i < craftDataList.size(); i++) {
            CraftDataListEntity data = craftDataList.get(i);
            for (int j = 0; j < data.gx.size(); j++) {
                CraftGxEntity gx = data.gx.get(j);
                //如果不是第一个，加在前面
                if (sbIds.length() > 0) {
                    sbIds.append("||");
                }

                sbIds.append(gx.processId);
            }
        }

        new MaterialDialog.Builder(mContext)
                .title(R.string.notice)
                .content(R.string.confirmendallnoandcraft)
                .negativeText(R.string.cancel)
                .positiveText(R.string.submit)
                .positiveColor(getResources().getColor(R.color.colorAccent))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        loadBaseResultData(true, "SumbitProcessCodeEnd", new OnObjectCome<BaseResult>() {
                            @Override
                            public void setRequestMap(BSReturnFragment page, Map<String, Object> map) {
                                UserEntity userSafely = SPUtil.getUserSafely();
                                map.put("iEmployeeID", userSafely == null ? 0 : userSafely.employeeID);
                                map.put("sEmployeeName", userSafely == null ? "" : userSafely.employeeName);
                                map.put("sTaskNo", entity.taskNo);
                                map.put("idList", sbIds.toString());
                            }

                            @Override
                            public void onListCome(BaseResult baseResult) {
                                showMessage(baseResult.result.message);
                                if(baseResult.result.isSuccess()) {
                                    // Success reloads the list and closes the confirmation. A
                                    // failure shows the server message and leaves the dialog open.
                                    getWaitList();
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).autoDismiss(false).show();
    }

    /**
     * Fetches the pending-task list for the stored user and replaces craftDataList with it.
     */
    private void getWaitList(){
        if (isInRequest){
            return;
        }

        isInRequest = true;

        // Employee id and craft code come from the stored user, with 0 for both when there is
        // none.
        UserEntity userSafely = SPUtil.getUserSafely();
        RequestInfo requestInfo = RequestInfo.instance().method("GetCodeEndList");
        requestInfo.put("iEmployeeID", userSafely == null ? 0 : userSafely.employeeID);
        requestInfo.put("iCraftID", userSafely == null ? 0 : userSafely.craftCode);
        requestInfo.build().execute(new SuperObjectCallback<NewBaseSimpleListResult<CraftDataListEntity>>(new TypeToken<NewBaseSimpleListResult<CraftDataListEntity>>() {}.getType()) {
            @Override
            public void onError(Exception e) {
                // Shows the error text and clears the guard so a later refresh can run.
                showMessage((new Throwable(e).toString()));
                isInRequest = false;
            }

            @Override
            public void onResponse(NewBaseSimpleListResult<CraftDataListEntity> baseResult) {
                isInRequest = false;
                // The list is cleared before the result is checked, so a failed response leaves
                // the list empty and shows the server message.
                craftDataList.clear();

                adapter.notifyDataSetChanged();

                if (baseResult.result.isSuccess()) {
                    ArrayList<CraftDataListEntity> data = baseResult.data;
                    craftDataList.addAll(data);
                    // setNewData receives the same list instance that was just filled, so the
                    // adapter keeps sharing craftDataList.
                    adapter.setNewData(craftDataList);
                } else {
                    showMessage((baseResult.result.message));
                }

                adapter.notifyDataSetChanged();

            }
        }, this);
    }

    @Override
    public void initData(View view) {
        // All views are looked up here before initAdapter and getWaitList use them.
        etQuery = view.findViewById(R.id.etQuery);
        btnQuery = view.findViewById(R.id.btn_query);
        btnScan = view.findViewById(R.id.btn_scan);
        tvNumber = view.findViewById(R.id.tv_number);
        lvWait =  view.findViewById(R.id.swipe_target);
        ctb = view.findViewById(R.id.ctb);
        cbDoing = view.findViewById(R.id.cbDoing);
        cbIsALL = view.findViewById(R.id.cbIsALL);

        // Registers the query and scan buttons with the base class's click routing, which leads to
        // onClick below.
        setOnclick(view, new int[]{R.id.btn_query, R.id.btn_scan});
        initAdapter();
        getWaitList();

        // The top bar of the inflated layout is hidden for this page.
        view.findViewById(R.id.llTop).setVisibility(View.GONE);
    }

    @Override
    public void initWidget(View parentView) {

    }

    @Override
    public void onClick(View v) {
        // Query refreshes the list. Scan opens the barcode scanner and expects its result in
        // onActivityResult.
        switch (v.getId()){
            case R.id.btn_query:
                onQueryClick();
                break;
            case R.id.btn_scan:
                Intent intent = new Intent(mContext, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_QRCODE_PERMISSIONS);
                break;

        }
    }

    @Override
    public void widgetClick(View v) {

    }

    public static class ViewHolder{
        TextView tvTitle;
        TextView tvTitleContent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data == null){
            return;
        }
        switch (resultCode){
            case REQUEST_CODE_QRCODE_PERMISSIONS:
                if(requestCode == REQUEST_CODE_QRCODE_PERMISSIONS){
                    etQuery.setText(data.getStringExtra("result"));

                    onQueryClick();
                }
                break;
        }
    }

}
