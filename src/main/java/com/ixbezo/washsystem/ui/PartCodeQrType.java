/*
 * Gson TypeToken subclass capturing BaseObjectDataResult<PartCodeQrCodeEntity>, so the generic
 * response type survives erasure during parsing.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.PartCodeQrCodeEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class PartCodeQrType extends TypeToken<BaseObjectDataResult<PartCodeQrCodeEntity>> {
}
