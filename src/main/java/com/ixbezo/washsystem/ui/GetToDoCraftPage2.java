/*
 * Shows a paged list of the user's unfinished craft tasks, fetched from the
 * GetCraftList_Unfinished method with a keyword, a doing filter and, for way 1, an all filter.
 * refresh resets paging, bumps a generation counter and clears the list, then loadPage appends one
 * page per successful response; the load-more gesture requests the next page the same way. Tapping
 * a task opens the submit screen, the scan screen or a chooser between them, depending on a
 * per-user setting, and records the tapped task. A returned result becomes the query and triggers
 * a refresh, while a WaitRefureshEvent drops the recorded task and updates the counter. Storage
 * and camera permissions are requested on the first resume.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.WaitAdapter;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.CraftDataListEntityDefaultClose;
import com.ixbezo.washsystem.entity.CraftDateEntityDefaultClose;
import com.ixbezo.washsystem.entity.GetCraftEntityDefaultClose;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.modle.event.WaitRefureshEvent;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.SPUtil;
import app.util3.DeviceInfo2;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the adapter's item click listener and as the swipe layout's load-more listener.
 */
public class GetToDoCraftPage2 extends BaseLoadingEnjectActivity implements AdapterView.OnItemClickListener, OnLoadMoreListener {

    /**
     * The list shown by the adapter; refresh clears it and each successful page is appended to it,
     * so it holds every page loaded since the last refresh.
     */
    private List<CraftDataListEntityDefaultClose> craftList;
    private WaitAdapter adapter;

    private int pageSize = 10;
    /**
     * The next page to request, starting at 1; it advances only on a successful response, so a
     * failed page is asked for again on the next load.
     */
    private int pageIndex = 1;
    /**
     * Captured from the query box at refresh time, so later pages keep using the same keyword even
     * if the box is edited between loads.
     */
    private String keyword = "";

    EditText etQuery;
    Button btnQuery;
    Button btnScan;
    TextView tvNumber;
    ImageView ivArrow;
    TextView tvRefresh;
    ListView swipeTarget;
    ProgressBar progressBar;
    ImageView ivSuccess;
    TextView tvLoadMore;
    SwipeToLoadLayout swipeToLoadLayout;
    CellTitleBar titleBar;
    /**
     * TotalQuantity from the latest response, used by the event handler to show the reduced count.
     */
    private int totalCount;
    CheckBox cbDoing;
    CheckBox cbIsAll;
    String cbIsAllKey;
    /**
     * True while a request is in flight, so overlapping load-more calls do not fetch the same page
     * twice.
     */
    private boolean loading = false;
    /**
     * Incremented by each refresh; every callback compares it with the value captured when its
     * request started and ignores itself when they differ.
     */
    private int requestGeneration = 0;
    private Context context;
    /**
     * The task last sent to the submit or scan screen; the refresh event removes it from the list.
     */
    private CraftDataListEntityDefaultClose selectedItem = null;

    @Override
    public int setRootView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.ac_wait;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        context = this;
        ApiClient.prepare(null, null);
        // tag is the log tag used when permissions are denied.
        tag = GetToDoCraftPage.class.getName();
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.a(false);
        swipeToLoadLayout.b(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etQuery = (EditText) findViewById(R.id.et_query);
        btnQuery = (Button) findViewById(R.id.btn_query);
        btnScan = (Button) findViewById(R.id.btn_scan);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        swipeTarget = (ListView) findViewById(R.id.swipe_target);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        titleBar = (CellTitleBar) findViewById(R.id.ctb);
        cbDoing = (CheckBox) findViewById(R.id.cbDoing);
        cbIsAll = (CheckBox) findViewById(R.id.cbIsALL);
        setOnclick(new int[] {R.id.btn_query, R.id.btn_scan});

        // Keeps any existing list instance, so the adapter and later appends share one list.
        if (craftList==null){
            craftList = new ArrayList<>();
        }
        adapter = new WaitAdapter(this);
        adapter.setList(craftList);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initCheckBoxes();
        // Loads the first page as soon as the views and filters are ready.
        loadPage();
    }

    /**
     * Initialize checkboxes based on way and preferences
     */
    private void initCheckBoxes() {
        // Setup cbDoing (doing status filter)
        String cbDoingLabel = getString(R.string.doing);
        cbDoing.setText(cbDoingLabel);
        cbDoing.setChecked(false);
        cbDoing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onFilterChanged();
            }
        });
        cbDoing.setVisibility(View.VISIBLE);
        
        // Setup cbIsAll based on way and preferences
        int way = getIntent().getIntExtra("way", 0);
        if (way == 1) {
            // way == 1: show cbIsAll with preference-based default
            String cbIsAllLabel = getString(R.string.all);
            cbIsAll.setText(cbIsAllLabel);
            
            // Get preference key and read saved value
            cbIsAllKey = "initCbstringIsAll";
            boolean cbIsAllChecked = SPUtil.getBoolean(cbIsAllKey, false);
            cbIsAll.setChecked(cbIsAllChecked);
            
            cbIsAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Save preference when changed
                    SPUtil.putBoolean(cbIsAllKey, isChecked);
                    onFilterChanged();
                }
            });
            cbIsAll.setVisibility(View.VISIBLE);
        } else if (way == 2) {
            // way == 2: hide cbDoing
            cbDoing.setVisibility(View.GONE);
        }
    }

    /**
     * Called when any filter checkbox changes
     */
    private void onFilterChanged() {
        refresh();
    }
    
    /**
     * Starts over from page 1. Raising requestGeneration and clearing loading lets a new request
     * start even while an older one is in flight. For example, with generation 3 still loading,
     * tapping query makes it 4; when the generation 3 response arrives, it is discarded instead of
     * being appended to the fresh list.
     */
    private void refresh()
    {
        pageIndex = 1;
        keyword = etQuery.getText().toString();
        requestGeneration++;
        loading = false;
        craftList.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    /**
     * Builds one page request from the current filters and the logged-in user, then appends the
     * returned rows.
     */
    private void loadPage() {
        // A call made while a request is in flight returns without loading anything. Both
        // callbacks of the current request reset the flag.
        if (loading) return;
        loading = true;
        final int generation = requestGeneration;
        
        UserEntity user = SPUtil.getUser();
        
        int way = getIntent().getIntExtra("way", 0);
        SuperRequestInfo info = SuperRequestInfo.gen().method("GetCraftList_Unfinished");
        info.put("iCraftCode", user.craftCode);
        info.put("iPageIndex", pageIndex);
        info.put("sKeyWord", keyword);
        info.put("iUserId", user.employeeID);
        // 1 when the doing box is checked, otherwise 0.
        info.put("iColorFlag", cbDoing.isChecked() ? 1 : 0);
        // The craft id is sent only while the all box is visible: the user's craft code when
        // checked, otherwise 0.
        if (cbIsAll.getVisibility() == View.VISIBLE) {
            info.put("iCraftID", cbIsAll.isChecked() ? user.craftCode : 0);
        }
        info.build().execute(new ResponseCallback<GetCraftEntityDefaultClose>(GetCraftEntityDefaultClose.class) {
            @Override
            public void onError(Exception error) {
                // A stale error leaves loading alone, because it now belongs to the newer request.
                if (generation != requestGeneration) return;
                showMessage(new Throwable(error).toString());
                loading = false;
                swipeToLoadLayout.d(false);
            }

            @Override
            public void onResponse(GetCraftEntityDefaultClose data) {
                if (generation != requestGeneration) return;
                loading = false;
                // Status 1 is the only success case; any other status shows the server message and
                // leaves the page index unchanged.
                if (data.result.status == 1) {
                    CraftDateEntityDefaultClose craftDateEntity = data.data;
                    
                    pageIndex++;
                    totalCount = craftDateEntity.TotalQuantity;
                    // The title shows Total over TotalQuantity from the response, for example 25
                    // and 40 give "25/40".
                    titleBar.tvRight.setText(craftDateEntity.Total + "/" + totalCount);
                    titleBar.tvRight.setVisibility(View.VISIBLE);
                    
                    List<CraftDataListEntityDefaultClose> newList = craftDateEntity.list;
                    craftList.addAll(newList);
                    adapter.setList(craftList);
                    adapter.notifyDataSetChanged();
                    
                    swipeToLoadLayout.d(false);
                    // The argument is true while fewer rows are held than the response's Total,
                    // for example 20 held of 25.
                    swipeToLoadLayout.b(craftList.size() != craftDateEntity.Total);
                } else {
                    showTestMessage(data.result.message);
                    swipeToLoadLayout.d(false);
                }
            }
        }, this);
    }

    /**
     * Runs when another screen reports a finished task. If the list has rows and a task was
     * recorded, that task is removed locally without reloading; otherwise the next page is
     * requested.
     */
    @Subscribe
    public void unRefureshEvent(WaitRefureshEvent event)
    {
        if (!StringUtils.isEmpty(craftList) && selectedItem != null) {
            craftList.remove(selectedItem);
        } else {
            loadPage();
        }
        // event.data is subtracted from totalCount for the counter. For example, 9 rows left, a
        // totalCount of 40 and data 1 show "9/39".
        int itemRestNumber = (int) event.data;
        titleBar.tvRight.setText(craftList.size() +"/" + (totalCount-itemRestNumber));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Querying goes through refresh, which reads the box text into keyword.
            case R.id.btn_query:
                refresh();
                break;
            case R.id.btn_scan:
                // Request code 1; the scanned text comes back through onActivityResult.
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Chooses the action from the user's clickActionTodoCraftItem: 0 shows the chooser dialog, 1
     * opens the submit page, 2 opens the scan page, and any other value does nothing. With no
     * stored user, the submit page opens.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CraftDataListEntityDefaultClose craft = adapter.getList().get(i);
        UserEntity user = SPUtil.getUser();
        if(user==null){
            openSubmitPage(i,craft);
            return;
        }
        if(user.clickActionTodoCraftItem==0){
            showSubmitDialog(craft,i);
        }else if(user.clickActionTodoCraftItem==1){
            openSubmitPage(i,craft);
        }else if(user.clickActionTodoCraftItem==2){
            openScanPage(i,craft);
        }
    }

    /**
     * 显示提交数据的对话框
     */
    @Deprecated
    private void showSubmitDialog(CraftDataListEntityDefaultClose craft, int position) {
        // Marks the tapped row as selected while the chooser is open; the dismiss listener clears
        // the mark.
        if(craft!=null){
            craft.setSelected(true);
            adapter.notifyDataSetChanged();
        }
        //dialog选取提交方式
        String []items=new String[]{getString(R.string.exactsumbit), getString(R.string.intimesumbit), getString(R.string.cancel)};
        // Each option gets its index as its id, so position 0 is exact submit, 1 is in-time submit
        // and 2 is cancel, matching the click switch below.
        ArrayList list=new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            list.add(new IdTagEntityCommon(""+i,items[i]));
        }
        RecyclerView rc=new RecyclerView(context);
        rc.setLayoutManager(new LinearLayoutManager(context));
        rc.setAdapter(new BaseRawObjectListAdapter(list) {
            @Override
            public void convertItem(Object data, TextView tvInput, TextView tvInput2, TextView
                    tvValue, TextView tv1, TextView tv2, TextView tv3) {
                // All binding paths go through bindItemWide, which shows only the option text in
                // the first label, centered at 17sp.
                bindItemWide((IdTagEntityCommon) data, tvInput, tvInput2, tvValue, tv1, tv2, tv3, null, tvInput);
            }

            public void bindItem(IdTagEntityCommon item, TextView tvInput, TextView tvInput2, TextView tvValue, TextView tv1, TextView tv2, TextView tv3, View line) {
            }

            public void onBindView(Object data, TextView tv_label1, TextView tv_data1, TextView tv_label2, TextView tv_data2, TextView tv_label3, TextView tv_data3, View lineView, View line1) {
                bindItemWide((IdTagEntityCommon) data, tv_label1, tv_data1, tv_label2, tv_data2, tv_label3, tv_data3, lineView, line1);
            }

            public void bindItemWide(IdTagEntityCommon item, TextView tv_label1, TextView tv_data1, TextView tv_label2, TextView tv_data2, TextView tv_label3, TextView tv_data3, View lineView, View lines) {
                tv_label1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                tv_label1.setText(item.desc);
                tv_label1.setGravity(Gravity.CENTER);
                lines.setBackgroundResource(R.drawable.slt_home_tab_top);
            }

            public boolean isShowOneItem() {
                return true;
            }

            public boolean isShowLine() {
                return true;
            }
        });
        DialogBuilder dialog = new DialogBuilder();
        dialog.contentView = rc;
        // The dialog is sized to the full screen width and height.
        dialog.params = new DialogBuilder.DialogParams(DeviceInfo2.
                        getScreenWidth(), DeviceInfo2.getScreenHeight());
        dialog.showDialog(context, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if(craft!=null){
                            craft.setSelected(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, false);
        // Each choice, cancel included, dismisses the dialog, which also runs the dismiss listener
        // that clears the row's selected mark.
        rc.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (i){
                    case 0:
                        openSubmitPage(position,craft);
                        dialog.dismissDialog();
                        break;
                    case 1:
                        openScanPage(position,craft);
                        dialog.dismissDialog();
                        break;
                    case 2:
                        dialog.dismissDialog();
                        break;
                }
            }
        });

    }

    /**
     * 跳转到扫描界面
     */
    private void openScanPage(int i,CraftDataListEntityDefaultClose craft) {
        // Opens the same screen as the submit path but passes only the task number.
        Intent intent = new Intent(this, ScanToSumbitPage.class);
        intent.putExtra("taskNo", craft.taskNo);
        // Recorded so a later WaitRefureshEvent can remove this row.
        selectedItem = craft;
        showActivityForResult(intent, 1);
    }

    /**
     * 打开提交界面
     */
    private void openSubmitPage(int i,CraftDataListEntityDefaultClose craft) {
        Intent intent = new Intent(this, ScanToSumbitPage.class);
        intent.putExtra("taskNo", craft.taskNo);
        // The position comes from the adapter's list, which is craftList, so the same row is sent
        // as the bean.
        intent.putExtra("bean", craftList.get(i));
        // The default here is 1, so an intent without a way extra also gets the url.
        if (getIntent().getIntExtra("way", 1) == 1) {
            intent.putExtra("url", "GetPublicOperationData");
        }
        selectedItem = craft;
        showActivityForResult(intent, 1);
    }

    /**
     * Any result that carries data is handled the same way, whatever the request or result code:
     * its "result" text becomes the query and the list reloads from page 1. A missing data intent
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        etQuery.setText(data.getStringExtra("result"));
        refresh();
    }

    /**
     * Set once per activity instance.
     */
    private boolean permissionsRequested;

    @Override
    protected void onResume() {
        super.onResume();
        // Asks on the first resume only, so the system prompt closing does not ask again. Choosing
        // submit in the denial dialog closes this page, while cancel keeps it open.
        if (!permissionsRequested) {
            permissionsRequested = true;
            requestPermissions();
        }
    }

    /**
     * RxPermissions emits a single value for the three permissions, true only when all of them are
     * granted, so one denial brings up the notice dialog.
     */
    private void requestPermissions() {
        new RxPermissions(this).
                request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    Log.w(tag, "no permission");
                    new MaterialDialog.Builder(GetToDoCraftPage2.this).
                            title(getString(R.string.kindNotice)).
                            content(getString(R.string.requestcameralightpermission)).
                            negativeText(R.string.cancel).
                            positiveText(R.string.submit).
                            positiveColor(getResources().getColor(R.color.colorAccent)).
                            onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // Choosing submit tells the user the page quits without the
                                    // permission and then closes this activity.
                                    showMessage(getString(R.string.appquitwithoutpermission));
                                    finish();
                                }
                            }).
                            onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Cancel only closes the notice; the page stays open without
                                    // the permissions and is not asked again until a new instance
                                    // resumes.
                                    dialog.dismiss();
                                }
                            }).
                            show();
                }
            }
        }).subscribe();
    }

    @Override
    public void onLoadMore() {
        // Posting to the layout runs loadPage on the UI thread after the current load-more
        // callback returns; the loading flag still blocks a second request.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        });
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        // The title bar also shows the loaded-over-total counter set by loadPage.
        return titleBar;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public String getPageName() {
        // The page title comes from a string resource.
        return getString(R.string.sendednotfinished);
    }
}
