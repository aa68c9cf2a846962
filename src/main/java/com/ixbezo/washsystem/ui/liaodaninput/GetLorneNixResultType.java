/*
 * Gson TypeToken capturing BaseObjectDataResult<GetLorneNixListNew>, so getType() returns the full
 * generic type for parsing.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.GetLorneNixListNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class GetLorneNixResultType extends TypeToken<BaseObjectDataResult<GetLorneNixListNew>> {
    public GetLorneNixResultType() {
    }
}
