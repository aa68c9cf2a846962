package com.ixbezo.washsystem.ui.DeliveryManage;

import callback.ResultCallback;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;

import android.view.View;

import com.ixbezo.washsystem.entity.DeliveryManageModel;
import com.ixbezo.washsystem.entity.TqTdModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

public final class DeliveryManage$LoadCallback$PageResultCallback implements ResultCallback {
	public final DeliveryManage.LoadCallback loadCallback;

	public final HeaderedListHelper helper;

	public DeliveryManage$LoadCallback$PageResultCallback(DeliveryManage.LoadCallback loadCallback, HeaderedListHelper helper) {
		this.loadCallback = loadCallback;
		this.helper = helper;
	}

	@Override
	public void onError(Exception e) {
		this.loadCallback.manage.adapter.loadMoreFail();
	}

	@Override
	public void onResult(Object response) {
		BaseObjectDataResult result = (BaseObjectDataResult) response;
		if (result.result.isSuccess()) {
			TqTdModel data = (TqTdModel) result.data;
			if (data == null) {
				this.loadCallback.manage.adapter.loadMoreEnd();
				this.loadCallback.manage.adapter.setEnableLoadMore(false);
				return;
			}

			HeaderedListHelper helper = this.helper;
			if (helper.items.size() == 0) {
				helper.showHeader(data);
				helper.total = data.td;
			}

			ArrayList list = data.list;
			if (!StringUtils.isListEmpty(list)) {
				helper.addAll(list);

				for (int i = 0; i < list.size(); ++i) {
					helper.addItem((DeliveryManageModel) list.get(i));
				}

				helper.nextPage();
				if (helper.isAllLoaded()) {
					this.loadCallback.manage.adapter.loadMoreEnd();
					this.loadCallback.manage.adapter.notifyDataSetChanged();
				} else {
					this.loadCallback.manage.adapter.loadMoreComplete();
					this.loadCallback.manage.adapter.setEnableLoadMore(!helper.isAllLoaded());
					this.loadCallback.manage.adapter.notifyDataSetChanged();
				}
			} else {
				this.loadCallback.manage.adapter.loadMoreEnd();
			}

			if (this.loadCallback.manage.scanned) {
				if (!StringUtils.isListEmpty(list)) {
					DeliveryManageModel first = (DeliveryManageModel) list.get(0);
					if (first != null) {
						ArrayList<DeliveryManageModel> toConfirm = new ArrayList<>();
						toConfirm.add(first);
						this.loadCallback.manage.confirmSubmit(toConfirm);
					}
				}

				this.loadCallback.manage.scanned = false;
				this.loadCallback.manage.scanCode = "";
			}

			ArrayList selected = StringUtils.filterSelected(this.loadCallback.manage.listLoader.items);
			this.loadCallback.manage.submitButton.setVisibility(StringUtils.isListEmpty(selected) ? View.GONE : View.VISIBLE);
		} else {
			this.loadCallback.manage.adapter.loadMoreEnd();
			this.loadCallback.manage.adapter.setEnableLoadMore(false);
		}
	}
}
