/*
 * Loads the process items of one task passed in the launching intent, shows them as two-column
 * check boxes, lets the user change each item's state, and sends the differences to the server.
 * initData binds the views, builds the adapter and requests "GetEditList" through loadDataNoPage1;
 * the loaded items are appended to list and cloned into originalItems. Pressing submit runs
 * submitChanges, which compares list with that snapshot by index, sorts changed items into add,
 * delete and end groups, encodes them as delimited strings and posts "AddDelCraft_Tou", closing
 * the page on success. Permissions are requested on the first resume, and the scan button fills
 * the query field from the scanner's result.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.Manifest;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.TougangEditListAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.TougangEditItem;
import com.ixbezo.washsystem.entity.TougangListEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.TougangListData;
import com.ixbezo.washsystem.entity.base.TougangListResult;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.base.BaseLoadingListPage;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.SPUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * Subclass of the base list page that fills its list itself: the base hooks for method, type,
 * adapter, click listener and request return empty or null further down.
 */
public class TougangListEditPage extends BaseLoadingListPage<TougangEditItem> {
    private String tag = TougangListEditPage.class.getSimpleName();
    CellTitleBar titleBar;
    TextView startDateText;
    TextView descText;
    RelativeLayout startDateLayout;
    TextView endDateText;
    RelativeLayout endDateLayout;
    LinearLayout conditionLayout;
    EditText queryEdit;
    TextView employeeText;
    Button queryButton;
    Button scanButton;
    RecyclerView recyclerView;
    LinearLayout rootLayout;
    CheckBox todoCheck;
    CheckBox doingCheck;
    CheckBox urgentCheck;
    TougangEditListAdapter adapter;
    TougangListEntity taskEntity;
    /**
     * Clones of the items as loaded; submitChanges diffs the edited list against these, so they
     * must never be the same objects as the items in list.
     */
    protected ArrayList<TougangEditItem> originalItems = new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar) findViewById(R.id.ctbTitle);
        startDateLayout = (RelativeLayout) findViewById(R.id.rl_start);
        endDateLayout = (RelativeLayout) findViewById(R.id.rl_end);
        startDateText = (TextView) findViewById(R.id.tv_date_start);
        endDateText = (TextView) findViewById(R.id.tv_date_end);
        conditionLayout = (LinearLayout)findViewById(R.id.llCondition);
        queryEdit = (EditText) findViewById(R.id.et_query);
        employeeText = (TextView) findViewById(R.id.tv_employee);
        queryButton = (Button) findViewById(R.id.btn_query);
        scanButton = (Button) findViewById(R.id.btn_scan);
        rootLayout = (LinearLayout)findViewById(R.id.llRoot);
        todoCheck = (CheckBox)findViewById(R.id.cbTodo);
        doingCheck = (CheckBox)findViewById(R.id.cbDoing);
        urgentCheck = (CheckBox)findViewById(R.id.cbUrgent);


        recyclerView = (RecyclerView) findViewById(R.id.swipeToLoadLayout);
        descText = (TextView)findViewById(R.id.tvDesc);
        // Both ids are sent to onClick below, which dispatches on the view id.
        setOnclick(new int[]{R.id.btn_submit,R.id.btn_scan});
        // recyclerView is assigned above this call, so getRcv() already returns it rather than
        // null.
        super.initData(savedInstanceState);
        findViewById(R.id.llControl).setVisibility(View.GONE);
        // Without this extra the method returns before building the adapter or loading, and
        // submitChanges later returns at its own null check.
        taskEntity = (TougangListEntity)getIntent().getSerializableExtra("OrderPriceItem1");
        if(taskEntity == null){
            return;
        }
        descText.setVisibility(View.VISIBLE);
        descText.setText(taskEntity.getString());
        // list may be null or already hold items; only a null or empty list is replaced.
        if(StringUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // The adapter shares the page's list object, so items appended in onListLoaded show up
        // after notifyDataSetChanged.
        adapter = new TougangEditListAdapter(list){
            @Override
            public void onAfterConvert() {
            }

            @Override
            protected void onBindView(int position, Object itemO, CheckBox checkBox, CheckBox checkBox1, View view) {
                // Casts without a check; every entry in list is expected to be a TougangEditItem.
                TougangEditItem item = (TougangEditItem) itemO;
                bindView(position,item,checkBox,checkBox1,view);

            }

            public boolean isShowLine() {
                return false;
            }

            public boolean isShowOneItem() {
                return true;
            }

            protected  void bindView(final int position, final TougangEditItem item, CheckBox checkBox, CheckBox checkBox1, View view) {
                // Check boxes are made non-focusable in both modes so they do not take focus
                // inside the recycler row.
                checkBox.setFocusable(false);
                checkBox1.setFocusable(false);
                checkBox1.setFocusableInTouchMode(false);
                checkBox.setFocusableInTouchMode(false);
                // Drawing by colorFlag: 0 gives the main box unchecked and the done box hidden; 1
                // gives main checked and done unchecked; 2 and 3 give both checked, with the done
                // text gray for 2 and black for 3 when the item is the user's own.
                checkBox.setChecked(item.colorFlag>=1);
                checkBox.setText(item.CraftCodeName);
                checkBox1.setText(R.string.done);
                checkBox1.setChecked(item.colorFlag >= 2);
                checkBox1.setVisibility(item.colorFlag == 0 ? View.GONE : View.VISIBLE);
                // Items where isSelf() is false are drawn gray, and both click listeners below
                // reject them with a notice.
                checkBox.setTextColor(getResources().getColor(item.isSelf() ? R.color.black : R.color.gray_pressed));
                checkBox1.setTextColor(getResources().getColor(item.colorFlag == 2 || !item.isSelf() ? R.color.gray_pressed : R.color.black));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!item.isSelf()){
                            showMessage(getString(R.string.notify_ban_));
                            return;
                        }
                        // Main box: 0 becomes 1, 1 becomes 0, 3 becomes 0. A flag of 2 matches no
                        // branch, so refresh stays false and the flag is left as it is.
                        boolean refresh = false;
                        if(item.colorFlag == 0){
                            item.colorFlag = 1;
                            refresh = true;
                        } else if(item.colorFlag == 1) {
                            item.colorFlag = 0;
                            refresh = true;
                        } else if(item.colorFlag == 3) {
                            item.colorFlag = 0;
                            refresh = true;
                        }
                        if(refresh) {
                            // Rebinding the row runs bindView again, which redraws both boxes from
                            // the new colorFlag; position is the one captured when the row was
                            // bound.
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
                checkBox1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!item.isSelf()){
                            showMessage(getString(R.string.notify_ban_));
                            return;
                        }
                        // Done box: 1 becomes 3 and 3 becomes 1; 2 matches nothing, and 0 cannot
                        // be clicked because the box is hidden.
                        boolean refresh = false;
                        if(item.colorFlag == 1){
                            item.colorFlag = 3;
                            refresh = true;
                        } else if(item.colorFlag == 3) {
                            item.colorFlag = 1;
                            refresh = true;
                        }
                        if(refresh) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                });

            }
        };
        // All items arrive in one response, so the adapter's load-more paging is switched off.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Passing false means execute receives null instead of this page as its loading argument.
        loadDataNoPage1(false,new TypeToken<TougangListResult>(){
                }.getType(),
                "GetEditList", new BaseLoadingEnjectActivity.DataLoadCallback<TougangEditItem>() {
                    @Override
                    public void onListLoaded(List<TougangEditItem> list) {
                        // Items are appended, then the whole list is copied with clone() into
                        // originalItems, so later flag edits in list can be compared with the
                        // loaded state.
                        TougangListEditPage.this.list.addAll(list);
                        originalItems.clear();
                        for(int i = 0;i<TougangListEditPage.this.list.size();i++){
                            originalItems.add(TougangListEditPage.this.list.get(i).clone());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fillParams(HashMap bodys) {
                        // Sends the task number and the logged-in user's craftCode, so the server
                        // returns the items for this task and this user's craft.
                        bodys.put("sTaskNo",taskEntity.taskNo);
                        bodys.put("sCraftID", SPUtil.getUser().craftCode);
                    }
                });
    }


    /**
     * Builds a request for the given action, lets the callback add body fields, and parses the
     * reply. Only a successful result with a non-empty ProcessList reaches onListLoaded; an empty
     * list shows the no-data notice, and a failed result shows the server message.
     */
    public void loadDataNoPage1(boolean pullRefresh, Type type, String action, final BaseLoadingEnjectActivity.DataLoadCallback callback){
        RequestInfo info = RequestInfo.gen().method(action);
        Map<String,Object> bodys = info.bodys;
        // bodys is the request's own map, so fields added here become request parameters; the cast
        // requires info.bodys to be a HashMap.
        if(callback != null)callback.fillParams((HashMap) bodys);
        info.build().execute(new ResponseCallback(type){
            @Override
            public void onResponse(Object o) {
                // The reply is cast to TougangListResult whatever Type was passed in.
                handleResult((TougangListResult)o);
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            public void handleResult(TougangListResult result){
                ResultEntity rs =  result.result;
                if(rs.isSuccess()){
                    TougangListData data = result.data;
                    if(!StringUtils.isEmpty(data.ProcessList)){
                        if(callback != null) {
                            callback.onListLoaded(data.ProcessList);
                        }
                    } else {
                        showMessage(ContextKeeper.getContext().getString(R.string.nodata_for_query));
                    }
                } else {
                    showMessage(rs.message);
                }
            }
        },pullRefresh?this:null,true);
    }

    /**
     * Turns the edits into three groups and posts them in one request; the page closes only when
     * the server reports success.
     */
    private void submitChanges() {
        if(taskEntity == null){
            return;
        }
        // Returns silently if nothing was loaded, so no request is sent.
        if(StringUtils.isEmpty(list) || StringUtils.isEmpty(originalItems)){
            return;
        }
        List<TougangEditItem> AddCrafts = new ArrayList<>();
        List<TougangEditItem> DelCrafts = new ArrayList<>();
        List<TougangEditItem> EndCrafts = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            TougangEditItem item1 = list.get(i);
            // Pairs the current list and the snapshot by index, so both must keep the same order
            // and size; originalItems is rebuilt from the whole list after each load.
            TougangEditItem item2 = originalItems.get(i);
            // Only pairs that TougangEditItem.equals matches are compared; an unmatched pair is
            // skipped entirely.
            if(item1.equals(item2)){
                int i1 = item1.colorFlag;
                int i2 = item2.colorFlag;
                // Items whose flag did not change are left out of every group.
                if(i1 == i2){
                    continue;
                }
                if(item2.colorFlag == 0){//新增加
                    if(item1.colorFlag != 0){
                        AddCrafts.add(item1);
                    }
                } else {
                   // An item loaded as 1 and now 3 goes to the end group; any item loaded non-zero
                   // and now 0 goes to the delete group. For example, a loaded 3 set back to 1
                   // falls into neither group.
                   if(item2.colorFlag == 1 && item1.colorFlag == 3){
                        EndCrafts.add(item1);
                    }
                   if(item1.colorFlag == 0){
                        DelCrafts.add(item1);
                    }
                }
            }
        }
        // The request is built and sent even when all three groups are empty, with empty strings
        // for the three fields.
        RequestInfo info = RequestInfo.gen().method("AddDelCraft_Tou");
        info.put("sTaskNo",taskEntity.taskNo);
        StringBuffer addCrafts = new StringBuffer();
        StringBuffer delCrafts = new StringBuffer();
        StringBuffer endCrafts = new StringBuffer();
        // Each added item is appended as its six fields passed to StringUtils.join with ":" as the
        // first argument, and a flag of 3 is sent as 2. For two items with flags 1 and 3, the
        // string holds two such entries ending in 1 and 2.
        for(int i = 0; i < AddCrafts.size();i++){
            TougangEditItem item = AddCrafts.get(i);
            int flag = item.colorFlag;
            if(flag == 3){
                flag = 2;
            }
            addCrafts.append(StringUtils.join(":",item.CraftID,
                    item.CraftName,
                    item.CraftCode,
                    item.CraftCodeName,
                    item.Price,
                    flag));
            // The "|" goes between entries only, so one item gives no separator and none gives an
            // empty string.
            if(i != AddCrafts.size() - 1){
                addCrafts.append("|");
            }
        }
        info.put("sAddCraft",addCrafts.toString());
        // Deleted and ended items are sent by their ID, not CraftID, with ":" between entries; IDs
        // 12 and 15 give "12:15".
        for(int i = 0; i < DelCrafts.size(); i++){
            TougangEditItem item = DelCrafts.get(i);
            delCrafts.append(item.ID);
            if(i != DelCrafts.size() - 1){
                delCrafts.append(":");
            }
        }
        info.put("sProcessID",delCrafts.toString());
        for(int i = 0; i < EndCrafts.size(); i++){
            TougangEditItem item = EndCrafts.get(i);
            endCrafts.append(item.ID);
            if(i != EndCrafts.size() - 1){
                endCrafts.append(":");
            }
        }
        info.put("sEndProcessID",endCrafts.toString());
        // The saved user supplies the employee ID and name sent with the change.
        UserEntity user = SPUtil.getUser();
        info.put("iEmployeeID",user.employeeID);
        info.put("sEmployeeName",user.employeeName);
        info.build().execute(new ResponseCallback(BaseResult.class){
            @Override
            public void onResponse(Object o) {
                handleResult((BaseResult) o);
            }

            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            public void handleResult(BaseResult result){
                // The server message is shown for both success and failure.
                showMessage(result.result.message);
                if(result.result.isSuccess()){
                    finish();
                }
            }
        });


    }


    /**
     * Held by this activity instance, so a recreated activity asks again on its first resume.
     */
    private boolean permissionsRequested;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume only, so the system prompt closing does not ask again.
        if (!permissionsRequested) {
            permissionsRequested = true;
            requestStoragePermissions();
        }
    }

    public static final int CODE_PREVIEW_TO_SEND = 9898999;
    public static final int CODE_PREVIEW_SENDED = 556656;



    /**
     * Requests storage and camera access together; RxPermissions' request emits one Boolean that
     * is true only when every permission is granted.
     */
    private void requestStoragePermissions(){
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if(!granted){
                            Log.w(tag,"no permission");
                            // On denial the positive button closes the page with a notice, while
                            // the negative button only dismisses the dialog and the page stays
                            // open.
                            new MaterialDialog.Builder(TougangListEditPage.this)
                                    .title(getString(R.string.kindNotice))
                                    .content(getString(R.string.requestcameralightpermission))
                                    .negativeText(R.string.cancel)
                                    .positiveText(R.string.submit)
                                    .positiveColor(getResources().getColor(R.color.colorAccent))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            showMessage(getString(R.string.appquitwithoutpermission));
                                            finish();
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                }).subscribe();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_scan:
                // Opens the scanner with request code 1 and expects the scanned text in the
                // "result" extra.
                startActivityForResult(new Intent(TougangListEditPage.this,CustomViewFinderScannerActivity.class),1);
                break;
            case R.id.btn_submit:
                submitChanges();
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked; any returned intent with data writes its
        // "result" extra into the query field, and a missing extra gives null.
        if(data == null){
            return;
        }
        queryEdit.setText(data.getStringExtra("result"));
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public String getPageName() {
        // The page title reuses the submit string.
        return getString(R.string.submit);
    }

    @Override
    public String method() {
        // Empty because this page loads through loadDataNoPage1 with the "GetEditList" action
        // instead.
        return "";
    }

    @Override
    public Type type() {
        // No Type is given to the base; the load above passes its own TypeToken.
        return null;
    }

    @Override
    public BaseQuickAdapter getAdapter(ArrayList list) {
        // The adapter comes from initData, not from this hook.
        return null;
    }

    @Override
    public RecyclerView getRcv() {
        return recyclerView;
    }

    @Override
    public com.chad.library.adapter.base.listener.OnItemClickListener getOnItemClick() {
        // Rows react through the check box listeners in bindView, so no item click listener is
        // given.
        return null;
    }

    @Override
    public RawGenericPageTotalQueryer<TougangEditItem> getRequest() {
        // No paged request is given; the list is loaded once by loadDataNoPage1.
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        // Layout resource holding every view id looked up in initData.
        return R.layout.block_tougang;
    }

    @Override
    public boolean isShowReturnButton() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return false;
    }
}
