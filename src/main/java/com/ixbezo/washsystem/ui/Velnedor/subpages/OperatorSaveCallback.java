/*
 * Handles the reply to the operator edit page's save request. The server message is always shown.
 * On success the page sets RESULT_OK, clears the check state of the saved items, and rebinds the
 * task summary and client name from the main item's current VelnedorTask before redrawing.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import android.app.Activity;
import android.view.View;

import callback.ResultCallback;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorTask;

public final class OperatorSaveCallback implements ResultCallback {
    public final VelnedorOperatorEditPage.SaveAction holder;

    public OperatorSaveCallback(VelnedorOperatorEditPage.SaveAction action) {
        this.holder = action;
    }

    @Override
    public final void onError(Exception exc) {
        // On a request failure only the exception message is shown, and the page keeps its current
        // views and result.
        this.holder.page.showMessage(exc.getMessage());
    }

    @Override
    public final void onResult(Object obj) {
        BaseResult result = (BaseResult) obj;
        VelnedorOperatorEditPage.SaveAction action = this.holder;
        action.page.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            VelnedorOperatorEditPage page = action.page;
            page.setResult(Activity.RESULT_OK);
            VelnedorManagerMainlistItem.clearCheckEllegalListOperator(action.items);
            // The task is read after the save so the views reflect the main item's current task.
            VelnedorTask velnedorTask = page.mainItem.getVelnedorTask();
            // With no task, danInfoView is emptied and hidden and the client name becomes empty.
            // Otherwise both come from the task.
            page.danInfoView.setText(velnedorTask == null ? "" : velnedorTask.danInfo());
            page.danInfoView.setVisibility(velnedorTask == null ? View.GONE : View.VISIBLE);
            page.clientNameView.setText(velnedorTask != null ? velnedorTask.ClientName : "");
            page.refreshViews();
        }
    }
}
