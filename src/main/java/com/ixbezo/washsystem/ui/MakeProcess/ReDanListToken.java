/*
 * Gson type token for NewBaseSimpleListResult<ReDanEntity>; the subclass keeps the generic
 * argument at runtime for loadReDanList.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class ReDanListToken extends TypeToken<NewBaseSimpleListResult<ReDanEntity>> {
    public ReDanListToken() {
    }
}
