/*
 * Screen for searching chemical tasks, listing them, and printing or editing the first selected
 * one. bindViews looks up the views, starts a one-time load of allEmployees, and attaches the
 * button handlers. It then resets the screen: empty search text, hidden print and edit buttons,
 * and empty panels and task list. reload clears both lists and requests a new task list, which
 * ChemicalTaskNoLoadCallback handles. A scan result is written into the search box and then runs
 * the same reload through the search button. The edit button opens a full-height bottom sheet
 * built around a new ChemicalTaskNo that carries clones of the selected task's gx rules; employee
 * pickers show cloned copies of the employee lists.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util3.DateUtils;
import app.util3.DateUtils2;
import app.util2.ScreenUtils;
import app.util3.ThemeValues;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import ui.listener.ListSelectClickListener;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import android.widget.ImageView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixbezo.washsystem.entity.CraftPlanModel;
import com.ixbezo.washsystem.entity.GetLorneNixListNew;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import app.util2.AppUtils;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

/**
 * Page built on BaseBTPPage: setRootView supplies the layout, bindViews does all the wiring, and
 * the boolean and null overrides at the end answer the base page's title-bar questions.
 */
public class ChemicalSearchPage extends BaseBTPPage {

    // ── 列表 ───────────────────────────────────────────────
    public final ArrayList<SearchRuleTable2> taskItems    = new ArrayList<>();

    /**
     * Backing list of selectedAdapter; print and edit pass it through StringUtils.filterSelected
     * and act only on the first entry of the result.
     */
    public final ArrayList<ChemicalTaskNo> selectedTasks      = new ArrayList<>();

    // ── 数据 – 员工（列表D）────────────────────────────────
    public final ArrayList<SearchEmployeeEntity> employees        = new ArrayList<>();
    /**
     * Clones of employees rebuilt by fillEmployees; the picker dialog sets selection flags on
     * these copies, not on the entries of employees.
     */
    public final ArrayList<SearchEmployeeEntity> selectedEmployees = new ArrayList<>();

    // ── 顶部工具栏 ────────────────────────────────────────
    public EditText searchInput;
    public Button searchButton;
    public Button scanButton;

    /**
     * Both panels are hidden and emptied by bindViews.
     */
    public BrickLinearLayout panelLeft;
    public BrickLinearLayout panelRight;

    // ── 任务列表（列表B）────────────────────────────────────
    public RecyclerView taskList;

    // ── 选中列表 ────────────────────────────────────────────
    public RecyclerView selectedList;

    // ── 底部操作栏 ────────────────────────────────────────
    public Button   printButton;
    public Button   editButton;
    public Button  backButton;
    public TextView clearText;

    // ── 适配器 ────────────────────────────────────────────

    public ChemicalSearchAdapter2  selectedAdapter;
    public MultiTypeRawAdapter taskAdapter;

    /**
     * Passed as the flags argument of hideSoftInputFromWindow; zero requests no extra behaviour.
     */
    public static final int DEFAULT_FLAG = 0;

    public ChemicalSearchPage() {
        ScreenUtils.dpToPx(24.0F);
    }

    @Override
    public final int setRootView() {        return R.layout.activity_search_chemical;    }

    /**
     * Filled by RequestMaster.getEmployeeList in bindViews, and only when still empty;
     * setupEmployeeSelector clones from it.
     */
    public final ArrayList<SearchEmployeeEntity> allEmployees = new ArrayList<>();

    /**
     * Working copy rebuilt by setupEmployeeSelector from clones of allEmployees; the picker opened
     * by TaskTouchListener shows this list.
     */
    public final ArrayList<SearchEmployeeEntity> employeeCopy = new ArrayList<>();

    /**
     * Views must be looked up before any listener is attached, so each lookup comes first and the
     * reset of visibility and lists comes last.
     */
    @Override
    public final void bindViews(Bundle savedInstanceState) {
        LinearLayout topLayout = findViewById(2131362768);

        // 工具栏
        searchInput  = findViewById(R.id.chemical_work_fragment_search);
        searchButton = findViewById(R.id.chemical_search_btn);
        scanButton   = findViewById(R.id.chemical_scan_btn);
        backButton=findViewById(R.id.json_et_back);
        clearText   = findViewById(R.id.chemical_clear_btn);

        // 规则行
        LinearLayout ruleLayout = findViewById(2131362707);

        // 面板
        panelLeft  = findViewById(R.id.chemical_work_fragment_ll);
        panelRight = findViewById(R.id.font_bottom_ll_two);

        // 列表
        taskList      = findViewById(R.id.order_select_one_tab_rv);
        selectedList = findViewById(R.id.order_select_frag_lv);

        // 底部操作
        printButton = findViewById(R.id.chemical_print_btn);
        editButton     = findViewById(R.id.chemical_work_fragment_edit_btn);



        // The callback replaces the list's whole content, so a late answer leaves no leftovers
        // from an earlier fill.
        if (StringUtils.isListEmpty(allEmployees)) {
            RequestMaster.getEmployeeList(this, new RequestMaster.EmployeeListCallback() {
                @Override
                public void onEmployeesLoaded(List<SearchEmployeeEntity> employeeList) {
                    allEmployees.clear();
                    allEmployees.addAll(employeeList);
                }
            });
        }


        // 返回
        backButton.setOnClickListener(v -> finish());

        // 底部清空按钮
        clearText.setOnClickListener(v -> {
            // Clear runs the same reload as search, which empties both lists before requesting
            // again.
            reload();
        });




        // Both panels start hidden.
        panelRight.setVisibility(View.GONE);
        panelLeft.setVisibility(View.GONE);


        // 扫码
        scanButton.setOnClickListener(v ->
                startActivityForResult(
                        new Intent(this, CustomViewFinderScannerActivity.class), 1));

        // 打印
        printButton.setOnClickListener(v->{
            // Only the first selected task is printed, even when several are selected.
            ArrayList<ChemicalTaskNo> list= StringUtils.filterSelected(selectedTasks);
            if(list.size()>0){
                final ChemicalTaskNo taskNo=list.get(0);
                DialogBuilder dialogBuilder=new DialogBuilder();
                View contentView= LayoutInflater.from(this).inflate(R.layout.layout_dialog_print, null, false);
                TextView title=contentView.findViewById(R.id.layout_dialog_pdd_print_title);
                Button yes=contentView.findViewById(R.id.print_yes);
                Button no=contentView.findViewById(R.id.print_no);
                title.setText(R.string.text_sure_print);
                yes.setOnClickListener(new DialogConfirmListener(dialogBuilder));
                no.setOnClickListener(new ChemicalPrintClickListener(this,title,taskNo,dialogBuilder));
                // The dialog content spans the full screen width and wraps its height.
                contentView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

                dialogBuilder.contentView=contentView;

                DialogBuilder.DialogParams param=new DialogBuilder.DialogParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                param.windowAnimations= R.style.dialog_app_fast_login_preview_anim_center;
                param.gravity= Gravity.CENTER;
                dialogBuilder.params=param;
                dialogBuilder.showDialog(this,null,false);


                // The print job is sent as soon as the dialog is up; the status listener is given
                // the dialog title, the task and the builder.
                BTP.btp().sendPrintJob(taskNo, this, new ChemicalPrintStatusListener(this,title,taskNo,dialogBuilder));
            }
        });
        // 编辑
        editButton.setOnClickListener(v ->{

            ArrayList<ChemicalTaskNo> list=StringUtils.filterSelected(selectedTasks);
            if(list.size()>0){
                // The first selected task is cloned, and its gx rules are cloned one by one into
                // listValues. listValues becomes searchTaskNo.gx and is later handed to
                // ChemicalSearchSetup.
                final ChemicalTaskNo taskNo=list.get(0).clone();
                final ArrayList<SearchRuleTable2> listValues = new ArrayList<>();
                for(SearchRuleTable2 it:(taskNo).gx){
                    listValues.add(it.clone());
                }
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
                // The inflated root is cast to BrickLinearLayout, so the layout's root element
                // must be that type or the cast throws.
                final BrickLinearLayout layout= (BrickLinearLayout) LayoutInflater.from(this).inflate(R.layout.bottomsheetdialog_chemicalnorow, null);
                layout.setPadding(ScreenUtils.dpToPx(20), 0, ScreenUtils.dpToPx(20), 0);
                layout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));


                String titleText=getString(R.string.text_hy_handle_page_title);
                TextView header=layout.findViewById(2131363629);
                LinearLayout.LayoutParams headerParams=new LinearLayout.LayoutParams(DeviceInfo2.dpToPx(-1.0F), DeviceInfo2.dpToPx(50.0F));
                header.setGravity(Gravity.CENTER);
                header.setText(titleText);
                header.setTextColor(layout.getResources().getColor(2131099706));
                header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
                header.setLayoutParams(headerParams);


                // The sheet edits a new object, not the clone. Only gx is carried over, and takeId
                // is emptied. Because taskNoTemp starts unset, TextUtils.isEmpty is true for it
                // and the input below begins as "".
                final ChemicalTaskNo searchTaskNo=new ChemicalTaskNo();
                searchTaskNo.takeId="";
                searchTaskNo.gx=listValues;
                BrickLinearLayout.RowViews rowViews=layout.findEditRow(R.id.dialog_sheet_edit_row);
                rowViews.bindTextInput(getString(R.string.text_seg_search_keyPr)
                        ,getString(R.string.text_seg_search_keyPr),
                        TextUtils.isEmpty(searchTaskNo.taskNoTemp)?"":searchTaskNo.taskNoTemp
                        ,new TaskNoSelectListener(searchTaskNo));
                rowViews.setEditBackground();
                rowViews.setDefaultPadding();
                rowViews.setEditGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                TextView label=rowViews.label;
                if(label!=null){
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//单位sp
                }
                EditText editText=rowViews.input;
                // The task-number row accepts digits only.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);



                // The craft section shows the same string as title and footer; the footer is
                // hidden once a task lookup returns craft entries.
                BrickLinearLayout.ListSectionViews listViews=layout.findListSection(R.id.dialog_sheet_edit_lo_craft);
                String craftTitle=getString(R.string.text_get_pdd_select_brief);
                TextView craftTitleView=listViews.titleView;
                if(craftTitleView!=null){
                    craftTitleView.setText(craftTitle);
                }
                listViews.setTitleSize();
                listViews.centerList();
                listViews.footer.setText(R.string.text_get_pdd_select_brief);


                BrickLinearLayout.ListSectionViews listViews2=layout.findListSection(R.id.dialog_sheet_layout_nus);
                String ruleTitle=getString(R.string.text_base_rule_options);
                TextView ruleTitleView=listViews2.titleView;
                if(ruleTitleView!=null){
                    ruleTitleView.setText(ruleTitle);
                }
                listViews2.setTitleSize();
                listViews2.centerList();
                listViews2.footer.setText(R.string.text_base_rule_options);


                TextView date=layout.findViewById(R.id.dialog_sheet_review_date);

                // The date view starts at today's start time, formatted year-month-day.
                // ScanSubmitCallback receives the view and searchTaskNo for later picks.
                final long dateDefault= DateUtils.getTodayStart(true);
                searchTaskNo.inputDate= DateUtils.formatDate(dateDefault, DateFormatType.YEAR_MONTH_DAY);
                DateUtils.showDatePickerWithListener(dateDefault ,
                        date,
                        getSupportFragmentManager(),
                        CipherUtil.decodeXorUtf8(new byte[]{}),
                        DateFormatType.YEAR_MONTH_DAY,
                        new ScanSubmitCallback(date,searchTaskNo)
                );


                // After setup, inputDate holds the current date-time string from DateUtils2 rather
                // than the formatted day set above, until a date pick changes it.
                searchTaskNo.inputDate= DateUtils2.nowDateTimeString();

                View takeRecForic=layout.findViewById(R.id.dialog_sheet_mid_edit_btn);
                TextView task=layout.findViewById(R.id.dialog_sheet_layout_esc);

                // Tapping this button looks up the typed task number and fills the task text,
                // craft list and picture in this sheet.
                takeRecForic.setOnClickListener(new TaskSearchClickListener(this, task, listViews, searchTaskNo, layout));



                TextView employee=layout.findViewById(R.id.dialog_sheet_layout_asd);
                employee.setTextSize(17f);
                // With no employees cached, the list is fetched first and ClientLoadTask is given
                // the employee view and searchTaskNo; otherwise fillEmployees runs at once.
                if(StringUtils.isListEmpty(employees)){
                    ClientLoadTask task2= new ClientLoadTask(this, employee,searchTaskNo);
                    HttpRequest params= HttpRequest.newSecure();
                    params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));

                    // Binds the request to this page's lifecycle.
                    params.bindLifecycle(this);
                    String describe=CipherUtil.decodeXorUtf8(new byte[]{});
                    params.putParamRaw(80,describe);
                    RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}) , params, task2 ,this,true);
                }
                else{
                    fillEmployees(employee, searchTaskNo);
                }


                BrickLinearLayout.ListSectionViews jxListViews=layout.findListSection(R.id.dialog_sheet_layout_lal);
                jxListViews.setTitleSize();
                jxListViews.centerList();
                jxListViews.footer.setText(R.string.text_base_data_item_4_9);

                BrickLinearLayout.RowViews rowViews2=layout.findEditRow(R.id.dialog_sheet_layout_ase);

                // A jishu of 0 is shown as an empty field; for example, 12 is shown as "12".
                rowViews2.bindPasswordInput(getString(R.string.text_pri_pos_count),
                        getString(R.string.text_pri_pos_count_best),
                        searchTaskNo.jishu!=0?String.valueOf(searchTaskNo.jishu):""
                        ,new ChemicalJishuCallback(this,searchTaskNo,rowViews2,jxListViews));
                rowViews2.setDefaultPadding();
                TextView label2=rowViews2.label;
                if(label2!=null){
                    label2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//单位sp
                }
                editText=rowViews2.input;
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Kept false so that a touch in the section handled by TaskTouchListener opens the
                // picker.
                searchTaskNo.isJishouFromSpecifiedOne=false;

                // Runs at least 400 ms later on the UI thread, so it starts after show() further
                // down has returned.
                layout.postDelayed(new ChemicalSearchSetup(this,jxListViews, searchTaskNo, rowViews2, mBottomSheetDialog, listViews2, listValues),400);

                // Close dismisses the sheet; confirm and the middle build button each get
                // searchTaskNo and the sheet dialog.
                BrickLinearLayout.ThreeButtonRowViews views2=layout.addThreeButtonRow(70,50);
                views2.setLeftText(getString(R.string.text_pdd_close),new BottomSheetCloseListener(this,mBottomSheetDialog));
                views2.setRightText(getString(R.string.btn_captain_build_yes),new ChemicalSubmitClickListener(this,
searchTaskNo,mBottomSheetDialog));





                String buildText=getString(R.string.text_order_report_build);
                views2.middleText.setText(buildText);
                views2.middleLayout.setOnClickListener(new SubmitChemicalTaskClickListener(this,searchTaskNo,mBottomSheetDialog));
                mBottomSheetDialog.setContentView(layout);

                // Replaces the earlier LinearLayout params with FrameLayout params sized to the
                // whole screen.
                layout.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));

                layout.setBackgroundColor(ThemeValues.disabledColor);
                // 父视图在 setContentView 之后才存在
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) layout.getParent());

                // A peek height equal to the screen height makes the sheet open at full height.
                behavior.setPeekHeight(ScreenUtils.getScreenHeight());

                mBottomSheetDialog.show();

            }
        });
        // 搜索
        searchButton.setOnClickListener(v -> reload());

        // A 20 dp radius with a 1 px dark-gray stroke gives the clear button its rounded outline.
        final int radius=ScreenUtils.dpToPx(20);
        //初始化背景按钮

        int lineColor = ColorResolver.getColor(R.color.darkgray);
        GradientDrawable selectedDrawable = ViewHelper.createSolidDrawable(ColorResolver.getColor(R.color.bottom_menu_color_snow_selected));
        selectedDrawable.setCornerRadius(radius);
        selectedDrawable.setStroke(1, lineColor);
        clearText.setBackground(selectedDrawable);


        // 适配器初始化
        if(selectedAdapter==null){
            selectedAdapter = new ChemicalSearchAdapter2(this, selectedTasks);
        }
        selectedList.setAdapter(selectedAdapter);
        selectedList.setLayoutManager(new LinearLayoutManager(this));
        // Item taps in the selected list go to ChemicalTaskNoClickListener through
        // ListSelectClickListener.
        selectedList.addOnItemTouchListener(new ListSelectClickListener<>(new ChemicalTaskNoClickListener(this)));

        if(taskAdapter==null){
            taskAdapter = new MultiTypeRawAdapter(R.layout.simple_text_only, 0, taskItems);
        }

        taskList.setAdapter(taskAdapter);
        taskList.setLayoutManager(new LinearLayoutManager(this));


        // Reset to an empty screen: no search text, print and edit hidden, no task rows, and empty
        // panels.
        searchInput.setText("");

        printButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);


        taskItems.clear();
        taskAdapter.notifyDataSetChanged();

        // 清空规则行
        panelLeft.removeAllViews();
        panelRight.removeAllViews();



    }

    /**
     * Wraps the list in a LabelPrintJob; ChemicalPrintCallback receives the same page and list.
     */
    public static void sendPrint(ChemicalSearchPage page, List list) {
        BTP.btp().sendPrintJob(new LabelPrintJob(list), page, new ChemicalPrintCallback(page, list));
    }


    /**
     * Does nothing unless some view in the window has focus; the focused view's window token
     * identifies the keyboard to hide.
     */
    public static void hideKeyboard(ChemicalSearchPage page, Window window) {
        if (window.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) page.getcontext().getSystemService(CipherUtil.decodeXorUtf8(new byte[]{})
            );
            imm.hideSoftInputFromWindow(window.getCurrentFocus().getWindowToken(), DEFAULT_FLAG);
        }
    }

    // ══════════════════════════════════════════════════════
    //  reload
    // ══════════════════════════════════════════════════════

    public final void reload() {

        // 清空任务列表和选中列表
        selectedTasks.clear();
        // Both lists are emptied and their adapters notified before the request, so nothing stale
        // shows while loading.
        selectedAdapter.notifyDataSetChanged();
        taskItems.clear();
        taskAdapter.notifyDataSetChanged();
        findViewById(2131363519).setVisibility(View.GONE);

        // The anonymous TypeToken subclass keeps the generic type
        // NewBaseSimpleListResult<ChemicalTaskNo> for parsing the reply;
        // ChemicalTaskNoLoadCallback receives the result.
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<ChemicalTaskNo>>() {}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}), new ChemicalTaskNoLoadCallback(this),true

        );
    }

    /**
     * Rebuilds employeeCopy from clones of allEmployees and installs one TaskTouchListener on the
     * container, the list and the footer. Touching any of the three then opens the same picker.
     * For example, with three entries in allEmployees, employeeCopy ends with exactly three fresh
     * clones whatever it held before.
     */
    public final void setupEmployeeSelector(BrickLinearLayout.ListSectionViews listViews,ArrayList<SearchEmployeeEntity> listValues,ChemicalTaskNo searchTaskNo,BrickLinearLayout.RowViews rowViews){

        ArrayList<SearchEmployeeEntity> listEmployee=employeeCopy;
        if(!StringUtils.isListEmpty(listEmployee)){
            listEmployee.clear();
        }

        for (int j = 0; j < allEmployees.size(); j++) {
            listEmployee.add(allEmployees.get(j).clone());
        }

        final TaskTouchListener listener=new TaskTouchListener(searchTaskNo,this,listViews,rowViews,listValues);
        listViews.container.setOnTouchListener(
                listener);
        listViews.list.setOnTouchListener(
               listener
        );
        listViews.footer.setOnTouchListener(
                listener
        );
    }

    /**
     * Rebuilds selectedEmployees from clones of employees and marks the clone whose employeeGuid
     * equals the current user's, writing that name into employeeView. With no user, the guid is
     * compared with "".
     */
    public final void fillEmployees(TextView employeeView,ChemicalTaskNo SearchTaskNo){
        if(!StringUtils.isListEmpty(selectedEmployees)){
            selectedEmployees.clear();
        }
        for(int i=0;i<employees.size();i++){
            SearchEmployeeEntity itemTemp=employees.get(i);
            SearchEmployeeEntity item=itemTemp.clone();
            selectedEmployees.add(item);
            UserEntity userEntity= UserSession.getCurrentUser();
            if(TextUtils.equals(item.employeeGuid,userEntity != null? userEntity.employeeGuid :"")){
                item.setSelected(true);
                employeeView.setText(item.employeeName);

            }
        }


        // Each tap builds a new right-side popup over selectedEmployees.
        employeeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ChemicalSearchPage mainActivity=ChemicalSearchPage.this;
                DialogBuilder dialogBuilder=new DialogBuilder();
                final BrickLinearLayout layout= new BrickLinearLayout(mainActivity,null);

                layout.setPadding(0, 0, 0, 0);
                layout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));


                layout.addDefaultHeader(mainActivity.getString(R.string.text_staff_info_title));

                layout. addDivider();

                // A five-column grid holds the employee cells.
                RecyclerView customerRecycler=layout.addRecyclerView(new GridLayoutManager(mainActivity,5),1);
                ArrayList<SearchEmployeeEntity> listEmployee=mainActivity.selectedEmployees;
                // In addition, the first clone whose employeeID equals searchTaskNo.employeeId is
                // marked selected. Flags set earlier by fillEmployees are not cleared here.
                String employeeGuid= SearchTaskNo.employeeId;
                if(!TextUtils.isEmpty(employeeGuid)){
                    for(int j=0;j<listEmployee.size();j++){
                        SearchEmployeeEntity item=listEmployee.get(j);
                        if(TextUtils.equals(item.employeeID,employeeGuid)){
                            item.setSelected(true);
                            break;
                        }
                    }
                }



                ChemicalOrEmployeeAdapter adapter=new ChemicalOrEmployeeAdapter(R.layout.simple_text_only,0,listEmployee);



                customerRecycler.setAdapter(adapter);


                // A tap on a cell goes to EmployeeSelectListener2 with the employee view and this
                // dialog.
                customerRecycler.addOnItemTouchListener(new ListSelectClickListener<>(
                        new
                        EmployeeSelectListener2(employeeView,dialogBuilder)


                ));

                BrickLinearLayout.ButtonRowViews layout2=layout.addTwoButtonRow();
                // Every button in the row hides the dialog; the right one is hidden, so only the
                // left button shows.
                layout2.setAllClickListeners(new HideDialogClick(dialogBuilder));
                layout2.rightLayout.setVisibility(View.GONE);
                dialogBuilder.contentView=layout;
                DialogBuilder.DialogParams params= ActionHandler.createPopup();
                params.windowAnimations=2132018610;
                // The popup is anchored to the right edge.
                params.gravity=Gravity.RIGHT;
                dialogBuilder.params=params;
                dialogBuilder.showDialog(mainActivity,null,false);
            }
        });


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the scanner launch in bindViews. The scanned text fills the
        // search box, and performClick then runs reload.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            searchInput.setText(result);
            searchButton.performClick();
        }
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final boolean getOrietation() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }



    /**
     * Looks up the number in taskNo.taskNoTemp through loadObjectData and fills the sheet from the
     * GetLorneNixListNew result: task text, a craft list in a flexbox layout, and the first
     * picture.
     */
    public static final class TaskSearchClickListener implements View.OnClickListener{

        @Override
        public final void onClick(View view) {
            BaseLoadingEnjectActivity.ObjectDataCallback back=new BaseLoadingEnjectActivity.ObjectDataCallback(){

                @Override
                public void onException(Exception exception) {
                    page.showMessage(exception);
                }

                @Override
                public void fillParams(HashMap params) {
                    // taskNoTemp is read when the request parameters are built, so the lookup uses
                    // the latest typed value.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}),taskNo.taskNoTemp);
                }

                @Override
                public void onResult(Object baseObjectDataResult) {
                    // A null result leaves the sheet unchanged; each part is filled only when its
                    // own data is present.
                    final GetLorneNixListNew result=(GetLorneNixListNew) baseObjectDataResult;
                    if(result!=null){
                        if(result.taskInfo!=null){
                            taskInfoView.setText(result.taskInfo.getString());
                        }
                        if(!StringUtils.isListEmpty(result.craftInfo)){

                            final ArrayList<CraftPlanModel> listValues=result.craftInfo;
                            ChemicalSearchAdapter craftAdapter=new ChemicalSearchAdapter(page,listValues);
                            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(page.getcontext());
                            layoutManager.setJustifyContent(2);
                            sheetPanel.list.setLayoutManager(layoutManager);
                            sheetPanel.list.addOnItemTouchListener(new ListSelectClickListener<>());
                            sheetPanel.list.setAdapter(craftAdapter);
                            sheetPanel.footer.setVisibility(View.GONE);
                            // The craft entries are kept on taskNo for later submit listeners.
                            taskNo.craftInfo=result.craftInfo;
                        }
                        if(!StringUtils.isListEmpty(result.picInfo)){
                            final ArrayList<PictureEntity> picInfos=result.picInfo;
                            final ImageView picMain=layout.findViewById(R.id.activity_dialog_sheet_layout_mmx);
                            // The first picture is shown; a click hands PictureClickListener the
                            // whole picture list.
                            AppUtils.loadImage(page.getcontext(),picInfos.get(0).getUrl(),picMain);
                            picMain.setOnClickListener(new PictureClickListener(TaskSearchClickListener.this,picInfos));
                        }
                    }
                }

                @Override
                public void onFailed() {

                }
            };
            page.loadObjectData(true,new TypeToken<BaseObjectDataResult<GetLorneNixListNew>>() {}.getType(),CipherUtil.decodeXorUtf8(new byte[]{}),back);
        }

        /**
         * All are fixed at construction, and each click uses the same task and sheet views.
         */
        public final ChemicalSearchPage page;
        public final TextView taskInfoView;
        public final BrickLinearLayout.ListSectionViews sheetPanel;

        public final ChemicalTaskNo taskNo;


        public final BrickLinearLayout layout;

        public TaskSearchClickListener(ChemicalSearchPage page, TextView taskInfoView, BrickLinearLayout.ListSectionViews sheetPanel, ChemicalTaskNo taskNo, BrickLinearLayout layout) {
            this.page=page;
            this.taskInfoView=taskInfoView;
            this.sheetPanel=sheetPanel;
            this.taskNo=taskNo;
            this.layout=layout;
        }
    }
}
