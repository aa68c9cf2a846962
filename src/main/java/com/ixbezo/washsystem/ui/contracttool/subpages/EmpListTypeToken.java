/*
 * Keeps the generic result-of-EmpListBean-list type at runtime so the salary submit response can
 * be parsed into it.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.EmpListBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class EmpListTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<EmpListBean>>> {
    public EmpListTypeToken() {}
}
