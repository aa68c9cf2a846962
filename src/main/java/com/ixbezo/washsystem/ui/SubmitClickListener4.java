/*
 * Checks and submits the employee quantities chosen for a self-submitted task. onClick first
 * gathers every selected GxBean across all crafts. It stops with a message when nothing is
 * selected, when the task quantity is zero, or when the quantities do not add up; which sum rule
 * applies depends on whether the user is a wash user. After that it shows a confirm dialog, and
 * its positive button sends the task number, the user's craft code, the joined craft codes and the
 * joined employee entries in a secure request with a loading view.
 */
package com.ixbezo.washsystem.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.SelfSubmitTaskModel;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

import provider.ContextProvider;
import dialog.ConfirmDialog;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.UserSession;

public final class SubmitClickListener4 implements View.OnClickListener {
    public final List craftList;
    public final MessageContext page;
    public final SelfSubmitTaskModel model;
    public final ArrayList infoList;
    public final Refreshable owner;
    public final DialogBuilder dialog;

    /**
     * Carries what SubmitTaskCallback needs after the request: the outer listener for its page and
     * dialog, the owner to refresh, and the selected entries to reset.
     */
    public static final class SubmitCallbackOwner {
        public final ArrayList selectedGxList;
        public final Refreshable owner;
        public final SubmitClickListener4 outer;

        public SubmitCallbackOwner(SubmitClickListener4 outer, Refreshable owner, ArrayList selectedGxList) {
            this.outer = outer;
            this.owner = owner;
            this.selectedGxList = selectedGxList;
        }
    }

    public SubmitClickListener4(List list, MessageContext baseFragment, SelfSubmitTaskModel selfSubmitTaskModel, ArrayList arrayList, Refreshable clearCallback, DialogBuilder dialogBuilder) {
        this.craftList = list;
        this.page = baseFragment;
        this.model = selfSubmitTaskModel;
        this.infoList = arrayList;
        this.owner = clearCallback;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        // Selection is read across every craft, so an entry picked in any craft counts toward the
        // checks below.
        ArrayList<GxBean> selectedGxList = new ArrayList<>();
        for (int i = 0; i < craftList.size(); i++) {
            List<GxBean> gx = ((NewCraftEntity) craftList.get(i)).gx;
            for (int j = 0; j < gx.size(); j++) {
                GxBean gxBean = gx.get(j);
                if (gxBean.isSelected()) {
                    selectedGxList.add(gxBean);
                }
            }
        }

        boolean listEmpty = StringUtils.isListEmpty(selectedGxList);
        MessageContext baseFragment = page;
        if (listEmpty) {
            baseFragment.showMessage(2131952669);
            return;
        }

        // A zero task quantity is refused before any sum is checked.
        if (model.quantity == 0) {
            baseFragment.showMessage(2131952918);
            return;
        }

        // When no user is returned, the click ends here without a message from this method.
        UserEntity user = UserSession.getUserOrNotify();
        if (user == null) {
            return;
        }

        if (user.isWash()) {
            // Each craft with any quantity must add up to the task quantity
            String mismatchedCraftName = "";
            int totalQuantity = 0;
            boolean mismatch = false;

            for (int i = 0; i < craftList.size(); i++) {
                NewCraftEntity entity = (NewCraftEntity) craftList.get(i);
                List<GxBean> gxList = entity.gx;
                int sum = 0;
                for (int j = 0; j < gxList.size(); j++) {
                    // In this branch every entry of the craft is added, whether it is selected or
                    // not.
                    sum += gxList.get(j).quantity;
                    // The check runs only at the last entry of a craft, once its sum is complete,
                    // and a craft summing to zero passes. Example with a task quantity of 10:
                    // entries 4 and 5 sum to 9 and fail, while 0 and 0 pass. A craft with no
                    // entries never enters the loop and also passes.
                    if (j == gxList.size() - 1 && sum != 0 && sum != model.quantity) {
                        mismatch = true;
                        mismatchedCraftName = entity.craftName;
                        totalQuantity = sum;
                        break;
                    }
                }
                // The search stops at the first failing craft, so the message names only that
                // craft and its sum.
                if (mismatch) {
                    break;
                }
            }

            if (mismatch) {
                String template = ContextKeeper.getContext().getString(2131952374);
                baseFragment.showMessage(String.format(template, mismatchedCraftName, totalQuantity, model.quantity));
                return;
            }

        } else {
            // For users who are not wash users, the quantities of the selected entries, summed
            // across all crafts, must equal the task quantity. For example, 3 and 7 against 10
            // pass, while 3 and 6 fail with a 9 against 10 message.
            int totalQuantity = 0;
            for (int i = 0; i < selectedGxList.size(); i++) {
                totalQuantity += selectedGxList.get(i).quantity;
            }
            if (totalQuantity != model.quantity) {
                String template = ContextKeeper.getContext().getString(2131952794);
                baseFragment.showMessage(String.format(template, totalQuantity, model.quantity));
                return;
            }
        }

        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(baseFragment.getcontext());
        builder.setTitle(2131952707);
        builder.setMessage(2131952083);
        // The confirm dialog can be closed only through its buttons.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setPositiveText(2131953183);
        builder.setNegativeText(2131951879);
        builder.onNegative = new DismissDialogListener();

        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(@NonNull ConfirmDialog dialog) {
                ArrayList<GxBean> selectedList = selectedGxList;

                if (StringUtils.isListEmpty(selectedList)) {
                    page.showMessage(UICommonLogic.getString(2131953044));
                    return;
                }

                String delimiter = CipherUtil.decodeXorUtf8(new byte[]{});
                StringBuilder empGuidBuilder = new StringBuilder();
                for (int i = 0; i < selectedList.size(); i++) {
                    GxBean gx = selectedList.get(i);
                    // Selected entries with a zero or negative quantity are left out of the
                    // employee string.
                    if (gx.quantity > 0) {
                        empGuidBuilder.append(gx.employeeGuid);
                        empGuidBuilder.append(delimiter);
                        empGuidBuilder.append(gx.employeeName);
                        empGuidBuilder.append(delimiter);
                        empGuidBuilder.append(gx.quantity);
                        empGuidBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }

                String empGuids = empGuidBuilder.toString();

                StringBuilder codeBuilder = new StringBuilder();
                for (int i = 0; i < infoList.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity code =
                            (TaskCraftInfo.DataEntity.CraftInfoEntity) infoList.get(i);
                    codeBuilder.append(code.code);
                    // The separator is skipped after the last code, so n codes get n minus 1
                    // separators.
                    if (i != infoList.size() - 1) {
                        codeBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }

                HttpRequest params = HttpRequest.newSecure();
                params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                // The request's lifetime is tied to the page's context, which must be a
                // LifecycleOwner or this cast throws.
                params.bindLifecycle((androidx.lifecycle.LifecycleOwner) page.getcontext());

                String taskNoKey = CipherUtil.decodeXorUtf8(new byte[]{});
                // putParamRaw takes the value first and the key second.
                params.putParamRaw(model.taskNo, taskNoKey);

                String craftCodeKey = CipherUtil.decodeXorUtf8(new byte[]{});
                params.putParamRaw(user.craftCode, craftCodeKey);

                String craftCodesKey = CipherUtil.decodeXorUtf8(new byte[]{});
                params.putParamRaw(codeBuilder.toString(), craftCodesKey);

                String empGuidsKey = CipherUtil.decodeXorUtf8(new byte[]{});
                params.putParamRaw(empGuids, empGuidsKey);

                RequestHelper<BaseResult> request = new RequestHelper<>(params);
                // The page's context must also be a ContextProvider; the result goes to
                // SubmitTaskCallback.
                request.requestWithLoading(new SubmitTaskCallback(new SubmitCallbackOwner(SubmitClickListener4.this, owner, selectedList)),
                        (ContextProvider) page.getcontext(), null);
            }
        };

        builder.show();
    }
}
