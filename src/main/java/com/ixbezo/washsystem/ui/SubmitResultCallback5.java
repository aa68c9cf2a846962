/*
 * Callback for a client save request started from a submit click. A successful response always
 * shows the server message. On status 1 it also records the client in ClientRepository, closes the
 * owning dialog and reports completion through the listener's callback. On error it shows the text
 * of the wrapped exception.
 */
package com.ixbezo.washsystem.ui;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.BaseResult;

public final class SubmitResultCallback5 extends ResponseCallback<BaseResult> {

    public final ClientRepository.ClientClickListener.SubmitClickListener pending;

    public SubmitResultCallback5(ClientRepository.ClientClickListener.SubmitClickListener pending) {
        super(BaseResult.class);
        this.pending = pending;
    }

    @Override
    public final void onSuccess(BaseResult baseResult) {
        pending.outer.page.showMessage(baseResult.result.message);
        if (baseResult.result.status == 1) {
            ClientRepository.onClientSaved(pending.client);
            ClientRepository.ClientClickListener toClose = pending.outer;
            toClose.dialog.close();
            toClose.callback.onDone();
        }
    }

    @Override
    public final void onError(Exception e) {
        pending.outer.page.showMessage(new Throwable(e).toString());
    }
}
