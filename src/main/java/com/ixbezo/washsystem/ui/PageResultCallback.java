/*
 * Handles network results and failures for several screens through one ResponseCallback, picking
 * the behaviour by the mode number that each constructor fixes together with the target page. The
 * typed constructors set modes 1, 2, 5, 8 and 9 and pass the response class to the superclass. The
 * three-argument constructor lets a caller choose any mode and type. onFailure and onSuccess both
 * switch on mode, cast target to that mode's page class, and then either show a message or copy
 * the parsed data into the page's fields and views. Any mode without its own case falls to the
 * default branches, which treat target as the factory management login page.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.crypto.CipherUtil;
import dialog.DialogConfig;
import dialog.DialogHelper;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import callback.ResponseCallback;
import prefs.PrefKeys;
import app.util2.StringUtils;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;
import label.ClientLabelBinder;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseDriverQueryDanQuery;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseStorageTaskListDanQuery;
import com.ixbezo.washsystem.entity.LoginEntity;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.ClassModel;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.driverinput.ReceiptInputPage;
import com.ixbezo.washsystem.ui.fragment.DanQueryDeliveryFragement;
import com.ixbezo.washsystem.ui.home.tv.TVHomePage;
import com.ixbezo.washsystem.ui.home.washplatform.WasherHomePage;
import com.ixbezo.washsystem.ui.incomedept.IncomeDeptPage;
import com.ixbezo.washsystem.ui.liaodaninput.ChemicalInputPage;
import com.ixbezo.washsystem.ui.news.HirePage;
import com.ixbezo.washsystem.ui.raw.FactoryManagePage;
import com.ixbezo.washsystem.ui.raw.UpdateClickListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.Stringext.NiceSpinnerExt;

// One callback class shared by several pages; mode selects the page and how the response is handled.
public final class PageResultCallback extends ResponseCallback {

    /**
     * Selects the branch in both onFailure and onSuccess; it must match the runtime class of
     * target, or the cast in that branch throws ClassCastException.
     */
    public final int mode;
    /**
     * The page that receives the result, held as Object and cast separately in each mode's branch.
     */
    public final Object target;
    private final void logException(Exception ex) {
    }
    private final void logError(Exception ex) {
    }
    /**
     * Mode 1: PieceSearchPage, with the response parsed as BaseResult.
     */
    public PageResultCallback(PieceSearchPage page) {
        super(BaseResult.class);
        mode=1;
        target = page;
    }
    /**
     * Mode 5: WasherHomePage, with the response parsed as RealStringResultEntity.
     */
    public PageResultCallback(WasherHomePage page) {
        super(RealStringResultEntity.class);
        mode=5;
        target = page;
    }
    /**
     * Mode 8: HirePage, with the same RealStringResultEntity response type as mode 5.
     */
    public PageResultCallback(HirePage page) {
        super(RealStringResultEntity.class);
        mode=8;
        target = page;
    }
    /**
     * Mode 9 has no case of its own and reaches the default branches, which expect a
     * FactoryManagePage and a LoginEntity.
     */
    public PageResultCallback(FactoryManagePage page) {
        super(LoginEntity.class);
        mode=9;
        target = page;
    }
    /**
     * Mode 2: SuperSubmitPage; no response type is passed to the superclass here, and onSuccess
     * treats the bean as a List of CraftList2.
     */
    public PageResultCallback(SuperSubmitPage page) {
        mode=2;
        target = page;
    }
    @Override
    public final void onFailure(Exception ex)
    {
        // Modes 0 and 7 show nothing on failure. Modes 1, 2, 3 and 6 hand the exception itself to
        // the page, and mode 4 first turns it into text with ViewHelper.
        switch (mode)
        {
            case 0:
                break;
            case 1:
            {
                PieceSearchPage page=(PieceSearchPage)target;
                page.showMessage(ex);
            }
            break;
            case 2:
            {
                SuperSubmitPage page = (SuperSubmitPage) target;
                page.showMessage(ex);
            }
            break;
            case 3:
            {
                ReceiptInputPage page = (ReceiptInputPage) target;
                page.showMessage(ex);
            }
            break;
            case 4:
            {
                DanQueryDeliveryFragement page = (DanQueryDeliveryFragement) target;
                String msg = ViewHelper.describeException(ex);
                page.showMessage(msg);
            }
            break;
            case 5:
            {
                WasherHomePage page = (WasherHomePage) target;
                // A refused connection is reported as a connect failure. An unknown host is
                // reported as a lost network only when the device has no network, and otherwise
                // also as a connect failure. Any other exception shows its own message.
                if (ex instanceof ConnectException) {
                    page.showMessage(page.getString(R.string.conectfailed));
                } else if (ex instanceof UnknownHostException) {
                    if (!BaseLoadingEnjectActivity.isNetworkAvailable(page.getcontext())) {
                        page.showMessage(page.getString(R.string.netdiscnnected));
                    } else {
                        page.showMessage(page.getString(R.string.conectfailed));
                    }
                } else {
                    page.showMessage(ex.getMessage());
                }
            }
            break;
            case 6:
            {
                IncomeDeptPage page = (IncomeDeptPage) target;
                page.showMessage(ex);
            }
            break;
            case 7:
                break;
            case 8:
            {
                HirePage page = (HirePage) target;
                // Same wording rules as mode 5, applied to HirePage.
                if (ex instanceof ConnectException) {
                    page.showMessage(page.getString(R.string.conectfailed));
                } else if (ex instanceof UnknownHostException) {
                    if (!BaseLoadingEnjectActivity.isNetworkAvailable(page.getcontext())) {
                        page.showMessage(page.getString(R.string.netdiscnnected));
                    } else {
                        page.showMessage(page.getString(R.string.conectfailed));
                    }
                } else {
                    page.showMessage(ex.getMessage());
                }
            }
            break;
            default:
            {
                CipherUtil.decodeXorUtf8(new byte[]{});
                CipherUtil.decodeXorUtf8(new byte[]{});
                ex.getMessage();
                int state = FactoryManagePage.DEFAULT_CODE;
                // Treats target as FactoryManagePage: it shows the exception message as a long
                // message and also writes it into ipText after a decoded prefix.
                FactoryManagePage page = (FactoryManagePage) target;
                page.showLongMessage(ex.getMessage());
                String msg = CipherUtil.decodeXorUtf8(new byte[]{});
                // If getMessage() returns null, the concatenation puts the text null after the
                // prefix.
                String mm = msg + ex.getMessage();
                page.ipText.setText(mm);
            }
        }
    }
    /**
     * Each branch casts bean to the class it expects; a bean of another class throws
     * ClassCastException instead of reaching the page.
     */
    @Override
    public final void onSuccess(Object bean)
    {
        // Loop counter shared by the list-handling branches below.
        int i;
        switch(mode)
        {
            // Mode 0 is set only through the three-argument constructor. It fills
            // DriverSingleInputPage's mode spinner from the returned model list; a result that is
            // not a success leaves the spinner untouched.
            case 0: {
                BaseObjectDataResult dataResult = (BaseObjectDataResult) bean;
                if (dataResult.result.isSuccess()) {
                    ArrayList<String> modelList = ((ClassModel) dataResult.data).modelList;
                    DriverSingleInputPage page = (DriverSingleInputPage) target;
                    NiceSpinnerExt spinner = page.modeSpinner;
                    ArrayList list = new ArrayList<>();
                    for (i = 0; i < modelList.size(); i++) {
                        // each entry holds an id and a tag joined by a separator
                        String[] parts = modelList.get(i).split(CipherUtil.decodeXorUtf8(new byte[]{}));
                        // Each entry must split into at least two parts, or parts[1] throws
                        // ArrayIndexOutOfBoundsException. Parts after the second are dropped.
                        list.add(new IdTagEntityCommon(parts[0], parts[1]));
                    }
                    spinner.setTextColor(ThemeValues.textColor);
                    spinner.setItems(list);
                    spinner.setSingleLine();
                    spinner.setGravity(Gravity.CENTER);
                    // The listener is given the same list the spinner shows, so positions reported
                    // by the spinner index into it directly.
                    spinner.setOnItemSelectedListener(new SpinnerSelectListener2(spinner, list));
                    spinner.setSelectedIndex(0);
                    // Reached only on success, so a failed result never reports this part as
                    // loaded.
                    page.onPartLoaded();
                }
            }
            break;
            case 1: {
                // The server message is shown whether or not the request succeeded. On success,
                // the search button's click handler runs again through performClick.
                BaseResult baseResult = (BaseResult) bean;
                String msg = baseResult.result.message;
                PieceSearchPage page = (PieceSearchPage) target;
                page.showMessage(msg);
                if (baseResult.result.isSuccess()) {
                    page.btnSearch.performClick();
                }
            }
            break;
            case 2: {
                // No status check is made in this branch; the bean must be the list itself.
                List<CraftList2> craftList2Array = (List) bean;

                for (i = 0; i < craftList2Array.size(); i++) {
                    //过滤掉不能接单的人
                    CraftList2 craftList2 = craftList2Array.get(i);
                    List<Employeelist2> list = craftList2.employeelist;
                    ArrayList<Employeelist2> authList = new ArrayList<>();
                    // Rebuilds each craft's employee list from only the employees whose isAuthen()
                    // is true. For example, three employees with one authorised leave a list of
                    // one.
                    for (int j = 0; j < list.size(); j++) {
                        Employeelist2 employeeItem = list.get(j);
                        if (employeeItem.isAuthen()) {
                            authList.add(employeeItem);
                        }
                    }
                    craftList2.employeelist = authList;
                }
                SuperSubmitPage page = (SuperSubmitPage) target;
                // The filtered crafts are appended to cachedList rather than replacing it, so a
                // second response adds its crafts after the first ones.
                page.cachedList.addAll(craftList2Array);
            }
            break;
            case 3 :{
                BaseSimpleListResult res = (BaseSimpleListResult)bean ;
                ResultEntity result = res.result;
                // Status 1 counts as success here; any other status shows the server message on
                // ReceiptInputPage.
                if (result.status== 1) {
                    BaseSimpleListData baseSimpleListData = res.data;
                    // Null data or an empty list leaves the page unchanged.
                    if (baseSimpleListData==null||StringUtils.isListEmpty(baseSimpleListData.list)) {
                    } else {
                        ArrayList<GetStyleItem> styleItems = res.data.list;
                        ReceiptInputPage page = (ReceiptInputPage) target;
                        for (i = 0; i < styleItems.size(); i++) {
                            GetStyleItem styleItem = styleItems.get(i);
                            // Items whose classLevel is 0 go to styleItems, and every other level
                            // goes to selectedStyles.
                            if (styleItem.classLevel == 0) {
                                page.styleItems.add(styleItem);
                            } else {
                                page.selectedStyles.add(styleItem);
                            }
                        }
                    }
                } else {
                    ReceiptInputPage page = (ReceiptInputPage) target;
                    String msg = result.message;
                    page.showMessage(msg);
                }
            }
            break;
            case 4: {
                BaseDriverQueryDanQuery resultList = (BaseDriverQueryDanQuery) bean;
                ResultEntity result = resultList.result;
                // On status 1 the fragment's items, selection map and count text are cleared and
                // the adapter is refreshed before any new rows are added, so old rows do not
                // remain even when the new list is empty.
                if (result.status == 1) {
                    DanQueryDeliveryFragement page = (DanQueryDeliveryFragement) target;
                    ArrayList items = page.items;
                    items.clear();
                    page.selectionMap.clear();
                    page.adapter.notifyDataSetChanged();
                    page.countText.setText("");
                    ArrayList list = resultList.list;
                    // An empty list leaves the cleared view and shows a message instead of rows.
                    if (StringUtils.isListEmpty(list)) {
                        page.showMessage(2131952668);
                    } else {
                        page.countText.setVisibility(View.GONE);
                        // index numbers the rows from 1 in list order. Each query becomes one
                        // BaseItemExt carrying the query and its gx field, so the third query gets
                        // index 3.
                        int index = 1;
                        for (i = 0; i < list.size(); i++) {
                            ArrayList rows = new ArrayList<>();
                            BaseStorageTaskListDanQuery query = (BaseStorageTaskListDanQuery) list.get(i);
                            rows.add(new BaseItemExt(0, query, query.gx, index));
                            index++;
                            if (!StringUtils.isListEmpty(rows)) {
                                items.addAll(rows);
                            }
                        }
                        // A second refresh makes the rows added since the first one visible.
                        page.adapter.notifyDataSetChanged();
                    }
                } else {
                    DanQueryDeliveryFragement page = (DanQueryDeliveryFragement) target;
                    String msg = result.message;
                    page.showMessage(msg);
                }
            }
            break;
            case 5: {
                RealStringResultEntity assortionResult = (RealStringResultEntity) bean;
                ResultEntity result = assortionResult.result;
                // On status 1, the hint shows the current user's name, formatted with a decoded
                // pattern, then a decoded separator, then the returned data, joined through
                // ColorResolver's builder. If no user is logged in, the hint keeps its old text.
                if (result.status == 1) {
                    String data = assortionResult.data;
                    WasherHomePage page = (WasherHomePage)target;
                    String fmt = CipherUtil.decodeXorUtf8(new byte[]{});
                    UserEntity me = UserSession.getCurrentUser() ;
                    if (me!=null) {
                        String userName = String.format(fmt, me.employeeName);
                        String head = ColorResolver.builderOf(userName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(data).toString();
                        page.hintText.setText(head);
                    }
                } else {
                    WasherHomePage page = (WasherHomePage)target;
                    String msg = result.message;
                    page.showMessage(msg);
                }
            }
            break;
            case 6: {
                BaseSimpleListResult clientResult = (BaseSimpleListResult) bean;
                ResultEntity result = clientResult.result;
                // On status 1 the returned clients are appended to the page's clients list and the
                // adapter is refreshed. Null data or a null list changes nothing.
                if (result.status == 1) {
                    BaseSimpleListData data1 = clientResult.data;
                    if (data1 == null) {
                    } else {
                        ArrayList data = clientResult.data.list;
                        if (data == null) {
                        } else {
                            IncomeDeptPage page = (IncomeDeptPage) target;
                            page.clients.addAll(data);
                            page.adapter.notifyDataSetChanged();;
                        }
                    }

                } else {
                    IncomeDeptPage page = (IncomeDeptPage) target;
                    String msg = result.message;
                    page.showMessage(msg);
                }
            }
            break;
            case 7: {
                BaseSimpleListResult resultList2 = (BaseSimpleListResult) bean;
                // A failed result, or one with an empty rule list, leaves ChemicalInputPage
                // unchanged and shows nothing.
                if (resultList2.result.isSuccess()) {
                    ArrayList<SearchRuleTable2> list = resultList2.data.list;
                    if (StringUtils.isListEmpty(list)) {
                    } else {
                        ChemicalInputPage page = (ChemicalInputPage) target;
                        // Rules are appended, so the scan below walks every rule held by the page,
                        // including rules from earlier responses.
                        page.allRules.addAll(list);
                        String message = null;
                        for (i = 0; i < page.allRules.size(); i++) {
                            SearchRuleTable2 ruleTable = (SearchRuleTable2) page.allRules.get(i);
                            // A blank class name is replaced with a default name from resources
                            // before the classId check, so the rule that stops the scan also gets
                            // the default name.
                            if (TextUtils.isEmpty(ruleTable.className)) {
                                ruleTable.className =page.getString(R.string.undefinedchemical);
                            }
                            if (TextUtils.isEmpty(ruleTable.classId)) {
                                // The first rule with a blank classId sets the message and ends
                                // the scan. Later rules are not visited, so their blank class
                                // names stay blank.
                                message = CipherUtil.decodeXorUtf8(new byte[]{});
                                break;
                            }
                        }
                        // If the scan set a non-empty message, it is shown instead of rebuilding
                        // the page's tags and items.
                        if (!TextUtils.isEmpty(message)) {
                            page.showMessage(message);
                        } else {
                            page.refreshTagsAndItems();
                        }
                    }
                }
            }
            break;
            case 8: {
                RealStringResultEntity assortionResult = (RealStringResultEntity) bean;
                ResultEntity result = assortionResult.result;
                // Same as mode 5 but for HirePage, except that a missing user still updates the
                // hint, with an empty name formatted in.
                if (result.status == 1) {
                    String data = assortionResult.data;
                    HirePage page = (HirePage)target;
                    String fmt = CipherUtil.decodeXorUtf8(new byte[]{});
                    UserEntity me = UserSession.getCurrentUser();
                    String userName = String.format(fmt, me == null ? "" : me.employeeName);
                    String head = ColorResolver.builderOf(userName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(data).toString();
                    page.hintText.setText(head);
                } else {
                    HirePage page = (HirePage)target;
                    String msg = result.message;
                    page.showMessage(msg);
                }
            }
            break;
            default: {
                // Login result for FactoryManagePage. On status 1 the first user record is stored.
                // Without a version file the login completes and the next page opens; with one, an
                // update dialog is shown instead.
                LoginEntity loginEntity = (LoginEntity) bean;
                ResultEntity result = loginEntity.result;
                FactoryManagePage page = (FactoryManagePage) target;
                if (result.status == 1) {
                    // data must hold at least one user; an empty list throws
                    // IndexOutOfBoundsException.
                    UserEntity userEntity =loginEntity.data.get(0);
                    NewFunctionDesc.saveUserFunctionInfo(userEntity);
                    // Tags crash reports with a value combining a stored session string and the
                    // employee name.
                    CrashReport.putUserData(page, CipherUtil.decodeXorUtf8(new byte[]{}), UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), "") + CipherUtil.decodeXorUtf8(new byte[]{}) + userEntity.employeeName);
                    String craftList = userEntity.craftList;
                    String versionFile = userEntity.versionFile;
                    String payNotice = userEntity.payNotice;
                    // An empty versionFile completes the login; a non-empty one takes the update
                    // branch below.
                    if (TextUtils.isEmpty(versionFile)) {
                        int state = FactoryManagePage.DEFAULT_CODE;
                        userEntity.autoSaveCompanyName();//方便取公司名
                        // The session user is set before the next page is started, so
                        // UserSession.getCurrentUser returns this user once that page runs.
                        UserSession.setCurrentUser(userEntity);
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), craftList);

                        Class nextClass;
                        // A user with no craft list goes to TVHomePage; any other user goes to
                        // CraftSelectPage.
                        nextClass =TextUtils.isEmpty(craftList)?TVHomePage.class: CraftSelectPage.class;
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        CipherUtil.decodeXorUtf8(new byte[]{});

                        // commit() writes the autoChangeKey flag as false synchronously, before
                        // any page is started.
                        UserSession.edit2().putBoolean(PrefKeys.autoChangeKey, false).commit();
                        // With no pay notice, the page chosen above opens directly.
                        if (TextUtils.isEmpty(payNotice)) {
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            Intent intent = new Intent(page, nextClass);
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            page.showActivityWithoutSendReturnFlag(page, intent);
                        } else {
                            //有付费通知时先显示通知界面
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            Intent intent = new Intent(page, ShowPayNoticePage.class);
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            page.showActivityWithoutSendReturnFlag(page, intent);
                            CipherUtil.decodeXorUtf8(new byte[]{});
                        }
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        // The login page finishes after starting either page, so Back does not
                        // return to it.
                        page.finish();
                        CipherUtil.decodeXorUtf8(new byte[]{});
                    } else {
                        int state = FactoryManagePage.DEFAULT_CODE;
                        if (!TextUtils.isEmpty(userEntity.versionFile)) {
                            String versionPath = userEntity.versionFile;
                            // A version path without the decoded marker text is prefixed with text
                            // built from a decoded string and Constans.buildUrl.
                            if (!versionPath.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                                StringBuilder builder = new StringBuilder()
                                        .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                        .append(Constans.buildUrl(CipherUtil.decodeXorUtf8(new byte[]{})));
                                versionPath = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder) + versionPath;
                            }
                            DialogConfig config = new DialogConfig();
                            config.title = CipherUtil.decodeXorUtf8(new byte[]{});
                            config.confirmText = CipherUtil.decodeXorUtf8(new byte[]{});
                            config.message = page.getApplicationContext().getResources().getString(R.string.autoupdate);
                            // The dialog can be dismissed. UpdateClickListener receives the page
                            // and the final, possibly prefixed, versionPath.
                            config.cancelable = true;
                            config.listener = new UpdateClickListener(page, versionPath);//点击更新
                            DialogHelper.INSTANCE.show(page.getSupportFragmentManager(), config);
                        }
                    }


                } else {
                    // On a failed login the server message is shown, and the same message is also
                    // appended to ipText after a decoded prefix.
                    String msg = result.message;
                    page.showMessage(msg);
                    TextView ipText = page.ipText;
                    ClientLabelBinder.appendAndSet(new StringBuilder()
                            .append(CipherUtil.decodeXorUtf8(new byte[]{})),
                            loginEntity.result.message, ipText);
                }
            }
            break;
        }


    }
    /**
     * Used for pages without a typed constructor, which are modes 0, 3, 4, 6 and 7 among the
     * cases. The caller must pair the mode with the matching target class and beanType.
     */
    public PageResultCallback(Object target, Type beanType, int mode) {
        super(beanType);
        this.mode = mode;
        this.target = target;
    }

}
