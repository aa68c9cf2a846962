package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;

class TaskEditSingleInputPage$26 extends TypeToken<BaseObjectDataResult<SimpleTaskInfoListData>> {
	public TaskEditSingleInputPage$26() {}
}
