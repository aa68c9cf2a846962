/*
 * Handles the reply to a client-list request for a DeliveryManage screen. On status 1 it adds the
 * returned clients to the fragment's list and then runs the optional follow-up; otherwise it shows
 * the server's message.
 */
package com.ixbezo.washsystem.ui.DeliveryManage;

import callback.ResponseCallback;
import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class AllClientCallback extends ResponseCallback {
	public final DeliveryManage manage;
	public final Runnable callback;

	public AllClientCallback(DeliveryManage manage, Runnable callback) {
		super(AllClientEntity.class);
		this.manage = manage;
		this.callback = callback;
	}

	@Override
	public void onError(Exception e) {
		manage.showMessage(ViewHelper.describeException(e));
	}

	@Override
	public void onSuccess(Object response) {
		AllClientEntity entity = (AllClientEntity) response;
		if (entity.result.status == 1) {
			// Adds to the existing list without clearing it first.
			this.manage.clients.addAll(entity.data.clientList);
			if (this.callback != null) {
				this.callback.run();
			}
		} else {
			this.manage.showMessage(entity.result.message);
		}
	}
}
