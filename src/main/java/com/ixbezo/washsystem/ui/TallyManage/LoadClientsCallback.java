/*
 * Handles the client-list response for TallyQueryFragment. A status of 1 replaces the fragment's
 * clientList with the returned clients and then runs the optional follow-up. Any other status, and
 * any request error, is shown to the user as a message.
 */
package com.ixbezo.washsystem.ui.TallyManage;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ResultEntity;

import callback.ResponseCallback;

public final class LoadClientsCallback extends ResponseCallback {
	public final TallyQueryFragment owner;
	public final Runnable onDone;

	public LoadClientsCallback(TallyQueryFragment owner, Runnable onDone) {
		super(AllClientEntity.class);
		this.owner = owner;
		this.onDone = onDone;
	}

	@Override
	public final void onSuccess(Object o) {
		AllClientEntity allClientEntity = (AllClientEntity) o;
		ResultEntity result = allClientEntity.result;
		if (result.status == 1) {
			// Clearing before addAll makes each successful load replace the list rather than
			// append to it, so reloading does not duplicate clients.
			owner.clientList.clear();
			owner.clientList.addAll(allClientEntity.data.clientList);

			// onDone is null for plain loads, while the client dialog passes a runnable so it can
			// refresh once the list has been filled.
			if (onDone != null) {
				onDone.run();
			}
		} else {
			owner.showMessage(result.message);
		}
	}

	@Override
	public final void onError(Exception exception) {
		String message = ViewHelper.describeException(exception);
		owner.showMessage(message);
	}
}
