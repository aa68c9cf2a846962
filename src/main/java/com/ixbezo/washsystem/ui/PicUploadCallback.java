/*
 * One callback object serves three pages, depending on which method is called: weight changes on
 * DriverSingleInputPage, error reporting on ChemicalSearchPage, and upload results on
 * CargosPicPage. Each method casts the shared page field to the page it expects, so an instance
 * must be built with that page type for the method invoked. The upload path deletes uploaded local
 * files, drops them from the pending list, re-enables saving, reports the outcome and reloads the
 * task.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.LogHelper;
import app.util.function.ThrowingConsumer;
import app.zalritix.QuantityListener;
import upload.ResultCallback;

import java.io.File;
import java.util.ArrayList;

public final class PicUploadCallback implements ThrowingConsumer, ResultCallback, QuantityListener {
	public final BaseLoadingEnjectActivity page;

	public  PicUploadCallback(BaseLoadingEnjectActivity page){
		this.page=page;
	}
	/**
	 * Weight is per-piece weight times quantity, rounded up: 0.35 per piece over 10 pieces gives
	 * 3.5, stored as 4. A weight of 0 is shown as empty text.
	 */
	@Override
	public void onChanged(Object wgt) {
		((DriverSingleInputPage) this.page).danzi.WgtPer = (Double) wgt;
		((DriverSingleInputPage) this.page).danzi.Weight = (int) Math.ceil(((DriverSingleInputPage) this.page).danzi.WgtPer * ((DriverSingleInputPage) this.page).danzi.quantity);
		((DriverSingleInputPage) this.page).weightInput.setText(((DriverSingleInputPage) this.page).danzi.Weight == 0 ? "" : ((DriverSingleInputPage) this.page).danzi.Weight + "");
	}

	/**
	 * Shows a prefixed error message, or a fallback text when the throwable is null.
	 */
	@Override
	public void accept(Object o) throws Exception {
		Throwable t=(Throwable)o;
		((ChemicalSearchPage) this.page).showMessage(t != null ? ((ChemicalSearchPage) this.page).getString(2131953252) + t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
	}

	@Override
	public void onResult(ArrayList imageInfoOk, ArrayList ids) {

		if (!imageInfoOk.isEmpty()) {
			// delete local picture
			for (ImageInfo image : (ArrayList<ImageInfo>) imageInfoOk) {
				// Only local files whose path contains a given substring are deleted, and each
				// delete result is logged.
				if (image.bigImageUrl != null && image.bigImageUrl.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
					File file = new File(image.bigImageUrl);
					if (file.exists()) {
						boolean suc = file.delete();
						LogHelper.logInfo(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + file.getName() + CipherUtil.decodeXorUtf8(new byte[]{}) + suc);
					}
				}
			}
			((CargosPicPage) this.page).pendingImages.removeAll(imageInfoOk);
		}
		// The first id, when present, is treated as the error text; an empty id list means
		// success.
		String errorMsg = StringUtils.isListEmpty(ids) ? "" : (String) ids.get(0);
		((CargosPicPage) this.page).refreshPendingList();

		((CargosPicPage) this.page).dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
		((CargosPicPage) this.page).refreshPendingList();
		((CargosPicPage) this.page).saveButton.setEnabled(true);
		((CargosPicPage) this.page).saveButton.setClickable(true);

		if (TextUtils.isEmpty(errorMsg)) {
			((CargosPicPage) this.page).showMessage(((CargosPicPage) this.page).getString(2131953255));
		} else {
			((CargosPicPage) this.page).showMessage(errorMsg);
		}
		GetLorneNixListItem selectedItem = ((CargosPicPage) this.page).selectedItem;
		// With no task selected, the search runs again by clicking its button; otherwise the
		// selected task is reloaded.
		if (selectedItem == null) {
			((CargosPicPage) this.page).searchButton.performClick();
		} else {
			((CargosPicPage) this.page).loadTask(selectedItem);
		}
	}

	/**
	 * Clearing sets per-piece weight to 0, so the computed weight becomes 0 and the field is
	 * emptied.
	 */
	@Override
	public void onCleared() {
		((DriverSingleInputPage) this.page).danzi.WgtPer = 0.0;
		((DriverSingleInputPage) this.page).danzi.Weight = (int) Math.ceil(((DriverSingleInputPage) this.page).danzi.WgtPer * ((DriverSingleInputPage) this.page).danzi.quantity);
		((DriverSingleInputPage) this.page).weightInput.setText(((DriverSingleInputPage) this.page).danzi.Weight == 0 ? "" : ((DriverSingleInputPage) this.page).danzi.Weight + "");

	}

	/**
	 * On upload failure the loading dialog closes and the save button is enabled again before the
	 * message is shown.
	 */
	@Override

	public void onError(Throwable t) {

		((CargosPicPage) this.page).dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
		((CargosPicPage) this.page).saveButton.setEnabled(true);
		((CargosPicPage) this.page).saveButton.setClickable(true);
		((CargosPicPage) this.page).showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
	}
}
