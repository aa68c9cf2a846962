/*
 * Routes network replies to one of several screens, choosing the branch by the integer kind fixed
 * at construction. Each constructor registers the response class with the superclass and stores a
 * screen (target) and a per-caller value (extra). onSuccess and onFailure then switch on kind and
 * cast target and extra back to what that caller supplied. Kinds 0 to 6 serve a task reply page, a
 * rule page, a chemical input fragment, an employee manager page, a send/save page, a
 * scan-to-submit page and a home task fragment; every other kind, including the 7 set by the
 * config constructor, falls to the system config activity branch.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import callback.ResponseCallback;

import app.util2.StringUtils;


import app.util3.ThemeValues;
import app.util3.UserSession;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.ResultVo;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.home.GetManagerHome_FinishListitem;
import com.ixbezo.washsystem.ui.PartRulePage;
import com.ixbezo.washsystem.ui.RuleAdapter;
import com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputFragment;
import com.ixbezo.washsystem.ui.contracttool.subpages.AddEmpManage;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePageImpl;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ConfirmTaskClickListener;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.DialogDismissClickListener;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPage;
import com.ixbezo.washsystem.ui.home.phone.fragment.boss.HomeTaskFragment;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.raw.SystemConfigActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputItemRunnable;

import app.error.ViewHelper;
import app.crypto.CipherUtil;
import label.ClientLabelBinder;
import ui.listener.ListSelectClickListener;
import com.quatatia.datastructure.TablizedArrayMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultCallback extends ResponseCallback {
    // selects which caller this callback serves
    public final int kind;
    /**
     * Screen the reply is delivered to. Its runtime class must match the branch that kind selects,
     * or the casts in onSuccess and onFailure throw ClassCastException.
     */
    public final Object target;
    /**
     * Per-kind value read back in onSuccess: a list item (0), a Runnable (1), a
     * ChemicalInputItemRunnable (2), the cached UserEntity (3), a driver GUID string (4), the
     * scanned input string (5), a TablizedArrayMap (6), or the new server URL (default).
     */
    public final Object extra;
    /**
     * Kind 0 parses the reply as CetCraftInfoEntity, and the item supplies the task texts shown on
     * success.
     */
    public ResultCallback(ReplyDynamicTackPage page, GetLorneNixListItem item) {
        super(CetCraftInfoEntity.class);
        this.kind = 0;
        this.target = page;
        this.extra = item;
    }
    /**
     * Kind 1 parses a plain BaseResult. The runnable may be null.
     */
    public ResultCallback(PartRulePage page, Runnable runnable) {
        super(BaseResult.class);
        this.kind = 1;
        this.target = page;
        this.extra = runnable;
    }
    /**
     * Kinds 2 to 6 have no dedicated constructor, so they come through here. The type must be the
     * class the chosen branch casts to, e.g. kind 3 expects a BaseObjectDataResult holding an
     * ArrayList of ManagerBean.
     */
    public ResultCallback(Object target, Type type, Object extra, int kind) {
        super(type);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
    /**
     * Kind 7 has no case of its own and is handled by the default branch, which stores s as the
     * server URL on success.
     */
    public ResultCallback(SystemConfigActivity activity, String s) {
        super(ResultVo.class);
        this.kind = 7;
        this.target = activity;
        this.extra = s;
    }
    @Override
    public void onSuccess(Object objectEntity) {
        // Each case first casts objectEntity to the result class this callback's constructor
        // registered with the superclass.
        switch (this.kind) {
            case 0: {
                CetCraftInfoEntity entity = (CetCraftInfoEntity) objectEntity;
                ReplyDynamicTackPage self = (ReplyDynamicTackPage) this.target;
                // On an unsuccessful result only the server message is shown, and the page's task
                // fields stay unchanged.
                if (entity.result.isSuccess()) {
                    WaitDetailResultVo data = entity.data;
                    self.taskEntity = data.taskInfo;
                    GetLorneNixListItem item = (GetLorneNixListItem) this.extra;
                    self.taskTypeText.setText(item.getShortString());
                    self.remarkText.setText(StringUtils.fromHtml(item.craftStyle));
                    self.showDynamicEditor();
                    self.taskNoText.setText(item.taskNo);
                } else {
                    self.showMessage(entity.result.message);
                }
                break;
            }
            case 1: {
                ResultEntity resultEntity = ((BaseResult) objectEntity).result;
                PartRulePage self = (PartRulePage) this.target;
                Runnable runnable = (Runnable) this.extra;
                // The message is shown, and the runnable run, whether the result succeeded or not.
                // A null runnable is skipped.
                self.showMessage(resultEntity.message);
                if (runnable != null)
                    runnable.run();
                break;
            }
            case 2: {
                BaseSimpleListResult<SearchRuleTable2WithBSB> loadrulelistresult = (BaseSimpleListResult<SearchRuleTable2WithBSB>)objectEntity;
                ChemicalInputFragment self = (ChemicalInputFragment) this.target;
                ChemicalInputItemRunnable runnable = (ChemicalInputItemRunnable) this.extra;

                if (loadrulelistresult.result.isSuccess()) {
                    //0.先把TODO LIST 数据设置好
                    ArrayList<SearchRuleTable2WithBSB> brsList = loadrulelistresult.data.list;
                    String invalidClassMsg = "";
                    // New rows are appended to loadedItems rather than replacing them, so the loop
                    // below also re-checks rows kept from earlier loads.
                    self.loadedItems.addAll(brsList);

                    //1.检查是否有小类或者Id为空的数据，如果有，提示用户
                    for (int i = 0; i < self.loadedItems.size(); i++) {
                        SearchRuleTable2WithBSB loaded = (SearchRuleTable2WithBSB) self.loadedItems.get(i);
                        if (TextUtils.isEmpty(loaded.className)) {
                            loaded.className = self.getString(2131952743);
                        }
                        if (TextUtils.isEmpty(loaded.classId)) {
                            invalidClassMsg = CipherUtil.decodeXorUtf8(new byte[]{});
                            break;
                        }
                    }
                    // 2. 检查是否有大类ID为空的数据
                    if (!TextUtils.isEmpty(invalidClassMsg)) {
                        self.showMessage(invalidClassMsg);
                    } else {
                        if (runnable != null)
                            runnable.run();
                    }
                }
                break;
            }
            case 3: {
                BaseObjectDataResult<ArrayList<ManagerBean>> managerList = (BaseObjectDataResult<ArrayList<ManagerBean>>) objectEntity;
                UserEntity cachedUser = (UserEntity) this.extra;
                AddEmpManage self = (AddEmpManage) this.target;

                if (managerList.result.isSuccess()) {
                    // clear followed by addAll replaces the manager list. tempTags is only
                    // appended to, so each call adds one tag per manager.
                    self.managers.clear();
                    self.managers.addAll(managerList.data);

                    for (ManagerBean bean : self.managers) {
                        // Each manager whose userId equals the cached user's is selected and all
                        // others are deselected. cachedUser must not be null, because its userId
                        // is read for every bean.
                        bean.setSelected(TextUtils.equals(bean.userId, cachedUser.userId)); // 设置选中状态
                        self.tempTags.add(bean.toStringIdTag());
                    }

                    self.managerAdapter.notifyDataSetChanged();// 通知适配器数据变化
                } else {
                    Toast.makeText(self.getcontext(), managerList.result.message, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 4: {
                BaseSimpleListResult<DriverEntity> driverList = (BaseSimpleListResult<DriverEntity>)objectEntity;
                String driverGuid = (String) this.extra;

                if (driverList.result.isSuccess()){
                    ArrayList<DriverEntity> entities = driverList.data.list;

                    // Only the first driver whose EmployeeGuid matches driverGuid is set selected.
                    // The other entities keep whatever selected state they were parsed with.
                    if (!StringUtils.isListEmpty(entities)) {
                        Iterator<DriverEntity> iterator = entities.iterator();

                        while(iterator.hasNext()) {
                            DriverEntity entity = iterator.next();
                            if (TextUtils.equals(driverGuid, entity.EmployeeGuid)) {
                                entity.setSelected(true);
                                break;
                            }
                        }
                    }

                    SendSavePageImpl self = (SendSavePageImpl) this.target;
                    self.selectedDrivers.clear();
                    self.selectedDrivers.addAll(StringUtils.filterSelected(entities));

                    StringBuffer buffer = new StringBuffer();

                    // Each selected driver's name goes into the buffer through
                    // ClientLabelBinder.appendAndLastIndex. A further decoded string is appended
                    // whenever the index it returns differs from i.
                    for(int i = 0; i < self.selectedDrivers.size(); ++i) {
                        if (i != ClientLabelBinder.appendAndLastIndex(buffer, ((DriverEntity)self.selectedDrivers.get(i)).EmployeeName, self.selectedDrivers, 1))
                            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                    self.driverHintView.setText(buffer.toString());
                }
                break;
            }
            case 5: {
                BaseObjectDataResult<CraftTodoData> todoDataResult = (BaseObjectDataResult<CraftTodoData>)objectEntity;
                String scanInput = (String) this.extra;

                ResultEntity resultEntity = todoDataResult.result;
                ScanToSumbitPage self = (ScanToSumbitPage) this.target;

                if (resultEntity.isSuccess()) {
                    CraftTodoData todoData = todoDataResult.data;
                    ArrayList<CraftTodoItemData> taskList = new ArrayList<>();
                    List<CraftTodoListItem> todoList = todoData.list;

                    if (!StringUtils.isListEmpty(todoList)) {
                        for (CraftTodoListItem listItem : todoList) {
                            taskList.addAll(listItem.taskList);
                        }

                        // Exactly one task is loaded directly and its number is put in the code
                        // input. Any other count opens a chooser dialog. Example: groups holding 1
                        // and 2 tasks give 3 tasks, so the dialog opens; groups that are all empty
                        // give 0 tasks, which also opens the dialog with an empty list.
                        if (taskList.size() == 1) {
                            String taskNo = taskList.get(0).tNo;

                            // The scanned input is passed along with the task number.
                            self.loadTaskInfo(taskNo, scanInput, false);
                            self.codeInput.setText(taskList.get(0).tNo);
                        } else {// 弹出选择对话框
                            DialogBuilder dialog = new DialogBuilder();
                            BrickLinearLayout layout = new BrickLinearLayout(self.getcontext(), null);
                            layout.setPadding(0, 0, 0, 0);
                            layout.addTitleText(self.getString(2131952799), ThemeValues.titleTextColor, ThemeValues.getColor(2131100714));
                            layout.addDivider();
                            RecyclerView view = layout.addRecyclerView(new LinearLayoutManager(self.getcontext()), 1);
                            view.setAdapter(new RuleAdapter(2131558625, 2, taskList));
                            view.addOnItemTouchListener(new ListSelectClickListener<>());
                            BrickLinearLayout.SubmitSection buttonBar = layout.addSumbitSection();
                            // The left button closes the dialog. The right button's listener
                            // receives the page, the flattened task list, the scanned input and
                            // the dialog.
                            buttonBar.bindLeft(new DialogDismissClickListener(dialog));
                            buttonBar.bindRight(new ConfirmTaskClickListener(self, taskList, scanInput, dialog));
                            dialog.contentView = layout;
                            DialogBuilder.DialogParams options = StringUtils.createPopup();
                            options.windowAnimations = 2132018610;
                            // The popup is anchored to the right edge and uses the given window
                            // animation resource.
                            options.gravity = Gravity.RIGHT;
                            dialog.params = options;
                            dialog.showDialog(self.getcontext(), null, false);
                        }
                    } else {
                        self.showMessage(2131952681);// 提示无任务
                    }
                } else {
                    self.showMessage(resultEntity.message);
                    // A failed result both shows the server message and hides the detail area.
                    // onFailure for kind 5 only hides it.
                    self.setDetailVisible(false);
                }
                break;
            }
            case 6: {
                BaseObjectDataResult<ArrayList<GetManagerHome_FinishListitem>> finishList = (BaseObjectDataResult<ArrayList<GetManagerHome_FinishListitem>>)objectEntity;
                TablizedArrayMap cancelCallback = (TablizedArrayMap)this.extra;

                ResultEntity resultEntity = finishList.result;
                HomeTaskFragment self = (HomeTaskFragment) this.target;
                if (resultEntity.isSuccess()) {
                    ArrayList<GetManagerHome_FinishListitem> todoFinishList = finishList.data;

                    if (!StringUtils.isListEmpty(todoFinishList)) {
                        // autoLoadList is called on every item before the list is stored and
                        // displayed.
                        for (GetManagerHome_FinishListitem item : todoFinishList)
                            item.autoLoadList();
                        ArrayList finishTaskStringList = new ArrayList<>();
                        finishTaskStringList.addAll(todoFinishList);
                        String recycleMessage = CipherUtil.decodeXorUtf8(new byte[]{});
                        // The same list object is stored in the map and handed to the adapter, so
                        // both refer to one list.
                        cancelCallback.put(recycleMessage, finishTaskStringList);
                        //开始显示结果页面
                        self.multiAdapter.setNewData(finishTaskStringList);
                        self.multiAdapter.notifyDataSetChanged();
                    } else {
                        self.showMessage(2131952681);
                    }
                } else {
                    self.showMessage(resultEntity.message);
                }
                break;
            }
            default: {
                ResultVo resultVo = (ResultVo) objectEntity;
                SystemConfigActivity self = (SystemConfigActivity) this.target;
                String newServerUrl = (String) this.extra;

                int status = resultVo.result.status;

                // Only status 1 counts as success. Any other status shows a different message and
                // leaves the activity open.
                if (status == 1) {
                    self.showMessage(2131953197);
                    // The new URL is saved in the session before any navigation or finish.
                    UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), newServerUrl);
                    // LoginPage is started only when both nested checks on the launching intent's
                    // int extras pass, each extra defaulting to 0 when absent. finish runs whether
                    // or not it was started.
                    if (self.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0) == 1) {
                        if(self.getIntent().getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0) == 0)
                            self.startActivity(new Intent(self, LoginPage.class));
                    }
                    self.finish();
                } else {
                    self.showMessage(2131953196);
                }
                break;
            }

        }
    }
    @Override
    public void onFailure(Exception e) {
        // Error handling differs by kind. Kinds 2 and 6 ignore the error, and kind 5 hides the
        // detail area without a message. Kinds 1 and 4 pass the exception itself to showMessage;
        // kind 0 and the default branch show ViewHelper's description of it.
        switch (this.kind) {
            case 0: {
                ReplyDynamicTackPage self = (ReplyDynamicTackPage) this.target;
                self.showMessage(ViewHelper.describeException(e));
                break;
            }
            case 1: {
                PartRulePage self = (PartRulePage) this.target;
                self.showMessage(e);
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                AddEmpManage self = (AddEmpManage) this.target;
                // getMessage returns null for exceptions created without a message, so that null
                // is what gets passed to showMessage.
                self.showMessage(e.getMessage());
                break;
            }
            case 4: {
                SendSavePageImpl self = (SendSavePageImpl) this.target;
                self.showMessage(e);
                break;
            }
            case 5: {
                ScanToSumbitPage self = (ScanToSumbitPage) this.target;
                self.setDetailVisible(false);
                break;
            }
            case 6: {
                break;
            }
            default: {
                SystemConfigActivity self = (SystemConfigActivity) this.target;
                self.showMessage(ViewHelper.describeException(e));
                break;
            }
        }
    }
}
