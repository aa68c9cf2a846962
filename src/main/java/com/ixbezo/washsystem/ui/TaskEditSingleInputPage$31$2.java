package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class TaskEditSingleInputPage$31$2 extends TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>> {
	public TaskEditSingleInputPage$31$2() {}
}
