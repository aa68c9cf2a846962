/*
 * Handles the replies of several unrelated screens in one ResponseCallback subclass. The kind
 * number chosen at construction decides how target and extra are cast and which branch of
 * onSuccess and onFailure runs. target is usually the screen to update, and extra is whatever
 * per-call value that screen needs: a loader holder, a follow-up Runnable, a row item or a scanned
 * code. Kind 0 drives PagedListLoader paging, kinds 1 through 8 update one screen each, and any
 * other kind, including the 9 set by one constructor, updates a LorneNixFragment.
 */
package app.request;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoListItem;
import com.ixbezo.washsystem.entity.Employee2Entity;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.ResultVo;
import com.ixbezo.washsystem.entity.SalaryListItem;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.borrow.EmployeeData2;
import com.ixbezo.washsystem.entity.boss.borrow.EmployeeResult2;
import com.ixbezo.washsystem.ui.BorrowListPage;
import com.ixbezo.washsystem.ui.MessageContext;
import com.ixbezo.washsystem.ui.MultiTypeItemAdapter;
import com.ixbezo.washsystem.ui.OpenControl.OpenControlFragmentImpl;
import com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossFragment;
import com.ixbezo.washsystem.ui.StocksView.StocksViewPage;
import com.ixbezo.washsystem.ui.contracttool.fragment.ContractToolsSalaryQueryManage;
import com.ixbezo.washsystem.ui.guntestt.PopupCloseListener;
import com.ixbezo.washsystem.ui.guntestt.ScannerPage;
import com.ixbezo.washsystem.ui.guntestt.SearchResultClickListener;
import com.ixbezo.washsystem.ui.process.ProcessCardInputPageNew;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.zalritix.ActionCallback;
import app.zalritix.MultiResultCallback;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import process.ProcessHandlerHolder;
import callback.ResponseCallback;
import lornenix.LorneNixFragment;
import ui.listener.ListSelectClickListener;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class RequestCallback extends ResponseCallback {
    // selects which request this callback handles
    public final int kind;
    /**
     * The object a branch updates; for kind 0 it is the HttpRequester and for kind 5 the
     * ActionCallback, not a screen.
     */
    public final Object target;
    /**
     * Per-call value read by the branch: a MultiResultCallback, Runnable, MessageContext, bean,
     * list item or code string, depending on kind.
     */
    public final Object extra;

    /**
     * General constructor: the caller must pass a target, extra and Type that match what the
     * branch for the chosen kind casts them to, or the branch throws ClassCastException.
     */
    public RequestCallback(Object target, Type type, Object extra, int kind) {
        super(type);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Failure handling differs by kind; kinds 3, 6 and 8 do nothing.
     */
    @Override
    public final void onFailure(Exception exception) {
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The loader is touched only while the host screen is alive, so a reply after the
                // screen is gone is ignored.
                if (((HttpRequester) target).host.isHostAlive()) {
                    RequestBuilder loader = (PagedListLoader) ((MultiResultCallback) extra).target;
                    loader.onParamsAdded(exception.getMessage(), loader);
                }
                return;
            case 1:
                ((BorrowListPage) target).showMessage(exception);
                return;
            case 2:
                ((OpenControlFragmentImpl) target).resultLayout.setVisibility(View.GONE);
                return;
            case 3:
                break;
            case 4:
                {
                    String message = ViewHelper.describeException(exception);
                    ((StocksViewPage) target).showMessage(message);
                    break;
                }
            case 5:
                {
                    String message = ViewHelper.describeException(exception);
                    ((MessageContext) extra).showMessage(message);
                    return;
                }
            // Hides the scanner layouts and then falls into case 6, which returns.
            case 7:
                {
                    ((ScannerPage) target).setLayoutsVisible(false);
                }
            case 6:
                return;
            // Covers every kind not listed, including 9, and then falls into case 8, which
            // returns.
            default:
                {
                    String message = ViewHelper.describeException(exception);
                    ((LorneNixFragment) target).showMessage(message);
                }
            case 8:
                return;
        }
    }

    /**
     * The parsed object o is cast to the response class expected for the kind before its status is
     * checked.
     */
    @Override
    public final void onSuccess(Object o) {
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    BaseSimpleListResult result = (BaseSimpleListResult) o;
                    // Same liveness check as on failure; after the host is gone the reply is
                    // dropped without reporting anything.
                    if (((HttpRequester) target).host.isHostAlive()) {
                        ResultEntity resultEntity = result.result;
                        PagedListLoader loader = (PagedListLoader) ((MultiResultCallback) extra).target;
                        // A missing or failed status goes to the error path below; a success with
                        // null data is treated as the last page.
                        if (resultEntity != null && resultEntity.isSuccess()) {
                            if (result.data != null) {
                                ResultEntity resultEntity1 = result.result;
                                if (resultEntity1 != null && resultEntity1.isSuccess()) {
                                    BaseSimpleListData data = result.data;
                                    if (data != null) {
                                        // The total is stored before the list is checked, so even
                                        // an empty page updates it.
                                        loader.total = data.Total;
                                        if (!StringUtils.isListEmpty(data.list)) {
                                            // Example: Total 0 with 10 items sets noTotal. With
                                            // paging on, isLoadComplete is then already true, so
                                            // this page is neither added nor reported. With paging
                                            // off, the items are added and the loader is told it
                                            // is not complete.
                                            loader.noTotal = loader.total == 0;
                                            if (!loader.isLoadComplete()) {
                                                loader.items.addAll(data.list);
                                                loader.page++;
                                                // Completion is checked again after adding: with
                                                // total 25 and 20 items already held, adding 5
                                                // reports done.
                                                loader.onResultHandled(loader, loader.isLoadComplete());
                                            }
                                        } else {
                                            loader.onResultHandled(loader, true);
                                        }
                                    }
                                }
                            } else {
                                loader.onResultHandled(loader, true);
                            }
                        } else {
                            // Uses the server's message when a status entity exists, otherwise a
                            // constant message.
                            String message = resultEntity != null ? resultEntity.message : app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                            loader.onParamsAdded(new Exception(message).getMessage(), loader);
                        }
                    }
                    return;
                }
            case 1:
                {
                    EmployeeResult2 result = (EmployeeResult2) o;
                    // result.result must not be null here; its success check runs before anything
                    // else.
                    boolean success = result.result.isSuccess();
                    BorrowListPage page = (BorrowListPage) target;
                    if (success) {
                        EmployeeData2 data = result.data;
                        if (data != null) {
                            ArrayList<Employee2Entity> list = data.list;
                            if (list != null) {
                                page.employees.addAll(list);
                                page.adapter.notifyDataSetChanged();
                            }
                        }
                        // The follow-up Runnable runs on any success, even when data or its list
                        // is null.
                        Runnable callback = (Runnable) extra;
                        if (callback != null) {
                            callback.run();
                        }
                    } else {
                        page.showMessage(result.result.message);
                    }
                    return;
                }
            case 2:
                {
                    BaseTaskInfoListResult result = (BaseTaskInfoListResult) o;
                    OpenControlFragmentImpl impl = (OpenControlFragmentImpl) target;
                    // The result area starts hidden and is shown only when a task is found.
                    impl.resultLayout.setVisibility(View.GONE);
                    if (result != null) {
                        // Short-circuiting means result.data is read only after a success status.
                        if (result.result.isSuccess() && !StringUtils.isListEmpty(result.data.taskInfo)) {
                            impl.taskInfo = result.data.taskInfo.get(0);
                            impl.resultLayout.setVisibility(View.VISIBLE);
                            ArrayList<PictureEntity> picInfo = result.data.picInfo;
                            TextView infoText = impl.infoText;
                            String format = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                            Integer quantity = impl.taskInfo.getQuantity();
                            String clientName = impl.taskInfo.getClientName();
                            String clientNo = impl.taskInfo.getClientNo();
                            String signFlag = impl.taskInfo.getSignFlag();
                            // The format is filled with the code passed as extra plus the task's
                            // quantity, client name, client number and sign flag, in that order.
                            infoText.setText(StringUtils.format(format, (String) extra, quantity, clientName, clientNo, signFlag));
                            if (TextUtils.isEmpty(impl.taskInfo.craftStyle)) {
                                impl.statusText.setVisibility(View.GONE);
                            } else {
                                impl.statusText.setVisibility(View.VISIBLE);
                                // A task with a craft style is shown as HTML at 17sp; without one
                                // the status line is hidden.
                                impl.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
                                impl.statusText.setText(StringUtils.fromHtml(impl.taskInfo.craftStyle));
                            }
                            impl.brickLayout.removeAllViews();
                            impl.noticeText.setVisibility(View.GONE);
                            impl.remarkInput.setVisibility(View.GONE);
                            impl.detailText.setText(impl.taskInfo.getTaskNo());
                            for (int index = 0; index < picInfo.size(); index++) {
                                PictureEntity entity = picInfo.get(index);
                                // Each picture URL is the legacy base URL, a fixed path segment
                                // and the file path; the same URL serves as both the large image
                                // and the thumbnail.
                                String url = Constans.getLegacyBaseUrl()
                                        + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                                        + entity.filePath;
                                ImageInfo info = new ImageInfo();
                                info.bigImageUrl = url;
                                info.thumbnailUrl = url;
                                info.uuid = entity.filePath;
                                // Images are appended to the existing list, which is not cleared
                                // here.
                                impl.imageInfos.add(info);
                            }
                            impl.imageGrid.setAdapter(impl.imageAdapter);
                            impl.controlButton.setVisibility(View.VISIBLE);
                            // The button and the empty text pick opposite ones of two string
                            // resources, so whichever label the button shows, the empty text shows
                            // the other.
                            String controlText = impl.getString(impl.taskInfo.controlFlag(true) == 0 ? 2131952703 : 2131951792);
                            impl.controlButton.setText(controlText);
                            String emptyText = impl.getString(impl.taskInfo.controlFlag(true) != 0 ? 2131952703 : 2131951792);
                            impl.emptyText.setText(emptyText);
                            impl.emptyText.setVisibility(View.VISIBLE);
                        } else {
                            impl.resultLayout.setVisibility(View.GONE);
                            // A null result skips both branches, leaving the area hidden with no
                            // message.
                            impl.showMessage(result.result.message);
                        }
                    }
                    return;
                }
            case 3:
                {
                    ResultEntity result = ((BaseObjectDataResult) o).result;
                    boolean success = result.isSuccess();
                    ProfitLossFragment fragment = (ProfitLossFragment) target;
                    if (success) {
                        ProfitLossBean bean = (ProfitLossBean) extra;
                        // On success CheckState is set to one of two constants, chosen by whether
                        // it currently equals a third constant, and the list is redrawn.
                        bean.CheckState = Objects.equals(bean.CheckState, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                                ? app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) : app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                        fragment.pageAdapter.notifyDataSetChanged();
                    }
                    // The server message is toasted whether or not the change succeeded.
                    Toast.makeText(fragment.getcontext(), result.message, Toast.LENGTH_LONG).show();
                    return;
                }
            case 4:
                {
                    NewBaseObjectResult result = (NewBaseObjectResult) o;
                    ResultEntity resultEntity = result.result;
                    int status = resultEntity.status;
                    StocksViewPage page = (StocksViewPage) target;
                    // Success here means status equal to 1 rather than isSuccess.
                    if (status == 1) {
                        // data is cast to a raw Collection and appended to the page's clients
                        // before the Runnable runs.
                        page.clients.addAll((Collection) result.data);
                        Runnable callback = (Runnable) extra;
                        if (callback != null) {
                            callback.run();
                        }
                    } else {
                        page.showMessage(resultEntity.message);
                    }
                    return;
                }
            case 5:
                {
                    ResultVo vo = (ResultVo) o;
                    ActionCallback callback = (ActionCallback) target;
                    if (vo != null) {
                        ResultEntity result = vo.result;
                        // The ActionCallback gets the data only on a success status.
                        if (result != null && result.isSuccess()) {
                            callback.onResult(vo.data);
                        }
                    }
                    // The server message is shown for any result that has a status entity, success
                    // or not.
                    if (vo != null) {
                        ResultEntity result = vo.result;
                        if (result != null) {
                            ((MessageContext) extra).showMessage(result.message);
                        }
                    }
                    return;
                }
            case 6:
                {
                    ResultEntity result = ((BaseObjectDataResult) o).result;
                    boolean success = result.isSuccess();
                    ContractToolsSalaryQueryManage manage = (ContractToolsSalaryQueryManage) target;
                    if (success) {
                        SalaryListItem item = (SalaryListItem) extra;
                        // On success the item is removed from its group and from the query list,
                        // and each adapter is refreshed after its own change.
                        item.remove();
                        manage.groupAdapter.notifyDataSetChanged();
                        manage.items.remove(item);
                        manage.queryAdapter.notifyDataSetChanged();
                    }
                    // As with kind 3, the message toast is shown either way.
                    Toast.makeText(manage.getcontext(), result.message, Toast.LENGTH_LONG).show();
                    return;
                }
            case 7:
                {
                    BaseObjectDataResult result = (BaseObjectDataResult) o;
                    ResultEntity resultEntity = result.result;
                    boolean success = resultEntity.isSuccess();
                    ScannerPage page = (ScannerPage) target;
                    if (success) {
                        // data and its list are read only after a success status; the task lists
                        // of all groups are flattened into one list.
                        CraftTodoData data = (CraftTodoData) result.data;
                        ArrayList list = new ArrayList<>();
                        List<CraftTodoListItem> todoItems = data.list;
                        if (!StringUtils.isListEmpty(todoItems)) {
                            for (CraftTodoListItem item : todoItems) {
                                list.addAll(item.taskList);
                            }
                            int size = list.size();
                            String code = (String) extra;
                            // Exactly one task is submitted at once and its number put in the
                            // input field; zero or several tasks open the picker dialog instead.
                            if (size == 1) {
                                String tNo = ((CraftTodoItemData) list.get(0)).tNo;
                                page.requestSubmit(tNo, code, false);
                                page.inputEdit.setText(((CraftTodoItemData) list.get(0)).tNo);
                            } else {
                                // several tasks match: let the user pick one in a dialog
                                DialogBuilder dialogBuilder = new DialogBuilder();
                                BrickLinearLayout layout = new BrickLinearLayout(page.getcontext(), null);
                                layout.setPadding(0, 0, 0, 0);
                                // The header text and color come from resources; the list below
                                // uses MultiTypeItemAdapter over the flattened tasks.
                                layout.addColoredHeader(page.getString(2131952799), ThemeValues.titleTextColor, ThemeValues.getColor(2131100714));
                                layout.addDivider();
                                RecyclerView view = layout.addRecyclerView(new LinearLayoutManager(page.getcontext()), 1);
                                view.setAdapter(new MultiTypeItemAdapter(2131558625, 3, list));
                                view.addOnItemTouchListener(new ListSelectClickListener<>());
                                BrickLinearLayout.ButtonRowViews buttonBar = layout.addTwoButtonRow();
                                // Every button closes the popup, and the right button also gets
                                // SearchResultClickListener, which holds the page, the task list
                                // and the scanned code.
                                buttonBar.setAllClickListeners(new PopupCloseListener(dialogBuilder));
                                buttonBar.setRightClickListeners(new SearchResultClickListener(page, list, code, dialogBuilder));
                                dialogBuilder.contentView = layout;
                                DialogBuilder.DialogParams config = ActionHandler.createPopup();
                                config.windowAnimations = 2132018610;
                                // The popup uses the default popup parameters, with its own window
                                // animation and right-edge gravity.
                                config.gravity = Gravity.RIGHT;
                                dialogBuilder.params = config;
                                dialogBuilder.showDialog(page.getcontext(), null, false);
                            }
                        } else {
                            // A success with no groups shows a fixed resource message and keeps
                            // the layouts as they are.
                            page.showMessage(2131952681);
                        }
                    } else {
                        page.showMessage(resultEntity.message);
                        // A failed status shows the message and hides the scanner layouts, the
                        // same as the failure path.
                        page.setLayoutsVisible(false);
                    }
                    return;
                }
            case 8:
                {
                    NewBaseSimpleListResult result = (NewBaseSimpleListResult) o;
                    // Only status 1 is handled; any other status does nothing and the Runnable is
                    // not run.
                    if (result.result.status == 1) {
                        ArrayList data = result.data;
                        ProcessHandlerHolder handler = ((ProcessCardInputPageNew) target).processHandler;
                        if (handler != null) {
                            Arrays.asList(new String[]{});
                            // Groups entities by typeValue. For typeValue A, B, A, the map ends
                            // with A holding the first and third entities and B the second, added
                            // to any lists already in the map.
                            for (ProcessTypeEntity entity : (ArrayList<ProcessTypeEntity>) data) {
                                String typeValue = entity.typeValue;
                                HashMap<String, ArrayList<ProcessTypeEntity>> typeMap = handler.typeMap;
                                ArrayList<ProcessTypeEntity> typeList;
                                if (typeMap.containsKey(typeValue)) {
                                    typeList = typeMap.get(typeValue);
                                } else {
                                    typeList = null;
                                }
                                // Missing keys get a new list, so each typeValue maps to one list
                                // that keeps growing.
                                if (typeList == null) {
                                    typeList = new ArrayList<>();
                                    typeMap.put(typeValue, typeList);
                                }
                                typeList.add(entity);
                            }
                        }
                        ((Runnable) extra).run();
                    }
                    return;
                }
            default:
                {
                    // Kind 9 and any unlisted kind end here, expecting a CetCraftInfoEntity reply.
                    CetCraftInfoEntity entity = (CetCraftInfoEntity) o;
                    boolean success = entity.result.isSuccess();
                    LorneNixFragment fragment = (LorneNixFragment) target;
                    if (success) {
                        WaitDetailResultVo data = entity.data;
                        ArrayList<PictureEntity> picInfo = data.picInfo;
                        // The task comes from the reply, but the description, status and task
                        // number come from the list item passed as extra.
                        fragment.task = data.taskInfo;
                        TextView infoText = fragment.descTv;
                        GetLorneNixListItem item = (GetLorneNixListItem) extra;
                        infoText.setText(item.getShortString());
                        fragment.status_tv.setText(StringUtils.fromHtml(item.craftStyle));
                        fragment.brickLayout.removeAllViews();
                        fragment.hintTv.setVisibility(View.GONE);
                        fragment.remarkEdit.setVisibility(View.GONE);
                        fragment.edit.setText(item.taskNo);
                        for (int index = 0; index < picInfo.size(); index++) {
                            PictureEntity picture = picInfo.get(index);
                            // Picture URLs are built the same way as in kind 2 and appended to the
                            // fragment's image list.
                            String url = Constans.getLegacyBaseUrl() + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                                    + picture.filePath;
                            ImageInfo info = new ImageInfo();
                            info.bigImageUrl = url;
                            info.thumbnailUrl = url;
                            info.uuid = picture.filePath;
                            fragment.imageInfos.add(info);
                        }
                        fragment.pictureNineGrid.setAdapter(fragment.adapter);
                        // The label, the submit text and the submit background all follow
                        // isChecked.
                        fragment.labelTv.setVisibility(fragment.task.isChecked() ? View.VISIBLE : View.GONE);
                        fragment.submitButton.setText(fragment.getString(fragment.task.isChecked() ? 2131952313 : 2131953220));
                        int color = fragment.task.isChecked() ? ThemeValues.checkedColor : ThemeValues.uncheckedColor;
                        int radius = DeviceInfo2.dpToPx(8.0F);
                        int borderColor = ThemeValues.borderColor;
                        // The background has a stroke width of 1, an 8dp radius and the theme
                        // border color; the fill is the checked or unchecked color.
                        GradientDrawable drawable = DrawableUtils.createStrokedDrawable(color, 1, radius, borderColor);
                        fragment.submitButton.setBackgroundDrawable(drawable);
                        fragment.submitButton.setVisibility(View.VISIBLE);
                        // The extra view, the confirm text and the confirm background all follow
                        // isCheckedExport, in the same way as the submit button.
                        fragment.extraView.setVisibility(fragment.task.isCheckedExport() ? View.VISIBLE : View.GONE);
                        fragment.confirmBtn.setText(fragment.task.isCheckedExport()
                                ? app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                                : app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        GradientDrawable exportDrawable = DrawableUtils.createStrokedDrawable(
                                fragment.task.isCheckedExport() ? ThemeValues.checkedColor : ThemeValues.uncheckedColor, 1,
                                DeviceInfo2.dpToPx(8.0F), borderColor);
                        fragment.confirmBtn.setBackgroundDrawable(exportDrawable);
                        fragment.confirmBtn.setVisibility(View.VISIBLE);
                    } else {
                        fragment.showMessage(entity.result.message);
                    }
                    return;
                }
        }
    }

    /**
     * Builds a kind 9 callback, which the default branch handles, for loading a task's detail into
     * a LorneNixFragment.
     */
    public RequestCallback(LorneNixFragment fragment, GetLorneNixListItem item) {
        super(CetCraftInfoEntity.class);
        this.kind = 9;
        this.target = fragment;
        this.extra = item;
    }

    /**
     * Builds a kind 1 callback that appends employees to the page and then runs the given task.
     */
    public RequestCallback(BorrowListPage borrowListPage, Runnable task) {
        super(EmployeeResult2.class);
        this.kind = 1;
        this.target = borrowListPage;
        this.extra = task;
    }

    /**
     * Builds a kind 5 callback; note the ActionCallback is the target and the MessageContext is
     * the extra, the reverse of the argument order.
     */
    public RequestCallback(MessageContext messageContext, ActionCallback actionCallback) {
        super(ResultVo.class);
        this.kind = 5;
        this.extra = messageContext;
        this.target = actionCallback;
    }
}
