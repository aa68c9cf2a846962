/*
 * Carries the full generic reply type past erasure, so Gson can parse the delivery list that
 * ClaimSendPage loads.
 */
package com.ixbezo.washsystem.ui.claimsend;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ClaimSendEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class ClaimSendListToken extends TypeToken<BaseObjectDataResult<ArrayList<ClaimSendEntity>>> {
}
