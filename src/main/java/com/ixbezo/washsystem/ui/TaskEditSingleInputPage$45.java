package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class TaskEditSingleInputPage$45 extends TypeToken<NewBaseSimpleListResult<FactoryEntity>> {
	public TaskEditSingleInputPage$45() {}
}
