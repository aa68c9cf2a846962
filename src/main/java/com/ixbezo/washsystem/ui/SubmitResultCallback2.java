/*
 * Handles the server reply to a submit started through SubmitClickListener4, parsing it as
 * BaseResult and showing its message on the page.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class SubmitResultCallback2 extends ResponseCallback {

    public final SubmitClickListener4.SubmitCallbackOwner wrapper;

    public SubmitResultCallback2(SubmitClickListener4.SubmitCallbackOwner wrapper) {
        super(BaseResult.class);
        // 构造器中 传入一个 对应的类class类型
        this.wrapper = wrapper;
    }

    @Override
    public final void onFailure(Exception ex) {
        // Wrapping adds a prefix: an IOException with message x shows as java.lang.Throwable:
        // java.io.IOException: x.
        wrapper.outer.page.showMessage(new Throwable(ex).toString());
    }

    @Override
    public final void onSuccess(Object result) {
        SubmitClickListener4.SubmitCallbackOwner holder = wrapper;
        BaseResult baseResult = (BaseResult) result;
        holder.outer.page.showMessage(baseResult.result.message);
        // Status 1 counts as success: the selected gx entries are reset, the dialog closes and the
        // owner refreshes; any other status only shows the message.
        if (baseResult.result.status == 1) {
            UICommonLogic.resetSelected(holder.selectedGxList);
            holder.outer.dialog.dismissDialog();
            holder.outer.owner.refresh();
        }
    }
}
