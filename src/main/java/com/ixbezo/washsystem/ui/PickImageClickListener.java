/*
 * When clicked, requests media permissions from MediaHelper with a new PickImageCallback tied to
 * this listener, so the picked images go back to the same page for upload.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.gallery.MediaHelper;

public final class PickImageClickListener implements View.OnClickListener {
	public final TaskEditSingleInputPage page;

	public PickImageClickListener(TaskEditSingleInputPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		PickImageCallback callback = new PickImageCallback(this);
		MediaHelper.requestMediaPermissions(5, page, callback);
	}
}
