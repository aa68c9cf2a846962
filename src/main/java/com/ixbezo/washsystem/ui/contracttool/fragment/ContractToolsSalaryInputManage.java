/*
 * Batch salary entry screen for a chosen date. initViews builds a six-column grid of duty chips
 * and a list of editable salary rows, then calls reloadData, which empties the lists and sends a
 * secure request whose result goes to PageResultCallback with code 11. Tapping a duty makes it the
 * only checked chip and shows that duty's employees from salaryMap. Submit asks for confirmation,
 * turns salaryEmps and the date text into a salary list and posts it. The cancel button opens
 * another route with request code 10, and an OK result there reloads the page.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.util3.DateUtils;
import app.util3.LogHelper;
import app.base.BaseDataFragment;
import app.callback.PageResultCallback;
import app.request.HttpRequest;
import app.task.RequestHelper;
import picker.DatePickListener;
import dialog.ActionDialog;
import router.RouteNavigator;
import navigation.RouteBuilder;
import page.FragmentPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DutyCheckBean;
import com.ixbezo.washsystem.entity.EmpListBean;
import com.ixbezo.washsystem.entity.SalaryEmpBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.Velnedor.fragment.ResponseHandler;
import com.ixbezo.washsystem.ui.contracttool.adapter.DutyCheckAdapter;
import com.ixbezo.washsystem.ui.contracttool.adapter.EditSalaryAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 批量录工资
 */

@Route(path = "/tools/contract/salaryinput")
public class ContractToolsSalaryInputManage extends BaseDataFragment implements BaseQuickAdapter.OnItemClickListener, FragmentPage {
    /**
     * Holds the picked date in YEAR_MONTH_DAY form; submit reads it back as the salary date.
     */
    public TextView dateText;
    public RecyclerView salaryRecycler;
    public Button submitButton;
    public RecyclerView dutyRecycler;
    public LinearLayout resultContainer;
    /**
     * Shared with salaryAdapter so rows can post work; onDestroy drops its pending messages.
     */
    public Handler mainHandler;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.contract_tools_salary_manage_fragment, null);
    }

    @Override
    public final void onPostCreateView(View viewContent) {
    }

    /**
     * 初始化
     *
     * @param itemView
     */
    @Override
    public final void initViews(View itemView) {
        dateText = itemView.findViewById(R.id.dateText);
        salaryRecycler = itemView.findViewById(R.id.salaryRecycler);
        submitButton = itemView.findViewById(R.id.submitButton);
        dutyRecycler = itemView.findViewById(R.id.dutyRecycler);
        resultContainer = itemView.findViewById(R.id.resultContainer);

        Button cancelButton = itemView.findViewById(R.id.cancelButton);

        // Six duty chips per row.
        GridLayoutManager dutyManager = new GridLayoutManager(getcontext(), 6);
        dutyRecycler.setLayoutManager(dutyManager);
        dutyAdapter = new DutyCheckAdapter(dutyChecks);
        dutyRecycler.setAdapter(dutyAdapter);

        // Handler() binds to the Looper of the thread running initViews.
        mainHandler =new Handler();
        salaryAdapter = new EditSalaryAdapter(R.layout.contract_tools_salary_item, visibleSalaryEmps);
        salaryAdapter.handler = mainHandler;
        salaryRecycler.setAdapter(salaryAdapter);

        // Must run after salaryAdapter is assigned, because reloadData calls notifyDataSetChanged
        // on it.
        reloadData();

        // The picker starts at the current time; each pick writes the date, shows resultContainer
        // and reloads, so the lists match the new date.
        DateUtils.showDatePickerWithListener(DateUtils.getCurrentTimeMillis(), dateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new DatePickListener() {
            @Override
            public final void onDatePicked(long l) {
                String date = DateUtils.formatDate(l, DateFormatType.YEAR_MONTH_DAY);
                dateText.setText(date);
                resultContainer.setVisibility(View.VISIBLE);
                reloadData();
            }
        });
        // Runs after the picker is set up, so the field starts blank until a date is picked.
        // Submitting before that passes an empty date to getSalaryList.
        dateText.setText("");

        // Both buttons are handled in onContentClick.
        setClickListeners(itemView, new int[]{R.id.submitButton, R.id.cancelButton});
        dutyAdapter.setOnItemClickListener(this);
    }

    @Override
    public final void onContentClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(getcontext());
                builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
                builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
                builder.addAction(R.string.cancel, 1, new DismissListener());
                builder.addAction(R.string.ensure_action, 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                    @Override
                    public final void onClick(ActionDialog cdialog) {
                        // The dialog is closed before the date and rows are read, so the
                        // empty-list message or the loading view shows without it.
                        cdialog.dismiss();
                        String date = dateText.getText().toString();
                        String salaryListContent = SalaryEmpBean.getSalaryList(salaryEmps, date);
                        // An empty salary list stops here with a message, and no request is sent.
                        if (salaryListContent.isEmpty()) {
                            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                            return;
                        }

                        HttpRequest request = HttpRequest.newSecure();
                        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.bindLifecycle(ContractToolsSalaryInputManage.this);
                        request.putParamRaw(salaryListContent, CipherUtil.decodeXorUtf8(new byte[]{}));

                        // The reply is parsed as a result wrapping a list of EmpListBean.
                        Type type = new TypeToken<BaseObjectDataResult<ArrayList<EmpListBean>>>() {}.getType();

                        RequestHelper<ArrayList<EmpListBean>> requestHelper = new RequestHelper<>(request);
                        // ResponseHandler gets code 5 so it can tell this submit reply apart.
                        requestHelper.requestWithLoading(new ResponseHandler(ContractToolsSalaryInputManage.this, type, 5), ContractToolsSalaryInputManage.this, null);
                    }
                });
                builder.create().show();
                break;
            case R.id.cancelButton:
                RouteNavigator navigator = RouteNavigator.getInstance();
                // Request code 10 is the one handleActivityResult checks for.
                RouteBuilder.build(new byte[]{}, navigator)
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), AppUpdater.getContext().getString(R.string.select_salary_title))
                        .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
                        .navigation(getHostActivity(), 10);
                break;
        }
    }

    public DutyCheckAdapter dutyAdapter;
    /**
     * The full employee list for the date; submit reads salaries from here, not from the visible
     * subset.
     */
    public final ArrayList<SalaryEmpBean> salaryEmps = new ArrayList<SalaryEmpBean>();
    public final ArrayList<DutyCheckBean> dutyChecks = new ArrayList<>();
    /**
     * The same instance backs salaryAdapter (passed in initViews). It has to be changed in place,
     * because reassigning it would leave the adapter on the old list.
     */
    public final ArrayList<SalaryEmpBean> visibleSalaryEmps = new ArrayList<SalaryEmpBean>();
    /**
     * Maps a duty string to its employees; onItemClick looks up the tapped chip's duty here.
     */
    public Map<String, ArrayList<SalaryEmpBean>> salaryMap = new HashMap<>();
    public EditSalaryAdapter salaryAdapter;

    public final void reloadData() {

        // The old rows are cleared and redrawn before the request, so stale data from the previous
        // date is not shown while loading.
        salaryEmps.clear();
        dutyChecks.clear();
        visibleSalaryEmps.clear();
        salaryAdapter.notifyDataSetChanged();

        HttpRequest request = HttpRequest.newSecure();

        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);

        Type type = new TypeToken<BaseObjectDataResult<ArrayList<SalaryEmpBean>>>() {}.getType();

        RequestHelper<ArrayList<SalaryEmpBean>> requestHelper = new RequestHelper<>(request);
        // Code 11 marks this load in PageResultCallback.
        requestHelper.requestWithLoading(new PageResultCallback(this, type, 11), this, null);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Single selection: tapping position 2 in a list of four sets beCheck true only on item 2
        // and false on items 0, 1 and 3.
        for (int i = 0; i < dutyAdapter.getData().size(); i++) {
            DutyCheckBean item = dutyAdapter.getData().get(i);
            item.beCheck = (i == position);
        }

        visibleSalaryEmps.clear();
        salaryAdapter.notifyDataSetChanged();
        // Indexing dutyChecks by the adapter position works because dutyAdapter was built on
        // dutyChecks.
        ArrayList<SalaryEmpBean> emps = salaryMap.get(dutyChecks.get(position).duty);
        visibleSalaryEmps.addAll(emps);
        // Refreshes the rows with only the tapped duty's employees.
        salaryAdapter.notifyDataSetChanged();

        dutyAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The null check and reset make a second call harmless, and removing callbacks stops the
        // adapter's posted work from running after the view is gone.
        if(mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * No extra value, no title bar and no extra attachment for this page.
     */
    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onRefresh() {
        // onRefresh simply reloads; handleActivityResult reuses it.
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));

        reloadData();
    }

    /**
     * Set from the fragment arguments by the injector's inject call.
     */
    @Autowired
    public int defaultIndex;
    @Override
    public final void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled, and only for request code 10 from the cancel-button route.
        // That reloads the employees and duties for the current date.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10: {
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));

                    onRefresh();
                }
                break;
            }
        }

    }

}
