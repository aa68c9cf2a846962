/*
 * Gson TypeToken keeping the full type NewBaseSimpleListResult<ChemicalTaskNoTableData>, whose
 * getType() parses the task submission reply.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ChemicalTaskNoTableData;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class ChemicalTaskNoResultType extends TypeToken<NewBaseSimpleListResult<ChemicalTaskNoTableData>> {
    public ChemicalTaskNoResultType() {
    }
}
