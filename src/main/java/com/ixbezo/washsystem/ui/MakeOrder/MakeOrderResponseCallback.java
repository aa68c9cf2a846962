/*
 * One response handler serves several screens: caseId, fixed at construction, picks how onSuccess
 * and onError read the parsed response and what the untyped target and extra are cast to. Case 0
 * serves make-order confirmation, 1 a profit-loss detail page, 2 staff craft groups, 3 storage
 * style categories, 4 a goods-input chemical list, and any other value a home summary page. The
 * constructor used must supply the target and extra types its caseId expects, since a mismatch
 * only surfaces as a ClassCastException once a response arrives.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.text.TextUtils;

import app.crypto.CipherUtil;
import com.quatatia.datastructure.TablizedArrayMap;
import callback.ResponseCallback;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.fragment.StaffManage;
import com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew;
import com.ixbezo.washsystem.ui.goodInput.GoodInputFragment;

import java.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class MakeOrderResponseCallback extends ResponseCallback {
    /**
     * Per-case payload: the request id in case 0, a year-month string in 1, the user in 2, a
     * Runnable in 3 and 4, and a TablizedArrayMap otherwise.
     */
    public final Object extra;
    public final Object target;
    /**
     * Selects the branch in both onSuccess and onError; 0 to 4 have their own success branches and
     * every other value falls to the home-summary default.
     */
    public final int caseId;


    /**
     * General constructor: the caller passes the parse type with target, extra and caseId, so
     * keeping the four consistent is up to the caller.
     */
    public MakeOrderResponseCallback(Object target, Type type, Object extra, int caseId) {
        super(type);
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Fixes caseId 0 and parses the reply as BaseResult; the fragment is reached later through the
     * listener stored as target.
     */
    public MakeOrderResponseCallback(MakeOrderConfirmListener listener, String requestId) {
        super(BaseResult.class);
        this.caseId = 0;
        this.target = listener;
        this.extra = requestId;
    }

    @Override
    public final void onSuccess(Object object) {
        // caseId selects which request this callback handles
        switch (this.caseId) {
            case 0: {
                ResultEntity result = ((BaseResult) object).result;
                MakeOrderConfirmListener listener = (MakeOrderConfirmListener) this.target;
                // The server message is shown whatever the outcome; only on success does the
                // fragment redisplay its current segment.
                listener.fragment.showMessage(result.message);
                if (result.isSuccess()) {
                    MakeOrderFragment fragment = listener.fragment;
                    fragment.showMode(fragment.segmentIndex);
                }
                break;
            }

            case 1: {
                BaseObjectDataResult<List<ProfitLossBean>> result = (BaseObjectDataResult<List<ProfitLossBean>>) object;
                ResultEntity resultEntity = result.result;
                String yearMonth = (String) this.extra;
                if (resultEntity.isSuccess()) {
                    com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossDetailPage pageA = (com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossDetailPage) this.target;
                    // New months are appended without clearing, so the search also covers earlier
                    // loads and the first entry whose YM equals the requested month wins.
                    pageA.monthBeans.addAll(result.data);

                    for (ProfitLossBean profitLossBean : pageA.monthBeans) {
                        if (Objects.equals(yearMonth, profitLossBean.YM)) {
                            pageA.profitLossBean = profitLossBean;
                            // Month text is YM, then ProfitRate, each followed by decoded fixed
                            // text.
                            pageA.monthText.setText(pageA.profitLossBean.YM +
                                    CipherUtil.decodeXorUtf8(new byte[]{}) +
                                    pageA.profitLossBean.ProfitRate +
                                    CipherUtil.decodeXorUtf8(new byte[]{}));
                            pageA.column1Text.setText(pageA.profitLossBean.getColumn1());
                            pageA.column2Text.setText(pageA.profitLossBean.getColumn2());
                            pageA.column3Text.setText(pageA.profitLossBean.getColumn3());
                            pageA.loadDetail();
                            // Returning instead of breaking skips the not-found message;
                            // loadDetail runs only for a matched month.
                            return;
                        }
                    }
                    // Reached when no entry matches, including when no data came back; shows a
                    // string resource.
                    pageA.showMessage(pageA.getString(2131952688));
                } else {
                    com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossDetailPage pageB = (com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossDetailPage) this.target;
                    pageB.showMessage(resultEntity.message);
                }
                break;
            }

            case 2: {
                // Here the parsed object is the bare list, not a result wrapper, so there is no
                // status check.
                List<CraftList2> craftList2List = (List<CraftList2>) object;
                com.ixbezo.washsystem.ui.fragment.StaffManage fragment = (com.ixbezo.washsystem.ui.fragment.StaffManage) this.target;
                // craftlist is cleared first so a reload replaces it instead of extending it.
                fragment.craftlist.clear();

                UserEntity userEntity = (UserEntity) this.extra;
                int code_my = userEntity.craftCode;
                CraftList2 groupSelected = null;

                for (int i = 0; i < craftList2List.size(); i++) {
                    CraftList2 craftList2 = craftList2List.get(i);
                    List<Employeelist2> employeelistList = craftList2.employeelist;
                    // Each group's employee list is replaced by a new list holding only employees
                    // whose isAuthen is true, in their original order.
                    ArrayList<Employeelist2> employeelistList2 = new ArrayList<>();
                    for (int j = 0; j < employeelistList.size(); j++) {
                        Employeelist2 emp = employeelistList.get(j);
                        // 是否需要过滤
                        if (emp.isAuthen()) {
                            employeelistList2.add(emp);
                        }
                    }
                    // craftCode is text parsed with Integer.parseInt, so a non-numeric code throws
                    // NumberFormatException; if several groups match the user's code, the last one
                    // wins.
                    if (code_my == Integer.parseInt(craftList2.craftCode)) {
                        groupSelected = craftList2;
                    }

                    craftList2.employeelist = employeelistList2;
                }
                fragment.craftlist.addAll(craftList2List);

                // Bosses and managers get no preselection; other users get their own group
                // selected, its name shown and the employee list reset to that group's filtered
                // employees.
                if (!userEntity.isBossOrManager() && groupSelected != null) {
                    groupSelected.setSelected(true);
                    fragment.tvDateStart.setText(groupSelected.craftName);
                    fragment.employeelist.clear();

                    Employeelist2 found = null;
                    List<Employeelist2> employeelistList = groupSelected.employeelist;
                    for (int i = 0; i < employeelistList.size(); i++) {
                        Employeelist2 emp = employeelistList.get(i);
                        // The user is matched by employeeGuid within the filtered list, so an
                        // employee failing isAuthen is not preselected.
                        if (TextUtils.equals(emp.employeeGuid, userEntity.employeeGuid)) {
                            found = emp;
                            break;
                        }
                    }

                    if (found != null) {
                        fragment.tvChooseManager.setText(found.employeeName);
                        fragment.sEmployeeGuid = String.valueOf(found.employeeID);
                        found.setSelected(true);
                    }

                    // The group's employees are listed whether or not the user was found among
                    // them.
                    fragment.employeelist.addAll(employeelistList);
                }
                break;
            }

            case 3: {
                BaseSimpleListResult<GetStyleItem> result = (BaseSimpleListResult<GetStyleItem>) object;
                ResultEntity resultEntity = result.result;
                // Status must equal exactly 1 here; any other value shows the server message and
                // skips loading.
                if (resultEntity.status != 1) {
                    com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew fragment = (com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew) this.target;
                    fragment.showMessage(resultEntity.message);
                    break;
                }

                // Null data or an empty list adds nothing and also skips the Runnable.
                if (result.data != null && !StringUtils.isListEmpty(result.data.list)) {
                    com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew fragment1 = (com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew) this.target;
                    ArrayList<GetStyleItem> list = result.data.list;
                    for (int i = 0; i < list.size(); i++) {
                        GetStyleItem item = list.get(i);
                        // classLevel 0 entries go to cates and every other level to cateSubs;
                        // neither list is cleared first.
                        if (item.classLevel == 0) {
                            fragment1.cates.add(item.toStringIdTag());
                        } else {
                            fragment1.cateSubs.add(item.toStringIdTag());
                        }
                    }

                    Runnable postProcess = (Runnable) this.extra; // StorageFragmentNew.loadstyle(Runnable) action
                    // A null extra is allowed here, unlike case 4.
                    if (postProcess != null) {
                        postProcess.run();
                    }
                }
                break;
            }

            case 4: {
                BaseSimpleListResult<SearchRuleTable2WithBSB> result = (BaseSimpleListResult<SearchRuleTable2WithBSB>) object;
                // Stays empty unless an entry lacks a classId, and then decides between showing a
                // message and running the follow-up.
                String message = "";
                // A failed result does nothing in this case: no message and no Runnable.
                if (result.result.isSuccess()) {
                    ArrayList<SearchRuleTable2WithBSB> list = result.data.list;
                    com.ixbezo.washsystem.ui.goodInput.GoodInputFragment fragment1 = (com.ixbezo.washsystem.ui.goodInput.GoodInputFragment) this.target;
                    fragment1.savedChemicals.addAll(list);
                    // Walks all of savedChemicals, earlier loads included; blank class names get a
                    // default string resource, and the first entry with an empty classId stops the
                    // loop, leaving later names unfilled.
                    for (int i = 0; i < fragment1.savedChemicals.size(); i++) {
                        SearchRuleTable2WithBSB item = (SearchRuleTable2WithBSB) fragment1.savedChemicals.get(i);
                        if (TextUtils.isEmpty(item.className)) {
                            item.className = fragment1.getString(2131952743);
                        }
                        if (TextUtils.isEmpty(item.classId)) {
                            message = CipherUtil.decodeXorUtf8(new byte[]{});
                            break;
                        }
                    }

                    if (!TextUtils.isEmpty(message)) {
                        fragment1.showMessage(message);
                    } else {
                        Runnable exec = (Runnable) this.extra;
                        // Run without a null check, so this case needs a non-null Runnable as
                        // extra.
                        exec.run();
                    }
                }
                break;
            }

            default: {
                BaseObjectDataResult result = (BaseObjectDataResult) object;
                ResultEntity resultEntity = result.result;
                if (resultEntity.isSuccess()) {
                    // data is cast to ArrayList, so the default case expects list data.
                    ArrayList dataList = (ArrayList) result.data;
                    if (!StringUtils.isListEmpty(dataList)) {
                        com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage page =
                                (com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage) this.target;

                        // The same copied list is stored in the map under a decoded key and set as
                        // the adapter's data, so both hold one list object.
                        ArrayList list = new ArrayList<>();
                        list.addAll(dataList);

                        String resultName = CipherUtil.decodeXorUtf8(new byte[]{});
                        TablizedArrayMap consumer = (TablizedArrayMap) this.extra;
                        consumer.put(resultName, list);

                        page.rightAdapter.setNewData(list);
                        page.rightAdapter.notifyDataSetChanged();
                        // Leaves the switch so the empty-data message below is skipped.
                        break;
                    }
                    com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage pageEmpty =
                            (com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage) this.target;
                    // Success with data that isListEmpty reports as empty shows a string resource
                    // instead of touching the adapter.
                    pageEmpty.showMessage(2131952681);
                } else {
                    com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage errorPage =
                            (com.ixbezo.washsystem.ui.homesub.HomeSumInfoPage) this.target;
                    errorPage.showMessage(resultEntity.message);
                }
                break;
            }
        }
    }

    /**
     * Staff constructor: fixes caseId 2 and passes no parse type to the superclass; the user
     * supplies the craft code, role and guid used for preselection.
     */
    public MakeOrderResponseCallback(StaffManage fragment, UserEntity userEntity) {
        super();
        this.caseId = 2;
        this.target = fragment;
        this.extra = userEntity;
    }

    private final void onProfitLossError(Exception e) {
    }

    private final void onStaffListError(Exception e) {
    }

    private final void onChemicalListError(Exception e) {
    }

    private final void onHomeSumError(Exception e) {
    }

    @Override
    public final void onError(Exception e) {
        // Only cases 0 and 3 report errors; 1, 2, 4 and the default leave the screen unchanged.
        switch (caseId) {
            case 0: {
                MakeOrderConfirmListener listener = (MakeOrderConfirmListener) this.target;
                listener.fragment.showMessage(e);
                // Loading is dismissed with the request id captured before the request was sent.
                listener.fragment.dismissLoading((String) this.extra);
                break;
            }
            case 1:
            case 2: {
                break;
            }
            case 3: {
                StorageFragmentNew fragment1 = (StorageFragmentNew) this.target;
                fragment1.showMessage(e);
                break;
            }
            default: {
                break;
            }
        }
    }
}
