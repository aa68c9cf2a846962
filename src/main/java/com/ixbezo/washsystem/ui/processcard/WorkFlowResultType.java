package com.ixbezo.washsystem.ui.processcard;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

/** Workflow Result Type */
class WorkFlowResultType extends TypeToken<BaseObjectDataResult<NewWorkFlowEntity>> {}
