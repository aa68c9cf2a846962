package com.ixbezo.washsystem.ui;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.zenterix.EmpAutoHandler;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.SelfSubmitTaskModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

import common.HtmlUtil;
import confirm.ConfirmDialog;
import helper.UserSession;
import lists.CollectionUtil;
import util.task.CallbackAdapter;

public final class SubmitClickListener implements View.OnClickListener {
    public final List craftList;
    public final MessageContext page;
    public final SelfSubmitTaskModel task;
    public final CallbackAdapter callback;
    public final ArrayList selectedList;
    public final DialogBuilder dialog;
    public final Handler handler;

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
    }

    @Override
    public final void onClick(View view) {
        ArrayList consolidatedList = new ArrayList();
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
        if (CollectionUtil.isListEmpty(consolidatedList)) {
            page.showMessage(2131952669);
            return;
        }
        if (task.quantity == 0) {
            page.showMessage(2131952918);
            return;
        }
        CraftSubmitHelper.applyQuantity(task.quantity, consolidatedList);
        EmpAutoHandler.saveCraftSelections(craftList);
        boolean isWash = false;
        UserEntity user = UserSession.getUserOrNotify();
        if (user != null && user.isWash()) {
            isWash = true;
        }
        // crossDuty: the selected processes belong to at least two different duties
        boolean crossDuty = false;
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
        if (isWash && crossDuty) {
            if (CollectionUtil.isListEmpty(consolidatedList)) {
                page.showMessage(2131952669);
            } else if (task.quantity == 0) {
                page.showMessage(2131952918);
            } else {
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
                builder.title(2131952707);
                builder.content(2131952083);
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                builder.positiveText(2131953183);
                builder.negativeText(2131951879);
                builder.onNegative = new DismissDialogListener();
                builder.onPositive = new SelfSubmitHandler(consolidatedList, page, selectedList, task, callback);
                builder.show();
            }
        } else {
            CraftSubmitHelper.applyQuantity(task.quantity, consolidatedList);
            DialogBuilder dialogBuilder = new DialogBuilder();
            BrickLinearLayout root = new BrickLinearLayout(page.getcontext(), null);
            root.setPadding(0, 0, 0, 0);
            String previousText = CraftSubmitHelper.buildTitle(selectedList, task);
            BrickLinearLayout.TextPair layout = root.addPairRow(
                    50,
                    CraftSubmitHelper.getColor(2131099729),
                    CraftSubmitHelper.getColor(2131099706),
                    CraftSubmitHelper.getColor(2131100714),
                    previousText,
                    CraftSubmitHelper.getString(2131953166)
            );
            int textRed = HtmlUtil.getColor(2131099706);
            layout.left.setTextColor(textRed);
            layout.left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            root.addDivider();
            RecyclerView recyclerView = root.addRecyclerView(new GridLayoutManager(page.getcontext(), 1), 1);
            BaseNumberInputAdapter adapter = new BaseNumberInputAdapter(consolidatedList);
            adapter.handler = handler;
            recyclerView.postDelayed(new BindFooterRunnable(recyclerView, adapter), 300L);
            layout.setRightClickListener(new SubmitClickListener2(consolidatedList, page, task, selectedList, callback, dialog, dialogBuilder));
            dialogBuilder.contentView = root;
            com.quatatia.view.DialogBuilder.DialogParams params = new com.quatatia.view.DialogBuilder.DialogParams();
            params.windowAnimations = 2132018660;
            params.gravity = 17;
            params.makeFullScreen();
            dialogBuilder.params = params;
            dialogBuilder.showInContext(page.getcontext());
        }
    }
}
