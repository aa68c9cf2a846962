/*
 * Captures the generic type BaseObjectDataResult<DeptManagerWaitFinishData> for Gson; it serves as
 * the response type of the fragment's first request.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;

class DeptManagerWaitFinishTypeToken extends TypeToken<BaseObjectDataResult<DeptManagerWaitFinishData>> {
}
