package com.ixbezo.washsystem.ui.DeliveryManage;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DeliveryManageModel;
import com.ixbezo.washsystem.entity.TqTdModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class DeliveryManage$LoadCallback$PageType extends TypeToken<BaseObjectDataResult<TqTdModel<DeliveryManageModel>>> {
	public DeliveryManage$LoadCallback$PageType() {
	}
}
