/*
 * Gson TypeToken subclass capturing NewBaseSimpleListResult<ChemicalRaw> for parsing the raw item
 * list.
 */
package com.ixbezo.washsystem.ui;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class RawListType extends TypeToken<NewBaseSimpleListResult<ChemicalRaw>> {
}
