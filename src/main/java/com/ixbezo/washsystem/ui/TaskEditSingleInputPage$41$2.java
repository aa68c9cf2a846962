package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class TaskEditSingleInputPage$41$2 extends TypeToken<BaseObjectDataResult<FactoryEntity>> {
	public TaskEditSingleInputPage$41$2() {}
}
