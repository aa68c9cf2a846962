package com.ixbezo.washsystem.ui.DeliveryManage;

import app.dialog.ActionHandler;
import app.loadmore.HeaderedListHelper;
import app.paging.ListCallback;
import app.request.HttpRequest;
import app.util3.LogHelper;

public final class DeliveryManage$LoadCallback implements ListCallback {
	public final DeliveryManage manage;

	public DeliveryManage$LoadCallback(DeliveryManage manage) {
		this.manage = manage;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void loadPage(boolean refresh, HeaderedListHelper helper) {
		DeliveryManage manage = this.manage;
		manage.keyword = ActionHandler.getTrimmedText(manage.searchEdit);
		LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		HttpRequest request = HttpRequest.newSecure();

		request.setRequestKey(manage.segmentIndex == 0 ? app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) : app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		request.bindLifecycle(this.manage);
		request.putParam(this.manage.scanned ? this.manage.scanCode : this.manage.keyword, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		request.putParam(this.manage.scanned ? "" : this.manage.clientGuid, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		request.putParam(this.manage.startDateView.getText().toString().trim(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		request.putParam(this.manage.endDateView.getText().toString().trim(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		request.putParam(helper.page, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		request.putParam(!this.manage.scanned && this.manage.segmentIndex != 0 ? 1 : 0, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		request.putParam(!this.manage.scanned && this.manage.selectedDriver != null ? this.manage.selectedDriver.EmployeeGuid : "", app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
		request.responseType = (new DeliveryManage$LoadCallback$PageType()).getType();
		request.callback = new DeliveryManage$LoadCallback$PageResultCallback(this, helper);
		request.execute();
	}
}
