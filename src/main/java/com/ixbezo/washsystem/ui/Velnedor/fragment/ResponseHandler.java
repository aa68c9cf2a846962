/*
 * Routes the outcome of one network call to one of several screens. A constructor records the
 * screen as target along with an int kind, and onSuccess or onFailure later casts target to the
 * class that kind stands for and changes that screen's fields, adapters and views directly. Kinds
 * 0 to 9 each have their own branch in onSuccess. Any other kind, including the 10 set by the
 * workbench constructor, falls into the default login branch. The dedicated constructors pair a
 * screen with its kind and result class, while the general one leaves both to the caller, who must
 * keep kind, target class and parsed type consistent or the casts throw ClassCastException.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import ui.listener.ListSelectClickListener;
import app.request.HttpRequest;
import app.core.AppUpdater;
import app.util2.StringUtils;
import prefs.PrefKeys;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import app.task.RequestHelper;
import callback.ResponseCallback;
import app.imageupload.ColorResolver;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageHeadEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CloseDept;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.LoginEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftData;
import com.ixbezo.washsystem.entity.boss.production.CraftResult;
import com.ixbezo.washsystem.entity.home.DanTrackerHomeData;
import com.ixbezo.washsystem.entity.home.ManagerHomeData;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.JijianSalary3Page;
import com.ixbezo.washsystem.ui.MyPiece.DialogDismissListener;
import com.ixbezo.washsystem.ui.MyPiece.MyPieceFragment;
import com.ixbezo.washsystem.ui.MyPiece.PieceUserAdapter;
import com.ixbezo.washsystem.ui.MyPiece.UserPickClickListener;
import com.ixbezo.washsystem.ui.PieceAVGPage;
import com.ixbezo.washsystem.ui.SumbitTodoPageForPublicSubmit;
import com.ixbezo.washsystem.ui.contracttool.fragment.ContractToolsSalaryInputManage;
import com.ixbezo.washsystem.ui.contracttool.subpages.EditEmpPage;
import com.ixbezo.washsystem.ui.home.QuatatiaPage;
import com.ixbezo.washsystem.ui.home.phone.fragment.DanTrackerFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.ManagerFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.TimeoutPolicy;
import com.ixbezo.washsystem.ui.home.phone.fragment.WorkbenchFragmentTab;
import com.ixbezo.washsystem.ui.home.phone.fragment.WorkbenchResultCallback;
import com.ixbezo.washsystem.ui.home.washplatform.WasherHomePage;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ResponseHandler extends ResponseCallback {
    // selects which page this callback reports to
    public final int kind;
    /**
     * The screen that receives the result, typed as Object so one class can serve every kind; both
     * callbacks cast it according to kind.
     */
    public final Object target;

    /**
     * Reports the failure on the target screen in the form that screen takes: kinds 0 and 6 get
     * the message text, kinds 1 and 4 get the exception itself, and kinds 2, 8 and 9 show a toast.
     * Kinds 3, 5, 7 and any kind above 9 do nothing.
     */
    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 0:
                ((VelnedorOperatorFragment) target).showMessage(e.getMessage());
                break;
            case 1:
                ((JijianSalary3Page) target).showMessage(e);
                break;
            case 2:
                // The toast uses the localized message, while kinds 0 and 6 pass getMessage.
                Toast.makeText(((MyPieceFragment) target).getcontext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                break;
            case 4:
                ((SumbitTodoPageForPublicSubmit) target).showMessage(e);
                break;
            case 5:
                break;
            case 6:
                ((EditEmpPage) target).showMessage(e.getMessage());
                break;
            case 7:
                break;
            case 8:
                DanTrackerFragmentTab danTrackerFragmentTab = (DanTrackerFragmentTab) target;
                Context context = danTrackerFragmentTab.getcontext();
                // The toast and the refresh reset are both skipped when the tab has no context or
                // is not added, so a response arriving after the tab is detached touches nothing.
                if (context != null && danTrackerFragmentTab.isAdded()) {
                    Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    if (danTrackerFragmentTab.refreshLayout != null) {
                        danTrackerFragmentTab.refreshLayout.setRefreshing(false);
                    }
                }
                break;
            case 9:
                ManagerFragmentTab managerFragmentTab = (ManagerFragmentTab) target;
                Context context1 = managerFragmentTab.getcontext();
                if (context1 != null && managerFragmentTab.isAdded()) {
                    Toast.makeText(context1, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    managerFragmentTab.refreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * Casts data to the result class the kind expects and applies it to the target. Most branches
     * check the result status first and show the server message when the call did not succeed.
     */
    @Override
    public final void onSuccess(Object data) {
        final Object targetFragment = target;
        switch (kind) {
            case 0:
                BaseObjectDataResult result = (BaseObjectDataResult) data;
                if (result.result.isSuccess()) {
                    // The remark view is shown only when the returned list has at least one entry;
                    // an empty list hides it.
                    final ArrayList datas = (ArrayList) result.data;
                    ((VelnedorOperatorFragment) targetFragment).tvRemark.setVisibility(!StringUtils.isListEmpty(datas) ? View.VISIBLE : View.GONE);
                } else {
                    ((VelnedorOperatorFragment) targetFragment).showMessage(result.result.message);
                }
                break;
            case 1:
                CraftResult craftResult = (CraftResult) data;
                // Success here means status 1 rather than isSuccess(). The craft list is appended
                // to leftItems instead of replacing it, so repeated calls accumulate entries, and
                // loading is dismissed only on this path.
                if (craftResult.result.status == 1) {
                    CraftData craftData = craftResult.data;
                    ((JijianSalary3Page) targetFragment).leftItems.addAll(craftData.list);
                    ((JijianSalary3Page) targetFragment).dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                } else {
                    ((JijianSalary3Page) targetFragment).showMessage(craftResult.result.message);
                }
                break;
            case 2:
                NewBaseSimpleListResult result2 = (NewBaseSimpleListResult) data;
                // A failed result shows nothing for this kind.
                if (result2.result.isSuccess()) {
                    // A null list is replaced by an empty one, so the dialog still opens, just
                    // with no user buttons.
                    final ArrayList datas = result2.data != null ? result2.data : new ArrayList<>();

                    final MyPieceFragment pieceFragment = (MyPieceFragment) targetFragment;

                    DialogBuilder builder1 = new DialogBuilder();
                    BrickLinearLayout brickLinearLayout = new BrickLinearLayout(pieceFragment.getcontext(), null);
                    brickLinearLayout.setPadding(0, 0, 0, 0);
                    // The dialog header reuses the trimmed hint text of the fragment's
                    // userNameText.
                    brickLinearLayout.addColoredHeader(pieceFragment.userNameText.getHint().toString().trim(), ThemeValues.textColor, ThemeValues.marginLarge);
                    brickLinearLayout.addDivider();
                    // Users are laid out three per row; for example, seven users fill rows of 3, 3
                    // and 1.
                    GridLayoutManager gridLayout = new GridLayoutManager(pieceFragment.getcontext(), 3);
                    RecyclerView recyclerView = brickLinearLayout.addRecyclerView(gridLayout, 1);
                    recyclerView.setAdapter(new PieceUserAdapter(R.layout.brick_button, datas));
                    recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
                    BrickLinearLayout.ButtonRowViews controls = brickLinearLayout.addTwoButtonRow();
                    // Every button dismisses the dialog. The right button also gets a listener
                    // holding the same datas list and builder, so a pick works on exactly the list
                    // shown.
                    controls.setAllClickListeners(new DialogDismissListener(builder1));
                    controls.setRightClickListeners(new UserPickClickListener(pieceFragment, datas, builder1));
                    builder1.contentView = brickLinearLayout;
                    // The popup parameters slide the dialog in from the right and anchor it to the
                    // right edge.
                    DialogBuilder.DialogParams params = ActionHandler.createPopup();
                    params.windowAnimations = R.style.dialogPopupAnimRight;
                    params.gravity = Gravity.RIGHT;
                    builder1.params = params;
                    builder1.showDialog(pieceFragment.getcontext(), null, false);
                }
                break;
            case 3:
                AverageHeadEntity averageHeadEntity = (AverageHeadEntity) data;
                final PieceAVGPage page = (PieceAVGPage) targetFragment;
                if (averageHeadEntity.result.status == 1) {
                    // Only the first page sets resultVo; later pages only append their Process
                    // rows. For example, starting at pageIndex 1, the first response stores
                    // resultVo and moves pageIndex to 2, and the next response only adds rows and
                    // moves it to 3.
                    if (page.pageIndex == 1) {
                        page.resultVo = averageHeadEntity.data;
                    }
                    if (averageHeadEntity.data != null && !StringUtils.isListEmpty(averageHeadEntity.data.Process)) {
                        page.entities.addAll(averageHeadEntity.data.Process);
                    }
                    // With no filter text the adapter is refreshed directly. Otherwise the same
                    // trimmed text is written back into filterInput instead of notifying the
                    // adapter here.
                    String filterText = ActionHandler.getTrimmedText(page.filterInput);
                    if (TextUtils.isEmpty(filterText)) {
                        page.adapter.notifyDataSetChanged();
                    } else {
                        page.filterInput.setText(filterText);
                    }
                    // The counter advances only after a status-1 response, so a failed response
                    // leaves pageIndex unchanged.
                    page.pageIndex = page.pageIndex + 1;
                } else {
                    page.showMessage(averageHeadEntity.result.message);
                }
                break;
            case 4:
                // group the employees under their craft entries
                List<SearchEmployeeEntity> searchEmployeeEntities = (List<SearchEmployeeEntity>) data;
                // Each employee joins the first entry in newCraftList whose craftName matches, or
                // else a new entry appended for that name. For example, starting from an empty
                // list with employees A in X, B in Y and C in X, the list ends as X holding A and
                // C, then Y holding B. An employee sent twice is added twice.
                if (!StringUtils.isListEmpty(searchEmployeeEntities)) {
                    int length = searchEmployeeEntities.size();
                    for (int i = 0; i < length; i++) {
                        SearchEmployeeEntity employeeEntity = searchEmployeeEntities.get(i);
                        String craftName = employeeEntity.craftName;
                        NewCraftEntity craftEntity = null;
                        NewCraftEntity craftEntity2;
                        // The search is linear for each employee, and TextUtils.equals also treats
                        // two null craft names as a match.
                        for (int j = 0; j < ((SumbitTodoPageForPublicSubmit) targetFragment).newCraftList.size(); j++) {
                            craftEntity2 = ((SumbitTodoPageForPublicSubmit) targetFragment).newCraftList.get(j);
                            if (TextUtils.equals(craftEntity2.craftName, craftName)) {
                                craftEntity = craftEntity2;
                                break;
                            }
                        }
                        String uid = employeeEntity.employeeGuid;
                        String user = employeeEntity.employeeName;
                        if (craftEntity == null) {
                            craftEntity2 = new NewCraftEntity();
                            craftEntity2.craftName = craftName;
                            craftEntity2.gx = new ArrayList<>();
                            GxBean gxBean = new GxBean();
                            gxBean.employeeName = user;
                            gxBean.employeeGuid = uid;
                            craftEntity2.gx.add(gxBean);
                            ((SumbitTodoPageForPublicSubmit) targetFragment).newCraftList.add(craftEntity2);
                        } else {
                            // An existing entry may carry a null gx list, so the list is created
                            // before the employee is added.
                            if (craftEntity.gx == null) {
                                craftEntity.gx = new ArrayList<>();
                            }
                            GxBean gxBean = new GxBean();
                            gxBean.employeeName = user;
                            gxBean.employeeGuid = uid;
                            craftEntity.gx.add(gxBean);
                        }
                    }
                }
                break;
            case 5:
                BaseResult baseResult = (BaseObjectDataResult) data;
                // On success, every employee's salary is overwritten with the same decoded value
                // and the list is redrawn. The server message is shown whether the call succeeded
                // or not.
                if (baseResult.result.isSuccess()) {
                    ((ContractToolsSalaryInputManage) targetFragment).salaryEmps.iterator().forEachRemaining(uid -> uid.salary = CipherUtil.decodeXorUtf8(new byte[]{}));
                    ((ContractToolsSalaryInputManage) targetFragment).salaryAdapter.notifyDataSetChanged();
                }
                ((ContractToolsSalaryInputManage) targetFragment).showMessage(baseResult.result.message);
                break;
            case 6:
                BaseObjectDataResult managerResult = (BaseObjectDataResult) data;
                // On success the manager list is replaced by the returned entries, and the form
                // fields are then filled from empModel.
                if (managerResult.result.isSuccess()) {
                    ((EditEmpPage) targetFragment).managers.clear();
                    ((EditEmpPage) targetFragment).managers.addAll((Collection) managerResult.data);
                    ((EditEmpPage) targetFragment).nameEdit.setText(((EditEmpPage) targetFragment).empModel.EmpName);
                    ((EditEmpPage) targetFragment).phoneEdit.setText(((EditEmpPage) targetFragment).empModel.Duty);
                    ((EditEmpPage) targetFragment).salaryEdit.setText(((EditEmpPage) targetFragment).empModel.toSalary());
                    ((EditEmpPage) targetFragment).statusText.setText(((EditEmpPage) targetFragment).empModel.JoinDate);
                    ((EditEmpPage) targetFragment).remarkEdit.setText(((EditEmpPage) targetFragment).empModel.Telephone);
                    ((EditEmpPage) targetFragment).bankEdit.setText(((EditEmpPage) targetFragment).empModel.Memo);
                    // JoinDate both fills statusText and seeds the picker after being parsed as
                    // YEAR_MONTH_DAY. A picked date is written back to empModel.JoinDate in the
                    // same format, so the model, not only the view, holds the edit.
                    DateUtils.setupDatePicker(DateUtils.parseDate(((EditEmpPage) targetFragment).empModel.JoinDate, DateFormatType.YEAR_MONTH_DAY), ((EditEmpPage) targetFragment).statusText, ((EditEmpPage) targetFragment).getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, date -> ((EditEmpPage) targetFragment).empModel.JoinDate = DateUtils.formatDate(date, DateFormatType.YEAR_MONTH_DAY), 86400000L);
                    ((EditEmpPage) targetFragment).managers.forEach(uid -> {
                        if (((EditEmpPage) targetFragment).empModel.Managers.contains(uid.userId)) {
                            uid.setSelected(true);
                        }
                    });
                    ((EditEmpPage) targetFragment).checkboxAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(((EditEmpPage) targetFragment).getcontext(), managerResult.result.message, Toast.LENGTH_LONG).show();
                }
                break;
            case 7:
                RealStringResultEntity stringResult = (RealStringResultEntity) data;
                // Only status 1 changes the page; any other status leaves it as it was and shows
                // nothing.
                if (stringResult.result.status == 1) {
                    final String userName = stringResult.data;
                    final Type type = ((QuatatiaPage) targetFragment).tagListType;
                    ArrayList<IdTagEntity> objs = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), type);
                    String uid = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                    String desc = "";
                    // Searches the stored tag list for the entry whose Id equals the stored id.
                    // The first match supplies desc, and with no match desc stays empty.
                    for (IdTagEntity en : objs) {
                        if (TextUtils.equals(en.Id, uid)) {
                            desc = en.desc;
                            break;
                        }
                    }
                    final String format = AppUpdater.getContext().getString(R.string.quatatia_scan_success_info);
                    UserEntity user = UserSession.getCurrentUser();
                    // Without a current user the method returns before touching the page.
                    if (user == null) return;
                    final String desc1 = desc, name = user.employeeName, craftName1 = user.craftName;
                    final boolean endLangSame = DeviceInfo2.endsWithLanguage(AppUpdater.getContext());
                    // The format string receives the employee name, craft name and desc in that
                    // order.
                    String info = String.format(format, name, craftName1, desc1);
                    // When endsWithLanguage is true, the returned name is appended after the
                    // styled text. Otherwise the scan button is hidden and only the formatted text
                    // is shown.
                    if (endLangSame) {
                        info = ColorResolver.toStyledBuilder(info).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(userName).toString();
                        ((QuatatiaPage) targetFragment).infoText.setText(info);
                    } else {
                        ((QuatatiaPage) targetFragment).scanButton.setVisibility(View.GONE);
                        ((QuatatiaPage) targetFragment).infoText.setText(info);
                    }
                }
                break;
            case 8:
                BaseObjectDataResult result1 = (BaseObjectDataResult) data;
                ((DanTrackerFragmentTab) targetFragment).refreshLayout.setRefreshing(false);
                if (result1.result.isSuccess()) {
                    ((DanTrackerFragmentTab) targetFragment).homeData = (DanTrackerHomeData) result1.data;
                    ((DanTrackerFragmentTab) targetFragment).items.clear();
                    ((DanTrackerFragmentTab) targetFragment).homeData.toCardList(((DanTrackerFragmentTab) targetFragment).items);
                    ((DanTrackerFragmentTab) targetFragment).homeAdapter.notifyDataSetChanged();
                    ((DanTrackerFragmentTab) targetFragment).rootLayout.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(result1.result.message)) {
                    ((DanTrackerFragmentTab) targetFragment).showMessage(result1.result.message);
                }
                break;
            case 9:
                BaseObjectDataResult managerHomeResult = (BaseObjectDataResult) data;
                // Logs a warning with the current time appended, and does so again after the list
                // is rebuilt on success, bracketing that work.
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis());
                ((ManagerFragmentTab) targetFragment).refreshLayout.setRefreshing(false);
                // Follows the same rebuild order as kind 8: clear itemList, refill it through
                // toCardList, notify the adapter, then hide contentLayout.
                if (managerHomeResult.result.isSuccess()) {
                    ((ManagerFragmentTab) targetFragment).homeData = (ManagerHomeData) managerHomeResult.data;
                    ((ManagerFragmentTab) targetFragment).itemList.clear();
                    ((ManagerFragmentTab) targetFragment).homeData.toCardList(((ManagerFragmentTab) targetFragment).itemList);
                    ((ManagerFragmentTab) targetFragment).adapter.notifyDataSetChanged();
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + System.currentTimeMillis());
                    ((ManagerFragmentTab) targetFragment).contentLayout.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(managerHomeResult.result.message)) {
                    ((ManagerFragmentTab) targetFragment).showMessage(managerHomeResult.result.message);
                }
                break;

            // Reached by kind 10 from the workbench constructor and by any other unlisted kind.
            // Status 1 completes a login, status -1 sends a follow-up request, and any other
            // status shows the message.
            default:
                LoginEntity loginEntity = (LoginEntity) data;
                if (loginEntity.result.status == 1) {

                    // Takes the first user in data as the current user, so a status-1 result needs
                    // at least one entry. The logged-in flag is set next.
                    UserSession.setCurrentUser(loginEntity.data.get(0));
                    ColorResolver.setBoolean(PrefKeys.loggedIn, true);
                    ((WorkbenchFragmentTab) targetFragment).recyclerView.setVisibility(View.GONE);
                    // searchView is hidden only when present, while recyclerView is hidden without
                    // a check.
                    if (((WorkbenchFragmentTab) targetFragment).searchView != null)
                        ((WorkbenchFragmentTab) targetFragment).searchView.setVisibility(View.GONE);
                    // CloseDept is posted on the default EventBus before the host activity is
                    // finished with an Intent for WasherHomePage.
                    EventBus.getDefault().post(new CloseDept());

                    Context context = ((WorkbenchFragmentTab) targetFragment).getcontext();
                    ((WorkbenchFragmentTab) targetFragment).finishActivityWithExtras(((WorkbenchFragmentTab) targetFragment).getHostActivity(),
                            new Intent(context, WasherHomePage.class));
                } else if (loginEntity.result.status == -1) {
                    // For status -1, a new secure request is built and bound to the fragment's
                    // lifecycle. It is then filled with the current user's name and id and with
                    // the id of each stored tag whose desc equals that user id.
                    HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.bindLifecycle((WorkbenchFragmentTab) targetFragment);
                    UserEntity userEntity = UserSession.getCurrentUser();
                    request.putParam(userEntity != null ? userEntity.employeeName : "", CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.putParam(userEntity.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
                    ArrayList<IdTagEntity> objs = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), ((WorkbenchFragmentTab) targetFragment).tagListType);
                    if (!StringUtils.isListEmpty(objs)) {
                        for (IdTagEntity en : objs) {
                            String desc = en.desc;
                            String tagId = en.Id;
                            // Several tags may match, and each adds its own parameter.
                            if (TextUtils.equals(userEntity.userId, desc)) {
                                request.putParam(tagId, CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                    }
                    // After the device id, the language and one more fixed pair are added, the
                    // request runs with a loading indicator on the workbench fragment, passing its
                    // result to WorkbenchResultCallback under TimeoutPolicy(1).
                    request.putParam(DeviceInfo2.getDeviceId(((WorkbenchFragmentTab) targetFragment).getcontext()), CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.putParam(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.putParam(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    (new RequestHelper<>(request))
                            .requestWithLoading(new WorkbenchResultCallback((WorkbenchFragmentTab) targetFragment)
                                    , (WorkbenchFragmentTab) targetFragment, new TimeoutPolicy(1));

                } else {
                    ((WorkbenchFragmentTab) targetFragment).showMessage(loginEntity.result.message);

                }
                break;

        }
    }

    /**
     * General form, in which the caller supplies the parent's result Type and the kind. It serves
     * kinds without a dedicated constructor, and the kind must match the target's class.
     */
    public ResponseHandler(Object target, Type type, int kind) {
        super(type);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Calls the parent's no-argument constructor, so no result class is passed here; kind 4 casts
     * data to a list of SearchEmployeeEntity.
     */
    public ResponseHandler(SumbitTodoPageForPublicSubmit target) {
        super();
        kind = 4;
        this.target = target;
    }

    /**
     * Each dedicated constructor passes the result class that its kind later casts data to, so
     * parsing and casting agree.
     */
    public ResponseHandler(PieceAVGPage target) {
        super(AverageHeadEntity.class);
        kind = 3;
        this.target = target;
    }

    public ResponseHandler(JijianSalary3Page target) {
        super(CraftResult.class);
        kind = 1;
        this.target = target;
    }

    public ResponseHandler(QuatatiaPage target) {
        super(RealStringResultEntity.class);
        kind = 7;
        this.target = target;
    }

    /**
     * Kind 10 has no case of its own and reaches the default login branch. onFailure has no branch
     * for it, so failures on this screen are not shown.
     */
    public ResponseHandler(WorkbenchFragmentTab target) {
        super(LoginEntity.class);
        kind = 10;
        this.target = target;
    }

    private final void logCancelError(Exception e) {}

    private final void logNetworkError(Exception e) {}

    private final void logParseError(Exception e) {}

    private final void logTimeoutError(Exception e) {}
}
