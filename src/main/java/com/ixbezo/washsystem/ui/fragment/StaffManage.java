/*
 * Runs the staff management page: a paged staff list loaded with the "StaffList" method, filtered
 * by keyword, department and employee, plus dialogs that add staff or edit existing staff.
 * GetAllCraftEmployee loads the departments and their authenticated employees into craftlist. The
 * two header pickers then write selection flags into craftlist, plus employeelist and
 * sEmployeeGuid. getRequest's setRequestMap reads all three each time btnQuery reloads the list.
 * The add dialog works on its own copies (crafts, craftForEmp, empSelected) and sends "StaffsAdd".
 * Each row's bottom menu can toggle validity ("StaffUpdateValid"), rebind the phone from a barcode
 * scan ("StaffUpdateIMEI") or change subordinates ("StaffUpdateManageId").
 */
package com.ixbezo.washsystem.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.SelectManagerAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.http.RawGenericDirectPageQueryer;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.impl.MultiClick;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClick;
import com.ixbezo.washsystem.listener.impl.StringSelectableImpl;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingDirectListFragment;
import com.ixbezo.washsystem.ui.fragment.model.StaffModel;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.CenteredImageSpan;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BottomMenuDialog;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

//员工
public class StaffManage extends BaseLoadingDirectListFragment {

    RelativeLayout rlEmployee;
    /**
     * Holds the department filter despite its name. It shows the chosen department's name, and its
     * hint doubles as the department picker title and as the prompt shown when no employees are
     * loaded.
     */
    public TextView tvDateStart;
    /**
     * Holds the employee filter and is bound to R.id.tv_date_end. Its text is the chosen
     * employee's name, and the matching ID sits in sEmployeeGuid.
     */
    public TextView tvChooseManager;
    Button btnQuery;
    /**
     * Authenticated employees of the currently chosen department, shown by showChooseEmp. Picking
     * a department replaces the whole content, and non-boss users get it filled with their own
     * department in GetAllCraftEmployee.
     */
    public List<Employeelist2> employeelist;
    /**
     * Every department returned by GetAllCraftEmployee, each with its employee list already
     * filtered to authenticated entries. The selection flag on these items decides the sCraftCode
     * sent by the list query.
     */
    public List<CraftList2> craftlist;
    LinearLayout llroot;
    RecyclerView rcv;
    CellTitleBar ctb;
    EditText etQuery;

    public static int id = R.id.tag_todo_text_watcher;

    @Override
    public void initData(View view) {
        // All views are found and both lists created before GetAllCraftEmployee starts, because
        // its callback writes into the lists, tvDateStart and tvChooseManager, and a cached reply
        // may come back at once. The base class initialisation runs last.
        ctb= mRootView.findViewById(R.id.ctbTitle);
        tvDateStart = mRootView.findViewById(R.id.tv_date_start);
        tvChooseManager = mRootView.findViewById(R.id.tv_date_end);
        btnQuery = mRootView.findViewById(R.id.btn_query);
        // The list widget is looked up under the swipeToLoadLayout id and handed to the base class
        // through getRcv.
        rcv = mRootView.findViewById(R.id.swipeToLoadLayout);
        llroot = mRootView.findViewById(R.id.llroot);
        rlEmployee = mRootView.findViewById(R.id.rl_employee);
        etQuery = mRootView.findViewById(R.id.etQuery);
        tvInfo = mRootView.findViewById(R.id.tvInfo);
        tvType = mRootView.findViewById(R.id.tvType);
        employeelist = new ArrayList<>();
        craftlist = new ArrayList<>();
        GetAllCraftEmployee();
        super.initData(view);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout's root parameters are not applied against a
        // container.
        return inflater.inflate(R.layout.staffmanage, null);
    }

    TextView tvType,tvInfo;

    @Override
    public void initWidget(View view) {
        // Despite its name, this only wires btnQuery. The boolean argument is not read.
        initTimePicker(true);
        etQuery.setHint(R.string.keyword);
        // The title bar's second right-hand text opens the add-staff dialog.
        ctb.setRightText2Visible(true).setRightText2(getString(R.string.addpugong)).setRightText2Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddClientDialog();
            }
        });
        tvDateStart.setHint(R.string.choosedept);
        tvDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限控制
                if (SPUtil.getUserSafely() == null || !SPUtil.getUserSafely().isBossOrManager()) {
                    return;
                }
                // An empty craftlist means the department load has not returned or has failed. The
                // tap retries the load instead of opening an empty picker, so a further tap is
                // needed once data arrives.
                if (DataUtil.isArrayEmpty(craftlist)) {
                    GetAllCraftEmployee();
                    return;
                }
                chooseCraft();
            }
        });
        tvChooseManager.setHint(getString(R.string.chooseempmanage));
        tvChooseManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限控制
                if (SPUtil.getUserSafely() == null || !SPUtil.getUserSafely().isBossOrManager()) {
                    return;
                }
                // No employees means no department has been picked yet, so the department hint is
                // shown as a prompt to pick one first.
                if (DataUtil.isArrayEmpty(employeelist)) {
                    showMessage(tvDateStart.getHint().toString());
                    return;
                }
                showChooseEmp();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Stores an employee ID as a string despite its name, and is sent as sEmployeeID. An empty
     * string means no employee filter.
     */
    public String sEmployeeGuid = "";
    /**
     * Written on each department pick, but the list query takes the department code from
     * craftlist's selection flags, not from this field.
     */
    String sCraft = "";

    /**
     * Without a logged-in user nothing is loaded, and craftlist stays as it was. The list is
     * cleared before the request, so a picker tap during the load sees it empty and retries.
     */
    private void GetAllCraftEmployee() {
        UserEntity userInfo = SPUtil.getUserSafely();
        if(userInfo==null){
            return;
        }
        craftlist.clear();
        RequestMaster.GetAllCraftEmployeeWithCache(new SuperObjectCallback<List<CraftList2>>() {
            @Override
            public void onResponse(List<CraftList2> craftLists) {
                // Cleared again inside the callback so that a second reply, for example a cached
                // one followed by a fresh one, does not add every department twice.
                craftlist.clear();
                int defaultCraft = userInfo.craftCode;
                CraftList2 defaultTo = null;
                // Each department's employees are filtered down to authenticated ones. In the same
                // pass the department whose numeric code equals the user's craftCode is
                // remembered: a craftCode of "3" matches a user craftCode of 3. Integer.parseInt
                // throws on a non-numeric code.
                for (int i = 0; i < craftLists.size(); i++) {
                    CraftList2 craftList2 = craftLists.get(i);
                    List<Employeelist2> employeelist = craftList2.employeelist;
                    ArrayList<Employeelist2> empList = new ArrayList<>();
                    for (int j = 0; j < employeelist.size(); j++) {
                        Employeelist2 employeeList2 = employeelist.get(j);
                        //只显示authen==1
                        if (employeeList2.isAuthen()) {
                            empList.add(employeeList2);
                        }
                    }
                    if (defaultCraft == Integer.parseInt(craftList2.craftCode)) {
                        defaultTo = craftList2;
                    }
                    // Replaces the department's employee list in place, so the pickers, the add
                    // dialog's clones and the manager chooser all see only authenticated
                    // employees.
                    craftList2.employeelist = empList;
                }

                craftlist.addAll(craftLists);
                // Boss and manager users start with no preselection. Other users have their own
                // department and themselves preselected, because their pickers return early and
                // cannot change the filter.
                if (!userInfo.isBossOrManager() && defaultTo != null) {
                    defaultTo.setSelected(true);
                    tvDateStart.setText(defaultTo.craftName);
                    employeelist.clear();
                    // This local shadows the employeelist field, which is filled through
                    // StaffManage.this further down.
                    List<Employeelist2> employeelist = defaultTo.employeelist;
                    for (int j = 0; j < employeelist.size(); j++) {
                        Employeelist2 employeeList21 = employeelist.get(j);

                        // The match uses the guid but stores employeeID. For example, the entry
                        // whose guid equals the user's, with employeeID 42, leaves sEmployeeGuid
                        // as "42".
                        if(TextUtils.equals(employeeList21.employeeGuid,userInfo.employeeGuid)){
                            tvChooseManager.setText(employeeList21.employeeName);
                            sEmployeeGuid=String.valueOf(employeeList21.employeeID);
                            employeeList21.setSelected(true);
                            break;
                        }
                    }
                    // Every employee of the default department is added to the field, not only the
                    // user, though only the user's entry is flagged selected.
                    StaffManage.this.employeelist.addAll(employeelist);
                }
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }
        }, this);
    }

    //选择部门
    private void chooseCraft() {
        HeadUpDialog headUpDialog = new HeadUpDialog();
        // The grid adapter is built over the craftlist field itself, so selection flags set here
        // persist and steer the next list query.
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(getcontext(), null);
        brickLinearLayout.addTitleText(tvDateStart.getHint().toString());
        RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(getcontext(), 4), 1);

        BaseSearchableRawObjectListAdapterExt<CraftList2> chooseCraft = new BaseSearchableRawObjectListAdapterExt<CraftList2>(craftlist){
            @Override
            public void bindText(int position, CraftList2 item, TextView textView, BaseViewHolder holder) {
                textView.setText(item.getString());
                textView.setSelected(item.isSelected());
                textView.setBackgroundResource(com.ixbezo.washsystem.R.drawable.slt_home_tab_top);
                textView.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                textView.setTextSize(17);
                textView.getPaint().setFakeBoldText(item.isSelected());
            }

        };
        recyclerView.setAdapter(chooseCraft);
        recyclerView.addOnItemTouchListener(new OnlyAllowSingleClick<CraftList2>(new OnlyAllowSingleClick.OnClickCallBack<CraftList2>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, CraftList2 care) {
                // The callback reads the department's flag as the click listener left it. Selected
                // means this department becomes the filter; otherwise the department filter is
                // cleared to empty.
                sCraft = care.isSelected() ? care.craftCode : "";
                tvDateStart.setText(care.isSelected() ? care.craftName : "");
                // Any department click drops the employee filter, because the previous employee
                // may not belong to the new department.
                employeelist.clear();
                sEmployeeGuid = "";
                tvChooseManager.setText("");
                if (care.isSelected()) {
                    employeelist.clear();
                    // Takes the department's filtered employees. Their Employeelist2 objects are
                    // the same ones held under craftlist, so selecting one in showChooseEmp marks
                    // it there too.
                    employeelist.addAll(care.employeelist);
                }
                headUpDialog.dismiss();
            }
        }));
        headUpDialog.showWay(new HeadUpDialog.ShowWay(-1, -1).center());
        headUpDialog.customView(brickLinearLayout);
        headUpDialog.show(getcontext());
    }

    private void initTimePicker(boolean isStart) {
        btnQuery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restarts paging and refreshes the adapter before loading the first page again
                // with the current keyword, department and employee filters.
                request.reset();
                adapter.notifyDataSetChanged();
                request.loadData(true);
            }
        });

    }

    /**
     * Builds the add-staff form: up to eight names, one department, one or more managers and a
     * duty. Each input is collected into local state, checked, and sent in a single "StaffsAdd"
     * request. Without a logged-in user the dialog is not shown.
     */
    private void showAddClientDialog() {
        UserEntity userInfo = SPUtil.getUserSafely();
        if(userInfo==null){
            return;
        }
        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(com.ixbezo.washsystem.R.layout.d_staffmanager, null);
        brickLinearLayout.setPadding(5,0,5,0);
        brickLinearLayout.findTitleText(getString(R.string.addpugong),R.id.tvTitle);

        // Only the duty field of this model is used, filled by the duty input below.
        StaffModel staffModel = new StaffModel();
        String staffName = getString(R.string.name);
        ArrayList<StringSelectableImpl> baseSeletables = new ArrayList<>();

        // One slot per name box. Index i of the ets array writes into slot i, so the count must
        // stay equal to the eight EditTexts below.
        for(int i=0;i<8;i++){
            baseSeletables.add(new StringSelectableImpl());
        }

        EditText[] ets = new EditText[]{
                brickLinearLayout.findViewById(R.id.tv1),
                brickLinearLayout.findViewById(R.id.tv2),
                brickLinearLayout.findViewById(R.id.tv3),
                brickLinearLayout.findViewById(R.id.tv4),
                brickLinearLayout.findViewById(R.id.tv5),
                brickLinearLayout.findViewById(R.id.tv6),
                brickLinearLayout.findViewById(R.id.tv7),
                brickLinearLayout.findViewById(R.id.tv8),
        };
        for(int i=0;i<ets.length;i++){
            // A final copy of the loop index, needed for the anonymous callback to address its own
            // slot.
            final int fi=i;
            brickLinearLayout.bindTextPart(ets[i], "", "", new BrickLinearLayout.InputCallback<String>() {
                @Override
                public void afterTextChangedNull() {
                    baseSeletables.get(fi).content = "";
                }

                @Override
                public void afterTextChanged(String str) {
                    baseSeletables.get(fi).content = str;
                }
            });
        }


        // The department and manager rows come from the inflated layout by parent id. Their
        // spinner views are the text views checked on submit.
        BrickLinearLayout.SpinnerSectionCommon departpart = brickLinearLayout.getSelectSectionCmmonWithParentId(R.id.depart);
        BrickLinearLayout.SpinnerSectionCommon managerpart = brickLinearLayout.getSelectSectionCmmonWithParentId(R.id.manager);
        String department = getString(R.string.choosedept);
        departpart.desc.setText(getString(R.string.bumen));
        departpart.spinner.setHint(R.string.choosedept);
        departpart.spinner.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roundrect_foncol));
        departpart.spinner.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        departpart.spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        departpart.spinner.setTextColor(AppColors.se_hei);

        // crafts feeds the manager chooser and is built from craft.clone() results, not from the
        // craftlist items, with each department's flag reset first.
        ArrayList<CraftList2> crafts = new ArrayList<>();
        // craftForEmp holds new CraftList2 objects carrying only code and name. They back the
        // department picker, and the selected one supplies CraftCode on submit.
        ArrayList<CraftList2> craftForEmp = new ArrayList<>();
        // empSelected holds the chosen managers. It is preseeded with the user for non-boss users,
        // refilled in place by showMultiManagerChooseDialog and joined into lstManageID.
        ArrayList<Employeelist2> empSelected = new ArrayList<>();
        int defaultCraft = userInfo.craftCode;
        // True for boss or manager. Only then can the department and manager pickers be opened.
        final boolean beDepart = userInfo.isBossOrManager();
        for (CraftList2 craft :
                craftlist) {
            craft = craft.clone();
            CraftList2 craft1=craft;
            craft.setSelected(false);
            CraftList2 craft2=new CraftList2();

            // Matches the user's own department by numeric code, which fills the department text
            // for every user. For boss or manager no craftForEmp entry is selected here, so
            // CraftCode stays empty until the picker is used.
            if (defaultCraft == Integer.parseInt(craft.craftCode)) {
                craft.setSelected(true);
                departpart.spinner.setText(craft.craftName);

                //非boss或manager时默认选中自己
                if (!beDepart) {
                    // For non-boss users their own entry becomes the manager. For example, with
                    // employeeID 7 the request carries lstManageID "7", and the manager text shows
                    // their name.
                    List<Employeelist2> employeelist = craft.employeelist;
                    for (int j = 0; j < employeelist.size(); j++) {
                        Employeelist2 employeelist2 = employeelist.get(j);
                        if(TextUtils.equals(employeelist2.employeeGuid,userInfo.employeeGuid)){
                            managerpart.spinner.setText(employeelist2.employeeName);
                            employeelist2.setSelected(true);
                            empSelected.add(employeelist2);
                        }
                    }

                    // Marks the user's department in craftForEmp so its code is sent as CraftCode,
                    // since the picker stays locked for them.
                    craft2.setSelected(true);
                }
            }
            crafts.add(craft);
            craft2.craftCode=craft1.craftCode;
            craft2.craftName=craft1.craftName;
            craftForEmp.add(craft2);
        }

        departpart.spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //非boss或manager禁选
                if(!beDepart){
                    return;
                }
                HeadUpDialog headUpDialogDept= new HeadUpDialog();
                BrickLinearLayout brickLinearLayoutDept = new BrickLinearLayout(getcontext(), null);
                brickLinearLayoutDept.addTitleText(departpart.spinner.getHint().toString());
                RecyclerView recyclerView;
                recyclerView = brickLinearLayoutDept.addRecyclerView(new GridLayoutManager(getcontext(), 4), 1);

                // Picks from craftForEmp, not from crafts, so the department flag sent on submit
                // is kept apart from the manager chooser's lists.
                BaseSearchableRawObjectListAdapterExt<CraftList2> finalAdapter = new BaseSearchableRawObjectListAdapterExt<CraftList2>(craftForEmp){
                    @Override
                    public void bindText(int position, CraftList2 item, TextView textView, BaseViewHolder holder) {
                        textView.setText(item.getString());
                        textView.setSelected(item.isSelected());
                        textView.setBackgroundResource(com.ixbezo.washsystem.R.drawable.slt_home_tab_top);
                        textView.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                        textView.setTextSize(17);
                        textView.getPaint().setFakeBoldText(item.isSelected());
                    }

                };
                recyclerView.setAdapter(finalAdapter);
                recyclerView.addOnItemTouchListener(new OnlyAllowSingleClick<CraftList2>(new OnlyAllowSingleClick.OnClickCallBack<CraftList2>() {
                    @Override
                    public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, CraftList2 craftList2) {
                        // A selected department shows its name and a deselected one blanks the
                        // text. The manager chooser then opens straight away, so managers are
                        // chosen right after the department.
                        departpart.spinner.setText(craftList2.isSelected()?craftList2.craftName:"");
                        craftList2.isSelected();

                        headUpDialogDept.dismiss();
                        if(!beDepart){
                            return;
                        }
                        // Passes crafts with every department, so managers may come from
                        // departments other than the one just picked.
                        showMultiManagerChooseDialog(managerpart.spinner,crafts,empSelected);
                    }
                }));
                headUpDialogDept.showWay(new HeadUpDialog.ShowWay(-1, -1).center());
                headUpDialogDept.customView(brickLinearLayoutDept);
                headUpDialogDept.show(getcontext());
            }
        });

        managerpart.desc.setText(R.string.managerincharge);
        managerpart.spinner.setHint(R.string.chooseempmanage);
        managerpart.spinner.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        managerpart.spinner.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roundrect_foncol));
        managerpart.spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        managerpart.spinner.setTextColor(AppColors.se_hei);
        // Opens the same multi-department manager chooser as the department picker. It writes into
        // empSelected and the manager text.
        managerpart.spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //非boss或manager禁选
                if(!beDepart){
                    return;
                }
                showMultiManagerChooseDialog(managerpart.spinner,crafts,empSelected);
            }
        });

        String duty = getString(R.string.zhiwu);
        BrickLinearLayout.InputSection dutypart = brickLinearLayout.addTextInputSectionWithParentId(R.id.duty, true);
        // The duty text goes into staffModel.duty, which is sent as sDuty, with an empty string
        // when cleared.
        dutypart.bindTextPart(duty, duty, staffModel.duty, new BrickLinearLayout.InputCallback<String>() {
            @Override
            public void afterTextChangedNull() {
                staffModel.duty = "";
            }

            @Override
            public void afterTextChanged(String str) {
                staffModel.duty = str;
            }
        });

        // Close only dismisses the dialog. The right-hand button checks and submits.
        brickLinearLayout.addSumbitSectionById(R.id.llBtns).bindLeft(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // at least one name must be filled in
                boolean anyName = false;
                // Stops at the first slot holding text. If all eight are empty, the name label is
                // shown as the message and nothing is sent.
                for (int i=0;i<baseSeletables.size();i++){
                    if (!TextUtils.isEmpty(baseSeletables.get(i).content)) {
                        anyName = true;
                        break;
                    }
                }
                if (!anyName) {
                    showMessage(R.string.name);
                    return;
                }


                // The department text, manager text and duty input are passed to
                // DataUtil.checkEts. Any non-empty result is shown and stops the submission.
                String errorTxt = DataUtil.checkEts(new TextView[]{
                        departpart.spinner, managerpart.spinner, dutypart.inputEt
                });

                if(!TextUtils.isEmpty(errorTxt)){
                    showMessage(errorTxt);
                    return;
                }

                // On success the cache entry "GetPieceEmployee" is cleared, the dialog closes and
                // btnQuery is clicked to reload the list with the current filters. The server
                // message is shown whether or not the call succeeded.
                loadBaseResultData(true, "StaffsAdd", new BSReturnFragment.OnObjectCome<BaseResult>() {

                    @Override
                    public void onListCome(BaseResult resultList) {
                        if(resultList.result.isSuccess()) {
                            // Cache keys to drop after adding staff. A set lets more keys be added
                            // to the loop without change.
                            Set<String> removes = new HashSet<>();
                            removes.add("GetPieceEmployee");
                            for (String rk :
                                    removes) {
                                RanRequestMaster.clearCacheWithKey(rk);
                            }
                            headUpDialog.dismiss();
                            btnQuery.performClick();
                        }
                        showMessage(resultList.result.message);
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment f, Map<String, Object> map) {
                        // Only the first selected department in craftForEmp is sent. With none
                        // selected, CraftCode is an empty string.
                        ArrayList<CraftList2> lst = DataUtil.filterSelected(craftForEmp);
                        StringBuilder empSb = new StringBuilder();
                        // Manager IDs are comma-joined with no trailing comma. IDs 7 and 9 give
                        // "7,9", and an empty list gives "".
                        for (int j=0;j<empSelected.size();j++){
                            empSb.append(empSelected.get(j).employeeID);
                            if(j!=empSelected.size()-1){
                                empSb.append(",");
                            }
                        }

                        // Empty name slots are skipped before joining. Slots "A", "", "B" produce
                        // lstEmployeeName "A,B", so several staff can be added with one request.
                        ArrayList<StringSelectableImpl> nArray = new ArrayList<>();
                        for (int i=0;i<baseSeletables.size();i++){
                            if(!TextUtils.isEmpty(baseSeletables.get(i).content)){
                                nArray.add(baseSeletables.get(i));
                            }
                        }

                        StringBuilder sb = new StringBuilder();
                        for (int i=0;i<nArray.size();i++){
                            sb.append(nArray.get(i).content);
                            if (i != nArray.size() - 1) {
                                sb.append(",");
                            }
                        }

                        map.put("lstEmployeeName",sb.toString());
                        map.put("CraftCode",DataUtil.isArrayEmpty(lst)?"":lst.get(0).craftCode);
                        map.put("sDuty",DataUtil.getText(staffModel.duty));
                        map.put("lstManageID",empSb.toString());
                    }
                });
            }
        });


        headUpDialog.customView(brickLinearLayout).showWay(
                new HeadUpDialog.ShowWay(-1, -1).pushUp().center())
                .show(getcontext(), null, false);
    }

    /**
     * Single-choice grid over the chosen department's employees. The pick only updates the filter
     * text and sEmployeeGuid; the list reloads when btnQuery is pressed.
     */
    private void showChooseEmp() {
        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(getcontext(), null);
        brickLinearLayout.addTitleText(tvChooseManager.getHint().toString());
        RecyclerView recyclerView;
        recyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(getcontext(), 4), 1);

        BaseSearchableRawObjectListAdapterExt<Employeelist2> adapter = new BaseSearchableRawObjectListAdapterExt<Employeelist2>(employeelist){
            @Override
            public void bindText(int position, Employeelist2 item, TextView textView, BaseViewHolder holder) {
                textView.setText(item.getString());
                textView.setSelected(item.isSelected());
                textView.setBackgroundResource(com.ixbezo.washsystem.R.drawable.slt_home_tab_top);
                textView.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                textView.setTextSize(17);
                textView.getPaint().setFakeBoldText(item.isSelected());
            }

        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnlyAllowSingleClick<Employeelist2>(new OnlyAllowSingleClick.OnClickCallBack<Employeelist2>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, Employeelist2 employeelist2) {
                // Clicking the selected employee again leaves it unselected, which clears both the
                // text and the ID filter.
                if (!employeelist2.isSelected()) {
                    tvChooseManager.setText("");
                    sEmployeeGuid = "";
                } else {
                    tvChooseManager.setText(employeelist2.getString());
                    sEmployeeGuid = String.valueOf(employeelist2.employeeID);
                }
                headUpDialog.dismiss();
            }
        }));
        headUpDialog.showWay(new HeadUpDialog.ShowWay(-1, -1).center());
        headUpDialog.customView(brickLinearLayout);
        headUpDialog.show(getcontext());
    }

    /**
     * Lets the user change which staff are listed under a given staff member. Each entry's
     * selection is first set from its existing state, and the entries are then toggled freely. On
     * confirm, "StaffUpdateManageId" sends the kept IDs and the dropped IDs separately.
     */
    private void showDeptStaff(StaffModel staffModel, ArrayList<UserEntity> data) {
        for (UserEntity dept :
                data) {
            // Starts each entry selected according to its existing state, so the later comparison
            // can tell what was removed.
            dept.autoSetSelectWithHaveState();
        }
        HeadUpDialog headUpDialog = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(getcontext(), null);
        brickLinearLayout.addTitleText(staffModel.employeeName+":"+getString(R.string.DepStaff));
        RecyclerView recyclerView  = brickLinearLayout.addRecyclerView(new GridLayoutManager(getcontext(), 3), 1);
        BaseSearchableRawObjectListAdapterExt<UserEntity> adapter = new BaseSearchableRawObjectListAdapterExt<UserEntity>(data){
            @Override
            public void bindText(int position, UserEntity item, TextView textView, BaseViewHolder holder) {
                String text = item.getString();
                textView.setText(text+(TextUtils.isEmpty(item.duty)?"":"\n("+item.duty+")"));
                textView.setSelected(item.isSelected());
                textView.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_hei);
                textView.setTextSize(17);
                // Stripes by rows of three: positions 0-2 and 6-8 get the tinted colour, and 3-5
                // (row 1) get white.
                textView.setBackgroundColor(position / 3 % 2 == 1 ? AppColors.se_bai : AppColors.color(R.color.half_btn_filled_blue_bg_disabled));
                textView.getPaint().setFakeBoldText(item.isSelected());
            }

        };
        recyclerView.setAdapter(adapter);
        // The click callback is empty, so toggling each entry is left entirely to the MultiClick
        // listener.
        recyclerView.addOnItemTouchListener(new MultiClick<UserEntity>(new MultiClick.OnClickCallBack<UserEntity>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, UserEntity craft) {
            }
        }));

        brickLinearLayout.addSumbitSection().bindLeft(ContextKeeper.getContext().getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        }).bindRight(ContextKeeper.getContext().getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are taken at confirm time. haves are the currently selected entries,
                // and deleteds are those whose isDeletedByHaveState() returns true.
                ArrayList<UserEntity> haves = DataUtil.filterSelected(data);
                ArrayList<UserEntity> deleteds = new ArrayList<>();
                for (UserEntity emp :
                        data) {
                    if (emp.isDeletedByHaveState()) {
                        deleteds.add(emp);
                    }
                }
                loadBaseResultDataCommon(true, "StaffUpdateManageId", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {

                    @Override
                    public void setRequestMap(Map<String, Object> map) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each ID list is comma-joined with no trailing comma. Kept IDs 3 and 5
                        // give lstEmpId "3,5", and an empty list sends "".
                        for (int i = 0; i < haves.size(); i++) {
                            stringBuilder.append(haves.get(i).employeeID);
                            if (i != haves.size() - 1) {
                                stringBuilder.append(",");
                            }
                        }
                        StringBuilder nstringBuilder = new StringBuilder();
                        for (int i = 0; i < deleteds.size(); i++) {
                            nstringBuilder.append(deleteds.get(i).employeeID);
                            if (i != deleteds.size() - 1) {
                                nstringBuilder.append(",");
                            }
                        }
                        map.put("lstEmpId", stringBuilder.toString());
                        map.put("escEmpIdList", nstringBuilder.toString());
                        map.put("sEmployeeGuid",staffModel.employeeGuid);
                    }

                    @Override
                    public void onListCome(BaseResult baseResult) {
                        showMessage(baseResult.result.message);
                        // The dialog stays open when the call fails, so the selection can be
                        // resubmitted after the message.
                        if (baseResult.result.isSuccess()) {
                            headUpDialog.dismiss();
                        }
                    }
                });
            }
        });

        headUpDialog.showWay(new HeadUpDialog.ShowWay(-1, -1).center());
        headUpDialog.customView(brickLinearLayout);
        headUpDialog.show(getcontext());
    }

    /**
     * Shows every department with its employees in a full-screen list. Confirm gathers the
     * selected employees of every department, in department order, into selectedManager. It then
     * writes their comma-joined names into the given text view.
     */
    void showMultiManagerChooseDialog(TextView managerpart, ArrayList<CraftList2> crafts, ArrayList<Employeelist2> selectedManager) {
        HeadUpDialog show = new HeadUpDialog();
        BrickLinearLayout bll = new BrickLinearLayout(getcontext(),null);
        bll.setPadding(0,0,0,0);
        bll.addTitleText(getString(R.string.chooseempmanage1));
        SelectManagerAdapter selectManagerAdapter = new SelectManagerAdapter(R.layout.item_select_single_manager, crafts);
        RecyclerView rv = bll.addRecyclerView(new LinearLayoutManager(getcontext()),1);
        rv.setAdapter(selectManagerAdapter);
        bll.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared and refilled in place because the caller keeps a reference to this list
                // and reads it at submit time.
                selectedManager.clear();
                for (int i = 0; i < crafts.size(); i++) {
                    ArrayList<Employeelist2> filterSelected = DataUtil.filterSelected(crafts.get(i).employeelist);
                    if(!DataUtil.isArrayEmpty(filterSelected)){
                        selectedManager.addAll(filterSelected);
                    }
                }
                //设置进自己dialog
                StringBuilder sb = new StringBuilder();
                // Names joined with commas: "Ann" and "Bo" give "Ann,Bo". With nothing selected
                // the text becomes empty, which the submit check then reports.
                for (int i = 0; i < selectedManager.size(); i++) {
                    sb.append(selectedManager.get(i).employeeName);
                    if (i != selectedManager.size() - 1) {
                        sb.append(",");
                    }
                }
                managerpart.setText(sb.toString());
                show.dismiss();
            }
        });
        show.customView(bll);
        show.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        show.show(getcontext());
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
    public String getPageName() {
        return getString(R.string.StaffManage);
    }

    @Override
    public String method() {
        return "StaffList";
    }

    @Override
    public RecyclerView getRcv() {
        return rcv;
    }

    @Override
    public RawGenericDirectPageQueryer getRequest() {
        // Supplies the query parameters for every page load. The values are read when the load
        // runs, so the latest filter choices always apply.
        return new RawGenericDirectPageQueryer<ClientManageEntity>(this) {
            @Override
            public void onError(String message, RawGenericDirectPageQueryer queryer) {
                StaffManage.this.showMessage(message);
            }

            @Override
            public void onSuccess(RawGenericDirectPageQueryer queryer, boolean refresh) {
                StaffManage.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void setRequestMap(RawGenericDirectPageQueryer queryer, Map<String, Object> map) {
                map.put("sKeyWord", StaffManage.this.etQuery.getText().toString().trim());
                // The first selected department in craftlist sets sCraftCode. After a department
                // with code "5" is picked, "5" is sent; with none selected, "".
                ArrayList<CraftList2> lst = DataUtil.filterSelected(StaffManage.this.craftlist);
                if (DataUtil.isArrayEmpty(lst)) {
                    map.put("sCraftCode", "");
                } else {
                    map.put("sCraftCode", lst.get(0).craftCode);
                }
                String employeeGuid = StaffManage.this.sEmployeeGuid;
                // Falls back to an empty string, which sends no employee filter.
                map.put("sEmployeeID", employeeGuid != null ? employeeGuid : "");
            }
        };
    }

    @Override
    public com.chad.library.adapter.base.listener.OnItemClickListener getOnItemClick() {
        return new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                  // The cast relies on the list rows being StaffModel, as type() and getAdapter
                  // set up.
                  StaffModel staff = (StaffModel) adapter.getItem(position);

                BottomMenuDialog.BottomMenuBuilder builder = new BottomMenuDialog.BottomMenuBuilder();
                builder.addItem(staff.setStateConfirmText(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirmation uses autoDismiss(false), so each button dismisses the
                        // dialog itself.
                        new MaterialDialog.Builder(getcontext())
                                .title(R.string.sumbit_confirm)
                                .content(staff.changeValidConfirmText())
                                .negativeText(R.string.cancel)
                                .positiveText(R.string.submit)
                                .positiveColor(getResources().getColor(R.color.colorAccent))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // iValid flips the current value: 1 becomes 0, and any
                                        // other value becomes 1. The activity context must
                                        // implement DialogControllerable, or the cast throws.
                                        RequestInfo
                                                .instance()
                                                        .method("StaffUpdateValid")
                                                .put("sEmployeeGuid",staff.employeeGuid)
                                                .put("iValid",staff.isValid==1?0:1)
                                                .build()
                                                .execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                                    @Override
                                                    public void onError(Exception e) {
                                                        showMessage(e);
                                                    }

                                                    @Override
                                                    public void onResponse(BaseResult o) {
                                                        showMessage(o.result.message);
                                                        if (o.result.isSuccess()) {
                                                            // On success the list reloads from its first page,
                                                            // the same way as the query button.
                                                            request.reset();
                                                            adapter.notifyDataSetChanged();
                                                            request.loadData(true);
                                                        }
                                                    }
                                                }, (DialogControllerable) getcontext());
                                        // The dialog closes as soon as the request is sent,
                                        // without waiting for the reply.
                                        dialog.dismiss();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .autoDismiss(false).show();
                    }
                });
                builder.addItem(staff.changePhoneConfirmText(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers which staff member the scan belongs to, since the scan result
                        // arrives later in a separate callback.
                        itemToChangePhone = staff;
                        // The scanner starts through the activity with request code 678, which is
                        // the code onActivityResult checks for.
                        Intent intent = new Intent(getcontext(), CustomViewFinderScannerActivity.class);
                        ((Activity)getcontext()).startActivityForResult(intent, 678);
                    }
                });
                //if other has employee inside
                if(staff.canManagerEmp()) {
                    // Only staff for which canManagerEmp() holds get this entry. It fetches
                    // "GetSubStaffList" for them and opens showDeptStaff only when the call
                    // succeeds.
                    builder.addItem(staff.changeStaffConfirmText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRawObjectData(false, new TypeToken<BaseObjectDataResult<ArrayList<UserEntity>>>() {
                            }.getType(), "GetSubStaffList", new BSReturnFragment.OnObjectCome<BaseObjectDataResult<ArrayList<UserEntity>>>() {

                                @Override
                                public void setRequestMap(BSReturnFragment f, Map<String, Object> map) {
                                    map.put("sEmployeeGuid", staff.employeeGuid);
                                }

                                @Override
                                public void onListCome(BaseObjectDataResult<ArrayList<UserEntity>> list) {
                                    if (list.result.isSuccess()) {
                                        showDeptStaff(staff, list.data);
                                    }
                                }
                            });
                        }
                    });
                }

                builder.addItem(getString(R.string.cancel), null).build();
                // The menu holds up to four entries: toggle validity, change phone, optional
                // subordinates, and a cancel entry with no action.
                final BottomMenuDialog dialog = builder.build();
                dialog.setTextColor(AppColors.se_hei);
                dialog.show(getFragmentManager());
            }
        };
    }

    /**
     * The staff member from the latest change-phone choice. It stays set until another row's
     * change-phone entry replaces it.
     */
    StaffModel itemToChangePhone;

    /**
     * The scanned barcode is logged whenever data is present. "StaffUpdateIMEI" is sent only for
     * request code 678 with result code 1, data present and a remembered staff member.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            Logger.w("onActivityResult",data.getStringExtra("rawBarcodeString"));
        }

        if(requestCode == 678 && resultCode==1 && data != null) {
            final String result = data.getStringExtra("rawBarcodeString");
            if(itemToChangePhone!=null) {
                loadBaseResultDataCommon(true, "StaffUpdateIMEI", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {

                    @Override
                    public void setRequestMap(Map<String, Object> map) {
                        map.put("sIMEI",result);
                        map.put("sEmployeeGuid",itemToChangePhone.employeeGuid);
                    }

                    @Override
                    public void onListCome(BaseResult baseResult) {
                        showMessage(baseResult.result.message);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a result callback that also sends "StaffUpdateIMEI" with the scanned string.
        // Unlike onActivityResult, it checks only that data and a remembered staff member exist,
        // not the result code.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 当 Activity 返回结果时会回调这里
                        Intent data = result.getData(); // 获取返回的 Intent
                        int resultCode = result.getResultCode(); // 获取结果码

                        if (data != null) {
                            String record = data.getStringExtra("rawBarcodeString");
                            // 处理 record
                            if(itemToChangePhone!=null) {
                                loadBaseResultDataCommon(true, "StaffUpdateIMEI", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {

                                    @Override
                                    public void setRequestMap(Map<String, Object> map) {
                                        map.put("sIMEI",record);
                                        map.put("sEmployeeGuid",itemToChangePhone.employeeGuid);
                                    }

                                    @Override
                                    public void onListCome(BaseResult baseResult) {
                                        showMessage(baseResult.result.message);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    @Override
    public Type type() {
        // The anonymous TypeToken subclass keeps the full generic type, so a Gson parse yields
        // StaffModel rows inside NewBaseSimpleListResult.
        return new TypeToken<NewBaseSimpleListResult<StaffModel>>() {
        }.getType();
    }

    @Override
    public BaseQuickAdapter getAdapter(ArrayList data) {
        // Row adapter: two of the six text views are used, with department left and employee
        // details right at weights 1:2. The other four are hidden.
        return new BaseRawObjectListAdapter<StaffModel>(data, getcontext(), null) {

            @Override
            public void convert(BaseViewHolder helper, StaffModel item) {
                super.convert(helper, item);
                helper.getView(R.id.llTop).setMinimumHeight(DeviceUtil.dip2px(36));
            }

            @Override
            public void convertItem(StaffModel entity, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {

                List<TextView> tvs = new ArrayList<>();
                tvs.add(textView);
                tvs.add(textView2);
                textView3.setVisibility(View.GONE);
                textView4.setVisibility(View.GONE);
                textView5.setVisibility(View.GONE);
                textView6.setVisibility(View.GONE);
                int textdefaultsize = 18;
                String craftName = entity.craftName;

                // Manager-type rows get an icon in front of the department name, scaled to an 18dp
                // square to match the text height.
                if (entity.isManageOrPugong()) {
                    //if content have manager tag
                    Resources resources = mContext.getResources();
                    Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.m);

                    //根据文字高度伸缩图片
                    CenteredImageSpan imageSpan = new CenteredImageSpan(mContext, DataUtil.imageScale(bm, DeviceUtil.dip2px(textdefaultsize), DeviceUtil.dip2px(textdefaultsize)));
                    // The image span covers characters 0 to 2, replacing "012" with the icon and
                    // keeping the space. A department "Dye" shows as icon, space, "Dye".
                    String temp = "012 " + craftName;
                    SpannableString ss = new SpannableString(temp);
                    ss.setSpan(imageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ss);
                } else {
                    textView.setText(craftName);
                }

                String tel = entity.getTel();
                // Name, then the duty in brackets if any, then the phone on a new line if any.
                // Name "X", duty "Ironer" and phone "123" give "X(Ironer)" over "123".
                String tempTv2 = entity.employeeName+(TextUtils.isEmpty(entity.duty)?"":"("+entity.duty+")")+(TextUtils.isEmpty(tel)?"":"\n"+tel);
                Resources resources2 = mContext.getResources();
                // canLogin equal to 1 picks the ok icon, and any other value picks the other icon.
                Bitmap bm2 = BitmapFactory.decodeResource(resources2, entity.canLogin==1? R.drawable.ls_ok:R.drawable.ls_notok);
                //根据文字高度伸缩图片
                CenteredImageSpan imageSpan2 = new CenteredImageSpan(mContext, DataUtil.imageScale(bm2, DeviceUtil.dip2px(textdefaultsize), DeviceUtil.dip2px(textdefaultsize)));
                String temp2 = "012 " + tempTv2;
                SpannableString ss2 = new SpannableString(temp2);
                ss2.setSpan(imageSpan2, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView2.setText(ss2);

                for (int i = 0; i < tvs.size(); i++) {
                    int strokeSize = DeviceUtil.dip2px(0);
                    int frameColor = ContextKeeper.getContext().getResources().getColor(R.color.bg_cash);
                    // Staff with isValid 0 get a light grey background, others white, so disabled
                    // entries stand out.
                    int frameBgColor = ContextKeeper.getContext().getResources().getColor(entity.isValid == 0 ? R.color.light_gray : R.color.white);
                    GradientDrawable drawable = ViewUtil.getGradientDrawable(frameBgColor, 1, strokeSize, frameColor);
                    tvs.get(i).setBackgroundDrawable(drawable);
                    tvs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);

                    tvs.get(i).setGravity(Gravity.LEFT | Gravity.CENTER);
                }
                // Column weights 1 and 2 make the employee column twice as wide as the department
                // column.
                setWeights(new View[]{textView, textView2}, new int[]{1, 2});
            }
        };
    }
}
