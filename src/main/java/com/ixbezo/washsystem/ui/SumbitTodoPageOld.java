/*
 * Shows one washing task's details and its process items, then submits them either through a
 * shared submit routine or, in even-split mode, by handing the selected items to a piece-entry
 * page. The "url" intent extra picks the mode. An empty value loads with GetOperationData. Any
 * other value is used as the load method itself. In these modes the loaded items are submitted via
 * SumbitProcess. The URL_TO_XXXX marker turns on even-split mode, which adds item selection and a
 * work-employee lookup. initData looks up the views and wires the title bar; bindViews then builds
 * the adapter and starts loadTaskInfo, whose response fills the header and list or closes the page
 * when no item has colorFlag below 2. Submits post a WaitRefureshEvent carrying the task quantity,
 * and a RecordNewTime event stores a timestamp that the next task load sends as sDateTime.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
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
import com.ixbezo.washsystem.entity.CraftDataListEntityDefaultClose;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.RecordNewTime;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.event.TaskSeachSubmbitEvent;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.DateUtil;
import app.util3.ImageLoader;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.modle.event.WaitRefureshEvent;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SumbitTodoPageOld extends BaseLoadingEnjectActivity {


    /**
     * Value of the "url" extra that selects even-split mode: getUrlType maps it to an empty
     * string, getOperationMethod falls back to GetOperationData for it, and getPageName shows the
     * intimesumbit title for it.
     */
    public static final String URL_TO_XXXX = "---";
    /**
     * SPUtil key for the timestamp written by onMessageEvent and sent as sDateTime by
     * loadTaskInfo.
     */
    public static final String GetOperationData_sDateTime = "GetOperationData_sDateTime";

    /**
     * Request code for the piece-entry page opened by openSubmitPage; onActivityResult reacts only
     * to this code.
     */
    public static final int requestCodexxx = 456889;

    /**
     * Task quantity from the last successful load, sent as the data of every WaitRefureshEvent; it
     * is still 0 if notifyRefresh runs before any load has succeeded.
     */
    private int quantity;
    private int resetCount;


    TextView sheetNumberText;
    TextView quantityText;
    TextView clientText;
    TextView styleNoText;
    TextView craftStyleText;
    TextView signFlagText;
    RecyclerView detailList;
    Button submitButton;
    /**
     * Task passed in the "bean" extra; its taskNo keys the load request and is copied into each
     * TCraftInfo built for even-split submits.
     */
    CraftDataListEntityDefaultClose taskData;
    /**
     * Result of the last successful load; it stays null until then, and while it is null the
     * non-even submit branch in onClick does nothing.
     */
    WaitDetailResultVo taskDetail;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place, each change
     * followed by notifyDataSetChanged.
     */
    ArrayList<ProcessDetailAllEntity> items;
    WaitDetailAdapter adapter;

    private ArrayList<PictureEntity> pictures; //图片数据
    CellTitleBar titleBar;
    /**
     * Work employees grouped by craft name, filled by loadEmployees in even-split mode and handed
     * by reference to the piece-entry page through the sticky event.
     */
    public ArrayList<NewCraftEntity> employeeInfo = new ArrayList<>();

    /**
     * Current single-line state of the craft-style and sign-flag views, flipped on each tap.
     */
    private boolean singleLineCraft = true, singleLineSign = true;
    ImageLoader imageLoader = new ImageLoader();

    @Override
    public void bindViews(Bundle savedInstanceState) {
        // Needs initData to have run first, because initAdapter sets the adapter on detailList and
        // this method uses titleBar.
        taskData = (CraftDataListEntityDefaultClose) getIntent().getSerializableExtra("bean");
        initAdapter();
        loadTaskInfo();
        titleBar.tvRight.setVisibility(View.GONE);
        titleBar.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips a stored boolean under the base class's tag key, starting from false when
                // nothing is stored yet.
                SPUtil.putBoolean(tag,!SPUtil.getBoolean(tag, false));
            }
        });

        if (TextUtils.isEmpty(getUrlType())) { // 返回空 那就是 平均下转
            submitButton.setText(R.string.average_next);

            // Employees are only needed in even-split mode, where openSubmitPage passes them on.
            loadEmployees();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sheetNumberText = (TextView) findViewById(R.id.tvSheetNumber);
        quantityText = (TextView) findViewById(R.id.tvQuantity);
        clientText = (TextView) findViewById(R.id.tvClient);
        styleNoText = (TextView) findViewById(R.id.tvStyleNo);
        craftStyleText = (TextView) findViewById(R.id.tvCraftStyle);
        signFlagText = (TextView) findViewById(R.id.tvSignFlag);
        detailList = (RecyclerView) findViewById(R.id.lv_wait_detail);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleBar=(CellTitleBar)findViewById(R.id.ctb);
        setOnclick(new int[]{R.id.iv_back, R.id.btn_submit});
        titleBar.setRight2IconVisible(true);
        titleBar.setRight2Icon(R.drawable.pictocamera);

        titleBar.ivRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds server URLs from the base URL plus /uploadFile/ and each picture's
                // string, then previews them starting at the first one with deletion disabled.
                if (!StringUtils.isEmpty(pictures)) {
                    ArrayList<String> photos = new ArrayList<>();
                    String baseUrl = Constans.getBaseUrl();
                    for (int i = 0; i < pictures.size(); i++) {
                        photos.add(baseUrl+"/uploadFile/"+pictures.get(i).getString());
                    }
                    me.iwf.photopicker.PhotoPreview.builder().setPhotos(photos)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(SumbitTodoPageOld.this);
                } else {
                    showMessage(R.string.noimg);
                }

            }
        });
        craftStyleText.setSingleLine(singleLineCraft);
        craftStyleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleLineCraft = !singleLineCraft;
                craftStyleText.setSingleLine(singleLineCraft);
            }
        });
        // Starts single-line to match the initial singleLineSign value.
        signFlagText.setSingleLine(true);
        signFlagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleLineSign = !singleLineSign;
                signFlagText.setSingleLine(singleLineSign);
            }
        });

    }

    private void loadTaskInfo() {
        // Empties the list before the request, so a reload after a submit shows no stale rows
        // while waiting.
        items.clear();
        adapter.notifyDataSetChanged();
        UserEntity userInfo = SPUtil.getUser();

        // Timestamp last stored by onMessageEvent, sent with the request as sDateTime.
        String sDateTime= SPUtil.getString(GetOperationData_sDateTime);
        String method = getOperationMethod();
        RequestInfo.gen().method(method)
                .put("iCraftCode", userInfo.craftCode)
                .put("sTaskNo", taskData.taskNo)
                .put("sDateTime", sDateTime)
                .put("sEmployeeGuid", userInfo.employeeGuid)
                .build().execute(new ResponseCallback(CetCraftInfoEntity.class) {

            @Override
            public void onResponse(Object response) {
                handleTaskInfo((CetCraftInfoEntity)response);
            }

            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            public void handleTaskInfo (CetCraftInfoEntity obj) {
                // Any status other than 1 only shows the server message; the list stays empty
                // because it was cleared before the request.
                if (obj.result.status == 1) {
                    taskDetail = obj.data;

                    pictures = taskDetail.picInfo;
                    //图标显示
                    if (!StringUtils.isEmpty(pictures)) {
                        titleBar.ivRight2.setVisibility(View.VISIBLE);
                        // The first picture goes into ivRight2. ivRight2 is made visible whether
                        // or not there are pictures.
                        imageLoader.onDisplayImage(SumbitTodoPageOld.this,titleBar.ivRight2, pictures.get(0).getUrl());
                    } else {
                        titleBar.ivRight2.setImageResource(R.drawable.pictocamera);
                        titleBar.ivRight2.setVisibility(View.VISIBLE);
                    }

                    sheetNumberText.setText(taskDetail.taskInfo.taskNo);
                    adapter.setTaskInfo(taskDetail.taskInfo);
                    quantity = taskDetail.taskInfo.quantity;
                    quantityText.setText(quantity + "");
                    clientText.setText(taskDetail.taskInfo.clientName);
                    styleNoText.setText(taskDetail.taskInfo.clientNo);
                    craftStyleText.setText(taskDetail.taskInfo.craftStyle);
                    signFlagText.setText(taskDetail.taskInfo.signFlag);


                    // Header texts turn black once real data is shown.
                    sheetNumberText.setTextColor(getResources().getColor(R.color.black));
                    quantityText.setTextColor(getResources().getColor(R.color.black));
                    clientText.setTextColor(getResources().getColor(R.color.black));
                    styleNoText.setTextColor(getResources().getColor(R.color.black));
                    craftStyleText.setTextColor(getResources().getColor(R.color.black));
                    signFlagText.setTextColor(getResources().getColor(R.color.black));

                    // The list is shown only if at least one item has colorFlag below 2; e.g.
                    // flags 2 and 3 close the page, while flags 2 and 1 show both items, including
                    // the one with flag 2.
                    boolean flagBarIsOk = false;
                    List<ProcessDetailAllEntity> itemInfos = taskDetail.itemInfos;
                    for (int i = 0; i < itemInfos.size(); i++) {
                        ProcessDetailAllEntity processDetailAllEntity = itemInfos.get(i);
                        if (processDetailAllEntity.itemMajorInfo.colorFlag < 2) {
                            flagBarIsOk = true;
                            break;
                        }
                    }

                    if (flagBarIsOk) {
                        items.addAll(itemInfos);
                        adapter.notifyDataSetChanged();
                    } else {

                        // With no item left below colorFlag 2, the to-do list is told to refresh
                        // before this page closes.
                        notifyRefresh();
                        finish();

                    }


                } else {
                    showMessage(obj.result.message);
                }
            }

        },this);

    }

    /**
     * Uses the url extra as the load method unless it is empty or equals URL_TO_XXXX, in which
     * case GetOperationData is used; so even-split mode loads the same way as the empty case.
     */
    private String getOperationMethod() {
        String operationType = getIntent().getStringExtra("url"); // 是哪个operation
        String method = !TextUtils.isEmpty(operationType) && !TextUtils.equals(operationType, URL_TO_XXXX) ?operationType :"GetOperationData";
        return method;
    }

    private void initAdapter() {
        // Keeps an existing non-empty list, otherwise starts a new one; the adapter then holds
        // this same list instance.
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
        }
        adapter = new WaitDetailAdapter(R.layout.process_detail_now_submit_item, items);
        // Item selection is enabled only in even-split mode, where openSubmitPage reads isSelected
        // on each item.
        adapter.selectMode = TextUtils.isEmpty(getUrlType());
        detailList.setAdapter(adapter);
        detailList.setLayoutManager(new LinearLayoutManager(this));

        UserEntity userInfo = SPUtil.getUser();
        boolean craftCodePiece = userInfo.isCraftCodePiece();
        // The piece button shows only for users whose isCraftCodePiece returns true.
        adapter.setShowPieceButton(craftCodePiece);

        adapter.setCallback(new WaitDetailAdapter.SumbitCallback() {
            @Override
            public void onSucess() {
                // After the adapter reports a submit, the to-do list is refreshed and this page
                // reloads, which closes it if no item is left with colorFlag below 2.
                notifyRefresh();
                loadTaskInfo();
            }
        });
        detailList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Hides the soft keyboard as soon as a drag starts.
                        hideKeyboard();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void hideKeyboard() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus == null) {
            return;
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        focus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onClick(View v) {
        hideSoftInput();
        switch (v.getId()) {
            case R.id.btn_submit:
                // Even-split mode goes to the piece-entry page; the other modes submit the loaded
                // items through UICommonLogic with the SumbitProcess method, and do nothing until
                // the task has loaded.
                if(TextUtils.isEmpty(getUrlType())) { // 是平均下转
                    openSubmitPage();
                } else if (taskDetail != null) {
                    UICommonLogic.submitWaitDetail("SumbitProcess", this,items, taskDetail.taskInfo, new UIInteractCommonCallback() {
                        @Override
                        public void success(Object msg) {
                            // Refreshes the to-do list only when the result is a Double equal to
                            // 0.0; other values and types leave it as is.
                            if(msg instanceof Double && (Double)msg == 0.0d) { // 如果是０　才需要刷新　不知道干嘛的
                                notifyRefresh();
                            }
                        }

                        @Override
                        public void success() {
                            // This success path closes the page without posting a refresh from
                            // here.
                            finish();
                        }

                        // A failure leaves the page open with no further action here.
                        @Override
                        public void fail() {

                        }
                    }, "");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void loadEmployees() {
        // Drops the previous groups so a reload does not add duplicate entries.
        employeeInfo.clear();
        UserEntity loginUser = SPUtil.getUser();

        // Passes no dialog controller, unlike loadTaskInfo, which passes this activity.
        RequestInfo.gen().method("GetWorkEmployee")
                .put("sUserID", loginUser.userId)
                .put("iCraftCode", loginUser.craftCode)
                .build().execute(new ResponseCallback(SearchEmpEntityResult.class) {


            @Override
            public void onResponse(Object response) {
                handleEmployees((SearchEmpEntityResult)response);
            }
            // Load failures only show a message, so even-split mode continues with whatever
            // employeeInfo holds.
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            public void handleEmployees(SearchEmpEntityResult result) {
                if (result.result.status == 1) {
                    List<SearchEmployeeEntity> WorkEmployee = result.data.WorkEmployee;
                    if (!StringUtils.isEmpty(WorkEmployee)) {
                        for (int i = 0; i < WorkEmployee.size(); i++) {
                            SearchEmployeeEntity entity = WorkEmployee.get(i);
                            String craftName = entity.craftName;
                            NewCraftEntity craftEntity = null;
                            // Linear search for an existing group with the same craft name;
                            // TextUtils.equals also matches two null names, so employees without a
                            // craft share one group.
                            for (int j = 0; j < employeeInfo.size(); j++) {
                                NewCraftEntity craftItem = employeeInfo.get(j);
                                if (TextUtils.equals(craftItem.craftName, craftName)) {
                                    craftEntity = craftItem;
                                    break;
                                }
                            }

                            String employeeGuid = entity.employeeGuid;
                            String employeeName = entity.employeeName;
                            // Groups employees by craft name in arrival order; e.g. A(cut),
                            // B(sew), C(cut) give cut with [A, C] and sew with [B].
                            if (craftEntity == null) {
                                craftEntity = new NewCraftEntity();
                                craftEntity.craftName = craftName;

                                ArrayList<GxBean> gx = new ArrayList<GxBean>();
                                craftEntity.gx = gx;
                                GxBean gxBean = new GxBean();
                                gxBean.employeeName = employeeName;
                                gxBean.employeeGuid = employeeGuid;
                                gx.add(gxBean);

                                employeeInfo.add(craftEntity);
                            } else {
                                List<GxBean> gx = craftEntity.gx;
                                // An existing group may have no gx list, so one is created before
                                // adding.
                                if (gx == null) {
                                    gx = new ArrayList<GxBean>();
                                    craftEntity.gx=gx;
                                }
                                GxBean gxBean = new GxBean();
                                gxBean.employeeName = employeeName;
                                gxBean.employeeGuid = employeeGuid;

                                gx.add(gxBean);
                            }
                        }
                    }


                } else {
                    showMessage(result.result.message);
                }
            }

        }, (DialogControllerable) null);

    }

    /**
     * 提交
     */
    private void openSubmitPage() {

        UserEntity userInfo = SPUtil.getUser();

        TaskSeachSubmbitEvent eventObj = new TaskSeachSubmbitEvent();

        StringBuffer sSumbitInfo = new StringBuffer();
        ArrayList<CountPreDetailEntity.TCraftInfo> craftInfo = new ArrayList<>();
        // Collects only selected items; each adds one TCraftInfo, whose EndQuantity is the item's
        // startQuantity, and one segment of the submit string.
        for (int i = 0; i < items.size(); i++) {
            ProcessDetailAllEntity processDetailAllEntity = items.get(i);
            if (processDetailAllEntity.isSelected()) {
                int iCraftCode = processDetailAllEntity.itemMajorInfo.iD;
                String sCraftName = processDetailAllEntity.itemMajorInfo.craftName;
                // This local quantity shadows the field, so the task quantity used by
                // notifyRefresh is unchanged.
                int quantity = processDetailAllEntity.itemMajorInfo.startQuantity;
                CountPreDetailEntity.TCraftInfo tCraftInfo = new CountPreDetailEntity.TCraftInfo();
                tCraftInfo.CraftCodeName = sCraftName;
                tCraftInfo.ID = iCraftCode;
                tCraftInfo.EndQuantity = quantity;
                tCraftInfo.TaskNo = taskData.taskNo;

                craftInfo.add(tCraftInfo);

                // Each segment is iD||colorFlag||employeeID||employeeName||%s plus ;; with %s kept
                // literally; e.g. items 5 (flag 1) and 7 (flag 0) for employee 12 named N give
                // 5||1||12||N||%s;;7||0||12||N||%s;; before trimming.
                sSumbitInfo.append(processDetailAllEntity.itemMajorInfo.iD + "||" + processDetailAllEntity.itemMajorInfo.colorFlag + "||" + userInfo.employeeID + "||" + userInfo.employeeName + "||%s");
                sSumbitInfo.append(";;");
            }

        }
        // With no item selected, nothing is posted or opened.
        if (StringUtils.isEmpty(craftInfo)) {
            showMessage(getString(R.string.chooseworkcraft));
            return;
        }

        eventObj.employeeInfo = employeeInfo;
        eventObj.craftInfo = craftInfo;
        eventObj.methodName = "SumbitProcess_RealTime";
        //动态的方法名 需要传递给提交录计数界面

        String Para3;
        String sSumbitInfoTempWrite = sSumbitInfo.toString();

        // Drops the trailing ;; so the example above ends in ||%s.
        if (sSumbitInfoTempWrite.endsWith(";;")) {
            Para3 = sSumbitInfoTempWrite.subSequence(0, sSumbitInfoTempWrite.length() - 2).toString();

        }else{
            Para3=sSumbitInfoTempWrite;
        }
        eventObj.sSumbitInfo=Para3;

        // Posted sticky so the piece-entry page can still receive it after it starts; EventBus
        // keeps the latest sticky event of this type until it is removed.
        EventBus.getDefault().postSticky(eventObj);

        Intent intent = new Intent(this, PieceInputSumbitPage.class);
        intent.putExtra("isInRatioMode", false);
        intent.putExtra("isAddLimit", false);
        // The result comes back to onActivityResult under requestCodexxx.
        showActivityForResult(intent, requestCodexxx);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodexxx:
                // Only RESULT_OK refreshes the to-do list and closes; any other result keeps this
                // page open.
                if (resultCode == RESULT_OK) {
                    notifyRefresh();
                    finish();
                }
                break;
        }
    }

    private void notifyRefresh() {
        WaitRefureshEvent event = new WaitRefureshEvent();
        // Tagged with GetToDoCraftPage's class name so subscribers can tell which page the refresh
        // is for; a plain post reaches only subscribers registered at that moment.
        event.tag=GetToDoCraftPage.class.getName();
        event.data=quantity;
        EventBus.getDefault().post(event);
    }


    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public String getPageName() {

        String url = getIntent().getStringExtra("url");

        // An empty url gives the to-do submit title, URL_TO_XXXX gives the real-time title, and
        // any other value gives the plain submit title.
        return getString(TextUtils.isEmpty(url) ? R.string.todo_submit : (TextUtils.equals(url, URL_TO_XXXX) ? R.string.intimesumbit : R.string.submit)  );

    }

    @NonNull
    private String getUrlType() {
        // Maps the url extra to a mode key: empty becomes GetOperationData, URL_TO_XXXX becomes an
        // empty string, and anything else stays as is; callers treat an empty result as even-split
        // mode.
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = "GetOperationData";
        } else if(TextUtils.equals(url, URL_TO_XXXX) ){ // 即时下转
            url = "";
        }
        return url;
    }

    @Override
    public int setRootView() {
        return R.layout.ac_wait_detail;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    /**
     * Delivered on the main thread because it changes the title bar icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordNewTime event) {
        resetCount = 0;
        // The next loadTaskInfo sends this time as sDateTime; the communication icon set below is
        // replaced on the next successful load, which always sets ivRight2's image.
        SPUtil.putString(GetOperationData_sDateTime,DateUtil.getCurrentTimeStringYYYYMMDDHHMMSS());
        titleBar.setRight2Icon(R.drawable.communication);
    }

}
