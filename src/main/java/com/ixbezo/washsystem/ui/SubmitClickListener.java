/*
 * Handles a submit button for two flows, chosen by the constructor that built it. In the
 * self-submit flow, onClick gathers the selected processes, checks that a quantity is set and
 * saves the selections. It then asks for confirmation when a wash user has picked processes from
 * two or more duties, and otherwise opens a full-screen number-input dialog. In the chemical flow,
 * onChemicalClick validates the cloned raw, then either confirms submission directly when no craft
 * is chosen or loads the craft's rules, marks matching clones and shows the make dialog. The
 * fields belonging to the other flow stay null.
 */
package com.ixbezo.washsystem.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.SearchRuleTable2;
import com.ixbezo.washsystem.zenterix.EmpAutoHandler;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.SelfSubmitTaskModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.imageupload.ColorResolver;
import dialog.ConfirmDialog;
import app.util3.UserSession;
import app.util2.StringUtils;
import util.task.CallbackAdapter;

public final class SubmitClickListener implements View.OnClickListener {
    /**
     * Craft entities whose gx processes are scanned for selections; this is null in the chemical
     * flow.
     */
    public final List craftList;
    public final MessageContext page;
    public final SelfSubmitTaskModel task;
    public final CallbackAdapter callback;
    /**
     * Rule selections passed on to the dialogs. In the chemical flow this is the cloned rule list
     * that onChemicalClick marks before showing the make dialog.
     */
    public final ArrayList selectedList;
    public final DialogBuilder dialog;
    public final Handler handler;
    public final ChemicalMakePage chemicalPage;
    public final ChemicalRaw raw;
    /**
     * The outNumber given to the chemical constructor, forwarded to confirmSubmit.
     */
    public final String code;

    public SubmitClickListener(List craftList, MessageContext page, SelfSubmitTaskModel task,
                               CallbackAdapter callback, ArrayList selectedList,
                               DialogBuilder dialog, Handler handler) {
        this.craftList = craftList;
        this.page = page;
        this.task = task;
        this.callback = callback;
        this.selectedList = selectedList;
        this.dialog = dialog;
        this.handler = handler;
        this.chemicalPage = null;
        this.raw = null;
        this.code = null;
    }

    public SubmitClickListener(ChemicalMakePage page, ChemicalRaw cloneRaw, String outNumber, DialogBuilder originDialog, ArrayList rulesClone) {
        this.craftList = null;
        this.page = page;
        this.task = null;
        this.callback = null;
        this.handler = null;
        this.chemicalPage = page;
        this.raw = cloneRaw;
        this.code = outNumber;
        this.dialog = originDialog;
        this.selectedList = rulesClone;
    }

    @Override
    public final void onClick(View view) {
        // A non-null chemicalPage means the chemical constructor was used. The rest of onClick
        // needs craftList and task, which that constructor leaves null.
        if (chemicalPage != null) {
            onChemicalClick();
            return;
        }
        ArrayList consolidatedList = new ArrayList();
        // Every selected GxBean across all crafts is flattened into one list, keeping craft order
        // and then process order.
        for (int i = 0; i < craftList.size(); ++i) {
            NewCraftEntity newCraftEntity = (NewCraftEntity) craftList.get(i);
            java.util.List<GxBean> gxList = newCraftEntity.gx;
            for (int j = 0; j < gxList.size(); ++j) {
                GxBean gxBean = gxList.get(j);
                if (gxBean.isSelected()) {
                    consolidatedList.add(gxBean);
                }
            }
        }
        // If no process is selected, or the quantity is zero, a message is shown and the click
        // stops here, before anything is saved.
        if (StringUtils.isListEmpty(consolidatedList)) {
            page.showMessage(2131952669);
            return;
        }
        if (task.quantity == 0) {
            page.showMessage(2131952918);
            return;
        }
        // autoCalc runs on the task quantity and the selected processes, and the craft selections
        // are then saved before the duty check.
        UICommonLogic.autoCalc(task.quantity, consolidatedList);
        EmpAutoHandler.saveCraftSelections(craftList);
        boolean isWash = false;
        // isWash is true only for a logged-in user whose isWash() returns true; a null user counts
        // as not wash.
        UserEntity user = UserSession.getUserOrNotify();
        if (user != null && user.isWash()) {
            isWash = true;
        }
        // crossDuty: the selected processes belong to at least two different duties
        boolean crossDuty = false;
        // update collects the distinct duties of selected processes, and the scan stops as soon as
        // it holds two. Example: selected duties X, X, Y set crossDuty at Y, while X, X leave it
        // false.
        java.util.List<String> update = new ArrayList();
        for (NewCraftEntity entity : (List<NewCraftEntity>) craftList) {
            String craftName = entity.craftName;
            for (GxBean gxBean : entity.gx) {
                String duty = gxBean.duty;
                if (!gxBean.isSelected()) {
                    continue;
                }
                if (!update.contains(duty)) {
                    update.add(duty);
                }
                if (update.size() >= 2) {
                    crossDuty = true;
                    break;
                }
            }
            if (crossDuty) {
                break;
            }
        }
        // A wash user whose processes span several duties must confirm first. The positive button
        // passes the processes to SelfSubmitHandler, and the negative button only closes the
        // confirmation.
        if (isWash && crossDuty) {
            if (StringUtils.isListEmpty(consolidatedList)) {
                page.showMessage(2131952669);
            } else if (task.quantity == 0) {
                page.showMessage(2131952918);
            } else {
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
                builder.setTitle(2131952707);
                builder.setMessage(2131952083);
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                builder.setPositiveText(2131953183);
                builder.setNegativeText(2131951879);
                builder.onNegative = new DismissDialogListener();
                builder.onPositive = new SelfSubmitHandler(consolidatedList, page, selectedList, task, callback);
                builder.show();
            }
        } else {
            // Otherwise a full-screen dialog lists the processes as number-input rows. The
            // header's right text submits through SubmitClickListener2, which receives both the
            // listener's dialog and the new builder.
            UICommonLogic.autoCalc(task.quantity, consolidatedList);
            DialogBuilder dialogBuilder = new DialogBuilder();
            BrickLinearLayout root = new BrickLinearLayout(page.getcontext(), null);
            root.setPadding(0, 0, 0, 0);
            String previousText = UICommonLogic.getDialogTitle(selectedList, task);
            BrickLinearLayout.TextPair layout = root.addPairRow(
                    50,
                    UICommonLogic.getColor(2131099729),
                    UICommonLogic.getColor(2131099706),
                    UICommonLogic.getColor(2131100714),
                    previousText,
                    UICommonLogic.getString(2131953166)
            );
            // After addPairRow, the left text is recoloured and aligned left and vertically
            // centred.
            int textRed = ColorResolver.getColor(2131099706);
            layout.left.setTextColor(textRed);
            layout.left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            root.addDivider();
            RecyclerView recyclerView = root.addRecyclerView(new GridLayoutManager(page.getcontext(), 1), 1);
            BaseNumberInputAdapter adapter = new BaseNumberInputAdapter(consolidatedList);
            adapter.handler = handler;
            // The adapter reaches the list 300 ms after creation, through BindFooterRunnable.
            recyclerView.postDelayed(new BindFooterRunnable(recyclerView, adapter), 300L);
            layout.setRightClickListener(new SubmitClickListener2(consolidatedList, page, task, selectedList, callback, dialog, dialogBuilder));
            dialogBuilder.contentView = root;
            com.quatatia.view.DialogBuilder.DialogParams params = new com.quatatia.view.DialogBuilder.DialogParams();
            params.windowAnimations = 2132018660;
            params.gravity = Gravity.CENTER;
            params.makeFullScreen();
            dialogBuilder.params = params;
            dialogBuilder.showInContext(page.getcontext());
        }
    }

    /**
     * Chemical flow. The checks run in order, and the first failure shows its message and stops. A
     * raw needs a taker, a craft name whenever it has an outNumber, and non-zero times.
     */
    private void onChemicalClick() {
        final ChemicalMakePage page = this.chemicalPage;
        ChemicalRaw raw = this.raw;
        if (TextUtils.isEmpty(raw.takeName)) {
            this.page.showMessage(R.string.text_please_select_employee);
            return;
        }
        if (!TextUtils.isEmpty(raw.outNumber) && TextUtils.isEmpty(raw.craftCodeName)) {
            this.page.showMessage(R.string.text_craft_name);
            return;
        }
        if (raw.times == 0) {
            this.page.showMessage(R.string.use_times);
            return;
        }
        // A raw with no craft name reaches this point only without an outNumber, because of the
        // check above. It skips rule loading and, after confirmation, is submitted through
        // confirmSubmit with an empty rule buffer.
        if (TextUtils.isEmpty(raw.craftCodeName)) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this.page.getcontext());
            builder.setTitle(R.string.text_alert);
            builder.setMessage(R.string.text_notify);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.setPositiveText(R.string.confirm);
            builder.setNegativeText(R.string.text_cancel);
            builder.onNegative = new DismissDialogListener();
            builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public final void onClick(@NonNull ConfirmDialog dialog) {
                    StringBuffer ruleBf = new StringBuffer();
                    // Inside this anonymous class, dialog names the ConfirmDialog parameter, so
                    // the listener's DialogBuilder field is reached through
                    // SubmitClickListener.this.
                    ChemicalMakePage.confirmSubmit(SubmitClickListener.this.dialog, SubmitClickListener.this.dialog, SubmitClickListener.this.raw
                            , page, dialog, code, ruleBf);
                }
            };
            builder.show();
            return;
        }
        Type type = new SelectedRuleListType().getType();
        BaseDataFragment.ListCallback<SearchRuleTable2> callback = new BaseDataFragment.ListCallback<SearchRuleTable2>() {

            @Override
            final public void fillParams(HashMap params) {
                // The request is keyed by the page's part taskNo and the raw's craftCode.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.partCode.taskNo);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), raw.craftCode);
            }

            @Override
            final public void onSuccess(List<SearchRuleTable2> list) {
                // Every rule in the page's selectedRules is unselected before the clones are
                // marked.
                for (int i = 0; i < page.selectedRules.size(); i++) {
                    SearchRuleTable2 tempRule = page.selectedRules.get(i);
                    tempRule.setSelected(false);
                }
                if (!StringUtils.isListEmpty(list)) {
                    // codeQty is taken from the first loaded row and given to each clone passed
                    // over while searching for a match.
                    double codeQty = list.get(0).codeQty;
                    for (int i = 0; i < list.size(); i++) {
                        SearchRuleTable2 tempRule = list.get(i);
                        for (int t = 0; t < selectedList.size(); t++) {
                            SearchRuleTable2 ruleClone = (SearchRuleTable2) selectedList.get(t);
                            if (TextUtils.equals(tempRule.rawGuid, ruleClone.rawGuid)) {
                                // qtyFlag picks which usage column feeds smallUsage: one decoded
                                // flag value picks largeUsage, a second picks mediumUsage, and any
                                // other value keeps smallUsage.
                                String qty_flag = page.partCode.qtyFlag;
                                if (TextUtils.equals(qty_flag, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                                    ruleClone.smallUsage = tempRule.largeUsage;
                                } else if (TextUtils.equals(qty_flag, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                                    ruleClone.smallUsage = tempRule.mediumUsage;
                                } else {
                                    ruleClone.smallUsage = tempRule.smallUsage;
                                }
                                ruleClone.setSelected(true);
                                break;
                            } else {
                                ruleClone.codeQty = codeQty;
                            }
                        }
                    }
                }
                // After marking, the make dialog opens with the raw and the updated clones.
                page.showMakeDialog(raw, selectedList, dialog);
            }

            @Override
            final public void onError(Exception e) {
                // Errors are reported through the page's message display.
                page.showMessage(e);
            }

            @Override
            final public void onComplete() {
                page.showMakeDialog(raw, selectedList, dialog);
            }
        };
        page.requestList(true, type, CipherUtil.decodeXorUtf8(new byte[]{}), callback, false, null);
    }
}
