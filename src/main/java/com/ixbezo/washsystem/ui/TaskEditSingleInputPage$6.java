package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class TaskEditSingleInputPage$6 extends TypeToken<BaseSimpleListResult<DriverEntity>> {
	public TaskEditSingleInputPage$6() {}
}
