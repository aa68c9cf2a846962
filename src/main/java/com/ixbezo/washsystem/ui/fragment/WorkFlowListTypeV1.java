/*
 * Gson type token keeping the generic response type past erasure; PagingCallbackV1 passes its
 * getType() to the request.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;

class WorkFlowListTypeV1 extends TypeToken<BaseObjectDataResult<BaseSimpleListData<WorkFlowEntity>>> {
    public WorkFlowListTypeV1() {
    }
}
