/*
 * Gives Gson the full generic type BaseObjectDataResult of ClassModel, so the class-group reply is
 * parsed with its element type intact.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.ClassModel;

class ClassModelTypeToken extends TypeToken<BaseObjectDataResult<ClassModel>> {
    public ClassModelTypeToken() {}
}
