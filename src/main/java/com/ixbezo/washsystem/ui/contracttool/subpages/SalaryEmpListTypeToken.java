/*
 * Keeps the generic result-of-SalaryEmpBean-list type at runtime for parsing the employee list
 * requested when the salary page binds its views.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.SalaryEmpBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class SalaryEmpListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<SalaryEmpBean>>> {
    public SalaryEmpListTypeToken() {}
}
