/*
 * Confirm action of the submit dialog. It dismisses the dialog and shows a loading message. When
 * there are no images it submits the pending items directly. Otherwise it disables the submit
 * button and uploads the images first, passing the fragment and both lists to
 * RepairUploadCallback.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import java.util.ArrayList;

import dialog.ActionDialog;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import upload.ImageUploader;
import app.imageupload.ImageUserSignedUploader;

public final class RepairSubmitConfirmListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
	public final ArrayList pendingItems;
	public final RepairInputFragment fragment;
	public final ArrayList items;

	public RepairSubmitConfirmListener(RepairInputFragment fragment, ArrayList items, ArrayList pendingItems) {
		this.fragment = fragment;
		this.items = items;
		this.pendingItems = pendingItems;
	}

	@Override
	public final void onClick(ActionDialog dialog) {
		dialog.dismiss();
		RepairInputFragment _this = fragment;
		ArrayList items = this.items;
		ArrayList pendingItems = this.pendingItems;
		int position = RepairInputFragment.defaultPosition;
		_this.showLoading(
				_this.getString(2131953254), CipherUtil.decodeXorUtf8(new byte[]{}));

		// With nothing to upload the button stays enabled here. In the upload branch it is
		// disabled so the form cannot be sent twice, and stays off until a later callback turns it
		// back on, as RepairSubmitCallback does.
		if (StringUtils.isListEmpty(items)) {
			_this.submitRepairItems(pendingItems);
		}
		else {
			_this.submitButton.setEnabled(false);
			_this.submitButton.setClickable(false);
			ImageUploader.upload(items, null,
					new ImageUserSignedUploader(1), new RepairUploadCallback(_this, items, pendingItems));
		}
	}
}
