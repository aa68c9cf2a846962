/*
 * Runs a daily submission screen: the user picks a date and one or more parent entries, loads
 * already-submitted records for that date and parent, merges them into the local employee rows,
 * and shows those rows grouped by duty. The four lists (empParents, emps, dutyGroups,
 * submittedEmps) are shared by the click handlers, the popup and the adapter, and are filled in
 * place so that the views holding them keep seeing updates. Parents come from loadEmpParents, and
 * both the query and the submit path stop early while no date is set, emps is empty or no parent
 * is selected. The submit path sends only rows that carry a quantity.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import app.goodinput.listeners.MultiCallbackDelegate;
import form.ParamUtils;
import app.request.HttpRequest;
import ui.listener.ListSelectClickListener;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DutifyEmps;
import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.EmpParent;
import com.ixbezo.washsystem.entity.EmpSubmited;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListData;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.MultiTypeRawAdapter;
import com.ixbezo.washsystem.ui.ResponseHandler;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TotalSubmissionFragment extends BaseDataFragment {

    // 数据源
    public final ArrayList<EmpParent> empParents = new ArrayList<>();
    /**
     * Local employee rows; mergeData overwrites their craft and quantities from the query
     * response, and the submit path reads NormalQty, ReworkQty and craft from them.
     */
    public final ArrayList<Emp> emps = new ArrayList<>();
    /**
     * The same list instance is handed to DutyAdapter, so it is cleared and refilled rather than
     * replaced, followed by notifyDataSetChanged.
     */
    public final ArrayList<DutifyEmps> dutyGroups = new ArrayList<>();
    /**
     * Cleared at the start of every query click, so a failed or rejected response leaves it empty
     * and mergeData then changes nothing.
     */
    public final ArrayList<EmpSubmited> submittedEmps = new ArrayList<>();
    /**
     * Taken from the data of the last successful query response; a failed query leaves the earlier
     * value in place.
     */
    public int submitId = 0;

    // 视图组件
    public CellTitleBar titleBar;
    public TextView filterView;
    public TextView dateView;
    public Button submitButton; // 上传（提交）按钮
    public Button uploadButton;   // 总计/查询按钮

    // 列表相关
    public RecyclerView recyclerView;
    public DutyAdapter adapter;

    // 工具
    public Handler handler;
    public static final int defaultCode = 0;

    public TotalSubmissionFragment() {
        new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);
    }

    // -------------------------------------------------------------------------
    // 生命周期与初始化
    // -------------------------------------------------------------------------

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_total_submission, container, false);
    }

    @Override
    public final void initViews(View root) {
        // 1. 查找视图
        LinearLayout contentRoot = (LinearLayout) root.findViewById(R.id.root);
        titleBar = (CellTitleBar) root.findViewById(R.id.titleBar);
        LinearLayout filterLayout = (LinearLayout) root.findViewById(R.id.filterLayout);
        filterView = (TextView) root.findViewById(R.id.parentEmpTView);
        dateView = (TextView) root.findViewById(R.id.timeTView);
        // The field names and the view ids cross over: submitButton runs the submit path below and
        // uploadButton runs the query path.
        submitButton = (Button) root.findViewById(R.id.bt_upload);
        uploadButton = (Button) root.findViewById(R.id.bt_submit);
        recyclerView = (RecyclerView) root.findViewById(R.id.recylerView);
        handler = new Handler();
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void onPostCreateView(View root) {
        // 加载上级数据
        loadEmpParents(null);

        // 日期选择逻辑
        DateUtils.showDatePickerWithType(DateUtils.getCurrentTimeMillis(),
                dateView, getFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                DateFormatType.YEAR_MONTH_DAY);
        dateView.setText("");

        // 过滤框点击事件：点击弹出上级选择弹窗
        filterView.setOnClickListener(v -> {
            if (StringUtils.isListEmpty(empParents)) {
                // The list is still empty, for example because the first load has not returned
                // yet, so it loads again and passes the popup as the action to run after loading.
                loadEmpParents(() -> showEmpPopup(this));
            } else {
                showEmpPopup(this);
            }
        });

        // 列表初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // The adapter and the query callback share dutyGroups, which is why the callback only
        // clears, refills and notifies.
        adapter = new DutyAdapter(this, dutyGroups);
        recyclerView.setAdapter(adapter);

        // 上传/提交按钮 -> 执行提交逻辑 (SubmitRequest)
        submitButton.setOnClickListener(v -> {
            String dateStr = dateView.getText().toString().trim();
            if (TextUtils.isEmpty(dateStr)) {
                showMessage(dateView.getHint().toString().trim());
                return;
            }
            if (StringUtils.isListEmpty(emps)) {
                showMessage(R.string.emp_empty);
                return;
            }

            // Only entries flagged as selected count; several may be selected, but the query path
            // sends just the first one.
            final ArrayList<EmpParent> selectedParents = StringUtils.filterSelected(empParents);
            if (StringUtils.isListEmpty(selectedParents)) {
                showMessage(R.string.need_select_parent_emp);
                return;
            }

            // Rows whose ReworkQty and NormalQty are both zero are skipped whatever their craft. A
            // row with a non-zero quantity but an empty craft cancels the whole submit, and
            // nothing is sent. Example: A(normal 3, craft set), B(0, 0, no craft), C(rework 1, no
            // craft) gives A added, B skipped, and C shows no_craft and returns.
            final ArrayList<Emp> empsToFill = new ArrayList<>();
            for (Emp emp : emps) {
                if (emp.ReworkQty != 0 || emp.NormalQty != 0) {
                    if (!TextUtils.isEmpty(emp.craft)) {
                        empsToFill.add(emp);
                    } else {
                        // 有数据但无工种
                        showMessage(getString(R.string.no_craft));
                        return;
                    }
                }
            }
            // The selected parents and the filtered rows are both passed to MultiCallbackDelegate,
            // which builds the request and handles the reply.
            requestObjectShowingMessage(
                    true,
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    new MultiCallbackDelegate(this, selectedParents, empsToFill)
            );
        });

        // 总计按钮 -> 查询提交记录 (QueryRequest)
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the checks run, so a check that returns early also drops the
                // previous response.
                submittedEmps.clear(); // 清空旧数据

                // 1. 校验日期
                String dateStr = dateView.getText().toString().trim();
                if (TextUtils.isEmpty(dateStr)) {
                    showMessage(dateView.getHint().toString().trim());
                    return;
                }
                if (StringUtils.isListEmpty(emps)) {
                    showMessage(R.string.emp_empty);
                    return;
                }

                // 2. 校验上级选择
                final ArrayList<EmpParent> selectedParents = StringUtils.filterSelected(empParents);
                if (StringUtils.isListEmpty(selectedParents)) {
                    showMessage(R.string.need_select_parent_emp);
                    return;
                }

                requestTypedObject(
                        true,
                        new TypeToken<BaseObjectDataResult<NewBaseSimpleListData<EmpSubmited>>>() {
                        }.getType(),
                        CipherUtil.decodeXorUtf8(new byte[]{}),
                        new ObjectCallback() {
                            @Override
                            public final void fillParams(HashMap map) {
                                ParamUtils.putText(dateView, map, CipherUtil.decodeXorUtf8(new byte[]{}));
                                // Sends only the eId of the first selected parent, even when more
                                // than one is selected.
                                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), selectedParents.get(0).eId);
                            }

                            @Override
                            public final void onSuccess(Object object) {
                                BaseObjectDataResult objectData = (BaseObjectDataResult) object;
                                // When the result is not a success, the data is not read, but the
                                // merge and regrouping below still run on the current emps.
                                if (objectData.result.isSuccess()) {
                                    submittedEmps.addAll(((NewBaseSimpleListData<EmpSubmited>) objectData.data).list); // 添加数据
                                    submitId = ((NewBaseSimpleListData<EmpSubmited>) objectData.data).id; // 从当前的数据中取id
                                }
                                //merge
                                mergeData(submittedEmps,emps );
                                // 4. 按 duty 分组
                                HashMap<String, ArrayList<Emp>> groupMap = new HashMap<>();
                                // Groups rows by their duty string, and rows with equal duty share
                                // one list. Example: duties [X, Y, X] become X -> [e1, e3] and Y
                                // -> [e2]. A null duty is a valid HashMap key and forms its own
                                // group.
                                for (Emp emp : emps) {
                                    String duty = emp.duty;

                                    if (groupMap.containsKey(duty)) {
                                        groupMap.get(duty).add(emp);
                                    } else {
                                        ArrayList<Emp> list = new ArrayList<>();
                                        list.add(emp);
                                        groupMap.put(duty, list);
                                    }
                                }

                                // 5. 刷新界面数据
                                dutyGroups.clear();
                                // Groups come out in HashMap iteration order, not in the order
                                // rows appear in emps.
                                for (String dutyKey : groupMap.keySet()) {
                                    DutifyEmps dutyObj = new DutifyEmps();
                                    dutyObj.duty = dutyKey;
                                    dutyObj.empsToFill = groupMap.get(dutyKey);
                                    dutyGroups.add(dutyObj);
                                }
                                // The submit button is shown only while there are employee rows to
                                // submit.
                                submitButton.setVisibility(StringUtils.isListEmpty(emps) ? View.GONE : View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });

        // 标题栏设置
        titleBar.actionText.setVisibility(View.VISIBLE);
        titleBar.actionText.setText(R.string.total_submission);
        titleBar.actionText.setOnClickListener(v -> {
            startActivityWithExtras(getHostActivity(), new Intent(hostActivity, TotalSubmissionSearchPage.class));
        });

        // 初始状态控制
        submitButton.setVisibility(StringUtils.isListEmpty(emps) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onContentClick(View view) {
    }

    // -------------------------------------------------------------------------
    // 核心业务逻辑 (弹窗与合并)
    // -------------------------------------------------------------------------
    public static void showEmpPopup(final TotalSubmissionFragment context) {
        final DialogBuilder dialogBuilder = new DialogBuilder();

        // 1. 构建 UI
        BrickLinearLayout contentLayout = new BrickLinearLayout(context.hostActivity, null);
        contentLayout.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);

        // Header: 使用控件文字作为标题 (例如 "选择上级")
        contentLayout.addDefaultHeader(context.filterView.getHint().toString());
        contentLayout.addDivider();

        // List
        RecyclerView recyclerList = contentLayout.addRecyclerView(new GridLayoutManager(context.getcontext(), 3), 1);
        recyclerList.setAdapter(new MultiTypeRawAdapter(R.layout.item_hook_check_list_popup, 3, context.empParents));
        recyclerList.addOnItemTouchListener(new ListSelectClickListener<>(new ParentSelectListener(context, dialogBuilder)));

        BrickLinearLayout.ButtonRowViews buttonRow = contentLayout.addTwoButtonRow();
        // Every button in the row closes the dialog. The right half is hidden, so a single button
        // is shown.
        buttonRow.setAllClickListeners(new DialogDismissListener(dialogBuilder));
        buttonRow.rightLayout.setVisibility(View.GONE);

        dialogBuilder.contentView = contentLayout;

        // 2. 设置显示参数（右侧弹出）
        DialogBuilder.DialogParams dialogParams = ActionHandler.createPopup();
        dialogParams.windowAnimations = R.style.AppTheme_PopupFromRight_Animation;
        dialogParams.gravity = Gravity.RIGHT;
        dialogBuilder.params = dialogParams;

        dialogBuilder.showDialog(context.getcontext(), null, false);
    }

    /**
     * 合并网络返回的数据与本地显示的数据
     * 逻辑：以 eId 为键，找到匹配项并赋值
     */
    public static void mergeData(ArrayList<EmpSubmited> net, ArrayList<Emp> local) {
        for (int i = 0; i < local.size(); i++) {
            Emp localEmp = local.get(i);
            int localIdt = localEmp.eId;
            EmpSubmited netEmp = null;

            for (EmpSubmited temp : net) {
                if (localIdt == temp.employeeID) {
                    netEmp = temp;
                    break;
                }
            }

            if (netEmp != null) {
                // 找到匹配，更新数据
                localEmp.craft = TextUtils.isEmpty(netEmp.craftName)?"":netEmp.craftName;
                localEmp.NormalQty = netEmp.normalQty;
                localEmp.ReworkQty = netEmp.reworkQty;
            }
        }
    }

    // -------------------------------------------------------------------------
    // 数据加载
    // -------------------------------------------------------------------------
    public final void loadEmpParents(Runnable afterLoad) {
        UserEntity currentUser = UserSession.getCurrentUser();
        // Falls back to craft code 0 when no user is logged in.
        int craftCode = 0;
        if (currentUser != null) {
            craftCode = currentUser.craftCode;
        }

        // 构建 URL
        StringBuilder strGetParentUrl = new StringBuilder();
        // The craft code is appended to the URL path and also added below as a raw request
        // parameter.
        strGetParentUrl.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craftCode);

        // 创建回调
        ResponseHandler handler = new ResponseHandler(this,
                new TypeToken<BaseObjectDataResult<ArrayList<EmpParent>>>() {
                }.getType(),
                afterLoad,
                2);

        // 构建 Request
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Binds the request to this fragment's lifecycle.
        request.bindLifecycle(this);
        request.putParamRaw(craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));

        // 执行请求
        RequestHelper.execute(strGetParentUrl.toString(), request, handler, null, true);
    }
}
