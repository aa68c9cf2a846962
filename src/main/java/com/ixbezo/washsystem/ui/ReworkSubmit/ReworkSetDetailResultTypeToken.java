/*
 * Gson type token that keeps the generic envelope type BaseObjectDataResult<ReworkSetDetail>,
 * which erasure would otherwise drop.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;

class ReworkSetDetailResultTypeToken extends TypeToken<BaseObjectDataResult<ReworkSetDetail>> {
    public ReworkSetDetailResultTypeToken() {}
}
