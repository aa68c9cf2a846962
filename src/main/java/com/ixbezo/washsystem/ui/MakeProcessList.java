package com.ixbezo.washsystem.ui;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ToMakeProcessAdapter;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.ToMakeProcessEntity;
import com.ixbezo.washsystem.entity.base.BaseListDataResult;
import com.ixbezo.washsystem.net.callback.ListCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ListUtils;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * Lists tasks waiting for a process. It opens MakeProcess for a tapped task and drops that row
 * when MakeProcess returns RESULT_OK.
 */
public class MakeProcessList extends BaseLoadingEnjectActivity {
    /**
     * Request code that tells MakeProcess results apart from scanner results, which use code 1.
     */
    public static final int DTEQOIQWEIIQEO = 12948304;
    CellTitleBar titleBar;
    EditText etTaskNo;
    Button btnQuery;
    Button btnScan;
    TextView tvInfo;
    RecyclerView recyclerView;
    TextView tvCancel;
    RelativeLayout rlCancel;
    TextView tvSubmit;
    RelativeLayout rlSubmit;
    LinearLayout llQuery;
    LinearLayout llBtns;
    EditText etCraft;
    Button btnRework;
    private BaseQuickAdapter<ToMakeProcessEntity, BaseViewHolder> adapter;
    /**
     * -1 means no row has been opened yet.
     */
    public int removePosition = -1;
    private ArrayList<ToMakeProcessEntity> taskList = new ArrayList<>();

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public String getPageName() {
        return getString(R.string.tomakelist);
    }

    @Override
    public int setRootView() {
        return R.layout.pg_processformulate;
    }

    @Override
    public void bindViews() {
    }

    @Override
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
        // The bottom buttons and the info text start hidden.
        llBtns.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        initRecyclerView();
        etCraft.setVisibility(View.GONE);
        loadTasks();
    }

    private void initRecyclerView() {
        adapter = new ToMakeProcessAdapter(taskList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //点击开始
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position is recorded so an OK result can remove this row. It indexes the
                // adapter's current data, which may be a filtered list.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan: {
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.btnQuery: {
                String taskNo = etTaskNo.getText().toString();
                loadTasks();
                break;
            }
            case R.id.rlCancel: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from MakeProcess removes the recorded row. removePosition is not reset
        // afterwards.
        if (requestCode == DTEQOIQWEIIQEO && resultCode == RESULT_OK) {
            if (removePosition != -1) {
                adapter.getData().remove(removePosition);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Any other result with an Intent is treated as a scan. Its "result" becomes the task
            // number and the list is reloaded.
            if (data == null) return;
            String k = data.getStringExtra("result");
            etTaskNo.setText(k);
            loadTasks();
            //扫描时，按任务号筛选列表
            if (!ListUtils.isEmpty(taskList) && !TextUtils.isEmpty(k)) {
                filterByTaskNo(k);
            }
        }
    }

    /**
     * Keeps at most the first row whose taskNo equals the string exactly; the comparison is
     * null-safe. The adapter is given a new list, and taskList itself is left unchanged.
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


    private void loadTasks() {
        //先清空
        taskList.clear();
        adapter.setNewData(taskList);
        adapter.notifyDataSetChanged();
        tvInfo.setText("");
        etTaskNo.clearFocus();
        hideSoftInput();
        // The server filters by the text in etTaskNo at the time of the call. An empty field is
        // sent as "".
        ApiClient.getToMakeProcessList(this, etTaskNo.getText().toString(), new ListCallback<BaseListDataResult<ToMakeProcessEntity>>(new TypeToken<BaseListDataResult<ToMakeProcessEntity>>() {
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
                // The server message is shown on every response, including successful ones.
                showMessage(baseListDataResult.result.message);
                // A null data or TaskList leaves the list empty.
                if (baseListDataResult.data == null || baseListDataResult.data.TaskList == null)
                    return;
                taskList.addAll(baseListDataResult.data.TaskList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }
}
