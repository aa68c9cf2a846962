package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class TaskEditSingleInputPage$38$2 extends TypeToken<BaseObjectDataResult<StringIdTag>> {
	public TaskEditSingleInputPage$38$2() {}
}
