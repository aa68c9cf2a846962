/*
 * Shows one task's detail and its process rows, fetched from the server, and submits them either
 * directly or through the piece-entry page. The "url" intent extra picks the mode: only a value
 * equal to URL_TO_XXXX makes getUrlParam empty, which turns on row selection, loads work employees
 * grouped by craft name and routes the submit button to goToPieceInput. Any other value makes
 * submit call UICommonLogic.submitWaitDetail. Each detail load refills the processItems list that
 * the adapter shares, and it closes the page once no row has colorFlag below 2. notifyRefresh
 * reports the quantity from the last load through EventBus.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.WaitDetailAdapter;
import com.ixbezo.washsystem.config.Constans;
import callback.ResponseCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.CountPreDetailEntity;
import com.ixbezo.washsystem.entity.CraftDataListEntityDefaultCloseNew;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.RecordNewTime;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.event.TaskSeachSubmbitEvent;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.modle.event.WaitRefureshEvent;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.DateUtil;
import app.util3.ImageLoader;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SumbitTodoPage extends BaseLoadingEnjectActivity{

    // 表示实时录单的 url 参数
    public static final String URL_TO_XXXX = "---";

    TextView sheetNumberView;
    TextView quantityView;
    TextView clientView;
    TextView styleNoView;
    TextView craftStyleView;
    TextView signFlagView;
    RecyclerView detailList;
    Button submitButton;
    CellTitleBar titleBar;

    /**
     * Read from the "bean" extra; only its taskNo is used, in the detail request and in each
     * TCraftInfo built by goToPieceInput.
     */
    CraftDataListEntityDefaultCloseNew taskData;
    WaitDetailAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place;
     * assigning a new list after initRecycler would leave the adapter showing the old one.
     */
    ArrayList<ProcessDetailAllEntity> processItems;
    /**
     * Stays null until the first successful detail load, and until then the non-real-time submit
     * tap does nothing.
     */
    WaitDetailResultVo detailVo;
    private ArrayList<PictureEntity> pictures;

    private int quantity;// 任务数量，随刷新事件带回

    @Override
    public int setRootView() {
        return R.layout.ac_wait_detail;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sheetNumberView = (TextView) findViewById(R.id.tvSheetNumber);
        quantityView = (TextView) findViewById(R.id.tvQuantity);
        clientView = (TextView) findViewById(R.id.tvClient);
        styleNoView = (TextView) findViewById(R.id.tvStyleNo);
        craftStyleView = (TextView) findViewById(R.id.tvCraftStyle);
        signFlagView = (TextView) findViewById(R.id.tvSignFlag);
        detailList = (RecyclerView) findViewById(R.id.lv_wait_detail);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleBar = (CellTitleBar) findViewById(R.id.ctb);
        // Routes taps on the back icon and the submit button to onClick below.
        setOnclick(new int[]{R.id.iv_back, R.id.btn_submit});
        titleBar.setRight2IconVisible(true);
        titleBar.setRight2Icon(R.drawable.pictocamera);
        // 预览已上传的照片
        titleBar.ivRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pictures is only set by loadTaskDetail. Each entry becomes serverUrl +
                // "/uploadFile/" + its getString(), so an entry a.jpg becomes
                // <serverUrl>/uploadFile/a.jpg.
                if (!StringUtils.isEmpty(pictures)) {
                    String serverUrl = Constans.getServerUrl();
                    ArrayList<String> photoUrls = new ArrayList<>();
                    for (int i = 0; i < pictures.size(); i++) {
                        photoUrls.add(serverUrl + "/uploadFile/" + pictures.get(i).getString());
                    }
                    // Opens a preview on the first photo with the delete button hidden.
                    me.iwf.photopicker.PhotoPreview.builder().setPhotos(photoUrls).setCurrentItem(0).setShowDeleteButton(false).start(SumbitTodoPage.this);
                } else {
                    showMessage(R.string.noimg);
                }
            }
        });
        // Field initializers run at construction, so craftStyleSingleLine is already false here
        // and the craft style starts wrapped; each tap flips the flag and reapplies it.
        craftStyleView.setSingleLine(craftStyleSingleLine);
        craftStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                craftStyleSingleLine = !craftStyleSingleLine;
                craftStyleView.setSingleLine(craftStyleSingleLine);
            }
        });
        // Starts single-line to match signFlagSingleLine's initial true, so the first tap expands
        // it.
        signFlagView.setSingleLine(true);
        signFlagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signFlagSingleLine = !signFlagSingleLine;
                signFlagView.setSingleLine(signFlagSingleLine);
            }
        });
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        // Must be read before loadTaskDetail, which sends taskData.taskNo.
        taskData = (CraftDataListEntityDefaultCloseNew) getIntent().getSerializableExtra("bean");
        // initRecycler has to run first: loadTaskDetail clears processItems and notifies the
        // adapter, and both are created there.
        initRecycler();
        loadTaskDetail();
        titleBar.tvRight.setVisibility(View.GONE);
        titleBar.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the title inverts the boolean preference stored under tag, which
                // reads as false when it has not been set.
                SPUtil.putBoolean(tag, !SPUtil.getBoolean(tag, false));
            }
        });
        // getUrlParam() 为空表示实时录单
        if (TextUtils.isEmpty(getUrlParam())){
            // In real-time mode the button becomes "next", and the employee groups it hands on are
            // requested now so they are ready before the tap.
            submitButton.setText(R.string.average_next);
            loadWorkEmployees();
        }
    }

    private void loadTaskDetail() {
        // Clearing first removes stale rows while the request is pending, which matters when the
        // adapter callback reloads after a row submission.
        processItems.clear();
        adapter.notifyDataSetChanged();
        UserEntity userEntity = SPUtil.getUser();
        // This timestamp is written by onMessageEvent when a RecordNewTime event arrives.
        String sDateTime = SPUtil.getString(GetOperationData_sDateTime);
        // The method name is GetOperationData unless the url extra holds some other non-empty
        // value, which is then used as the method.
        RequestInfo info = RequestInfo.gen().method(getRequestMethod());
        info.put("iCraftCode", userEntity.craftCode);
        info.put("sTaskNo", taskData.taskNo);
        info.put("sDateTime", sDateTime);
        info.put("sEmployeeGuid", userEntity.employeeGuid);
        // The page is passed as the second argument, where loadWorkEmployees passes null.
        info.build().execute(new ResponseCallback<CetCraftInfoEntity>(CetCraftInfoEntity.class) {
            @Override
            public void onError(Exception e) {
                // The exception is wrapped in a Throwable so the message shows its class and text.
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(CetCraftInfoEntity resData) {
                // Status 1 means success; any other status shows the server message and leaves the
                // list empty.
                if (resData.result.status != 1){
                    showMessage(resData.result.message);
                    return;
                }
                detailVo = resData.data;
                // 照片
                pictures = detailVo.picInfo;
                boolean hasPicture = !StringUtils.isEmpty(pictures);
                // Both branches make the icon visible: with pictures it shows the first entry's
                // getUrl image, otherwise the camera drawable.
                if (hasPicture){
                    titleBar.ivRight2.setVisibility(View.VISIBLE);
                    imageLoader.onDisplayImage(SumbitTodoPage.this, titleBar.ivRight2, pictures.get(0).getUrl());
                }else {
                    titleBar.ivRight2.setImageResource(R.drawable.pictocamera);
                    titleBar.ivRight2.setVisibility(View.VISIBLE);
                }
                sheetNumberView.setText(detailVo.taskInfo.taskNo);
                adapter.setTaskInfo(detailVo.taskInfo);
                // Kept for notifyRefresh, which sends it with every refresh event.
                quantity = detailVo.taskInfo.quantity;
                quantityView.setText("" + quantity);
                clientView.setText(detailVo.taskInfo.clientName);
                styleNoView.setText(detailVo.taskInfo.clientNo);
                craftStyleView.setText(detailVo.taskInfo.craftStyle);
                signFlagView.setText(detailVo.taskInfo.signFlag);
                // The header fields are recolored black once real data has been filled in.
                sheetNumberView.setTextColor(getResources().getColor(R.color.black));
                quantityView.setTextColor(getResources().getColor(R.color.black));
                clientView.setTextColor(getResources().getColor(R.color.black));
                styleNoView.setTextColor(getResources().getColor(R.color.black));
                craftStyleView.setTextColor(getResources().getColor(R.color.black));
                signFlagView.setTextColor(getResources().getColor(R.color.black));
                List<ProcessDetailAllEntity> tempProcessItems = detailVo.itemInfos;
                // 仍有 colorFlag < 2 的工序时显示列表，否则通知刷新并关闭页面
                boolean shouldRefresh = false;
                for (int i = 0; i < tempProcessItems.size(); i++) {
                    ProcessDetailAllEntity detailAllEntity = tempProcessItems.get(i);
                    if (detailAllEntity.itemMajorInfo.colorFlag < 2){
                        shouldRefresh = true;
                        break;
                    }
                }
                if (shouldRefresh){
                    // All rows are added, including those with colorFlag 2 or more, not just the
                    // one that matched.
                    processItems.addAll(tempProcessItems);
                    adapter.notifyDataSetChanged();
                    return;
                }
                notifyRefresh();
                finish();
            }
        }, this);
    }

    private void initRecycler() {
        // Creates the list on the first call; an empty one is replaced by a new empty list.
        if (processItems == null || processItems.isEmpty()){
            processItems = new ArrayList<>();
        }
        adapter = new WaitDetailAdapter(R.layout.process_detail_now_submit_item, processItems);
        // Selection is on only in real-time mode, since getUrlParam returns empty only for
        // URL_TO_XXXX.
        adapter.selectMode = TextUtils.isEmpty(getUrlParam());
        detailList.setAdapter(adapter);
        detailList.setLayoutManager(new LinearLayoutManager(this));
        UserEntity userEntity = SPUtil.getUser();
        // Whether rows show the piece button comes from the stored user's isCraftCodePiece.
        adapter.setShowPieceButton(userEntity.isCraftCodePiece());
        adapter.setCallback(new WaitDetailAdapter.SumbitCallback() {
            @Override
            public void onSucess() {
                // After a row is submitted inside the adapter, the list page is told to refresh
                // and the detail is reloaded; that reload closes this page if no row below
                // colorFlag 2 is left.
                notifyRefresh();
                loadTaskDetail();
            }
        });
        detailList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag hides the keyboard, so an edit in a row field is
                // dismissed as soon as the user scrolls.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        hideKeyboard();
                        break;
                }
            }
        });
    }

    private void hideKeyboard() {
        View focusView = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (focusView == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        // The base class's hideSoftInput runs before every tap is handled.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                //根据是否有URL,确定是普通领取还是录单领取
                if (TextUtils.isEmpty(getUrlParam())) {
                    goToPieceInput();
                } else {
                    // Ignores the tap until a detail load has succeeded, because taskInfo comes
                    // from detailVo.
                    if (detailVo == null) {
                        break;
                    }
                    // Submits every row with method SumbitProcess. A Double result of 0 refreshes
                    // the list page without closing; the no-argument success closes this page, and
                    // fail does nothing.
                    UICommonLogic.submitWaitDetail("SumbitProcess", this, processItems, detailVo.taskInfo, new UIInteractCommonCallback() {
                        @Override
                        public void success(Object sResult) {
                            // The instanceof check comes before the cast so the unboxing cannot
                            // fail on another type.
                            if (sResult instanceof Double && (double) sResult == 0){
                                notifyRefresh();
                            }
                        }

                        @Override
                        public void success() {
                            finish();
                        }

                        @Override
                        public void fail() {}
                    }, "");
                }
                break;
        }
    }
    //******************************************************************
    // 实时录单流程
    //******************************************************************
    ImageLoader imageLoader = new ImageLoader();
    private boolean craftStyleSingleLine = false;
    private boolean signFlagSingleLine = true;
    /**
     * Filled by loadWorkEmployees. goToPieceInput puts this same list object into the event, so
     * the event sees any later change to it.
     */
    public ArrayList<NewCraftEntity> employeeInfo = new ArrayList<NewCraftEntity>();
    // 先请求工作员工，按工序分组，点击下一步时带到下一个页面
    private void loadWorkEmployees(){
        // Cleared so that a repeated call does not add each employee twice.
        employeeInfo.clear();
        UserEntity userEntity = SPUtil.getUser();
        RequestInfo requestInfo = RequestInfo.gen()
                .method("GetWorkEmployee")
                .put("sUserID", userEntity.userId)
                .put("iCraftCode", userEntity.craftCode);
        requestInfo.build().execute(new ResponseCallback<SearchEmpEntityResult>(SearchEmpEntityResult.class) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(SearchEmpEntityResult resData) {
                handleResult(resData);
            }
            // Groups employees by craftName in first-seen order. Entries (Cut, A), (Sew, B), (Cut,
            // C) give Cut [A, C] and Sew [B]; each entry is matched by a linear search over the
            // groups already built.
            private void handleResult(SearchEmpEntityResult resData){
                if (resData.result.status != 1){
                    showMessage(resData.result.message);
                    return;
                }
                List<SearchEmployeeEntity> workEmployeeArray = resData.data.WorkEmployee;
                if (!StringUtils.isEmpty(workEmployeeArray)){
                    for (int i = 0; i < workEmployeeArray.size(); i++) {
                        SearchEmployeeEntity itemEntity = workEmployeeArray.get(i);
                        String CraftName = itemEntity.craftName;
                        NewCraftEntity currentCraftEntity = null;
                        for (int j = 0; j < employeeInfo.size(); j++) {
                            NewCraftEntity newCraftEntity = employeeInfo.get(j);
                            // TextUtils.equals treats two null names as equal, so employees
                            // without a craft name share one group.
                            if (TextUtils.equals(newCraftEntity.craftName, CraftName)){
                                currentCraftEntity = newCraftEntity;
                                break;
                            }
                        }
                        String employeeGuid = itemEntity.employeeGuid;
                        String employeeName = itemEntity.employeeName;
                        // A new group gets its list and its first employee together before it is
                        // appended.
                        if (currentCraftEntity == null){
                            currentCraftEntity = new NewCraftEntity();
                            currentCraftEntity.craftName = CraftName;
                            List<GxBean> gx = new ArrayList<>();
                            currentCraftEntity.gx = gx;
                            GxBean gxBean = new GxBean();
                            gxBean.employeeName = employeeName;
                            gxBean.employeeGuid = employeeGuid;
                            gx.add(gxBean);
                            employeeInfo.add(currentCraftEntity);
                        }else{
                            List<GxBean> gx = currentCraftEntity.gx;
                            if (gx == null){
                                gx = new ArrayList<>();
                                currentCraftEntity.gx = gx;
                            }
                            GxBean gxBean = new GxBean();
                            gxBean.employeeName = employeeName;
                            gxBean.employeeGuid = employeeGuid;
                            gx.add(gxBean);
                        }
                    }
                }
            }
        }, (DialogControllerable) null);
    }
    /**
     * Preference key shared by onMessageEvent, which writes the time, and loadTaskDetail, which
     * sends it as sDateTime.
     */
    public static final String GetOperationData_sDateTime = "GetOperationData_sDateTime";
    private int pendingCount;
    // 收集选中的工序，通过粘性事件传给计件录入页面
    private void goToPieceInput() {
        UserEntity userEntity = SPUtil.getUser();
        TaskSeachSubmbitEvent event = new TaskSeachSubmbitEvent();
        StringBuffer sSumbitInfo = new StringBuffer();
        ArrayList<CountPreDetailEntity.TCraftInfo> craftInfoArray = new ArrayList<>();
        for (int i = 0; i < processItems.size(); i++) {
            ProcessDetailAllEntity itemEntity = processItems.get(i);
            // Only rows the user ticked are sent; EndQuantity takes the row's startQuantity.
            if (itemEntity.isSelected()) {
                int iD = itemEntity.itemMajorInfo.iD;
                String craftName = itemEntity.itemMajorInfo.craftName;
                int startQuantity = itemEntity.itemMajorInfo.startQuantity;
                CountPreDetailEntity.TCraftInfo tempInfo = new CountPreDetailEntity.TCraftInfo();
                tempInfo.CraftCodeName = craftName;
                tempInfo.ID = iD;
                tempInfo.EndQuantity = startQuantity;
                tempInfo.TaskNo = taskData.taskNo;
                craftInfoArray.add(tempInfo);
                //注意，这里的employeeID和employeeName，直接用当前id和用户名
                sSumbitInfo.append(itemEntity.itemMajorInfo.iD + "||" + itemEntity.itemMajorInfo.colorFlag + "||" + userEntity.employeeID + "||" + userEntity.employeeName + "||%s" );
                sSumbitInfo.append(";;");
            }
        }
        // With nothing selected the user is asked to pick a craft and no page opens.
        if (StringUtils.isEmpty(craftInfoArray)){
            showMessage(getString(R.string.chooseworkcraft));
            return;
        }
        event.employeeInfo = employeeInfo;
        event.craftInfo = craftInfoArray;
        event.methodName = "SumbitProcess_RealTime";
        String sumbitInfo = sSumbitInfo.toString();
        // Drops the ";;" left after the last row so separators only sit between entries.
        if (sumbitInfo.endsWith(";;")){
            sumbitInfo = sumbitInfo.subSequence(0, sumbitInfo.length() - 2).toString();
        }
        event.sSumbitInfo = sumbitInfo;
        // Posted as sticky so the event is kept in EventBus and can still be read by
        // PieceInputSumbitPage after it starts.
        EventBus.getDefault().postSticky(event);
        Intent intent = new Intent(this, PieceInputSumbitPage.class);
        // Both extras are sent as false to the piece-entry page.
        intent.putExtra("isInRatioMode", false);
        intent.putExtra("isAddLimit", false);
        showActivityForResult(intent, requestCodexxx);
    }
    // 计件录入页面的请求码，返回 RESULT_OK 时刷新并关闭
    public final static int requestCodexxx = 456889;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves the page open.
        if (requestCode == requestCodexxx && resultCode == RESULT_OK){
            notifyRefresh();
            finish();
        }
    }

    private void notifyRefresh() {
        WaitRefureshEvent waitRefureshEvent = new WaitRefureshEvent();
        // The tag carries GetToDoCraftPage's class name, so subscribers can tell which page the
        // refresh is meant for.
        waitRefureshEvent.tag = GetToDoCraftPage.class.getName();
        waitRefureshEvent.data = quantity;
        EventBus.getDefault().post(waitRefureshEvent);
    }



    @Override
    public String getPageName() {
        String stringExtra = getIntent().getStringExtra("url");
        int resId = TextUtils.isEmpty(stringExtra)?R.string.todo_submit:(TextUtils.equals(stringExtra, URL_TO_XXXX)?R.string.intimesumbit:R.string.submit);
        return getString(resId);
    }

    // 没有 URL 时用 GetOperationData；URL_TO_XXXX 表示实时录单，返回空串。
    @NonNull
    private String getUrlParam() {
        String stringExtra = getIntent().getStringExtra("url");
        // Any other non-empty value is returned unchanged, so an empty result means real-time mode
        // and nothing else, which is what the isEmpty checks elsewhere rely on.
        if (TextUtils.isEmpty(stringExtra)){
            stringExtra = "GetOperationData";
        }else if (TextUtils.equals(stringExtra, URL_TO_XXXX)){
            stringExtra = "";
        }
        return stringExtra;
    }

    private String getRequestMethod(){
        String stringExtra = getIntent().getStringExtra("url");
        // Unlike getUrlParam, real-time mode maps to GetOperationData here, so the detail request
        // always gets a non-empty method name.
        if (TextUtils.isEmpty(stringExtra) || TextUtils.equals(stringExtra, URL_TO_XXXX)){
            stringExtra = "GetOperationData";
        }
        return stringExtra;
    }
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Runs on the main thread. It stores the current time as the sDateTime for the next detail
     * load and sets the communication icon, which the next successful loadTaskDetail replaces with
     * a picture or the camera drawable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordNewTime event) {
        pendingCount = 0;
        SPUtil.putString(GetOperationData_sDateTime, DateUtil.getCurrentTimeStringYYYYMMDDHHMMSS());
        titleBar.setRight2Icon(R.drawable.communication);
    }
}
