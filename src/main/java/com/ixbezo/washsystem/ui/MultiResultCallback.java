/*
 * Handles server responses for several unrelated screens; kind picks the branch, and owner and
 * argument are cast to whatever that branch expects. A successful result is copied into the
 * owner's lists, labels and adapters, and a failed one usually shows the server message through
 * the owner's showMessage. Kinds 0 to 6 each belong to one screen, and any other kind is handled
 * as the chemical-input employee list. onError switches on the same kinds, so the caller must pass
 * owner and argument types that match both switches or the casts throw ClassCastException.
 */
package com.ixbezo.washsystem.ui;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.CostPriceEntity;
import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.entity.CostTableEntity;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.CostResultSimpleListData;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.MakeProcess.MakeProcess;
import com.ixbezo.washsystem.ui.SendControl.SendControlFragmentImpl;
import com.ixbezo.washsystem.ui.contracttool.fragment.ContractToolsEmpManage;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ConfirmDismissClickListener;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.PublicConfirmTaskClickListener;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPageInPublicSubmit;
import com.ixbezo.washsystem.ui.home.phone.fragment.boss.HomeTaskFragment;
import com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage;
import com.ixbezo.washsystem.ui.liaodaninput.ChemicalInputContext;
import com.ixbezo.washsystem.ui.liaodaninput.ChemicalInputPage;
import com.ixbezo.washsystem.ui.liaodaninput.EmployeePickerClickListener;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util3.ThemeValues;
import app.util3.UserSession;
import com.quatatia.datastructure.TablizedArrayMap;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import ui.listener.ListSelectClickListener;
import callback.ResponseCallback;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class MultiResultCallback extends ResponseCallback {
    /**
     * The screen the response is for. Its concrete type depends on kind: CostReportDetail,
     * MakeProcess, SendControlFragmentImpl, ContractToolsEmpManage,
     * ScanToSumbitPageInPublicSubmit, HomeTaskFragment, HomeSumInfoPage or, by default,
     * ChemicalInputPage.
     */
    public final Object owner;
    /**
     * Extra data for each kind: the CostReportEntity to total (0), a string passed on to the craft
     * callback (1) or joined into the remark (2), an optional refresh Runnable (3), a color id
     * (4), a TablizedArrayMap that receives the loaded tags (5 and 6), or a ChemicalInputContext
     * (default).
     */
    public final Object argument;
    //按 kind 区分处理哪个页面的回调
    public final int kind;

    public MultiResultCallback(Object owner, Type type, Object argument, int kind) {
        super(type);
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onSuccess(Object result) {
        // Each case casts result to the response type its request was parsed into, so the kind
        // must match the Type given to the constructor.
        switch (this.kind) {
            case 0:
            {
                CostReportDetail costReportDetail = (CostReportDetail) this.owner;
                CostReportEntity costReportEntity = (CostReportEntity) this.argument;
                BaseObjectDataResult<CostResultSimpleListData<CostTableEntity>> response = (BaseObjectDataResult<CostResultSimpleListData<CostTableEntity>>) result;
                // A null response is ignored silently and leaves the detail screen as it was.
                if (response == null) return;
                if (!response.result.isSuccess()) {
                    costReportDetail.showMessage(response.result.message);
                    return;
                }
                // The totals are reset before summing so they reflect only this response; the main
                // and secondary item lists, by contrast, are appended to.
                costReportEntity.totalCost = 0;
                costReportEntity.totalChemicalCost = 0;
                costReportEntity.totalHumanCost = 0;
                CostTableEntity costTableEntity = response.data.list;
                if (costTableEntity != null) {
                    // Table rows count toward totalHumanCost and Table1 rows toward
                    // totalChemicalCost, and both count toward totalCost. For example, Table
                    // prices 10 and 5 with a Table1 price of 3 give totalHumanCost 15,
                    // totalChemicalCost 3 and totalCost 18.
                    ArrayList<CostPriceEntity> listPrice = costTableEntity.Table;
                    ArrayList<CostPriceEntity> listPriceChemical = costTableEntity.Table1;

                    if (!StringUtils.isListEmpty(listPrice)) {
                        costReportDetail.mainItems.addAll(listPrice);
                        costReportDetail.mainAdapter.notifyDataSetChanged();
                        for (int i = 0; i < listPrice.size(); i++) {
                            CostPriceEntity costPriceEntity = listPrice.get(i);
                            costReportEntity.totalCost += costPriceEntity.price;
                            costReportEntity.totalHumanCost += costPriceEntity.price;
                        }
                    }

                    if (!StringUtils.isListEmpty(listPriceChemical)) {
                        costReportDetail.secondaryItems.addAll(listPriceChemical);
                        costReportDetail.secondaryAdapter.notifyDataSetChanged();
                        for (int i = 0; i < listPriceChemical.size(); i++) {
                            CostPriceEntity costPriceEntity = listPriceChemical.get(i);
                            costReportEntity.totalCost += costPriceEntity.price;
                            costReportEntity.totalChemicalCost += costPriceEntity.price;
                        }
                    }
                }
                // This runs even when the list is null, so the views then show the zeroed totals.
                CostReportDetail.populateCostViews(costReportDetail);

                break;
            }
            case 4:
            {
                BaseObjectDataResult<CraftTodoData> parameters = (BaseObjectDataResult<CraftTodoData>) result;
                // The color id travels with the task number into loadCraftData or the picker's
                // confirm listener.
                String colorId = (String) this.argument;
                ScanToSumbitPageInPublicSubmit obj = (ScanToSumbitPageInPublicSubmit) this.owner;
                if (parameters.result.isSuccess()) {
                    CraftTodoData craftTodoData = parameters.data;
                    ArrayList<CraftTodoItemData> list = new ArrayList<>();
                    if (!StringUtils.isListEmpty(craftTodoData.list)) {
                        // Task lists from every craft group are merged into one list before
                        // choosing how to continue.
                        for (CraftTodoListItem craft : craftTodoData.list) {
                            list.addAll(craft.taskList);
                        }
                        // Exactly one task is loaded straight away and its number is copied into
                        // the code input. Any other count opens a picker, including zero when
                        // every group's taskList is empty.
                        if(list.size() ==1) {
                            obj.loadCraftData(list.get(0).tNo, colorId,false);
                            obj.codeInput.setText(list.get(0).tNo);
                        }
                        else
                        {
                            // The picker is a panel at the right edge with a colored header, a
                            // divider, a single-column list of tasks using adapter mode 2, and a
                            // two-button row.
                            DialogBuilder dialogBuilder = new DialogBuilder();
                            BrickLinearLayout layout = new BrickLinearLayout(obj.getcontext(), null);
                            layout.setPadding(0, 0, 0, 0);
                            layout.addColoredHeader(obj.getString(R.string.selectToSubmit), ThemeValues.smallTextSize, ThemeValues.getDimen(R.color.navBar));
                            layout.addDivider();
                            RecyclerView recyclerView = layout.addRecyclerView(new LinearLayoutManager(obj.getcontext()), 1);
                            MultiTypeItemAdapter am = new MultiTypeItemAdapter(R.layout.item_truck_item, 2, list);
                            recyclerView.setAdapter(am);
                            // ListSelectClickListener handles taps on the picker rows.
                            recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
                            BrickLinearLayout.ButtonRowViews buttonRow = layout.addTwoButtonRow();
                            // Both buttons first get ConfirmDismissClickListener on the same
                            // dialog. The right button is then given
                            // PublicConfirmTaskClickListener, which receives the page, the merged
                            // task list, the color id and the dialog.
                            buttonRow.setAllClickListeners(new ConfirmDismissClickListener(dialogBuilder));
                            buttonRow.setRightClickListeners(new PublicConfirmTaskClickListener(obj, list, colorId, dialogBuilder));
                            dialogBuilder.contentView = layout;
                            // The popup parameters from ActionHandler are used as the base, with
                            // the side animation and right gravity set on top.
                            DialogBuilder.DialogParams params = ActionHandler.createPopup();
                            params.windowAnimations = R.style.sidePopAnim;
                            params.gravity = Gravity.RIGHT;
                            dialogBuilder.params = params;
                            dialogBuilder.showDialog(obj.getcontext(), null, false);
                        }
                    } else {
                        obj.showMessage(R.string.noData);
                    }
                } else {
                    obj.showMessage(parameters.result.message);
                }

                break;
            }
            case 5:
            {
                // The result is read without a null check, unlike kinds 0, 1 and 2.
                BaseObjectDataResult<ArrayList<StringIdTag>> response = (BaseObjectDataResult<ArrayList<StringIdTag>>) result;
                TablizedArrayMap consumer = (TablizedArrayMap) this.argument;
                HomeTaskFragment homeTaskFragment = (HomeTaskFragment) this.owner;
                if (response.result.isSuccess()) {
                    ArrayList<StringIdTag> exitList = response.data;
                    // The data is copied into a new list, which is stored in the consumer map
                    // under a key decoded by CipherUtil. That same list object is then given to
                    // multiAdapter.setNewData, replacing what the adapter showed.
                    if (!StringUtils.isListEmpty(exitList)) {
                        ArrayList<StringIdTag> list = new ArrayList<>();
                        list.addAll(exitList);
                        String label = CipherUtil.decodeXorUtf8(new byte[]{});
                        consumer.put(label, list);
                        homeTaskFragment.multiAdapter.setNewData(list);
                        homeTaskFragment.multiAdapter.notifyDataSetChanged();
                    } else {
                        homeTaskFragment.showMessage(R.string.noData);
                    }
                } else {
                    homeTaskFragment.showMessage(response.result.message);
                }
                break;
            }
            case 6:
            {
                BaseObjectDataResult<ArrayList<StringIdTag>> response = (BaseObjectDataResult<ArrayList<StringIdTag>>) result;
                TablizedArrayMap consumer = (TablizedArrayMap) this.argument;
                HomeSumInfoPage homeSumInfoPage = (HomeSumInfoPage) this.owner;
                if (response.result.isSuccess()) {
                    ArrayList<StringIdTag> exitList = response.data;
                    // This works like kind 5, except the copy is appended to the page's listData
                    // instead of replacing the adapter's data, so repeated responses add up.
                    if (!StringUtils.isListEmpty(exitList)) {
                        ArrayList<StringIdTag> list = new ArrayList<>();
                        list.addAll(exitList);
                        String label = CipherUtil.decodeXorUtf8(new byte[]{});
                        consumer.put(label, list);
                        homeSumInfoPage.listData.addAll((ArrayList) list);
                        homeSumInfoPage.rightAdapter.notifyDataSetChanged();
                    } else {
                        homeSumInfoPage.showMessage(R.string.noData);
                    }
                } else {
                    homeSumInfoPage.showMessage(response.result.message);
                }
                break;
            }

            case 3:
            {

                BaseObjectDataResult<ArrayList<ManagerBean>> re = (BaseObjectDataResult<ArrayList<ManagerBean>>) result;
                ContractToolsEmpManage manage = (ContractToolsEmpManage) this.owner;
                if (re.result.isSuccess()) {
                    //清空原来的
                    manage.managers.clear();
                    manage.managers.addAll(re.data);
                    //更新已选择的
                    manage.selectedTags.clear();
                    List<StringIdTag> ids = manage.selectedTags;
                    // Every loaded manager is turned into a tag and added to the cleared
                    // selectedTags, so after a successful load all managers count as selected.
                    for (ManagerBean managerBean : manage.managers) {
                        ids.add(managerBean.toStringIdTag());
                    }

                    // The refresh callback is optional; a null argument just skips it.
                    Runnable refreshCallback = (Runnable) this.argument;
                    if (refreshCallback != null) {
                        refreshCallback.run();
                    }
                } else {
                    // On failure the manager list is emptied but selectedTags is left as it was,
                    // and the server message is shown as a long Toast.
                    manage.managers.clear();
                    Toast.makeText(manage.getcontext(), re.result.message, Toast.LENGTH_LONG).show();
                }
                break;

            }
            case 1:
            {
                BaseTaskInfoListResult taskInfo = (BaseTaskInfoListResult) result;
                MakeProcess makeProcess = (MakeProcess) this.owner;
                // A null result clears the label. A failed result still shows its message and then
                // goes on to the data check, so the label changes only when a task comes back.
                if (taskInfo != null) {
                    if (!taskInfo.result.isSuccess()) {
                        makeProcess.showMessage(taskInfo.result.message);
                    }
                    if (taskInfo.data != null && !StringUtils.isListEmpty(taskInfo.data.taskInfo)) {
                        // Only the first task is used.
                        makeProcess.taskInfo = taskInfo.data.taskInfo.get(0);
                        ArrayList<PictureEntity> pics = taskInfo.data.picInfo;
                        // A code passed in the launching intent under a decoded extra key replaces
                        // the task's client number before the label is built.
                        String newCode = makeProcess.getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                        if (!TextUtils.isEmpty(newCode))
                            makeProcess.taskInfo.setClientNo(newCode);

                        // The label joins the task number, client name, quantity, style name,
                        // client number and sign flag into one line.
                        makeProcess.resultLabel.setText(
                                StringUtils.joinNonEmpty(makeProcess.taskInfo.getTaskNo(), makeProcess.taskInfo.getClientName(),
                                        String.valueOf(makeProcess.taskInfo.getQuantity()),
                                        makeProcess.taskInfo.getStyleName(), makeProcess.taskInfo.getClientNo(), makeProcess.taskInfo.getSignFlag())
                        );
                        // craftStyle holds HTML; when it is empty the line is hidden instead of
                        // left blank.
                        if (TextUtils.isEmpty(makeProcess.taskInfo.craftStyle)) {
                            makeProcess.singleLineText.setVisibility(View.GONE);
                        } else {
                            makeProcess.singleLineText.setText(Html.fromHtml(makeProcess.taskInfo.craftStyle));
                            makeProcess.singleLineText.setVisibility(View.VISIBLE);
                        }
                        // The craft request goes out only after a task was found and stored in
                        // makeProcess.taskInfo. Its callback gets the page and this callback's
                        // argument string.
                        com.ixbezo.washsystem.ui.MakeProcess.ResultCallback callback = new com.ixbezo.washsystem.ui.MakeProcess.ResultCallback(makeProcess, (String) this.argument);
                        RequestMaster.getTaskCraft(callback, makeProcess);
                    }
                } else {
                    makeProcess.resultLabel.setText("");
                }
                break;
            }
            case 2:
            {

                BaseTaskInfoListResult response = (BaseTaskInfoListResult) result;
                SendControlFragmentImpl sendControlFragmentImpl = (SendControlFragmentImpl) this.owner;
                // The result area starts hidden and becomes visible only when a task is found, so
                // a null response leaves it hidden and shows no message.
                sendControlFragmentImpl.resultLayout.setVisibility(View.GONE);
                if (response != null) {
                    if (response.result.isSuccess() && !StringUtils.isListEmpty(response.data.taskInfo)) {
                        // Only the first task is used.
                        sendControlFragmentImpl.taskInfo = response.data.taskInfo.get(0);
                        sendControlFragmentImpl.resultLayout.setVisibility(View.VISIBLE);
                        ArrayList<PictureEntity> pics = response.data.picInfo;
                        // The remark joins this callback's argument string with the quantity,
                        // client name, client number and sign flag, using a separator decoded by
                        // CipherUtil.
                        sendControlFragmentImpl.remarkView.setText(
                                StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), (String) this.argument, sendControlFragmentImpl.taskInfo.getQuantity(), sendControlFragmentImpl.taskInfo.getClientName()
                                        , sendControlFragmentImpl.taskInfo.getClientNo(), sendControlFragmentImpl.taskInfo.getSignFlag())
                        );
                        if (TextUtils.isEmpty(sendControlFragmentImpl.taskInfo.craftStyle)) {
                            sendControlFragmentImpl.infoText.setVisibility(View.GONE);
                        } else {
                            sendControlFragmentImpl.infoText.setVisibility(View.VISIBLE);
                            // The HTML craft note is shown at 17sp.
                            sendControlFragmentImpl.infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            sendControlFragmentImpl.infoText.setText(StringUtils.fromHtml(sendControlFragmentImpl.taskInfo.craftStyle));
                        }
                        // Earlier brick content is removed, and the empty hint and extra input are
                        // hidden, before the new task fills the screen.
                        sendControlFragmentImpl.brickLayout.removeAllViews();
                        sendControlFragmentImpl.emptyText.setVisibility(View.GONE);
                        sendControlFragmentImpl.extraInput.setVisibility(View.GONE);
                        sendControlFragmentImpl.codeText.setText(sendControlFragmentImpl.taskInfo.getTaskNo());
                        // Each picture becomes an ImageInfo: its big and thumbnail URLs are both
                        // the legacy base URL, then a decoded path piece, then filePath, and
                        // filePath also serves as the uuid. Entries are appended to imageInfos,
                        // which is not cleared first.
                        for (int i = 0; i < pics.size(); i++) {
                            PictureEntity ig = pics.get(i);
                            String fullURL = Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + ig.filePath;
                            ImageInfo ime = new ImageInfo();
                            ime.bigImageUrl = fullURL;
                            ime.thumbnailUrl = fullURL;
                            ime.uuid = ig.filePath;
                            sendControlFragmentImpl.imageInfos.add(ime);
                        }
                        sendControlFragmentImpl.imageGrid.setAdapter(sendControlFragmentImpl.adapter);
                        sendControlFragmentImpl.controlButton.setVisibility(View.VISIBLE);

                        // A controlFlag(false) of 0 labels the button alreadySign and the hint
                        // sign, and any other value swaps them. For example, a flag of 1 gives a
                        // button reading sign and a hint reading alreadySign.
                        String ctl = sendControlFragmentImpl.getString(sendControlFragmentImpl.taskInfo.controlFlag(false) == 0 ? R.string.alreadySign : R.string.sign);
                        sendControlFragmentImpl.controlButton.setText(ctl);
                        ctl = sendControlFragmentImpl.getString(sendControlFragmentImpl.taskInfo.controlFlag(false) != 0 ? R.string.alreadySign : R.string.sign);
                        sendControlFragmentImpl.hintText.setText(ctl);
                        sendControlFragmentImpl.hintText.setVisibility(View.VISIBLE);
                    } else {
                        sendControlFragmentImpl.resultLayout.setVisibility(View.GONE);
                        sendControlFragmentImpl.showMessage(response.result.message);
                    }
                }
                break;
            }


            default:
            {
                NewBaseSimpleListResult<LiaodanEmpEntity> response = (NewBaseSimpleListResult<LiaodanEmpEntity>) result;

                // A failed result changes nothing here, and no message is shown.
                if (response.result.isSuccess()) {
                    ChemicalInputContext chemicalInput = (ChemicalInputContext) this.argument;
                    if (chemicalInput != null) {
                        List<LiaodanEmpEntity> employees = response.data;
                        for (int i = 0; i < employees.size(); i++) {
                            LiaodanEmpEntity entity = employees.get(i);
                            // The current user is looked up again for each employee. The employee
                            // whose eId equals the user's employeeID is marked selected and its
                            // name is shown, and its sub-list is copied into list1 with every
                            // entry unselected.
                            UserEntity userEntity = UserSession.getCurrentUser();
                            if (userEntity != null && entity.eId == userEntity.employeeID) {
                                entity.setSelected(true);
                                chemicalInput.textView.setText(entity.eName);
                                chemicalInput.list1.clear();
                                chemicalInput.list1.addAll(entity.list);
                                for (int j = 0; j < chemicalInput.list1.size(); j++) {
                                    LiaodanEmpEntity subEntity = (LiaodanEmpEntity) chemicalInput.list1.get(j);
                                    subEntity.setSelected(false);
                                }

                            }
                        }
                        // All employees, including the preselected one, are appended to list2, and
                        // only then does a tap on the text view open the employee picker over this
                        // context.
                        chemicalInput.list2.addAll(employees);
                        chemicalInput.textView.setOnClickListener(new EmployeePickerClickListener(chemicalInput));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onError(Exception exc) {
        // Each kind reports the failure to its owner in its own way; kinds 4, 5 and 6 return
        // without telling the user.
        switch (this.kind) {
            case 0:
            {
                CostReportDetail costReportDetail = (CostReportDetail) this.owner;
                // Kind 0 hands the exception itself to showMessage.
                costReportDetail.showMessage(exc);
                return;
            }
            case 5:
            case 6:
            {
                return;
            }
            case 3:
            {
                // Kind 3 shows only the exception's message text.
                String errStr = exc.getMessage();
                ((ContractToolsEmpManage) this.owner).showMessage(errStr);
                return;
            }
            case 1:
            {
                MakeProcess makeProcess = (MakeProcess) this.owner;
                // Kind 1 clears the label as a null result would, then shows the exception.
                makeProcess.resultLabel.setText("");
                makeProcess.showMessage(exc);
                return;
            }
            // Kind 2 only hides the result area and shows no message.
            case 2:
            {
                ((SendControlFragmentImpl) this.owner).resultLayout.setVisibility(View.GONE);
                return;
            }
            case 4:
            {
                return;
            }
            // In the default case owner is cast to ChemicalInputPage, while onSuccess uses
            // argument as a ChemicalInputContext. The localized message is shown here.
            default:
                String errStr = exc.getLocalizedMessage();
                ((ChemicalInputPage) this.owner).showMessage(errStr);
                return;
        }
    }
}
