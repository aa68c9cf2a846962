/*
 * Captures the generic type BaseObjectDataResult<PieceSearchComposeData> so Gson can parse that
 * wrapped reply; its getType() is passed to loadObjectData.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.PieceSearchComposeData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class SearchComposeDataTypeToken extends TypeToken<BaseObjectDataResult<PieceSearchComposeData>> {
    public SearchComposeDataTypeToken() {
    }
}
