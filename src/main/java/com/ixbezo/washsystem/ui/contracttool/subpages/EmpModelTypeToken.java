/*
 * Gson type token for BaseObjectDataResult<EmpModelBean>, the reply type EditEmpPage gives
 * EmpModelCallback when loading the employee.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.EmpModelBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class EmpModelTypeToken extends TypeToken<BaseObjectDataResult<EmpModelBean>> {
}
