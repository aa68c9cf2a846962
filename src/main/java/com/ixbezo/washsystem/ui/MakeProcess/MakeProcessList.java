/*
 * Lists tasks that are waiting for process making and opens MakeProcess for one of them. initData
 * may prefill the search with a task number from the intent, then loadTaskList sends a secure
 * request filtered by that text and fills adapterData. A prefilled number makes the matching row
 * open automatically once, after the first load. In onActivityResult, 38305 reloads, 38304 removes
 * the row recorded in clickPosition, and every other code reads a number from the returned intent
 * into the search and reloads. The second set of members (initData(), initRecyclerView, loadTasks,
 * filterByTaskNo) builds a similar list on other view ids through ApiClient, storing it in
 * taskList and removePosition.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ToMakeProcessAdapter;
import com.ixbezo.washsystem.entity.ToMakeProcessEntity;
import com.ixbezo.washsystem.entity.base.BaseListDataResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import callback.ResponseCallback;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

/**
 * ARouter opens this activity by this path.
 */
@Route(path = "/home/func/makeprocess/")
public class MakeProcessList extends ArouterActivity {
    public final ArrayList<ToMakeProcessEntity> adapterData = new ArrayList<>();

    public ToMakeProcessAdapter adapter;
    public EditText searchET, hideET;
    public Button searchButton;
    public RecyclerView recyclerView;
    public TextView tv_no_data_tip, tv_footer_left, tv_footer_mid;
    public CellTitleBar cellTitleBar;
    public LinearLayout filterContainer;
    /**
     * Set by openMakeProcess and read when result 38304 comes back; it stays NO_POSITION until a
     * row is opened.
     */
    public int clickPosition = RecyclerView.NO_POSITION;

    /**
     * Cleared in the first load's callback, so the auto-open happens only once.
     */
    public String preFilterTaskNo;//启动时指定的任务号

    @Override
    public final int setRootView() {
        return R.layout.fg_to_makeprocess;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.title_to_makeprocess);
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return cellTitleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        cellTitleBar = this.findViewById(R.id.cellTitleBar);
        searchET = this.findViewById(R.id.et_search);
        searchButton = this.findViewById(R.id.btn_search);
        Button scanButton = this.findViewById(R.id.btn_scan);
        tv_no_data_tip = this.findViewById(R.id.tv_no_data_tip);
        recyclerView = this.findViewById(R.id.recyclerView);
        tv_footer_left = this.findViewById(R.id.tv_footer_left);
        RelativeLayout rl_left = this.findViewById(R.id.rl_left);
        tv_footer_mid = this.findViewById(R.id.tv_footer_mid);
        RelativeLayout rl_right = this.findViewById(R.id.rl_right);
        LinearLayout ll_footer = this.findViewById(R.id.ll_footer);
        filterContainer = this.findViewById(R.id.container_filter);
        hideET = this.findViewById(R.id.et_filter);
        Button btn_re_make = findViewById(R.id.btn_re_make);

        // Requests craft data with no callback and no host, so nothing in this class handles the
        // response.
        RequestMaster.getTaskCraft(null, null);

        searchButton.setText(R.string.print_process);
        tv_footer_left.setText(R.string.footer_button_comfirm);
        tv_footer_mid.setText(R.string.footer_button_print);
        filterContainer.setVisibility(View.GONE);
        tv_no_data_tip.setVisibility(View.GONE);

        Intent it = getIntent();
        if (null != it) {
            String taskNo = it.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!TextUtils.isEmpty(taskNo)) {
                preFilterTaskNo = taskNo;
                // Putting the number in the search box makes the first loadTaskList below filter
                // by it.
                searchET.setText(taskNo);
            }
        }

        adapter = new ToMakeProcessAdapter(R.layout.rev_to_makeprocess_item, adapterData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The click and long-click listeners receive the activity.
        recyclerView.addOnItemTouchListener(new MakeProcessItemClickListener(this));
        adapter.setOnItemLongClickListener(new MakeProcessLongClickListener(this));

        hideET.setVisibility(View.GONE);
        int[] idsNotEdit = {R.id.btn_search, R.id.btn_scan, R.id.rl_left};
        setOnclick(idsNotEdit);
        loadTaskList();

        cellTitleBar.setInputHint(getString(R.string.print_process_input_ex));
        cellTitleBar.setInputVisible(true);
        // Tapping the title bar's input opens PrintProcessPage instead of typing a search.
        cellTitleBar.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(MakeProcessList.this, PrintProcessPage.class);
                showActivity(MakeProcessList.this, it);
            }
        });
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 38305 reloads only on RESULT_OK, but any result with this code stops handling here.
        if (requestCode == 38305) {
            if (resultCode == RESULT_OK) {
                loadTaskList();
            }
            return;
        }

        // The opened row is removed locally without reloading; if clickPosition was never set,
        // nothing changes.
        if (requestCode == 38304 && resultCode == RESULT_OK) {
            if (clickPosition != RecyclerView.NO_POSITION) {
                adapter.getData().remove(clickPosition);
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // All other codes, such as the scanner's 38306, arrive here and need a data intent.
        if (data == null) return;
        String genNo = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        searchET.setText(genNo);
        loadTaskList();

        // Keeps only the first loaded task whose taskNo equals the returned number, and shows that
        // one row.
        if (StringUtils.isListEmpty(adapterData) || TextUtils.isEmpty(genNo)) return;
        ArrayList<ToMakeProcessEntity> tempList = new ArrayList<>();
        for (int i = 0; i < adapterData.size(); i++) {
            ToMakeProcessEntity entity = adapterData.get(i);
            if (TextUtils.equals(genNo, entity.taskNo)) {
                tempList.add(entity);
                break;
            }
        }
        adapter.setNewData(tempList);
    }

    //处理按钮点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search: //工序打印按钮
                // loadTaskList reads the search text again on its own, so the search button and
                // the initial load use the same filter.
                String keyWord = searchET.getText().toString();
                loadTaskList();
                break;
            case R.id.btn_scan: //扫描订单号直接查询
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                // The scanner's result comes back with code 38306 and is handled by the general
                // branch of onActivityResult.
                startActivityForResult(intent, 38306);
                break;
            case R.id.rl_left: //关闭页面
                this.finish();
                break;
        }
    }

    /**
     * Empties the list and tip, drops focus and the keyboard, then sends a secure request bound to
     * this activity's lifecycle; the order number goes in only when the search box is not empty.
     */
    public final void loadTaskList() {
        adapterData.clear();
        adapter.setNewData(adapterData);
        adapter.notifyDataSetChanged();
        tv_no_data_tip.setText("");

        searchET.clearFocus(); //去掉焦点
        hideSoftInput();

        String orderNo = searchET.getText().toString();
        ResponseCallback<BaseListDataResult<ToMakeProcessEntity>> callback = new ResponseCallback<BaseListDataResult<ToMakeProcessEntity>>(new TypeToken<BaseListDataResult<ToMakeProcessEntity>>() {
        }.getType()) {
            @Override
            public final void onResult(BaseListDataResult<ToMakeProcessEntity> result) {
                // A failed result shows its message, yet any TaskList it carries is still added.
                if (result != null && !result.result.isSuccess()) {
                    showMessage(result.result.message);
                }
                if (result != null && result.data != null && result.data.TaskList != null) {
                    adapterData.addAll(result.data.TaskList);
                    adapter.notifyDataSetChanged();
                }

                //如果打开此页面前有指定查询，则自动打开输入页面
                if (!TextUtils.isEmpty(preFilterTaskNo)) {
                    String item = preFilterTaskNo;
                    // Cleared before the search, so later reloads never reopen a task, even when
                    // no row matched.
                    preFilterTaskNo = null;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ToMakeProcessEntity entity = adapter.getData().get(i);
                        if (TextUtils.equals(item, entity.taskNo)) {
                            openMakeProcess(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public final void onError(Exception ex) {
                // On a failed request the tip is emptied and the exception is shown.
                tv_no_data_tip.setText("");
                showMessage(ex);
            }
        };

        HttpRequest req = HttpRequest.newSecure();
        req.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        req.bindLifecycle(RequestMaster.asLifecycleHost(this).getHostLifecycleOwner());

        if (!TextUtils.isEmpty(orderNo)) {
            req.putParamRaw(orderNo, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        }

        new RequestHelper<>(req).requestWithLoading(callback, this, null);
    }

    /**
     * The position is recorded before the canFlag check, so a row that cannot be opened still
     * becomes clickPosition.
     */
    public final void openMakeProcess(int position) {
        clickPosition = position;
        Intent intent = new Intent(this, MakeProcess.class);
        ToMakeProcessEntity entity = adapter.getData().get(position);
        if (entity.canFlag()) {
            intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), entity.taskNo);
            intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), entity.ClientNo);
            // The task number, client number and a true flag go to MakeProcess; its result returns
            // with code 38304.
            intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true);
            showActivityForResult(intent, 38304);
        }
    }

    /**
     * Request code that tells MakeProcess results apart from scanner results, which use code 38306.
     */
    public static final int DTEQOIQWEIIQEO = 12948304;
    CellTitleBar titleBar;
    EditText etTaskNo;
    Button btnQuery;
    Button btnScan;
    TextView tvInfo;
    TextView tvCancel;
    RelativeLayout rlCancel;
    TextView tvSubmit;
    RelativeLayout rlSubmit;
    LinearLayout llQuery;
    LinearLayout llBtns;
    EditText etCraft;
    Button btnRework;
    /**
     * Set to the tapped row in initRecyclerView; stays -1 until a row is tapped.
     */
    public int removePosition = -1;
    private ArrayList<ToMakeProcessEntity> taskList = new ArrayList<>();
    public void bindViews() {
    }

    /**
     * Uses the ctb, et, rcv and other ids, so it needs a layout with those views, which differ
     * from the ids in initData(Bundle).
     */
    public void initData() {
        titleBar = (CellTitleBar) findViewById(R.id.ctb);
        etTaskNo = (EditText) findViewById(R.id.et);
        btnQuery = (Button) findViewById(R.id.btnQuery);
        btnScan = (Button) findViewById(R.id.btn_scan);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        rlCancel = (RelativeLayout) findViewById(R.id.rlCancel);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        rlSubmit = (RelativeLayout) findViewById(R.id.rlSubmit);
        llQuery = (LinearLayout) findViewById(R.id.llQuery);
        llBtns = (LinearLayout) findViewById(R.id.llBtns);
        etCraft = (EditText) findViewById(R.id.et_craft);
        btnRework = (Button) findViewById(R.id.btnRework);
        setOnclick(new int[]{R.id.btnQuery, R.id.rlCancel, R.id.rlSubmit, R.id.btn_scan});

        ApiClient.prepareWithKeyword("", null, null);
        btnQuery.setText(R.string.wait_query);
        tvCancel.setText(R.string.cancel);
        tvSubmit.setText(R.string.average_next);
        llBtns.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        initRecyclerView();
        etCraft.setVisibility(View.GONE);
        loadTasks();
    }

    private void initRecyclerView() {
        adapter = new ToMakeProcessAdapter(R.layout.rev_to_makeprocess_item, taskList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //点击开始
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row's taskNo and isFromList true are sent to MakeProcess with request code
                // DTEQOIQWEIIQEO.
                removePosition = i;
                Intent intent = new Intent(MakeProcessList.this, MakeProcess.class);
                intent.putExtra("sTaskNo", ((ToMakeProcessEntity) baseQuickAdapter.getData().get(i)).taskNo);
                intent.putExtra("isFromList", true);
                showActivityForResult(intent, DTEQOIQWEIIQEO);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows only the first task whose taskNo equals the given string, or an empty list if none
     * does; taskList itself is left unchanged.
     */
    private void filterByTaskNo(String string) {
        ArrayList<ToMakeProcessEntity> filterList = new ArrayList<>();
        //筛选
        for (int i = 0; i < taskList.size(); i++) {
            ToMakeProcessEntity item = taskList.get(i);
            if (TextUtils.equals(string, item.taskNo)) {
                filterList.add(item);
                break;
            }
        }
        adapter.setNewData(filterList);
    }


    /**
     * Empties taskList and the info text, drops focus and the keyboard, then asks ApiClient for
     * tasks filtered by the task number field.
     */
    private void loadTasks() {
        //先清空
        taskList.clear();
        adapter.setNewData(taskList);
        adapter.notifyDataSetChanged();
        tvInfo.setText("");
        etTaskNo.clearFocus();
        hideSoftInput();
        ApiClient.getToMakeProcessList(this, etTaskNo.getText().toString(), new ResponseCallback<BaseListDataResult<ToMakeProcessEntity>>(new TypeToken<BaseListDataResult<ToMakeProcessEntity>>() {
        }.getType()) {
            @Override
            public void onResponse(BaseListDataResult<ToMakeProcessEntity> response) {
                handleResult(response);
            }

            @Override
            public void onError(Exception ex) {
                tvInfo.setText("");
                showMessage(ex);
            }

            public void handleResult(BaseListDataResult<ToMakeProcessEntity> baseListDataResult) {
                // The result message is shown on every response, including successful ones, before
                // the list is filled.
                showMessage(baseListDataResult.result.message);
                if (baseListDataResult.data == null || baseListDataResult.data.TaskList == null)
                    return;
                taskList.addAll(baseListDataResult.data.TaskList);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
