package com.ixbezo.washsystem.ui.RepairInput;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class RepairDeleteCallback implements BaseLoadingEnjectActivity.ObjectCallback {
	public final RepairDeletePage.RecordClickListener.DeleteConfirmListener item;

	public RepairDeleteCallback(RepairDeletePage.RecordClickListener.DeleteConfirmListener item) {
		this.item = item;
	}

	@Override
	public final void fillParams(HashMap params) {
		params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.record.reID);
	}

	@Override
	public final void onResult(Object obj) {
		BaseResult result = (BaseResult) obj;
		RepairDeletePage.RecordClickListener.DeleteConfirmListener use = item;
		use.clickListener.fragment.showMessage(result.result.message);
		if (result.result.isSuccess()) {
			RepairDeletePage.RecordClickListener outer = use.clickListener;
			outer.fragment.items.remove(use.record);
			use.adapter.notifyDataSetChanged();
			if (StringUtils.isListEmpty(outer.fragment.items)) {
				outer.fragment.onAllRemoved();
			}
		}
	}
}
