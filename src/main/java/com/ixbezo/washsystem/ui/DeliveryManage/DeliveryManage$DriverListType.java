package com.ixbezo.washsystem.ui.DeliveryManage;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class DeliveryManage$DriverListType extends TypeToken<BaseSimpleListResult<DriverEntity>> {
	public DeliveryManage$DriverListType() {
	}
}
