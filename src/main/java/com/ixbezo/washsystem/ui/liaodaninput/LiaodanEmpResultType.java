/*
 * Gson TypeToken capturing NewBaseSimpleListResult<LiaodanEmpEntity>; loadEmployees passes its
 * getType() to the result callback.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

class LiaodanEmpResultType extends TypeToken<NewBaseSimpleListResult<LiaodanEmpEntity>> {
    public LiaodanEmpResultType() {
    }
}
