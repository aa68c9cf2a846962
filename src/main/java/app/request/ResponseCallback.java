/*
 * Routes the outcome of a request to one of several screens, chosen by the integer kind fixed at
 * construction. Kind 0 forwards to an HttpRequest's callback; kinds 1 to 5 update a receive
 * dialog, a task edit spinner, a driver storage list, a product transfer craft list and a boss
 * home tab. Any other kind treats target as a DeptHeaderFragmentTab. Each branch casts target and
 * data without checking, so kind, target class and response type have to agree.
 */
package app.request;

import callback.ResultCallback;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseStorage;
import com.ixbezo.washsystem.entity.BaseStorageData;
import com.ixbezo.washsystem.entity.BaseStorageList;
import com.ixbezo.washsystem.entity.BaseStorageTaskList;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SumInfo2;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.newhome.BossHomeData;
import com.ixbezo.washsystem.entity.sample.ClassModel;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.ReceiveOrder.ConfirmReceiveDialogListener;
import com.ixbezo.washsystem.ui.SpinnerSelectListener2;
import com.ixbezo.washsystem.ui.TaskEditSingleInputPage;
import com.ixbezo.washsystem.ui.fragment.DriverReceivedFragement;
import com.ixbezo.washsystem.ui.fragment.ProductTransfer;
import com.ixbezo.washsystem.ui.home.phone.fragment.BossFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.DeptHeaderFragmentTab;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.angmarch.views.Stringext.NiceSpinnerExt;

public final class ResponseCallback extends callback.ResponseCallback {
    /**
     * Selects the branch in onFailure and onSuccess; values outside 0 to 5 fall to the default
     * DeptHeaderFragmentTab branches.
     */
    public final int kind;
    /**
     * The request or UI object the outcome is written to; its class must match kind.
     */
    public final Object target;

    /**
     * Kinds 0, 2, 3 and 5 are only reachable through this constructor, with the caller supplying
     * the response Type their onSuccess branch casts to.
     */
    public ResponseCallback(Object target, Type type, int kind) {
        super(type);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 4 uses the no-argument superclass constructor, so no response Type is given here;
     * onSuccess expects a List of CraftList2.
     */
    public ResponseCallback(ProductTransfer target) {
        super();
        this.kind = 4;
        this.target = target;
    }

    public ResponseCallback(ConfirmReceiveDialogListener target) {
        super(com.ixbezo.washsystem.entity.BaseResult.class);
        this.kind = 1;
        this.target = target;
    }

    public ResponseCallback(DeptHeaderFragmentTab target) {
        // Kind 6 has no case of its own and is handled by the default branches.
        super(RealStringResultEntity.class);
        this.kind = 6;
        this.target = target;
    }

    @Override
    public void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                ResultCallback callback = ((HttpRequest) this.target).callback;
                if (callback != null) {
                    callback.onError(exception);
                }
                return;
            case 1:
                ConfirmReceiveDialogListener dialogListener = (ConfirmReceiveDialogListener) this.target;
                // Errors go to the dialog's owning fragment, not the listener itself.
                dialogListener.fragment.showMessage(exception);
                return;
            case 2:
                // Kind 2 has no failure handling; the spinner is left as it was.
                break;
            case 3:
                DriverReceivedFragement fragement = (DriverReceivedFragement) this.target;
                // loading is cleared on both outcomes; the message is the wrapping Throwable's
                // toString, which is java.lang.Throwable: followed by the exception's own
                // toString.
                fragement.loading = false;
                fragement.showMessage(new Throwable(exception).toString());
                return;
            case 4:
                ProductTransfer productTransfer = (ProductTransfer) this.target;
                productTransfer.showMessage(exception);
                return;
            case 5:
                String msg = ViewHelper.describeException(exception);
                BossFragmentTab tab = (BossFragmentTab) this.target;
                tab.showMessage(msg);
                // The refresh indicator is stopped on failure as well as on success.
                tab.refreshLayout.setRefreshing(false);
                return;
            default:
                // On failure the info line is still filled with employee, craft and department,
                // only without the value the success branch may append.
                String selfInfo = AppUpdater.getContext().getString(R.string.dept_header_employee_info_hint);
                UserEntity userEntity = UserSession.getCurrentUser();
                // With no current user the info text is left unchanged.
                if (userEntity != null) {
                    DeptHeaderFragmentTab dept = (DeptHeaderFragmentTab) this.target;
                    ArrayList<IdTagEntity> deptList = (ArrayList) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), dept.listType);
                    String selfId = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    String deptName = "";
                    // The department name is the desc of the first stored entry whose Id equals
                    // the stored self id, else empty; entries {A, Wash} and {B, Dry} with self id
                    // B give Dry.
                    for (IdTagEntity id : deptList) {
                        if (TextUtils.equals(id.Id, selfId)) {
                            deptName = id.desc;
                            break;
                        }
                    }
                    String s = String.format(selfInfo, userEntity.employeeName, userEntity.craftName, deptName);
                    dept.infoText.setText(s);
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object data) {
        switch (this.kind) {
            case 0:
                ResultCallback callback = ((HttpRequest) this.target).callback;
                if (callback != null) {
                    callback.onResult(data);
                }
                return;
            case 1:
                BaseResult dialogResult = (BaseResult) data;
                ConfirmReceiveDialogListener dialogListener = (ConfirmReceiveDialogListener) this.target;
                ResultEntity result = dialogResult.result;

                dialogListener.fragment.showMessage(result.message);
                // The server message is shown either way, but the list is reset only on success.
                if (result.isSuccess()) {
                    dialogListener.fragment.listHelper.reset();
                }
                return;
            case 2: {
                BaseObjectDataResult<ClassModel> modelResult = (BaseObjectDataResult<ClassModel>) data;
                // On an unsuccessful result nothing is shown and onLoadStepDone is not called.
                if (modelResult.result.isSuccess()) {
                    ArrayList<String> modelList = modelResult.data.modelList;
                    TaskEditSingleInputPage edit = (TaskEditSingleInputPage) this.target;
                    NiceSpinnerExt spinnerExt = edit.spinner;
                    ArrayList<IdTagEntityCommon> dataset = new ArrayList<>();
                    for (int i = 0; i < modelList.size(); i++) {
                        // Each model string is split on a decoded separator and parts 0 and 1
                        // become id and tag; a string that yields fewer than two parts makes
                        // model[1] throw.
                        String[] model = modelList.get(i).split(CipherUtil.decodeXorUtf8(new byte[]{}));
                        IdTagEntityCommon idt = new IdTagEntityCommon(model[0], model[1]);
                        dataset.add(idt);
                    }
                    spinnerExt.setTextColor(ThemeValues.smallTextSize);
                    spinnerExt.setItems(dataset);
                    spinnerExt.setSingleLine();
                    spinnerExt.setGravity(Gravity.CENTER);
                    spinnerExt.setOnItemSelectedListener(new SpinnerSelectListener2(spinnerExt, dataset));
                    // The first item is preselected, and the page advances its loading step only
                    // after the spinner is fully set up.
                    spinnerExt.setSelectedIndex(0);
                    edit.onLoadStepDone();
                }
                return;
            }
            case 3:
                BaseStorage storage = (BaseStorage) data;
                DriverReceivedFragement fragement = (DriverReceivedFragement) this.target;
                fragement.loading = false;

                // Only status 1 rebuilds the list; any other status shows the server message and
                // keeps the old list.
                if (storage.result.status == 1) {
                    fragement.storage = storage;
                    ArrayList items = fragement.items;
                    // The list is emptied and the adapter notified before data is checked, so a
                    // response lacking data or sumInfo leaves an empty list plus the get_failed
                    // message.
                    items.clear();
                    fragement.groupedItems.clear();
                    fragement.adapter.notifyDataSetChanged();
                    fragement.totalText.setText("");
                    BaseStorageData storageData = storage.data;
                    SumInfo2 sumInfo = storageData != null ? storageData.sumInfo : null;
                    if (storageData != null && sumInfo != null) {
                        fragement.totalText.setText(sumInfo.toString());
                        fragement.totalText.setVisibility(View.VISIBLE);
                        fragement.totalText.setTextColor(ThemeValues.smallTextSize);
                        for (int i = 0; i < storage.data.list.size(); i++) {
                            BaseStorageList list = (BaseStorageList) storage.data.list.get(i);
                            ArrayList<BaseStorageTaskList> taskList = list.taskList;
                            // Each storage entry becomes a header item of type 1 followed by its
                            // tasks as type 0 items numbered from 1; an entry with 3 tasks adds
                            // the header, then 1, 2 and 3.
                            BaseItemExt root = new BaseItemExt<>(1, list, null, 0);
                            ArrayList children = new ArrayList<>();
                            for (int j = 0, pic = 1; j < taskList.size(); j++) {
                                BaseStorageTaskList task = taskList.get(j);
                                BaseItemExt child = new BaseItemExt<>(0, task, task.gx, pic++);
                                children.add(child);
                            }

                            // Entries with no tasks are left out entirely, header included;
                            // groupedItems maps each kept header to its children.
                            if (!StringUtils.isListEmpty(children)) {
                                items.add(root);
                                items.addAll(children);
                                fragement.groupedItems.put(root, children);
                            }
                        }
                        fragement.adapter.notifyDataSetChanged();
                    } else
                        fragement.showMessage(R.string.get_failed);
                } else
                    fragement.showMessage(storage.result.message);
                return;
            case 4:
                List<CraftList2> crafts = (List<CraftList2>) data;
                // Each craft's employee list is replaced in place by the employees whose isAuthen
                // is true; 4 employees with 2 authenticated leave 2.
                Iterator<CraftList2> iterator = crafts.iterator();
                while (iterator.hasNext()) {
                    CraftList2 craftList2 = iterator.next();
                    List<Employeelist2> employeelist2s = craftList2.employeelist;
                    List<Employeelist2> existList = new ArrayList<>();
                    for (int j = 0; j < employeelist2s.size(); j++) {
                        Employeelist2 employ = employeelist2s.get(j);
                        if (employ.isAuthen())
                            existList.add(employ);
                    }
                    craftList2.employeelist = existList;
                }
                ProductTransfer productTransfer = (ProductTransfer) this.target;
                // Crafts are appended without clearing selectedCrafts, so a repeated response adds
                // them again.
                productTransfer.selectedCrafts.addAll(crafts);
                return;
            case 5: {
                BaseObjectDataResult<BossHomeData> result2 = (BaseObjectDataResult<BossHomeData>) data;
                // Logs a decoded tag together with the current time in milliseconds before the
                // result is handled.
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis());
                boolean success = result2.result.isSuccess();
                BossFragmentTab tab = (BossFragmentTab) this.target;
                if (success) {
                    tab.data = result2.data;
                    List<MultiItemEntity> items = tab.items;
                    items.clear();
                    // Items are rebuilt from the new data's home card list, and rootLayout is
                    // hidden only on this success path.
                    items.addAll(tab.data.toHomeCardList().items);
                    tab.adapter.notifyDataSetChanged();
                    tab.rootLayout.setVisibility(View.GONE);
                    tab.refreshLayout.setRefreshing(false);
                } else {
                    // Empty server messages are not shown, while refreshing is stopped on both
                    // paths.
                    if (!TextUtils.isEmpty(result2.result.message)) {
                        tab.showMessage(result2.result.message);
                    }
                    tab.refreshLayout.setRefreshing(false);
                }
                return;
            }
            default:
                RealStringResultEntity resultEntity = (RealStringResultEntity) data;
                // Any status other than 1 leaves the info text unchanged.
                if (resultEntity.result.status == 1) {
                    String aver = resultEntity.data;
                    DeptHeaderFragmentTab dept = (DeptHeaderFragmentTab) this.target;
                    ArrayList<IdTagEntity> deptList = (ArrayList) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), dept.listType);
                    String selfId = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    String deptName = "";
                    for (IdTagEntity id : deptList) {
                        if (TextUtils.equals(id.Id, selfId)) {
                            deptName = id.desc;
                            break;
                        }
                    }

                    String selfInfo = AppUpdater.getContext().getString(R.string.dept_header_employee_info_hint);
                    UserEntity userEntity = UserSession.getCurrentUser();
                    if (userEntity != null) {
                        String s = String.format(selfInfo, userEntity.employeeName, userEntity.craftName, deptName);
                        // The returned data string is appended only when
                        // DeviceInfo2.endsWithLanguage returns true for the app context; otherwise
                        // the plain formatted line is shown.
                        if (DeviceInfo2.endsWithLanguage(AppUpdater.getContext())) {
                            dept.infoText.setText(ColorResolver.newBuilder(s).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(aver).toString());
                        } else
                            dept.infoText.setText(s);
                    }
                }
                return;
        }
    }

    private void handleError(Exception exception) {
    }
}
