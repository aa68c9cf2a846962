package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class TaskEditSingleInputPage$30$2 extends TypeToken<BaseObjectDataResult<String>> {
	public TaskEditSingleInputPage$30$2() {}
}
