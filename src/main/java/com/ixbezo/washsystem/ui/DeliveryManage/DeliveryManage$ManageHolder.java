package com.ixbezo.washsystem.ui.DeliveryManage;

public final class DeliveryManage$ManageHolder {

	public final DeliveryManage manage;

	public DeliveryManage$ManageHolder(DeliveryManage manage) {
		this.manage = manage;
	}
}
