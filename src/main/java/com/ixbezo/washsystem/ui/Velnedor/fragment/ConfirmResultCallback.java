/*
 * Receives the outcome of the confirm request sent from an item's action dialog and reports it
 * through the operator fragment that owns the dialog.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResultCallback;

public final class ConfirmResultCallback implements ResultCallback {
    public final VelnedorConfirmClickListener.MyClickListener holder;

    public ConfirmResultCallback(VelnedorConfirmClickListener.MyClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(Exception e) {
        holder.owner().fragment.showMessage(e.getMessage());
    }

    @Override
    public final void onResult(Object o) {
        BaseResult result = (BaseResult) o;
        VelnedorConfirmClickListener.MyClickListener holder = this.holder;
        holder.owner().fragment.showMessage(result.result.message);
        // Only a successful reply reloads the current tab, so a rejected confirm leaves the list
        // as it was.
        if (result.result.isSuccess()) {
            VelnedorOperatorFragment frag = holder.owner().fragment;
            frag.selectTab(frag.currentTab);
        }
    }
}
