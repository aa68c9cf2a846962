/*
 * Request callback for deleting one repair record. fillParams sends the record's reID. onResult
 * shows the server message and, on success, removes the record from the page's list, refreshes the
 * adapter, and reloads the page when the list is now empty.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.MyRepair.MyRepairQueryModel;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class RepairDeleteCallback implements BaseLoadingEnjectActivity.ObjectCallback {
	public final RepairDeletePage page;
	public final MyRepairQueryModel record;
	public final BaseQuickAdapter adapter;

	public RepairDeleteCallback(RepairDeletePage page, MyRepairQueryModel record, BaseQuickAdapter adapter) {
		this.page = page;
		this.record = record;
		this.adapter = adapter;
	}

	@Override
	public final void fillParams(HashMap params) {
		// The key comes from CipherUtil.decodeXorUtf8 at call time.
		params.put(CipherUtil.decodeXorUtf8(new byte[]{}), record.reID);
	}

	@Override
	public final void onResult(Object obj) {
		BaseResult result = (BaseResult) obj;
		page.showMessage(result.result.message);
		// On failure the list is left unchanged and only the message is shown.
		if (result.result.isSuccess()) {
			page.list.remove(record);
			adapter.notifyDataSetChanged();
			// Once the last record is removed, the page reloads instead of staying on an empty
			// list.
			if (StringUtils.isListEmpty(page.list)) {
				page.reloadData();
			}
		}
	}
}
