/*
 * Carries the generic driver-list reply type, so Gson can parse the drivers that ClaimSendPage
 * requests.
 */
package com.ixbezo.washsystem.ui.claimsend;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class DriverListToken extends TypeToken<BaseSimpleListResult<DriverEntity>> {
}
