/*
 * Carries out the confirmed delivery submit. fillParams joins the dGuid of every item chosen in
 * DeliveryManage.confirmSubmit into one string and adds the mode; onSuccess closes the confirm
 * dialog and reloads the list.
 */
package com.ixbezo.washsystem.ui.DeliveryManage;

import app.base.BaseDataFragment;
import label.ClientLabelBinder;
import dialog.ConfirmDialog;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DeliveryManageModel;
import com.ixbezo.washsystem.entity.ResultEntity;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubmitCallback implements BaseDataFragment.ObjectCallback {
	public final DeliveryManage manage;

	public final ConfirmDialog dialog;

	public final ArrayList items;

	public final int mode;

	public SubmitCallback(DeliveryManage manage, ConfirmDialog dialog, ArrayList items, int mode) {
		this.manage = manage;
		this.dialog = dialog;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public final void fillParams(HashMap params) {
		StringBuffer buffer = new StringBuffer();

		// A separator is appended after an entry only when i differs from the index that
		// appendAndLastIndex returns, so the joined string has no separator after that index.
		for (int i = 0; i < this.items.size(); ++i) {
			DeliveryManageModel model = (DeliveryManageModel) this.items.get(i);
			if (i != ClientLabelBinder.appendAndLastIndex(buffer, model.dGuid, this.items, 1)) {
				buffer.append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
			}
		}

		params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), buffer.toString());
		params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this.mode);
	}

	@Override
	public final void onSuccess(Object response) {
		BaseResult baseResult = (BaseResult) response;
		if (baseResult != null) {
			ResultEntity result = baseResult.result;
			if (result != null) {
				int status = result.status;
				// Any other status, a null response or a null result leaves the dialog open and
				// the list unchanged.
				if (status == 1) {
					this.dialog.dismiss();
					this.manage.listLoader.refresh();
				}

			}
		}
	}
}
