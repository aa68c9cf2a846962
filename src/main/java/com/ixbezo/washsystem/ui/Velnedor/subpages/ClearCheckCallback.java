/*
 * Handles the server reply to a clear-check request from the manager edit page. The reply message
 * is shown in every case. On success the action's items have their check state cleared, the page
 * redraws, and it sets RESULT_OK so the launching screen receives that code.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import android.app.Activity;

import callback.ResultCallback;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;

public final class ClearCheckCallback implements ResultCallback {
    public final VelnedorManagerEditPage.ClearCheckAction holder;

    public ClearCheckCallback(VelnedorManagerEditPage.ClearCheckAction action) {
        this.holder = action;
    }

    @Override
    public final void onError(Exception exc) {
        // A failed request shows only the exception message and leaves items and page state as
        // they were.
        this.holder.page.showMessage(exc.getMessage());
    }

    @Override
    public final void onResult(Object obj) {
        BaseResult result = (BaseResult) obj;
        VelnedorManagerEditPage.ClearCheckAction action = this.holder;
        action.page.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            // Items are cleared before refreshViews so the redraw already shows the cleared state.
            VelnedorManagerMainlistItem.clearCheckEllegalList(action.items);
            int pageType = VelnedorManagerEditPage.DEFAULT_FLAG;
            VelnedorManagerEditPage page = action.page;
            page.refreshViews();
            page.setResult(Activity.RESULT_OK);
        }
    }
}
