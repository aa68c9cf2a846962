/*
 * Lets a user scan a part's QR code, shows the part's details and its process rows, and records or
 * adjusts piece counts per process through pop-up dialogs. A scan result arrives in
 * onActivityResult. loadGxInfos then fetches the part into partEntity and its rows into gxs, and
 * tapping a row opens either the manager flow or the per-employee flow, chosen by isManage and
 * isAllowChange. The manager flow reads the process's piece records into the shared empJiJians
 * list. Every add, edit or delete in that flow sends the whole list in one AddcodePiece request
 * and then reloads the part and the records. The per-employee flow lists the current user's own
 * records and updates one through UpdateDetailPiece or adds one through AddcodePiece.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.Config;
import com.quatatia.view.HeadUpDialog;
import com.quatatia.view.SmartChooseView;
import com.quatatia.view.SmartSimpleChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.EmpJijianItem;
import com.ixbezo.washsystem.entity.GxJijianEntity;
import com.ixbezo.washsystem.entity.PartCodeGxBean;
import com.ixbezo.washsystem.entity.PartCodeQrCodeEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchEmployeeResultVo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.util.AppColors;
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

/**
 * Setup runs through the base-class hooks: initView inflates pg_part_sumbit, initData binds the
 * views, builds the row adapter and preloads employees. After that, nothing is shown until a scan
 * returns. isAllowChange and loadGxInfoMethod are public and non-final, so a subclass can switch
 * the row-click branch, the dialogs' edit controls and the lookup endpoint by overriding them.
 */
public class UnChangablePartSumbitPage extends BSReturnFragment {
    private TextView mTvScan;
    private TextView mTvInfo;
    private RecyclerView mRcv;

    //data
    ArrayList<PartCodeGxBean> gxs = new ArrayList<>();
    /**
     * Workers fetched by loadEmps. Entries are only ever appended, and the manager flow checks
     * emptiness here to decide whether to fetch before opening dialogs.
     */
    ArrayList<SearchEmployeeEntity> emps = new ArrayList<>();

    /**
     * Returned by getReturnFlagPosition so the base fragment can place its return control in this
     * title bar.
     */
    private CellTitleBar mCtb;
    BaseQuickAdapter<PartCodeGxBean, BaseViewHolder> adapter;
    /**
     * Last part loaded by loadGxInfos. Null until the first successful lookup; the manager methods
     * read partEntity.codeGuid and codeQty from it, so they must only run after a row from that
     * lookup is tapped.
     */
    PartCodeQrCodeEntity partEntity = null;
    /**
     * Piece records of the process currently opened in the manager flow. It is shared by
     * loadManageJijians, which appends, manageSumbit, which serialises it, and the dialog
     * adapters, which display it. Callers clear it before each reload so records are not doubled.
     */
    List<GxJijianEntity> empJiJians = new ArrayList<>();
    /**
     * Code from the last scan, reused by every refresh after a successful write so the main list
     * can be reloaded without scanning again.
     */
    String codeGuid;


    //修改当前人的计件
    final void changeJjs(PartCodeGxBean entity2, GxJijianEntity jijian, HeadUpDialog showTop, RecyclerView dRcv, Runnable onFinish) {
        HeadUpDialog show = new HeadUpDialog();
        final GxJijianEntity entity = jijian.clone();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mContext, null);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        //添加标题
        brickLinearLayout.addTitleText(getString(R.string.edit));
        // A zero quantity pre-fills as an empty box rather than "0". Clearing the box sets the
        // copy's quantity back to 0 through afterTextChangedNull.
        brickLinearLayout.addTextInputSection(60).bindIntegerPart(getString(R.string.piecequantity), getString(R.string.piecequantity), (entity.Quantity != 0) ? ("" + entity.Quantity) : "", new BrickLinearLayout.InputCallback<Integer>() {
            @Override
            public void afterTextChangedNull() {
                entity.Quantity = 0;
            }

            @Override
            public void afterTextChanged(Integer editable) {
                entity.Quantity = editable;
            }
        });
        brickLinearLayout.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新数量
                jijian.Quantity = entity.Quantity;
                dRcv.getAdapter().notifyDataSetChanged();
                if (onFinish != null) onFinish.run();
                show.dismiss();
            }
        });

        // Dialog is 80% of the screen width and as tall as its content, sliding up from the
        // bottom.
        show.customView(brickLinearLayout).showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), WindowManager.LayoutParams.WRAP_CONTENT)
                .pushUp().bottom())
                .show(mContext, null, true);
    }

    /**
     * Lists the signed-in user's own piece records for one process and lets the user edit any of
     * them or add a new one. It returns without showing anything when no user is stored. The
     * dialog is passed down as showTop so the child dialogs can close it after a successful write.
     */
    private void editEmpJijianListDialog(PartCodeGxBean entity, List<EmpJijianItem> jijians) {
        UserEntity userEntity = SPUtil.getUserSafely();
        if (userEntity == null) return;
        //这里要允许对数值进行修改
        HeadUpDialog show = new HeadUpDialog();
        //将其变成一个dialog
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mContext, null);
        brickLinearLayout.setPadding(0, DeviceUtil.dip2px(5), 0, DeviceUtil.dip2px(5));
        brickLinearLayout.addTitleText(userEntity.employeeName + "-" + getString(R.string.jijiandetail));
        View descAndButton = brickLinearLayout.addDescAndButton(getString(R.string.clicktochange), getString(R.string.addpiece), Gravity.CENTER, getResources().getColor(R.color.btn_green_noraml), getResources().getColor(R.color.black), getResources().getColor(R.color.super_light_gray));
        View recyclerViewMain = brickLinearLayout.addRecyclerView(null, 0);
        brickLinearLayout.addLine();
        final RecyclerView recyclerViewAssist = brickLinearLayout.addRecyclerView(new LinearLayoutManager(mContext), 1);
        recyclerViewMain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerViewMain.setMinimumWidth(DeviceUtil.dip2px(40));
        // Each row shows the employee name and the quantity in 17sp text with a shared border
        // drawable; the extra text slots of the row layout are hidden.
        recyclerViewAssist.setAdapter(new BaseRawObjectListAdapter<EmpJijianItem>(jijians) {
            @Override
            public void convertItem(EmpJijianItem item, TextView tv1, TextView tv2, TextView line, TextView tvLeft, TextView tvRight, TextView tvShortWithLine) {
                tv1.setText(item.employeeName);
                tv2.setText(item.quantity + "");
                tv1.setTextSize(17);
                tv2.setTextSize(17);
                line.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                GradientDrawable drawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
                tv1.setBackground(drawable);
                tv2.setBackground(drawable);
            }
        });
        // Tapping a record opens showItemChangeDialog for that item. The list dialog is passed
        // along so both close together once the update succeeds.
        recyclerViewAssist.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmpJijianItem item = (EmpJijianItem) adapter.getData().get(position);
                showItemChangeDialog(item, adapter, show);
            }
        });
        BrickLinearLayout.SubmitSection section = brickLinearLayout.addSumbitSection();
        section.bindLeft(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        // Only the Close button is offered; the right-hand submit half of the section is hidden
        // because writes happen in the child dialogs.
        section.rightParent.setVisibility(View.GONE);

        // The description-and-button strip opens the add-piece dialog for this process, checked
        // against its remaining balance there.
        descAndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmpSumbitDialog(entity, jijians, show);
            }
        });

        show.customView(brickLinearLayout);
        // Full-screen dialog sliding up. The last outCancel call passes true.
        show.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        show.show(mContext);
    }

    @NonNull
    private Config.ItemClickConfig<SearchEmployeeEntity> getOnDialogItemClick() {
        return new Config.ItemClickConfig<SearchEmployeeEntity>() {
            @Override
            public void onItemClick(int position, SearchEmployeeEntity _entity, BaseQuickAdapter adapter, SmartChooseView smartChooseView) {
                //组成一个计件显示和修改
                HeadUpDialog show = new HeadUpDialog();
                final SearchEmployeeEntity entity = _entity.clone();
                BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mContext, null);
                brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
                //添加标题
                brickLinearLayout.addTitleText(getString(R.string.edit));
                brickLinearLayout.addTitleText(entity.employeeName);

                brickLinearLayout.addTextInputSection(60).bindIntegerPart(getString(R.string.piecequantity), getString(R.string.piecequantity), (entity.quantity != 0) ? ("" + entity.quantity) : "", new BrickLinearLayout.InputCallback<Integer>() {
                    @Override
                    public void afterTextChangedNull() {
                        entity.quantity = 0;
                    }

                    @Override
                    public void afterTextChanged(Integer editable) {
                        entity.quantity = editable;
                    }
                });
                brickLinearLayout.addSumbitSection().bindLeft(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show.dismiss();
                    }
                }).bindRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is selected on confirm even if the quantity entered is 0, so a
                        // zero-count employee is still submitted by onSure.
                        _entity.quantity = entity.quantity;
                        _entity.setSelected(true);
                        adapter.notifyDataSetChanged();
                        show.dismiss();
                    }
                });

                show.customView(brickLinearLayout).showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), WindowManager.LayoutParams.WRAP_CONTENT)
                        .pushUp().center())
                        .show(mContext, null, true);
            }
        };
    }

    /**
     * Builds the main list: each process row shows craftCodeName and endQty. A tap routes to one
     * of two flows depending on the permission checks.
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<PartCodeGxBean, BaseViewHolder>(R.layout.item_piecesearch_clientno, gxs) {
            @Override
            public void convert(BaseViewHolder helper, PartCodeGxBean item) {
                TextView tv1 = helper.getView(R.id.tv1);
                TextView tv2 = helper.getView(R.id.tv2);

                tv1.setText(item.craftCodeName);
                tv2.setText(item.endQty + "");
                GradientDrawable drawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
                tv1.setBackgroundDrawable(drawable);
                tv2.setBackgroundDrawable(drawable);
            }
        };
        mRcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRcv.setAdapter(adapter);
        mRcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final PartCodeGxBean entity = (PartCodeGxBean) adapter.getData().get(position);
                // With isAllowChange returning false as defined here, isManage is true and this
                // manager branch always runs. The per-employee branch below is only reachable when
                // a subclass makes isAllowChange true and the user's position is not 2.
                if (isManage()) {
                    // Employees are fetched first only when none are cached, because the edit
                    // dialog copies emps when it opens. Either way empJiJians is cleared before
                    // loadManageJijians appends the fresh records.
                    if (DataUtil.isArrayEmpty(emps)) {
                        loadEmps(new Runnable() {
                            @Override
                            public void run() {
                                //拉实际的信息
                                empJiJians.clear();
                                loadManageJijians(entity, new Runnable() {
                                    @Override
                                    public void run() {
                                        showManageSumbitDialog(entity);
                                    }
                                });
                            }
                        });
                    } else {
                        empJiJians.clear();
                        //拉实际信息
                        loadManageJijians(entity, new Runnable() {
                            @Override
                            public void run() {
                                showManageSumbitDialog(entity);
                            }
                        });
                    }
                } else if (isAllowChange()) {
                    //拉
                    loadDirectList(true, new TypeToken<NewBaseSimpleListResult<EmpJijianItem>>() {
                    }.getType(), "GetPieceDetailList", new OnListCome<EmpJijianItem>() {
                        @Override
                        public void onListCome(List<EmpJijianItem> data) {
                            editEmpJijianListDialog(entity, data);
                        }


                        @Override
                        public void onNoListDataCome() {
                            // When the server reports no records, the dialog still opens with an
                            // empty list so the user can add the first one.
                            List<EmpJijianItem> data = new ArrayList<>();
                            editEmpJijianListDialog(entity, data);
                        }

                        @Override
                        public void onErrorHappen(Exception e) {
                            showMessage(e);
                        }

                        @Override
                        public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                            //查询数据
                            map.put("processId", entity.processId);
                            // Records are filtered to the current user. With no stored user an
                            // empty employeeGuid is sent; codeGuid is the field from the last
                            // scan.
                            UserEntity userEntity = SPUtil.getUserSafely();
                            map.put("employeeGuid", userEntity == null ? "" : userEntity.employeeGuid);
                            map.put("codeGuid", codeGuid);
                        }
                    }, true);
                }
            }
        });
    }

    /**
     * Shows the loaded part through its toString(), or clears the text when no part is loaded.
     */
    private void initTextInfoArea() {
        if (partEntity == null) {
            mTvInfo.setText("");
        } else {
            mTvInfo.setText(partEntity.toString());
        }
        mTvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    /**
     * Fetches the workers for the current user and craft code and appends them to emps. onFinish
     * runs only when the response status is 1. A non-1 status shows the server message, and
     * onError does nothing, so in both cases the waiting flow simply stops.
     */
    private void loadEmps(Runnable onFinish) {
        UserEntity userEntity = SPUtil.getUserSafely();
        RequestInfo.instance().method("GetWorkEmployee")
                .put("sUserID", (userEntity == null ? "" : userEntity.userId))
                .put("iCraftCode", (userEntity == null ? 0 : userEntity.craftCode)).build().execute(new SuperObjectCallback<SearchEmpEntityResult>(SearchEmpEntityResult.class) {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(SearchEmpEntityResult response) {
                ResultEntity result = response.result;
                // Only a status of 1 counts as success here.
                if (result.status == 1) {
                    SearchEmployeeResultVo body = response.data;
                    if (!DataUtil.isArrayEmpty(body.WorkEmployee)) {
                        // Appends rather than replaces, so a second successful call adds the same
                        // workers again. Callers avoid this by fetching only while emps is empty.
                        emps.addAll(body.WorkEmployee);
                    }
                    if (onFinish != null) onFinish.run();
                } else {
                    showMessage(result.message);
                }
            }
        }, null);
    }

    /**
     * Looks up the scanned code through the endpoint named by loadGxInfoMethod and refreshes the
     * info text and process list. A scan passes required=true; refreshes after a write pass false.
     * That flag is handed unchanged to the base class's loadObjectData.
     */
    final void loadGxInfos(String codeGuid, boolean required) {
        loadObjectData(required, new TypeToken<BaseObjectDataResult<PartCodeQrCodeEntity>>() {
                }.getType(),
                loadGxInfoMethod(), new OnObjectCome<PartCodeQrCodeEntity>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        UserEntity userEntity = SPUtil.getUserSafely();
                        if (userEntity != null) {
                            // The craft id is sent only when the user's craftCode is above 9: 12
                            // adds iCraftID=12, while 5 leaves it out.
                            int iCraftCodeTP = userEntity.craftCode;
                            if (iCraftCodeTP > 9){
                                map.put("iCraftID", iCraftCodeTP);
                            }
                        }
                        map.put("codeGuid", codeGuid);
                    }

                    @Override
                    public void onListCome(PartCodeQrCodeEntity data) {

                        partEntity = data;
                        initTextInfoArea();
                        // gxs is cleared and refilled rather than reassigned, because adapter was
                        // built on this list instance.
                        gxs.clear();
                        gxs.addAll(data.gx);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Loads the piece records of one process of the current part, appending them to empJiJians,
     * which callers clear first. onFinish runs whether records came back or the list was empty. On
     * an error it is not run, so the dialog that waits on it never opens.
     */
    final void loadManageJijians(PartCodeGxBean entity, Runnable onFinish) {
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<GxJijianEntity>>() {
        }.getType(), "GetcodePieceList", new OnListCome<GxJijianEntity>() {
            @Override
            public void onListCome(List<GxJijianEntity> data) {
                if (!DataUtil.isArrayEmpty(data)) {
                    empJiJians.addAll(data);
                }
                if (onFinish != null) onFinish.run();
            }

            @Override
            public void onNoListDataCome() {
                if (onFinish != null) onFinish.run();
            }

            @Override
            public void onErrorHappen(Exception e) {

            }

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                // Uses partEntity.codeGuid rather than the scanned codeGuid field, so partEntity
                // must already be loaded.
                map.put("codeGuid", partEntity.codeGuid);
                map.put("processId", entity.processId);
            }
        }, true);
    }

    /**
     * Serialises every record in empJiJians and sends the whole list in one AddcodePiece request.
     * Adds, edits and deletes therefore all go through this method after the list has been changed
     * locally. onFinish runs only on success, while the server message is shown in every case.
     */
    final void manageSumbit(PartCodeGxBean entity, Runnable onFinish) {
        //循环将人员绑定进去，直接调用接口
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < empJiJians.size(); i++) {
            GxJijianEntity jijian = empJiJians.get(i);
            // Each record becomes its guid, name and quantity chained with ":" by the DataUtil
            // helper, which by its name puts empty strings in place of nulls.
            buffer.append(DataUtil.chainWithDIYNullReplacedWithEmptyString(":", jijian.EmployeeGuid, jijian.EmployeeName, jijian.Quantity));
            // "||" goes between records but not after the last one. Two records give "A||B", one
            // record gives just "A", and an empty list sends an empty pieceInfo.
            if (i != empJiJians.size() - 1) {
                buffer.append("||");
            }
        }
        String value = buffer.toString();
        loadBaseResultData(true, "AddcodePiece", new OnObjectCome<BaseResult>() {
            @Override
            public void onListCome(BaseResult data) {
                if (data.result.isSuccess()) {
                    if (onFinish != null) onFinish.run();
                }
                showMessage(data.result.message);
            }

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                map.put("codeGuid", (partEntity.codeGuid));
                map.put("processId", entity.processId);
                map.put("pieceInfo", value);
            }
        });
    }

    //实际计件操作
    private void showEmpSumbitDialog(PartCodeGxBean _entity, List<EmpJijianItem> jijians, HeadUpDialog showTop) {
        // Adds one new piece entry for the signed-in user on the given process. The entry starts
        // at quantity 0 with the user's name and an empty pieceGuid. On success it refreshes the
        // main list and closes both this dialog and the record list under it.
        HeadUpDialog show = new HeadUpDialog();
        final EmpJijianItem entity = new EmpJijianItem();
        UserEntity userEntity = SPUtil.getUserSafely();
        entity.employeeName = userEntity == null ? "" : userEntity.employeeName;
        entity.quantity = 0;
        entity.pieceGuid = "";
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mContext, null);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        //添加标题
        brickLinearLayout.addTitleText(_entity.craftCodeName);
        // Unlike the edit dialogs, this input starts with "0" shown, because the quantity is
        // concatenated directly.
        brickLinearLayout.addTextInputSection(60).bindIntegerPart(getString(R.string.piecequantity), getString(R.string.piecequantity), entity.quantity + "", new BrickLinearLayout.InputCallback<Integer>() {
            @Override
            public void afterTextChangedNull() {
                entity.quantity = 0;
            }

            @Override
            public void afterTextChanged(Integer editable) {
                entity.quantity = editable;
            }
        });
        brickLinearLayout.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络请求提交数据
                if (entity.quantity > _entity.balanceQty) {
                    // An entry above the process's remaining balance is refused before any
                    // request: with balanceQty 10, entering 12 shows the message formatted with 12
                    // and 10, and returns.
                    showMessage(String.format(getString(R.string.totalpiececurrentgreaterbarcodemax), entity.quantity, _entity.balanceQty));
                    return;
                }
                UserEntity userEntity = SPUtil.getUserSafely();
                // A single-record pieceInfo in the same guid:name:quantity form that manageSumbit
                // builds for a list.
                String value = DataUtil.chainWithDIYNullReplacedWithEmptyString(":", userEntity == null ? "" : userEntity.employeeGuid, userEntity.employeeName, entity.quantity);
                loadBaseResultData(true, "AddcodePiece", new OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        map.put("codeGuid", partEntity.codeGuid);
                        map.put("processId", _entity.processId);
                        map.put("pieceInfo", value);
                    }

                    @Override
                    public void onListCome(BaseResult data) {
                        if (data.result.isSuccess()) {
                            // Refresh uses the stored codeGuid with required=false.
                            loadGxInfos(codeGuid, false);
                            show.dismiss();
                            showTop.dismiss();
                        }
                        showMessage(data.result.message);
                    }
                });
            }
        });

        show.customView(brickLinearLayout).showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), WindowManager.LayoutParams.WRAP_CONTENT)
                .leftIn().center())
                .show(mContext, null, true);
    }

    /**
     * Changes the quantity of one existing record of the user. Typing goes into the clone() copy.
     * On confirm, UpdateDetailPiece is sent with the original's pieceGuid and the new quantity as
     * tq, and on success the main list is reloaded and both dialogs close.
     */
    private void showItemChangeDialog(EmpJijianItem _entity, BaseQuickAdapter adapter, HeadUpDialog showTop) {
        HeadUpDialog show = new HeadUpDialog();
        final EmpJijianItem entity = _entity.clone();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mContext, null);
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        //添加标题
        brickLinearLayout.addTitleText(getString(R.string.main_entry));
        brickLinearLayout.addTextInputSection(60).bindIntegerPart(getString(R.string.quantity), getString(R.string.quantity), (entity.quantity != 0) ? ("" + entity.quantity) : "", new BrickLinearLayout.InputCallback<Integer>() {
            @Override
            public void afterTextChangedNull() {
                entity.quantity = 0;
            }

            @Override
            public void afterTextChanged(Integer editable) {
                entity.quantity = editable;
            }
        });
        brickLinearLayout.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBaseResultData(true, "UpdateDetailPiece", new OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                        // pieceGuid is read from the original item, which the copy was made from,
                        // so both identify the same record.
                        map.put("pieceGuid", (_entity.pieceGuid));
                        map.put("tq", entity.quantity);
                    }

                    @Override
                    public void onListCome(BaseResult data) {
                        // On failure both dialogs stay open so the user can retry; the server
                        // message is shown in either case.
                        if (data.result.isSuccess()) {
                            //这里将同步整个信息内容
                            loadGxInfos(codeGuid, false);
                            show.dismiss();
                            showTop.dismiss();
                        }
                        showMessage(data.result.message);
                    }
                });
            }
        });

        show.customView(brickLinearLayout).showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), WindowManager.LayoutParams.WRAP_CONTENT)
                .pushUp().center())
                .show(mContext, null, true);
    }

    /**
     * Opens a searchable, multi-select employee chooser for adding records in the manager flow.
     * theEmps is the copy that the edit dialog took of emps. If that copy is empty, only a fresh
     * loadEmps into the shared emps is started and no chooser opens.
     */
    private void showManageAddJijian(RecyclerView dRcv, ArrayList<SearchEmployeeEntity> theEmps, PartCodeQrCodeEntity partCode, PartCodeGxBean entity) {
        if (DataUtil.isArrayEmpty(theEmps)) {
            loadEmps(null);
        } else {
            BaseSearchableRawObjectListAdapterExt<SearchEmployeeEntity> objectListAdapter = new BaseSearchableRawObjectListAdapterExt<SearchEmployeeEntity>(theEmps) {
                @Override
                public void bindText(int position, SearchEmployeeEntity entity, TextView view1, BaseViewHolder holder) {
                    // A quantity set through the item dialog appears on a second line; a zero
                    // quantity shows the name alone.
                    view1.setText(entity.employeeName + (entity.quantity == 0 ? "" : ("\r\n" + entity.quantity)));
                    view1.setSelected(entity.isSelected());
                    view1.setBackgroundResource(R.drawable.slt_home_tab_top);
                    view1.setTextColor(entity.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                    view1.setTextSize(17);
                    view1.getPaint().setFakeBoldText(entity.isSelected());
                }

            };
            Config<SearchEmployeeEntity> config = new Config<SearchEmployeeEntity>().setDialogConfig(new Config.DialogConfig() {
                @Override
                public void onDismiss(BaseQuickAdapter adapter, SmartChooseView smartChooseView) {

                }
            }).setSumbitConfig(new Config.SumbitConfig() {
                @Override
                public void onSure(BaseQuickAdapter adapter, SmartChooseView smartChooseView) {
                    // Only the employees marked selected by the item dialog become new records;
                    // they are appended after the records already in empJiJians.
                    ArrayList<SearchEmployeeEntity> data1 = DataUtil.filterSelected(adapter.getData());
                    for (int i = 0; i < data1.size(); i++) {
                        SearchEmployeeEntity item = data1.get(i);
                        GxJijianEntity jijian = new GxJijianEntity();
                        jijian.Quantity = item.quantity;
                        jijian.EmployeeName = item.employeeName;
                        jijian.EmployeeGuid = item.employeeGuid;
                        // The list now holds the old records plus the new ones, which is what
                        // manageSumbit serialises next.
                        empJiJians.add(jijian);
                    }
                    //组成传送字符串
                    manageSumbit(entity, new Runnable() {
                        @Override
                        public void run() {
                            // After a successful submit, the main list is reloaded, then
                            // empJiJians is emptied and redrawn before loadManageJijians refills
                            // it from the server and redraws again.
                            loadGxInfos(codeGuid, false);
                            empJiJians.clear();
                            dRcv.getAdapter().notifyDataSetChanged();
                            loadManageJijians(entity, new Runnable() {
                                @Override
                                public void run() {
                                    dRcv.getAdapter().notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onReset(BaseQuickAdapter adapter, SmartChooseView smartChooseView) {

                }
            }).setItemClickConfig(getOnDialogItemClick());
            SmartSimpleChooseDialog<SearchEmployeeEntity> dialog = new SmartSimpleChooseDialog<>(mContext, config, objectListAdapter, null);
            dialog.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
            dialog.show(mContext);
        }
    }

    /**
     * Manager dialog with edit rights: lists empJiJians for the process, where a tap edits a
     * quantity, a long press deletes, and the add button opens the employee chooser. Each of these
     * resubmits the full list and then reloads it from the server.
     */
    private void showManageEditDialog(PartCodeGxBean entity) {
        HeadUpDialog show = new HeadUpDialog();
        // Chooser selections and quantities are set on these clone() results instead of on emps,
        // and a new set of copies is made each time this dialog opens.
        ArrayList<SearchEmployeeEntity> theEmps = new ArrayList<>();
        for (int i = 0; i < emps.size(); i++) {
            theEmps.add(emps.get(i).clone());
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_part_jijian, null);
        final TextView tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        TextView tvCraftStyle = (TextView) view.findViewById(R.id.tvCraftStyle);
        final TextView btnAdd = (TextView) view.findViewById(R.id.btnAdd);
        final RecyclerView dRcv = (RecyclerView) view.findViewById(R.id.rcv);
        LinearLayout llBtns = (LinearLayout) view.findViewById(R.id.llBtns);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rlCancel);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        RelativeLayout rlSubmit = (RelativeLayout) view.findViewById(R.id.rlSubmit);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        RelativeLayout rlTop = (RelativeLayout) view.findViewById(R.id.rlTop);
        // The top area and the hint text appear only when changes are allowed; this dialog is
        // reached only when isAllowChange is true, so both show here.
        rlTop.setVisibility(isAllowChange() ? View.VISIBLE : View.GONE);
        tvDesc.setText(isAllowChange() ? getString(R.string.clickchangelongtodelete) : "");
        dRcv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on empJiJians itself, so clearing and refilling that list and
        // calling notifyDataSetChanged is how this dialog refreshes.
        dRcv.setAdapter(new BaseQuickAdapter<GxJijianEntity, BaseViewHolder>(R.layout.item_piecesearch_clientno, empJiJians) {
            @Override
            public void convert(BaseViewHolder helper, GxJijianEntity item) {
                TextView tv1 = helper.getView(R.id.tv1);
                TextView tv2 = helper.getView(R.id.tv2);

                tv1.setText(item.EmployeeName);
                tv2.setText(item.Quantity + "");
                GradientDrawable drawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
                tv1.setBackgroundDrawable(drawable);
                tv2.setBackgroundDrawable(drawable);
                if (isAllowChange()) helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The edit writes into the tapped record in place; the onFinish below then
                        // submits the whole list with that new quantity.
                        changeJjs(entity, item, show, dRcv, new Runnable() {
                            @Override
                            public void run() {
                                manageSumbit(entity, new Runnable() {
                                    @Override
                                    public void run() {
                                        //这里将同步整个信息内容
                                        loadGxInfos(codeGuid, false);
                                        // The same refresh order as after an add: reload the part,
                                        // empty and redraw the records, then refill them from the
                                        // server and redraw.
                                        empJiJians.clear();
                                        dRcv.getAdapter().notifyDataSetChanged();
                                        loadManageJijians(entity, new Runnable() {
                                            @Override
                                            public void run() {
                                                dRcv.getAdapter().notifyDataSetChanged();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
                // Returning true from the long-press consumes the event. The record is removed
                // locally only after the confirmation dialog's positive button, and the shortened
                // list is then submitted.
                if (isAllowChange()) helper.getConvertView().setOnLongClickListener((new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.notice)
                                .content(R.string.confirm_delete)
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .positiveText(R.string.sure)
                                .negativeText(R.string.cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        //删除当前项
                                        empJiJians.remove(item);
                                        // manageSumbit serialises empJiJians as it is after the
                                        // removal, so the deleted record is left out of pieceInfo.
                                        manageSumbit(entity, new Runnable() {
                                            @Override
                                            public void run() {
                                                //这里将同步整个信息内容
                                                loadGxInfos(codeGuid, false);
                                                empJiJians.clear();
                                                dRcv.getAdapter().notifyDataSetChanged();
                                                loadManageJijians(entity, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dRcv.getAdapter().notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        });
                                        dialog.dismiss();
                                    }
                                }).show();
                        return true;
                    }
                }));
            }

        });
        // Header shows the process name and the part's codeQty, read from partEntity.
        tvInfo.setText(getString(R.string.piececheckdetail) + "(" + entity.craftCodeName + " - " + partEntity.codeQty + ")");
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvSubmit.setText(R.string.submit);
        tvCancel.setText(R.string.cancel);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showManageAddJijian(dRcv, theEmps, partEntity, entity);
            }
        });
        // There is no separate submit step because each change is sent immediately; only a Close
        // button remains.
        rlSubmit.setVisibility(View.GONE);
        tvCancel.setText(R.string.close);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show.dismiss();
            }
        });
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show.customView(view).showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .leftIn().center()).show(getActivity(), null);
    }

    /**
     * Entry point of the manager flow once records are loaded. With change rights it hands over to
     * the edit dialog. Otherwise it shows a read-only list of empJiJians, and when there are no
     * records it shows nothing at all.
     */
    private void showManageSumbitDialog(PartCodeGxBean entity) {
        if (isAllowChange()) {
            showManageEditDialog(entity);
            return;
        }
        HeadUpDialog show = new HeadUpDialog();
        // A process with no recorded pieces gives no feedback here; the dialog is simply not
        // opened.
        if (DataUtil.isArrayEmpty(empJiJians)) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_part_jijian, null);
        final TextView tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        TextView tvCraftStyle = (TextView) view.findViewById(R.id.tvCraftStyle);
        final TextView btnAdd = (TextView) view.findViewById(R.id.btnAdd);
        RecyclerView dRcv = (RecyclerView) view.findViewById(R.id.rcv);
        LinearLayout llBtns = (LinearLayout) view.findViewById(R.id.llBtns);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rlCancel);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        RelativeLayout rlSubmit = (RelativeLayout) view.findViewById(R.id.rlSubmit);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        RelativeLayout rlTop = (RelativeLayout) view.findViewById(R.id.rlTop);
        rlTop.setVisibility(isAllowChange() ? View.VISIBLE : View.GONE);
        tvDesc.setText(isAllowChange() ? getString(R.string.clickchangelongtodelete) : "");
        dRcv.setLayoutManager(new LinearLayoutManager(mContext));
        // Read-only rows: no click or long-press handlers are attached, unlike the edit dialog.
        dRcv.setAdapter(new BaseQuickAdapter<GxJijianEntity, BaseViewHolder>(R.layout.item_piecesearch_clientno, empJiJians) {
            @Override
            public void convert(BaseViewHolder helper, GxJijianEntity item) {
                TextView tv1 = helper.getView(R.id.tv1);
                TextView tv2 = helper.getView(R.id.tv2);

                tv1.setText(item.EmployeeName);
                tv2.setText(item.Quantity + "");
                GradientDrawable drawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
                tv1.setBackgroundDrawable(drawable);
                tv2.setBackgroundDrawable(drawable);
            }
        });
        tvInfo.setText(getString(R.string.piececheckdetail) + "(" + entity.craftCodeName + " - " + partEntity.codeQty + ")");
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvSubmit.setText(R.string.submit);
        tvCancel.setText(R.string.cancel);
        // The add and submit controls are hidden, leaving only Close.
        btnAdd.setVisibility(View.GONE);
        rlSubmit.setVisibility(View.GONE);
        tvCancel.setText(R.string.close);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show.dismiss();
            }
        });
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show.customView(view).showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .leftIn().center()).show(getActivity(), null);
    }

    /**
     * Binds the page views, sets the scan button, builds the process list adapter and preloads the
     * worker list so the manager flow can usually skip that fetch.
     */
    @Override
    public void initData(View mRootView) {
        mCtb = (CellTitleBar) mRootView.findViewById(R.id.ctb);
        mTvScan = (TextView) mRootView.findViewById(R.id.tvScan);
        mTvInfo = (TextView) mRootView.findViewById(R.id.tvInfo);
        mRcv = (RecyclerView) mRootView.findViewById(R.id.rcv);
        // Scanning is refused only when both isAllowChange and isManage are true; with
        // isAllowChange false as defined here, the scanner always opens.
        mTvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里判断按钮的权限，有权限则直接跳转扫码，无则显示不允许错误
                if(isAllowChange() && isManage()){
                    showMessage(getString(R.string.managernotallowuse));
                    return;
                }
                // Request code 1 is what onActivityResult checks for before reading the scanned
                // code.
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
            }
        });
        initAdapter();
        loadEmps(null);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View mRootView = inflater.inflate(R.layout.pg_part_sumbit, null);
        return mRootView;
    }

    //是否允许修改
    public boolean isAllowChange() {
        // Gates the edit and delete features in the dialogs and the per-employee branch. Returning
        // false here leaves only the read-only manager list.
        return false;
    }

    @Override
    public void initWidget(View mRootView) {
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public boolean isSendReturnFlag() {
        // Tells the base fragment to show its return control, placed in mCtb.
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return mCtb;
    }

    @Override
    public String getPageName() {
        return getString(R.string.PartView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1. The scanned text comes from the
        // "result" extra, is kept in codeGuid for later refreshes, and is looked up with
        // required=true.
        if (requestCode == 1 && resultCode == 1) {
            String result = data.getStringExtra("result");
            codeGuid = result;
            loadGxInfos(result, true);

        }
    }

    /**
     * True whenever isAllowChange is false. Otherwise it is true only for a stored user whose
     * position equals 2; with no stored user and changes allowed, it returns false.
     */
    public boolean isManage() {
        UserEntity entity = SPUtil.getUserSafely();
        boolean result = ((entity != null && entity.position == 2));
        result = (!isAllowChange()) || result;

        return result;
    }

    @NonNull
    public String loadGxInfoMethod() {
        // Endpoint name used by loadGxInfos. It is public and non-final, so a subclass can point
        // the lookup elsewhere.
        return "GetqrAllInfo";
    }
}
