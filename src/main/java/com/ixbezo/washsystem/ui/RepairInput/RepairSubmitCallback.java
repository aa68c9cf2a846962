/*
 * Callback for the repair submission request, tied to a RepairInputFragment and its input items.
 * fillParams builds the request from the fragment's fields: joined image UUIDs, date, task number,
 * quantity, unit price, total, and one joined record per item. onError, onSuccess and onComplete
 * each hide the loading indicator and re-enable the submit button, which
 * RepairSubmitConfirmListener disables before uploading. onSuccess also resets the form when the
 * result reports success.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import java.util.ArrayList;
import java.util.HashMap;

import android.view.View;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import form.ParamUtils;
import app.util2.StringUtils;

import header.HeaderInflater;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;

public final class RepairSubmitCallback implements BaseDataFragment.ObjectErrorCallback {
	public final RepairInputFragment fragment;
	public final ArrayList items;

	public RepairSubmitCallback(RepairInputFragment fragment, ArrayList items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final void onError(Exception e) {
		// Shows the exception, then restores the submit button so the user can try again.
		RepairInputFragment _this = fragment;
		_this.showMessage(e);
		_this.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
		_this.submitButton.setEnabled(true);
		_this.submitButton.setClickable(true);
	}

	@Override
	public final void fillParams(HashMap params) {
		StringBuffer sb = new StringBuffer();
		RepairInputFragment _this = fragment;
		// Separators go only between UUIDs: three images give uuid1, separator, uuid2, separator,
		// uuid3; no images give an empty string.
		if (!StringUtils.isListEmpty(_this.imageList)) {
			for (int i = 0; i < _this.imageList.size(); i++) {
				sb.append(_this.imageList.get(i).uuid);
				if (i != _this.imageList.size() - 1) {
					sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
				}
			}
		}

		String picUuids = sb.toString();
		// Each field goes under its own key from CipherUtil; the total is trimmed before being
		// sent.
		HeaderInflater.putTextParam(_this.dateText, params, CipherUtil.decodeXorUtf8(new byte[]{}));
		ParamUtils.putText(_this.taskNoInput, params, CipherUtil.decodeXorUtf8(new byte[]{}));
		params.put(CipherUtil.decodeXorUtf8(new byte[]{}), picUuids);
		ParamUtils.putText(_this.quantityInput, params, CipherUtil.decodeXorUtf8(new byte[]{}));
		ParamUtils.putText(_this.unitPriceInput, params, CipherUtil.decodeXorUtf8(new byte[]{}));
		params.put(CipherUtil.decodeXorUtf8(new byte[]{}), _this.totalInput.getText().toString().trim());
		StringBuilder itemSb = new StringBuilder();
		// Each item contributes its manager's employee ID, quantity, reason name (empty when no
		// reason is set), unit price and picture info, joined by StringUtils.joinNonEmptyWith;
		// items are separated like the UUIDs, with nothing after the last. Every item's manager
		// must be set, since its employeeID is read directly.
		for (int i = 0; i < items.size(); i++) {
			ChangeColorInputItem rii = (ChangeColorInputItem) items.get(i);
			itemSb.append(StringUtils.joinNonEmptyWith(
					CipherUtil.decodeXorUtf8(new byte[]{}), rii.manager.employeeID, rii.getQuantity(), rii.reason == null ? "" : rii.reason.className,
					rii.unitPrice, rii.getPicInfoToSendString()));
			if (i != items.size() - 1) {
				itemSb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
			}
		}

		// The StringBuilder itself is stored in the map, not a String.
		params.put(CipherUtil.decodeXorUtf8(new byte[]{}), itemSb);
	}

	@Override
	public final void onSuccess(Object obj) {
		BaseResult response = (BaseResult) obj;
		RepairInputFragment _this = fragment;
		_this.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
		_this.submitButton.setEnabled(true);
		_this.submitButton.setClickable(true);
		_this.showMessage(response.result.message);
		// On success the items are replaced by two empty ones, photos and inputs are cleared, task
		// info is hidden, and the adapter is notified so the list redraws.
		if (response.result.isSuccess()) {
			_this.inputItems.clear();
			_this.addEmptyItems(2);
			_this.imageList.clear();
			_this.refreshPhotoPreview();
			_this.taskNoInput.setText("");
			_this.taskInfoText.setText("");
			_this.taskInfoText.setVisibility(View.GONE);
			_this.unitPriceInput.setText("");
			_this.totalInput.setText("");
			_this.quantityInput.setText("");
			_this.adapter.notifyDataSetChanged();
			_this.detailLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onComplete() {
		// Runs the same restore steps as onError, so the button is re-enabled however the request
		// ends.
		RepairInputFragment _this = fragment;
		_this.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
		_this.submitButton.setEnabled(true);
		_this.submitButton.setClickable(true);
	}
}
