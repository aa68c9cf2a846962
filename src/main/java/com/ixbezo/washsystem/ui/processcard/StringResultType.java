package com.ixbezo.washsystem.ui.processcard;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

/** String Result Type */
class StringResultType extends TypeToken<BaseObjectDataResult<String>> {}
