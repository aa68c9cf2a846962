/*
 * Routes network responses for many screens through one ResponseCallback subclass. Each
 * constructor fixes a mode and a target, and onError and onSuccess switch on that mode, cast the
 * target to the matching screen type and update it. Dedicated constructors set modes 0, 1, 3, 4,
 * 8, 9, 10, 11 and 12; modes 2, 5, 6 and 7 come only from the general constructor, which also
 * takes the response Type. Mode 4 is created by CraftListCallback and reaches PieceWagePage
 * through that callback's page field. Modes 8 to 10 share one greeting routine built from session
 * data.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeResultVo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.CraftResult;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorManagerEditPage;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.contracttool.fragment.ContractToolsEmpManage;
import com.ixbezo.washsystem.ui.contracttool.subpages.EditEmpPage;
import com.ixbezo.washsystem.ui.home.phone.fragment.BossFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.DevelopingFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.WorkbenchFragmentTab;
import com.ixbezo.washsystem.ui.news.ArticlePage;
import com.ixbezo.washsystem.ui.receiveNotice.ConfirmReceiveAction;

import callback.ResponseCallback;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class PageCallback extends ResponseCallback {
    /**
     * Screen or helper that responses update. Its runtime class must match mode, because every
     * branch casts it without a check and a mismatch throws ClassCastException.
     */
    public final Object target;
    // Selects which kind of target this callback serves.
    public final int mode;

    /**
     * Reports a failed request according to mode. Modes 4, 6 and 7 drop the error silently. Modes
     * 8 to 10 still rebuild the greeting, just without the server-supplied text that onSuccess
     * adds.
     */
    @Override
    public final void onError(Exception e) {
        Object object = this.target;
        switch (this.mode) {
            case 0:
                ((DefectivePage) object).showMessage(e);
                return;
            case 1:
                ((DriverSingleInputPage) object).showMessage(e);
                return;
            case 2:
                ((VelnedorManagerEditPage) object).showMessage(e.getMessage());
                return;
            case 3:
                ((JijianSalary2Page) object).showMessage(e);
                return;
            case 4:
                return;
            case 5:
                ((TaskEditSingleInputPage) object).showMessage(e);
                return;
            case 6:
            case 7:
                return;
            // On error the greeting is still built. The tag list is read from the session using
            // the tab's listType, and the entry whose Id equals the stored tag id supplies the
            // third format argument; with no match it stays empty. helloHome takes employee name,
            // craft name and that text in order, e.g. a match whose desc is "Line B" fills the
            // third slot with "Line B".
            case 8:
                String string = AppUpdater.getContext().getString(R.string.helloHome);
                UserEntity currentUser = UserSession.getCurrentUser();
                BossFragmentTab bossFragmentTab = (BossFragmentTab) object;
                ArrayList<IdTagEntity> list = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), bossFragmentTab.listType);
                String string2 = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                String desc = "";
                for (IdTagEntity idTagEntity2 : list) {
                    if (TextUtils.equals(idTagEntity2.Id, string2)) {
                        desc = idTagEntity2.desc;
                        break;
                    }
                }
                if (currentUser != null) {
                    bossFragmentTab.infoText.setText(String.format(string, new Object[]{currentUser.employeeName, currentUser.craftName, desc}));
                }
                return;
            case 9:
                String string3 = AppUpdater.getContext().getString(R.string.helloHome);
                UserEntity currentUser2 = UserSession.getCurrentUser();
                // Unlike modes 8 and 10, the session user is checked before the tag list is read.
                // With no user nothing is loaded and the text is left unchanged.
                if (currentUser2 != null) {
                    DevelopingFragmentTab developingFragmentTab = (DevelopingFragmentTab) object;
                    ArrayList<IdTagEntity> list2 = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), developingFragmentTab.listType);
                    String tagId = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    String str = "";
                    for (IdTagEntity idTagEntity3 : list2) {
                        if (TextUtils.equals(idTagEntity3.Id, tagId)) {
                            str = idTagEntity3.desc;
                            break;
                        }
                    }
                    developingFragmentTab.infoText.setText(String.format(string3, new Object[]{currentUser2.employeeName, currentUser2.craftName, str}));
                    return;
                }
                return;
            case 10:
                String string4 = AppUpdater.getContext().getString(R.string.helloHome);
                UserEntity currentUser3 = UserSession.getCurrentUser();
                WorkbenchFragmentTab workbenchFragmentTab = (WorkbenchFragmentTab) object;
                ArrayList<IdTagEntity> list3 = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), workbenchFragmentTab.tagListType);
                String string5 = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                String desc2 = "";
                for (IdTagEntity idTagEntity4 : list3) {
                    if (TextUtils.equals(idTagEntity4.Id, string5)) {
                        desc2 = idTagEntity4.desc;
                        break;
                    }
                }
                if (currentUser3 != null) {
                    workbenchFragmentTab.greetingText.setText(String.format(string4, new Object[]{currentUser3.employeeName, currentUser3.craftName, desc2}));
                }
                // The print button is refreshed with false on every error, matching onSuccess,
                // where it receives the success flag.
                workbenchFragmentTab.refreshPrintButton(false);
                return;
            case 11:
                // Maps network failures to readable text. A refused connection means the server is
                // unreachable. An unknown host also means the server is unreachable if the device
                // has a network, and otherwise that no network is available. Anything else shows
                // the exception's own message.
                boolean z = e instanceof ConnectException;
                ArticlePage articlePage = (ArticlePage) object;
                if (z) {
                    articlePage.showMessage(articlePage.getString(R.string.resSeverNotReachable));
                    return;
                } else if (e instanceof UnknownHostException) {
                    if (BaseLoadingEnjectActivity.isNetworkAvailable(articlePage.getcontext())) {
                        articlePage.showMessage(articlePage.getString(R.string.resSeverNotReachable));
                        return;
                    } else {
                        articlePage.showMessage(articlePage.getString(R.string.networkNotAvailable));
                        return;
                    }
                } else {
                    articlePage.showMessage(e.getMessage());
                    return;
                }
            // Mode 12, and any mode number not listed above, treats the target as
            // ConfirmReceiveAction and reports through its manage page.
            default:
                ((ConfirmReceiveAction) object).manage.showMessage(e);
                return;
        }
    }

    /**
     * Applies a parsed response to the target chosen by mode. The branches differ in whether a
     * failure is shown, ignored or still triggers an update, as noted for each case.
     */
    @Override
    public final void onSuccess(Object object) {
        Object object2 = this.target;
        // Default description for the greeting branches, kept when no tag matches.
        String str = "";
        String str2 = null;
        switch (this.mode) {
            case 0:
                CraftList2 craftList2;
                UserEntity currentUser;
                // Mode 0 is built without a response type, and the response is read as a plain
                // List of CraftList2.
                List list = (List) object;
                DefectivePage defectiveSearchPage2 = (DefectivePage) object2;
                defectiveSearchPage2.chosenItems.clear();
                craftList2 = null;
                int i = (currentUser = UserSession.getCurrentUser()) != null ? currentUser.craftCode : 0;
                // Each craft's employee list is replaced in place by its authenticated members.
                // chosenItems is filled afterwards from the same objects, so it also holds only
                // authenticated employees.
                for (int i2 = 0; i2 < list.size(); i2++) {
                    CraftList2 craftList22 = (CraftList2) list.get(i2);
                    List<Employeelist2> list2 = craftList22.employeelist;
                    ArrayList arrayList = new ArrayList();
                    for (int i3 = 0; i3 < list2.size(); i3++) {
                        Employeelist2 employeelist2 = list2.get(i3);
                        if (employeelist2.isAuthen()) {
                            arrayList.add(employeelist2);
                        }
                    }
                    // craftCode is parsed as a decimal integer and compared with the user's code;
                    // e.g. a user code of 25 picks the craft "25". The loop does not stop at a
                    // match, so with duplicates the last one is kept. With no session user the
                    // code is 0.
                    if (i == Integer.parseInt(craftList22.craftCode)) {
                        craftList2 = craftList22;
                    }
                    craftList22.employeelist = arrayList;
                }
                defectiveSearchPage2.chosenItems.addAll(list);
                // pendingList is replaced only for a session user who is neither boss nor manager
                // and whose craft was found; it then holds that craft's authenticated employees.
                // Otherwise pendingList is left as it was.
                if (!(currentUser == null || currentUser.isBossOrManager() || craftList2 == null)) {
                    defectiveSearchPage2.pendingList.clear();
                    defectiveSearchPage2.pendingList.addAll(craftList2.employeelist);
                }
                return;
            case 1:
                BaseResult baseResult = (BaseResult) object;
                String str3 = baseResult.result.message;
                DriverSingleInputPage driverSingleInputPage = (DriverSingleInputPage) object2;
                // The message is shown whether or not the call succeeded; only success closes the
                // page with RESULT_OK.
                driverSingleInputPage.showMessage(str3);
                if (baseResult.result.isSuccess()) {
                    driverSingleInputPage.setResult(Activity.RESULT_OK);
                    driverSingleInputPage.finish();
                    return;
                }
                return;
            case 2:
                BaseObjectDataResult baseObjectDataResult = (BaseObjectDataResult) object;
                boolean isSuccess = baseObjectDataResult.result.isSuccess();
                VelnedorManagerEditPage velnedorManagerEditPage = (VelnedorManagerEditPage) object2;
                if (isSuccess) {
                    // data is read as an ArrayList here.
                    ArrayList list3 = (ArrayList) baseObjectDataResult.data;
                    View view = velnedorManagerEditPage.workShopView;
                    // The workshop row is shown only when the returned list has entries; a null or
                    // empty list hides it.
                    int i4 = StringUtils.isListEmpty(list3) ? View.GONE : View.VISIBLE;
                    view.setVisibility(i4);
                    return;
                }
                velnedorManagerEditPage.showMessage(baseObjectDataResult.result.message);
                return;
            case 3:
                CraftResult craftResult = (CraftResult) object;
                ResultEntity resultEntity = craftResult.result;
                int i5 = resultEntity.status;
                JijianSalary2Page jijianSalary2Page = (JijianSalary2Page) object2;
                if (i5 == 1) {
                    // Appends to datas without clearing, so repeated successful calls accumulate
                    // rows.
                    jijianSalary2Page.datas.addAll(craftResult.data.list);
                    return;
                } else {
                    jijianSalary2Page.showMessage(resultEntity.message);
                    return;
                }
            case 4:
                SearchEmpEntityResult searchEmpEntityResult = (SearchEmpEntityResult) object;
                ResultEntity resultEntity2 = searchEmpEntityResult.result;
                int i6 = resultEntity2.status;
                CraftListCallback craftListCallback = (CraftListCallback) object2;
                if (i6 == 1) {
                    SearchEmployeeResultVo searchEmployeeResultVo = searchEmpEntityResult.data;
                    // Employees are appended to the list that CraftListCallback cleared before
                    // sending the request, so one response fills it from empty.
                    if (!StringUtils.isListEmpty(searchEmployeeResultVo.WorkEmployee)) {
                        craftListCallback.page.employeeList.addAll(searchEmployeeResultVo.WorkEmployee);
                    }
                    if (craftListCallback.page.employeeList != null) {
                        // The popup's adapter is notified only if it already exists; otherwise
                        // nothing is redrawn here.
                        if (craftListCallback.page.employeePopup.adapter != null) {
                            craftListCallback.page.employeePopup.adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    return;
                } else {
                    craftListCallback.page.showMessage(resultEntity2.message);
                    return;
                }
            case 5:
                BaseSimpleListResult baseSimpleListResult = (BaseSimpleListResult) object;
                ResultEntity resultEntity3 = baseSimpleListResult.result;
                int i7 = resultEntity3.status;
                TaskEditSingleInputPage taskEditSingleInputPage = (TaskEditSingleInputPage) object2;
                // Mirrors DriverPageCallback mode 0. Level-0 items go to styleItems and all others
                // to styleItems2, and onLoadStepDone runs only when a non-empty list arrived.
                if (i7 == 1) {
                    BaseSimpleListData baseSimpleListData = baseSimpleListResult.data;
                    if (baseSimpleListData != null && !StringUtils.isListEmpty(baseSimpleListData.list)) {
                        List list4 = baseSimpleListResult.data.list;
                        for (int i8 = 0; i8 < list4.size(); i8++) {
                            GetStyleItem getStyleItem = (GetStyleItem) list4.get(i8);
                            if (getStyleItem.classLevel == 0) {
                                taskEditSingleInputPage.styleItems.add(getStyleItem);
                            } else {
                                taskEditSingleInputPage.styleItems2.add(getStyleItem);
                            }
                        }
                        taskEditSingleInputPage.onLoadStepDone();
                        return;
                    }
                    return;
                } else {
                    taskEditSingleInputPage.showMessage(resultEntity3.message);
                    return;
                }
            case 6:
                ResultEntity resultEntity4 = ((BaseObjectDataResult) object).result;
                boolean isSuccess2 = resultEntity4.isSuccess();
                ContractToolsEmpManage contractToolsEmpManage = (ContractToolsEmpManage) object2;
                if (isSuccess2) {
                    // On success the employee list is reloaded for the currently selected tab; a
                    // failure is shown as a long toast.
                    contractToolsEmpManage.refreshEmpList(contractToolsEmpManage.tabIndex);
                    return;
                } else {
                    Toast.makeText(contractToolsEmpManage.getcontext(), resultEntity4.message, Toast.LENGTH_LONG).show();
                    return;
                }
            case 7:
                ResultEntity resultEntity5 = ((BaseObjectDataResult) object).result;
                boolean isSuccess3 = resultEntity5.isSuccess();
                EditEmpPage editEmpPage = (EditEmpPage) object2;
                if (isSuccess3) {
                    // On success the page closes with RESULT_OK and an empty Intent. The toast
                    // with the server message is shown in both outcomes.
                    editEmpPage.setResult(Activity.RESULT_OK, new Intent());
                    editEmpPage.finish();
                }
                Toast.makeText(editEmpPage.getcontext(), resultEntity5.message, Toast.LENGTH_LONG).show();
                return;
            case 8:
                RealStringResultEntity realStringResultEntity = (RealStringResultEntity) object;
                // Only status 1 updates the tab; any other status is ignored without a message.
                if (realStringResultEntity.result.status == 1) {
                    String str4 = realStringResultEntity.data;
                    BossFragmentTab bossFragmentTab = (BossFragmentTab) object2;
                    // Same tag lookup as the error branch: the matching entry's desc becomes the
                    // third greeting argument, or stays empty.
                    ArrayList<IdTagEntity> list5 = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), bossFragmentTab.listType);
                    String string = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    for (IdTagEntity idTagEntity : list5) {
                        if (TextUtils.equals(idTagEntity.Id, string)) {
                            str = idTagEntity.desc;
                            break;
                        }
                    }
                    String hello = AppUpdater.getContext().getString(R.string.helloHome);
                    currentUser = UserSession.getCurrentUser();
                    if (currentUser != null) {
                        String greeting = String.format(hello, new Object[]{currentUser.employeeName, currentUser.craftName, str});
                        // When DeviceInfo2.endsWithLanguage is true, the server text is joined to
                        // the greeting after a separator. Otherwise the header image is hidden and
                        // only the greeting is shown, so the server text is dropped.
                        if (DeviceInfo2.endsWithLanguage(AppUpdater.getContext())) {
                            bossFragmentTab.infoText.setText(ColorResolver.builderOf(greeting).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str4).toString());
                            return;
                        }
                        bossFragmentTab.headerImage.setVisibility(View.GONE);
                        str2 = greeting;
                        bossFragmentTab.infoText.setText(str2);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                RealStringResultEntity realStringResultEntity2 = (RealStringResultEntity) object;
                if (realStringResultEntity2.result.status == 1) {
                    String str5 = realStringResultEntity2.data;
                    DevelopingFragmentTab developingFragmentTab = (DevelopingFragmentTab) object2;
                    ArrayList<IdTagEntity> list6 = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), developingFragmentTab.listType);
                    String string2 = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    for (IdTagEntity idTagEntity2 : list6) {
                        if (TextUtils.equals(idTagEntity2.Id, string2)) {
                            str = idTagEntity2.desc;
                            break;
                        }
                    }
                    String hello2 = AppUpdater.getContext().getString(R.string.helloHome);
                    currentUser = UserSession.getCurrentUser();
                    if (currentUser != null) {
                        String greeting2 = String.format(hello2, new Object[]{currentUser.employeeName, currentUser.craftName, str});
                        if (DeviceInfo2.endsWithLanguage(AppUpdater.getContext())) {
                            // Same flow as mode 8, except that the server text is appended
                            // directly with no separator. When the language test is false, the
                            // empty image is hidden instead.
                            developingFragmentTab.infoText.setText(greeting2 + str5);
                            return;
                        }
                        developingFragmentTab.emptyImage.setVisibility(View.GONE);
                        developingFragmentTab.infoText.setText(greeting2);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                RealStringResultEntity realStringResultEntity3 = (RealStringResultEntity) object;
                ResultEntity resultEntity6 = realStringResultEntity3.result;
                // Mode 10 tests isSuccess() rather than status 1.
                boolean isSuccess4 = resultEntity6.isSuccess();
                WorkbenchFragmentTab workbenchFragmentTab = (WorkbenchFragmentTab) object2;
                if (isSuccess4) {
                    String str6 = realStringResultEntity3.data;
                    ArrayList<IdTagEntity> list7 = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), workbenchFragmentTab.tagListType);
                    String string3 = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    for (IdTagEntity idTagEntity3 : list7) {
                        if (TextUtils.equals(idTagEntity3.Id, string3)) {
                            str = idTagEntity3.desc;
                            break;
                        }
                    }
                    String hello3 = AppUpdater.getContext().getString(R.string.helloHome);
                    currentUser = UserSession.getCurrentUser();
                    if (currentUser != null) {
                        String greeting3 = String.format(hello3, new Object[]{currentUser.employeeName, currentUser.craftName, str});
                        if (DeviceInfo2.endsWithLanguage(AppUpdater.getContext())) {
                            // Same language test as mode 8. When it is false, the info view is
                            // hidden and the greeting appears without the server text.
                            greeting3 = ColorResolver.builderOf(greeting3).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str6).toString();
                        } else {
                            workbenchFragmentTab.infoView.setVisibility(View.GONE);
                        }
                        workbenchFragmentTab.greetingText.setText(greeting3);
                    }
                }
                // Runs on every outcome, including a failure or a missing session user, and passes
                // the success flag.
                workbenchFragmentTab.refreshPrintButton(isSuccess4);
                return;
            case 11:
                RealStringResultEntity realStringResultEntity4 = (RealStringResultEntity) object;
                ResultEntity resultEntity7 = realStringResultEntity4.result;
                int i9 = resultEntity7.status;
                ArticlePage articlePage = (ArticlePage) object2;
                if (i9 == 1) {
                    String str7 = realStringResultEntity4.data;
                    String pattern = CipherUtil.decodeXorUtf8(new byte[]{});
                    currentUser = UserSession.getCurrentUser();
                    // The pattern gets one argument: the employee name, or an empty string when
                    // there is no session user. The server text follows after a separator.
                    String format = String.format(pattern, new Object[]{currentUser != null ? currentUser.employeeName : ""});
                    articlePage.emptyView.setText(ColorResolver.builderOf(format).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(str7).toString());
                    return;
                } else {
                    articlePage.showMessage(resultEntity7.message);
                    return;
                }
            default:
                // Mode 12 and any unlisted mode: the server message is always shown, and on
                // success the manage page's list is refreshed.
                BaseResult baseResult2 = (BaseResult) object;
                ((ConfirmReceiveAction) object2).manage.showMessage(baseResult2.result.message);
                if (baseResult2.result.isSuccess()) {
                    ((ConfirmReceiveAction) object2).manage.refreshHelper.refresh();
                    return;
                }
                return;
        }
    }

    /**
     * Mode 0 calls the no-argument super constructor, so no response type is supplied, unlike
     * every other constructor.
     */
    public PageCallback(DefectivePage defectiveSearchPage2) {
        super();
        this.mode = 0;
        this.target = defectiveSearchPage2;
    }

    private void logException(Exception exception) {
    }

    /**
     * General constructor. Modes 2, 5, 6 and 7 can only be set through it, and the caller must
     * pass a target whose class matches the mode.
     */
    public PageCallback(Object target, Type type, int mode) {
        super(type);
        this.mode = mode;
        this.target = target;
    }

    public PageCallback(DriverSingleInputPage driverSingleInputPage) {
        super(BaseResult.class);
        this.mode = 1;
        this.target = driverSingleInputPage;
    }

    public PageCallback(DevelopingFragmentTab developingFragmentTab) {
        super(RealStringResultEntity.class);
        this.mode = 9;
        this.target = developingFragmentTab;
    }

    public PageCallback(BossFragmentTab bossFragmentTab) {
        super(RealStringResultEntity.class);
        this.mode = 8;
        this.target = bossFragmentTab;
    }

    public PageCallback(ArticlePage articlePage) {
        super(RealStringResultEntity.class);
        this.mode = 11;
        this.target = articlePage;
    }

    public PageCallback(WorkbenchFragmentTab workbenchFragmentTab) {
        super(RealStringResultEntity.class);
        this.mode = 10;
        this.target = workbenchFragmentTab;
    }

    public PageCallback(ConfirmReceiveAction confirmReceiveAction) {
        super(BaseResult.class);
        // Mode 12 has no case label of its own and is handled by the default branches of both
        // callbacks.
        this.mode = 12;
        this.target = confirmReceiveAction;
    }

    /**
     * Used by CraftListCallback. The response is parsed as SearchEmpEntityResult, and the
     * employees land in that callback's page.
     */
    public PageCallback(CraftListCallback craftListCallback) {
        super(SearchEmpEntityResult.class);
        this.mode = 4;
        this.target = craftListCallback;
    }

    public PageCallback(JijianSalary2Page jijianSalary2Page) {
        super(CraftResult.class);
        this.mode = 3;
        this.target = jijianSalary2Page;
    }

    private void logConnectError(Exception exception) {
    }

    private void logUnknownError(Exception exception) {
    }
}
