/*
 * Routes parsed network responses from one shared callback back to the screen or fragment that
 * made the request. Each constructor stores the owning component in target and an integer kind,
 * and passes the response class to the superclass. onSuccess and onFailure then switch on kind,
 * cast target back to its concrete class and update its views, lists, dialogs or results. The cast
 * at the top of each success handler must match the response class the constructor registered.
 * Handlers variously show the server message, refill adapter lists, post EventBus events, finish
 * the page, or start follow-up work such as a refresh timer or a second login request.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import prefs.PrefKeys;
import ui.listener.ListSelectClickListener;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.DispatchRunnable;
import app.util3.ThemeValues;
import app.util3.UserSession;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CloseDept;
import com.ixbezo.washsystem.entity.GetTaskListPicEntity;
import com.ixbezo.washsystem.entity.GetLorneNixList;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.LoginEntity;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.Reload;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.ResultVo;
import com.ixbezo.washsystem.entity.SalaryListItem;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.entity.sample.ClassModel;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorOperatorEditPage;
import com.ixbezo.washsystem.ui.MakeOrder.ChangeOrderImplPage;
import com.ixbezo.washsystem.ui.MyWage.CloseDialogListener;
import com.ixbezo.washsystem.ui.MyWage.ManagerSelectAdapter;
import com.ixbezo.washsystem.ui.MyWage.MyWageListFragment;
import com.ixbezo.washsystem.ui.MyWage.SelectUserClickListener;
import com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossFragment;
import com.ixbezo.washsystem.ui.RepairQuery.RepairQueryDetailInputPage;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetActivity;
import com.ixbezo.washsystem.ui.ScheduleTask.RefreshTimerTask;
import com.ixbezo.washsystem.ui.ScheduleTask.ScheduleTaskPage;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.base.picker.StringIdTagTVPicker;
import com.ixbezo.washsystem.ui.contracttool.fragment.ContractToolsSalaryQueryManage;
import com.ixbezo.washsystem.ui.contracttool.subpages.EditSalaryPage;
import com.ixbezo.washsystem.ui.defective.DefectiveInputPage;
import com.ixbezo.washsystem.ui.driverinput.ReceiptInputPage;
import com.ixbezo.washsystem.ui.driverinput.SpinnerSelectionListener;
import com.ixbezo.washsystem.ui.home.ConstantTimingPolicy;
import com.ixbezo.washsystem.ui.home.LoginCheckCallback;
import com.ixbezo.washsystem.ui.home.QuatatiaPage;
import com.ixbezo.washsystem.ui.home.phone.fragment.SettingFragmentTab;
import com.ixbezo.washsystem.ui.home.washplatform.WasherHomePage;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import lornenix.LorneNixFragment;
import lornenix.LorneNixListCallbacks;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

import org.angmarch.views.Stringext.NiceSpinnerExt;
import org.greenrobot.eventbus.EventBus;

/**
 * 多个页面共用的请求回调，由 kind 决定处理哪个页面的结果。
 */
public final class ResultHandler extends ResponseCallback {

    /**
     * Selects the branch in both switches. Values 0 to 17 have their own case labels. The
     * LorneNixFragment constructor sets 18, which has no label and so reaches the default
     * branches.
     */
    public final int kind;
    /**
     * The component this callback writes into. Its runtime class must be the class that the kind's
     * branch casts it to, otherwise dispatch throws ClassCastException.
     */
    public final Object target;

    /**
     * Used for kinds that have no dedicated constructor. The caller supplies both the parse type
     * and the kind, and must pair the kind with a component of the class that branch expects; for
     * example, kind 10 needs a StringIdTagTVPicker and a BaseObjectDataResult type.
     */
    public ResultHandler(Object component, Type type, int kind) {
        super(type);
        this.kind = kind;
        this.target = component;
    }

    /**
     * Unlike the other constructors, this one calls the superclass's no-argument constructor, so
     * it registers no response type here.
     */
    public ResultHandler(BaseLoadingEnjectActivity activity, int kind) {
        super();
        this.kind = kind;
        this.target = activity;
    }

    /**
     * Kind 18 is handled by the default branches, which read a GetTaskListPicEntity and clear the
     * fragment's querying flag on both success and failure.
     */
    public ResultHandler(LorneNixFragment fragment) {
        super(GetTaskListPicEntity.class);
        this.kind = 18;
        this.target = fragment;
    }

    /**
     * Kind 15 parses a LoginEntity. A status of -1 in the reply makes onSuccessCallback issue a
     * second, secure request instead of showing an error.
     */
    public ResultHandler(QuatatiaPage page) {
        super(LoginEntity.class);
        this.kind = 15;
        this.target = page;
    }

    /**
     * Kind 2 parses a BaseResult; a successful status reloads the order detail rather than showing
     * a message.
     */
    public ResultHandler(ChangeOrderImplPage page) {
        super(BaseResult.class);
        this.kind = 2;
        this.target = page;
    }

    /**
     * Kind 16 only acts on success; its failure branch shows nothing.
     */
    public ResultHandler(SettingFragmentTab tab) {
        super(RealStringResultEntity.class);
        this.kind = 16;
        this.target = tab;
    }

    /**
     * Kind 9 parses a ResultVo whose data value decides whether a refresh event is posted for the
     * to-do page.
     */
    public ResultHandler(SuperSubmitPage page) {
        super(ResultVo.class);
        this.kind = 9;
        this.target = page;
    }

    /**
     * Kind 17 parses the same LoginEntity as kind 15 but handles it for LoginPage.
     */
    public ResultHandler(LoginPage page) {
        super(LoginEntity.class);
        this.kind = 17;
        this.target = page;
    }

    /**
     * Kind 0 parses a BaseResult and always shows the server message, whatever the status.
     */
    public ResultHandler(CraftOverDetailPageNew page) {
        super(BaseResult.class);
        this.kind = 0;
        this.target = page;
    }

    /**
     * Dispatches the parsed object by kind. The default branch handles the LorneNixFragment lookup
     * inline: a single matching item is loaded directly, several items replace fragment.items and
     * are shown in a bottom chooser, and a failed status shows the server message.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0: onSuccessTaskCraftPage(obj); break;
            case 1: onSuccessCustomField(obj); break;
            case 2: onSuccessOrderChanged(obj); break;
            case 3: onSuccessManagerList(obj); break;
            case 4: onSuccessMaxCount(obj); break;
            case 5: onSuccessFileBooleanList(obj); break;
            case 6: onSuccessArray(obj); break;
            case 7: onSuccessTaskInfo(obj); break;
            case 8: onSuccessListValuesArray(obj); break;
            case 9: onSuccessTaskListPic(obj); break;
            case 10: onSuccessPickerItems(obj); break;
            case 11: onSuccessSalaryManagers(obj); break;
            case 12: onSuccessNeutralEnable(obj); break;
            case 13: onSuccessStyleList(obj); break;
            case 14: onSuccessReceiptModels(obj); break;
            case 15: onSuccessCallback(obj); break;
            case 16: onSuccessSelectedText(obj); break;
            case 17: onSuccessLogin(obj); break;
            default: {
                GetTaskListPicEntity entity = (GetTaskListPicEntity) obj;
                final LorneNixFragment fragment = (LorneNixFragment) target;
                // Cleared before any status check, so every reply, failed ones included, lets the
                // fragment start another lookup. onFailure's default branch does the same for
                // transport errors.
                fragment.querying = false;
                if (entity.result.isSuccess()) {
                    GetLorneNixList lorneNixList = entity.data;
                    if (lorneNixList != null && !StringUtils.isListEmpty(lorneNixList.list)) {
                        ArrayList<GetLorneNixListItem> items = lorneNixList.list;
                        // Example: a list of 1 item calls loadTask with that item and shows no
                        // dialog; a list of 3 items replaces fragment.items with those 3 and opens
                        // the chooser.
                        if (items.size() == 1) {
                            LorneNixFragment.loadTask(fragment, items.get(0));
                        } else {
                            fragment.items.clear();
                            fragment.items.addAll(items);
                            // The chooser is built once and cached in fragment.listMenu. Later
                            // lookups only call refresh and show again, which pick up the items
                            // list that was just replaced above.
                            if (fragment.listMenu == null)
                            {
                                ChooseDialog listMenu = fragment.listMenu = new ChooseDialog<>(fragment.hostActivity, new LorneNixListCallbacks(fragment));
                                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                                params.windowAnimations = 2132018660;
                                params.gravity = Gravity.BOTTOM;

                                params.makeFullScreen();
                                listMenu.params = params;
                            }
                            fragment.listMenu.refresh();
                            fragment.listMenu.show(fragment.hostActivity);
                        }
                        // The content layout is made visible only when the list is non-empty. A
                        // successful reply with a null or empty list changes nothing and shows no
                        // message.
                        fragment.contentLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reached only when the server status is not success; the fragment's items and
                    // dialog are left untouched.
                    fragment.showMessage(entity.result.message);
                }
                return;
            }
        }
    }


    /**
     * Reports transport or parse exceptions in the way each screen expects. Kinds 5, 8, 14 and 16
     * show nothing, and kind 17 shows the exception message before returning.
     */
    @Override
    public final void onFailure(Exception e) {
        switch (this.kind) {
            case 0: ((CraftOverDetailPageNew) target).showMessage(e); return;
            case 1: ((VelnedorOperatorEditPage) target).showMessage(e.getMessage()); return;
            case 2: ((ChangeOrderImplPage) target).showMessage(e); return;
            case 3: Toast.makeText(((MyWageListFragment) target).getcontext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show(); return;
            case 4: ((PieceSearchPage) target).showMessage(e); return;
            case 5: return;
            case 6: ((RepairQueryDetailInputPage) target).showMessage(e); return;
            // The info text is emptied and hidden so that details of a previously found task are
            // not left on screen after a failed lookup.
            case 7: {
                ReworkSetActivity activity = (ReworkSetActivity) target;
                activity.tvInfo.setText("");
                activity.showMessage(e);
                activity.tvInfo.setVisibility(View.GONE);
                return;
            }
            case 8: return;
            // Here the exception is turned into text by ViewHelper.describeException rather than
            // by its raw message, as in the default branch.
            case 9: ((SuperSubmitPage) target).showMessage(ViewHelper.describeException(e)); return;
            case 10: onFailureAmount(e); return;
            case 11: ((ContractToolsSalaryQueryManage) target).showMessage(e.getMessage()); return;
            case 12: ((EditSalaryPage) target).showMessage(e.getMessage()); return;
            case 13:
            {
                ((DefectiveInputPage)target).showMessage(e);
                return;
            }
            case 14: break;
            // Chooses the message by exception class. A ConnectException shows the
            // unable-to-connect text. An UnknownHostException shows the same text when the device
            // reports a network, and the no-network text otherwise. Any other exception shows its
            // raw message.
            case 15: {
                QuatatiaPage page=(QuatatiaPage)target;
                if (e instanceof ConnectException) {
                    page.showMessage(page.getString(R.string.error_unable_connect));
                } else if (e instanceof UnknownHostException) {
                    if (BaseLoadingEnjectActivity.isNetworkAvailable(page.getcontext())) {
                        page.showMessage(page.getString(R.string.error_unable_connect));
                    } else {
                        page.showMessage(page.getString(R.string.no_network));
                    }
                } else {
                    page.showMessage(e.getMessage());
                }
            } break;
            case 17: {
                ((LoginPage)target).showMessage(e.getMessage());
            }
            case 16: return;
            // Besides showing the error, this resets querying so that the fragment can issue the
            // next lookup.
            default: ((LorneNixFragment) target).showMessage(ViewHelper.describeException(e)); ((LorneNixFragment) target).querying = false; return;
        }
    }


    private void onFailureDialog(Exception e) {
    }

    private void onFailureGoto(Exception e) {
    }

    private void onFailurePopup(Exception e) {
    }

    private void onFailureWordCount(Exception e) {
    }

    /**
     * The server message is shown for both outcomes. Only a successful status posts Reload on the
     * default EventBus, so subscribers reload their data.
     */
    private void onSuccessTaskCraftPage(Object obj) {
        BaseResult result = (BaseResult) obj;
        CraftOverDetailPageNew page=(CraftOverDetailPageNew) target;
        String s = result.result.message;
        page.showMessage(s);
        if (result.result.isSuccess()) {
            EventBus.getDefault().post(new Reload());
        }
    }

    /**
     * On success the order detail is fetched again for page.m. The runnable passed to
     * loadOrderDetail then copies fromName and refills the form, so both steps run only after
     * page.detail holds the reloaded values. A failed status just shows the message.
     */
    private void onSuccessOrderChanged(Object obj) {
        ResultEntity result = ((BaseResult) obj).result;
        final ChangeOrderImplPage page = (ChangeOrderImplPage) target;
        if (result.isSuccess()) {
            page.loadOrderDetail(page.m, new Runnable() {
                @Override
                public void run() {
                    page.fromName.setText(page.detail.fromName);
                    page.fillOrderForm();
                }
            });
        } else {
            page.showMessage(result.message);
        }
    }

    /**
     * On success, builds a right-aligned popup titled with the trimmed hint of userNameView,
     * showing the managers in a 3-column grid. The close listener is attached to the button row,
     * and the right button also gets SelectUserClickListener, which shares the same data list and
     * dialog. A failed status is ignored without a message.
     */
    private void onSuccessManagerList(Object obj) {
        NewBaseSimpleListResult result = (NewBaseSimpleListResult) obj;
        if (result.result.isSuccess()) {
            ArrayList data = result.data;
            // A null data list is replaced with an empty one, so the adapter and the select
            // listener both receive a non-null list and the popup opens with no entries.
            if (data == null) {
                data = new ArrayList<>();
            }
            int selectMode = MyWageListFragment.DEFAULT_TAB;
            MyWageListFragment fragment = (MyWageListFragment) target;
            DialogBuilder dialog = new DialogBuilder();
            BrickLinearLayout layout = new BrickLinearLayout(fragment.getcontext(), null);
            layout.setPadding(0, 0, 0, 0);
            layout.addTitleText(fragment.userNameView.getHint().toString().trim(), ThemeValues.smallTextSize, ThemeValues.mediumTextSize);
            layout.addLine();
            RecyclerView view = layout.addRecyclerView(new GridLayoutManager(fragment.getcontext(), 3), 1);
            view.setAdapter(new ManagerSelectAdapter(2131558790, data));
            view.addOnItemTouchListener(new ListSelectClickListener<>());
            BrickLinearLayout.ButtonRowViews buttonBar = layout.addTwoButtonRow();
            buttonBar.setAllClickListeners(new CloseDialogListener(dialog));
            buttonBar.setRightClickListeners(new SelectUserClickListener(fragment, data, dialog));
            dialog.contentView = layout;
            DialogBuilder.DialogParams params = ActionHandler.createPopup();
            params.windowAnimations = 2132018610;
            params.gravity = Gravity.RIGHT;
            dialog.params = params;
            dialog.showDialog(fragment.getcontext(), null, false);
        }
    }

    /**
     * The response is parsed directly as a List. Its entries are appended to employees without
     * clearing first, so repeated successful calls accumulate.
     */
    private void onSuccessMaxCount(Object obj) {
        List list = (List) obj;
        if (!StringUtils.isListEmpty(list)){
            ((PieceSearchPage) target).employees.addAll(list);
        }
    }

    /**
     * On success, replaces the fragment's items with the returned list and notifies the page
     * adapter. A failed status leaves the old items and shows no message.
     */
    private void onSuccessFileBooleanList(Object obj) {
        BaseObjectDataResult dataResult = (BaseObjectDataResult) obj;
        if (dataResult.result.isSuccess()) {
            List list = (List) dataResult.data;
            ArrayList items = ((ProfitLossFragment)target).items;
            items.clear();
            items.addAll(list);
            ((ProfitLossFragment)target).pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed status shows the message but still inspects the data. craftList is cleared only
     * when taskInfo is non-empty, and it is then refilled from empInfo, not from taskInfo.
     * Example: taskInfo with 2 entries and an empty empInfo leaves craftList empty.
     */
    private void onSuccessArray(Object obj) {
        BaseTaskInfoListResult baseColumnCfgListResult = (BaseTaskInfoListResult) obj;
        if (baseColumnCfgListResult != null) {
            if (!baseColumnCfgListResult.result.isSuccess()) {
                ((RepairQueryDetailInputPage) target).showMessage(baseColumnCfgListResult.result.message);
            }
            if (baseColumnCfgListResult.data != null && !StringUtils.isListEmpty(baseColumnCfgListResult.data.taskInfo)) {
                ((RepairQueryDetailInputPage) target).craftList.clear();
                if (!StringUtils.isListEmpty(baseColumnCfgListResult.data.empInfo)) {
                    ((RepairQueryDetailInputPage) target).craftList.addAll(baseColumnCfgListResult.data.empInfo);
                }
            }
        }
    }

    /**
     * On success, returns the salary's guid and amount to the calling activity with RESULT_OK and
     * finishes the page. The server message is toasted in both outcomes, after finish has been
     * called in the success case.
     */
    private void onSuccessNeutralEnable(Object obj) {
        BaseObjectDataResult result = (BaseObjectDataResult) obj;
        ResultEntity entity = result.result;
        EditSalaryPage page = (EditSalaryPage) target;
        if (entity.isSuccess()) {
            Intent intent = new Intent();
            SalaryListItem data = (SalaryListItem) result.data;
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data.salaryGuid);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data.salary);
            page.setResult(Activity.RESULT_OK, intent);
            page.finish();
        }
        Toast.makeText(page.getcontext(), entity.message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the error and tells the adapter that loading more failed, so its load-more state stops
     * waiting for this page of results.
     */
    private void onFailureAmount(Exception e) {
        String errorMsg = e.getMessage();
        StringIdTagTVPicker picker = (StringIdTagTVPicker) target;
        picker.showMessage(errorMsg);
        picker.adapter.loadMoreFail();
    }

    /**
     * On success, each returned tag is marked selected when the picker's sIds string contains the
     * tag's idString, wrapped in the decoded delimiters. Tags are then optionally synced, appended
     * to picker.sizes without clearing, and the adapter is notified. A failed status shows the
     * server message.
     */
    private void onSuccessPickerItems(Object obj) {
        BaseObjectDataResult result = (BaseObjectDataResult) obj;
        StringIdTagTVPicker picker = (StringIdTagTVPicker) target;
        if (result.result.isSuccess()) {
            ArrayList data = (ArrayList) result.data;
            for (StringIdTag tag : (ArrayList<StringIdTag>) data) {
                // The membership check runs only when sIds is non-empty. Otherwise tags keep the
                // selection state they were parsed with.
                if (!TextUtils.isEmpty(picker.sIds)) {
                    StringBuilder builder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{}))
                            .append(picker.sIds);
                    tag.setSelected(androidx.appcompat.graphics.drawable.a_2.g(new byte[]{86}, builder)
                            .contains(CipherUtil.decodeXorUtf8(new byte[]{}) + tag.idString + CipherUtil.decodeXorUtf8(new byte[]{})));
                }
                // With autoSyncIdAndName set, each tag's id is taken from its name before the tag
                // is added to the list.
                if (picker.autoSyncIdAndName) {
                    tag.autoSyncNameToId();
                }
            }
            picker.sizes.addAll(data);
            picker.adapter.notifyDataSetChanged();
        } else {
            picker.showMessage(result.result.message);
        }
    }

    /**
     * managers is cleared before the status check, so a failed reply leaves it empty and toasts
     * the message. On success, selectedTags is rebuilt with exactly one StringIdTag per returned
     * ManagerBean, in the same order.
     */
    private void onSuccessSalaryManagers(Object obj) {
        BaseObjectDataResult result = (BaseObjectDataResult) obj;
        ResultEntity entity = result.result;
        ContractToolsSalaryQueryManage manage = (ContractToolsSalaryQueryManage) target;
        manage.managers.clear();
        if (entity.isSuccess()) {
            ArrayList<ManagerBean> managers = manage.managers;
            managers.addAll((Collection) result.data);
            ArrayList<StringIdTag> managerTags = manage.selectedTags;
            managerTags.clear();
            for (ManagerBean bean : managers) {
                managerTags.add(bean.toStringIdTag());
            }
        } else {
            Toast.makeText(manage.getcontext(), entity.message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success, each model string is split on a decoded separator into an id (part 0) and a text
     * (part 1) for the spinner. Each entry must contain the separator so that parts[1] exists. The
     * spinner is styled, given the list and the selection listener, and set to the first item.
     */
    private void onSuccessReceiptModels(Object obj) {
        BaseObjectDataResult result = (BaseObjectDataResult) obj;
        if (result.result.isSuccess()) {
            ArrayList<String> modelList = ((ClassModel) result.data).modelList;
            NiceSpinnerExt spinner = ((ReceiptInputPage) target).spinner;
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < modelList.size(); i++) {
                String[] parts = modelList.get(i).split(CipherUtil.decodeXorUtf8(new byte[]{}));
                list.add(new IdTagEntityCommon(parts[0], parts[1]));
            }
            spinner.setTextColor(ThemeValues.smallTextSize);
            spinner.setItems(list);
            spinner.setSingleLine();
            spinner.setGravity(Gravity.CENTER);
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener(spinner, list));
            spinner.setSelectedIndex(0);
        }
    }

    /**
     * A null result hides the info line. A failed status shows the message but continues. An empty
     * taskInfo also hides the info line. Otherwise the first task is stored, a joined summary of
     * its number, client, quantity, style, client number and remarks is shown, empInfo is
     * replaced, and the switch row is revealed.
     */
    private void onSuccessTaskInfo(Object obj) {
        BaseTaskInfoListResult baseColumnCfgListResult = (BaseTaskInfoListResult) obj;
        if (baseColumnCfgListResult == null) {
            ((ReworkSetActivity) target).tvInfo.setText("");
            ((ReworkSetActivity) target).tvInfo.setVisibility(View.GONE);
        } else {
            if (!baseColumnCfgListResult.result.isSuccess()) {
                ((ReworkSetActivity) target).showMessage(baseColumnCfgListResult.result.message);
            }
            if (baseColumnCfgListResult.data == null || StringUtils.isListEmpty(baseColumnCfgListResult.data.taskInfo)) {
                ((ReworkSetActivity) target).tvInfo.setText("");
                ((ReworkSetActivity) target).tvInfo.setVisibility(View.GONE);
                return;
            }

            ((ReworkSetActivity) target).taskInfo = baseColumnCfgListResult.data.taskInfo.get(0);
            ((ReworkSetActivity) target).tvInfo.setText(StringUtils.joinTrimmed(((ReworkSetActivity) target).taskInfo.getTaskNo(),
                    ((ReworkSetActivity) target).taskInfo.getClientName(),
                    Integer.valueOf(((ReworkSetActivity) target).taskInfo.getQuantity()),
                    ((ReworkSetActivity) target).taskInfo.getStyleName(),
                    ((ReworkSetActivity) target).taskInfo.getClientNo(),
                    ((ReworkSetActivity) target).taskInfo.processRemarks));

            ((ReworkSetActivity) target).tvInfo.setTextColor(ThemeValues.smallTextSize);
            ((ReworkSetActivity) target).empInfo.clear();
            // empInfo was cleared just above, so an empty reply list leaves no employees from an
            // earlier lookup.
            if (!StringUtils.isListEmpty(baseColumnCfgListResult.data.empInfo)) {
                ((ReworkSetActivity) target).empInfo.addAll(baseColumnCfgListResult.data.empInfo);
            }
            ((ReworkSetActivity) target).tvInfo.setVisibility(View.VISIBLE);
            ((ReworkSetActivity) target).llControlSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows are parsed directly as CraftList2 objects. The target code defaults to 80 when there is
     * no session user or the user is a boss or manager, and otherwise is the user's own craftCode.
     * The first row whose code matches is selected and titles the page; the loop stops there, so a
     * later duplicate stays unselected.
     */
    private void onSuccessListValuesArray(Object obj) {
        List rows = (List) obj;
        ScheduleTaskPage page=(ScheduleTaskPage) target;
        page.selectedCrafts.clear();
        UserEntity currentUser = UserSession.getCurrentUser();
        int craftCode = 80;
        if (currentUser != null) {
            if (!currentUser.isBossOrManager()) {
                craftCode = currentUser.craftCode;
            }
        }
        for (int j = 0; j < rows.size(); j++) {
            CraftList2 row = (CraftList2) rows.get(j);
            // row.craftCode must be a numeric string; Integer.parseInt throws
            // NumberFormatException on any other value.
            if (Integer.parseInt(row.craftCode) == craftCode) {
                row.setSelected(true);
                page.titleBar.setTitle(row.craftName);
                break;
            }
        }
        page.selectedCrafts.addAll(rows);
        // Each successful reply creates a Timer stored in page.refreshTimer. RefreshTimerTask runs
        // on the Timer's own thread, immediately and then every 1000 ms.
        page.refreshTimer = new Timer();
        page.refreshTimer.schedule(new RefreshTimerTask(page), 0, 1000);
    }

    /**
     * A status of 1 means success. Items with classLevel 0 go to styles and every other level goes
     * to selectedStyles. Both lists are appended without clearing. Any other status shows the
     * server message.
     */
    private void onSuccessStyleList(Object obj) {
        BaseSimpleListResult baseListResult = (BaseSimpleListResult) obj;
        ResultEntity result = baseListResult.result;
        DefectiveInputPage page=((DefectiveInputPage)target);
        if (result.status == 1) {
            if (baseListResult.data!=null&&!StringUtils.isListEmpty(baseListResult.data.list)){
                List<?> list = baseListResult.data.list;
                for (int j=0;j<list.size();j++) {
                    GetStyleItem item= (GetStyleItem) list.get(j);
                    if (item.classLevel==0){
                        page.styles.add(item);
                    }else{
                        page.selectedStyles.add(item);
                    }
                }
            }
        } else {
            page.showMessage(result.message);
        }
    }

    /**
     * On status 1, shows the hand-over tip, clears the selection on every cached craft and
     * temporary employee, refreshes and dismisses both popups, and finishes the page. Any other
     * status only shows the message, leaving the popups and selections as they were.
     */
    private void onSuccessTaskListPic(Object obj) {
        ResultVo Vo = (ResultVo) obj;
        if (Vo.result.status == 1) {
            ((SuperSubmitPage) target).showMessage(R.string.hand_over_tips);
            ArrayList cached =((SuperSubmitPage) target).cachedList;
            if (!StringUtils.isListEmpty(cached)) {
                for (int i = 0; i < cached.size(); i++) {
                    CraftList2 craft = (CraftList2) cached.get(i);
                    craft.setSelected(false);
                }
            }
            ArrayList temp =((SuperSubmitPage) target).tempList;
            if (!StringUtils.isListEmpty(temp)) {
                for (int i = 0; i < temp.size(); i++) {
                    Employeelist2 employeelist2 = (Employeelist2) temp.get(i);
                    employeelist2.setSelected(false);
                }
            }
            ((SuperSubmitPage) target).submitPopup.refresh();
            ((SuperSubmitPage) target).listPopup.refresh();

            ((SuperSubmitPage) target).submitPopup.dismissDialog();
            ((SuperSubmitPage) target).listPopup.dismissDialog();
            // The refresh event is posted only when data is exactly a Double equal to 0.0.
            // Example: 0.0 posts a WaitRefureshEvent tagged with GetToDoCraftPage's class name and
            // carrying dataValue; 2.0, or a non-Double value, posts nothing.
            if (Vo.data instanceof Double && ((Double) Vo.data).doubleValue() == 0.0) {
                WaitRefureshEvent mEvent = new WaitRefureshEvent();
                mEvent.tag = GetToDoCraftPage.class.getName();
                mEvent.data = ((SuperSubmitPage) target).dataValue;
                EventBus.getDefault().post(mEvent);
            }
            ((SuperSubmitPage) target).finish();
        } else {
            ((SuperSubmitPage) target).showMessage(Vo.result.message);
        }
    }

    /**
     * The shop view is shown only when the returned list is non-empty, and is hidden for null or
     * empty lists. A failed status shows the message and leaves the view as it is.
     */
    private void onSuccessCustomField(Object obj) {
        BaseObjectDataResult baseObjectListResult = (BaseObjectDataResult) obj;
        if (baseObjectListResult.result.isSuccess()) {
            ArrayList list = (ArrayList) baseObjectListResult.data;
            ((VelnedorOperatorEditPage) target).shopView.setVisibility(!StringUtils.isListEmpty(list) ? View.VISIBLE : View.GONE);
        } else {
            ((VelnedorOperatorEditPage) target).showMessage(baseObjectListResult.result.message);
        }
    }

    /**
     * On status 1, reads a stored list and the stored selected id from UserSession and takes the
     * desc of the first entry whose Id equals that id. With no match, desc stays "" and that empty
     * value is formatted into stationText. The stored list must exist, since a null list fails in
     * the for-each loop.
     */
    private void onSuccessSelectedText(Object obj) {
        if (((RealStringResultEntity) obj).result.status == 1) {
            SettingFragmentTab tab = (SettingFragmentTab) target;
            Type listType = tab.listType;
            ArrayList list = (ArrayList) UserSession.readObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
            String selectedId = UserSession.readString(CipherUtil.decodeXorUtf8(new byte[]{}));
            String desc = "";
            for (IdTagEntity entity : (ArrayList<IdTagEntity>) list) {
                if (TextUtils.equals(entity.Id, selectedId)) {
                    desc = entity.desc;
                    break;
                }
            }
            tab.stationText.setText(String.format(CipherUtil.decodeXorUtf8(new byte[]{}), desc));
        }
    }

    /**
     * A status of -1 first calls requestLogin. Because -1 is not 1, execution continues into the
     * check below and the message is shown as well. On status 1, the first returned user is handed
     * to the page's executor in a DispatchRunnable with code 4, so data must hold at least one
     * user.
     */
    private void onSuccessLogin(Object obj) {
        LoginEntity entity = (LoginEntity) obj;
        LoginPage page = (LoginPage) target;
        if (entity.result.status == -1) {
            page.requestLogin();
        }
        ResultEntity result = entity.result;
        if (result.status != 1) {
            page.showMessage(result.message);
        } else {
            UserEntity user = entity.data.get(0);
            DispatchRunnable runnable = new DispatchRunnable(4, page, user);
            page.executor.execute(runnable);
        }
    }


    /**
     * Status 1 saves the first user, sets the login flag, hides the list, posts CloseDept so
     * subscribers can close, and opens WasherHomePage. Status -1 builds a secure follow-up request
     * and runs it with loading, using LoginCheckCallback and ConstantTimingPolicy(0). Any other
     * status shows the message.
     */
    private void onSuccessCallback(Object obj) {
        LoginEntity entity = (LoginEntity) obj;
        ResultEntity baseResult = entity.result;
        QuatatiaPage page = (QuatatiaPage) target;
        if (baseResult.status == 1) {
            UserSession.saveUser(entity.data.get(0));
            int pageMode = QuatatiaPage.pageMode;
            app.imageupload.ColorResolver.saveFlag(PrefKeys.loginFlag, true);
            page.recyclerView.setVisibility(View.GONE);
            EventBus.getDefault().post(new CloseDept());
            page.skipActivity(page, WasherHomePage.class);
        } else if (baseResult.status == -1) {
            int pageMode = QuatatiaPage.pageMode;
            // The request is bound to the page's lifecycle, and each parameter is added with
            // putParam as value first, then key.
            HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(page);
            UserEntity user = UserSession.getCurrentUser();
            // Without a session user, both the name and the id parameters are sent as empty
            // strings.
            String userId = user != null ? user.userId : "";
            String nameKey = CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParam(user != null ? user.employeeName : "", nameKey);
            String userIdKey = CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParam(userId, userIdKey);
            ArrayList list = (ArrayList) UserSession.readObject(CipherUtil.decodeXorUtf8(new byte[]{}), page.idTagListType);
            // Every stored entry whose desc equals the user id adds its Id under the same decoded
            // key. No match adds nothing, and several matches add one parameter each.
            if (!StringUtils.isListEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    IdTagEntity tag = (IdTagEntity) list.get(i);
                    String desc = tag.desc;
                    String id = tag.Id;
                    if (TextUtils.equals(userId, desc)) {
                        request.putParam(id, CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
            }
            String appInfoKey = CipherUtil.decodeXorUtf8(new byte[]{});
            // Device id and language are always sent, followed by a fixed decoded value under its
            // own key.
            request.putParam(DeviceInfo2.getDeviceId(page), appInfoKey);
            String deviceInfoKey = CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParam(DeviceInfo2.getLanguage(), deviceInfoKey);
            String extraKey = CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParam(CipherUtil.decodeXorUtf8(new byte[]{}), extraKey);
            new RequestHelper<>(request)
                    .requestWithLoading(new LoginCheckCallback(page), page, new ConstantTimingPolicy(0));
        } else {
            page.showMessage(baseResult.message);
        }
    }

}
