/*
 * Sends the outcome of one request back to one of several screens. The integer kind, fixed at
 * construction, picks the screen, and target holds the screen or listener to update. onSuccess
 * casts the parsed response and the target to the types that match kind, then updates that
 * screen's lists, dialog, chart or result. onFailure reports the error on the same screen and
 * clears the busy flag where that screen keeps one. The Type passed to the superclass decides what
 * onSuccess receives, so each kind must be paired with the right response type, as the typed
 * constructors do for kinds 0, 1, 2 and 8.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import callback.ResponseCallback;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.json.GsonHolder;
import app.util2.StringUtils;
import app.util3.DrawableUtils;
import app.util3.LogHelper;
import app.util3.ThemeValues;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseItemProcessableExt;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseStorageDataProcess;
import com.ixbezo.washsystem.entity.BaseStorageListProcess;
import com.ixbezo.washsystem.entity.BaseStorageProcess;
import com.ixbezo.washsystem.entity.BaseStorageTaskListProcess;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.GetTaskListPicEntity;
import com.ixbezo.washsystem.entity.GetLorneNixList;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.LoginInvalidEvent;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SumInfo2;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftResult;
import com.ixbezo.washsystem.entity.newhome.DeptFunctionItem;
import com.ixbezo.washsystem.entity.newhome.DeptManagerData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;
import com.ixbezo.washsystem.ui.ReceiveOrder.ConfirmOrderDialogListener;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitSearchFragment;
import com.ixbezo.washsystem.ui.TaskEditSingleInputPage;
import com.ixbezo.washsystem.ui.contracttool.subpages.AddEmpManage;
import com.ixbezo.washsystem.ui.driverUnsend.DriverUnSendFragment;
import com.ixbezo.washsystem.ui.fragment.DriverDeliveryListFragement;
import com.ixbezo.washsystem.ui.home.phone.fragment.DeptFunctionClickListener;
import com.ixbezo.washsystem.ui.home.phone.fragment.DeptHeaderFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.view.MPChartMultilineView;
import com.ixbezo.washsystem.ui.productquery.ProductionQueryManagerPage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public final class ReplyTaskCallback extends ResponseCallback {
    /**
     * Picks the branch in both onSuccess and onFailure. 0 is the reply page, 1 the confirm-order
     * listener, 2 the rework search, 3 the task edit page, 4 the add-employee page (success only),
     * 5 the driver unsent list, 6 the driver delivery list and 7 the department header tab. Any
     * other value goes to the production query page.
     */
    public final int kind;
    /**
     * Owner of the request. Its runtime type must match kind, because every branch casts it
     * without checking, and a mismatch throws ClassCastException.
     */
    public final Object target;

    /**
     * General constructor. The caller must pass a Type that matches what the branch for i casts
     * the response to, for example BaseStorageProcess for 6 or BaseObjectDataResult for 4, 5 and
     * 7.
     */
    public ReplyTaskCallback(Object obj, Type type, int i) {
        super(type);
        this.kind = i;
        this.target = obj;
    }

    private void handleError(Exception exc) {
    }

    @Override
    public void onFailure(final Exception e) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The text is built from the exception before the cast, and the page shows it as
                // given.
                String message = ViewHelper.describeException(e);
                ReplyDynamicTackPage replyDynamicTackPage = (ReplyDynamicTackPage) obj;
                replyDynamicTackPage.showMessage(message);
                // Cleared after the message, so the page does not stay marked as submitting after
                // a failed request.
                replyDynamicTackPage.submitting = false;
                return;
            case 1:
                ((ConfirmOrderDialogListener) obj).fragment.showMessage(e);
                return;
            case 2:
                ((ReworkSubmitSearchFragment) obj).showMessage(e);
                return;
            case 3:
                ((TaskEditSingleInputPage) obj).showMessage(e);
                return;
            // Kind 4 reports nothing on failure.
            case 4:
                break;
            // Shows the error and leaves the switch; no code follows the switch, so this ends the
            // same way as the return-based cases.
            case 5:
                ((DriverUnSendFragment) obj).showMessage(e);
                break;
            case 6:
                DriverDeliveryListFragement fragement = (DriverDeliveryListFragement) obj;
                // Cleared first, so the fragment no longer counts the request as loading.
                fragement.loading = false;
                // Wrapping e in a new Throwable makes the shown text the Throwable class name, a
                // colon and e's own toString.
                fragement.showMessage(new Throwable(e).toString());
                return;
            case 7:
                DeptHeaderFragmentTab deptHeaderFragmentTab = (DeptHeaderFragmentTab) obj;
                // Stops all UI work when the fragment has no context or is not attached, because
                // the Toast below needs a context.
                if (deptHeaderFragmentTab.getcontext() == null || !deptHeaderFragmentTab.isAdded()) {
                    return;
                }
                Toast.makeText(deptHeaderFragmentTab.getcontext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                SwipeRefreshLayout swipeRefreshLayout = deptHeaderFragmentTab.refreshLayout;
                // With no refresh layout, a LoginInvalidEvent is posted on the default EventBus
                // instead of stopping the spinner.
                if (swipeRefreshLayout == null) {
                    EventBus.getDefault().post(new LoginInvalidEvent(CipherUtil.decodeXorUtf8(new byte[]{})));
                    return;
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
            // Kind 8, and any value not listed above, goes to the production query page.
            default:
                ((ProductionQueryManagerPage) obj).showMessage(e);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Every branch casts obj to the response type expected for kind. Most branches show the
        // server message and act only when the result reports success.
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                GetTaskListPicEntity getTaskListPicEntity = (GetTaskListPicEntity) obj;
                ReplyDynamicTackPage replyDynamicTackPage = (ReplyDynamicTackPage) owner;
                // Cleared before the success check, so the page leaves the submitting state
                // whether or not the server accepted the request.
                replyDynamicTackPage.submitting = false;
                if (!getTaskListPicEntity.result.isSuccess()) {
                    replyDynamicTackPage.showMessage(getTaskListPicEntity.result.message);
                    return;
                }
                GetLorneNixList getLorneNixList = getTaskListPicEntity.data;
                // A missing or empty list returns here. The detail view, action panel and title
                // bar's right view then keep their earlier visibility.
                if (getLorneNixList == null || StringUtils.isListEmpty(getLorneNixList.list)) {
                    return;
                }
                ArrayList<GetLorneNixListItem> picItems = getLorneNixList.list;
                // A single item is picked directly. Two or more are copied into the page's
                // lorneNixItems, which the dialog's adapter reads. For example, three items appear
                // as three rows.
                if (picItems.size() == 1) {
                    ReplyDynamicTackPage.selectTask(replyDynamicTackPage, picItems.get(0));
                } else {
                    ArrayList<GetLorneNixListItem> pageItems = replyDynamicTackPage.lorneNixItems;
                    pageItems.clear();
                    pageItems.addAll(picItems);
                    // The dialog is built only once and kept in loadingDialog: it slides up from
                    // the bottom, full screen. Later responses reuse it.
                    if (replyDynamicTackPage.loadingDialog == null) {
                        replyDynamicTackPage.loadingDialog = new ChooseDialog<>(replyDynamicTackPage, new ReplyListCallback(replyDynamicTackPage));
                        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
                        dialogParams.windowAnimations = 2132018660;
                        dialogParams.gravity = Gravity.BOTTOM;
                        dialogParams.makeFullScreen();
                        replyDynamicTackPage.loadingDialog.params = dialogParams;
                    }
                    // Runs on every multi-item response, including reuse, after the page's list
                    // has been replaced.
                    replyDynamicTackPage.loadingDialog.refresh();
                    replyDynamicTackPage.loadingDialog.show(replyDynamicTackPage);
                }
                // Reached by both the single-item path and the dialog path, and it reveals the
                // detail panels.
                replyDynamicTackPage.findViewById(R.id.detailview).setVisibility(View.VISIBLE);
                replyDynamicTackPage.actionPanel.setVisibility(View.VISIBLE);
                replyDynamicTackPage.titleBar.rightView.setVisibility(View.VISIBLE);
                return;
            case 1:
                ResultEntity result = ((BaseResult) obj).result;
                ConfirmOrderDialogListener confirmOrderDialogListener = (ConfirmOrderDialogListener) owner;
                // The server message shows whether or not the request succeeded. Only success
                // reloads the fragment's list.
                confirmOrderDialogListener.fragment.showMessage(result.message);
                if (result.isSuccess()) {
                    confirmOrderDialogListener.fragment.refreshList();
                    return;
                }
                return;
            case 2:
                BaseResult baseResult = (BaseResult) obj;
                String message = baseResult.result.message;
                ReworkSubmitSearchFragment reworkSubmitSearchFragment = (ReworkSubmitSearchFragment) owner;
                reworkSubmitSearchFragment.showMessage(message);
                if (baseResult.result.isSuccess()) {
                    // On success the search runs again through a simulated click, so the button's
                    // own handler does the reload.
                    reworkSubmitSearchFragment.searchButton.performClick();
                    return;
                }
                return;
            case 3:
                BaseSimpleListResult baseSimpleListResult = (BaseSimpleListResult) obj;
                // On failure nothing is shown and onLoadStepDone is not called.
                if (baseSimpleListResult.result.isSuccess()) {
                    TaskEditSingleInputPage taskEditSingleInputPage = (TaskEditSingleInputPage) owner;
                    // Appends without clearing, so repeated responses add to dataList.
                    // refreshDrivers runs after the append, then onLoadStepDone.
                    taskEditSingleInputPage.dataList.addAll(baseSimpleListResult.data.list);
                    taskEditSingleInputPage.refreshDrivers();
                    taskEditSingleInputPage.onLoadStepDone();
                    return;
                }
                return;
            case 4:
                ResultEntity empResult = ((BaseObjectDataResult) obj).result;
                AddEmpManage addEmpManage = (AddEmpManage) owner;
                // The server message shows as a long toast in both outcomes. Only success returns
                // RESULT_OK with an empty Intent and closes the page.
                Toast.makeText(addEmpManage.getcontext(), empResult.message, Toast.LENGTH_LONG).show();
                if (empResult.isSuccess()) {
                    addEmpManage.setResult(Activity.RESULT_OK, new Intent());
                    addEmpManage.finish();
                    return;
                }
                return;
            case 5:
                BaseObjectDataResult baseObjectDataResult = (BaseObjectDataResult) obj;
                if (baseObjectDataResult.result.isSuccess()) {
                    DriverUnSendFragment driverUnSendFragment = (DriverUnSendFragment) owner;
                    // The data is read as a DanInfo and wrapped in a one-element list for
                    // checkPrinterAndPrint.
                    final DanInfo danInfo = (DanInfo) baseObjectDataResult.data;
                    int noFlag = DriverUnSendFragment.NO_FLAG;
                    driverUnSendFragment.getClass();
                    final ArrayList printList = new ArrayList();
                    printList.add(danInfo);
                    driverUnSendFragment.checkPrinterAndPrint(printList);
                    return;
                }
                ((DriverUnSendFragment) owner).showMessage(baseObjectDataResult.result.message);
                return;
            case 6:
                BaseStorageProcess baseStorageProcess = (BaseStorageProcess) obj;
                DriverDeliveryListFragement deliveryFragment = (DriverDeliveryListFragement) owner;
                // Cleared before the status check, so it resets in both outcomes.
                deliveryFragment.loading = false;
                ResultEntity resultEntity = baseStorageProcess.result;
                // Any status other than 1 shows the message and leaves the earlier list untouched.
                if (resultEntity.status != 1) {
                    deliveryFragment.showMessage(resultEntity.message);
                    return;
                }
                // The whole response is kept on the fragment. Then the flat list, the grouped map,
                // the adapter and the total text are emptied before the rebuild.
                deliveryFragment.storageProcess = baseStorageProcess;
                final ArrayList listItems = deliveryFragment.items;
                listItems.clear();
                deliveryFragment.groupedItems.clear();
                deliveryFragment.adapter.notifyDataSetChanged();
                deliveryFragment.totalText.setText("");
                BaseStorageDataProcess baseStorageDataProcess = baseStorageProcess.data;
                // Without data or sumInfo, the list stays empty and a fixed string resource is
                // shown instead.
                if (baseStorageDataProcess != null) {
                    SumInfo2 sumInfo2 = baseStorageDataProcess.sumInfo;
                    if (sumInfo2 != null) {
                        deliveryFragment.totalText.setText(sumInfo2.toString());
                        deliveryFragment.totalText.setVisibility(View.VISIBLE);
                        deliveryFragment.totalText.setTextColor(ThemeValues.smallTextSize);
                        ArrayList<BaseStorageListProcess> storageList = baseStorageProcess.data.list;
                        for (int i = 0; i < storageList.size(); i++) {
                            BaseStorageListProcess baseStorageListProcess = storageList.get(i);
                            // Each storage entry becomes a header row of type 1 with index 0. Its
                            // tasks become type 0 rows that carry their gx value and are numbered
                            // from 1, so two tasks get indices 1 and 2.
                            BaseItemProcessableExt baseItemProcessableExt = new BaseItemProcessableExt(1, baseStorageListProcess, null, 0);
                            ArrayList<BaseStorageTaskListProcess> taskList = baseStorageListProcess.taskList;
                            ArrayList children = new ArrayList();
                            int index = 1;
                            for (int j = 0; j < taskList.size(); j++) {
                                BaseStorageTaskListProcess baseStorageTaskListProcess = taskList.get(j);
                                children.add(new BaseItemProcessableExt(0, baseStorageTaskListProcess, baseStorageTaskListProcess.gx, index));
                                index++;
                            }
                            // A header is kept only if it has at least one task. Its children
                            // follow it directly in items, and groupedItems maps the header to
                            // them. For example, header A with two tasks and header B with none
                            // give items A, a1, a2.
                            if (!StringUtils.isListEmpty(children)) {
                                listItems.add(baseItemProcessableExt);
                                listItems.addAll(children);
                                deliveryFragment.groupedItems.put(baseItemProcessableExt, children);
                            }
                        }
                        // A second notify runs after the rebuild; the first only cleared the old
                        // rows.
                        deliveryFragment.adapter.notifyDataSetChanged();
                        return;
                    }
                }
                deliveryFragment.showMessage(2131952668);
                return;
            case 7:
                BaseObjectDataResult deptResult = (BaseObjectDataResult) obj;
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis());
                DeptHeaderFragmentTab deptHeaderFragmentTab = (DeptHeaderFragmentTab) owner;
                // Stops the refresh spinner before the success check, so it stops in both
                // outcomes.
                deptHeaderFragmentTab.refreshLayout.setRefreshing(false);
                if (deptResult.result.isSuccess()) {
                    // managerData is stored first, and the chart string, the function list and the
                    // sorted waiting list all come from it.
                    deptHeaderFragmentTab.managerData = (DeptManagerData) deptResult.data;
                    String chartString = deptHeaderFragmentTab.managerData.fiveToChartString();
                    ArrayList<DeptFunctionItem> functionList = deptHeaderFragmentTab.managerData.getFunctionList();
                    ArrayList<DeptManagerWaitFinishData> waitFinishList = deptHeaderFragmentTab.managerData.descedList(true);
                    MPChartMultilineView chartView = deptHeaderFragmentTab.chartView;
                    chartView.chart.getXAxis().setCenterAxisLabels(false);
                    // Gson parses the chart string into a list of maps. A null or empty result
                    // skips the chart update and leaves the earlier chart as it was.
                    ArrayList rows = (ArrayList) GsonHolder.getGson().fromJson(chartString, MPChartMultilineView.listType);
                    if (rows != null && rows.size() != 0) {
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        String valueKey = CipherUtil.decodeXorUtf8(new byte[]{});
                        // From their use below, valueKey names a row's numeric field and groupKey
                        // the field the rows are grouped by.
                        String groupKey = CipherUtil.decodeXorUtf8(new byte[]{});
                        // Group the rows by their label, keeping the order in which labels appear
                        HashMap groups = new LinkedHashMap<>();
                        for (HashMap row : (ArrayList<HashMap>) rows) {
                            String groupName = (String) row.get(groupKey);
                            ArrayList groupRows;
                            if (groups.containsKey(groupName)) {
                                groupRows = (ArrayList) groups.get(groupName);
                            } else {
                                groupRows = new ArrayList<>();
                                groups.put(groupName, groupRows);
                            }
                            groupRows.add(row);
                        }
                        int groupCount = groups.keySet().size();
                        ArrayList groupNames = new ArrayList<>(groups.keySet());
                        ArrayList dataSets = new ArrayList<>();
                        chartView.entries.clear();
                        int groupIndex = 0;
                        int entryIndex = 0;
                        // Builds one bar data set per group. entryIndex resets to 0 after each
                        // group, so x positions restart at 0: groups A with 2 rows and B with 3
                        // put A at x 0 and 1, and B at x 0, 1 and 2.
                        while (groupIndex < groupCount) {
                            String label = (String) groupNames.get(groupIndex);
                            ArrayList labelRows = (ArrayList) groups.get(label);
                            ArrayList<BarEntry> entries = new ArrayList<>();
                            for (; entryIndex < labelRows.size(); entryIndex++) {
                                HashMap row = (HashMap) labelRows.get(entryIndex);
                                // Gson reads JSON numbers in untyped maps as Double, so this cast
                                // needs the value field to be numeric. Each row is also attached
                                // to its entry as data.
                                Double value = (Double) row.get(valueKey);
                                entries.add(new BarEntry(entryIndex, value.floatValue(), row));
                            }
                            // Only the first group's entries are copied into chartView.entries.
                            if (groupIndex == 0) {
                                entries.size();
                                chartView.entries.addAll(entries);
                            }
                            BaseDataSet<BarEntry> dataSet = new BarDataSet(entries, label);
                            // Data sets alternate between two fixed RGB colours: even-indexed
                            // groups get the first, odd-indexed groups the second.
                            if (groupIndex % 2 == 0) {
                                dataSet.setColor(Color.rgb(24, 122, 250));
                            } else {
                                dataSet.setColor(Color.rgb(44, 187, 73));
                            }
                            dataSets.add(dataSet);
                            groupIndex++;
                            entryIndex = 0;
                        }
                        BarData barData = new BarData(dataSets);
                        barData.setValueTypeface(chartView.tfRegular);
                        barData.setValueTypeface(chartView.tfLight);
                        barData.setValueTextSize(12.0F);
                        // Bars are 0.4 wide. Setting the same maximum and minimum fixes the
                        // visible x range at exactly 6 units.
                        barData.setBarWidth(0.4F);
                        chartView.chart.setData(barData);
                        chartView.chart.setFitBars(true);
                        chartView.chart.setVisibleXRangeMaximum(6.0F);
                        chartView.chart.setVisibleXRangeMinimum(6.0F);
                        chartView.chart.invalidate();
                    }
                    // The header layout shows only when functions exist. It fills at most
                    // min(functions, children) TextViews: with 5 functions and 3 children only the
                    // first 3 are bound, and any extra children keep their earlier state.
                    if (StringUtils.isListEmpty(functionList)) {
                        deptHeaderFragmentTab.headerLayout.setVisibility(View.GONE);
                    } else {
                        deptHeaderFragmentTab.headerLayout.setVisibility(View.VISIBLE);
                        int childCount = deptHeaderFragmentTab.headerLayout.getChildCount();
                        int size = functionList.size();
                        for (int i = 0; i < Math.min(size, childCount); i++) {
                            TextView textView = (TextView) deptHeaderFragmentTab.headerLayout.getChildAt(i);
                            final DeptFunctionItem deptFunctionItem = functionList.get(i);
                            textView.setVisibility(View.VISIBLE);
                            textView.setBackground(DrawableUtils.createDefaultDrawable());
                            textView.setText(deptFunctionItem.name);
                            textView.getPaint().setFakeBoldText(true);
                            // Each view carries its item as a tag, plus a click listener bound to
                            // the tab and that item.
                            textView.setTag(deptFunctionItem);
                            textView.setOnClickListener(new DeptFunctionClickListener(deptHeaderFragmentTab, deptFunctionItem));
                        }
                    }
                    // Runs only on success, after the chart and header are set, and toolbarLayout
                    // is then hidden.
                    DeptHeaderFragmentTab.bindCraftTabs(deptHeaderFragmentTab, waitFinishList);
                    deptHeaderFragmentTab.toolbarLayout.setVisibility(View.GONE);
                    return;
                }
                // A failure with an empty message is silent; otherwise the message is shown.
                if (TextUtils.isEmpty(deptResult.result.message)) {
                    return;
                }
                deptHeaderFragmentTab.showMessage(deptResult.result.message);
                return;
            default:
                CraftResult craftResult = (CraftResult) obj;
                ResultEntity craftResultEntity = craftResult.result;
                int status = craftResultEntity.status;
                ProductionQueryManagerPage productionQueryManagerPage = (ProductionQueryManagerPage) owner;
                // Status 1 appends the returned list to ids without clearing it. Any other status
                // shows the message.
                if (status == 1) {
                    productionQueryManagerPage.ids.addAll(craftResult.data.list);
                    return;
                } else {
                    productionQueryManagerPage.showMessage(craftResultEntity.message);
                    return;
                }
        }
    }

    /**
     * Pairs kind 1 with BaseResult, the type its success branch casts to.
     */
    public ReplyTaskCallback(ConfirmOrderDialogListener listener) {
        super(BaseResult.class);
        this.kind = 1;
        this.target = listener;
    }

    /**
     * Pairs kind 0 with GetTaskListPicEntity for the reply page.
     */
    public ReplyTaskCallback(ReplyDynamicTackPage page) {
        super(GetTaskListPicEntity.class);
        this.kind = 0;
        this.target = page;
    }

    /**
     * Pairs kind 2 with BaseResult for the rework search fragment.
     */
    public ReplyTaskCallback(ReworkSubmitSearchFragment fragment) {
        super(BaseResult.class);
        this.kind = 2;
        this.target = fragment;
    }

    public ReplyTaskCallback(ProductionQueryManagerPage page) {
        super(CraftResult.class);
        // Kind 8 is matched by no case, so both switches reach the production query page through
        // default, with CraftResult as the parsed type.
        this.kind = 8;
        this.target = page;
    }
}
