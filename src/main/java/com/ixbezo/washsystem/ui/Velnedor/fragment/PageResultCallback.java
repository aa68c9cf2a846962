/*
 * Serves as one response handler shared by several pages, and caseId decides its behaviour. Each
 * case casts host to a specific page or fragment type and updates that host's views and lists from
 * the response. The general constructor takes the response Type and the case number. Three shorter
 * constructors fix the type to BaseResult and the case to 8, 1 or 4 for their host types.
 * onFailure usually passes the exception or its message to the host's showMessage, and onSuccess
 * checks the result entity before it fills lists, changes visibility or opens another screen. A
 * caseId outside 0 to 8 falls to the default branch, which treats host as a StocksViewFragment.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import app.zalritix.DelayedAction;
import callback.ResponseCallback;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util2.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClSeForm;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.TeSiPForm;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.ui.MakeProcess.MakeProcess;
import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderImplPage;
import com.ixbezo.washsystem.ui.RepairInput.RepairInputFragment;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitSearchByEmpFragment;
import com.ixbezo.washsystem.ui.TaskEditSingleInputPage;
import com.ixbezo.washsystem.ui.TotalSubmission.TotalSubmissionSearchPage;
import com.ixbezo.washsystem.ui.base.picker.StringIdTagPicker;
import com.ixbezo.washsystem.ui.claimsend.ClaimSendPage;
import com.ixbezo.washsystem.ui.claimsend.DriverSelectClickListener;
import com.ixbezo.washsystem.ui.driverUnsend.DriverUnSendFragment;
import com.ixbezo.washsystem.ui.home.phone.fragment.boss.StocksViewFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class PageResultCallback extends ResponseCallback {
    // Selects which host page this callback serves
    public final int caseId;
    /**
     * host must have the type that caseId expects; a mismatch throws ClassCastException in
     * whichever callback fires first.
     */
    public final Object host;

    /**
     * type goes to the base class and must match the cast in onSuccess for the same caseId, for
     * example BaseObjectDataResult for case 0 or NewBaseObjectResult for the default case.
     */
    public PageResultCallback(Object host, Type type, int n) {
        super(type);
        this.caseId = n;
        this.host = host;
    }

    // ==================== onFailure ====================

    @Override
    public final void onFailure(Exception e) {
        switch (this.caseId) {
            case 0: {
                // Case 0 shows the raw exception message, which Java allows to be null, rather
                // than the described form used by the default case.
                String str = e.getMessage();
                ((VelnedorManagerFragment) this.host).showMessage(str);
                return;
            }
            case 1: {
                ((ReceiveOrderImplPage) this.host).showMessage(e);
                return;
            }
            case 2: {
                // The task summary is cleared and hidden on failure, so details from an earlier
                // lookup are not left on screen.
                final RepairInputFragment hostFragment = (RepairInputFragment) this.host;
                hostFragment.taskInfoText.setText("");
                hostFragment.showMessage(e);
                hostFragment.taskInfoText.setVisibility(View.GONE);
                return;
            }
            // Case 3 ignores failures, and the employee list keeps its current contents.
            case 3:
                break;
            case 4: {
                ((TaskEditSingleInputPage) this.host).showMessage(e);
                // break leads straight to the end of the method, which has the same effect as the
                // returns in the other cases.
                break;
            }
            case 5: {
                ((TotalSubmissionSearchPage) this.host).showMessage(e);
                return;
            }
            case 6: {
                String str = e.getMessage();
                StringIdTagPicker picker = (StringIdTagPicker) this.host;
                picker.showMessage(str);
                // After the message, the picker's adapter is told that loading more failed.
                picker.adapter.loadMoreFail();
                return;
            }
            case 7: {
                ((ClaimSendPage) this.host).showMessage(e);
                return;
            }
            case 8: {
                ((DriverUnSendFragment) this.host).showMessage(e);
                return;
            }
            default: {
                // Only the default case runs the exception through ViewHelper.describeException
                // before it is shown.
                String str = ViewHelper.describeException(e);
                ((StocksViewFragment) this.host).showMessage(str);
                return;
            }
        }
    }

    // ==================== onSuccess ====================

    @Override
    public final void onSuccess(Object result) {
        // str stays empty and is the fallback employee id in case 7 when no current user exists.
        String str = "";
        // 8 is the value of View.GONE, and the 0 used in case 0 is View.VISIBLE.
        int gone = 8;
        Object host = this.host;

        switch (this.caseId) {
            case 0: {
                BaseObjectDataResult dataResult = (BaseObjectDataResult) result;
                boolean success = dataResult.result.isSuccess();
                VelnedorManagerFragment fragment = (VelnedorManagerFragment) host;
                if (success) {
                    ArrayList<?> data = (ArrayList<?>) dataResult.data;
                    // The order filter is shown only when data has at least one entry; an empty
                    // list hides it.
                    int filterVisibility = !StringUtils.isListEmpty(data) ? 0 : gone;
                    fragment.tvOrderFilter.setVisibility(filterVisibility);
                } else {
                    fragment.showMessage(dataResult.result.message);
                }
                return;
            }
            case 1: {
                BaseResult baseResult = (BaseResult) result;
                ResultEntity entity = baseResult.result;
                boolean success = entity.isSuccess();
                ReceiveOrderImplPage page = (ReceiveOrderImplPage) host;
                if (success) {
                    DelayedAction action = new DelayedAction(this, 2);
                    // After a successful call the order detail is reloaded, and a DelayedAction
                    // built from this callback with code 2 is passed along with the page's
                    // orderModel.
                    page.loadOrderDetail(page.orderModel, action);
                } else {
                    page.showMessage(entity.message);
                }
                return;
            }
            case 2: {
                BaseTaskInfoListResult listResult = (BaseTaskInfoListResult) result;
                RepairInputFragment fragment = (RepairInputFragment) host;
                // A null response body hides the task summary, just as an empty task list does.
                if (listResult != null) {
                    // A failure status shows the message but does not return, so any task data in
                    // the same response is still displayed.
                    if (!listResult.result.isSuccess()) {
                        fragment.showMessage(listResult.result.message);
                    }
                    SimpleTaskInfoListData data = listResult.data;
                    if (data != null && !StringUtils.isListEmpty(data.taskInfo)) {
                        // Only the first returned task is used and stored as selectedTask.
                        TaskInfo taskInfo = listResult.data.taskInfo.get(0);
                        fragment.selectedTask = taskInfo;
                        // The summary joins task number, client name, quantity, style name and
                        // client number.
                        String info = StringUtils.joinTrimmed(
                                new Object[]{taskInfo.getTaskNo(), fragment.selectedTask.getClientName(),
                                        fragment.selectedTask.getQuantity(), fragment.selectedTask.getStyleName(),
                                        fragment.selectedTask.getClientNo()});
                        fragment.taskInfoText.setText(info);
                        fragment.taskInfoText.setTextColor(ThemeValues.smallTextSize);
                        // craftList is cleared even when empInfo is empty, so crafts from an
                        // earlier task never linger.
                        fragment.craftList.clear();
                        if (!StringUtils.isListEmpty(listResult.data.empInfo)) {
                            fragment.craftList.addAll(listResult.data.empInfo);
                        }
                        fragment.detailLayout.setVisibility(View.VISIBLE);
                        fragment.taskInfoText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.taskInfoText.setText("");
                        fragment.taskInfoText.setVisibility(View.GONE);
                    }
                } else {
                    fragment.taskInfoText.setText("");
                    fragment.taskInfoText.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                BaseObjectDataResult dataResult = (BaseObjectDataResult) result;
                if (dataResult.result.isSuccess()) {
                    ReworkSubmitSearchByEmpFragment fragment = (ReworkSubmitSearchByEmpFragment) host;
                    Collection<?> data = (Collection<?>) dataResult.data;
                    // Case 3 appends to empModels without clearing, unlike case 5, which replaces
                    // empParents.
                    fragment.empModels.addAll((Collection) data);
                    fragment.empAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 4: {
                BaseResult baseResult = (BaseResult) result;
                String msg = baseResult.result.message;
                TaskEditSingleInputPage page = (TaskEditSingleInputPage) host;
                page.showMessage(msg);
                if (baseResult.result.isSuccess()) {
                    // RESULT_OK is set before either branch, so both the save path and the submit
                    // path report success to the caller.
                    page.setResult(Activity.RESULT_OK);
                    if (!page.isSaveAction) { // submit_btn (not the save-only button) goes on to MakeProcess
                        // The submit path passes the form's task number, its craftCode and a true
                        // flag to MakeProcess, and starts it with request code 38401.
                        Intent intent = new Intent(page, MakeProcess.class);
                        String key1 = CipherUtil.decodeXorUtf8(new byte[]{});
                        TeSiPForm form = page.form;
                        String taskNo = form.taskNo;
                        intent.putExtra(key1, taskNo);
                        String key = CipherUtil.decodeXorUtf8(new byte[]{});
                        String curveId = form.craftCode;
                        intent.putExtra(key, curveId);
                        String key2 = CipherUtil.decodeXorUtf8(new byte[]{});
                        intent.putExtra(key2, true);
                        page.showActivityForResult(intent, 38401);
                    } else {
                        // The save-only path closes the page after setting the result.
                        page.finish();
                    }
                }
                return;
            }
            case 5: {
                BaseObjectDataResult dataResult = (BaseObjectDataResult) result;
                if (dataResult.result.isSuccess()) {
                    TotalSubmissionSearchPage page = (TotalSubmissionSearchPage) host;
                    page.empParents.clear();
                    Collection<?> data = (Collection<?>) dataResult.data;
                    page.empParents.addAll((Collection) data);
                }
                return;
            }
            case 6: {
                BaseObjectDataResult dataResult = (BaseObjectDataResult) result;
                boolean success = dataResult.result.isSuccess();
                StringIdTagPicker picker = (StringIdTagPicker) host;
                if (success) {
                    ArrayList<StringIdTag> tags = (ArrayList<StringIdTag>) dataResult.data;
                    for (StringIdTag tag : tags) {
                        // With preselected ids, each tag's selection is set by testing whether a
                        // string built from its idString occurs in a string built from sIds; with
                        // no preselected ids, the tags keep their own selection state.
                        if (!TextUtils.isEmpty(picker.sIds)) {
                            StringBuilder builder = new StringBuilder()
                                    .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                    .append(picker.sIds);
                            boolean selected = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{86}, builder)
                                    .contains(CipherUtil.decodeXorUtf8(new byte[]{}) + tag.idString
                                            + CipherUtil.decodeXorUtf8(new byte[]{}));
                            tag.setSelected(selected);
                        }
                        // When auto-sync is on, each tag copies its name into its id.
                        if (picker.autoSyncIdAndName) {
                            tag.autoSyncNameToId();
                        }
                    }
                    // Tags are appended to sizes, not swapped in, so earlier pages stay in the
                    // list.
                    picker.sizes.addAll((Collection) tags);
                    picker.adapter.notifyDataSetChanged();
                } else {
                    picker.showMessage(dataResult.result.message);
                }
                return;
            }
            case 7: {
                BaseSimpleListResult simpleListResult = (BaseSimpleListResult) result;
                // A null response, a null result entity or a failure status all end the case
                // quietly, with no message.
                if (simpleListResult != null) {
                    ResultEntity resultEntity = simpleListResult.result;
                    if (resultEntity != null && resultEntity.isSuccess()) {
                        ClaimSendPage page = (ClaimSendPage) host;
                        page.loaded = true;
                        // Missing data gives the form a null driver list rather than an empty one.
                        ArrayList<DriverEntity> list = simpleListResult.data == null ? null : simpleListResult.data.list;
                        ClSeForm form = page.form;
                        form.setDriverList(list);
                        UserEntity user = UserSession.getCurrentUser();
                        String empGuid = user != null ? user.employeeGuid : str;
                        form.applyDefaultDriverSelection(empGuid);
                        // The chips are rebuilt from scratch: old views are removed and
                        // driverViews is cleared, so each index in driverViews matches the same
                        // index in driverList.
                        page.refreshDriverSelection();
                        page.driverFlexbox.removeAllViews();
                        ArrayList<TextView> views = page.driverViews;
                        views.clear();
                        for (int i = 0; i < page.driverList.size(); i++) {
                            DriverEntity driver = page.driverList.get(i);
                            TextView tv = new TextView(page);
                            tv.setText(driver.EmployeeName);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            tv.setTextColor(ThemeValues.smallTextSize);
                            tv.setGravity(Gravity.CENTER);
                            tv.setIncludeFontPadding(false);
                            // Padding of 14 dp across and 7 dp down, plus a 4 dp margin on every
                            // side, is converted to pixels for each chip.
                            int hPad = DeviceInfo2.dpToPx(14.0F);
                            int vPad = DeviceInfo2.dpToPx(7.0F);
                            tv.setPadding(hPad, vPad, hPad, vPad);
                            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                            int margin = DeviceInfo2.dpToPx(4.0F);
                            lp.setMargins(margin, margin, margin, margin);
                            tv.setLayoutParams(lp);
                            // Each chip gets its own listener bound to its driver, so a tap
                            // selects that driver.
                            tv.setOnClickListener(
                                    new DriverSelectClickListener(page, driver));
                            page.driverFlexbox.addView(tv);
                            views.add(tv);
                        }
                        // This second refresh runs after the chips exist, so the selection state
                        // reaches the newly built views.
                        page.refreshDriverSelection();
                        return;
                    }
                }
                return;
            }
            case 8: {
                BaseResult baseResult = (BaseResult) result;
                String msg = baseResult.result.message;
                DriverUnSendFragment fragment = (DriverUnSendFragment) host;
                fragment.showMessage(msg);
                if (baseResult.result.isSuccess()) {
                    // On success the data holder is reset and the adapter refreshed before
                    // send(true) runs, so the list is emptied before it loads again.
                    fragment.dataHolder.reset();
                    fragment.adapter.notifyDataSetChanged();
                    fragment.dataHolder.send(true);
                }
                return;
            }
            default: {
                NewBaseObjectResult objResult = (NewBaseObjectResult) result;
                ResultEntity resultEntity = objResult.result;
                int status = resultEntity.status;
                StocksViewFragment fragment = (StocksViewFragment) host;
                // As in AllClientLoadCallback, status 1 is the only success value; the clients are
                // appended, not replaced.
                if (status == 1) {
                    Collection<?> data = (Collection<?>) objResult.data;
                    fragment.clients.addAll((Collection) data);
                } else {
                    fragment.showMessage(resultEntity.message);
                }
                return;
            }
        }
    }

    // ==================== Convenience constructors ====================

    public PageResultCallback(DriverUnSendFragment host) {
        // Fixes case 8 with BaseResult, which matches the cast in onSuccess case 8.
        super(BaseResult.class);
        this.caseId = 8;
        this.host = host;
    }

    public PageResultCallback(ReceiveOrderImplPage host) {
        // Fixes case 1 with BaseResult, which matches the cast in onSuccess case 1.
        super(BaseResult.class);
        this.caseId = 1;
        this.host = host;
    }

    public PageResultCallback(TaskEditSingleInputPage host) {
        // Fixes case 4 with BaseResult, which matches the cast in onSuccess case 4.
        super(BaseResult.class);
        this.caseId = 4;
        this.host = host;
    }

    private void reportError(Exception e) {
    }
}
