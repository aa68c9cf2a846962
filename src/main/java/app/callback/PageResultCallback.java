/*
 * Delivers parsed network responses and failures to one of many screens, using a stored target
 * object and an integer kind. Each constructor fixes the kind and the response type handed to the
 * ResponseCallback superclass, while the two generic constructors accept any kind and target. Both
 * onSuccess and onFailure branch on callbackKind, cast target to the matching screen or helper,
 * and write directly into its public fields, lists, adapters and views. Kind 1 instead forwards to
 * another ResponseCallback. Any kind that matches no branch falls into the last branch, which
 * treats target as a FactoryPage; kind 16 relies on that branch.
 */
package app.callback;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import callback.ResponseCallback;

import app.error.ViewHelper;

import app.util3.LogHelper;
import app.util3.UserSession;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import prefs.PrefKeys;
import dialog.DialogConfig;
import dialog.DialogHelper;
import label.ClientLabelBinder;
import app.imageupload.ColorResolver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.quatatia.view.DialogBuilder.DialogParams;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DutyCheckBean;
import com.ixbezo.washsystem.entity.GetTaskListPicEntity;
import com.ixbezo.washsystem.entity.GetLorneNixList;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.LoginEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.Reload;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SalaryEmpBean;
import com.ixbezo.washsystem.entity.SearchEmpEntityResult;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.SearchEmployeeResultVo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.entity.sample.ClassModel;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.SelfSubmitHandler;
import com.ixbezo.washsystem.ui.CraftSelectPage;
import com.ixbezo.washsystem.ui.ChemicalMakePage;
import com.ixbezo.washsystem.ui.CraftOverDetailPageNew;
import com.ixbezo.washsystem.ui.DelPieceListFragment;
import com.ixbezo.washsystem.ui.DynamicTack.DynamicTackMenuCallback;
import com.ixbezo.washsystem.ui.DynamicTack.DynamicTackPage;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitSearchFragment;
import com.ixbezo.washsystem.ui.ShowPayNoticePage;
import com.ixbezo.washsystem.ui.SumbitTodoPageForTablize;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.contract.ContractInputPage;
import com.ixbezo.washsystem.ui.contracttool.fragment.ContractToolsSalaryInputManage;
import com.ixbezo.washsystem.ui.defective.DefectiveInputPage;
import com.ixbezo.washsystem.ui.driverinput.SpinnerItemSelectedListener;
import com.ixbezo.washsystem.ui.driverinput.DriverInputNewTempPage;
import com.ixbezo.washsystem.ui.home.phone.fragment.DanTrackerFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.ManagerFragmentTab;
import com.ixbezo.washsystem.ui.home.tv.TVHomePage;
import com.ixbezo.washsystem.ui.TaskPicturePage;
import com.ixbezo.washsystem.ui.LorneNixListDelegate;
import com.ixbezo.washsystem.ui.news.FactoryPage;
import com.ixbezo.washsystem.ui.tvAutoLogin.tv.page.TvBarcodePage;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.Stringext.NiceSpinnerExt;
import org.greenrobot.eventbus.EventBus;

/**
 * Response callback shared by several pages; {@code callbackKind} selects which
 * page {@code target} is and how results and failures are delivered to it.
 */
public final class PageResultCallback extends ResponseCallback {
    /**
     * Chooses the branch taken in onSuccess and onFailure. It must agree with the runtime type of
     * target, since every branch casts target without an instanceof check and a mismatch throws
     * ClassCastException. Kinds 7, 8, 10, 11, 12 and 13 have no dedicated constructor and are set
     * only through the generic constructors.
     */
    public final int callbackKind;
    /**
     * Screen, fragment, helper or wrapped callback that receives the results. Its concrete type is
     * implied by callbackKind.
     */
    final public Object target;

    /**
     * Generic constructor that calls the no-argument superclass constructor, so no response type
     * is passed up. The caller supplies the kind and must pair it with a target of the matching
     * type.
     */
    public PageResultCallback(Object to, int kind) {
        super();
        callbackKind = kind;
        target = to;
    }

    /**
     * Generic constructor that passes a caller-supplied type token to the superclass. This suits
     * generic results such as the BaseObjectDataResult and List responses that kinds 11, 12 and 13
     * cast to.
     */
    public PageResultCallback(Object to, Type tToken, int kind) {
        super(tToken);
        callbackKind = kind;
        target = to;
    }

    /**
     * Kind 16 has no explicit branch in either method, so the final else branches handle it: they
     * format a welcome text on success and map network exceptions to messages on failure.
     */
    public PageResultCallback(FactoryPage page) {
        super(RealStringResultEntity.class);
        callbackKind = 16;
        target = page;
    }

    /**
     * Kind 15 fills the manager tab's info text from the session user and the string carried in a
     * RealStringResultEntity.
     */
    public PageResultCallback(ManagerFragmentTab device) {
        super(RealStringResultEntity.class);
        callbackKind = 15;
        target = device;
    }

    /**
     * Kind 14 works like kind 15 but targets the tracker tab. It differs only in where the
     * current-user null check sits in the failure path.
     */
    public PageResultCallback(DanTrackerFragmentTab fragmentTab) {
        super(RealStringResultEntity.class);
        callbackKind = 14;
        target = fragmentTab;
    }

    /**
     * Kind 5 expects a BaseResult from a delete request and reloads the fragment's list on
     * success.
     */
    public PageResultCallback(DelPieceListFragment f) {
        super(BaseResult.class);
        callbackKind = 5;
        target = f;
    }

    /**
     * Kind 4 expects a BaseResult and broadcasts a Reload event on success.
     */
    public PageResultCallback(CraftOverDetailPageNew page) {
        super(BaseResult.class);
        callbackKind = 4;
        target = page;
    }

    /**
     * Kind 3 loads the employee list of the chemical page and ignores failures.
     */
    public PageResultCallback(ChemicalMakePage chemicalMakePage) {
        super(SearchEmpEntityResult.class);
        callbackKind = 3;
        target = chemicalMakePage;
    }

    /**
     * Kind 2 expects a task-picture list, and both outcomes clear the page's busy flag.
     */
    public PageResultCallback(TaskPicturePage activity) {
        super(GetTaskListPicEntity.class);
        callbackKind = 2;
        target = activity;
    }

    /**
     * Kind 1 wraps another callback. It parses a SearchEmpEntityResult itself and forwards only
     * the WorkEmployee list on success, or the exception on failure.
     */
    public PageResultCallback(ResponseCallback callback) {
        super(SearchEmpEntityResult.class);
        callbackKind = 1;
        target = callback;
    }

    /**
     * Kind 0 handles the login response of the barcode page.
     */
    public PageResultCallback(TvBarcodePage page) {
        super(LoginEntity.class);
        callbackKind = 0;
        target = page;
    }

    /**
     * Kind 6 mirrors kind 2 for the dynamic task page and clears its searching flag instead of
     * busy.
     */
    public PageResultCallback(final DynamicTackPage dynamicTackPage) {
        super(GetTaskListPicEntity.class);
        callbackKind = 6;
        target = dynamicTackPage;
    }

    /**
     * Kind 9 reports a submit result through the handler's page and refreshes on success.
     */
    public PageResultCallback(SelfSubmitHandler selfSubmitHandler) {
        super(BaseResult.class);
        callbackKind = 9;
        target = selfSubmitHandler;
    }

    /**
     * Reports a failed request to the target chosen by callbackKind. Kinds 3, 7, 11 and 13 do
     * nothing. Kinds 14 and 15 still fill the info header, using only session data because there
     * is no server string. Unlisted kinds go to the FactoryPage branch at the end.
     */
    @Override
    public final void onFailure(Exception e) {
        if(callbackKind == 0) {
                CipherUtil.decodeXorUtf8(new byte[]{});
                CipherUtil.decodeXorUtf8(new byte[]{});
                e.getMessage();
                int p = 0;
                // The message is shown both as a long message and after a prefix in the status
                // text. If the exception has a null message, String concatenation writes the
                // literal text null.
                TvBarcodePage page = (TvBarcodePage) target;
                page.showLongMessage(e.getMessage());
                page.statusText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage());
            } else if (callbackKind == 7) {
                // failures are ignored here
            } else if (callbackKind == 9) {
                SelfSubmitHandler handler = (SelfSubmitHandler) target;
                // Wrapping e in a new Throwable makes the shown text the wrapper's toString. For
                // an IOException with message timeout, the user sees java.lang.Throwable:
                // java.io.IOException: timeout.
                handler.page.showMessage(new Throwable(e).toString());
            } else if(callbackKind == 4) {
                CraftOverDetailPageNew page = (CraftOverDetailPageNew) target;
                page.showMessage(e);
            } else if(callbackKind == 5) {
                DelPieceListFragment f = (DelPieceListFragment) target;
                f.showMessage(e);
            } else if(callbackKind == 10) {
                ContractInputPage capture = (ContractInputPage) target;
                // The loading indicator is dismissed after the message, so the page does not stay
                // in its loading state once the request has failed.
                capture.showMessage(e);
                capture.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
            } else if(callbackKind == 8) {
                SumbitTodoPageForTablize capture = (SumbitTodoPageForTablize) target;
                capture.showMessage(e);
            } else if(callbackKind == 12) {
                DefectiveInputPage defectiveInputPage = (DefectiveInputPage) target;
                defectiveInputPage.showMessage(e);
            } else if (callbackKind == 6) {
                DynamicTackPage page = (DynamicTackPage) target;
                // Clearing searching here and at the start of the kind 6 success path resets the
                // flag after either outcome.
                page.showMessage(ViewHelper.describeException(e));
                page.searching = false;
            } else if (callbackKind == 2) {
                TaskPicturePage page = (TaskPicturePage) target;
                page.showMessage(ViewHelper.describeException(e));
                // busy is reset on failure as well as on success, which keeps the page's busy
                // state from staying set after an error.
                page.busy = false;
            } else if (callbackKind == 3) {
                return;
            } else if (callbackKind == 1) {
                ResponseCallback callback = (ResponseCallback) target;
                // A null wrapped callback is tolerated, and the failure is then dropped.
                if (callback != null) {
                    callback.onFailure(e);
                }
            } else if(callbackKind == 11) {
                // failures are ignored here
            } else if(callbackKind == 13) {
                // failures are ignored here
            } else if(callbackKind == 14) {
                // Builds the header from a format resource that takes three arguments: employee
                // name, craft name, and the desc of the cached IdTagEntity whose Id equals a
                // stored string. If no entry matches, dname stays empty; for user A in craft B
                // that gives the arguments A, B and an empty string. Nothing is written when there
                // is no current user.
                String adParam = AppUpdater.getContext().getString(2131952320);
                UserEntity currentUse = UserSession.getCurrentUser();
                if(currentUse != null) {
                    DanTrackerFragmentTab device = (DanTrackerFragmentTab) target;
                    ArrayList<IdTagEntity> capture;
                    // The cached list is read under a key and the tab's listType, and the loop
                    // then looks up the entry matching the stored id.
                    capture = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), device.listType);
                    String uid = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    String dname = "";
                    for (IdTagEntity entity : capture) {
                        if(TextUtils.equals(entity.Id, uid)) {
                            dname = entity.desc;
                            break;
                        }
                    }
                    adParam = String.format(adParam, currentUse.employeeName, currentUse.craftName, dname);
                    device.infoText.setText(adParam);
                }
            } else if(callbackKind == 15) {
                // Same header as kind 14, but the cached list is searched before the current-user
                // check, so the lookup runs even when no user is set. Only the final setText
                // depends on a user being present.
                String adParam = AppUpdater.getContext().getString(2131952320);
                UserEntity currentUse = UserSession.getCurrentUser();
                ManagerFragmentTab device = (ManagerFragmentTab) target;

                ArrayList<IdTagEntity> capture;
                capture = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), device.listType);
                String uid = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                String dname = "";
                for (IdTagEntity entity : capture) {
                    if(TextUtils.equals(entity.Id, uid)) {
                        dname = entity.desc;
                        break;
                    }
                }
                if(currentUse != null) {
                    adParam = String.format(adParam, currentUse.employeeName, currentUse.craftName, dname);
                    device.infoText.setText(adParam);
                }
            } else {
                // Fallback for every kind not listed above, including 16. A ConnectException maps
                // to one string resource, and other exceptions show their own message.
                FactoryPage activity = (FactoryPage) target;
                if(e instanceof ConnectException) {
                    activity.showMessage(activity.getString(2131952227));
                } else if (e instanceof UnknownHostException) {
                    // An UnknownHostException is split by connectivity. With no network available
                    // the page shows one resource; with a network present it shows the same
                    // resource used for ConnectException.
                    if(!BaseLoadingEnjectActivity.isNetworkAvailable(activity.getcontext())) {
                        activity.showMessage(activity.getString(2131952657));
                    } else {
                        activity.showMessage(activity.getString(2131952227));
                    }
                } else {
                    activity.showMessage(e.getMessage());
                }
            }
        }

    /**
     * Applies a parsed response to the target chosen by callbackKind. Most branches check the
     * result status (status == 1 or isSuccess) before changing state and otherwise show the
     * server's message. Kinds 8 and 12 receive plain lists and apply them without a status check.
     * Unlisted kinds go to the FactoryPage branch.
     */
    @SuppressWarnings("unchecked")
        @Override
        public final void onSuccess(Object response)
        {
            if(callbackKind == 0) {
                LoginEntity entity = (LoginEntity) response;
                // Status 1 means a successful login, and the first element of data is taken as the
                // logged-in user, so a successful response must carry at least one user.
                if(entity.result.status == 1) {
                    UserEntity user = entity.data.get(0);
                    NewFunctionDesc.saveUserFunctionInfo(user);
                    TvBarcodePage g = (TvBarcodePage) target;
                    // Attaches user data to crash reports, built from a stored string and the
                    // employee name, before any navigation happens.
                    CrashReport.putUserData(g, CipherUtil.decodeXorUtf8(new byte[]{}),
                            UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), "") + CipherUtil.decodeXorUtf8(new byte[]{}) + user.employeeName);
                    String craftlist = user.craftList;
                    String version = user.versionFile;

                    String payNotice = user.payNotice;
                    // An empty versionFile means no update is pending, so the login completes and
                    // the page moves on. A non-empty value shows an update dialog instead: the
                    // user is not stored, and the page stays open.
                    if(TextUtils.isEmpty(version)) {
                        int p = 0;
                        // The company name is saved before the user becomes the current session
                        // user, which later reads such as UserSession.getCurrentUser in the header
                        // branches depend on.
                        user.autoSaveCompanyName();
                        // 保存当前用户的信息
                        UserSession.setCurrentUser(user);
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), craftlist);
                        // Users with no craft list go straight to the TV home page. Users with one
                        // must first pick a craft on CraftSelectPage.
                        Class<?> toClazz = TextUtils.isEmpty(craftlist) ? TVHomePage.class : CraftSelectPage.class;
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        // commit writes the flag synchronously, so the stored value is in place
                        // before the next activity starts.
                        UserSession.edit2().putBoolean(PrefKeys.SESSION_FLAG, false).commit();
                        // A non-empty payNotice sends the user to ShowPayNoticePage. The home or
                        // craft page chosen above is opened only when there is no notice.
                        if(TextUtils.isEmpty(payNotice)) {
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            Intent intent = new Intent(g, toClazz);
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            g.showActivityWithoutSendReturnFlag(g, intent);
                        } else {
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            Intent intent = new Intent(g, ShowPayNoticePage.class);
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            CipherUtil.decodeXorUtf8(new byte[]{});
                            g.showActivityWithoutSendReturnFlag(g, intent);
                            CipherUtil.decodeXorUtf8(new byte[]{});
                        }
                        CipherUtil.decodeXorUtf8(new byte[]{});
                        // Finishing the login page after starting the next one removes it from the
                        // back stack, so Back does not return to the barcode screen.
                        g.finish();
                        CipherUtil.decodeXorUtf8(new byte[]{});
                    } else {
                        int p = 0;
                        if(!TextUtils.isEmpty(user.versionFile)) {
                            String dl = user.versionFile;
                            // a relative version file is prefixed with the download base address
                            if (!dl.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                                StringBuilder builder = new StringBuilder()
                                        .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                        .append(Constans.buildUrl(CipherUtil.decodeXorUtf8(new byte[]{})));
                                dl = ActionHandler.concat(new byte[]{}, builder, dl);
                            }
                            // The dialog can be cancelled, and its listener receives the page and
                            // the final download address. The message text comes from a string
                            // resource of the page's application context.
                            DialogConfig config = new DialogConfig();
                            config.title = CipherUtil.decodeXorUtf8(new byte[]{});
                            config.confirmText = CipherUtil.decodeXorUtf8(new byte[]{});
                            config.message = g.getApplicationContext().getResources().getString(2131952258);
                            config.cancelable = true;
                            config.listener = new com.ixbezo.washsystem.ui.tvAutoLogin.tv.page.UpdateClickListener(g, dl);
                            DialogHelper.INSTANCE.show(g.getSupportFragmentManager(), config);
                        }
                    }
                } else {
                    // A login rejected by the server shows its message and also writes it after a
                    // prefix into the status text.
                    TvBarcodePage g = (TvBarcodePage) target;
                    g.showMessage(entity.result.message);
                    TextView statusText = g.statusText;
                    ClientLabelBinder.appendAndSet(new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})), entity.result.message, statusText);
                }
            } else if(callbackKind == 7) {
                // Paging for the rework search. The first page stores data.Total in pageIndex,
                // each page is appended to searchResults, and pageNo advances. When the collected
                // size equals that total, the footer switches to no-more. For example, with Total
                // 45 and pages of 20, 20 and 5 rows, the sizes go 20, 40, 45, and only the third
                // response ends paging.
                BaseSimpleListResult result = (BaseSimpleListResult) response;
                if(result.result.isSuccess()) {
if(((ReworkSubmitSearchFragment)target) .pageNo == 1) ((ReworkSubmitSearchFragment)target) .pageIndex = result.data.Total;
// A null page list adds nothing but still advances pageNo.
if(result.data.list != null)((ReworkSubmitSearchFragment)target) .searchResults.addAll(result.data.list);
++((ReworkSubmitSearchFragment)target) .pageNo;

                    // The comparison uses exact equality with the stored total.
                    if(((ReworkSubmitSearchFragment)target) .searchResults.size() == ((ReworkSubmitSearchFragment)target) .pageIndex) {
                        View footView = ((ReworkSubmitSearchFragment)target) .recyclerView.getFootView();
                        if(footView instanceof LoadingMoreFooter) {
                            ((LoadingMoreFooter)footView).setNoMoreHint(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                        ((ReworkSubmitSearchFragment)target) .recyclerView.setNoMore(true);
                    } else {
                        ((ReworkSubmitSearchFragment)target) .recyclerView.b = false;
                        // The footer's state is reset only when it is a LoadingMoreFooter.
                        if(((ReworkSubmitSearchFragment)target) .recyclerView.n instanceof LoadingMoreFooter) {
                            LoadingMoreFooter loadingMoreFooter = (LoadingMoreFooter) ((ReworkSubmitSearchFragment)target) .recyclerView.n;
                            loadingMoreFooter.setState(1);
                        }
                    }
                    ((ReworkSubmitSearchFragment)target) .searchAdapter.notifyDataSetChanged();
                }
            } else if (callbackKind == 9) {
                // The server message is shown on every outcome, and status 1 additionally clears
                // the handler's selections before refreshing.
                BaseResult result = (BaseResult)response;
                SelfSubmitHandler handler = (SelfSubmitHandler) target;
                handler.page.showMessage(result.result.message);
                if(result.result.status == 1) {
                    // The selection is cleared before refresh, so the refreshed view starts with
                    // no items selected.
                    com.ixbezo.washsystem.ui.UICommonLogic.resetSelected(handler.gxBeans);
                    handler.callback.refresh();
                }
            } else if (callbackKind == 15) {
                // Same header as the kind 15 failure path. When DeviceInfo2.endsWithLanguage
                // holds, the server string in data is appended after a separator; otherwise the
                // formatted header is shown alone.
                RealStringResultEntity entity = (RealStringResultEntity) response;
                if(entity.result.status == 1) {
                    String s = entity.data;
                    String adParam = AppUpdater.getContext().getString(2131952320);
                    UserEntity currentUse = UserSession.getCurrentUser();
                    ManagerFragmentTab device = (ManagerFragmentTab) target;

                    ArrayList<IdTagEntity> capture;
                    capture = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), device.listType);
                    String uid = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    String dname = "";
                    for (IdTagEntity n : capture) {
                        if(TextUtils.equals(n.Id, uid)) {
                            dname = n.desc;
                            break;
                        }
                    }
                    if(currentUse != null) {

                        adParam = String.format(adParam, currentUse.employeeName, currentUse.craftName, dname);

                        if(DeviceInfo2.endsWithLanguage(AppUpdater.getContext())) {
                            adParam = ColorResolver.startBuilder(adParam).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(s).toString();
                            device.infoText.setText(adParam);
                        } else {
                            device.infoText.setText(adParam);
                        }
                    }
                }
            } else if (callbackKind == 1) {
                // Forwards only when the response, its result and data are present, the result
                // succeeded and WorkEmployee is non-empty. In every other case the wrapped
                // callback receives no call at all.
                SearchEmpEntityResult searchEmployeeResultVO = (SearchEmpEntityResult) response;
                if(searchEmployeeResultVO != null && searchEmployeeResultVO.result.isSuccess() &&
                        searchEmployeeResultVO.data != null && !StringUtils.isListEmpty(searchEmployeeResultVO.data.WorkEmployee)
                ) {
                    ResponseCallback callback = (ResponseCallback) target;
                    if(callback != null) {
                        callback.onSuccess(searchEmployeeResultVO.data.WorkEmployee);
                    }
                }
            } else if (callbackKind == 3) {
                // Status 1 replaces the page's employees only when the returned list is non-empty,
                // so an empty successful result keeps the earlier list. Any other status shows the
                // server message.
                SearchEmpEntityResult result = (SearchEmpEntityResult) response;
                if(result.result.status == 1) {
                    SearchEmployeeResultVo vo = result.data;
                    if(!StringUtils.isListEmpty(vo.WorkEmployee)) {
                        ChemicalMakePage chemicalMakePage = (ChemicalMakePage) target;
                        chemicalMakePage.employees.clear();
                        chemicalMakePage.employees.addAll(vo.WorkEmployee);
                    }
                } else {
                    ChemicalMakePage chemicalMakePage = (ChemicalMakePage) target;
                    chemicalMakePage.showMessage(result.result.message);
                }
            } else if (callbackKind == 4) {
                // The message is shown on every outcome. On success, a Reload event is posted on
                // the default EventBus, which notifies the screens subscribed to it.
                BaseResult result = (BaseResult)response;
                String msg = result.result.message;
                CraftOverDetailPageNew page = (CraftOverDetailPageNew) target;
                page.showMessage(msg);
                if(result.result.isSuccess()) {
                    EventBus.getDefault().post(new Reload());
                }
            } else if(callbackKind == 5) {
                // On success the header checkbox (if present) is unchecked and the presenter is
                // reset before the adapter redraws. send(true) then requests the list again.
                BaseResult result = (BaseResult) response;
                DelPieceListFragment f = (DelPieceListFragment) target;
                f.showMessage(result.result.message);
                if(result.result.isSuccess()) {
                    if(f.adapter.checkBox != null) f.adapter.checkBox.setChecked(false);
                    f.presenter.reset();
                    f.adapter.notifyDataSetChanged();
                    f.presenter.send(true);
                }
            } else if(callbackKind == 10) {
                // Assigning the cast to a BaseResult variable works because BaseObjectDataResult
                // is a BaseResult. Only the shared result part is read.
                BaseResult result = (BaseObjectDataResult) response;
                ContractInputPage contractInputPage = (ContractInputPage) target;
                contractInputPage.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                contractInputPage.showMessage(result.result.message);
                // On success the page reports RESULT_OK to its caller and closes. On failure it
                // stays open with the message shown.
                if(result.result.isSuccess()) {
                    contractInputPage.setResult(Activity.RESULT_OK);
                    contractInputPage.finish();
                }
            } else if(callbackKind == 11) {
                // On success the returned employees are appended to salaryEmps, and the whole of
                // salaryEmps is then appended to visibleSalaryEmps. One more DutyCheckBean,
                // created with true, is added before salaryMap is rebuilt from the duty checks and
                // employees. Because these calls append rather than replace, a second success adds
                // to the earlier entries.
                BaseObjectDataResult<List<SalaryEmpBean>> resultObject = (BaseObjectDataResult<List<SalaryEmpBean>>)response;
                ResultEntity result = resultObject.result;
                ContractToolsSalaryInputManage manage = (ContractToolsSalaryInputManage) target;
                if(result.isSuccess()) {
                    manage.salaryEmps.addAll(resultObject.data);
                    manage.visibleSalaryEmps.addAll(manage.salaryEmps);
                    ArrayList<DutyCheckBean> dutyCheckBeans = manage.dutyChecks;
                    dutyCheckBeans.add(new DutyCheckBean(CipherUtil.decodeXorUtf8(new byte[]{}), true));
                    manage.salaryMap = SalaryEmpBean.getDutyToSC(dutyCheckBeans, manage.salaryEmps);
                    manage.resultContainer.setVisibility(View.VISIBLE);
                } else {
                    manage.resultContainer.setVisibility(View.INVISIBLE);
                }
                // Both adapters are refreshed and the result message is toasted on success and
                // failure alike.
                manage.salaryAdapter.notifyDataSetChanged();
                manage.dutyAdapter.notifyDataSetChanged();

                Toast.makeText(manage.getcontext(), result.message, Toast.LENGTH_LONG).show();
            } else if(callbackKind == 12) {
                // Each craft's employee list is replaced by its authenticated employees, each
                // tagged with that craft's code and name. A craft with three employees, two of
                // them authenticated, ends with those two carrying its craftCode and craftName.
                List<CraftList2> result2 = (List<CraftList2>) response;
                for (int i = 0; i < result2.size(); i++) {
                    CraftList2 next = result2.get(i);
                    List<Employeelist2> lst = next.employeelist;
                    // keep only authorised employees, tagged with their craft
                    ArrayList<Employeelist2> newEmps = new ArrayList<>();
                    for (int j = 0; j < lst.size(); j++) {
                        Employeelist2 emp = lst.get(j);
                        if(emp.isAuthen()) {
                            emp.craftId = next.craftCode;
                            emp.craftName = next.craftName;
                            newEmps.add(emp);
                        }
                    }
                    next.employeelist = newEmps;
                }
                DefectiveInputPage defectiveInputPage = (DefectiveInputPage) target;
                // The filtered crafts are appended to pendingList, not swapped in.
                defectiveInputPage.pendingList.addAll(result2);
            } else if(callbackKind == 13) {
                // Each model string is split on a separator into an id (part 0) and a tag (part
                // 1), so every entry must yield at least two parts. The spinner is then given
                // these items and a listener built on the same list.
                BaseObjectDataResult<ClassModel> result3 = (BaseObjectDataResult<ClassModel>) response;
                if(result3.result.isSuccess()) {
                    ClassModel object = result3.data;
                    ArrayList<String> list = object.modelList;
                    String[] array;
                    NiceSpinnerExt classSpinner = ((DriverInputNewTempPage) target).classSpinner;
                    ArrayList<IdTagEntityCommon> g = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        String str = list.get(i);
                        array = str.split(CipherUtil.decodeXorUtf8(new byte[]{}));
                        g.add(new IdTagEntityCommon(array[0], array[1]));
                    }
                    classSpinner.setTextColor(ThemeValues.textColor);
                    classSpinner.setItems(g);
                    classSpinner.setSingleLine();
                    classSpinner.setGravity(Gravity.CENTER);
                    classSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(classSpinner, g));
                    // Selecting index 0 makes the first class the initial choice and requires the
                    // list to be non-empty.
                    classSpinner.setSelectedIndex(0);
                }
            } else if(callbackKind == 14) {
                // Same as the kind 15 success path but for the tracker tab. The cached list is
                // searched before the user check, and the server string is appended only when
                // DeviceInfo2.endsWithLanguage holds.
                RealStringResultEntity result = (RealStringResultEntity)response;
                if(result.result.status == 1) {
                    String s = result.data;
                    String adParam = AppUpdater.getContext().getString(2131952320);
                    UserEntity currentUse = UserSession.getCurrentUser();
                    DanTrackerFragmentTab device = (DanTrackerFragmentTab) target;
                    ArrayList<IdTagEntity> capture;
                    capture = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), device.listType);
                    String uid = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    String dname = "";
                    for (IdTagEntity n : capture) {
                        if(TextUtils.equals(n.Id, uid)) {
                            dname = n.desc;
                            break;
                        }
                    }

                    if(currentUse != null) {

                        adParam = String.format(adParam, currentUse.employeeName, currentUse.craftName, dname);

                        if(DeviceInfo2.endsWithLanguage(AppUpdater.getContext())) {
                            adParam = ColorResolver.startBuilder(adParam).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(s).toString();
                            device.infoText.setText(adParam);
                        } else {
                            device.infoText.setText(adParam);
                        }
                    }
                }
            } else if (callbackKind == 2) {
                // busy is cleared before the result is examined, so it is reset even when the
                // server reports an error. Exactly one task loads directly. Several tasks fill
                // lorneNixItems and open a chooser.
                GetTaskListPicEntity ret = (GetTaskListPicEntity) response;
                TaskPicturePage activity = (TaskPicturePage) target;
                activity.busy = false;
                if(ret.result.isSuccess()) {
                    GetLorneNixList listPack = ret.data;
                    // With a null or empty list nothing is loaded, no panels are shown and no
                    // message appears.
                    if (listPack != null && !StringUtils.isListEmpty(listPack.list)) {
                        ArrayList<GetLorneNixListItem> lList = listPack.list;
                        if (lList.size() == 1) {
                            activity.loadTask(lList.get(0));
                        } else {
                            // several tasks match: let the user pick one
                            activity.lorneNixItems.clear();
                            activity.lorneNixItems.addAll(lList);
                            // The chooser dialog is created and configured only once and then
                            // reused; later responses only refresh and show it again.
                            if (activity.loadingDialog == null) {
                                activity.loadingDialog = new ChooseDialog<>(activity.hostActivity, new LorneNixListDelegate(activity));
                                DialogParams p = new DialogParams();
                                p.windowAnimations = 2132018660;
                                p.gravity = Gravity.BOTTOM;
                                p.makeFullScreen();
                                activity.loadingDialog.params = p;
                            }
                            activity.loadingDialog.refresh();
                            activity.loadingDialog.show(activity.hostActivity);
                        }
                        // The panels and the title bar's right view become visible for both the
                        // single-task and the chooser outcome.
                        activity.rootView.findViewById(2131362036).setVisibility(View.VISIBLE);
                        activity.infoPanel.setVisibility(View.VISIBLE);
                        activity.titleBar.rightView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.showMessage(ret.result.message);
                }
            } else if (callbackKind == 6) {
                // Mirrors kind 2 for DynamicTackPage. searching is cleared first, a single task is
                // uploaded through the static DynamicTackPage.uploadLorneNix, and several tasks
                // fill picItems and open the chooser.
                GetTaskListPicEntity ret = (GetTaskListPicEntity) response;
                final DynamicTackPage page = (DynamicTackPage)target;
                page.searching = false;
                if(ret.result.isSuccess()) {
                    GetLorneNixList listPack = ret.data;
                    if (listPack != null && !StringUtils.isListEmpty(listPack.list)) {
                        ArrayList<GetLorneNixListItem> lList = listPack.list;
                        if (lList.size() == 1) {
                            DynamicTackPage.uploadLorneNix(page, lList.get(0));
                        } else {
                            // several tasks match: let the user pick one
                            page.picItems.clear();
                            page.picItems.addAll(lList);
                            // Lazily built once, as in kind 2, but hosted by the page itself
                            // rather than a separate host activity.
                            if (page.loadingDialog == null) {
                                page.loadingDialog = new ChooseDialog<>(page, new DynamicTackMenuCallback(page));
                                DialogParams p = new DialogParams();
                                p.windowAnimations = 2132018660;
                                p.gravity = Gravity.BOTTOM;
                                p.makeFullScreen();
                                page.loadingDialog.params = p;
                            }
                            page.loadingDialog.refresh();
                            page.loadingDialog.show(page);
                        }
                        page.findViewById(2131362036).setVisibility(View.VISIBLE);
                        page.searchArea.setVisibility(View.VISIBLE);
                        page.titleBar.rightView.setVisibility(View.VISIBLE);
                    }
                } else {
                    page.showMessage(ret.result.message);
                }
            } else if(callbackKind == 8) {
                // Merges the found employees into newCraftList, grouped by craftName. Starting
                // from an empty list with results (A, craft X), (B, craft X) and (C, craft Y), the
                // list ends with X holding GxBeans for A and B and Y holding C. A null or empty
                // response changes nothing.
                List<SearchEmployeeEntity> result = (List<SearchEmployeeEntity>)response;
                if(!StringUtils.isListEmpty(result)) {
                    for (int i = 0; i < result.size(); i++) {
                        SearchEmployeeEntity preSearch = result.get(i);
                        String craftName = preSearch.craftName;
                        NewCraftEntity target2 = null;
                        for (int j = 0; j < ((SumbitTodoPageForTablize)target) .newCraftList.size(); j++) {
                            NewCraftEntity newCraftEntity = ((SumbitTodoPageForTablize)target) .newCraftList.get(j);
                            // TextUtils.equals treats two null craft names as equal, so employees
                            // without a craft name are grouped together.
                            if(TextUtils.equals(newCraftEntity.craftName, craftName)) {
                                target2 = newCraftEntity;
                                break;
                            }
                        }
                        String employeeId = preSearch.employeeGuid;
                        String employeeName = preSearch.employeeName;
                        if(target2 == null) {
                            // 如果没有这种工艺，需要新建并添加
                            target2 = new NewCraftEntity();
                            target2.craftName = craftName;
                            target2.gx = new ArrayList<>();
                            GxBean g = new GxBean();
                            g.employeeName = employeeName;
                            g.employeeGuid = employeeId;
                            target2.gx.add(g);
                            ((SumbitTodoPageForTablize)target) .newCraftList.add(target2);
                        } else {
                            // 合并
                            List<GxBean> gxBeanList = target2.gx;
                            // An existing craft entry may have a null gx list, which is created
                            // here before the employee is added.
                            if(gxBeanList == null) {
                                gxBeanList = new ArrayList<>();
                                target2.gx = gxBeanList;
                            }
                            GxBean g = new GxBean();
                            g.employeeName = employeeName;
                            g.employeeGuid = employeeId;
                            gxBeanList.add(g);

                        }
                    }
                    }
            } else {
                // Fallback for unlisted kinds, including 16. On status 1 it formats a welcome
                // string with the current user's name (empty when no user is set), appends a
                // second string and the server's data, and shows the result in the empty view.
                RealStringResultEntity result = (RealStringResultEntity) response;
                FactoryPage factoryPage = (FactoryPage) target;
                if(result.result.status == 1) {
                    String s = result.data;
                    String string = CipherUtil.decodeXorUtf8(new byte[]{});
                    UserEntity user = UserSession.getCurrentUser();
                    String userName = user == null ? "" : user.employeeName;
                    String format = String.format(string, userName);
                    string = CipherUtil.decodeXorUtf8(new byte[]{});
                    format = ColorResolver.startBuilder(format).append(string).append(s).toString();
                    factoryPage.emptyView.setText(format);
                } else {
                    factoryPage.showMessage(result.result.message);
                }
            }
    }
}
