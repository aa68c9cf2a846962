/*
 * Receives the images picked through MediaHelper's photo picker and passes them to the page of the
 * PickImageClickListener that started the pick, which uploads them with uploadPics.
 */
package com.ixbezo.washsystem.ui;

import app.gallery.MediaHelper;

import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

public final class PickImageCallback implements MediaHelper.PhotoPickerCallback {
	public final PickImageClickListener outer;

	public PickImageCallback(PickImageClickListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onImagesReady(ArrayList<ImageInfo> list) {
		PickImageClickListener listener = outer;
		int flag = TaskEditSingleInputPage.DEFAULT_FLAG;
		listener.page.uploadPics(list);
	}
}
