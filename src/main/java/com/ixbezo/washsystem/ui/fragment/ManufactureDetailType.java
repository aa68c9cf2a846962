/*
 * Gson TypeToken that keeps the full generic type BaseObjectDataResult<NewWorkFlowEntity> at
 * runtime, so a reply parses with its type argument.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class ManufactureDetailType extends TypeToken<BaseObjectDataResult<NewWorkFlowEntity>> {
    public ManufactureDetailType() {
    }
}
