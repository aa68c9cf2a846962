/*
 * Captures the generic type BaseObjectDataResult<ArrayList<VipClientModel>> for Gson, because a
 * TypeToken subclass keeps type arguments that erasure would drop.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.VipClientModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class VipClientListToken extends TypeToken<BaseObjectDataResult<ArrayList<VipClientModel>>> {

}
