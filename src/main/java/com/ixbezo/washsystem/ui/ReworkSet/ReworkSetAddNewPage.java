/*
 * Builds a screen for opening a rework card on one task. The intent supplies the task and a JSON
 * list of departments, each with its employees. The user picks a department, a responsible
 * employee, a quantity, a reason and an ordered set of rework crafts, then submits. Department and
 * employee choices are kept as selected flags on the craftlist and employeelist objects, mirrored
 * into sCraft and sEmployeeGuid. Chosen crafts are copied into selecteds, which backs a draggable
 * list whose order becomes each craft's sn at submit. After a successful CreatRework call, any
 * attached pictures are uploaded against the returned reID before the page optionally opens the
 * submit detail page and finishes.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.quatatia.util.BatchExecutor.imageupload.ImageUploadManager;
import com.quatatia.util.BatchExecutor.imageupload.UploadCallback;
import com.quatatia.util.BatchExecutor.imageupload.uploaderImpl.UploadReworkFileUploader;
import com.quatatia.view.HeadUpDialog;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetAddModel;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitDetailPage;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.iwf.photopicker.PermissionRequestHelper;
import me.iwf.photopicker.PhotoPreview;

/**
 * 新开返工卡：选择部门、负责人和返工工艺，可附带图片后提交
 */
public class ReworkSetAddNewPage extends BaseLoadingEnjectActivity implements OnItemDragListener {
    /**
     * Departments parsed from the "emps" intent extra. Each carries its own employee list and a
     * selected flag; the department dialog sets that flag and submit filters on it.
     */
    List<CraftList2> craftlist;
    /**
     * Code of the department picked in the department dialog, reset to empty when the tapped item
     * ends up unselected.
     */
    java.lang.String sCraft = "";
    /**
     * employeeID of the chosen responsible person, as a string. It is cleared whenever the
     * department is changed or the employee is deselected.
     */
    java.lang.String sEmployeeGuid = "";
    /**
     * Employees of the currently chosen department. It is refilled in place with clear then
     * addAll, so any adapter built over this list object sees the new contents.
     */
    List<Employeelist2> employeelist;
    private Button dBtnSubmit;
    private EditText dEtQuantity;
    private EditText dEtReason;
    private TextView dTvInfo;
    private TextView dTvDepart;
    private TextView dTvResponor;
    private CellTitleBar dCtb;
    private UnClickCheckBox dCbRework;
    private NineGridView ngvToSend;
    private NineGridViewAdapter ngvToSendAdapter;
    BaseItemDraggableAdapter<NewCraft,BaseViewHolder> adapter;
    /**
     * ImageInfo entries for the picked photos, rebuilt from each picker result. The same list is
     * wrapped by the nine-grid adapter and passed to uploadImgs after a successful submit.
     */
    private ArrayList picInfoToSend;
    /**
     * Set when the picker is opened, then run once and nulled after a successful result, so the
     * grid rebinds only when new photos arrive.
     */
    private Runnable refreshToSendRunnable = null;

    /**
     * Task the rework belongs to, read from the "data" extra. Its quantity caps the rework
     * quantity, and its task number is sent with the request.
     */
    private TaskInfo taskNoModel;

    RecyclerView rcvProcess;
    /**
     * Chosen rework crafts in display order. It is final so the draggable adapter keeps pointing
     * at this same list while showChooseCraft clears and refills it.
     */
    final ArrayList<NewCraft> selecteds = new ArrayList<>();
    /**
     * Crafts grouped by department, loaded from GetReWorkCraft. The selection flags on their
     * NewCraft items drive the craft dialog and the per-department grouping in sCraftCodeList.
     */
    List<DepartedCrafts> departedCrafts;


    /**
     * Pre-selects the responsible person only when exactly one employee across all departments is
     * a submitter. The first pass stamps every employee with its department's code and name and
     * collects the submitters. If there are none, or more than one, nothing is chosen. With one,
     * that employee and its department are marked selected and shown, and employeelist is refilled
     * with that department's staff.
     */
    private void autoCheckEmps(List<CraftList2> craftList2){
        ArrayList<Employeelist2> submits = new ArrayList<>();
        if(!DataUtil.isArrayEmpty(craftList2)) {
            for (CraftList2 craftList21 : craftList2) {
                for (Employeelist2 employeelist21 : craftList21.employeelist) {
                    // Copying the department onto each employee lets an Employeelist2 alone tell
                    // which department it came from.
                    employeelist21.craftId = craftList21.craftCode;
                    employeelist21.craftName = craftList21.craftName;
                    if(employeelist21.isSubmiter())
                        submits.add(employeelist21);
                }
            }
        }
        // The size check makes the auto-pick apply only to a unique submitter. For example, two
        // departments with one submitter each give submits a size of 2, and both fields stay
        // empty.
        if(!DataUtil.isArrayEmpty(submits) && submits.size() == 1){
            Employeelist2 employeelist = submits.get(0);
            employeelist.setSelected(true);
            sEmployeeGuid = java.lang.String.valueOf(employeelist.employeeID);
            dTvResponor.setText(employeelist.getString());
            for (CraftList2 craftList21:craftList2){
                List<Employeelist2> employeelist2s = craftList21.employeelist;
                for (Employeelist2 employeelist21:employeelist2s){
                    // The match is made with equals. break leaves only the inner loop, so the
                    // outer loop still scans the remaining departments.
                    if(employeelist.equals(employeelist21)){
                        craftList21.setSelected(true);
                        dTvDepart.setText(craftList21.craftName);
                        employeelist21.setSelected(true);
                        // this.employeelist is the field, not the local employeelist picked above;
                        // it now holds the matched department's employees.
                        this.employeelist.clear();
                        this.employeelist.addAll(employeelist2s);
                        break;
                    }

                }
            }
        }

    }



    /**
     * Shows a centred dialog with a four-column grid over craftlist. On a tap, the callback reads
     * the item's selected flag as it stands at that moment. Selected means the code and name are
     * taken and employeelist is filled with that department's staff; unselected clears both. The
     * responsible person is cleared in either case, so it must be chosen again.
     */
    private void chooseDepartment(TextView textView,TextView chooseManagerView) {
        HeadUpDialog dialog=new HeadUpDialog();
        BrickLinearLayout craftpage=new BrickLinearLayout(getcontext(),null);
        craftpage.setPadding(0,0,0,0);
        // The dialog title reuses the department field's hint text.
        craftpage.addTitleText(textView.getHint().toString(),AppColors.se_hei, AppColors.se_graylight);
        craftpage.addLine();
        RecyclerView rcvDepartment=craftpage.addRecyclerView(new GridLayoutManager(getcontext(),4),1);
        // The adapter binds craftlist itself, so any flag change made through this grid is the one
        // submit later filters.
        rcvDepartment.setAdapter(new BaseSearchableRawObjectListAdapterExt<CraftList2>(craftlist) {
            @Override
            public void bindText(int position, CraftList2 object, TextView tv1, BaseViewHolder helper) {
                tv1.setText(object.getString());
                tv1.setSelected(object.isSelected());
                // A selected department is drawn highlighted and bold; all others are drawn in
                // dark grey.
                tv1.setTextColor(object.isSelected()?AppColors.se_juse:AppColors.se_graydark);
                tv1.setTextSize(17);
                tv1.getPaint().setFakeBoldText(object.isSelected());
            }

            
            public boolean isShowOneItem() {
                return true;
            }
        });
        rcvDepartment.addOnItemTouchListener(new OnlyAllowSingleClick<CraftList2>(new OnlyAllowSingleClick.OnClickCallBack<CraftList2>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, CraftList2 object) {
                sCraft = object.isSelected()?object.craftCode:"";
                textView.setText(object.isSelected()?object.craftName:"");
                // employeelist and the responsible person are dropped on every tap, so a previous
                // department's staff never stays available after switching or deselecting.
                employeelist.clear();
                sEmployeeGuid = "";
                chooseManagerView.setText("");
                if(object.isSelected()) {
                    employeelist.clear();
                    employeelist.addAll(object.employeelist);
                }
                dialog.dismiss();
            }
        }));
        dialog.showWay(new HeadUpDialog.ShowWay(-1,-1).center());
        dialog.customView(craftpage);
        dialog.show(getcontext());
    }

    /**
     * Dialog for creating a new rework craft under a department. The user types a craft name and
     * picks a department tag, then AddReWorkCraft is posted. On success the server's full grouped
     * list replaces departedCrafts, and earlier selections are carried over by craftID. The cached
     * GetReWorkCraft response is then cleared, and the dialog closes.
     */
    private void showAddCraftDialog(DepartedCraftAdapter adapter, List<DepartedCrafts> departedCrafts, List<CraftList2> craftlist) {
        HeadUpDialog dialog=new HeadUpDialog();
        BrickLinearLayout ly=(BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.d_addcraft_reworksetaddnew,null);
        ly.setPadding(5,0,5,0);
        EditText etCraft=ly.findViewById(R.id.etCraft);
        EditText etUnitPrice=ly.findViewById(R.id.etUnitPrice);
        // The price input is hidden in this dialog. An empty price is sent as "0" further down.
        etUnitPrice.setVisibility(View.GONE);
        FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(this);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        RecyclerView rcvFilterCraft=ly.findViewById(R.id.rcvDepart);
        rcvFilterCraft.setLayoutManager(flexboxLayoutManager);

        // Each department becomes an IdTagEntity through toGroupIdTag. The department code and
        // name sent later are read from that tag's Id and desc.
        ArrayList<IdTagEntity> craftFilters=new ArrayList<>();
        for(int i=0;i<craftlist.size();i++){
            craftFilters.add(craftlist.get(i).toGroupIdTag());
        }
        BaseQuickAdapter<IdTagEntity, BaseViewHolder> craftFilterAdapter=new BaseQuickAdapter<IdTagEntity, BaseViewHolder>(R.layout.item_text_craftover,craftFilters) {
            @Override
            protected void convert(BaseViewHolder helper, IdTagEntity item) {
                TextView tvCraftFilter=helper.getView(R.id.tv_title);
                tvCraftFilter.setText(item.getString());
                tvCraftFilter.setTextSize(17);
                // Selected tags show white text on the highlight colour; unselected ones show
                // black text on white with a different stroke.
                tvCraftFilter.setTextColor(getResources().getColor(item.isSelected()?R.color.white:R.color.black));
                int color=item.isSelected()?R.color.se_juse:R.color.white;
                int colorStroke=item.isSelected()?R.color.se_juse:R.color.bg_cash;
                tvCraftFilter.setBackgroundDrawable(ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(color),1,50,ContextKeeper.getContext().getResources().getColor(colorStroke)));
            }
        };
        // The tag adapter and its single-click listener are attached to the list 300 ms after this
        // call, not at once.
        ly.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcvFilterCraft.setAdapter(craftFilterAdapter);
                rcvFilterCraft.addOnItemTouchListener(new OnlyAllowSingleClick<IdTagEntity>(new OnlyAllowSingleClick.OnClickCallBack<IdTagEntity>() {

                    @Override
                    public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, IdTagEntity object) {
                    }
                }));
            }
        },300);
        ly.addSumbitSectionById(R.id.llBtns).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order: craft name first, then a department. Each failure
                // shows a message and leaves the dialog open.
                java.lang.String sCraft = etCraft.getText().toString().trim();
                if(TextUtils.isEmpty(sCraft)) {
                    showMessage(etCraft.getHint().toString().trim());
                    return;
                }
                ArrayList<IdTagEntity> selected = DataUtil.filterSelected(craftFilters);
                if(DataUtil.isArrayEmpty(selected)) {
                    showMessage(R.string.choosedept);
                    return;
                }
                // Only the first selected tag supplies the department, even if more than one is
                // flagged.
                IdTagEntity departEntity = selected.get(0);
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<DepartedCrafts>>>(){}.getType(), "AddReWorkCraft",new OnObjectCome<BaseObjectDataResult<ArrayList<DepartedCrafts>>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {
                         requestMap.put("departName",departEntity.desc);
                         requestMap.put("departCode",departEntity.Id);
                         requestMap.put("craftName",etCraft.getText().toString().trim());
                        java.lang.String price=etUnitPrice.getText().toString().trim();
                        // An empty price is sent as "0".
                        requestMap.put("unitPrice",TextUtils.isEmpty(price)?"0":price);
                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ArrayList<DepartedCrafts>> result) {
                        if (result.result.isSuccess()){
                            ArrayList<DepartedCrafts> newData=result.data;
                            // Before the list is replaced, selected craftIDs are gathered into a
                            // comma-framed string such as ",12,37,".
                            StringBuffer sbSelectedItem=new StringBuffer();
                            sbSelectedItem.append(",");
                            for(int i=0;i<departedCrafts.size();i++){
                                DepartedCrafts crafts=departedCrafts.get(i);
                                java.util.List<NewCraft> craftLists=crafts.craft;
                                for (NewCraft craft:craftLists) {
                                    if(craft.isSelected())
                                    {
                                        sbSelectedItem.append(craft.craftID);
                                        sbSelectedItem.append(",");
                                    }
                                }

                            }
                            java.lang.String selectedItems=sbSelectedItem.toString();
                            // The list is cleared even when newData is empty, so an empty reply
                            // leaves no crafts to choose from.
                            departedCrafts.clear();
                            if (!DataUtil.isArrayEmpty(newData)){
                                departedCrafts.addAll(newData);
                                for(int i=0;i<departedCrafts.size();i++){
                                    DepartedCrafts crafts=departedCrafts.get(i);
                                    java.util.List<NewCraft> craftLists=crafts.craft;
                                    for (NewCraft craft:craftLists) {
                                        // Matching on ",id," avoids partial hits. With ",12,37,",
                                        // id 2 looks for ",2," and stays unselected, while id 12
                                        // is selected.
                                        craft.setSelected(selectedItems.contains(","+craft.craftID+","));
                                    }
                                }
                            }
                            // This adapter is the one showChooseCraft bound to the same
                            // departedCrafts list. That list was refilled in place, so a notify is
                            // enough to redraw it.
                            adapter.notifyDataSetChanged();
                            // Clears the cache entry under the key that loadDepartedCrafts uses,
                            // so the next load does not reuse the list from before the new craft.
                            RanRequestMaster.clearCacheWithKey("GetReWorkCraft");
                            dialog.dismiss();
                        }
                    }
                });
            }
        }).bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.customView(ly);
        dialog.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        dialog.show(this,null);
    }
    /**
     * Shows all departed crafts grouped by department for multi-selection. On confirm, every
     * selected craft is copied into selecteds, sorted by sn. Before the dialog shows,
     * NewCraft.classIndex is reset to the highest sn held by any craft, and each newly selected
     * craft takes the next number, so sn follows selection order. For example, existing sn values
     * 0, 1 and 4 give classIndex 4, and two new selections get 5 and then 6.
     */
    private void showChooseCraft(){
        HeadUpDialog dialog=new HeadUpDialog();
        NewCraft.classIndex=0;
        for (DepartedCrafts crafts:departedCrafts){
            for (NewCraft craft:crafts.craft) {
                if(NewCraft.classIndex<craft.sn)
                    NewCraft.classIndex=craft.sn;
            }
        }
        BrickLinearLayout craftpage=new BrickLinearLayout(getcontext(),null);
        // The header row holds a title and an Add button that opens the create-craft dialog.
        BrickLinearLayout.DescButton addProcess=craftpage.addTitleAndButton(50, ContextKeeper.getContext().getString(R.string.selectprocess),getString(R.string.button_add),17,getResources().getColor(R.color.black),getResources().getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        craftpage.setPadding(0,0,0,0);
        RecyclerView rcvProcess=craftpage.addRecyclerView(new LinearLayoutManager(getcontext()),1);
        DepartedCraftAdapter departedCraftAdapter=new DepartedCraftAdapter(departedCrafts, new DepartedCraftAdapter.CraftSelectListener() {
            @Override
            public void onCraftSelected(NewCraft newCraft) {
                if(newCraft.isSelected()){
                    // Deselecting leaves sn unchanged. Only selected crafts are copied into
                    // selecteds, so a stale number on an unselected craft is not shown.
                    newCraft.sn=NewCraft.classIndex+1;
                    NewCraft.classIndex=NewCraft.classIndex+1;
                }

            }
        });
        rcvProcess.setAdapter(departedCraftAdapter);

        addProcess.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Departments are fetched, through the cached request, each time Add is tapped.
                // The add dialog is built only once they arrive.
                RequestMaster.GetAllCraftEmployeeWithCache(new SuperObjectCallback<List<CraftList2>>() {
                    @Override
                    public void onResponse(List<CraftList2> data) {
                        showAddCraftDialog(departedCraftAdapter,departedCrafts,data);
                    }
                    @Override
                    public void onError(Exception e) {
                        showMessage(e);
                    }
                },ReworkSetAddNewPage.this);
            }

        });
        craftpage.addSumbitSection().bindOnlyOneButton(ContextKeeper.getContext().getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the selected crafts of every department and replaces the previous
                // contents of selecteds with them.
                ArrayList<NewCraft> newCrafts = new ArrayList<>();
                for (DepartedCrafts crafts:departedCrafts) {
                    List<NewCraft> crafts1=crafts.craft;
                    newCrafts.addAll(DataUtil.filterSelected(crafts1));
                }
                selecteds.clear();
                selecteds.addAll(newCrafts);
                Collections.sort(selecteds, new Comparator<NewCraft>() {
                    @Override
                    public int compare(NewCraft newCraft, NewCraft t1) {

                        // Sorts ascending by sn, so crafts picked earlier come first in the
                        // draggable list.
                        return newCraft.sn-t1.sn;
                    }
                });
                //adapter为NewCraft的adapter类
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.showWay(new HeadUpDialog.ShowWay(-1,-1).center());
        dialog.customView(craftpage);
        dialog.show(getcontext());
    }

    /**
     * Shows a three-column grid dialog over employeelist, the current department's staff. On a
     * tap, the item's selected flag at that moment decides whether the responsible-person text and
     * sEmployeeGuid are set to that employee or cleared. The dialog then closes.
     */
    private void showChooseEmp(TextView tvChooseManager){
        HeadUpDialog dialog=new HeadUpDialog();
        BrickLinearLayout craftpage=new BrickLinearLayout(getcontext(),null);
        craftpage.setPadding(0,0,0,0);
        craftpage.addTitleText(tvChooseManager.getHint().toString(),AppColors.se_hei, AppColors.se_graylight);
        craftpage.addLine();
        RecyclerView rcvManager=craftpage.addRecyclerView(new GridLayoutManager(getcontext(),3),1);
        rcvManager.setAdapter(new BaseSearchableRawObjectListAdapterExt<Employeelist2>(employeelist) {
            @Override
            public void bindText(int position, Employeelist2 object, TextView tv1, BaseViewHolder helper) {
                tv1.setText(object.getString());
                tv1.setSelected(object.isSelected());
                // Employee cells use a selector background, so the selected state set just above
                // changes their look.
                tv1.setBackgroundResource(R.drawable.slt_home_tab_top);
                tv1.setTextColor(object.isSelected()?AppColors.se_juse:AppColors.se_graydark);
                tv1.setTextSize(17);
                tv1.getPaint().setFakeBoldText(object.isSelected());
            }

            
            public boolean isShowOneItem() {
                return true;
            }
        });
        rcvManager.addOnItemTouchListener(new OnlyAllowSingleClick<Employeelist2>(new OnlyAllowSingleClick.OnClickCallBack<Employeelist2>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, Employeelist2 object) {
                if (!object.isSelected()) {
                    tvChooseManager.setText("");
                    sEmployeeGuid = "";
                }
                else {
                    tvChooseManager.setText(object.getString());
                    sEmployeeGuid = java.lang.String.valueOf(object.employeeID);
                }
                dialog.dismiss();
            }
        }));
        dialog.showWay(new HeadUpDialog.ShowWay(-1,-1).center());
        dialog.customView(craftpage);
        dialog.show(getcontext());
    }

    /**
     * Runs after a successful create. Only when the checkbox is ticked and a model was returned
     * does it open ReworkSubmitDetailPage with the new reID and task number, with editing allowed.
     * Both callers finish this page right after calling it.
     */
    public void actionWhenSuccess(ReworkSetAddModel model) {
        if(dCbRework.isChecked() && model!=null){
            Intent intent=new Intent(this, com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitDetailPage.class);
            intent.putExtra("allowChange", true);
            intent.putExtra("reID", java.lang.String.valueOf(model.reID));
            intent.putExtra("sTaskNo", model.TaskNo);
            showActivity(this,intent);
        }
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public java.lang.String getPageName() {
        return "新开返工卡";
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Sets up state and views in a fixed order. The lists are created before anything reads them,
     * then departed crafts start loading and the intent extras are parsed. Views are bound before
     * autoCheckEmps runs, because autoCheckEmps writes to dTvResponor and dTvDepart.
     */
    @Override
    public void initData(Bundle data) {
        employeelist = new ArrayList<>();
        craftlist = new ArrayList<>();
        departedCrafts = new ArrayList<>();
        //先初始化已有的返工工艺，后面的操作时，对这个进行赋值
        loadDepartedCrafts(null);
        taskNoModel = (TaskInfo) getIntent().getSerializableExtra("data");
        java.lang.String craftemp = getIntent().getStringExtra("emps");
        // Replaces the empty list created above with the departments decoded by Gson from the
        // "emps" extra.
        craftlist = GsonParser.getGson().fromJson(craftemp, new TypeToken<ArrayList<CraftList2>>() {}.getType());

        dCtb =  findViewById(R.id.ctb);
        dTvInfo =  findViewById(R.id.tvInfo);
        dTvDepart =  findViewById(R.id.tvDepart);
        dTvResponor =  findViewById(R.id.tvResponor);
        dEtQuantity =  findViewById(R.id.etQuantity);
        rcvProcess =  findViewById(R.id.rcvProcess);
        dEtReason =  findViewById(R.id.etReason);
        dCbRework =  findViewById(R.id.cbPayMoney);
        dBtnSubmit =  findViewById(R.id.btnSubmit);

        dCtb.setCenterText(getString(R.string.addreworkcard));
        dCbRework.setOnClickListener(this);
        dCbRework.setText(R.string.directtosubmitpage);
        UserEntity userEntity =SPUtil.getUserSafely();
        if(userEntity!=null){
            // Users who are not boss or manager start with the jump-to-submit option ticked. If no
            // user is stored, the checkbox keeps its default state.
            dCbRework.setChecked(!userEntity.isBossOrManager());
        }

        Button btnAddPic = findViewById(R.id.btnAddPic);
        ngvToSend = findViewById(R.id.ngvToSend);
        NineGridView.setImageLoader(new GlideImageLoader());
        picInfoToSend = new ArrayList<>();
        // The grid adapter wraps picInfoToSend itself. Tapping an image opens a preview of all
        // picked photos at that index, without a delete button, under request code 28999.
        ngvToSendAdapter = new NineGridViewAdapter(this, picInfoToSend) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, nineGridView, index, imageInfo);
                ArrayList<java.lang.String> photoList= ImageInfo.get(picInfoToSend);
                PhotoPreview.builder().setPhotos(photoList).setCurrentItem(index).setShowDeleteButton(false).start(ReworkSetAddNewPage.this, 28999);
            }
        };
        ngvToSend.setMode(3);
        ngvToSend.setAdapter(ngvToSendAdapter);
        ngvToSend.setMaxSize(3);

        btnAddPic.setOnClickListener(this);
        initRcv();

        // Runs after the views are found and craftlist is parsed, because it reads craftlist and
        // writes the two text views.
        autoCheckEmps(craftlist);

        // The header text chains the task number, client name, quantity, style name, client number
        // and process remarks.
        dTvInfo.setText(DataUtil.chain(taskNoModel.getTaskNo(),taskNoModel.getClientName(),taskNoModel.getQuantity(),taskNoModel.getStyleName(),taskNoModel.getClientNo(),taskNoModel.processRemarks));
        dTvDepart.setOnClickListener(this);
        dTvResponor.setOnClickListener(this);
        findViewById(R.id.btnChooseReworkCraft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no departed crafts are loaded yet, they are fetched first and the dialog
                // opens from the load callback; otherwise the dialog opens at once.
                if(DataUtil.isArrayEmpty(departedCrafts)){
                    loadDepartedCrafts(new Runnable() {
                        @Override
                        public void run() {
                            showChooseCraft();
                        }
                    });
                    return;
                }
                showChooseCraft();
            }
        });
        dBtnSubmit.setOnClickListener(this);
    }


    /**
     * Builds the draggable adapter over selecteds and attaches drag support to rcvProcess. A drag
     * moves items within selecteds itself, and that order is what submit turns into sn values.
     */
    public void initRcv(){
        // Text size is 17 on non-phone devices and 15 on phones.
        int sp = !DeviceUtil.isPhone() ? 17 : 15;
        adapter = new BaseItemDraggableAdapter<NewCraft,BaseViewHolder>(R.layout.item_pieceinput_reworksubmit,selecteds){
            //获取Tag
            public<T> T getObject(int id,View view) {
                return (T) view.getTag(id);
            }
            // 设置Tag
            public <T> void setTag(int key,View view,T t) {
                view.setTag(key,t);
            }
            @Override
            protected void convert(BaseViewHolder helper, NewCraft item){
                TextView tv1 =helper.getView(R.id.tv1);
                EditText et3 =helper.getView(R.id.tv3);
                tv1.setText(item.craftName);
                tv1.setTextSize(sp);
                tv1.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
                tv1.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);

                // Each row shows only the craft name; the input from the shared row layout is
                // hidden.
                et3.setVisibility(View.GONE);
            }
        };

        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter) {};
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(rcvProcess);
        // A drag starts from the row root view llRoot, and the true flag lets a long press start
        // it.
        adapter.enableDragItem(mItemTouchHelper, R.id.llRoot, true);
        adapter.setOnItemDragListener(this);

        rcvProcess.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set 300 ms later, after the layout manager below is already in place.
        rcvProcess.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcvProcess.setAdapter(adapter);
            }
        }, 300);

    }

    /**
     * Requests GetReWorkCraft through the cache under the same key and replaces the contents of
     * departedCrafts with the result. When runnable is given, it runs after the list is filled. On
     * error only a message is shown and runnable does not run.
     */
    public void loadDepartedCrafts(Runnable runnable){
        SuperObjectCallback<BaseObjectDataResult<ArrayList<DepartedCrafts>>> callback=new SuperObjectCallback<BaseObjectDataResult<ArrayList<DepartedCrafts>>>(new TypeToken<BaseObjectDataResult<ArrayList<DepartedCrafts>>>(){}.getType()) {
            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(BaseObjectDataResult<ArrayList<DepartedCrafts>> result) {
                // The list is cleared even when data is empty, so an empty reply leaves an empty
                // list.
                departedCrafts.clear();
                ArrayList<DepartedCrafts> data = result.data;
                if (!DataUtil.isArrayEmpty(data)){
                    departedCrafts.addAll(data);
                }
                if (runnable!=null)
                    runnable.run();
            }
        };
        RanRequestMaster.cacheRequest("GetReWorkCraft",RequestInfo.instance().method("GetReWorkCraft"), callback,null);
    }

    /**
     * Handles results for request codes 233 and 28999; 28999 is the code the image preview starts
     * with. On RESULT_OK with data, picInfoToSend is rebuilt from the SELECTED_PHOTOS extra. The
     * pending grid refresh then runs once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 28999)) {
            if (data != null) {
                // The returned list replaces the whole selection rather than adding to it.
                picInfoToSend.clear();
                ArrayList<java.lang.String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (int i = 0, j = photos.size(); i < j; i++) {
                    java.lang.String s = photos.get(i);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.bigImageUrl = s;
                    // Each photo gets a fresh random uuid ending in ".jpg", and the local path
                    // serves as both the big image and the thumbnail.
                    imageInfo.uuid = UUID.randomUUID().toString() + ".jpg";
                    imageInfo.thumbnailUrl = s;
                    picInfoToSend.add(imageInfo);
                }

                if (refreshToSendRunnable != null) {
                    refreshToSendRunnable.run();
                    refreshToSendRunnable = null;
                }
            }
        }
    }


    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public int setRootView() {
        return R.layout.pg_reworkset_add;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cbPayMoney:
                // The checkbox's checked state is flipped here by this click handler.
                dCbRework.setChecked(!dCbRework.isChecked());
                break;
            case R.id.tvDepart:
                // With no departments loaded, tapping the department field does nothing.
                if(DataUtil.isArrayEmpty(craftlist))
                    return;
                chooseDepartment(dTvDepart,dTvResponor);
                break;
            case R.id.tvResponor:
                // Until a department with staff is chosen, employeelist is empty, so the field's
                // hint is shown as a prompt instead of a dialog.
                if(DataUtil.isArrayEmpty(employeelist)){
                    showMessage(dTvResponor.getHint().toString());
                    return;
                }
                showChooseEmp(dTvResponor);
                break;
            case R.id.btnAddPic:
                ArrayList<java.lang.String> photoList= ImageInfo.get(picInfoToSend);
                // Opens the picker with the current photo paths. The grid refresh is queued to run
                // when a successful result comes back.
                PermissionRequestHelper.openPickerWithPermission(getcontext(),photoList,5);

                refreshToSendRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ngvToSend.setAdapter(ngvToSendAdapter);
                    }
                };
                break;
            case R.id.btnSubmit:

                // A non-empty message from checkEts over the quantity, department and responsible
                // fields stops the submit and is shown to the user.
                java.lang.String info = DataUtil.checkEts(new TextView[]{dEtQuantity,dTvDepart,dTvResponor});
                if(!TextUtils.isEmpty(info)){
                    showMessage(info);
                    return;
                }
                // A quantity above the task's quantity is refused. For example, with a task
                // quantity of 50, 60 is rejected and 50 passes.
                if(Integer.parseInt(dEtQuantity.getText().toString().trim())>taskNoModel.getQuantity())
                {
                    showMessage(getString(R.string.incorrectreworkqty));
                    return;
                }
                if(DataUtil.isArrayEmpty(selecteds))
                {
                    showMessage(getString(R.string.choosereworkcraft));
                    return;
                }
                // sn is rewritten from the final list order, after any dragging, as 0 to n-1.
                // classIndex is set to n-1 so later selections follow on. For example, crafts
                // dragged into the order B, A, C get sn 0, 1 and 2 in that order.
                for (int i = 0; i<selecteds.size(); i++){
                    NewCraft craft=selecteds.get(i);
                    craft.sn=i;
                }
                NewCraft.classIndex=selecteds.size()-1;
                loadObjectDataWithReturnRawResult(true, new TypeToken<BaseObjectDataResult<ArrayList<ReworkSetAddModel>>>(){}.getType(),
                        "CreatRework", new BaseLoadingEnjectActivity.RawResultCallback<ArrayList<ReworkSetAddModel>>() {
                            @Override
                            public void fillParams(HashMap params) {
                                // The department and employee sent come from the selected flags,
                                // not from sCraft or sEmployeeGuid; the first of each is used.
                                ArrayList<CraftList2> dCrafts = DataUtil.filterSelected(craftlist);
                                ArrayList<Employeelist2> dEmp = DataUtil.filterSelected(employeelist);
                                // Builds sCraftCodeList: departments are joined by "|", each
                                // written as departCode:departName- followed by its crafts joined
                                // by ";" as craftID:craftName:unitPrice:sn. Example:
                                // "D1:Wash-5:Rinse:0:0;7:Dry:0:2|D2:Iron-9:Press:0:1".
                                StringBuffer sbData=new StringBuffer();
                                for (int i=0;i<departedCrafts.size();i++){
                                    DepartedCrafts crafts=departedCrafts.get(i);
                                    java.util.List<NewCraft> craftLists=crafts.craft;
                                    java.lang.String departCode=crafts.departCode;
                                    java.lang.String departName=crafts.departName;
                                    ArrayList<NewCraft> newCrafts=new ArrayList<>();
                                    // For each department, collects the selected crafts whose
                                    // craftID, compared as strings, appears in that department, in
                                    // selecteds order. Departments with no match are left out of
                                    // the string.
                                    for (NewCraft selected:selecteds)
                                        for (NewCraft listed:craftLists)
                                            if(java.lang.String.valueOf(listed.craftID).equals(java.lang.String.valueOf(selected.craftID)))
                                                newCrafts.add(selected);
                                    if(!DataUtil.isArrayEmpty(newCrafts)){
                                        if(sbData.length()!=0)
                                            sbData.append("|");
                                        sbData.append(departCode);
                                        sbData.append(":");
                                        sbData.append(departName);
                                        sbData.append("-");
                                        for(int j=0;j<newCrafts.size();j++){
                                            NewCraft craft=newCrafts.get(j);
                                            sbData.append(craft.craftID);
                                            sbData.append(":");
                                            sbData.append(craft.craftName);
                                            sbData.append(":");
                                            sbData.append(craft.unitPrice);
                                            sbData.append(":");
                                            sbData.append(craft.sn);
                                            if(j!=newCrafts.size()-1)
                                                sbData.append(";");
                                        }
                                    }
                                }
                                params.put("reID", "0");
                                params.put("taskNo", taskNoModel.getTaskNo());
                                params.put("quantity",dEtQuantity.getText().toString().trim());
                                params.put("craftID",dCrafts.get(0).craftCode);
                                params.put("craftName",dCrafts.get(0).craftName);
                                params.put("employeeID",dEmp.get(0).employeeID);
                                params.put("employeeName", dEmp.get(0).employeeName);
                                params.put("reReason",dEtReason.getText().toString().trim());
                                params.put("sCraftCodeList", sbData.toString());
                            }

                            @Override
                            public void onResult(BaseObjectDataResult<ArrayList<ReworkSetAddModel>> result) {
                                if (result.result.isSuccess()) {
                                    ArrayList<ReworkSetAddModel> data = result.data;
                                    ReworkSetAddModel model=null;
                                    if(!DataUtil.isArrayEmpty(data)){
                                        model = data.get(0);
                                     }
                                    // RESULT_OK is set as soon as the server reports success,
                                    // before any picture upload starts.
                                    ReworkSetAddNewPage.this.setResult(RESULT_OK);
                                    // Without pictures, the page shows the server message, may
                                    // open the detail page, and closes.
                                    if (picInfoToSend.size() == 0) {
                                        showMessage(result.result.message);
                                        actionWhenSuccess(model);
                                        finish();
                                        return;
                                    }
                                    // With pictures but no returned model there is no reID to
                                    // upload against, so the method returns and the page stays
                                    // open.
                                    if (DataUtil.isArrayEmpty(result.data)) {
                                        return;
                                    }
                                    ReworkSetAddModel finalModel = model;
                                    // The upload starts after 200 ms. Its completion runnable does
                                    // the same follow-up and finish as the no-picture path.
                                    dBtnSubmit.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadImgs(picInfoToSend, result.data.get(0), new Runnable() {
                                                @Override
                                                public void run() {
                                                    actionWhenSuccess(finalModel);
                                                    finish();
                                                }
                                            });
                                        }
                                    }, 200);

                                } else {
                                    showMessage(result.result.message);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 上传图片
     */
    @SuppressLint("CheckResult")
    public void uploadImgs(ArrayList<ImageInfo> imgs, ReworkSetAddModel item, Runnable runnable) {
        // With no images, a notice is shown and runnable is not run.
        if (DataUtil.isArrayEmpty(imgs)) {
            showMessage(getString(R.string.notif_noimg));
            return;
        }
        // The loading indicator is keyed "uploadImgs", and both onComplete and onError dismiss it
        // by that key.
        showLoading(getString(R.string.uploading),"uploadImgs");
        Map<java.lang.String, java.lang.String> params = new HashMap<>();
        // The new card's reID is the only parameter map given to the upload manager, with up to 3
        // uploads in flight at once.
        params.put("reID", java.lang.String.valueOf(item.reID));
        int concurrency = 3;
        ImageUploadManager.get().uploadImages(imgs, params, concurrency,new UploadReworkFileUploader(), new UploadCallback() {
            @Override
            public void onStart(int totalFiles) {

            }

            @Override
            public void onProgress(int completed, int total) {

            }

            @Override
            public void onComplete(List<ImageInfo> successFiles, List<java.lang.String>  failedReasons) {
                dismissLoading("uploadImgs");
                // runnable, which leads to the follow-up and finish, runs only when no failure was
                // reported and every image succeeded. When failures exist, the first reason is
                // shown and the page stays open.
                if(failedReasons.isEmpty() && successFiles.size() == imgs.size()) {
                    if(runnable!=null)runnable.run();
                }else if (!failedReasons.isEmpty()) {
                    showMessage(failedReasons.get(0));
                }
            }

            @Override
            public void onError(Throwable error) {
                dismissLoading("uploadImgs");
                showMessage(error.getMessage());
            }
        });
    }

    /**
     * Nothing is done while moving; the adapter itself moves the item within selecteds.
     */
    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // Marks the row and its title as selected for the length of the drag so their selector
        // drawables show the dragged state; onItemDragEnd clears both.
        viewHolder.itemView.findViewById(R.id.tv1).setSelected(true);
        viewHolder.itemView.setSelected(true);
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        viewHolder.itemView.findViewById(R.id.tv1).setSelected(false);
        viewHolder.itemView.setSelected(false);
    }
}
