/*
 * Reports the result of a client confirm request. The returned message is always shown, and a
 * status of 1 also closes the confirm dialog, reloads the owner's data and closes its dialog host.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.BaseResult;

import callback.ResponseCallback;

public final class ShowResultCallback extends ResponseCallback
{
	public ShowResultCallback(ClientConfirmListener clientConfirmListener)
	{
		super(BaseResult.class);
		this.parent = clientConfirmListener;
	}

	@Override
	public final void onFailure(Exception e1)
	{
		ClientConfirmListener confirmlistener = parent;
		// Wrapping the exception in a Throwable makes the text "java.lang.Throwable: " followed by
		// the exception's own toString.
		String s = (new Throwable(e1)).toString();
		confirmlistener.owner.messenger.showMessage(s);
	}

	@Override
	public final void onSuccess(Object obj)
	{
		BaseResult baseresult = (BaseResult)obj;
		ClientConfirmListener confirmlistener = parent;
		String s = baseresult.result.message;
		confirmlistener.owner.messenger.showMessage(s);
		if (baseresult.result.status == 1)
		{
			ClientRepository.closeDialog(confirmlistener.dialog);
			confirmlistener.owner.reloadable.reload();
			confirmlistener.owner.dialogHost.close();
		}
	}

	public final ClientConfirmListener parent;
}
